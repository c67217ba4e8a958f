/*
 * Declares what a party member exposes: an icon and name for the party-building screen, and
 * computed stats, weight, moves, type checks, ability, item and rank for the battle simulation.
 * PokemonKotai implements it on top of its species and form-change data.
 */
package sunmoon.pkmn;

import javax.swing.Icon;

import sunmoon.pkmn.data.Status;

/**
 * 
 * パーティ構築画面にパーティ情報を渡すためのInterfaceクラス
 * バトルシミュレーション計算に於いて、パーティ情報から渡す情報を分離させるためのもの。
 *
 */
public interface IPokemonKotai {
//---------------------------------------------------------------------
// パーティ構築画面側
//---------------------------------------------------------------------
	public Icon getIcon();
	public String getName();

//---------------------------------------------------------------------
// バトルシミュレーション画面側
//---------------------------------------------------------------------
	
	/*
	 * 実数値を返す
	 */
	public int getHP();
	public int getA();
	public int getB();
	public int getC();
	public int getD();
	public int getS();
	
	public double getWeight();

	/*
	 * 技一覧を返す
	 */
	public String[] getWazaList();
	
	/*
	 * タイプを判定する
	 * タイプの名前のみチェックする
	 */
	public boolean containsType(String value);

	/*
	 * タイプを指定したときのタイプ相性を判定する
	 * 相手タイプを考慮した場合のタイプ相性とする
	 */
	public double getTypeAisyou(String attackType, String name);
	
	/*
	 * 特性を返す
	 */
	public String getTokusei();
	
	/*
	 * 道具を返す
	 */
	public String getItem();
	
	/**
	 * The no-argument form returns the whole rank Status and the named form one entry of it;
	 * PokemonKotai starts ranks from a Status built with 0 and clears them with resetRank.
	 */
	public Status getRank();
	public int getRank(Status.Name name);
	

}
