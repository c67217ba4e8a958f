/*
 * Stores and reads battle records in the local database: one HISTORY row per battle plus up to
 * twelve HISTORY_POKEMON rows, six per side, linked by the battle timestamp. Saving writes the
 * battle row first and then each side's non-null slots. Loading reads a party's battles and
 * regroups their pokemon rows into own and opposing lists by the player column. A third query
 * aggregates opposing pokemon across a party's battles.
 */
package sunmoon.sqlite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sunmoon.AppLog;
import sunmoon.sqlite.entity.HistoryBean;
import sunmoon.sqlite.entity.HistoryKpBean;
import sunmoon.sqlite.entity.HistoryPokemonBean;

public class HistoryDao extends SQLite {

	private static final AppLog LOG = new AppLog(HistoryDao.class);

	public static void insertHistoryData(HistoryBean data) throws SQLException {
		// Replace into overwrites an existing row whose key conflicts, so saving the same battle
		// again updates it instead of failing.
		final String SQL1 = "replace into HISTORY values (?,?,?,?,?);";
		final String SQL2 = "replace into HISTORY_POKEMON values (?,?,?,?,?,?,?);";

		try (PreparedStatement stmt1 = localdataConnection.prepareStatement(SQL1)) {
			stmt1.setLong(1, data.getTimestamp());
			stmt1.setInt(2, data.getIsWin());
			stmt1.setInt(3, data.getRate());
			stmt1.setString(4, data.getPartyId());
			stmt1.setString(5, data.getMemo());
			stmt1.execute();

			// Own side uses slot indexes 0 to 5 and skips empty slots, so a party of four leaves
			// four rows.
			for (int i = 0; i < 6; i++) {
				final HistoryPokemonBean pkmn = data.getMyPokemon(i);
				if (pkmn != null) {
					try (PreparedStatement stmt2 = localdataConnection.prepareStatement(SQL2)) {
						stmt2.setLong(1, data.getTimestamp());
						stmt2.setInt(2, pkmn.getPlayer());
						stmt2.setInt(3, pkmn.getNo());
						stmt2.setString(4, pkmn.getId());
						stmt2.setString(5, pkmn.getName());
						stmt2.setInt(6, pkmn.getOrders());
						stmt2.setString(7, pkmn.getItem());
						stmt2.execute();
					}
				}
			}
			// Opposing side is written with the same statement and columns; the two sides are told
			// apart only by the player value each bean carries.
			for (int i = 0; i < 6; i++) {
				final HistoryPokemonBean pkmn = data.getOpPokemon(i);
				if (pkmn != null) {
					try (PreparedStatement stmt2 = localdataConnection.prepareStatement(SQL2)) {
						stmt2.setLong(1, data.getTimestamp());
						stmt2.setInt(2, pkmn.getPlayer());
						stmt2.setInt(3, pkmn.getNo());
						stmt2.setString(4, pkmn.getId());
						stmt2.setString(5, pkmn.getName());
						stmt2.setInt(6, pkmn.getOrders());
						stmt2.setString(7, pkmn.getItem());
						stmt2.execute();
					}
				}
			}
		} catch (SQLException e) {
			LOG.errFormat(e, "戦績データ保存中にSQLエラーが発生しました。");
			throw e;
		}
	}

	public static List<HistoryBean> selectHistoryData(String partyId) throws SQLException {
		final String SQL1 = "select * from HISTORY where partyId = ?;";
		final String SQL2 = "select * from HISTORY_POKEMON where timestamp = ?;";
		List<HistoryBean> list = new ArrayList<HistoryBean>();

		try (PreparedStatement stmt1 = localdataConnection.prepareStatement(SQL1)) {
			stmt1.setString(1, partyId);
			try (ResultSet rs1 = stmt1.executeQuery();) {

				while (rs1.next()) {
					final HistoryBean hr = new HistoryBean();
					hr.initField(rs1);

					try (PreparedStatement stmt2 = localdataConnection.prepareStatement(SQL2)) {
						// Fetches the pokemon rows saved under this battle's timestamp.
						stmt2.setInt(1, hr.getTimestamp());
						try (ResultSet rs2 = stmt2.executeQuery();) {
							while (rs2.next()) {
								final HistoryPokemonBean pkmn = new HistoryPokemonBean();
								pkmn.initField(rs2);
								// Player 0 is the own side; any other value is filed as an
								// opponent.
								if (pkmn.getPlayer() == 0) {
									hr.addMyPokemon(pkmn);
								} else {
									hr.addOpPokemon(pkmn);
								}
							}
						}
					}
					list.add(hr);

				}
			}
		} catch (SQLException e) {
			LOG.errFormat(e, "戦績データ取得中にSQLエラーが発生しました。");
			throw e;
		}
		return list;
	}

	/**
	 * 相手ポケモンごとのKP集計データを取得する。
	 */
	public static List<HistoryKpBean> selectHistoryKpData(String partyId) throws SQLException {
		// Count of (condition or null) counts only rows where the condition holds, because a false
		// condition gives null, which count skips. Example: an opponent seen in 3 of the party's
		// battles, with orders nonzero in 2 and equal to 1 in 1, and 2 wins of which 1 had it
		// chosen, gives kp 3, orders 2, firsts 1, wins 2, orderwins 1.
		final String SQL = "select hp.id id, count(hp.name) kp, count(hp.orders != 0 or null) orders, count(hp.orders == 1 or null) firsts, count(h.isWin == 1 or null) wins, count((h.isWin == 1 and hp.orders != 0) or null) orderwins from history h,history_pokemon hp where h.timestamp = hp.timestamp and hp.player = 1 and h.partyid = ? group by hp.name order by kp desc, orders desc, id";
		List<HistoryKpBean> list = new ArrayList<HistoryKpBean>();

		try (PreparedStatement stmt = localdataConnection.prepareStatement(SQL)) {
			stmt.setString(1, partyId);
			try (ResultSet rs = stmt.executeQuery();) {

				while (rs.next()) {
					final HistoryKpBean kp = new HistoryKpBean();
					kp.initField(rs);
					list.add(kp);
				}
			}
		} catch (SQLException e) {
			LOG.errFormat(e, "KPデータ取得中にSQLエラーが発生しました。");
			throw e;
		}
		return list;
	}

}
