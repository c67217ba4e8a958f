package sunmoon.pkmn.dmcalc;

import javax.swing.Icon;

/**
 * ダメージ計算計算用技IFです。
 */
public interface IWazaForCalc
{
	public String  getName			();	// 技名
	
	public int     getPower			();	// 技威力
	
	public String  getCategory		();	// 技カテゴリ
	
	/**
	 * Values marked "result" hold the type and power after damage-calc changes; the plain getters
	 * keep the base move's values.
	 */
	public Icon    getResultWazaTypeIcon		(); // 最終技タイプアイコン
	
	public String  getResultWazaType			();	// 最終技タイプ
	
	public int     getResultWazaPower			();	// 最終技威力
	
	public boolean hasEffect		();	// 追加効果有無
	
	public boolean getEffectFlag	();	// 追加効果発動フラグ
	
	public void	   setEffectFlag	(boolean b); // 追加効果発動フラグ更新
	
	public boolean hasMultiHit		();	// 複数回攻撃有無
	
	public int     getMultiHit		();	// 複数回攻撃回数
	
	public void	   setMultiHit		(int i); // 複数回攻撃回数更新
}
