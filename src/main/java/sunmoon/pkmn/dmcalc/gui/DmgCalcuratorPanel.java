/*
 * Swing side panel that shows the damage range of one move from an attacker to a defender. It
 * holds one DamageCalculator and rebuilds an Options object from its weather, field and checkbox
 * controls on every calculation. The result is drawn as a damage text, a percentage text and a
 * three-part HP bar. newCalculate replaces the calculator, while the defender swap, move adding,
 * refresh, move-table callbacks and controls reuse the existing one and compute nothing until one
 * exists. A new Pokémon's ability can preselect a weather or field through two maps, and
 * eventStopFlg keeps those code-driven combo changes from calculating during newCalculate.
 */
package sunmoon.pkmn.dmcalc.gui;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import sunmoon.gui.BasePanel;
import sunmoon.pkmn.IPokemonKotai;
import sunmoon.pkmn.data.CommonData;
import sunmoon.pkmn.dmcalc.DamageCalculator;
import sunmoon.pkmn.dmcalc.Options;
import sunmoon.sqlite.entity.WazaBean;

/**
 * ダメージ計算画面メインパネル
 *
 */
public class DmgCalcuratorPanel extends BasePanel implements DmgCalcuratorWazaPanel.EventListener, DmgWazaTable.EventListener {

    /** 背景色:デフォルト */
    private static final Color COLOR_DEFAULT        = new Color(240, 240, 240);

    /** 背景色:電気フィールド */
    private static final Color COLOR_FIELD_ELC = new Color(255, 255, 80);
    /** 背景色:サイコフィールド */
    private static final Color COLOR_FIELD_PSY = new Color(255, 100, 200);
    /** 背景色:グラスフィールド */
    private static final Color COLOR_FIELD_GRS = new Color(100, 255, 100);
    /** 背景色:ミストフィールド */
    private static final Color COLOR_FIELD_MST = new Color(255, 220, 255);

    /** 背景色:晴れ  */
    private static final Color COLOR_SUNNY       = new Color(255, 180, 100);
    /** 背景色:雨    */
    private static final Color COLOR_RAIN        = new Color(100, 200, 255);
    /** 背景色:砂嵐  */
    private static final Color COLOR_SAND        = new Color(200, 180, 130);
    /** 背景色:雪＆雹*/
    private static final Color COLOR_SNOW        = new Color(200, 255 ,255);

    /** 計算器 */
    private DamageCalculator cal = null;

    /** HPバーの幅 */
    private int hpBarWidth = 0;

    /** イベントストップフラグ・・・自動でセットできる状況の時の自動呼び出し抑制用。 */
    private boolean eventStopFlg = false;

    /** 直前の攻撃側ポケモン・・・設置更新用 */
    private IPokemonKotai prevAttacker = null;
    /** 直前の防御側ポケモン・・・設置更新用 */
    private IPokemonKotai prevDefender = null;


    /**
     * constructor : 初期化。
     */
    public DmgCalcuratorPanel() {
        // コンポーネント初期化
        initComponents();

        // 専用コンポーネント待ち受け・・・わざテーブルのイベントを受ける。
        dmgWazaTable1.addEventListener(this);
    }


    /**
     * 新規計算(計算器の作り直し)
     *
     * @param attacker 攻撃側ポケモン
     * @param defender 防御側ポケモン
     * @param waza     攻撃技
     * @param zWazaFlg Ｚわざ？
     */
    public void newCalculate(IPokemonKotai attacker, IPokemonKotai defender, WazaBean waza, boolean zWazaFlg) {
        // チェックフラグ
        eventStopFlg = true;

        // The stop flag is raised before this guard, so ability-driven combo changes below only
        // recolour the labels and do not calculate with the old calculator. Each early return
        // lowers it again.
        if (attacker == null || defender == null) {
            eventStopFlg = false;
            return;
        }

        // 攻撃側・防御側の情報更新
        // 特性による設定の更新
        boolean result = false;
        // prevAttacker still holds the previously shown Pokémon here, because setAttacker, which
        // overwrites it, runs only after this check. The comparison is by reference, so passing
        // the same object again keeps whatever weather or field the user picked. Example: a newly
        // passed attacker with ひでり selects 晴れ and makes result true.
        if (prevAttacker != attacker) {
            result = changeField(attacker);
        }
        // When the attacker's ability already changed weather or field, the defender's ability is
        // not looked at, so the attacker wins. Example: attacker あめふらし against defender ひでり leaves
        // 雨 selected.
        if (!result) {
            // 防御側の特性をチェック
            if (prevDefender != defender) {
                changeField(defender);
            }
        }
        // These overwrite prevAttacker and prevDefender and refresh icons, names and ability
        // checkboxes; they must come after changeField so that the reference checks above still
        // compare against the old Pokémon.
        setAttacker(attacker);
        setDefender(defender);

        // ダメ計算器を初期化
        try {
            // The calculator is built after the combo boxes have been adjusted, and calculate
            // below reads them into Options, so an ability-driven weather or field is already part
            // of the first result.
            cal = new DamageCalculator(attacker, defender, waza, zWazaFlg);
        } catch (SQLException e) {
            // The previous calculator is dropped as well, so the labels show the new Pokémon but
            // nothing is calculated, and the other entry points do nothing, until a later
            // newCalculate succeeds.
            JOptionPane.showMessageDialog(this, "ダメージ計算情報の初期化中にエラーが発生しました。");
            cal = null;
            eventStopFlg = false;
            return ;
        }

        // 計算実行＆表示更新
        calculate();

        // チェックフラグ
        eventStopFlg = false;
    }


    /**
     * 防御側を変更して再計算する。
     * 攻撃側・設定は変更しない。
     * @param defender 防御側ポケモン
     */
    public void replaceDefPokemonToCalculate(IPokemonKotai defender) {
        // Needs a calculator from newCalculate; its attacker, move list and the current controls
        // are kept, only the defender changes.
        if (cal == null) {
            return ;
        }

        // 設定更新
        if (prevDefender != defender) {
            // eventStopFlg is not raised here, so a weather or field change caused by the new
            // defender's ability runs calculate through the combo handler while the calculator
            // still holds the previous defender; the calculate call at the end gives the result
            // for the new one.
            changeField(defender);
        }

        // ポケモン表示更新
        setDefender(defender);
        // The calculator must hold the new defender before calculate, which takes every Pokémon
        // value from the calculator rather than from the labels.
        cal.replaceDefender(defender);

        calculate();
    }


    /**
     * わざを追加する。再計算。
     *
     * @param waza     わざ情報
     * @param zWazaFlg Ｚわざ？
     */
    public void addWaza(WazaBean waza, boolean zWazaFlg) {
        if (cal == null) {
            return ;
        }

        // Ｚ技変換してセットする
        try {
            // The move and its Z flag go to the calculator; calculate then pushes the calculator's
            // updated move list into the table, so the new row appears only after a successful
            // calculation.
            cal.addWaza(waza, zWazaFlg);
            calculate();

        } catch (SQLException e) {
            // A database error here discards the whole calculator, not only the move being added,
            // so every later call is a no-op until newCalculate builds a new one.
            JOptionPane.showMessageDialog(this, "ダメージ計算情報の初期化中にエラーが発生しました。");
            cal = null;
            return ;
        }
    }


    /**
     * 現在のポケモンで表示を更新して再計算する。
     */
    public void reCalculate() {
        // Performs the same steps as the update button: labels and ability checkboxes are reloaded
        // from the calculator's own Pokémon, so changes made to those objects elsewhere become
        // visible, and prevAttacker and prevDefender follow them.
        if (cal == null) {
            return ;
        }

        // ポケモン表示更新
        setAttacker(cal.getAtkPokemon());
        setDefender(cal.getDefPokemon());

        calculate();
    }


    /**
     * わざを追加するウィンドウから、Ｚ技変更ボタンが押下された時のイベント
     */
    @Override
    public void onChangeZWazaButton() {
        // Callback from the move window's Z button; calculate rebuilds the options, refreshes the
        // move table and does nothing while no calculator exists.
        calculate();
    }


    /**
     * わざの効果が変更された時のイベント
     */
    @Override
    public void onChangeWazaEffect() {
        // Callback from the move table when a move's effect changes; handled the same way as the Z
        // button.
        calculate();
    }


    /**
     * 計算＆表示
     */
    private void calculate() {
        if (cal == null) {
            return ;
        }

        // Options are rebuilt from the controls on every call, so the calculator never keeps a
        // setting the controls no longer show. Any exception from building options, calculating or
        // refreshing the display only shows a dialog, and unlike addWaza the calculator is kept.
        try {
            //設定
            Options opt = new Options();
            // 天候
            opt.setWeatherFromString((String)weatherComboBox.getSelectedItem());
            // フィールド補正
            opt.setFieldFromString((String)fieldComboBox.getSelectedItem());
            // リフレクター
            if (chkWall1.isSelected()) {
                opt.addOption(Options.Option.リフレクター);
            }
            // ひかりのかべ
            if (chkWall2.isSelected()) {
                opt.addOption(Options.Option.ひかりのかべ);
            }
            // ダブルバトル補正用
            if (chkDoubleBattle.isSelected()) {
                // Exactly one of ダブル and シングル is added on every call, so the calculator always
                // receives a battle format.
                opt.addOption(Options.Option.ダブル);
            } else {
                opt.addOption(Options.Option.シングル);
            }
            // タイプ一致扱い
            if (chkStab.isSelected()) {
                opt.addOption(Options.Option.タイプ一致扱い);
            }
            // 攻撃側特性・防御側特性
            if (chkAtkTokusei.isSelected()) {
                // The ability boxes count only by their selected state; setAttacker and
                // setDefender enable or disable them and change their text, but leave the
                // selection as it was.
                opt.addOption(Options.Option.攻撃特性);
            }
            if (chkDefTokusei.isSelected()) {
                opt.addOption(Options.Option.防御特性);
            }

            // Options have to be set before Calculate, whose min and max values the lines below
            // read.
            cal.setOptions(opt);

            // 再計算
            cal.Calculate();

            // 表示更新
            damageLabel.setText(cal.getMinDamage() + "-" + cal.getMaxDamage());
            // Fractions become percentages with one decimal, e.g. 0.4237 and 0.5 give 42.4-50.0％.
            // Values above 1 are printed as they are; only the bar clamps them.
            damagePerLabel.setText(String.format("%.1f-%.1f％", cal.getMinDamagePer() * 100, cal.getMaxDamagePer() * 100));
            // The HP bar takes the same two fractions; setHpBar clamps them itself.
            setHpBar(cal.getMinDamagePer(), cal.getMaxDamagePer());

            // わざ一覧
            dmgWazaTable1.setWazaList(cal.getWazaList());
            // The table receives the calculator's move list after every calculation, so it matches
            // the options just applied.
            dmgWazaTable1.repaint();


        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "ダメージ計算中にエラーが発生しました。");
        }
    }


    /**
     * HPバーの表示変更
     * @param minDamagePer ダメージ割合(最小)
     * @param maxDamagePer ダメージ割合(最大)
     */
    private void setHpBar(double minDamagePer, double maxDamagePer) {
        // Fractions of 1 or more are clamped to a full bar so the widths below cannot turn
        // negative; e.g. 1.35 becomes 1 and the west part shrinks to zero width.
        if (minDamagePer >= 1) {
            minDamagePer = 1;
        }
        if (maxDamagePer >= 1) {
            maxDamagePer = 1;
        }

        // hpBarWidth is measured from hpPanel on the first call and reused afterwards, with 0
        // meaning not yet measured; 4 pixels of the panel's width are left out of the bar.
        if (hpBarWidth == 0) {
            hpBarWidth = hpPanel.getWidth() - 4;
        }

        // 背景色
        if (maxDamagePer >= 0.8) {
            // The colour follows the maximum fraction: 0.8 or more is red, 0.5 or more is yellow,
            // anything lower is green. hpLabel2, the centre band, gets the darker shade of the
            // same colour.
            hpLabel1.setBackground(new Color(255, 0, 0));
            hpLabel2.setBackground(new Color(153, 0, 0));
        } else if(maxDamagePer >= 0.5) {
            hpLabel1.setBackground(new Color(255, 255, 0));
            hpLabel2.setBackground(new Color(153, 153, 0));
        } else {
            hpLabel1.setBackground(new Color(0, 204, 0));
            hpLabel2.setBackground(new Color(0, 153, 0));
        }

        // The west label is the HP left after the maximum hit, the east label the HP the minimum
        // hit removes, and the centre label fills the gap, showing the possible range. Example
        // with width 196, min 0.3, max 0.45: west (int)(196*0.55)=107, east (int)(196*0.3)=58,
        // centre about 31.
        int hp1Width = (int) (hpBarWidth * (1 - maxDamagePer));
        hpLabel1.setSize(hp1Width, hpLabel1.getHeight());
        // BorderLayout sizes WEST and EAST from their preferred widths, so the preferred size
        // keeps the width through the next layout; setSize only changes the current bounds.
        hpLabel1.setPreferredSize(new java.awt.Dimension(hp1Width, 0));

        int hp3Width = (int) (hpBarWidth * minDamagePer);
        hpLabel3.setSize(hp3Width, hpLabel3.getHeight());
        hpLabel3.setPreferredSize(new java.awt.Dimension(hp3Width, 0));

        // Repaints the whole panel so the resized bar parts are redrawn.
        this.repaint();
    }


    /**
     * 攻撃側の表示を更新
     * @param attacker 攻撃側ポケモン
     */
    private void setAttacker(IPokemonKotai attacker) {
        // 攻撃側更新
        prevAttacker = attacker;

        // 表示更新
        AtPokemonLabel.setIcon(attacker.getIcon());
        AtPokemonLabel.setText(attacker.getName());

        // 特性チェックボックス
        chkAtkTokusei.setText(attacker.getTokusei());

        // Only an ability that CommonData.hasCondTokusei accepts can be toggled; otherwise the box
        // is disabled but still shows the ability's name.
        if (CommonData.hasCondTokusei(attacker.getTokusei())) {
            chkAtkTokusei.setEnabled(true);
        } else {
            chkAtkTokusei.setEnabled(false);
        }
    }


    /**
     * 防御側の表示を更新
     * @param defender 防御側ポケモン
     */
    private void setDefender(IPokemonKotai defender) {
        // 防御側を更新
        prevDefender = defender;

        DfPokemonLabel.setIcon(defender.getIcon());
        DfPokemonLabel.setText(defender.getName());

        // 特性チェックボックス
        chkDefTokusei.setText(defender.getTokusei());

        // Same rule as for the attacker's ability box.
        if (CommonData.hasCondTokusei(defender.getTokusei())) {
            chkDefTokusei.setEnabled(true);
        } else {
            chkDefTokusei.setEnabled(false);
        }
    }


    /**
     * ポケモンの特性に応じて天気・フィールドを変更する。
     * @param pokemon 対象ポケモン
     * @return 変更したらtrue
     */
    private boolean changeField(IPokemonKotai pokemon) {
        // The weather map is checked before the field map and the first match returns, so one
        // Pokémon changes at most one of the two combos; true tells newCalculate to skip the
        // defender. Selecting an item fires the combo's handler, which recolours the label and
        // recalculates unless eventStopFlg is set.
        if (TOKUSEI_WEATHER_MAP.containsKey(pokemon.getTokusei())) {
            weatherComboBox.setSelectedItem(TOKUSEI_WEATHER_MAP.get(pokemon.getTokusei()));
            return true;
        } else if (TOKUSEI_FIELD_MAP.containsKey(pokemon.getTokusei())) {
            fieldComboBox.setSelectedItem(TOKUSEI_FIELD_MAP.get(pokemon.getTokusei()));
            return true;
        } else {
            return false;
        }
    }


    /** 特性・天気変換マップ */
    private static final Map<String, String> TOKUSEI_WEATHER_MAP = new HashMap<String, String>() {{
        // Values must equal items of weatherComboBox's model and the case labels of its handler;
        // e.g. ゆきふらし maps to 雹, since the model has no separate snow item.
        put("ひでり"    , "晴れ");
        put("あめふらし", "雨");
        put("すなおこし", "砂嵐");
        put("ゆきふらし", "雹");
    }};

    /** 特性・フィールド変換マップ */
    private static final Map<String, String> TOKUSEI_FIELD_MAP = new HashMap<String, String>() {{
        // Values must equal items of fieldComboBox's model and the case labels of its handler.
        put("エレキメイカー", "エレキフィールド");
        put("サイコメイカー", "サイコフィールド");
        put("グラスメイカー", "グラスフィールド");
        put("ミストメイカー", "ミストフィールド");
    }};


    // Variables declaration - do not modify
    private javax.swing.JLabel AtPokemonLabel;
    private javax.swing.JPanel DamagePanel;
    private javax.swing.JLabel DfPokemonLabel;
    private javax.swing.JButton btnUpdate;
    /**
     * Its text is replaced by the attacker's ability name, and it is enabled only when
     * CommonData.hasCondTokusei accepts that ability.
     */
    private javax.swing.JCheckBox chkAtkTokusei;
    private javax.swing.JCheckBox chkDefTokusei;
    private javax.swing.JCheckBox chkDoubleBattle;
    private javax.swing.JCheckBox chkStab;
    private javax.swing.JCheckBox chkWall1;
    private javax.swing.JCheckBox chkWall2;
    private javax.swing.JLabel damageLabel;
    private javax.swing.JLabel damagePerLabel;
    private DmgWazaTable dmgWazaTable1;
    /**
     * Its selected string is both the switch key for the field label's colour and the text handed
     * to Options.setFieldFromString.
     */
    private javax.swing.JComboBox<String> fieldComboBox;
    private javax.swing.JLabel fieldLabel;
    private javax.swing.JButton fieldResetButton;
    /**
     * hpLabel1, hpLabel2 and hpLabel3 are the west, centre and east parts of the HP bar that
     * setHpBar colours and resizes.
     */
    private javax.swing.JLabel hpLabel1;
    private javax.swing.JLabel hpLabel2;
    private javax.swing.JLabel hpLabel3;
    private javax.swing.JPanel hpPanel;
    private javax.swing.JButton infoButton;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel kotaiPanel;
    private javax.swing.JPanel resultPanel;
    /**
     * Its selected string is both the switch key for the weather label's colour and the text
     * handed to Options.setWeatherFromString.
     */
    private javax.swing.JComboBox<String> weatherComboBox;
    private javax.swing.JLabel weatherLabel;
    private javax.swing.JButton weatherResetButton;
    // End of variables declaration

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        DamagePanel = new javax.swing.JPanel();
        kotaiPanel = new javax.swing.JPanel();
        AtPokemonLabel = new javax.swing.JLabel();
        DfPokemonLabel = new javax.swing.JLabel();
        hpPanel = new javax.swing.JPanel();
        hpLabel1 = new javax.swing.JLabel();
        hpLabel2 = new javax.swing.JLabel();
        hpLabel3 = new javax.swing.JLabel();
        resultPanel = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        damageLabel = new javax.swing.JLabel();
        damagePerLabel = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        btnUpdate = new javax.swing.JButton();
        infoButton = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        weatherLabel = new javax.swing.JLabel();
        weatherComboBox = new javax.swing.JComboBox<>();
        weatherResetButton = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        fieldLabel = new javax.swing.JLabel();
        fieldComboBox = new javax.swing.JComboBox<>();
        fieldResetButton = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        chkAtkTokusei = new javax.swing.JCheckBox();
        chkDefTokusei = new javax.swing.JCheckBox();
        chkWall1 = new javax.swing.JCheckBox();
        chkWall2 = new javax.swing.JCheckBox();
        chkDoubleBattle = new javax.swing.JCheckBox();
        chkStab = new javax.swing.JCheckBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        dmgWazaTable1 = new DmgWazaTable();

        // Caps the panel's width at 240 pixels while its height stays unbounded.
        setMaximumSize(new java.awt.Dimension(240, 32767));

        DamagePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("傷害計算"));
        DamagePanel.setPreferredSize(new java.awt.Dimension(232, 87));
        DamagePanel.setLayout(new javax.swing.BoxLayout(DamagePanel, javax.swing.BoxLayout.Y_AXIS));

        kotaiPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        kotaiPanel.setLayout(new java.awt.GridLayout(1, 2));

        AtPokemonLabel.setPreferredSize(new java.awt.Dimension(0, 24));
        kotaiPanel.add(AtPokemonLabel);

        DfPokemonLabel.setPreferredSize(new java.awt.Dimension(0, 24));
        kotaiPanel.add(DfPokemonLabel);

        DamagePanel.add(kotaiPanel);

        hpPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        hpPanel.setMaximumSize(new java.awt.Dimension(200, 2147483647));
        hpPanel.setPreferredSize(new java.awt.Dimension(200, 10));
        // BorderLayout lets setHpBar size only the west and east labels; the centre label always
        // takes the width that remains.
        hpPanel.setLayout(new java.awt.BorderLayout());

        hpLabel1.setBackground(new java.awt.Color(0, 204, 51));
        hpLabel1.setOpaque(true);
        // These initial widths of 100 and 20 are replaced on the first setHpBar call.
        hpLabel1.setPreferredSize(new java.awt.Dimension(100, 0));
        hpPanel.add(hpLabel1, java.awt.BorderLayout.WEST);

        hpLabel2.setBackground(new java.awt.Color(153, 153, 153));
        hpLabel2.setOpaque(true);
        hpPanel.add(hpLabel2, java.awt.BorderLayout.CENTER);

        hpLabel3.setBackground(new java.awt.Color(51, 51, 51));
        hpLabel3.setOpaque(true);
        hpLabel3.setPreferredSize(new java.awt.Dimension(20, 0));
        hpPanel.add(hpLabel3, java.awt.BorderLayout.EAST);

        DamagePanel.add(hpPanel);

        resultPanel.setPreferredSize(new java.awt.Dimension(211, 20));
        resultPanel.setLayout(new java.awt.BorderLayout());

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setText("傷害");
        resultPanel.add(jLabel7, java.awt.BorderLayout.WEST);

        jPanel8.setLayout(new java.awt.GridLayout(2, 1));

        damageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        damageLabel.setPreferredSize(new java.awt.Dimension(40, 0));
        jPanel8.add(damageLabel);

        damagePerLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        damagePerLabel.setPreferredSize(new java.awt.Dimension(40, 0));
        jPanel8.add(damagePerLabel);

        resultPanel.add(jPanel8, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.GridLayout(1, 0, 2, 0));

        btnUpdate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/btn_update.gif"))); // NOI18N
        btnUpdate.setBorder(null);
        btnUpdate.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnUpdate.setOpaque(false);
        btnUpdate.setPreferredSize(new java.awt.Dimension(20, 20));
        // Handled by btnUpdateActionPerformed, which refreshes the labels from the calculator and
        // recalculates.
        btnUpdate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUpdateActionPerformed(evt);
            }
        });
        jPanel2.add(btnUpdate);

        infoButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/btn_info.gif"))); // NOI18N
        infoButton.setBorder(null);
        infoButton.setOpaque(false);
        infoButton.setPreferredSize(new java.awt.Dimension(20, 20));
        infoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                infoButtonActionPerformed(evt);
            }
        });
        jPanel2.add(infoButton);

        resultPanel.add(jPanel2, java.awt.BorderLayout.EAST);

        DamagePanel.add(resultPanel);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("設置"));
        jPanel4.setMaximumSize(new java.awt.Dimension(2147483647, 120));
        jPanel4.setMinimumSize(new java.awt.Dimension(202, 120));
        jPanel4.setPreferredSize(new java.awt.Dimension(232, 120));
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.Y_AXIS));

        jPanel7.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.setLayout(new java.awt.BorderLayout());

        weatherLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        weatherLabel.setText("天候");
        weatherLabel.setOpaque(true);
        weatherLabel.setPreferredSize(new java.awt.Dimension(50, 13));
        jPanel7.add(weatherLabel, java.awt.BorderLayout.WEST);

        // なし comes first, so it is the initial selection; these strings must match the colour
        // switch in weatherComboBoxActionPerformed and the TOKUSEI_WEATHER_MAP values, and are
        // passed as they are to Options.setWeatherFromString.
        weatherComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "なし", "晴れ", "雨", "砂嵐", "雹" }));
        // This listener also runs when code calls setSelectedItem, which is how changeField and
        // the reset button reach a recalculation.
        weatherComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                weatherComboBoxActionPerformed(evt);
            }
        });
        jPanel7.add(weatherComboBox, java.awt.BorderLayout.CENTER);

        weatherResetButton.setText("取消");
        weatherResetButton.setMargin(new java.awt.Insets(2, 6, 2, 6));
        weatherResetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                weatherResetButtonActionPerformed(evt);
            }
        });
        jPanel7.add(weatherResetButton, java.awt.BorderLayout.EAST);

        jPanel4.add(jPanel7);

        jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.setLayout(new java.awt.BorderLayout());

        fieldLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        fieldLabel.setText("場地");
        fieldLabel.setOpaque(true);
        fieldLabel.setPreferredSize(new java.awt.Dimension(50, 13));
        jPanel6.add(fieldLabel, java.awt.BorderLayout.WEST);

        // Same rules as the weather items: なし first, strings matching the field handler's cases
        // and TOKUSEI_FIELD_MAP values.
        fieldComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "なし", "エレキフィールド", "サイコフィールド", "グラスフィールド", "ミストフィールド" }));
        fieldComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fieldComboBoxActionPerformed(evt);
            }
        });
        jPanel6.add(fieldComboBox, java.awt.BorderLayout.CENTER);

        fieldResetButton.setText("取消");
        fieldResetButton.setMargin(new java.awt.Insets(2, 6, 2, 6));
        fieldResetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fieldResetButtonActionPerformed(evt);
            }
        });
        jPanel6.add(fieldResetButton, java.awt.BorderLayout.EAST);

        jPanel4.add(jPanel6);

        // Three rows by two columns hold the six option checkboxes in the order they are added.
        jPanel1.setLayout(new java.awt.GridLayout(3, 2));

        chkAtkTokusei.setText("攻撃側特性");
        // Disabled until setAttacker sees an ability that CommonData.hasCondTokusei accepts.
        chkAtkTokusei.setEnabled(false);
        // All six option checkboxes share chkOptionActionPerformed, which only recalculates.
        chkAtkTokusei.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkOptionActionPerformed(evt);
            }
        });
        jPanel1.add(chkAtkTokusei);

        chkDefTokusei.setText("防御側特性");
        chkDefTokusei.setEnabled(false);
        chkDefTokusei.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkOptionActionPerformed(evt);
            }
        });
        jPanel1.add(chkDefTokusei);

        chkWall1.setText("リフレクター");
        chkWall1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkOptionActionPerformed(evt);
            }
        });
        jPanel1.add(chkWall1);

        chkWall2.setText("ひかりのかべ");
        chkWall2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkOptionActionPerformed(evt);
            }
        });
        jPanel1.add(chkWall2);

        chkDoubleBattle.setText("ダブルバトル");
        chkDoubleBattle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkOptionActionPerformed(evt);
            }
        });
        jPanel1.add(chkDoubleBattle);

        chkStab.setText("タイプ一致扱い");
        chkStab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkOptionActionPerformed(evt);
            }
        });
        jPanel1.add(chkStab);

        jPanel4.add(jPanel1);

        dmgWazaTable1.setSelectionBackground(new java.awt.Color(255, 255, 255));
        dmgWazaTable1.setSelectionForeground(new java.awt.Color(0, 0, 0));
        dmgWazaTable1.setShowHorizontalLines(false);
        dmgWazaTable1.setShowVerticalLines(false);
        jScrollPane1.setViewportView(dmgWazaTable1);

        // The move table's scroll pane is fixed at 232 by 86, while DamagePanel and jPanel4 are
        // stacked at fixed heights of 101 and 141.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(DamagePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 232, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(DamagePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 95, Short.MAX_VALUE)
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, 141, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(28, 28, 28))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap(105, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(174, Short.MAX_VALUE)))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Recolours the field label for the selected field and recalculates, except while eventStopFlg
     * is true during newCalculate; an item matching none of the cases only resets the colour and
     * skips the calculation.
     */
    private void fieldComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fieldComboBoxActionPerformed
        // 色の変更
        switch ((String)fieldComboBox.getSelectedItem()) {
        case "なし":
            fieldLabel.setBackground(COLOR_DEFAULT);
            break;
        case "エレキフィールド":
            fieldLabel.setBackground(COLOR_FIELD_ELC);
            break;
        case "サイコフィールド":
            fieldLabel.setBackground(COLOR_FIELD_PSY);
            break;
        case "グラスフィールド":
            fieldLabel.setBackground(COLOR_FIELD_GRS);
            break;
        case "ミストフィールド":
            fieldLabel.setBackground(COLOR_FIELD_MST);
            break;
        default:
            fieldLabel.setBackground(COLOR_DEFAULT);
            return;
        }

        // 再計算
        if (!eventStopFlg) {
            calculate();
        }
    }//GEN-LAST:event_fieldComboBoxActionPerformed

    private void fieldResetButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fieldResetButtonActionPerformed
        // Selecting "なし" recalculates through the combo handler, which fires even when it is
        // already selected.
        fieldComboBox.setSelectedItem("なし");
    }//GEN-LAST:event_fieldResetButtonActionPerformed

    /**
     * Recolours the weather label, with 雹 using the snow colour, and recalculates unless
     * eventStopFlg is set; an item matching none of the cases only resets the colour.
     */
    private void weatherComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_weatherComboBoxActionPerformed
        // 色の変更
        switch ((String)weatherComboBox.getSelectedItem()) {
        case "なし":
            weatherLabel.setBackground(COLOR_DEFAULT);
            break;
        case "晴れ":
            weatherLabel.setBackground(COLOR_SUNNY);
            break;
        case "雨":
            weatherLabel.setBackground(COLOR_RAIN);
            break;
        case "砂嵐":
            weatherLabel.setBackground(COLOR_SAND);
            break;
        case "雹":
            weatherLabel.setBackground(COLOR_SNOW);
            break;
        default:
            weatherLabel.setBackground(COLOR_DEFAULT);
            return;
        }

        // 再計算
        if (!eventStopFlg) {
            calculate();
        }
    }//GEN-LAST:event_weatherComboBoxActionPerformed

    private void weatherResetButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_weatherResetButtonActionPerformed
        // Selecting "なし" recalculates through the combo handler, which fires even when it is
        // already selected.
        weatherComboBox.setSelectedItem("なし");
    }//GEN-LAST:event_weatherResetButtonActionPerformed

    /**
     * Opens a ResultInfoDialog, built with infoButton, that lists the calculator's info entries;
     * nothing happens before a calculator exists.
     */
    private void infoButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_infoButtonActionPerformed
        if (cal == null) {
            return ;
        }
        ResultInfoDialog dialog = new ResultInfoDialog(infoButton);
        dialog.setResultInfo(cal.getInfoList());
        dialog.setVisible(true);
    }//GEN-LAST:event_infoButtonActionPerformed

    /**
     * Performs the same steps as reCalculate: labels and ability boxes are reloaded from the
     * calculator's Pokémon, then the result is recalculated.
     */
    private void btnUpdateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnUpdateActionPerformed
        if (cal == null) {
            return;
        }
        setAttacker(cal.getAtkPokemon());
        setDefender(cal.getDefPokemon());
        calculate();
    }//GEN-LAST:event_btnUpdateActionPerformed

    private void chkOptionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkOptionActionPerformed
        // Any of the option checkboxes can be toggled before a first calculation, so this
        // check makes that a no-op.
        if (cal == null) {
            return ;
        }
        calculate();
    }//GEN-LAST:event_chkOptionActionPerformed

}
