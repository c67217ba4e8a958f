/*
 * Holds a named move set with a description and up to ten move slots. A row is loaded with the
 * ResultSet constructor through the inherited initField, using columns NAME, DESCRIPTION and WAZA1
 * to WAZA10, or filled with the setters. getWazaList drops empty slots, like
 * PartyKotaiBean.getWazaList, so a template can be copied into a party member's moves by passing
 * that list to PartyKotaiBean.setWazaList.
 */
package sunmoon.sqlite.entity;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * All fields are Strings, so every column this class reads goes through the String case of
 * initField.
 */
public class TMPL_WAZA extends BaseEntity {

    /**
     * 技構成名
     */
    private String name;

    /**
     * 説明
     */
    private String description;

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
     * Leaves every field null, so getWazaList returns an empty list until slots are set.
     */
    public TMPL_WAZA() {
    }

    /**
     * Fills the fields from the current row; a column absent from the row leaves its field null.
     */
    public TMPL_WAZA(final ResultSet rs) {
        super.initField(rs);
    }

    /**
     * @return 技リスト
     */
    public List<String> getWazaList() {

        // A new list on each call, so callers may change it without affecting the template.
        final List<String> wazaList = new ArrayList<String>();
        final String[] wazaArray = new String[] {
                        this.waza1, this.waza2, this.waza3, this.waza4,
                        this.waza5, this.waza6, this.waza7, this.waza8,
                        this.waza9, this.waza10 };

        for (final String wazaName : wazaArray) {
            // Null slots are skipped, so waza1 null and waza2 "a" give ["a"], and the list index
            // no longer equals slot number minus one.
            if (wazaName != null) {
                wazaList.add(wazaName);
            }
        }

        return wazaList;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Single-slot getters keep nulls in place, unlike getWazaList.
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

    /**
     * The name and description are not used by getWazaList.
     */
    public void setName(final String name) {
        this.name = name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Setting a slot to null removes that move from later getWazaList results without shifting the
     * other fields.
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
