/*
 * Holds one row of the individual CSV as flat fields, one per column, so Super CSV can map each
 * header name onto a getter and setter of the same name. The two six-value groups are also offered
 * as Status objects, and the ten move slots as a list with blanks dropped, which is the shape
 * IKotaiBean callers see.
 */
package sunmoon.csvdata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import sunmoon.pkmn.data.Status;

/**
 * 個体.csvを管理するBean
 */
public class KotaiBean implements IKotaiBean {
	
	// ---------------------- Member verstions ----------------------
	
	/** 名前 */
	private String	name;
	
	/** タイプ */
	private String	kotaiType;
	
	/** 個体値 HP */
	private int		kotai_h;
	/** 個体値 A */
	private int		kotai_a;
	/** 個体値 B */
	private int		kotai_b;
	/** 個体値 C */
	private int		kotai_c;
	/** 個体値 D */
	private int		kotai_d;
	/** 個体値 S */
	private int		kotai_s;
	
	/** 努力値 HP */
	private int		doryoku_h;
	/** 努力値 A */
	private int		doryoku_a;
	/** 努力値 B */
	private int		doryoku_b;
	/** 努力値 C */
	private int		doryoku_c;
	/** 努力値 D */
	private int		doryoku_d;
	/** 努力値 S */
	private int		doryoku_s;
	
	/** 性格 */
	private String	seikaku;
	
	/** 特性 */
	private String	tokusei;
	
	/** 持ち物 */
	private String	item;
	
	/** 技1 */
	private String	waza1;
	/** 技2 */
	private String	waza2;
	/** 技3 */
	private String	waza3;
	/** 技4 */
	private String	waza4;
	/** 技5 */
	private String	waza5;
	/** 技6 */
	private String	waza6;
	/** 技7 */
	private String	waza7;
	/** 技8 */
	private String	waza8;
	/** 技9 */
	private String	waza9;
	/** 技10 */
	private String	waza10;
	
	/**
	 * Builds a new Status on every call from the six fields in H, A, B, C, D, S order, so changing
	 * the returned object leaves this bean untouched.
	 */
	@Override
	public Status getKotaichi() {
		return new Status(kotai_h, kotai_a, kotai_b, kotai_c, kotai_d, kotai_s);
	}
	
	/**
	 * Copies each of the six values out of the given Status by its H to S key; the Status itself
	 * is not kept, so later changes to it are not seen here.
	 */
	public void setKotaichi(Status st) {
		kotai_h = st.getValue(Status.Name.H);
		kotai_a = st.getValue(Status.Name.A);
		kotai_b = st.getValue(Status.Name.B);
		kotai_c = st.getValue(Status.Name.C);
		kotai_d = st.getValue(Status.Name.D);
		kotai_s = st.getValue(Status.Name.S);
	}
	
	/**
	 * Same as getKotaichi but over the six effort fields, again a fresh Status per call.
	 */
	@Override
	public Status getDoryokuchi() {
		return new Status(doryoku_h, doryoku_a, doryoku_b, doryoku_c, doryoku_d, doryoku_s);
	}
	
	/**
	 * Mirror of setKotaichi for the effort fields; all six are overwritten on every call.
	 */
	public void setDoryokuchi(Status st) {
		doryoku_h = st.getValue(Status.Name.H);
		doryoku_a = st.getValue(Status.Name.A);
		doryoku_b = st.getValue(Status.Name.B);
		doryoku_c = st.getValue(Status.Name.C);
		doryoku_d = st.getValue(Status.Name.D);
		doryoku_s = st.getValue(Status.Name.S);
	}
	
	/**
	 * Returns a new list on every call holding the set moves in slot order, with null slots
	 * skipped rather than kept as gaps.
	 */
	@Override
	public List<String> getWazaList() {
		List<String> wazaList = new ArrayList<String>();
		
		// Nulls are filtered because the CSV reader gives empty move cells as null; for example
		// waza1 = A, waza2 = null, waza3 = B gives [A, B]. Empty strings are not null and would
		// stay.
		wazaList.addAll(
				Arrays.asList(waza1, waza2, waza3, waza4, waza5, waza6, waza7, waza8, waza9, waza10)
						.stream()
						.filter(name -> name != null)
						.collect(Collectors.toCollection(ArrayList::new)));
		
		return wazaList;
	}
	
	/** 値設定用 */
	public void setWazaList(List<String> list) {
		// Only the first ten entries are used and extras are ignored. Slots past the list's end
		// keep their old values, so a bean holding four moves that is given a two-item list still
		// has waza3 and waza4 set.
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) waza1 = list.get(0);
			if (i == 1) waza2 = list.get(1);
			if (i == 2) waza3 = list.get(2);
			if (i == 3) waza4 = list.get(3);
			if (i == 4) waza5 = list.get(4);
			if (i == 5) waza6 = list.get(5);
			if (i == 6) waza7 = list.get(6);
			if (i == 7) waza8 = list.get(7);
			if (i == 8) waza9 = list.get(8);
			if (i == 9) waza10 = list.get(9);
		}
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public String getKotaiType() {
		return kotaiType;
	}
	
	/**
	 * The per-column getters and setters carry the exact names in the CSV header, which is how the
	 * bean reader and writer find them by reflection; renaming one breaks the mapping of that
	 * column.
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
	 * Single move slots as stored; unlike getWazaList these return null for an empty slot.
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
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setKotaiType(String kotaiType) {
		this.kotaiType = kotaiType;
	}
	
	/**
	 * No range check happens here; bounds are applied only by the cell processors when the CSV
	 * reader calls these setters.
	 */
	public void setKotai_h(int kotai_h) {
		this.kotai_h = kotai_h;
	}
	
	public void setKotai_a(int kotai_a) {
		this.kotai_a = kotai_a;
	}
	
	public void setKotai_b(int kotai_b) {
		this.kotai_b = kotai_b;
	}
	
	public void setKotai_c(int kotai_c) {
		this.kotai_c = kotai_c;
	}
	
	public void setKotai_d(int kotai_d) {
		this.kotai_d = kotai_d;
	}
	
	public void setKotai_s(int kotai_s) {
		this.kotai_s = kotai_s;
	}
	
	public void setDoryoku_h(int doryoku_h) {
		this.doryoku_h = doryoku_h;
	}
	
	public void setDoryoku_a(int doryoku_a) {
		this.doryoku_a = doryoku_a;
	}
	
	public void setDoryoku_b(int doryoku_b) {
		this.doryoku_b = doryoku_b;
	}
	
	public void setDoryoku_c(int doryoku_c) {
		this.doryoku_c = doryoku_c;
	}
	
	public void setDoryoku_d(int doryoku_d) {
		this.doryoku_d = doryoku_d;
	}
	
	public void setDoryoku_s(int doryoku_s) {
		this.doryoku_s = doryoku_s;
	}
	
	public void setSeikaku(String seikaku) {
		this.seikaku = seikaku;
	}
	
	public void setTokusei(String tokusei) {
		this.tokusei = tokusei;
	}
	
	public void setItem(String item) {
		this.item = item;
	}
	
	/**
	 * Setting a slot to null makes getWazaList skip it, shifting later moves forward in that list.
	 */
	public void setWaza1(String waza1) {
		this.waza1 = waza1;
	}
	
	public void setWaza2(String waza2) {
		this.waza2 = waza2;
	}
	
	public void setWaza3(String waza3) {
		this.waza3 = waza3;
	}
	
	public void setWaza4(String waza4) {
		this.waza4 = waza4;
	}
	
	public void setWaza5(String waza5) {
		this.waza5 = waza5;
	}
	
	public void setWaza6(String waza6) {
		this.waza6 = waza6;
	}
	
	public void setWaza7(String waza7) {
		this.waza7 = waza7;
	}
	
	public void setWaza8(String waza8) {
		this.waza8 = waza8;
	}
	
	public void setWaza9(String waza9) {
		this.waza9 = waza9;
	}
	
	public void setWaza10(String waza10) {
		this.waza10 = waza10;
	}
}
