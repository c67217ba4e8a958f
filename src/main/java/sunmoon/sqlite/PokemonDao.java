/*
 * Looks up pokemon master data in the pokemon database: one entry by exact name, a candidate list
 * by partial name, and PGL data by name. Name inputs to the first two lookups pass through
 * Strings.toZenkakuSuuji before binding. SQL errors are logged with the failing name or query and
 * rethrown to the caller.
 */
package sunmoon.sqlite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sunmoon.AppLog;
import sunmoon.sqlite.entity.PglBean;
import sunmoon.sqlite.entity.PokemonBean;

import util.Strings;

/**
 * ポケモン情報のSQLiteアクセス
 *
 */
public class PokemonDao extends SQLite
{
    /** ロガー */
    private static final AppLog LOG = new AppLog(PokemonDao.class);

    /**
     * ポケモン情報をポケモン名から検索する。
     * 
     * @param name ポケモン名
     * @return ポケモン情報
     * @throws SQLException 検索に失敗した場合
     */
    public static PokemonBean selectPokemonData(String name) throws SQLException
    {
        // The same name is bound to all four placeholders, so it is matched against name and
        // ptatName in both POKEMON and POKEMON_FC, and union all keeps every match.
        final String query =
                "select * from POKEMON where name = ? or ptatName = ? union all select * from POKEMON_FC where name = ? or ptatName = ?;";

        PokemonBean pokemon = null;

        // Lookups compare stored names against this converted form, and the logged name below is
        // also the converted value.
        name = Strings.toZenkakuSuuji(name);

        try (
                PreparedStatement stmt = pkmndataConnection.prepareStatement(query))
        {
            stmt.setString(1, name);
            stmt.setString(2, name);
            stmt.setString(3, name);
            stmt.setString(4, name);

            try (ResultSet rs = stmt.executeQuery())
            {
                // Only the first returned row is used. Further matches are ignored, and no match
                // leaves the result null.
                if (rs.next())
                {
                    pokemon = new PokemonBean(rs);
                }
            }
        }
        catch (SQLException e)
        {
            LOG.errFormat(e, "ポケモンデータ取得中にSQLエラーが発生しました。 [%s]", name);
            throw e;
        }
        return pokemon;
    }

    /**
     * ポケモン名の一部からポケモン情報を検索する。
     * 
     * @param name ポケモン名
     * @return ポケモンリスト
     * @throws SQLException 検索に失敗した場合
     */
    public static List<PokemonBean> selectPokemonNameList(String name) throws SQLException
    {
        List<PokemonBean> list = new ArrayList<>(0);

        name = Strings.toZenkakuSuuji(name);

        // Only the POKEMON table is searched here, and only the id and name columns are selected
        // for each bean.
        final String query =
                "select id,name from pokemon where name like ?";

        try (
                PreparedStatement stmt = pkmndataConnection.prepareStatement(query))
        {
            // A prefix match is tried before a suffix match. For input abc, 'abc%' runs first, and
            // '%abc' runs only if that found nothing. A % or _ in the input acts as a LIKE
            // wildcard.
            for (String nameRegex : new String[] { name + "%", "%" + name })
            {
                stmt.setString(1, nameRegex);

                try (ResultSet rs = stmt.executeQuery())
                {
                    while (rs.next())
                    {
                        list.add(new PokemonBean(rs));
                    }
                }

                // 候補が見つかった場合、以下のパターンでの検索は行わない。
                if (!list.isEmpty())
                {
                    break;
                }
            }
        }
        catch (SQLException e)
        {
            LOG.errFormat(e, "ポケモン名の取得中にSQLエラーが発生しました。 [%s]", name);
            throw e;
        }
        return list;
    }

    /**
     * PGLデータをポケモン名から取得する。
     * 
     * @param name ポケモン名
     * @return PGLデータ
     * @throws SQLException 取得に失敗した場合
     */
    public static PglBean selectPglData(String name) throws SQLException
    {
        final String query = "select * from PGL where name = ?";

        PglBean pgl = new PglBean();

        try (
                PreparedStatement stmt = pkmndataConnection.prepareStatement(query))
        {
            stmt.setString(1, name);

            try (ResultSet rs = stmt.executeQuery())
            {
                if (rs.next())
                {
                    pgl.initField(rs);
                }
                else
                {
                    // A name with no PGL row yields null rather than an empty bean.
                    return null;
                }
            }
        }
        catch (SQLException e)
        {
            LOG.errFormat(e, "PGLデータ取得中にSQLエラーが発生しました。[%s]", query);
            throw e;
        }
        return pgl;
    }
}
