package sunmoon.sqlite.entity;

/**
 * DB用クラス (HISTORY_POKEMON)
 *
 */
public class HistoryPokemonBean extends BaseEntity{

    /**
     * プレイヤー (0:自分 / 1:相手)
     */
    private int player;

    /**
     * パーティ内の番号
     */
    private int no;

    /**
     * ポケモンID
     */
    private String id;

    /**
     * ポケモン名
     */
    private String name;

    /**
     * 選出順 (0:なし / 1:先発 / 2:控え)
     */
    private int orders;

    /**
     * 持ち物
     */
    private String item;

    /**
     * Plain accessors; the values are filled by initField from columns PLAYER, NO, ID, NAME,
     * ORDERS and ITEM.
     */
    public int getPlayer() {
        return player;
    }
    public int getNo() {
        return no;
    }
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public int getOrders() {
        return orders;
    }
    public String getItem() {
        return item;
    }
    public void setPlayer(final int player) {
        this.player = player;
    }
    public void setNo(final int no) {
        this.no = no;
    }
    public void setId(final String id) {
        this.id = id;
    }
    public void setName(final String name) {
        this.name = name;
    }
    public void setOrders(final int orders) {
        this.orders = orders;
    }
    public void setItem(final String item) {
        this.item = item;
    }
}
