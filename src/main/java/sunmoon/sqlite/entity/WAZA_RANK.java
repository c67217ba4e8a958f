package sunmoon.sqlite.entity;

import java.sql.ResultSet;

import sunmoon.pkmn.data.Status;

/**
 * 技ランクテーブル
 */
public class WAZA_RANK extends BaseEntity {

    public WAZA_RANK() {
    }

    /**
     * コンストラクタ
     * 
     * @param rs ResultSet
     */
    public WAZA_RANK(ResultSet rs) {
        // Fields are filled from the current row by BaseEntity, so the column names must match
        // these field names. A rename on either side leaves the field at its default.
        super.initField(rs);
    }

    /**
     * 能力ランク変化1回分のステータスを取得する
     * 
     * @return ステータス
     */
    public Status getRankStats() {
        // Arguments go in H, A, B, C, D, S order, so the Status constructor must take its stats in
        // that same order. The result is one rank change; callers scale it for repeated boosts.
        return new Status(rankH, rankA, rankB, rankC, rankD, rankS);
    }

    /** 技名 */
    private String name;

    /** 効果対象 */
    private String target;

    /** HP ランク */
    private int rankH;

    /** 攻撃 ランク */
    private int rankA;

    /** 防御 ランク */
    private int rankB;

    /** 特攻 ランク */
    private int rankC;

    /** 特防 ランク */
    private int rankD;

    /** 素早さ ランク */
    private int rankS;

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @return target
     */
    public String getTarget() {
        return target;
    }

    /**
     * @return rankH
     */
    public int getRankH() {
        return rankH;
    }

    /**
     * @return rankA
     */
    public int getRankA() {
        return rankA;
    }

    /**
     * @return rankB
     */
    public int getRankB() {
        return rankB;
    }

    /**
     * @return rankC
     */
    public int getRankC() {
        return rankC;
    }

    /**
     * @return rankD
     */
    public int getRankD() {
        return rankD;
    }

    /**
     * @return rankS
     */
    public int getRankS() {
        return rankS;
    }

}
