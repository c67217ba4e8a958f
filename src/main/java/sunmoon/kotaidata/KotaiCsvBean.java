package sunmoon.kotaidata;

import java.util.ArrayList;
import java.util.List;

import sunmoon.pkmn.data.Stats;

/**
 * CSVフォーマット用クラス 個体を表します。
 *
 */
public class KotaiCsvBean implements IKotaiCsvBean {
    /** ポケモンの名前 */
    private String name;
    /** 個体の種類 */
    private String kotaiType;
    /** 個体値H */
    private int kotai_h;
    /** 個体値A */
    private int kotai_a;
    /** 個体値B */
    private int kotai_b;
    /** 個体値C */
    private int kotai_c;
    /** 個体値D */
    private int kotai_d;
    /** 個体値S */
    private int kotai_s;
    /** 努力値H */
    private int doryoku_h;
    /** 努力値A */
    private int doryoku_a;
    /** 努力値B */
    private int doryoku_b;
    /** 努力値C */
    private int doryoku_c;
    /** 努力値D */
    private int doryoku_d;
    /** 努力値S */
    private int doryoku_s;
    /** 性格 */
    private String seikaku;
    /** 特性 */
    private String tokusei;
    /** 道具 */
    private String item;
    /** 技1 */
    private String waza1;
    /** 技2 */
    private String waza2;
    /** 技3 */
    private String waza3;
    /** 技4 */
    private String waza4;
    /** 技5 */
    private String waza5;
    /** 技6 */
    private String waza6;
    /** 技7 */
    private String waza7;
    /** 技8 */
    private String waza8;
    /** 技9 */
    private String waza9;
    /** 技10 */
    private String waza10;

    /**
     * 個体値を取得します。
     *
     * @return 個体値
     */
    public Stats getKotaichi() {
        // Values go in H, A, B, C, D, S order; a new Stats is built on every call, so changing it
        // does not write back to these fields.
        return new Stats(new int[] { kotai_h, kotai_a, kotai_b, kotai_c, kotai_d, kotai_s });
    }

    /**
     * 個体値を設定します。
     *
     * @param st
     *            個体値
     */
    public void setKotaichi(Stats st) {
        // Copies the six values out of st, so later changes to st do not reach this bean; st must
        // not be null.
        this.kotai_h = st.getValue(Stats.Symbol.H);
        this.kotai_a = st.getValue(Stats.Symbol.A);
        this.kotai_b = st.getValue(Stats.Symbol.B);
        this.kotai_c = st.getValue(Stats.Symbol.C);
        this.kotai_d = st.getValue(Stats.Symbol.D);
        this.kotai_s = st.getValue(Stats.Symbol.S);
    }

    /**
     * 努力値を取得します。
     *
     * @return 努力値
     */
    public Stats getDoryokuchi() {
        // Same H, A, B, C, D, S order as getKotaichi; a fresh Stats on every call.
        return new Stats(new int[] { doryoku_h, doryoku_a, doryoku_b, doryoku_c, doryoku_d, doryoku_s });
    }

    /**
     * 努力値を設定します。
     *
     * @param st
     *            努力値
     */
    public void setDoryokuchi(Stats st) {
        // Copies each value, so the bean keeps no reference to st.
        this.doryoku_h = st.getValue(Stats.Symbol.H);
        this.doryoku_a = st.getValue(Stats.Symbol.A);
        this.doryoku_b = st.getValue(Stats.Symbol.B);
        this.doryoku_c = st.getValue(Stats.Symbol.C);
        this.doryoku_d = st.getValue(Stats.Symbol.D);
        this.doryoku_s = st.getValue(Stats.Symbol.S);
    }

    /**
     * 技一覧を取得します。
     *
     * @return 技一覧
     */
    public List<String> getWazaList() {
        // Null slots are skipped, so a gap such as waza2 null and waza3 set comes back shifted up
        // one place; the result holds at most ten names.
        List<String> wazaList = new ArrayList<String>();
        for (String wazaName : new String[] { waza1, waza2, waza3, waza4, waza5, waza6, waza7, waza8, waza9, waza10 }) {
            if (wazaName != null) {
                wazaList.add(wazaName);
            }
        }
        return wazaList;
    }

    /**
     * 技一覧を設定します。
     *
     * @param list
     *            技一覧
     */
    public void setWazaList(List<String> list) {
        // Only the first ten entries are used and the rest are dropped; slots past list.size()
        // keep their old values, so a shorter list does not clear them.
        for (int i = 0; i < list.size(); i++) {
            // Each index writes only its own slot, so the order of the list decides which wazaN
            // gets which name.
            if (i == 0) {
                waza1 = list.get(0);
            }
            if (i == 1) {
                waza2 = list.get(1);
            }
            if (i == 2) {
                waza3 = list.get(2);
            }
            if (i == 3) {
                waza4 = list.get(3);
            }
            if (i == 4) {
                waza5 = list.get(4);
            }
            if (i == 5) {
                waza6 = list.get(5);
            }
            if (i == 6) {
                waza7 = list.get(6);
            }
            if (i == 7) {
                waza8 = list.get(7);
            }
            if (i == 8) {
                waza9 = list.get(8);
            }
            if (i == 9) {
                waza10 = list.get(9);
            }
        }
    }

    /**
     * ポケモンの名前を取得します。
     *
     * @return ポケモンの名前
     */
    public String getName() {
        // May be null when the CSV cell was empty or no setter was called.
        return name;
    }

    /**
     * 個体の種類を取得します。
     *
     * @return 個体の種類
     */
    public String getKotaiType() {
        // May be null, like the name.
        return kotaiType;
    }

    /**
     * 個体値Hを取得します。
     *
     * @return 個体値H
     */
    public int getKotai_h() {
        return kotai_h;
    }

    /**
     * 個体値Aを取得します。
     *
     * @return 個体値A
     */
    public int getKotai_a() {
        return kotai_a;
    }

    /**
     * 個体値Bを取得します。
     *
     * @return 個体値B
     */
    public int getKotai_b() {
        return kotai_b;
    }

    /**
     * 個体値Cを取得します。
     *
     * @return 個体値C
     */
    public int getKotai_c() {
        return kotai_c;
    }

    /**
     * 個体値Dを取得します。
     *
     * @return 個体値D
     */
    public int getKotai_d() {
        return kotai_d;
    }

    /**
     * 個体値Sを取得します。
     *
     * @return 個体値S
     */
    public int getKotai_s() {
        return kotai_s;
    }

    /**
     * 努力値Hを取得します。
     *
     * @return 努力値H
     */
    public int getDoryoku_h() {
        return doryoku_h;
    }

    /**
     * 努力値Aを取得します。
     *
     * @return 努力値A
     */
    public int getDoryoku_a() {
        return doryoku_a;
    }

    /**
     * 努力値Bを取得します。
     *
     * @return 努力値B
     */
    public int getDoryoku_b() {
        return doryoku_b;
    }

    /**
     * 努力値Cを取得します。
     *
     * @return 努力値C
     */
    public int getDoryoku_c() {
        return doryoku_c;
    }

    /**
     * 努力値Dを取得します。
     *
     * @return 努力値D
     */
    public int getDoryoku_d() {
        return doryoku_d;
    }

    /**
     * 努力値Sを取得します。
     *
     * @return 努力値S
     */
    public int getDoryoku_s() {
        return doryoku_s;
    }

    /**
     * 性格を取得します。
     *
     * @return 性格
     */
    public String getSeikaku() {
        return seikaku;
    }

    /**
     * 特性を取得します。
     *
     * @return 特性
     */
    public String getTokusei() {
        return tokusei;
    }

    /**
     * 道具を取得します。
     *
     * @return 道具
     */
    public String getItem() {
        return item;
    }

    /**
     * 技1を取得します。
     *
     * @return 技1
     */
    public String getWaza1() {
        return waza1;
    }

    /**
     * 技2を取得します。
     *
     * @return 技2
     */
    public String getWaza2() {
        return waza2;
    }

    /**
     * 技3を取得します。
     *
     * @return 技3
     */
    public String getWaza3() {
        return waza3;
    }

    /**
     * 技4を取得します。
     *
     * @return 技4
     */
    public String getWaza4() {
        return waza4;
    }

    /**
     * 技5を取得します。
     *
     * @return 技5
     */
    public String getWaza5() {
        return waza5;
    }

    /**
     * 技6を取得します。
     *
     * @return 技6
     */
    public String getWaza6() {
        return waza6;
    }

    /**
     * 技7を取得します。
     *
     * @return 技7
     */
    public String getWaza7() {
        return waza7;
    }

    /**
     * 技8を取得します。
     *
     * @return 技8
     */
    public String getWaza8() {
        return waza8;
    }

    /**
     * 技9を取得します。
     *
     * @return 技9
     */
    public String getWaza9() {
        return waza9;
    }

    /**
     * 技10を取得します。
     *
     * @return 技10
     */
    public String getWaza10() {
        return waza10;
    }

    /**
     * ポケモンの名前を設定します。
     *
     * @param name
     *            ポケモンの名前
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 個体の種類を設定します。
     *
     * @param kotaiType
     *            個体の種類
     */
    public void setKotaiType(String kotaiType) {
        this.kotaiType = kotaiType;
    }

    /**
     * 個体値Hを設定します。
     *
     * @param kotai_h
     *            個体値H
     */
    public void setKotai_h(int kotai_h) {
        this.kotai_h = kotai_h;
    }

    /**
     * 個体値Aを設定します。
     *
     * @param kotai_a
     *            個体値A
     */
    public void setKotai_a(int kotai_a) {
        this.kotai_a = kotai_a;
    }

    /**
     * 個体値Bを設定します。
     *
     * @param kotai_b
     *            個体値B
     */
    public void setKotai_b(int kotai_b) {
        this.kotai_b = kotai_b;
    }

    /**
     * 個体値Cを設定します。
     *
     * @param kotai_c
     *            個体値C
     */
    public void setKotai_c(int kotai_c) {
        this.kotai_c = kotai_c;
    }

    /**
     * 個体値Dを設定します。
     *
     * @param kotai_d
     *            個体値D
     */
    public void setKotai_d(int kotai_d) {
        this.kotai_d = kotai_d;
    }

    /**
     * 個体値Sを設定します。
     *
     * @param kotai_s
     *            個体値S
     */
    public void setKotai_s(int kotai_s) {
        this.kotai_s = kotai_s;
    }

    /**
     * 努力値Hを設定します。
     *
     * @param doryoku_h
     *            努力値H
     */
    public void setDoryoku_h(int doryoku_h) {
        this.doryoku_h = doryoku_h;
    }

    /**
     * 努力値Aを設定します。
     *
     * @param doryoku_a
     *            努力値A
     */
    public void setDoryoku_a(int doryoku_a) {
        this.doryoku_a = doryoku_a;
    }

    /**
     * 努力値Bを設定します。
     *
     * @param doryoku_b
     *            努力値B
     */
    public void setDoryoku_b(int doryoku_b) {
        this.doryoku_b = doryoku_b;
    }

    /**
     * 努力値Cを設定します。
     *
     * @param doryoku_c
     *            努力値C
     */
    public void setDoryoku_c(int doryoku_c) {
        this.doryoku_c = doryoku_c;
    }

    /**
     * 努力値Dを設定します。
     *
     * @param doryoku_d
     *            努力値D
     */
    public void setDoryoku_d(int doryoku_d) {
        this.doryoku_d = doryoku_d;
    }

    /**
     * 努力値Sを設定します。
     *
     * @param doryoku_s
     *            努力値S
     */
    public void setDoryoku_s(int doryoku_s) {
        this.doryoku_s = doryoku_s;
    }

    /**
     * 性格を設定します。
     *
     * @param seikaku
     *            性格
     */
    public void setSeikaku(String seikaku) {
        this.seikaku = seikaku;
    }

    /**
     * 特性を設定します。
     *
     * @param tokusei
     *            特性
     */
    public void setTokusei(String tokusei) {
        this.tokusei = tokusei;
    }

    /**
     * 道具を設定します。
     *
     * @param item
     *            道具
     */
    public void setItem(String item) {
        this.item = item;
    }

    /**
     * 技1を設定します。
     *
     * @param waza1
     *            技1
     */
    public void setWaza1(String waza1) {
        this.waza1 = waza1;
    }

    /**
     * 技2を設定します。
     *
     * @param waza2
     *            技2
     */
    public void setWaza2(String waza2) {
        this.waza2 = waza2;
    }

    /**
     * 技3を設定します。
     *
     * @param waza3
     *            技3
     */
    public void setWaza3(String waza3) {
        this.waza3 = waza3;
    }

    /**
     * 技4を設定します。
     *
     * @param waza4
     *            技4
     */
    public void setWaza4(String waza4) {
        this.waza4 = waza4;
    }

    /**
     * 技5を設定します。
     *
     * @param waza5
     *            技5
     */
    public void setWaza5(String waza5) {
        this.waza5 = waza5;
    }

    /**
     * 技6を設定します。
     *
     * @param waza6
     *            技6
     */
    public void setWaza6(String waza6) {
        this.waza6 = waza6;
    }

    /**
     * 技7を設定します。
     *
     * @param waza7
     *            技7
     */
    public void setWaza7(String waza7) {
        this.waza7 = waza7;
    }

    /**
     * 技8を設定します。
     *
     * @param waza8
     *            技8
     */
    public void setWaza8(String waza8) {
        this.waza8 = waza8;
    }

    /**
     * 技9を設定します。
     *
     * @param waza9
     *            技9
     */
    public void setWaza9(String waza9) {
        this.waza9 = waza9;
    }

    /**
     * 技10を設定します。
     *
     * @param waza10
     *            技10
     */
    public void setWaza10(String waza10) {
        this.waza10 = waza10;
    }
}
