/*
 * Computes the sixteen possible damage rolls of one or more moves from an attacker against a
 * defender, using integer multipliers scaled so that 4096 means 1.0. Calculate walks wazaList and,
 * for each move, calls getWazaDamageArray, which chains getWazaPower, getAttackPower and
 * getDefencePower. Each of these asks getHoseivalue for the rows HoseiDao returns and folds them
 * into one 4096-based factor. The per-move arrays collect in damageList, which the min/max getters
 * sum, while the add*Info helpers record each intermediate value in infoList unless addInfoFlg is
 * off. Both sides, the moves and the options must be set before Calculate, and its results hold
 * until the next call.
 */
package sunmoon.pkmn.dmcalc;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sunmoon.AppLog;
import sunmoon.pkmn.IPokemonKotai;
import sunmoon.pkmn.data.CommonData;
import sunmoon.pkmn.data.Status;
import sunmoon.sqlite.HoseiDao;
import sunmoon.sqlite.WazaDao;
import sunmoon.sqlite.entity.HoseiBean;
import sunmoon.sqlite.entity.WazaBean;

/**
 * ダメージ計算クラス
 */
public class DamageCalculator {

    // ログ出力クラス
    private static final AppLog LOG = new AppLog(DamageCalculator.class);

    // 攻撃側ポケモン情報
    private IPokemonKotai atkPokemon = null;
    // 防御側ポケモン情報
    private IPokemonKotai defPokemon = null;
    // 技関連
    private List<DmgCalcWaza> wazaList;
    // 計算過程の情報
    private List<Object[]> infoList;
    // ダメージ計算結果
    private List<int[]> damageList;
    // オプション設定
    private Options options = new Options();
    // 情報追加フラグ(計算過程のinfoを追加するフラグ)
    // おやこあい時は無効にする
    private boolean addInfoFlg = true;

    // 元のダメージ乱数(固定)
    private static final double[] DAMAGE_RANDOM = {
        0.85, 0.86, 0.87, 0.88, 0.89, 0.90, 0.91, 0.92,
        0.93, 0.94, 0.95, 0.96, 0.97, 0.98, 0.99, 1.00
    };
    // 補正(小数から整数へ変換(0x1000 = 1))
    private static final Map<Double, Integer> HOSEI_MAP = new HashMap<Double, Integer>() {
        {
            // Keys are the multipliers stored in the modifier rows, and values are the same
            // multiplier scaled so that 0x1000 (4096) is 1.0; for example 1.5 maps to 0x1800 =
            // 6144, and 6144 / 4096 = 1.5. getHoseivalue looks each row value up here by its exact
            // double key.
            put(0.5,  0x0800);
            put(0.66, 0x0A8F);
            put(0.75, 0x0C00);
            put(1.1,  0x1199);
            put(1.2,  0x1333);
            put(1.25, 0x1400);
            put(1.3,  0x14CD);
            put(1.5,  0x1800);
            put(2.0,  0x2000);
        }
    };

    /**
     * コンストラクタ
     */
    public DamageCalculator() {
        // リストの初期化
        this.infoList = new ArrayList<>();
        this.damageList = new ArrayList<>();
        // 技リスト初期化
        this.wazaList = new ArrayList<>();
    }

    /**
     * コンストラクタ
     *
     * @param attaker  攻撃側ポケモン情報
     * @param defender 防御側ポケモン情報
     * @param waza     技
     * @param zWazaFlg Zワザ化フラグ
     * @throws java.sql.SQLException SQLException
     */
    public DamageCalculator(IPokemonKotai attaker, IPokemonKotai defender, WazaBean waza, boolean zWazaFlg)
            throws SQLException {
        this();

        // ポケモン情報設定
        this.atkPokemon = attaker;
        // Both sides are set before addWaza below because the Z-move branch reads the attacker's
        // held item.
        this.defPokemon = defender;

        // 技を追加
        addWaza(waza, zWazaFlg);
    }

    /**
     * 最小ダメージ
     *
     * @return 最小ダメージ
     */
    public int getMinDamage() {
        // Adds up the lowest roll (index 0, the 0.85 factor) of every damageList entry, so with
        // おやこあい the second hit's minimum is included; before any Calculate the list is empty and
        // the result is 0.
        int minDmg = 0;

        // 各技対して加ダメージの最小を取得し加算していく
        for (int[] damageArray : damageList) {
            minDmg += damageArray[0];
        }

        return minDmg;
    }

    /**
     * 最小ダメージ割合
     *
     * @return 最小ダメージ割合
     */
    public double getMinDamagePer() {
        // The int is widened first so the division is not integer division; for example 46 damage
        // against 150 HP gives about 0.307.
        return (double) getMinDamage() / defPokemon.getHP();
    }

    /**
     * 最大ダメージ
     *
     * @return 最大ダメージ
     */
    public int getMaxDamage() {
        int maxDmg = 0;

        // 各技対して加ダメージの最大を取得し加算していく
        for (int[] damageArray : damageList) {
            // The last index holds the roll with the 1.00 random factor, the highest of each
            // entry.
            maxDmg += damageArray[DAMAGE_RANDOM.length - 1];
        }

        return maxDmg;
    }

    /**
     * 最大ダメージ割合
     *
     * @return 最大ダメージ割合
     */
    public double getMaxDamagePer() {
        return (double) getMaxDamage() / defPokemon.getHP();
    }

    /**
     * 攻撃側ポケモンの置き換え
     *
     * @param p ポケモン
     */
    public void replaceAttacker(IPokemonKotai p) {
        // Takes effect on the next Calculate; damageList and infoList keep the old results until
        // then.
        atkPokemon = p;
    }

    /**
     * 防御側ポケモンの置き換え
     *
     * @param p ポケモン
     */
    public void replaceDefender(IPokemonKotai p) {
        defPokemon = p;
    }

    /**
     * オプション設定
     *
     * @param o オプション設定クラス
     */
    public void setOptions(Options o) {
        // The object is kept as given; Calculate clones it per move, so the flags the calculation
        // adds never reach it.
        options = o;
    }

    /**
     * リストに技を追加
     *
     * @param waza     技
     * @param zWazaFlg Zワザ化フラグ
     * @throws java.sql.SQLException SQLException
     */
    public final void addWaza(WazaBean waza, boolean zWazaFlg)
            throws SQLException {
        // A plain move is wrapped as is; a Z-move is replaced by the row WazaDao selects from the
        // base move name and the attacker's item.
        if (!zWazaFlg) {
            wazaList.add(new DmgCalcWaza(waza));
        } else {
            try {
                // Z技の時はZ技のBeanを生成する
                WazaBean zWaza = WazaDao.selectZWazaData(waza.getName(), atkPokemon.getItem());
                wazaList.add(new DmgCalcWaza(zWaza));
            } catch (SQLException e) {
                throw e;
            }
        }
    }

    /**
     * ダメージ計算
     *
     * @throws sunmoon.pkmn.dmcalc.DamageCalculateException DamageCalculateException
     * @throws java.sql.SQLException                        SQLException
     *
     */
    public void Calculate() throws DamageCalculateException, SQLException {
        // 初期化
        infoList.clear();
        // Both lists are rebuilt from scratch, so results from an earlier run never mix with this
        // one.
        damageList.clear();

        // リストにある技全てに対してダメージ計算
        for (DmgCalcWaza dWaza : wazaList) {
            // 技結果初期化
            dWaza.initResult();

            // オプションをコピー
            Options opt = options.clone();

            // 計算実行時に効果が追加される技は技効果オプションを設定する
            if (dWaza.isAddEffectFlg()) {
                // opt is a per-move clone, so this flag and the ones added later (抜群, 今一つ, 威力60以下,
                // おやこあい) never reach the shared options or the next move; 技効果 lets modifier rows
                // that name it as a condition match.
                opt.addOption(Options.Option.技効果);
            }

            // ダメージ計算
            int[] damageArray = getWazaDamageArray(atkPokemon, defPokemon, dWaza, opt, true);
            // 結果追加
            damageList.add(damageArray);
            // 最大ダメージ格納
            addSubInfo("最大ダメージ", damageArray[damageArray.length - 1]);

            // おやこあい時は2回分のダメージ計算実施
            if (atkPokemon.getTokusei().equals("おやこあい")) {
                // 特性のメッセージ追加
                addSubInfo("おやこあい", 0.25);
                // 子供補正
                opt.addOption(Options.Option.おやこあい);
                // 2回目の計算中はメッセージを追加しない
                damageArray = getWazaDamageArray(atkPokemon, defPokemon, dWaza, opt, false);
                // The second pass reuses opt, so the flags the first pass set stay on, and with
                // infoFlg false it records no info rows; its array becomes a separate damageList
                // entry that the min/max getters add to the first.
                damageList.add(damageArray);
                // 最大ダメージ格納
                addSubInfo("最大ダメージ", damageArray[damageArray.length - 1]);
            }
        }
    }

    /**
     * 技ダメージ計算
     *
     * @param attaker  攻撃側ポケモン情報
     * @param defender 防御側ポケモン情報
     * @param waza     技
     * @param opt      オプション設定
     * @param infoFlg  情報表示フラグ
     * @return 各ダメージ結果
     * @throws sunmoon.pkmn.dmcalc.DamageCalculateException DamageCalculateException
     * @throws java.sql.SQLException                        SQLException
     */
    private int[] getWazaDamageArray(IPokemonKotai attaker, IPokemonKotai defender, DmgCalcWaza waza, Options opt,
            boolean infoFlg)
            throws DamageCalculateException, SQLException {
        // 情報追加フラグの設定
        if (!infoFlg) {
            // While this is off, addInfo drops every row; it is set back to true only at the end
            // of this method.
            addInfoFlg = false;
        }

        // 技威力計算
        addSubInfo("技威力", waza.getPower());
        // getWazaPower may add 威力60以下 to opt, so the attack, defence and damage modifiers below
        // can see it.
        double wazaPower = getWazaPower(attaker, defender, waza, opt);
        // 技威力計算結果を格納
        // 威力切り捨て
        waza.setResultWazaPower((int) wazaPower);
        // wazaPower is already a whole number after round5, so the cast keeps its value.
        addMainInfo("最終技威力", wazaPower);

        // 技タイプの特殊変更(ノーマル技でZワザじゃない時のみ)
        if (waza.getType().equals("ノーマル") && !waza.isZWazaFlg()) {
            // Only the result type changes, so effectiveness, weather and same-type checks below
            // use the new type while getType still returns ノーマル; Z-moves are left as they are. The
            // power modifiers were already fetched before this switch.
            switch (attaker.getTokusei()) {
                case "フェアリースキン":
                    waza.setResultWazaType("フェアリー");
                    break;
                case "スカイスキン":
                    waza.setResultWazaType("ひこう");
                    break;
                case "フリーズスキン":
                    waza.setResultWazaType("こおり");
                    break;
                case "エレキスキン":
                    waza.setResultWazaType("でんき");
                    break;
            }
        }

        // 抜群技設定
        if (defender.getTypeAisyou(waza.getResultWazaType(), waza.getName()) > 1) {
            // Effectiveness above 1 adds 抜群 and below 1 adds 今一つ, so exactly 1 adds neither; both
            // are set after the power step, so only the attack, defence and damage modifiers can
            // depend on them.
            opt.addOption(Options.Option.抜群);
        }

        // 今一つの技設定
        if (defender.getTypeAisyou(waza.getResultWazaType(), waza.getName()) < 1) {
            opt.addOption(Options.Option.今一つ);
        }

        // 攻撃側攻撃値計算
        double atkPower = getAttackPower(attaker, defender, waza, opt);
        addMainInfo("最終攻撃値", atkPower);

        // 防御側防御値計算
        double defPower = getDefencePower(attaker, defender, waza, opt);
        addMainInfo("最終防御値", defPower);

        // ダメージ補正取得
        double damageHosei = getHoseivalue("ダメージ", attaker, defender, waza, opt);
        // The damage modifier stays a 4096-based factor and is applied to each roll at the end;
        // the info row shows it as a multiplier rounded to one decimal, for example 6144 becomes
        // 1.5.
        addMainInfo("最終ダメージ補正", roundUp(damageHosei / 4096.0));

        // ダメージ計算
        double damage = Math.floor(22 * wazaPower * atkPower / defPower);
        // Base damage with the level term fixed at 22: for power 80, attack 100 and defence 100,
        // floor(22 × 80 × 100 / 100) = 1760, then floor(1760 / 50 + 2) = floor(37.2) = 37.
        damage = Math.floor(damage / 50 + 2);

        // ダブルバトル補正
        if (opt.hasOption(Options.Option.ダブル) && waza.isDoubleFlg()) {
            // 0.75倍
            damage = round5(damage * 0x0C00 / 4096);
            // 0x0C00 / 4096 = 0.75, applied only to moves whose isDoubleFlg is set; for example 37
            // becomes round5(27.75) = 28.
            addSubInfo("ダブルバトル", 0.75);
        }

        // おやこあい
        if (opt.hasOption(Options.Option.おやこあい)) {
            // 0.25倍
            damage = round5(damage * 0x0400 / 4096);
        }

        // 晴れ時の炎・水補正
        if (opt.getWeather().equals("晴れ")) {
            // Each weather multiplier is 4096-based and goes through round5, so 11 under 1.5 gives
            // 16.5, which rounds down to 16.
            if (waza.isResultWazaType("ほのお")) {
                // 1.5倍
                damage = round5(damage * 0x1800 / 4096);
                addSubInfo("晴れ補正", 1.5);
            }
            if (waza.isResultWazaType("みず")) {
                // 0.5倍
                damage = round5(damage * 0x0800 / 4096);
                addSubInfo("晴れ補正", 0.5);
            }
        }

        // 雨時の炎・水補正
        if (opt.getWeather().equals("雨")) {
            if (waza.isResultWazaType("みず")) {
                // 1.5倍
                damage = round5(damage * 0x1800 / 4096);
                addSubInfo("雨補正", 1.5);
            }
            if (waza.isResultWazaType("ほのお")) {
                // 0.5倍
                damage = round5(damage * 0x0800 / 4096);
                addSubInfo("雨補正", 0.5);
            }
        }

        // ダメージ乱数による結果を設定
        int[] damageArray = new int[DAMAGE_RANDOM.length];
        // Every roll starts from the same base damage; the steps below run per roll, and their
        // info rows are written only when i == 0 so each is recorded once.
        for (int i = 0; i < DAMAGE_RANDOM.length; i++) {
            // For example 37 × 0.85 = 31.45 floors to 31, while 37 × 1.00 stays 37.
            double randomDamage = Math.floor(damage * DAMAGE_RANDOM[i]);

            // タイプ一致補正
            if (attaker.containsType(waza.getResultWazaType())
                    || opt.hasOption(Options.Option.タイプ一致扱い)) {
                // 適応力の時は2.0倍
                if (attaker.getTokusei().equals("てきおうりょく")) {
                    // The same-type bonus applies when the attacker has the result type or タイプ一致扱い
                    // is set; ×2.0 keeps a whole number, while ×1.5 goes through round5, so 31 ×
                    // 1.5 = 46.5 becomes 46.
                    randomDamage *= 2.0;
                    if (i == 0) {
                        addSubInfo("てきおうりょく", 2.0);
                    }
                } else {
                    // 通常の一致タイプは1.5倍
                    randomDamage = round5(randomDamage * 1.5);
                    if (i == 0) {
                        addSubInfo("タイプ一致", 1.5);
                    }
                }
            }

            // タイプ相性補正
            double typeAisyou = defender.getTypeAisyou(waza.getResultWazaType(), waza.getName());
            // Effectiveness multiplies and floors, for example 46 × 2 = 92 or 46 × 0.5 = 23; a
            // factor of 0 makes every roll 0.
            randomDamage = Math.floor(randomDamage * typeAisyou);
            if (i == 0) {
                addSubInfo("タイプ相性", typeAisyou);
            }

            // 固有ダメージ補正
            randomDamage = round5(randomDamage * damageHosei / 4096.0);

            // 小数点切り捨て
            damageArray[i] = (int) randomDamage;
        }
        
        // 情報表示フラグ戻す
        if (!infoFlg) {
            // Restores the default so later calls record info again.
            addInfoFlg = true;
        }

        // Index 0 holds the 0.85 roll and index 15 the 1.00 roll, the order that getMinDamage and
        // getMaxDamage rely on.
        return damageArray;
    }

    /**
     * 技威力計算
     *
     * @param attaker  攻撃側ポケモン情報
     * @param defender 防御側ポケモン情報
     * @param waza     技
     * @param opt      オプション設定
     * @return 技威力
     * @throws java.sql.SQLException                        SQLException
     */
    private double getWazaPower(IPokemonKotai attaker, IPokemonKotai defender, DmgCalcWaza waza, Options opt)
            throws SQLException {
        // 威力が0の技は状況によって威力が変動する
        double power = waza.getPower();
        // A stored power of 0 means the power depends on the situation, and CommonData works it
        // out from both sides and the move.
        if (power == 0) {
            power = CommonData.getChangedWazaPower(attaker, defender, waza);
        }

        // 威力60以下の処理判定
        if (power <= 60) {
            // The 60 threshold is checked after situational power is resolved but before the
            // modifiers are fetched, so rows conditioned on 威力60以下 can match.
            opt.addOption(Options.Option.威力60以下);
        }

        // For example power 60 with a factor of 6144 gives round5(60 × 6144 / 4096) = 90.
        double hosei = getHoseivalue("技威力", attaker, defender, waza, opt);
        // 五捨五超入
        power = round5(power * hosei / 4096);

        return power;
    }

    /**
     * 攻撃側の攻撃値計算
     *
     * @param attaker  攻撃側ポケモン情報
     * @param defender 防御側ポケモン情報
     * @param waza     技
     * @param opt      オプション設定
     * @return 攻撃値
     * @throws sunmoon.pkmn.dmcalc.DamageCalculateException DamageCalculateException
     * @throws java.sql.SQLException                        SQLException
     */
    private double getAttackPower(IPokemonKotai attaker, IPokemonKotai defender, DmgCalcWaza waza, Options opt)
            throws DamageCalculateException, SQLException {
        // 攻撃値計算
        double power = 0;

        // ランク値
        int rank = 0;
        // 補正(4096は補正なし)
        double hosei = 0x1000;

        // 攻撃種類判定
        switch (waza.getCategory()) {
            case "物理":
                // For 欺詐 the defender's attack stat and rank replace the attacker's, while the
                // modifiers are still fetched with the same attacker and defender arguments.
                power = attaker.getA();
                rank = attaker.getRank(Status.Name.A);
                // 欺詐は防御側の攻撃値とランクで計算する
                if (waza.isName("欺詐")) {
                    power = defender.getA();
                    rank = defender.getRank(Status.Name.A);
                    addSubInfo("欺詐", power, "參照對手的攻擊力");
                } else {
                    addSubInfo("攻撃値", power);
                }

                hosei = getHoseivalue("攻撃", attaker, defender, waza, opt);
                break;
            case "特殊":
                power = attaker.getC();
                rank = attaker.getRank(Status.Name.C);
                hosei = getHoseivalue("特攻", attaker, defender, waza, opt);
                addSubInfo("攻撃値", power);
                break;
            default:
                // A category other than 物理 or 特殊 stops the calculation, and the exception passes
                // up through Calculate to its caller.
                throw new DamageCalculateException("不明な技カテゴリ");
        }

        // ランク補正
        power = CommonData.getRankedPower(power, rank);
        // CommonData applies the rank to the raw stat before はりきり and the modifiers; a rank of 0
        // is not recorded.
        if (rank != 0) {
            addSubInfo("攻撃側ランク", rank);
        }

        // はりきり
        if (attaker.getTokusei().equals("はりきり")) {
            // For example 101 × 1.5 = 151.5, which round5 brings down to 151.
            power = round5(power * 1.5);
        }

        // 補正は五捨五超入
        power = round5(power * hosei / 4096);

        return power;
    }

    /**
     * 防御側の防御値計算
     *
     * @param attaker  攻撃側ポケモン情報
     * @param defender 防御側ポケモン情報
     * @param waza     技
     * @param opt      オプション設定
     * @return 防御値
     * @throws sunmoon.pkmn.dmcalc.DamageCalculateException DamageCalculateException
     * @throws java.sql.SQLException                        SQLException
     */
    private double getDefencePower(IPokemonKotai attaker, IPokemonKotai defender, DmgCalcWaza waza, Options opt)
            throws DamageCalculateException, SQLException {
        // 攻撃計算
        double power = 0;

        // ランク値
        int rank = 0;
        // 補正(4096は補正なし)
        double hosei = 0x1000;

        // 攻撃種類判定
        boolean isSp;
        // 物理技、サイコショック、しんぴのつるぎは防御で計算する
        if (waza.isCategory("物理") || waza.isName("サイコショック") || waza.isName("しんぴのつるぎ")) {
            // サイコショック and しんぴのつるぎ are matched by name before the category check, so they use the
            // defender's B stat and the 防御 modifiers whatever their category is.
            isSp = false;
            power = defender.getB();
            rank = defender.getRank(Status.Name.B);

            hosei = getHoseivalue("防御", attaker, defender, waza, opt);
        } else if (waza.isCategory("特殊")) {
            isSp = true;
            power = defender.getD();
            rank = defender.getRank(Status.Name.D);
            hosei = getHoseivalue("特防", attaker, defender, waza, opt);
        } else {
            throw new DamageCalculateException("不明な技カテゴリ");
        }

        // ランク補正
        addSubInfo("防御値", power);
        power = CommonData.getRankedPower(power, rank);
        if (rank != 0) {
            addSubInfo("防御側ランク", rank);
        }

        // すなあらしの場合
        if (isSp && defender.containsType("いわ") && options.getWeather().equals("砂嵐")) {
            // 1.5倍補正
            power = round5(power * 1.5);
            // This 1.5 boost applies only on the 特殊 branch, to defenders with the いわ type while
            // the weather is 砂嵐, and before the modifier factor.
            addSubInfo("砂嵐", 1.5, "岩タイプ");
        }

        // 補正は五捨五超入
        power = round5(power * hosei / 4096);

        return power;
    }

    /**
     * 指定項目の補正値取得処理
     *
     * @param type           項目種別
     * @param atkPokemon     攻撃側ポケモン
     * @param defPokemon     防御側ポケモン
     * @param dmgCalcWazaBvo 技Bean
     * @param opt            オプション設定
     * @return 補正値
     * @throws java.sql.SQLException SQLException
     */
    private double getHoseivalue(String type, IPokemonKotai atkPokemon, IPokemonKotai defPokemon, DmgCalcWaza dmgCalcWazaBvo, Options opt)
            throws SQLException {

        // 補正値計算
        double hosei = 0x1000;
        // hosei starts at 4096 (×1.0) and each matching row multiplies it with Math.round, so
        // rounding happens after every step and row order can matter: 4096 → 6144 after ×1.5, then
        // 6144 × 4915 / 4096 = 7372.8 → 7373 after ×1.2.
        try {
            // 補正値取得
            for (HoseiBean hoseiBvo : HoseiDao.selectHoseiData(type, atkPokemon, defPokemon, dmgCalcWazaBvo, options.getWeather(), options.getField())) {
                // Zワザの時はスキン系特性の補正を適用しない
                if (dmgCalcWazaBvo.isZWazaFlg() && hoseiBvo.getAtkPkmnTokusei() != null
                        && hoseiBvo.getAtkPkmnTokusei().endsWith("スキン")) {
                    // Rows whose attacker ability ends in スキン are skipped for Z-moves, in line
                    // with the type switch in getWazaDamageArray, which also leaves Z-moves
                    // unchanged.
                    continue;
                }

                // 補正条件を持っていないものは無条件で加算
                // 補正値 × 補正前 = 補正後 (四捨五入)
                if (hoseiBvo.getCondition() == null
                        || opt.hasOption(hoseiBvo.getCondition().split("\\|"))) {
                    // A condition such as A|B matches only when every listed option is set in opt;
                    // names that are not Option constants are ignored by hasOption.
                    hosei = Math.round(hosei * HOSEI_MAP.get(hoseiBvo.getValue()) / 4096.0);

                    // 補足情報がある場合は表示
                    String info = hoseiBvo.getInfo();
                    // Rows with an empty info string are applied without a record; otherwise the
                    // row shows the raw multiplier rounded to one decimal.
                    if (!info.isEmpty()) {
                        addSubInfo(type + "補正", roundUp(hoseiBvo.getValue()), info);
                    }
                }
            }

            return hosei;
        } catch (SQLException e) {
            // The error is logged with the modifier kind and the names involved, then rethrown so
            // Calculate stops.
            LOG.errFormat(e, "[%s]補正の取得中にエラーが発生しました。[%s:%s:%s]", type, atkPokemon.getName(), defPokemon.getName(), dmgCalcWazaBvo.getName());
            throw e;
        }
    }

    /**
     * メイン情報を格納
     *
     * @param infoType 計算項目
     * @param value    計算結果
     */
    private void addMainInfo(String infoType, double value) {
        // Main rows hold the final values (power, attack, defence, damage modifier); sub rows hold
        // the steps behind them.
        addInfo(infoType, value, "", true);
    }

    /**
     * サブ情報を格納
     *
     * @param infoType 計算項目
     * @param value    計算結果
     */
    private void addSubInfo(String infoType, double value) {
        addInfo(infoType, value, "", false);
    }

    /**
     * サブ情報(補足情報有)を格納
     *
     * @param infoType 計算項目
     * @param value    計算結果
     * @param info     補足情報文字列
     */
    private void addSubInfo(String infoType, double value, String info) {
        addInfo(infoType, value, info, false);
    }

    /**
     * 情報格納
     *
     * @param infoType 計算項目
     * @param value    計算結果
     * @param info     補足情報文字列
     * @param isMain   メイン情報の時true
     */
    private void addInfo(String infoType, double value, String info, boolean isMain) {
        // 情報出力フラグがONの場合のみ出力
        if (addInfoFlg) {
            // Each row is {item name, Double value, note, Boolean isMain}; int ranks arrive
            // widened to double.
            infoList.add(new Object[]{infoType, value, info, isMain});
        }
    }

    /**
     * 五捨五超入
     *
     * @param d 丸める小数
     * @return 五捨五超入した結果
     */
    private double round5(double d) {
        // HALF_DOWN works on the exact binary value of d: 16.5 → 16, 16.51 → 17 and 27.75 → 28.
        return new BigDecimal(d).setScale(0, RoundingMode.HALF_DOWN).doubleValue();
    }

    /**
     * 小数第二位で四捨五入
     *
     * @param d 小数
     * @return 小数第二位で四捨五入した結果
     */
    private double roundUp(double d) {
        // One decimal place, half up, used only for display, for example 7373 / 4096 ≈ 1.80 → 1.8.
        return new BigDecimal(d).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 攻撃側ポケモン情報
     *
     * @return ポケモン情報
     */
    public IPokemonKotai getAtkPokemon() {
        return atkPokemon;
    }

    /**
     * 防御側ポケモン情報
     *
     * @return ポケモン情報
     */
    public IPokemonKotai getDefPokemon() {
        return defPokemon;
    }

    /**
     * ワザリスト
     *
     * @return 技リスト
     */
    public List<DmgCalcWaza> getWazaList() {
        // The live list is returned, so adding to it changes which moves the next Calculate
        // covers.
        return wazaList;
    }

    /**
     * 計算結果(各計算項目)
     *
     * @return 計算結果(各計算項目)
     */
    public List<Object[]> getInfoList() {
        // The live list, which each Calculate clears and fills again.
        return infoList;
    }
}
