/*
 * Holds one species row: an id, a display name, a second name, up to two types and three
 * abilities, form-change data, six base stats and a weight in kilograms. The ResultSet constructor
 * fills it through the inherited initField by upper-cased field name. The array getters group the
 * stats, types and abilities in fixed order. getIcon resolves an image from the id.
 */
package sunmoon.sqlite.entity;

import java.sql.ResultSet;

import javax.swing.ImageIcon;

import util.Icons;

/**
 * ポケモン用Bean
 *
 *
 */
public class PokemonBean extends BaseEntity {

    /**
     * 図鑑No + Rev(alpha)
     */
    private String id;

    /**
     * ポケモン名
     */
    private String name;

    /**
     * 連携用名称
     */
    private String ptatName;


    /**
     * タイプ1
     */
    private String type1;

    /**
     * タイプ2
     */
    private String type2;

    /**
     * 特性1
     */
    private String tokusei1;

    /**
     * 特性2
     */
    private String tokusei2;

    /**
     * 特性3
     */
    private String tokusei3;

    /**
     * 別フォルム
     */
    private String formChange;

    /**
     * フォルムチェンジ条件
     */
    private String formChangeType;

    /**
     * H値
     */
    private int h;

    /**
     * A値
     */
    private int a;

    /**
     * B値
     */
    private int b;

    /**
     * C値
     */
    private int c;

    /**
     * D値
     */
    private int d;

    /**
     * S値
     */
    private int s;

    /**
     * 重量（kg）
     */
    private double weight;


    /**
     * デフォルトコンストラクター
     */
    public PokemonBean() {}

    /**
     * コンストラクター
     * @param rs リザルトセット
     */
    public PokemonBean(final ResultSet rs) {
        // Reads columns ID, NAME, PTATNAME, TYPE1, TYPE2, TOKUSEI1 to TOKUSEI3, FORMCHANGE,
        // FORMCHANGETYPE, H to S and WEIGHT. A missing column leaves its field null, 0 or 0.0.
        super.initField(rs);
    }

    /**
     * @return {h,a,b,c,d,s}
     */
    public int[] getSyuzokuchi() {
        // Six values in H, A, B, C, D, S order, in a new array on each call.
        return new int[]{h,a,b,c,d,s};
    }

    /**
     * @return {type1,type2}
     */
    public String[] getTypeArray() {
        // Always two elements; a null type2 stays in place as null.
        return new String[]{type1, type2};
    }

    /**
     * @return {tokusei1,tokusei2,tokusei3}
     */
    public String[] getTokuseiArray(){
        // Always three elements, in slot order, with nulls kept.
        return new String[]{tokusei1, tokusei2, tokusei3};
    }

    /**
     * @return ポケモンアイコン
     */
    public ImageIcon getIcon(){
        // The icon is looked up by id through Icons, so two beans with the same id give the same
        // lookup key.
        return Icons.getPokemonIcon(id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPtatName() {
        return ptatName;
    }

    public String getType1() {
        return type1;
    }

    public String getType2() {
        return type2;
    }

    public String getTokusei1() {
        return tokusei1;
    }

    public String getTokusei2() {
        return tokusei2;
    }

    public String getTokusei3() {
        return tokusei3;
    }

    public String getFormChange() {
        return formChange;
    }

    public String getFormChangeType() {
        return formChangeType;
    }

    public int getH() {
        return h;
    }

    public int getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    public int getD() {
        return d;
    }

    public int getS() {
        return s;
    }

    /**
     * Weight is read as a double column, so fractional kilograms are kept.
     */
    public double getWeight() {
        return weight;
    }

}
