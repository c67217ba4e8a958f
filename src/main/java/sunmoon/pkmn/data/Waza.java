package sunmoon.pkmn.data;

import java.sql.SQLException;

import javax.swing.ImageIcon;

import sunmoon.AppLog;
import sunmoon.sqlite.WazaDao;
import sunmoon.sqlite.entity.WazaBean;

import util.Icons;

public class Waza implements IWaza {
	/** ログクラス */
	private static final AppLog LOG = new AppLog(Waza.class);

	protected String name;
	protected String type;
	protected String category;
	protected int power;
	protected boolean touch;
	protected boolean zWazaFlg;
	protected boolean doubleFlg;

	/**
	 * 空のイニシャライザ
	 *
	 */
	public Waza() {

	}

	/**
	 * 技名称から情報を取得する場合のイニシャライザ
	 *
	 * @param name
	 *            技名称
	 * @throws SQLException
	 *             技データの取得に失敗した場合
	 */
	public Waza(String name) throws SQLException {
		// Loads the row by name, then delegates to the WazaBean constructor.
		this(WazaDao.selectWazaData(name));
	}

	/**
	 * 技データから設定する場合のイニシャライザ
	 *
	 * @param w
	 *            技データ
	 */
	public Waza(WazaBean w) {
		this.name = w.getName();
		this.power = w.getPower();
		this.type = w.getType();
		this.category = w.getCategory();
		this.touch = w.isTouch();
		this.zWazaFlg = w.isZWazaFlg();
		this.doubleFlg = w.isDoubleFlg();
	}

	/**
	 * Wazaオブジェクトから設定する場合のイニシャライザ
	 *
	 * @param waza
	 *            技データ
	 */
	public Waza(Waza waza) {
		this.name = waza.getName();
		this.power = waza.getPower();
		this.type = waza.getType();
		this.category = waza.getCategory();
		this.touch = waza.isTouch();
		this.zWazaFlg = waza.isZWazaFlg();
		this.doubleFlg = waza.isDoubleFlg();
	}

	/**
	 * タイプ・カテゴリ指定する場合のイニシャライザ
	 *
	 * @param name
	 *            技名称
	 * @param type
	 *            技タイプ
	 * @param category
	 *            技カテゴリ
	 */
	public Waza(String name, String type, String category) {
		// power defaults to 0 and all flags to false.
		this.name = name;
		this.type = type;
		this.category = category;
	}

	/**
	 * 技カテゴリを判定します。
	 *
	 * @param category
	 *            判定対象のカテゴリ
	 * @return カテゴリが引数の値と同じであれば true
	 */
	public boolean isCategory(String category) {
		// Throws a NullPointerException when category is unset, as after the empty constructor.
		return this.category.equals(category);
	}

	/**
	 * 技名称を判定します。
	 *
	 * @param name
	 *            判定対象名称
	 * @return 技名称が引数の値と同じであれば true
	 */
	public boolean isName(String name) {
		return this.name.equals(name);
	}

	/**
	 * 技名称が指定文字列を含むかどうかを判定します。
	 *
	 * @param name
	 *            判定対象文字列
	 * @return 技名称が引数の文字列を含むであれば true
	 */
	public boolean containsName(String name) {
		return this.name.contains(name);
	}

	/**
	 * 技タイプアイコンを取得します。
	 *
	 * @return 技タイプアイコン
	 */
	@Override
	public ImageIcon getTypeIcon() {
		return Icons.getTypeIcon(type);
	}

	/**
	 * 技カテゴリアイコンを取得します。
	 *
	 * @return 技カテゴリアイコン
	 */
	@Override
	public ImageIcon getCategoryIcon() {
		return Icons.getWazaCategoryIcon(category);
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * 技タイプの文字列を取得します。
	 *
	 * @return 技タイプの文字列
	 */
	@Override
	public String getType() {
		return type;
	}

	/**
	 * 技カテゴリの文字列を取得します。
	 *
	 * @return 技カテゴリの文字列
	 */
	@Override
	public String getCategory() {
		return category;
	}

	public int getPower() {
		return power;
	}

	public boolean isTouch() {
		return touch;
	}

	public boolean isZWazaFlg() {
		return zWazaFlg;
	}

	public boolean isDoubleFlg() {
		return doubleFlg;
	}

}
