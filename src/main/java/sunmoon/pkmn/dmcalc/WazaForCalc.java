/*
 * Wraps a Waza for damage calculation and keeps a separate result type and result power. These
 * start as the move's own values and can be overwritten as modifiers are applied. The interface
 * getters read these result fields, while the base type and power stay as they were. The
 * added-effect flag and the multi-hit count are plain mutable state with no checks.
 */
package sunmoon.pkmn.dmcalc;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import sunmoon.AppLog;
import sunmoon.pkmn.data.CommonData;
import sunmoon.pkmn.data.Waza;

public class WazaForCalc extends Waza implements IWazaForCalc
{
	
	private static final AppLog LOGGER = new AppLog(WazaForCalc.class);
	
	/** 最終技タイプ */
	private String resultWazaType;
	
	/** 最終技威力 */
	private int resultWazaPower;
	
	/** マルチヒット有無 */
	private boolean hasMultiHit;
	
	/** マルチヒット回数 */
	private int multiHitNum = 1;
	
	/** 追加効果対象となる技を初期値として保持 */
	private final boolean effectFlg = CommonData.hasCondWaza(this.name);
	
	/** 相手に対する追加効果 */
	private boolean addEffectFlg;

	/**
	 * コンストラクタ
	 * @throws SQLException 
	 */ 
	public WazaForCalc(Waza waza) throws SQLException
	{
		super(waza);
		
		// Copying here keeps the result values equal to the move's own until setDamageCalcResult
		// or the setters change them.
		this.resultWazaType  = this.getType();
		this.resultWazaPower = this.getPower();
		
	}
	
	/**
	 * ダメージ計算デフォルト変更に伴う情報を反映
	 */ 
	public void setDamageCalcResult(String type, String name, int power)
	{
		
		this.resultWazaType  = type;
		this.resultWazaPower = power;
		
	}
	
	/**
	 * 最終技タイプアイコン取得
	 * @return アイコン
	 */
	@Override
	public Icon getResultWazaTypeIcon()
	{
	
		return new ImageIcon("img/type/" + this.resultWazaType + ".gif");
		
	}
	
	/**
	 * 最終技タイプ取得
	 * @return 最終技タイプ
	 */ 
	@Override
	public String getResultWazaType()
	{
		
		return this.resultWazaType;
		
	}
	
	/**
	 * 最終技威力取得
	 * @return 最終技威力
	 */ 
	@Override
	public int getResultWazaPower()
	{
		
		return this.resultWazaPower;
		
	}
	
	/**
	 * 最終技タイプ更新
	 */ 
	public void setResultWazaType(String s)
	{
		
		this.resultWazaType = s;
		
	}
	
	/**
	 * 最終技威力更新
	 */ 
	public void setResultWazaPower(int i)
	{
		
		this.resultWazaPower = i;
		
	}
	
	/**
	 * 最終技タイプ一致判定
	 */ 
	public boolean isResultWazaType(String s)
	{
		
		// A null result type makes this throw NullPointerException, while a null argument just
		// returns false.
		return this.resultWazaType.equals(s);
		
	}
	
	/**
	 * 追加効果有無判定
	 */
	@Override
	public boolean hasEffect()
	{
		
		// This value is fixed at construction from CommonData.hasCondWaza on the name as it stands
		// after super(waza) returns, because field initialisers run after the superclass
		// constructor.
		return effectFlg;
		
	}
	
	@Override
	public boolean getEffectFlag()
	{
		
		return addEffectFlg;
		
	}
	
	/**
	 * 追加効果フラグ更新
	 */
	@Override
	public void setEffectFlag(boolean b)
	{
		
		this.addEffectFlg = b;
		
	}
	
	/**
	 * マルチヒット判定
	 */
	@Override
	public boolean hasMultiHit()
	{
		
		return hasMultiHit;
		
	}
	
	/**
	 * マルチヒット回数取得
	 */
	@Override
	public int getMultiHit()
	{
		
		return multiHitNum;
		
	}
	
	/**
	 * マルチヒット回数更新
	 */
	@Override
	public void setMultiHit(int i)
	{
		
		multiHitNum = i;
		
	}
	
}
