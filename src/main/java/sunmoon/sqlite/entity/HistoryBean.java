/*
 * Holds one saved battle record: the battle time, result, rate, party id, memo, and up to six
 * Pokémon for each side. The time is kept as whole minutes since the epoch in an int, and getDate
 * turns it back into a yyyy/MM/dd string. The two Pokémon lists start as null and are created the
 * first time a Pokémon is added. Each Pokémon is inserted at the position given by its own
 * getNo(). Reads on a side with no list return null rather than throwing.
 */
package sunmoon.sqlite.entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DB保存-対戦相手情報クラス<br>
 *
 *
 */
public class HistoryBean extends BaseEntity {

    /**
     * DB用タイムフォーマット
     */
    private static final SimpleDateFormat sdf
                    = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * 対戦日時
     */
    private int timestamp;

    /**
     * 勝敗
     */
    private int isWin;

    /**
     * 順位
     */
    private int rate;

    /**
     * me_party_id, you_party_id
     */
    private String partyId;

    /**
     * メモ
     */
    private String memo;

    /**
     * 自分のポケモン
     */
    private List<HistoryPokemonBean> myPokemonList = null;

    /**
     * 相手のポケモン
     */
    private List<HistoryPokemonBean> opPokemonList = null;

    /**
     * 現時刻でコンストラクタ
     */
    public HistoryBean() {
        // Milliseconds are divided by 60000 and truncated to whole minutes, e.g. 1,500,000,000,000
        // ms becomes 25,000,000, so seconds are dropped.
        this.timestamp = (int)(new Date().getTime() / 60000);
    }

    /**
     * タイムスタンプ取得<br>
     * DB保存時は分単位になっているので注意
     * @return タイムスタンプ
     */
    public String getDate() {
        // The 60000L literal forces long arithmetic: 25,000,000 * 60000 = 1.5e12 would not fit in
        // an int. The formatted date uses the default time zone.
        return sdf.format(new Date(this.timestamp * 60000L));
    }

    /**
     * 自分のポケモンを取得
     * @param i 番号（0-5）
     * @return ポケモン
     */
    public HistoryPokemonBean getMyPokemon(final int i) {
        // A side with no Pokémon added yet gives null, while an index beyond the list size still
        // throws IndexOutOfBoundsException.
        if (myPokemonList == null) {
            return null;
        }
        return myPokemonList.get(i);
    }

    /**
     * 対戦相手のポケモンを取得
     * @param i 番号（0-5）
     * @return ポケモン
     */
    public HistoryPokemonBean getOpPokemon(final int i) {
        if (opPokemonList == null) {
            return null;
        }
        return opPokemonList.get(i);
    }

    /**
     * ポケモンの取得
     * @param i 番号（0-5）
     * @param list ポケモンリスト
     * @return ポケモン
     */
    private HistoryPokemonBean getPokemon(final int i,
                                 final List<HistoryPokemonBean> list) {
        // Same null-or-get rule as the two public getters, taking the list as a parameter.
        if (list == null) {
            return null;
        }
        return list.get(i);
    }

    /**
     * 自分のポケモンを追加
     * @param pokemonBean ポケモン
     */
    public void addMyPokemon(final HistoryPokemonBean pokemonBean) {
        if (this.myPokemonList == null) {
            // The capacity of 6 only sizes the backing array and does not cap the number of
            // entries.
            this.myPokemonList = new ArrayList<HistoryPokemonBean>(6);
        }
        // add(index, element) needs 0 <= getNo() <= current size, so beans must arrive in
        // ascending number order starting at 0. For example, adding numbers 0, 1, 2 works, but
        // adding 2 first throws IndexOutOfBoundsException.
        this.myPokemonList.add(pokemonBean.getNo(), pokemonBean);
    }

    /**
     * 相手のポケモンを追加
     * @param pokemonBean ポケモン
     */
    public void addOpPokemon(final HistoryPokemonBean pokemonBean) {
        if (this.opPokemonList == null) {
            this.opPokemonList = new ArrayList<HistoryPokemonBean>(6);
        }
        // Same ordering rule as addMyPokemon applies to the opponent's list.
        this.opPokemonList.add(pokemonBean.getNo(), pokemonBean);
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getIsWin() {
        return isWin;
    }

    public int getRate() {
        return rate;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getMemo() {
        return memo;
    }

    public List<HistoryPokemonBean> getMyPokemonList() {
        return myPokemonList;
    }

    public List<HistoryPokemonBean> getOpPokemonList() {
        return opPokemonList;
    }

    public void setTimestamp(final int timestamp) {
        this.timestamp = timestamp;
    }

    public void setIsWin(final int isWin) {
        this.isWin = isWin;
    }

    public void setRate(final int rate) {
        this.rate = rate;
    }

    public void setPartyId(final String partyId) {
        this.partyId = partyId;
    }

    public void setMemo(final String memo) {
        this.memo = memo;
    }

    /**
     * Replaces the list reference outright, so later addMyPokemon calls insert into the list
     * passed in here.
     */
    public void setMyPokemonList(final List<HistoryPokemonBean> myPokemonList) {
        this.myPokemonList = myPokemonList;
    }

    public void setOpPokemonList(final List<HistoryPokemonBean> opPokemonList) {
        this.opPokemonList = opPokemonList;
    }

}
