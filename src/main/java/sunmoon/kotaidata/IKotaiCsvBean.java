package sunmoon.kotaidata;

/**
 * Read-only view of a saved entry; a name together with a kotai type picks out one saved entry.
 */
public interface IKotaiCsvBean {
    /**
     * ポケモンの名前を取得します。
     *
     * @return ポケモンの名前
     */
    public String getName();

    /**
     * 個体の種類を取得します。
     *
     * @return 個体の種類
     */
    public String getKotaiType();
}
