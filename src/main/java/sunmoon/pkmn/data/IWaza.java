/*
 * Read-only view of a move: name, type, category and their icons.
 */
package sunmoon.pkmn.data;

import javax.swing.ImageIcon;

public interface IWaza {
	public String getName();

	public String getType();

	public String getCategory();

	public ImageIcon getTypeIcon();

	public ImageIcon getCategoryIcon();
}
