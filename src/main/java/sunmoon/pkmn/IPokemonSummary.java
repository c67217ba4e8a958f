/*
 * Read-only contract for a Pokémon list entry: its string ID, its name and its display icon.
 */
package sunmoon.pkmn;

import javax.swing.ImageIcon;

public interface IPokemonSummary
{

	/**
	 * IDゲッターメソッド
	 */
	public String getId();
	
	/**
	 * 名前ゲッターメソッド
	 */
	public String getName();
	
	/**
	 * アイコンゲッターメソッド
	 */
	public ImageIcon getIcon();

}
