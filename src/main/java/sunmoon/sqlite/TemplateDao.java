/*
 * Looks up and replaces the stat and move templates held in the TMPL_STATS and TMPL_WAZA tables,
 * using the static tmpldataConnection inherited from SQLite. The two select methods bind the name
 * as the only parameter and read at most the first matching row. The two import methods first
 * delete every row of their table and then insert one row per list element with a single reused
 * prepared statement, so an import replaces the table's contents instead of merging into them.
 */
package sunmoon.sqlite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sunmoon.AppLog;
import sunmoon.sqlite.entity.TMPL_STATS;
import sunmoon.sqlite.entity.TMPL_WAZA;

public class TemplateDao extends SQLite {
	private static final AppLog LOG = new AppLog(TemplateDao.class);

	/**
	 * 努力値テンプレートデータを取得する。
	 *
	  * @return 努力値テンプレートデータ一覧
	*/
	public static List<TMPL_STATS> selectStatsTemplate(String name) {
		String SQL = "select * from TMPL_STATS where name = ?";
		List<TMPL_STATS> list = new ArrayList<TMPL_STATS>();

		try (PreparedStatement stmt = tmpldataConnection.prepareStatement(SQL)) {
			stmt.setString(1, name);
			try (ResultSet rs = stmt.executeQuery()) {
				// Only the first matching row is read, so the list holds zero or one template even
				// when several rows share the name.
				if (rs.next()) {
					list.add(new TMPL_STATS(rs));
				}
			}
		} catch (SQLException e) {
			LOG.errFormat(e, "テンプレート取得中にSQLエラーが発生しました。 [%s]", name);
			// An SQL failure is logged and turned into an empty list, so callers cannot tell it
			// apart from an unknown name; selectWazaTemplate rethrows instead.
			return new ArrayList<TMPL_STATS>();
		}
		return list;
	}

	/**
	 * 技テンプレートデータを取得する。
	 *
	  * @return 技テンプレートデータ
	*/
	public static TMPL_WAZA selectWazaTemplate(String name)
			throws SQLException {
		String SQL = "select * from TMPL_WAZA where name = ?";
		// Stays null when no row matches, and that null is what the caller receives.
		TMPL_WAZA tmpl = null;

		try (PreparedStatement stmt = tmpldataConnection.prepareStatement(SQL)) {
			stmt.setString(1, name);
			try (ResultSet rs = stmt.executeQuery()) {
				if (rs.next()) {
					tmpl = new TMPL_WAZA(rs);
				}
			}
		} catch (SQLException e) {
			LOG.errFormat(e, "テンプレート取得中にSQLエラーが発生しました。 [%s]", name);
			throw e;
		}
		return tmpl;
	}


	/**
	 * 努力値テンプレートデータをインポートする。
	* @return true：成功
	 */
	public static boolean inportStatsTemplate(List<TMPL_STATS> list)
			throws SQLException {
		String deleteSQL = "delete from TMPL_STATS";
		// The delete runs before any insert, so an empty list leaves the table empty and still
		// returns true.
		try (PreparedStatement deleteStmt = tmpldataConnection.prepareStatement(deleteSQL)) {
			deleteStmt.executeUpdate();
		}
		// No column list is given, so the nine values must follow the table's column order: name,
		// description, seikaku, then the six integers H, A, B, C, D, S.
		String insertSQL = "insert into TMPL_STATS values(?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = tmpldataConnection.prepareStatement(insertSQL)) {
			for (TMPL_STATS tmpl : list){
				stmt.setString(1, tmpl.getName());
				stmt.setString(2, tmpl.getDescription());
				stmt.setString(3, tmpl.getSeikaku());
				stmt.setInt(4, tmpl.getH());
				stmt.setInt(5, tmpl.getA());
				stmt.setInt(6, tmpl.getB());
				stmt.setInt(7, tmpl.getC());
				stmt.setInt(8, tmpl.getD());
				stmt.setInt(9, tmpl.getS());
				stmt.executeUpdate();
			}
			// True is the only value returned; every failure leaves through the rethrown
			// SQLException.
			return true;
		} catch (SQLException e) {
			LOG.errFormat(e, "努力値テンプレートのインポート中にSQLエラーが発生しました。");
			throw e;
		}
	}

	/**
	 * 技テンプレートデータをインポートする。
	* @return true：成功
	 */
	public static boolean inportWazaTemplate(List<TMPL_WAZA> list)
			throws SQLException {
		String deleteSQL = "delete from TMPL_WAZA";
		try (PreparedStatement deleteStmt = tmpldataConnection.prepareStatement(deleteSQL)) {
			deleteStmt.executeUpdate();
		}
		// Twelve positional values in table column order: name, description, then the ten move
		// slots Waza1 to Waza10.
		String insertSQL = "insert into TMPL_WAZA values(?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = tmpldataConnection.prepareStatement(insertSQL)) {
			for (TMPL_WAZA tmpl : list){
				stmt.setString(1, tmpl.getName());
				stmt.setString(2, tmpl.getDescription());
				stmt.setString(3, tmpl.getWaza1());
				stmt.setString(4, tmpl.getWaza2());
				stmt.setString(5, tmpl.getWaza3());
				stmt.setString(6, tmpl.getWaza4());
				stmt.setString(7, tmpl.getWaza5());
				stmt.setString(8, tmpl.getWaza6());
				stmt.setString(9, tmpl.getWaza7());
				stmt.setString(10, tmpl.getWaza8());
				stmt.setString(11, tmpl.getWaza9());
				stmt.setString(12, tmpl.getWaza10());
				stmt.executeUpdate();
			}
			return true;
		} catch (SQLException e) {
			LOG.errFormat(e, "技テンプレートのインポート中にSQLエラーが発生しました。");
			throw e;
		}
	}
}
