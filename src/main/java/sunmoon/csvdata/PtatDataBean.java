/*
 * Wraps one parsed CSV row as an IKotaiBean and reads each property from a fixed column of the
 * row. Columns 3–8 and 9–14 become two Status objects, and columns 15–17 are returned as strings.
 * Columns 20–23 hold moves, and column 37 holds a type name that is used only to tag one of those
 * move names.
 */
package sunmoon.csvdata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sunmoon.pkmn.data.Status;

/**
 * Extends ArrayList, so callers can still read raw columns by index; each getter throws
 * IndexOutOfBoundsException when the row is shorter than the column it reads.
 */
public class PtatDataBean extends ArrayList<String> implements IKotaiBean {

	public PtatDataBean(List<String> list) {
		super();
		this.addAll(list);
	}

	@Override
	public String getName() {
		// Keeps the text before the first slash of column 0: "A/B" gives "A", and a value with no
		// slash is returned whole.
		return this.get(0).split("/")[0];
	}

	@Override
	public String getKotaiType() {
		return getNickName();
	}

	public String getNickName() {
		return this.get(1);
	}

	@Override
	public Status getKotaichi() {
		return new Status(
				getInt(3),
				getInt(4),
				getInt(5),
				getInt(6),
				getInt(7),
				getInt(8)
				);
	}

	@Override
	public Status getDoryokuchi() {
		return new Status(
				getInt(9),
				getInt(10),
				getInt(11),
				getInt(12),
				getInt(13),
				getInt(14));
	}
	@Override
	public String getSeikaku() {
		return this.get(15);
	}

	@Override
	public String getTokusei() {
		return this.get(16);
	}

	@Override
	public String getItem() {
		return this.get(17);
	}

	@Override
	public List<String> getWazaList() {
		try {
			// Column 37 is looked up among the 16 keys of TYPE_MAP; any other value yields null,
			// and the move names then pass through unchanged.
			String hidenType = TYPE_MAP.get(this.get(37));

			if(hidenType == null) {
				// タイプが判別できない場合は技名をそのまま返す
				return Arrays.asList(this.get(20), this.get(21), this.get(22), this.get(23));
			}else {
				List<String> wazaList = new ArrayList<>();
				for (int idx = 20; idx <= 23; idx++) {
					String waza = this.get(idx);
					// Example: if column 37 is "みず" and column 22 is "めざめるパワー", the third entry
					// becomes "めざめるパワー水" and the other moves are untouched.
					if(waza.equals("めざめるパワー")) {
						// めざめるパワーの場合は、タイプ表記付で返す
						waza += hidenType;
					}
					wazaList.add(waza);
				}
				return wazaList;
			}

		} catch (Exception e) {
			return Arrays.asList(this.get(20), this.get(21), this.get(22), this.get(23));
		}
	}

	private int getInt(int index) {
		// A non-numeric cell throws NumberFormatException, which both Status getters pass on to
		// their caller.
		return Integer.parseInt(this.get(index));
	}

	@SuppressWarnings("serial")
	private static final Map<String, String> TYPE_MAP = new HashMap<String, String>() {
		{
			put("ほのお", "炎");
			put("みず", "水");
			put("でんき", "電");
			put("くさ", "草");
			put("こおり", "氷");
			put("かくとう", "格");
			put("どく", "毒");
			put("じめん", "地");
			put("ひこう", "飛");
			put("エスパー", "超");
			put("むし", "虫");
			put("いわ", "岩");
			put("ゴースト", "霊");
			put("ドラゴン", "竜");
			put("あく", "悪");
			put("はがね", "鋼");
		}
	};
}
