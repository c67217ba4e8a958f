/*
 * Holds lookup tables loaded once when the class is first used (type effectiveness, moves and
 * abilities with conditional effects, items, and move rank data) plus fixed weight tables, and
 * answers static queries against them. A failed database load is logged and leaves its list empty,
 * so the queries fall back to multiplier 1, false, null or an empty result. getChangedWazaPower
 * derives variable move power from weight, speed and ranks, using getRankedPower for speed.
 */
package sunmoon.pkmn.data;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sunmoon.AppLog;
import sunmoon.pkmn.IPokemonKotai;
import sunmoon.pkmn.dmcalc.DmgCalcWaza;
import sunmoon.sqlite.HoseiDao;
import sunmoon.sqlite.SQLite;
import sunmoon.sqlite.entity.ItemBean;
import sunmoon.sqlite.entity.TYPE_AISYOU;
import sunmoon.sqlite.entity.WAZA_RANK;

import util.Strings;

/**
 * 相性っぽい自動計算要素を網羅するクラス。
 *
 */
public class CommonData {
	/**
	 * ログクラス
	 */
	private static final AppLog LOG = new AppLog(CommonData.class);

	/** タイプ相性リスト */
	private static final List<TYPE_AISYOU> TYPE_AISYOU_LIST = new ArrayList<TYPE_AISYOU>() {
		{
			// Static fields initialize in declaration order, so LOG must stay above these lists
			// for the catch blocks to use it.
			try {
				addAll(SQLite.selectTypeAisyouList());
			} catch (SQLException e) {
				LOG.err("性格補正マップの作成に失敗しました。", e);
			}
		}
	};
	/** 条件発動のある技リスト */
	private static final List<String> HAS_COND_WAZA_LIST = new ArrayList<String>() {
		{
			try {
				addAll(HoseiDao.selectHasCondWazaList());
			} catch (SQLException e) {
				LOG.err("条件発動のある技リストの作成に失敗しました。", e);
			}
		}
	};
	/** 条件発動のある特性リスト */
	private static final List<String> HAS_COND_TOKUSEI_LIST = new ArrayList<String>() {
		{
			try {
				addAll(HoseiDao.selectHasCondTokuseiList());
			} catch (SQLException e) {
				LOG.err("条件発動のある特性リストの作成に失敗しました。", e);
			}
		}
	};
	/** けたぐり */
	private static final List<double[]> KETAGURI_LIST = new ArrayList<double[]>() {
		{
			// Rows are {weight limit, power}, checked in ascending order; the first limit the
			// defender's weight is below wins.
			add(new double[] { 10, 20 });
			add(new double[] { 25, 40 });
			add(new double[] { 50, 60 });
			add(new double[] { 100, 80 });
			add(new double[] { 200, 100 });

		}
	};
	/** ヘビーボンバー */
	private static final List<double[]> HEAVYBOMBER_LIST = new ArrayList<double[]>() {
		{
			// Rows are {weight ratio, power}, checked from the largest ratio down, so the first
			// ratio reached wins.
			add(new double[] { 5, 120 });
			add(new double[] { 4, 100 });
			add(new double[] { 3, 80 });
			add(new double[] { 2, 60 });

		}
	};
	/** 持ち物リスト */
	private static final List<ItemBean> ITEM_LIST = new ArrayList<ItemBean>() {
		{
			try {
				addAll(SQLite.selectItemList());
			} catch (SQLException e) {
				LOG.err("持ち物リストの作成に失敗しました。", e);
			}
		}
	};
	/** 技ランク */
	private static final List<WAZA_RANK> WAZA_RANK_LIST = new ArrayList<WAZA_RANK>() {
		{
			try {
				addAll(SQLite.selectWazaRankList());
			} catch (SQLException e) {
				LOG.err("変化技ランク変動値リストの作成に失敗しました。", e);
			}
		}
	};

	/**
	 * 種族ベースの技・タイプ相性データの相性倍率を取得します。
	 *
	 * @param at_type
	 *            攻撃技のタイプ
	 * @param df_type
	 *            防御側のタイプ
	 * @return 当該の相性倍率。相当するデータが無い場合は 1
	 */
	public static double getTypeAisyou(String at_type, String df_type) {
		// Linear scan where the first row matching both types decides; a pair with no row counts
		// as neutral.
		for (TYPE_AISYOU aisyou : TYPE_AISYOU_LIST) {
			if (aisyou.getAtkType().equals(at_type) && aisyou.getDefType().equals(df_type)) {
				return aisyou.getValue();
			}
		}
		return 1;
	}

	/**
	 * 当該の技が「条件発動のある技リスト」に登録されているかを判定します。
	 *
	 * @param name
	 *            判定対象の技名
	 * @return 登録されていれば true を返す
	 */
	public static boolean hasCondWaza(String name) {
		return HAS_COND_WAZA_LIST.contains(name);
	}

	/**
	 * 当該の特性が「条件発動のある特性リスト」に登録されているかを判定します。
	 *
	 * @param name
	 *            判定対象の特性名
	 * @return 登録されていれば true を返す
	 */
	public static boolean hasCondTokusei(String name) {
		return HAS_COND_TOKUSEI_LIST.contains(name);
	}

	/**
	 * 技威力が変動するタイプの技に対して補正を行います。
	 *
	 * @param attaker
	 *            攻撃側のポケモン
	 * @param defender
	 *            防御側のポケモン
	 * @param waza
	 *            威力を取得する技
	 * @return 変動後の威力
	 */
	public static double getChangedWazaPower(IPokemonKotai attaker, IPokemonKotai defender, DmgCalcWaza waza) {
		double power;

		switch (waza.getName()) {
		case "けたぐり":
		case "くさむすび":
			// Example: a defender weighing 30 is not below 10 or 25 but is below 50, giving 60; a
			// weight of 200 or more falls through to 120.
			for (double[] values : KETAGURI_LIST) {
				if (defender.getWeight() < values[0]) {
					return values[1];
				}
			}
			return 120;

		case "ヘビーボンバー":
			// Example: attacker 100 and defender 30 give a ratio of about 3.33, which fails 5 and
			// 4 and meets 3, giving 80; a ratio below 2 gives 40.
			double weightRate = attaker.getWeight() / defender.getWeight();
			for (double[] values : HEAVYBOMBER_LIST) {
				if (weightRate >= values[0]) {
					return values[1];
				}
			}
			return 40;

		case "ジャイロボール":
			// Both speeds include rank changes. Example: defender 100 and attacker 50 give
			// floor(2500 / 50) + 1 = 51, and the result is capped at 150.
			double defS = getRankedPower(defender.getS(), defender.getRank(Status.Name.S));
			double atkS = getRankedPower(attaker.getS(), attaker.getRank(Status.Name.S));
			power = Math.floor((25 * defS) / atkS) + 1;
			return power >= 150 ? 150 : power;
		case "アシストパワー":
			int rankTotal = 0;
			// Only raised ranks count. Example: ranks +2, +1 and -1 total 3, giving 20 + 60 = 80.
			for (int i : attaker.getRank().getValues()) {
				if (i > 0) {
					rankTotal += i;
				}
			}
			return 20 + (20 * rankTotal);
		}
		return waza.getPower();
	}

	/**
	 * ランク値から補正後の値を算出します。
	 *
	 * @param power
	 *            補正前の値
	 * @param rank
	 *            ランク
	 * @return 補正後の値
	 */
	public static double getRankedPower(double power, int rank) {
		// A positive rank multiplies by (2 + rank) / 2 and a negative one by 2 / (2 - rank),
		// flooring the result. Example: 100 at +2 becomes 200, and 200 at -1 becomes 66; rank 0
		// leaves the value unchanged.
		if (rank > 0) {
			power = Math.floor((power * (2 + rank)) / 2);
		}
		if (rank < 0) {
			power = Math.floor((power * 2) / (2 - rank));
		}
		return power;
	}

	/**
	 * メガポケモンの現在のメガストーン名を取得します。取得できない場合は null。
	 *
	 * @param pokemonName
	 *            ポケモン名
	 * @return メガストーン名
	 */
	public static String getMegaStoneName(String pokemonName) {
		// pokemonName needs at least three characters, since its first three form the pattern
		// prefix. Item names pass through Strings.ToKatakana only for matching; the unconverted
		// name of the first match in list order is returned.
		String regex = pokemonName.substring(0, 3) + ".*ナイト.*";
		Pattern p = Pattern.compile(regex);
		for (ItemBean i : ITEM_LIST) {
			Matcher m = p.matcher(Strings.ToKatakana(i.getName()));
			if (m.find()) {
				return i.getName();
			}
		}
		return null;
	}

	/**
	 * 持ち物リストを取得します。
	 *
	 * @return 持ち物リスト
	 */
	public static List<ItemBean> getItemBeanList() {
		// Returns the shared list itself, not a copy.
		return ITEM_LIST;
	}

	/**
	 * 持ち物リストを取得します。
	 *
	 * @param category
	 *            カテゴリ
	 * @return カテゴリ毎の持ち物リスト
	 */
	public static List<ItemBean> getItemBeanList(ItemBean.Category category) {
		List<ItemBean> list = new ArrayList<>();
		for (ItemBean item : ITEM_LIST) {
			if (item.getCategory() == category) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * 持ち物名称リストを取得します。
	 *
	 * @return 持ち物名称リスト
	 */
	public static String[] getItemNameList() {
		List<String> list = new ArrayList<>();
		// 持ち物なしは固定追加
		list.add("(持ち物なし)");
		for (ItemBean i : ITEM_LIST) {
			list.add(i.getName());
		}
		return list.toArray(new String[0]);
	}

	/**
	 * 技リストから当該の技ランクデータを取り出します。
	 *
	 * @param wazaName
	 *            技名
	 * @return 当該の技ランクデータ、当該データがなければ null
	 */
	public static WAZA_RANK getWazaRank(String wazaName) {
		// The first entry with an equal name wins.
		for (WAZA_RANK r : WAZA_RANK_LIST) {
			if (r.getName().equals(wazaName)) {
				return r;
			}
		}
		return null;
	}
}
