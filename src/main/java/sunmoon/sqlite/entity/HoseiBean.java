/*
 * Describes one damage modifier: a type label, a multiplier and the conditions under which it
 * applies, such as attacker name, item and ability, defender item and ability, move name, category
 * and type, contact, weather and field. A row is loaded with the ResultSet constructor, which maps
 * each field to its upper-cased column name. isTokuseiContains tests the attacker's ability by
 * substring, and getInfo joins the set conditions into a bracketed label.
 */
package sunmoon.sqlite.entity;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

/**
 * ダメージ補正Bean<br>
 *
 *
 */
public class HoseiBean extends BaseEntity {

    /**
     * 補正種別
     */
    private String type;

    /**
     * 倍率
     */
    private double value;

    /**
     * 攻撃ポケモン名<br>
     */
    private String atkPkmnName;

    /**
     * 攻撃ポケモンの道具<br>
     */
    private String atkPkmnItem;

    /**
     * 攻撃ポケモンの特性<br>
     */
    private String atkPkmnTokusei;

    /**
     * 防御ポケモンの道具<br>
     */
    private String defPkmnItem;

    /**
     * 防御ポケモンの特性<br>
     */
    private String defPkmnTokusei;

    /**
     * 技
     */
    private String wazaName;

    /**
     * 物理、特殊<br>
     * 補助
     */
    private String wazaCategory;

    /**
     * 技のタイプ
     */
    private String wazaType;

    /**
     * 接触
     */
    private boolean touch;

    /**
     * 天候
     */
    private String weather;

    /**
     * フィールド
     */
    private String field;

    /**
     * その他条件
     */
    private String condition;

    /**
     * Leaves every String null, value at 0.0 and touch at false.
     */
    public HoseiBean() {}

    /**
     * Reads columns such as TYPE, VALUE, ATKPKMNNAME and TOUCH; a column missing from the row
     * leaves its field at the default.
     */
    public HoseiBean(final ResultSet rs) {
        super.initField(rs);
    }

    /**
     * 攻撃ポケモンの特性がマッチするかどうか
     * @param tokuseiName 特性名
     * @return 特性がマッチするならtrue
     */
    public boolean isTokuseiContains(final String tokuseiName){
        // Matches by substring rather than equality, so a stored ability of "AB" matches "A" and
        // "B". A null stored ability gives false, but a null argument with a non-null stored
        // ability throws NullPointerException.
        return (atkPkmnTokusei != null) && atkPkmnTokusei.contains(tokuseiName);
    }

    /**
     * 補正条件のメッセージ取得
     * @return メッセージ
     */
    public String getInfo(){
        // Fixed order of the condition fields in the message; type, value, touch and condition are
        // not included.
        final List<String> infoKeys = Arrays.asList(atkPkmnName,
                        atkPkmnTokusei,
                        atkPkmnItem,
                        defPkmnTokusei,
                        defPkmnItem,
                        wazaName,
                        wazaCategory,
                        wazaType,
                        weather,
                        field);

        final StringBuilder info = new StringBuilder();
        for(final String s : infoKeys){
            // Null conditions are skipped, so with only atkPkmnName "X" and wazaType "Y" set the
            // result is "[X][Y]", and with none set it is the empty string.
            if( s != null){
                info.append("[").append(s).append("]");
            }
        }
        return info.toString();
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public String getAtkPkmnName() {
        return atkPkmnName;
    }

    public String getAtkPkmnItem() {
        return atkPkmnItem;
    }

    public String getAtkPkmnTokusei() {
        return atkPkmnTokusei;
    }

    public String getDefPkmnItem() {
        return defPkmnItem;
    }

    public String getDefPkmnTokusei() {
        return defPkmnTokusei;
    }

    public String getWazaName() {
        return wazaName;
    }

    public String getWazaCategory() {
        return wazaCategory;
    }

    public String getWazaType() {
        return wazaType;
    }

    public boolean isTouch() {
        return touch;
    }

    public String getWeather() {
        return weather;
    }

    public String getField() {
        return field;
    }

    public String getCondition() {
        return condition;
    }
}
