/*
 * Holds one type-matchup row with the attacking type, the defending type and a multiplier, read by
 * the inherited initField from columns ATKTYPE, DEFTYPE and VALUE.
 */
package sunmoon.sqlite.entity;

/**
 * タイプ相性情報<br>
 *
 *
 */
public class TYPE_AISYOU extends BaseEntity {

    /**
     * 攻撃側タイプ名<br>
     */
    private String atkType;

    /**
     * 防御側タイプ名<br>
     */
    private String defType;

    /**
     * タイプ相性
     */
    private double value;

    public String getAtkType() {
        return atkType;
    }

    public String getDefType() {
        return defType;
    }

    public double getValue() {
        return value;
    }
}
