/*
 * Holds the static JDBC connections shared by every DAO subclass and opens them once when the
 * class is initialized. It also offers a generic select that maps each result row onto a new
 * BaseEntity subclass instance. Three public methods use it to read the full TYPE_AISYOU, ITEM and
 * WAZA_RANK tables from the pokemon database.
 */
package sunmoon.sqlite;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import sunmoon.AppLog;
import sunmoon.sqlite.entity.BaseEntity;
import sunmoon.sqlite.entity.ItemBean;
import sunmoon.sqlite.entity.TYPE_AISYOU;
import sunmoon.sqlite.entity.WAZA_RANK;

import util.FileUtil;

/**
 * SQLite親クラス
 *
 */
public class SQLite
{
    /** ロガー */
    private static final AppLog LOG = new AppLog(SQLite.class);

    /** ポケモンデータベース接続 */
    protected static Connection pkmndataConnection = null;
    /** ローカルデータベース接続 */
    protected static Connection localdataConnection = null;
    /** テンプレート用データベース接続 */
    protected static Connection tmpldataConnection = null;

    /*
     * データベース接続の初期化
     */
    static
    {
        // Java initializes a superclass before its subclass, so this block runs before any
        // PartyDao or PokemonDao method touches a connection.
        try
        {
            // SQLite用JDBCクラスを指定する
            Class.forName("org.sqlite.JDBC");
            // データベース接続
            pkmndataConnection = DriverManager.getConnection("jdbc:sqlite:" + FileUtil
                    .getFileName("database/pkmndata.db"));

            // データベース接続
            localdataConnection = DriverManager.getConnection("jdbc:sqlite:" + FileUtil
                    .getFileName("対戦ログ.db"));
        }
        catch (SQLException | ClassNotFoundException e)
        {
            // Any failure is fatal: it is logged, shown in a dialog, and the process exits with
            // status 1.
            LOG.err("データベース初期化エラーが発生しました。", e);
            JOptionPane.showMessageDialog(null, "データベース初期化エラーが発生しました。");
            System.exit(1);
        }
    }

    /**
     * SQLを実行し、指定のデータ型のリストを取得する。
     * 
     * @param sql SQL文
     * @param cls DB情報保持クラス
     * @return リスト
     * @throws SQLException SQL実行に失敗した場合
     * @throws IllegalArgumentException clsがBaseEntityのサブクラスでない場合
     */
    private static <T> List<T> select(final String sql, final Class<T> cls) throws SQLException, IllegalArgumentException
    {
        // This overload always reads from the pokemon database, and the three list queries below
        // go through it.
        return select(sql, cls, pkmndataConnection);
    }

    /**
     * SQLを実行し、指定のデータ型のリストを取得する。
     * 
     * @param sql SQL文
     * @param cls DB情報保持クラス
     * @param conn コネクション
     * @return リスト
     * @throws SQLException SQL実行に失敗した場合
     * @throws IllegalArgumentException clsがBaseEntityのサブクラスでない場合
     */
    private static <T> List<T> select(final String sql, final Class<T> cls, final Connection conn) throws SQLException, IllegalArgumentException
    {
        // The check runs before any query, so a wrong type fails fast and no statement is
        // prepared.
        if (!BaseEntity.class.isAssignableFrom(cls))
        {
            // データ型がBaseEntityのサブクラスでない場合は処理を中断する。
            throw new IllegalArgumentException("データ型がBaseEntityのサブクラスではありません。");
        }

        List<T> list = new ArrayList<>(0);

        try (
                PreparedStatement stmt = conn.prepareStatement(sql))
        {
            try (ResultSet rs = stmt.executeQuery())
            {

                while (rs.next())
                {
                    // newInstance needs an accessible no-argument constructor on cls. Each row
                    // gets a fresh object that initField fills from the current row.
                    T t = cls.newInstance();
                    BaseEntity entity = (BaseEntity) t;
                    entity.initField(rs);
                    list.add(t);
                }
            }
        }
        catch (SQLException e)
        {
            LOG.errFormat(e, "SQLエラーが発生しました。[%s][%s]", sql, cls.getName());
            // SQL failures reach the caller, unlike the errors caught below.
            throw e;

        }
        catch (Exception e)
        {
            // Errors other than SQLException, such as a failed instantiation, are logged but not
            // thrown. The caller then receives the rows collected up to that point, possibly an
            // empty list.
            LOG.errFormat(e, "不明なエラーが発生しました。[%s][%s]", sql, cls.getName());
        }
        return list;
    }

    /**
     * 相性表リストを取得する。
     * 
     * @return 相性表リスト
     * @throws SQLException 取得に失敗した場合
     */
    public static List<TYPE_AISYOU> selectTypeAisyouList() throws SQLException
    {
        final String query = "select * from TYPE_AISYOU";
        return select(query, TYPE_AISYOU.class);
    }

    /**
     * 持ち物リストを取得する。
     * 
     * @return 持ち物リスト
     * @throws SQLException 取得に失敗した場合
     */
    public static List<ItemBean> selectItemList() throws SQLException
    {
        final String query = "select * from ITEM";
        return select(query, ItemBean.class);
    }

    /**
     * ワザランクリストを取得する。
     * 
     * @return ワザランクリスト
     * @throws SQLException 取得に失敗した場合
     */
    public static List<WAZA_RANK> selectWazaRankList() throws SQLException
    {
        final String query = "select * from WAZA_RANK";
        return select(query, WAZA_RANK.class);
    }
}
