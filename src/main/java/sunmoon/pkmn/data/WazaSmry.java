/*
 * Move summary that copies name, type, category and power from a WazaBean or a Waza when it is
 * built. This class never changes those fields afterward. Both icon getters look up their icon
 * through Icons on every call, using the stored type or category string.
 */
package sunmoon.pkmn.data;

import javax.swing.ImageIcon;

import sunmoon.sqlite.entity.WazaBean;

import util.Icons;

public class WazaSmry {
	private String name;
	private String type;
	private String category;
	private int power;

	public WazaSmry(WazaBean w) {
		this.name = w.getName();
		this.type = w.getType();
		this.category = w.getCategory();
		this.power = w.getPower();
	}

	public WazaSmry(Waza w) {
		this.name = w.getName();
		this.type = w.getType();
		this.category = w.getCategory();
		this.power = w.getPower();
	}

	/**
	 * 技タイプアイコンを取得します。
	 * 
	 * @return 技タイプアイコン
	 */
	public ImageIcon getTypeIcon() {
		return Icons.getTypeIcon(this.type);
	}

	/**
	 * 技カテゴリアイコンを取得します。
	 * 
	 * @return 技カテゴリアイコン
	 */
	public ImageIcon getCategoryIcon() {
		return Icons.getWazaCategoryIcon(category);
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getCategory() {
		return category;
	}

	public int getPower() {
		return power;
	}

}
