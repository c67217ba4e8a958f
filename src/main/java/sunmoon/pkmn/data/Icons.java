/*
 * Builds Swing icons from image files under img/, with the key string pasted into the file name
 * and the path resolved against the working directory.
 */
package sunmoon.pkmn.data;

import java.io.File;

import javax.swing.ImageIcon;

public class Icons
{
	
	/**
	 * ポケモンアイコンを取得します。
	 * 
	 * @param id ポケモンID
	 * @return アイコンファイルをアイコン形式に変換したものを返却します。
	 */
	public static ImageIcon getPokemonIcon(String id)
	{
		
		// For example, id "25" loads img/pkmn/25.gif.
		return new ImageIcon(new File("img/pkmn/" + id + ".gif").getAbsolutePath());
        
	}
	
	public static ImageIcon getTypeIcon(String type)
	{
		
		return new ImageIcon(new File("img/type/" + type + ".gif").getAbsolutePath());
	
	}
	
	public static ImageIcon getWazaCategoryIcon(String category)
	{
		
		return new ImageIcon(
				new File("img/type/" + category + ".png").getAbsolutePath()
				);
	
	}
	
}
