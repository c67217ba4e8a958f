package sunmoon.sqlite.entity;

import java.sql.ResultSet;

/**
 * A named EV set with a nature and a description, loaded by column name through initField.
 */
public class TMPL_STATS extends BaseEntity {

    /**
     * 努力値配分名
     */
    private String name;

    /**
     * 説明
     */
    private String description;

    /**
     * 性格
     */
    private String seikaku;

    /**
     * 努力値 H
     */
    private int h;

    /**
     * 努力値 A
     */
    private int a;

    /**
     * 努力値 B
     */
    private int b;

    /**
     * 努力値 C
     */
    private int c;

    /**
     * 努力値 D
     */
    private int d;

    /**
     * 努力値 S
     */
    private int s;

    public TMPL_STATS() {
    }

    public TMPL_STATS(final ResultSet rs) {
        super.initField(rs);
    }

    /**
     * @return 努力値 (H,A,B,C,D,Sの順)
     */
    public int[] getEv() {
        return new int[] { this.h, this.a, this.b, this.c, this.d, this.s };
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSeikaku() {
        return seikaku;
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

    public void setName(final String name) {
        this.name = name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setSeikaku(final String seikaku) {
        this.seikaku = seikaku;
    }

    public void setH(final int h) {
        this.h = h;
    }

    public void setA(final int a) {
        this.a = a;
    }

    public void setB(final int b) {
        this.b = b;
    }

    public void setC(final int c) {
        this.c = c;
    }

    public void setD(final int d) {
        this.d = d;
    }

    public void setS(final int s) {
        this.s = s;
    }
}
