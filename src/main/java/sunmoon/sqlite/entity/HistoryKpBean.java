/*
 * Holds one instance's totals: a Kp score, counts of orders and firsts, total wins and order wins.
 * Values arrive through the setters or through the inherited initField, which reads the columns
 * ID, KP, ORDERS, FIRSTS, WINS and ORDERWINS.
 */
package sunmoon.sqlite.entity;

/**
 * DB用クラス
 *
 */
public class HistoryKpBean extends BaseEntity{

    /**
     * インスタンスID
     */
    private String id;

    /**
     * 総合Kp
     */
    private int kp;

    /**
     * 受けの数
     */
    private int orders;

    /**
     * 先手の数
     */
    private int firsts;

    /**
     * 勝ち数
     */
    private int wins;

    /**
     * 受け対戦の勝ち数
     */
    private int orderwins;

    /**
     * Each getter returns its field unchanged; an int column that is SQL NULL arrives as 0 through
     * ResultSet.getInt.
     */
    public String getId() {
        return id;
    }
    public int getKp() {
        return kp;
    }
    public int getOrders() {
        return orders;
    }
    public int getFirsts() {
        return firsts;
    }
    public int getWins() {
        return wins;
    }
    public int getOrderwins() {
        return orderwins;
    }
    public void setId(final String id) {
        this.id = id;
    }
    public void setKp(final int kp) {
        this.kp = kp;
    }
    public void setOrders(final int orders) {
        this.orders = orders;
    }
    public void setFirsts(final int firsts) {
        this.firsts = firsts;
    }
    public void setWins(final int wins) {
        this.wins = wins;
    }
    public void setOrderwins(final int orderwins) {
        this.orderwins = orderwins;
    }
}
