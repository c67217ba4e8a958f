package sunmoon.sqlite.entity;

import java.sql.ResultSet;

import javax.swing.ImageIcon;

import util.Icons;

/**
 * 技テーブル
 */
public class WazaBean extends BaseEntity {

    /**
     * コンストラクタ
     */
    public WazaBean() {
    }

    /**
     * コンストラクタ
     * 
     * @param rs ResultSet
     */
    public WazaBean(ResultSet rs) {
        // All fields, including the Z-move values and the flags, come from the row through
        // BaseEntity. They keep their defaults (null, 0, false) when a matching column is absent.
        super.initField(rs);
    }

    /**
     * @return タイプアイコン
     */
    public ImageIcon getTypeIcon() {
        // The icon file is resolved from the type string, so an unknown or null type still builds
        // an ImageIcon. It simply has no image, and no exception is thrown.
        return Icons.getTypeIcon(type);
    }

    /**
     * @return カテゴリアイコン
     */
    public ImageIcon getCategoryIcon() {
        // Category icons are looked up in the same img/type folder as type icons, but as .png
        // instead of .gif. A category and a type with the same name therefore cannot clash.
        return Icons.getWazaCategoryIcon(category);
    }

    /**
     * 技名
     */
    private String name;

    /**
     * 技タイプ
     */
    private String type;

    /**
     * 技カテゴリ
     */
    private String category;

    /**
     * Zワザの技名
     */
    private String zName;

    /**
     * 元の技のタイプ
     */
    private String baseWazaType;

    /**
     * 威力
     */
    private int power;

    /**
     * Zワザの威力
     */
    private int zPower;

    /**
     * 命中率
     */
    private int hit;

    /**
     * 技PP
     */
    private int pp;

    /**
     * Zフラット技の場合の威力
     */
    private int zSpecialPower;

    /**
     * 接触技フラグ
     */
    private boolean touch;

    /**
     * Z技フラグ
     */
    private boolean zWazaFlg;

    /**
     * 多段技フラグ
     */
    private boolean doubleFlg;

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * @return category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return zName
     */
    public String getZName() {
        return zName;
    }

    /**
     * @return baseWazaType
     */
    public String getBaseWazaType() {
        return baseWazaType;
    }

    /**
     * @return power
     */
    public int getPower() {
        return power;
    }

    /**
     * @return zPower
     */
    public int getZPower() {
        return zPower;
    }

    /**
     * @return hit
     */
    public int getHit() {
        return hit;
    }

    /**
     * @return pp
     */
    public int getPp() {
        return pp;
    }

    /**
     * @return zSpecialPower
     */
    public int getZSpecialPower() {
        return zSpecialPower;
    }

    /**
     * @return touch
     */
    public boolean isTouch() {
        return touch;
    }

    /**
     * @return zWazaFlg
     */
    public boolean isZWazaFlg() {
        return zWazaFlg;
    }

    /**
     * @return doubleFlg
     */
    public boolean isDoubleFlg() {
        return doubleFlg;
    }

}
