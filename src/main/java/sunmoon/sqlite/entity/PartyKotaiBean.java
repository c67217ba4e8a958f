/*
 * Holds one member of a saved party: party id, position, instance id, nickname, nature, ability,
 * item and up to ten moves. It also stores the six individual values and six effort values as
 * separate int fields. The ResultSet constructor fills these by upper-cased field name, such as
 * KOTAI_H or WAZA10. The IKotaiBean methods convert between the flat fields and new Status
 * objects, and between the ten move slots and a compact list. Moves go into the slots through
 * setWazaList or setWaza1 to setWaza10.
 */
package sunmoon.sqlite.entity;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import sunmoon.csvdata.IKotaiBean;
import sunmoon.pkmn.data.Status;

/**
 * DB保存-実数値ポケモンクラス<br>
 *
 *
 */
public class PartyKotaiBean extends BaseEntity implements IKotaiBean{

    /**
     * パーティID
     */
    private String partyId;

    /**
     * 順番
     */
    private int kotaiIndex;

    /**
     * インスタンスID
     */
    private String id;

    /**
     * ニックネーム
     */
    private String name;

    /**
     * H個体値
     */
    private int kotai_h;

    /**
     * A個体値
     */
    private int kotai_a;

    /**
     * B個体値
     */
    private int kotai_b;

    /**
     * C個体値
     */
    private int kotai_c;

    /**
     * D個体値
     */
    private int kotai_d;

    /**
     * S個体値
     */
    private int kotai_s;

    /**
     * H努力値
     */
    private int doryoku_h;

    /**
     * A努力値
     */
    private int doryoku_a;

    /**
     * B努力値
     */
    private int doryoku_b;

    /**
     * C努力値
     */
    private int doryoku_c;

    /**
     * D努力値
     */
    private int doryoku_d;

    /**
     * S努力値
     */
    private int doryoku_s;

    /**
     * 性格
     */
    private String seikaku;

    /**
     * 特性
     */
    private String tokusei;

    /**
     * 持ち物
     */
    private String item;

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
     * デフォルト
     */
    public PartyKotaiBean() {}

    /**
     * 生成
     */
    public PartyKotaiBean(final ResultSet rs) {
        // Reads columns PARTYID, KOTAIINDEX, ID, NAME, KOTAI_H to KOTAI_S, DORYOKU_H to DORYOKU_S,
        // SEIKAKU, TOKUSEI, ITEM and WAZA1 to WAZA10; a missing column leaves its field unchanged.
        super.initField(rs);
    }

    /**
     * The result is the empty string whatever the bean's fields hold.
     */
    @Override
    public String getKotaiType() {
        return "";
    }

    /**
     * A new Status is built on every call in H, A, B, C, D, S order. The ints are passed by value,
     * so changing the returned Status never changes this bean; store changes back with
     * setKotaichi.
     */
    @Override
    public Status getKotaichi() {
        return new Status(kotai_h, kotai_a, kotai_b, kotai_c, kotai_d, kotai_s);
    }

    /**
     * Copies each of the six values by name from st, which must not be null; the bean keeps no
     * reference to st.
     */
    public void setKotaichi(final Status st){
        this.kotai_h = st.getValue(Status.Name.H);
        this.kotai_a = st.getValue(Status.Name.A);
        this.kotai_b = st.getValue(Status.Name.B);
        this.kotai_c = st.getValue(Status.Name.C);
        this.kotai_d = st.getValue(Status.Name.D);
        this.kotai_s = st.getValue(Status.Name.S);
    }

    /**
     * Builds a new Status from the six effort fields on every call, in the same H to S order as
     * getKotaichi.
     */
    @Override
    public Status getDoryokuchi() {
        return new Status(doryoku_h, doryoku_a, doryoku_b, doryoku_c, doryoku_d, doryoku_s);
    }

    /**
     * Mirrors setKotaichi for the effort values, reading each stat by Status.Name from a non-null
     * st.
     */
    public void setDoryokuchi(final Status st){
        this.doryoku_h = st.getValue(Status.Name.H);
        this.doryoku_a = st.getValue(Status.Name.A);
        this.doryoku_b = st.getValue(Status.Name.B);
        this.doryoku_c = st.getValue(Status.Name.C);
        this.doryoku_d = st.getValue(Status.Name.D);
        this.doryoku_s = st.getValue(Status.Name.S);
    }

    /**
     * @return 技リスト
     */
    @Override
    public List<String> getWazaList(){

        // A new list is made on each call, so callers may change it without affecting the bean.
        final List<String> wazaList = new ArrayList<String>();
        final String[] wazaArray = new String[]{
            waza1,waza2,waza3,waza4,waza5,waza6,waza7,waza8,waza9,waza10
        };

        for(final String wazaName : wazaArray){
            // Null slots are skipped and the remaining moves close up. For example, waza1 "a",
            // waza2 null and waza3 "b" give ["a", "b"], so list positions do not always equal slot
            // numbers.
            if(wazaName != null){
                wazaList.add(wazaName);
            }
        }

        return wazaList;
    }

    /**
     * Only slots up to the list size are written, and entries past the tenth are ignored. Slots
     * beyond the list keep their old values: a bean holding four moves that receives ["a", "b"]
     * still has waza3 and waza4, and getWazaList then returns four entries. A null list throws
     * NullPointerException at size().
     */
    public void setWazaList(final List<String> wazaList) {
        for(int i = 0; i < wazaList.size(); i++){
            // Each index i from 0 to 9 writes slot i + 1, and a null element clears that slot.
            if(i == 0){
                this.waza1 =  wazaList.get(0);
            }
            if(i == 1){
                this.waza2 =  wazaList.get(1);
            }
            if(i == 2){
                this.waza3 =  wazaList.get(2);
            }
            if(i == 3){
                this.waza4 =  wazaList.get(3);
            }
            if(i == 4){
                this.waza5 =  wazaList.get(4);
            }
            if(i == 5){
                this.waza6 =  wazaList.get(5);
            }
            if(i == 6){
                this.waza7 =  wazaList.get(6);
            }
            if(i == 7){
                this.waza8 =  wazaList.get(7);
            }
            if(i == 8){
                this.waza9 =  wazaList.get(8);
            }
            if(i == 9){
                this.waza10 =  wazaList.get(9);
            }
        }
    }

    public String getPartyId() {
        return partyId;
    }

    /**
     * Position of this member within its party, as stored in KOTAIINDEX.
     */
    public int getKotaiIndex() {
        return kotaiIndex;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * These six getters expose the same values that getKotaichi packs into a Status.
     */
    public int getKotai_h() {
        return kotai_h;
    }

    public int getKotai_a() {
        return kotai_a;
    }

    public int getKotai_b() {
        return kotai_b;
    }

    public int getKotai_c() {
        return kotai_c;
    }

    public int getKotai_d() {
        return kotai_d;
    }

    public int getKotai_s() {
        return kotai_s;
    }

    /**
     * These six getters expose the same values that getDoryokuchi packs into a Status.
     */
    public int getDoryoku_h() {
        return doryoku_h;
    }

    public int getDoryoku_a() {
        return doryoku_a;
    }

    public int getDoryoku_b() {
        return doryoku_b;
    }

    public int getDoryoku_c() {
        return doryoku_c;
    }

    public int getDoryoku_d() {
        return doryoku_d;
    }

    public int getDoryoku_s() {
        return doryoku_s;
    }

    @Override
    public String getSeikaku() {
        return seikaku;
    }

    @Override
    public String getTokusei() {
        return tokusei;
    }

    @Override
    public String getItem() {
        return item;
    }

    /**
     * Single-slot getters keep nulls in place, unlike getWazaList, which drops them.
     */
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

    public void setPartyId(final String partyId) {
        this.partyId = partyId;
    }

    public void setKotaiIndex(final int kotaiIndex) {
        this.kotaiIndex = kotaiIndex;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Single-stat setters change one field only; the other five keep their values.
     */
    public void setKotai_h(final int kotai_h) {
        this.kotai_h = kotai_h;
    }

    public void setKotai_a(final int kotai_a) {
        this.kotai_a = kotai_a;
    }

    public void setKotai_b(final int kotai_b) {
        this.kotai_b = kotai_b;
    }

    public void setKotai_c(final int kotai_c) {
        this.kotai_c = kotai_c;
    }

    public void setKotai_d(final int kotai_d) {
        this.kotai_d = kotai_d;
    }

    public void setKotai_s(final int kotai_s) {
        this.kotai_s = kotai_s;
    }

    public void setDoryoku_h(final int doryoku_h) {
        this.doryoku_h = doryoku_h;
    }

    public void setDoryoku_a(final int doryoku_a) {
        this.doryoku_a = doryoku_a;
    }

    public void setDoryoku_b(final int doryoku_b) {
        this.doryoku_b = doryoku_b;
    }

    public void setDoryoku_c(final int doryoku_c) {
        this.doryoku_c = doryoku_c;
    }

    public void setDoryoku_d(final int doryoku_d) {
        this.doryoku_d = doryoku_d;
    }

    public void setDoryoku_s(final int doryoku_s) {
        this.doryoku_s = doryoku_s;
    }

    public void setSeikaku(final String seikaku) {
        this.seikaku = seikaku;
    }

    public void setTokusei(final String tokusei) {
        this.tokusei = tokusei;
    }

    public void setItem(final String item) {
        this.item = item;
    }

    /**
     * Setting a slot to null removes that move from the list that getWazaList returns.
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
