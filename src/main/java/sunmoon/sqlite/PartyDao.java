/*
 * Loads and saves parties of PokemonKotai objects in the local database, using a PARTY row per
 * party and one PARTY_POKEMON row per occupied slot. Party ID 0 holds the current party, and saved
 * parties get a fresh ID from getNewId. The select and insert methods log and rethrow
 * SQLException. The load and save wrappers catch it and turn it into null, false or silence.
 */
package sunmoon.sqlite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import sunmoon.AppLog;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;
import sunmoon.pkmn.data.Status;
import sunmoon.sqlite.entity.PartyKotaiBean;

/**
 * パーティ情報のSQLiteアクセス
 *
 */
public class PartyDao extends SQLite
{
    /** ロガー */
    private static final AppLog LOG = new AppLog(PartyDao.class);

    /**
     * 現在パーティを取得する。
     * 
     * @return パーティ
     */
    public static PokemonParty loadCurrentPartyData()
    {
        // Party ID 0 is the current party, and saveCurrentPartyData writes to the same ID. Because
        // getNewId hands out max(id)+1, saved parties get IDs from 1 upward as long as stored IDs
        // are not negative.
        return loadPartyData(0);
    }

    /**
     * パーティを取得する。
     * 
     * @param partyId パーティID
     * @return パーティ
     */
    public static PokemonParty loadPartyData(int partyId)
    {
        try
        {
            return selectPartyPokemonData(partyId);
        }
        catch (SQLException e)
        {
            // The error has already been logged by selectPartyPokemonData. Callers see null on
            // failure, which differs from the empty party returned when no rows match.
            return null;
        }
    }

    /**
     * パーティのポケモンデータを取得する。
     * 
     * @param partyId パーティID
     * @return パーティ
     * @throws SQLException 取得に失敗した場合
     */
    public static PokemonParty selectPartyPokemonData(int partyId) throws SQLException
    {
        // Rows arrive slot by slot, and each is placed by its own stored kotaiIndex, so a slot
        // with no row stays unset in the new party.
        final String query = "select * from PARTY_POKEMON where partyId = ? order by kotaiIndex;";

        PokemonParty party = new PokemonParty();

        try (
                PreparedStatement stmt = localdataConnection.prepareStatement(query))
        {
            stmt.setInt(1, partyId);

            try (ResultSet rs = stmt.executeQuery())
            {
                while (rs.next())
                {
                    PartyKotaiBean kotaiBean = new PartyKotaiBean(rs);
                    party.set(kotaiBean.getKotaiIndex(), new PokemonKotai(kotaiBean));
                }
            }
        }
        catch (SQLException e)
        {
            LOG.errFormat(e, "パーティのポケモンデータ取得中にSQLエラーが発生しました。 [%s]", partyId);
            // Rethrown after logging so that loadPartyData can turn the failure into null.
            throw e;
        }
        return party;
    }

    /**
     * 現在パーティを保存する。
     * 
     * @param party パーティ
     */
    public static void saveCurrentPartyData(PokemonParty party)
    {
        try
        {
            insertPartyData(0, party);
        }
        catch (SQLException e)
        {
            // The failure was already logged in insertPartyData, and the caller gets no signal of
            // whether the save worked.
            return;
        }
    }

    /**
     * パーティを保存する。
     * 
     * @param party パーティ
     * @return 保存成功した場合 {@code true}
     */
    public static boolean savePartyData(PokemonParty party)
    {
        int id = getNewId();
        // -1 is getNewId's failure marker, and in that case nothing is written.
        if (id == -1)
        {
            return false;
        }
        try
        {
            insertPartyData(id, party);
        }
        catch (SQLException e)
        {
            return false;
        }
        return true;
    }

    /**
     * パーティを保存する。
     * 
     * @param partyId パーティID
     * @param party パーティ
     * @throws SQLException 保存に失敗した場合
     */
    public static void insertPartyData(int partyId, PokemonParty party) throws SQLException
    {
        // In SQLite, replace into deletes any row that conflicts on a unique key before inserting,
        // so re-saving an ID overwrites rather than fails.
        final String partyQuery = "replace into PARTY values (?,?)";
        try (
                PreparedStatement stmt = localdataConnection.prepareStatement(partyQuery))
        {
            stmt.setInt(1, partyId);
            stmt.setString(2, party.getPartyName());

            stmt.execute();
        }
        catch (SQLException se)
        {
            LOG.errFormat(se, "パーティ情報の保存中にSQLエラーが発生しました。 [%s]", partyId);
            throw se;
        }

        // Placeholder layout: 1 party ID, 2 slot index, 3-4 syuzokuId and name, 5-10 the six
        // kotaichi, 11-16 the six doryokuchi, 17-19 seikaku, tokusei and item, 20-29 up to ten
        // waza names.
        final String partyPokemonQuery =
                "replace into PARTY_POKEMON values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

        try (
                PreparedStatement stmt = localdataConnection.prepareStatement(partyPokemonQuery))
        {
            int index;

            // One statement execution per occupied slot of the six. A null slot is skipped, so no
            // row is written for it.
            for (index = 0; index < 6; index++)
            {
                PokemonKotai kotai = null;
                if (party.get(index) != null)
                {
                    kotai = party.get(index);
                }
                else
                {
                    continue;
                }

                stmt.setInt(1, partyId);
                stmt.setInt(2, index);
                stmt.setString(3, kotai.getSyuzokuId());
                stmt.setString(4, kotai.getSyuzokuName());
                for (int i = 0; i < 6; i++)
                {
                    // Status.Name.get(i) fixes which stat lands in column 5+i (and 11+i below), so
                    // the column order depends on that ordering.
                    stmt.setInt(5 + i, kotai.getKotaichi(Status.Name.get(i)));
                }

                for (int i = 0; i < 6; i++)
                {
                    stmt.setInt(11 + i, kotai.getDoryokuchi(Status.Name.get(i)));
                }

                // 性格名
                stmt.setString(17, kotai.getSeikaku().toString());
                // 特性名
                stmt.setString(18, kotai.getTokusei());
                // 持ち物名
                stmt.setString(19, kotai.getItem());
                // ワザ名リスト
                String[] wazaList = kotai.getWazaList();
                // All ten waza columns are always bound. A list of four fills 20-23 and binds null
                // to 24-29, and entries past the tenth are not stored.
                for (int i = 0; i < 10; i++)
                {
                    if (i < wazaList.length)
                    {
                        stmt.setString(20 + i, wazaList[i]);
                    }
                    else
                    {
                        stmt.setString(20 + i, null);
                    }
                }

                stmt.execute();
            }
        }
        catch (SQLException e)
        {
            LOG.errFormat(e, "パーティのポケモン保存中にSQLエラーが発生しました。 [%s]", partyId);
            throw e;
        }
    }

    /**
     * パーティの新IDを取得する。
     * 
     * @return 新ID
     */
    public static int getNewId()
    {
        // An aggregate query always yields one row, so rs.next() is true even for an empty table.
        // max(id) is then SQL NULL, which getInt reads as 0, giving 1.
        final String query = "select max(id) from PARTY";

        try (
                PreparedStatement stmt = localdataConnection.prepareStatement(query))
        {
            try (ResultSet rs = stmt.executeQuery())
            {
                if (rs.next())
                {
                    return rs.getInt(1) + 1;
                }
                else
                {
                    return 1;
                }
            }
        }
        catch (SQLException se)
        {
            LOG.errFormat(se, "パーティIDの取得中にSQLエラーが発生しました。");
            // Returning -1 makes savePartyData stop without writing.
            return -1;
        }
    }
}
