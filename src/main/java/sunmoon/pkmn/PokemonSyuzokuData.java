/*
 * Loads one species' record by name through PokemonDao and keeps its id, base stats, types,
 * abilities, weight and form-change fields. Accessors return the stored values directly;
 * containsType and getTypeAisyou go through getTypeList, so a subclass that overrides it changes
 * their results.
 */
package sunmoon.pkmn;

import java.awt.Image;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import sunmoon.AppLog;
import sunmoon.pkmn.data.CommonData;
import sunmoon.pkmn.data.Status;
import sunmoon.sqlite.PokemonDao;
import sunmoon.sqlite.entity.PokemonBean;

import util.Icons;

/**
 * 種族情報クラス
 *
 */
public class PokemonSyuzokuData {
	
	private static final AppLog LOG = new AppLog(PokemonSyuzokuData.class);
	
	/** ポケモンID */
	private String id;
	/** ポケモン名 */
	private String name;
	/** 種族値 */
	private Status syuzokuchi;
	/** タイプ */
	private List<String> typeList;
	/** 特性 */
	private List<String> tokuseiList;
	/** 体重 */
	private double weight;
	/** フォルムチェンジ内容 */
	private String formChange;
	/** フォルムチェンジ際の契機 */
	private String formChangeType;

	
	/**
	 * コンストラクタ
	 */
	public PokemonSyuzokuData() {
	}
	
	/**
	 * Database errors are logged and rethrown as IllegalArgumentException, so callers handle one
	 * exception type for a name that cannot be loaded.
	 */
	public PokemonSyuzokuData(String name)  throws IllegalArgumentException{		
		PokemonBean pkmn;
		try {
			pkmn = PokemonDao.selectPokemonData(name);
			this.id = pkmn.getId();
			this.name = pkmn.getName();
			this.syuzokuchi = new Status(pkmn.getSyuzokuchi());
			// Lists are filled in column order, type1 then type2 and ability1 to ability3, so
			// index 0 is the first column; PokemonKotai takes its default ability from there.
			this.typeList = new ArrayList<>(2);
			this.typeList.add(pkmn.getType1());
			this.typeList.add(pkmn.getType2());
			this.tokuseiList = new ArrayList<>(3);
			this.tokuseiList.add(pkmn.getTokusei1());
			this.tokuseiList.add(pkmn.getTokusei2());
			this.tokuseiList.add(pkmn.getTokusei3());
			this.weight = pkmn.getWeight();
			this.formChange = pkmn.getFormChange();
			this.formChangeType = pkmn.getFormChangeType();
		} catch (SQLException e) {
			LOG.errFormat(e, "種族データの作成に失敗しました。(%s)", name);
			throw new IllegalArgumentException(e);
		}
	}
	
	public boolean hasFormChange() {
		// Any non-null form-change value lets doFormChange in the subclass proceed.
		return this.formChange != null;
	}
	
	public String getSyuzokuId() {
		return this.id;
	}
	public String getSyuzokuName() {
		return this.name;
	}
	public int getSyuzokuchi(Status.Name name) {
		return this.syuzokuchi.getValue(name);
	}

	public boolean containsType(String value) {
		return this.getTypeList().contains(value);
	}

	/**
	 * タイプを指定したときのタイプ相性を判定する
	 * 相手タイプを考慮した場合のタイプ相性とする
	 */
	public double getTypeAisyou(String attackType, String name){
		double aisyou = 1.000;
		// Multiplies the attack type's multiplier against each listed type; for example 2.0
		// against one type and 0.5 against the other gives 1.0.
		for (String type : this.getTypeList()) {
			aisyou *= CommonData.getTypeAisyou(attackType, type);
		}
		return aisyou;
	}

	
	public ImageIcon getIcon(){
		return Icons.getPokemonIcon(this.id);
	}

	public ImageIcon getIcon(int size){
		// Scales the default icon to a size-by-size square with smooth scaling and wraps it in a
		// new ImageIcon.
		return new ImageIcon(this.getIcon().getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH));
	}

	@Override
	public String toString() {
		return String.format("%s %s %s %s %s %.1fkg", this.id, this.name, this.typeList, this.tokuseiList,
				java.util.Arrays.toString(this.syuzokuchi.getValues()), this.weight);
	}
	
/*
 * getter
 */
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public Status getSyuzokuchi() {
		return this.syuzokuchi;
	}
	public List<String> getTypeList() {
		return this.typeList;
	}
	public List<String> getTokuseiList() {
		return this.tokuseiList;
	}
	public double getWeight() {
		return this.weight;
	}
	public String getFormChange() {
		return this.formChange;
	}
	public String getFormChangeType() {
		return this.formChangeType;
	}	
}
