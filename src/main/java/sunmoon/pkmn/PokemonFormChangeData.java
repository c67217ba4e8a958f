/*
 * Wraps species data with an optional alternate form: doFormChange loads or reuses a second
 * PokemonSyuzokuData and toggles a flag, and while the flag is set the overridden getters for
 * stats, name, types, abilities, weight and icon read from that second record instead of the base
 * one. Id and species name are not overridden, so they stay those of the base form.
 */
package sunmoon.pkmn;

import java.util.List;

import javax.swing.ImageIcon;

import sunmoon.AppLog;
import sunmoon.pkmn.data.Status;

/**
 * フォルムチェンジを考慮した図鑑情報クラス
 *
 */
public class PokemonFormChangeData extends PokemonSyuzokuData {
	
	private static final AppLog LOG = new AppLog(PokemonFormChangeData.class);

	/** フォルムチェンジ先種族情報 */
	private PokemonSyuzokuData formChangeData;
	/** フォルムチェンジ状態フラグ */
	private boolean formChangeFlg = false;

	/**
	 * コンストラクタ
	 */
	public PokemonFormChangeData() {
		super();
	}

	/*
	 * コンストラクタ
	 */
	public PokemonFormChangeData(String name) throws IllegalArgumentException{
		super(name);
		this.formChangeData = null;
	}

	/*
	 * フォルムチェンジ先の種族情報作成
	 */
	public void doFormChange(String name) throws IllegalArgumentException {
		
		// Species whose form-change value is null ignore the call and the flag stays false.
		if (!hasFormChange()) {
			return;
		}
		
		// Whatever name is passed, a call while active only reverts.
		if (formChangeFlg) {
			// フォルムチェンジ中の場合はフォルムチェンジ解除
			formChangeFlg = false;
		} else if (formChangeData != null && formChangeData.getName().equals(name)) {
			//　フォルムチェンジ先データが既に生成済の場合、再生成不要
			formChangeFlg = true;
		} else {
			// フォルムチェンジ中でない場合は、フォルムチェンジ先情報を生成
			try{
				this.formChangeData = new PokemonSyuzokuData(name);
				this.formChangeFlg = true;
			}catch(IllegalArgumentException e){
				LOG.errFormat(e, "フォルムチェンジデータの作成に失敗しました。(%s)", name);
				// The cache is cleared so a stale form cannot be reused; the flag stays false
				// because this branch runs only when it was false.
				this.formChangeData = null;
				throw e;
			}
		}
	}
	
	public boolean isFormChange() {
		return this.formChangeFlg;
	}
	public void resetFormChange() {
		this.formChangeFlg = false;
	}

	
	@Override
	public int getSyuzokuchi(Status.Name name){
		if (formChangeFlg) {
			return this.formChangeData.getSyuzokuchi(name);
		}
		return super.getSyuzokuchi(name);
	}

	@Override
	public String getName() {
		return (formChangeFlg ? this.formChangeData.getName() : super.getName());
	}

	@Override
	public String getFormChangeType() {
		return (formChangeFlg ? this.formChangeData.getFormChangeType() : super.getFormChangeType());
	}	
	
	@Override
	public List<String> getTypeList() {
		return (formChangeFlg ? this.formChangeData.getTypeList() : super.getTypeList());
	}

	@Override
	public List<String> getTokuseiList() {
		return (formChangeFlg ? this.formChangeData.getTokuseiList() : super.getTokuseiList());
	}

	@Override
	public double getWeight() {
		return (formChangeFlg ? this.formChangeData.getWeight() : super.getWeight());		
	}

	@Override
	public ImageIcon getIcon() {
		return (formChangeFlg ?  this.formChangeData.getIcon() : super.getIcon());
	}


}
