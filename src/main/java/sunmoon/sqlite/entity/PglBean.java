/*
 * Holds one Pokémon's usage entry: a name with up to five items, three abilities, three natures
 * and ten moves, each stored in its own numbered field. The inherited initField fills them from
 * columns NAME, ITEM1 to ITEM5, TOKUSEI1 to TOKUSEI3, SEIKAKU1 to SEIKAKU3 and WAZA1 to WAZA10.
 * The array getters return each group in slot order at a fixed length. Unlike
 * PartyKotaiBean.getWazaList, they keep null slots, so index k always stands for slot k + 1.
 */
package sunmoon.sqlite.entity;

/**
 * Pglデータ<br>
 *
 */
public class PglBean extends BaseEntity {

    /**
     * ポケモン名
     */
    private String name;

    /**
     * 持ち物1
     */
    private String item1;

    /**
     * 持ち物2
     */
    private String item2;

    /**
     * 持ち物3
     */
    private String item3;

    /**
     * 持ち物4
     */
    private String item4;

    /**
     * 持ち物5
     */
    private String item5;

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
     * 性格1
     */
    private String seikaku1;

    /**
     * 性格2
     */
    private String seikaku2;

    /**
     * 性格3
     */
    private String seikaku3;

    /**
     * 技1
     */
    private String waza1;

    /**
     * 技2
     */
    private String waza2;

    /**
     * 技3
     */
    private String waza3;

    /**
     * 技4
     */
    private String waza4;

    /**
     * 技5
     */
    private String waza5;

    /**
     * 技6
     */
    private String waza6;

    /**
     * 技7
     */
    private String waza7;

    /**
     * 技8
     */
    private String waza8;

    /**
     * 技9
     */
    private String waza9;

    /**
     * 技10
     */
    private String waza10;

    /**
     * Always five elements, ordered item1 to item5; empty slots stay as null. A new array is built
     * on each call, so replacing an element does not change the bean.
     */
    public String[] getItemArray(){
        return new String[]{item1,item2,item3,item4,item5};
    }

    /**
     * Always three elements, ordered tokusei1 to tokusei3, with nulls kept in place.
     */
    public String[] getTokuseiArray(){
        return new String[]{tokusei1,tokusei2,tokusei3};
    }

    /**
     * Always three elements, ordered seikaku1 to seikaku3, with nulls kept in place.
     */
    public String[] getSeikakuArray(){
        return new String[]{seikaku1,seikaku2,seikaku3};
    }

    /**
     * Always ten elements, ordered waza1 to waza10. A caller that needs only the filled moves has
     * to skip the nulls itself.
     */
    public String[] getWazaArray(){
        return new String[]{
            waza1,waza2,waza3,waza4,waza5
            ,waza6,waza7,waza8,waza9,waza10
        };
    }

    /**
     * Name as read from the NAME column, or as set by setName.
     */
    public String getName() {
        return name;
    }

    /**
     * Single-slot getters return the same value as the matching element of the array getters, e.g.
     * getItem1() equals getItemArray()[0].
     */
    public String getItem1() {
        return item1;
    }

    public String getItem2() {
        return item2;
    }

    public String getItem3() {
        return item3;
    }

    public String getItem4() {
        return item4;
    }

    public String getItem5() {
        return item5;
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

    public String getSeikaku1() {
        return seikaku1;
    }

    public String getSeikaku2() {
        return seikaku2;
    }

    public String getSeikaku3() {
        return seikaku3;
    }

    public String getWaza1() {
        return waza1;
    }

    public String getWaza2() {
        return waza2;
    }

    public String getWaza3() {
        return waza3;
    }

    public String getWaza4() {
        return waza4;
    }

    public String getWaza5() {
        return waza5;
    }

    public String getWaza6() {
        return waza6;
    }

    public String getWaza7() {
        return waza7;
    }

    public String getWaza8() {
        return waza8;
    }

    public String getWaza9() {
        return waza9;
    }

    public String getWaza10() {
        return waza10;
    }

    /**
     * Setters change one field each, and the change shows in the next array returned, since arrays
     * are rebuilt on every call.
     */
    public void setName(final String name) {
        this.name = name;
    }

    public void setItem1(final String item1) {
        this.item1 = item1;
    }

    public void setItem2(final String item2) {
        this.item2 = item2;
    }

    public void setItem3(final String item3) {
        this.item3 = item3;
    }

    public void setItem4(final String item4) {
        this.item4 = item4;
    }

    public void setItem5(final String item5) {
        this.item5 = item5;
    }

    public void setTokusei1(final String tokusei1) {
        this.tokusei1 = tokusei1;
    }

    public void setTokusei2(final String tokusei2) {
        this.tokusei2 = tokusei2;
    }

    public void setTokusei3(final String tokusei3) {
        this.tokusei3 = tokusei3;
    }

    public void setSeikaku1(final String seikaku1) {
        this.seikaku1 = seikaku1;
    }

    public void setSeikaku2(final String seikaku2) {
        this.seikaku2 = seikaku2;
    }

    public void setSeikaku3(final String seikaku3) {
        this.seikaku3 = seikaku3;
    }

    /**
     * Move slots are independent: setting waza3 while waza1 and waza2 are null gives
     * getWazaArray() as [null, null, value, null, ...].
     */
    public void setWaza1(final String waza1) {
        this.waza1 = waza1;
    }

    public void setWaza2(final String waza2) {
        this.waza2 = waza2;
    }

    public void setWaza3(final String waza3) {
        this.waza3 = waza3;
    }

    public void setWaza4(final String waza4) {
        this.waza4 = waza4;
    }

    public void setWaza5(final String waza5) {
        this.waza5 = waza5;
    }

    public void setWaza6(final String waza6) {
        this.waza6 = waza6;
    }

    public void setWaza7(final String waza7) {
        this.waza7 = waza7;
    }

    public void setWaza8(final String waza8) {
        this.waza8 = waza8;
    }

    public void setWaza9(final String waza9) {
        this.waza9 = waza9;
    }

    public void setWaza10(final String waza10) {
        this.waza10 = waza10;
    }

}
