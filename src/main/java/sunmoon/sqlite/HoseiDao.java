/*
 * Looks up damage modifier rows from the HOSEI table of the pokemon database. Every filter column
 * in a row either equals the current battle value or is null, so a null column acts as a wildcard
 * and one lookup returns every modifier that applies. Two further queries list the moves and
 * abilities that appear in conditional rows. Condition names the condition categories and maps a
 * stored string back to a constant.
 */
package sunmoon.sqlite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sunmoon.AppLog;
import sunmoon.pkmn.IPokemonKotai;
import sunmoon.pkmn.dmcalc.DmgCalcWaza;
import sunmoon.sqlite.entity.HoseiBean;

public class HoseiDao extends SQLite {

	public static enum Condition {
		技効果, 攻撃特性, 防御特性, 抜群, 今一つ;

		/**
		 * Returns null instead of throwing when the text names no constant.
		 */
		public static Condition get(String cond) {
			try {
				return valueOf(cond);
			} catch (IllegalArgumentException e) {
				// 該当なし
			}
			return null;
		}
	}

	private static final AppLog LOG = new AppLog(HoseiDao.class);

	/**
	 * 補正データを返す。
	 */
	public static List<HoseiBean> selectHoseiData(String atkType, IPokemonKotai atkPkmn, IPokemonKotai defPkmn, DmgCalcWaza waza, String weather, String field) throws SQLException {

		List<HoseiBean> list = new ArrayList<HoseiBean>(0);
		// A null argument never equals anything in SQL, so for example a holder without an item
		// matches only rows whose atkPkmnItem is null.
		final String SQL = "select * from HOSEI "
				+ "where type like ? "
				+ "and (atkPkmnName = ? or atkPkmnName is null) "
				+ "and (atkPkmnTokusei = ? or atkPkmnTokusei is null) "
				+ "and (defPkmnTokusei = ? or defPkmnTokusei is null) "
				+ "and (atkPkmnItem = ? or atkPkmnItem is null) "
				+ "and (defPkmnItem = ? or defPkmnItem is null) "
				+ "and (wazaName = ? or wazaName is null) "
				+ "and (wazaCategory = ? or wazaCategory is null) "
				+ "and (wazaType = ? or wazaType is null) "
				+ "and (wazaTouch = ? or wazaTouch is not 1) "
				+ "and (weather = ? or weather is null) "
				+ "and (field = ? or field is null)";

		try (PreparedStatement stmt = pkmndataConnection.prepareStatement(SQL);) {
			stmt.setString(1, "%" + atkType + "%"); // 部分一致
			stmt.setString(2, atkPkmn.getName());
			stmt.setString(3, atkPkmn.getTokusei());
			stmt.setString(4, defPkmn.getTokusei());
			stmt.setString(5, atkPkmn.getItem());
			stmt.setString(6, defPkmn.getItem());
			stmt.setString(7, waza.getName());
			stmt.setString(8, waza.getCategory());
			stmt.setString(9, waza.getResultWazaType());
			// Rows with wazaTouch 1 apply only to contact moves, while rows with any other value,
			// null included, pass either way. A non-contact move binds false, stored as 0, so it
			// excludes the wazaTouch 1 rows.
			stmt.setBoolean(10, waza.isTouch());
			stmt.setString(11, weather);
			stmt.setString(12, field);

			try (ResultSet rs = stmt.executeQuery();) {

				while (rs.next()) {
					list.add(new HoseiBean(rs));
				}
			}
		} catch (SQLException e) {
			LOG.errFormat(e, "補正データ取得中にSQLエラーが発生しました。 [%s:%s:%s:%s]", atkType, atkPkmn.getName(), defPkmn.getName(), waza.getName());
			throw e;
		}
		return list;
	}

	/**
	 * 条件発動技を取得する。
	 */
	public static List<String> selectHasCondWazaList() throws SQLException {

		List<String> list = new ArrayList<String>(0);
		// Rows are not made distinct, so a move listed on several rows appears more than once.
		final String SQL = "select wazaName from HOSEI where wazaName is not null and condition = '技効果'";

		try (PreparedStatement stmt = pkmndataConnection.prepareStatement(SQL);) {
			try (ResultSet rs = stmt.executeQuery();) {

				while (rs.next()) {
					list.add(rs.getString("wazaName"));
				}
			}
		} catch (SQLException e) {
			LOG.err("条件発動技のデータ取得中にSQLエラーが発生しました。", e);
			throw e;
		}
		return list;
	}

	/**
	 * 条件発動特性を取得する。
	 */
	public static List<String> selectHasCondTokuseiList() throws SQLException {

		List<String> list = new ArrayList<String>(0);
		// The like pattern matches both 攻撃特性 and 防御特性 conditions.
		final String SQL = "select atkPkmnTokusei, defPkmnTokusei from HOSEI where (atkPkmnTokusei is not null or defPkmnTokusei is not null) and condition like '%特性%'";

		try (PreparedStatement stmt = pkmndataConnection.prepareStatement(SQL);) {
			try (ResultSet rs = stmt.executeQuery();) {

				while (rs.next()) {
					// When a row names both abilities, only the attacking one is added.
					if (rs.getString("atkPkmnTokusei") != null) {
						list.add(rs.getString("atkPkmnTokusei"));
					} else {
						list.add(rs.getString("defPkmnTokusei"));
					}
				}
			}
		} catch (SQLException e) {
			LOG.err("条件発動特性のデータ取得中にSQLエラーが発生しました", e);
			throw e;
		}
		return list;
	}
}
