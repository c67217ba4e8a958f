/*
 * Wraps a move for damage calculation, keeping the base data from Waza and adding result fields
 * that DamageCalculator overwrites during a run. The result type and power start as copies of the
 * base values and are reset by initResult before each calculation, so a skin ability's type change
 * or a modified power lasts only until the next run. The flags for multi-hit moves and for effects
 * applied during calculation are plain fields set from outside, while effectFlg is derived by the
 * constructors from CommonData using the move name.
 */
package sunmoon.pkmn.dmcalc;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import sunmoon.AppLog;
import sunmoon.pkmn.data.CommonData;
import sunmoon.pkmn.data.Waza;
import sunmoon.sqlite.entity.WazaBean;

import util.FileUtil;

/**
 * 技クラス(ダメージ計算用)
 */
public class DmgCalcWaza extends Waza {

    private static final AppLog LOG = new AppLog(DmgCalcWaza.class);

    // 結果格納情報
    // 結果時の技タイプ
    private String resultWazaType = null;
    // 結果時の威力
    private int resultWazaPower = 0;
    // 連続技か どうか
    private boolean hasMultiHit = false;
    // 連続技の回数
    private int multiHitCount = 1;
    // 追加効果を持つ技か
    private boolean effectFlg = false;
    // 計算実行時に効果が追加される技か
    private boolean addEffectFlg = false;

    /**
     * コンストラクタ
     *
     * @param waza 技
     */
    public DmgCalcWaza(Waza waza) {
        super(waza);

        // 追加効果持ち
        effectFlg = CommonData.hasCondWaza(waza.getName());
        // This runs after super, so getType and getPower already return the base values.
        initResult();
    }

    /**
     * コンストラクタ
     *
     * @param entity SQLite技テーブルEntity
     */
    public DmgCalcWaza(WazaBean entity) {
        super(entity);

        // 追加効果持ち
        effectFlg = CommonData.hasCondWaza(entity.getName());
        initResult();

    }

    /**
     * 計算結果を技の元の情報で初期化
     */
    public final void initResult() {
        // 各結果表示を初期化
        resultWazaType = getType();
        // DamageCalculator.Calculate calls this for every move, so result values never carry over
        // between runs.
        resultWazaPower = getPower();
    }

    /**
     * ダメージ計算結果設定
     *
     * @param type  技タイプ
     * @param name  技名(未使用)
     * @param power 技威力
     */
    public void setDamageCalcResult(String type, String name, int power) {
        // 計算後タイプ、威力を設定
        resultWazaType = type;
        resultWazaPower = power;
    }

    /**
     * 結果の技タイプアイコン取得
     *
     * @return アイコン
     */
    public Icon getResultWazaTypeIcon() {
        // The path is built from the result type, so a move whose type was changed shows the new
        // type's icon; a new icon is created on every call.
        return new ImageIcon(FileUtil.getFileName("img/type/" + resultWazaType + ".gif"));
    }

    /**
     * 引数の技タイプと結果が等しいか判定
     *
     * @param type 比較する技タイプ
     * @return 等しい時true
     */
    public boolean isResultWazaType(String type) {
        // Compares the current result type by string equality.
        return resultWazaType.equals(type);
    }

    /**
     * 追加効果のある技か
     *
     * @return 追加効果のある技の時true
     */
    public boolean hasEffect() {
        return effectFlg;
    }

    /**
     * 連続技か
     *
     * @return 連続技の時true
     */
    public boolean hasMultiHit() {
        return hasMultiHit;
    }

    /**
     * 結果時の技タイプ
     *
     * @return 技タイプ
     */
    public String getResultWazaType() {
        return resultWazaType;
    }

    /**
     * 結果時の技タイプ設定
     *
     * @param resultWazaType 技タイプ
     */
    public void setResultWazaType(String resultWazaType) {
        this.resultWazaType = resultWazaType;
    }

    /**
     * 結果時の威力
     *
     * @return 威力
     */
    public int getResultWazaPower() {
        return resultWazaPower;
    }

    /**
     * 威力設定
     *
     * @param resultWazaPower 威力
     */
    public void setResultWazaPower(int resultWazaPower) {
        this.resultWazaPower = resultWazaPower;
    }

    /**
     * 連続技か
     *
     * @return 連続技の時true
     */
    public boolean isHasMultiHit() {
        // Returns the same field as hasMultiHit.
        return hasMultiHit;
    }

    /**
     * 連続技設定
     *
     * @param hasMultiHit 連続技の時true
     */
    public void setHasMultiHit(boolean hasMultiHit) {
        this.hasMultiHit = hasMultiHit;
    }

    /**
     * 連続回数
     *
     * @return 連続回数
     */
    public int getMultiHitCount() {
        return multiHitCount;
    }

    /**
     * 連続技回数設定
     *
     * @param multiHitCount 連続回数
     */
    public void setMultiHitCount(int multiHitCount) {
        // Defaults to 1; nothing in this class ties it to hasMultiHit.
        this.multiHitCount = multiHitCount;
    }

    /**
     * 追加効果を持つ技か
     *
     * @return 追加効果を持つ技の時true
     */
    public boolean isEffectFlg() {
        return effectFlg;
    }

    /**
     * 追加効果を持つ技かの設定
     *
     * @param effectFlg 追加効果を持つ技の時true
     */
    public void setEffectFlg(boolean effectFlg) {
        this.effectFlg = effectFlg;
    }

    /**
     * ダメージ計算の実行中に技が変化するか
     *
     * @return 変化する技の時true
     */
    public boolean isAddEffectFlg() {
        return addEffectFlg;
    }

    /**
     * ダメージ計算の実行中に変化する技の設定
     *
     * @param addEffectFlg 変化する技の時true
     */
    public void setAddEffectFlg(boolean addEffectFlg) {
        // When this is true, DamageCalculator adds the 技効果 option for this move's calculation
        // only.
        this.addEffectFlg = addEffectFlg;
    }

}
