/*
 * Reads move data from the pkmndataConnection database by name, by partial name, by a list of
 * names or by type and category. Each name input first goes through convertWazaName, so an
 * all-ASCII name of letters, digits and hyphens is passed to romaToKana and any other name has its
 * half-width digits made full-width. Single-row lookups and the partial-name search log and
 * rethrow SQLException, while both list lookups log and return whatever they had collected.
 */
package sunmoon.sqlite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sunmoon.AppLog;
import sunmoon.sqlite.entity.WazaBean;

import util.Strings;

public class WazaDao {
	private static final AppLog LOG = new AppLog(WazaDao.class);

	/**
	 * 技ステータスを取得する。
	*
	 * @param name
	  * 技名
	  * @return 技ステータスデータ
	 * @throws SQLException
	*/
	public static WazaBean selectWazaData(String name)
			throws SQLException {
		name = convertWazaName(name);

		String SQL = "select * from waza where name = ?";
		WazaBean waza = null;

		try (PreparedStatement stmt = SQLite.pkmndataConnection.prepareStatement(SQL)) {
			// The converted name passes through toZenkakuSuuji once more before binding, including
			// names that took the romaToKana branch.
			stmt.setString(1, Strings.toZenkakuSuuji(name));

			try (ResultSet rs = stmt.executeQuery()) {
				if (rs.next()) {
					waza = new WazaBean(rs);
				}
			}
		} catch (SQLException e) {
			LOG.errFormat(e, "技データの取得中にSQLエラーが発生しました。 [%s]", name);
			throw e;
		}
		return waza;
	}

	/**
	 * Zワザデータを取得する。
	 *
	 * @param name
	  * 技名
	  * @param item
	  * 所持道具
	  * @return 技ステータスデータ
	 * @throws SQLException
	*/
	public static WazaBean selectZWazaData(String name, String item)
			throws SQLException {
		name = convertWazaName(name);
		// Within the parentheses AND binds tighter than OR, so a zWaza row matches either as the
		// item-specific move whose base is this move, or as the generic move of the same type with
		// no item; a zSpecialPower of -1 means the base move's zPower is used, and the descending
		// sort puts rows with their own power before -1 rows.
		String SQL = "select "
				+ "z.zName name, "
				+ "w.type, "
				+ "w.category, "
				+ "case "
				+ "  when z.zSpecialPower != -1 then z.zSpecialPower "
				+ "  else w.zPower "
				+ "end power, "
				+ "w.hit, "
				+ " w.pp, "
				+ " w.touch, "
				+ "1 as zWazaFlg, "
				+ "w.doubleFlg "
				+ "from "
				+ "  waza w, "
				+ "  zWaza z "
				+ "where "
				+ "    w.name = ? and "
				+ "(z.zItem = ? and "
				+ "w.name = z.baseWazaName "
				+ "or "
				+ "w.type = z.baseWazatype and "
				+ "z.zItem is null) "
				+ "order by "
				+ "z.zSpecialPower desc";
		WazaBean waza = null;

		try (PreparedStatement stmt = SQLite.pkmndataConnection.prepareStatement(SQL)) {
			stmt.setString(1, name);
			// With a null item, z.zItem = ? is never true in SQL, so only the generic type-based
			// rows can match.
			stmt.setString(2, item);

			try (ResultSet rs = stmt.executeQuery()) {
				// Only the first row is read, so the highest zSpecialPower wins; for example, a
				// row with 180 is chosen over a generic row with -1.
				if (rs.next()) {
					waza = new WazaBean(rs);
				}
			}
		} catch (SQLException e) {
			LOG.errFormat(e, "Ｚ技データの取得中にSQLエラーが発生しました。  [%s:%s]", name, item);
			throw e;
		}
		return waza;
	}

	/**
	 * 技名から技マスタを取得する。
	 *
	  * @param name
	  * 技名（必須）
	  * @return 技マスタ一覧
	 * @throws SQLException
	*/
	public static List<WazaBean> selectWazaNameList(String name) throws SQLException {
		name = convertWazaName(name);

		List<WazaBean> list = new ArrayList<>(0);
		String[] columns = { "name", "nameKana" };
		// Puts % around every character, so "たいあ" becomes "%た%い%あ%" and matches any name holding
		// those characters in that order; an empty name gives "%", which matches every row.
		StringBuilder sb = new StringBuilder("%");
		for (char c : name.toCharArray()) {
			sb.append(c).append('%');
		}
		String nameRegex = sb.toString();

		for (String column : columns) {
			String SQL = "select * from waza where " + column + " like ?";

			try (PreparedStatement stmt = SQLite.pkmndataConnection.prepareStatement(SQL)) {
				stmt.setString(1, nameRegex);

				try (ResultSet rs = stmt.executeQuery()) {
					while (rs.next()) {
						list.add(new WazaBean(rs));
					}
					// The nameKana column is searched only when the name column gave no rows.
					if (!list.isEmpty()) {
						return list;
					}
				}
			} catch (SQLException e) {
				LOG.errFormat(e, "技名の取得中にSQLエラーが発生しました。  [%s]", name);
				throw e;
			}
		}
		return list;
	}

	/**
	 * 技データを取得する。
	 *
	  * @param wazaArray
	  * 技名（必須）
	  * @return 技マスタ一覧
	*/
	public static List<WazaBean> selectWazaEntityList(String[] wazaArray) {
		// An empty array yields null, not an empty list.
		if (wazaArray.length == 0) {
			return null;
		}
		StringBuilder inValues = new StringBuilder("?");
		for (int i = 1; i < wazaArray.length; i++) {
			inValues.append(",?");
		}
		// For three names this builds "case name when ? then 0 when ? then 1 when ? then 2 else
		// 999 end", which sorts the rows into the order of the input array.
		StringBuilder caseValue = new StringBuilder("case name");
		for (int i = 0; i < wazaArray.length; i++) {
			caseValue.append(" when ? then ").append(i);
		}
		caseValue.append(" else 999 end");
		String SQL = "select * from waza where name in ("
				+ inValues.toString()
				+ ") order by "
				+ caseValue.toString();

		List<WazaBean> list = new ArrayList<>();

		try (PreparedStatement stmt = SQLite.pkmndataConnection.prepareStatement(SQL)) {
			for (int i = 0; i < wazaArray.length; i++) {
				String name = convertWazaName(wazaArray[i]);
				stmt.setString(i + 1, name);
				// Each name fills two placeholders: position i+1 in the IN list and position i+1+n
				// in the CASE, where n is the array length; for n = 3, name 0 binds at 1 and 4.
				stmt.setString(i + wazaArray.length + 1, name);
			}

			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					list.add(new WazaBean(rs));
				}
			}
		} catch (SQLException e) {
			// The error is only logged, so the caller gets the rows read so far, or an empty list.
			LOG.errFormat(e, "技データの検索中にSQLエラーが発生しました。[%s]", Arrays.toString(wazaArray));
		}

		return list;
	}

	/**
	 * タイプ、分類から技マスタを取得する。
	 *
	 * @param typeList
	  * タイプ（必須）
	 * @param category
	  * 分類（必須）
	  * @return 技マスタ一覧
	*/
	public static List<WazaBean> selectWazaEntityList(List<String> typeList, String category) {
		String SQL = "select * from waza "
				+ "where "
				+ "(type = ? or type = ?) and category = ? "
				+ "and major = 1 and zWazaFlg = 0 "
				+ "order by type, power desc";

		List<WazaBean> list = new ArrayList<>();

		try (PreparedStatement stmt = SQLite.pkmndataConnection.prepareStatement(SQL)) {
			// An empty typeList throws from get(0) before the query runs.
			stmt.setString(1, typeList.get(0));
			// With one type the second placeholder is null, and type = null never matches, so only
			// the first type is returned.
			stmt.setString(2, typeList.size() > 1 ? typeList.get(1) : null);
			stmt.setString(3, category);

			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					list.add(new WazaBean(rs));
				}
			}
		} catch (SQLException e) {
			LOG.errFormat(e, "技データの検索中にSQLエラーが発生しました。  [%s:%s]", typeList.toString(), category);
		}

		return list;
	}

	private static String convertWazaName(String name) {
		if (name.matches("[a-zA-Z0-9-]+")) {
			return Strings.romaToKana(name);
		} else {
			// 半角数字を全角数字に変換する。
			return Strings.toZenkakuSuuji(name);
		}
	}
}
