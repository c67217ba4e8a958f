/*
 * Collects the result of one battle in a Swing dialog and saves it as a history record. The caller
 * builds the dialog, then calls setMyParty and setOpponentParty (and optionally setRate) before
 * showing it, since the OK handler reads both parties. The fixed arrays built in the constructor
 * tie slot index 0 to 5 to one row of icon label, order box and item box. On OK, the win/loss
 * choice, rate, memo, party key and twelve per-slot rows (six per side) go into a HistoryBean,
 * which HistoryDao.insertHistoryData writes. Cancel only hides the dialog.
 */
package sunmoon.battlelog;

import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import sunmoon.AppLog;
import sunmoon.gui.ItemComboBox;
import sunmoon.pkmn.PokemonParty;
import sunmoon.sqlite.HistoryDao;
import sunmoon.sqlite.entity.HistoryBean;
import sunmoon.sqlite.entity.HistoryPokemonBean;

/**
 * バトルログ入力ダイアログ
 */
public class BattleLogInputDialog extends javax.swing.JDialog {

    /** Logger */
    private static final AppLog LOG = new AppLog(BattleLogInputDialog.class);

    /** 自分のパーティ */
    private PokemonParty myParty;
    /** 相手のパーティ */
    private PokemonParty opParty;
    /** 自分ポケモンアイコンラベル群 */
    private final JLabel[] myLabels;
    /** 相手ポケモンアイコンラベル群 */
    private final JLabel[] opLabels;
    /** 自分ポケモン順番コンボボックス群 */
    private final JComboBox[] myOrders;
    /** 相手ポケモン順番コンボボックス群 */
    private final JComboBox[] opOrders;
    /** 相手ポケモンアイテムコンボボックス群 */
    private final ItemComboBox[] opItems;

    /** 順番 */
    enum Order {
        /**
         * The numbers are what gets stored for each slot. The constant names must match the
         * strings in the order combo boxes exactly, because get looks them up with valueOf, so
         * renaming either side silently turns a choice into なし.
         */
        先発(1), 控え(2), なし(0);

        /**
         * Stored order code: 1 for the lead, 2 for the back line, 0 for not chosen.
         */
        private final int value;

        /**
         * コンストラクタ
         *
         * @param number 順番を表す数字
         */
        Order(int number) {
            value = number;
        }

        /**
         * Maps a combo box selection back to a constant. Any failure falls back to なし: null from a
         * box with nothing selected, a non-String item, or text that matches no constant name. For
         * example, "控え" gives 控え (2), null gives なし (0).
         */
        public static Order get(Object text) {
            try {
                return valueOf((String) text);
            } catch (Exception e) {
                return なし;
            }
        }

        /**
         * The number written into HistoryPokemonBean.setOrders for a slot.
         */
        public int getInt() {
            return value;
        }
    }


    /**
     * Creates new form BattleLogInputDialog
     */
    public BattleLogInputDialog(java.awt.Frame parent, boolean modal) {
        // Order matters here: initComponents must run before the arrays are built, because the
        // component fields are still null until it has created them.
        super(parent, modal);
        initComponents();
        // アイコンオブジェクトをコレクションに追加する
        myLabels = new JLabel[] { lblMyPkmnIcon1, lblMyPkmnIcon2, lblMyPkmnIcon3, lblMyPkmnIcon4, lblMyPkmnIcon5, lblMyPkmnIcon6 };
        // Each array holds six entries in row order, so index i in every array refers to the same
        // party slot i and to the same visual row in the form.
        opLabels = new JLabel[] { lblOpPkmnIcon1, lblOpPkmnIcon2, lblOpPkmnIcon3, lblOpPkmnIcon4, lblOpPkmnIcon5, lblOpPkmnIcon6 };
        myOrders = new JComboBox[] { cbxMyOrder1, cbxMyOrder2, cbxMyOrder3, cbxMyOrder4, cbxMyOrder5, cbxMyOrder6 };
        opOrders = new JComboBox[] { cbxOpOrder1, cbxOpOrder2, cbxOpOrder3, cbxOpOrder4, cbxOpOrder5, cbxOpOrder6 };
        opItems = new ItemComboBox[] { itemComboBox1, itemComboBox2, itemComboBox3, itemComboBox4, itemComboBox5, itemComboBox6 };
    }


    /**
     * 自分のパーティをセットする
     *
     * @param party                     パーティ
     */
    public void setMyParty(PokemonParty party) {
        // The party is kept for the OK handler, which reads id and name per slot from it. Only
        // non-null slots get an icon, so a label for an empty slot is left as it was.
        this.myParty = party;
        for (int i = 0; i < 6; ++i) {
            if (party.get(i) != null) {
                myLabels[i].setIcon(party.get(i).getIcon());
            }
        }
    }

    /**
     * 相手のパーティをセットする
     *
     * @param party                     パーティ
     */
    public void setOpponentParty(PokemonParty party) {
        // Same as setMyParty, but each filled opponent slot also hands its Pokemon to the matching
        // item box in that row.
        this.opParty = party;
        for (int i = 0; i < 6; ++i) {
            if (party.get(i) != null) {
                opLabels[i].setIcon(party.get(i).getIcon());
                opItems[i].setPokemon(party.get(i));
            }
        }
    }

    /**
     * レートをセットする
     *
     * @param rate                              レート
     */
    public void setRate(String rate) {
        // Prefills the rate field. The text is parsed as an integer only when OK is pressed.
        txtRate.setText(rate);
    }


    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the whole form. The content pane is a GridBagLayout: row 0 holds the result and
        // rate, row 1 holds the six selection rows in column 0 and the six item boxes in column 1,
        // row 2 holds the memo and row 3 holds the OK and Cancel buttons.
        jPanel10 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cbxResult = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        txtRate = new javax.swing.JTextField();
        pnlData = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        lblMyPkmnIcon1 = new javax.swing.JLabel();
        cbxMyOrder1 = new javax.swing.JComboBox<>();
        lblOpPkmnIcon1 = new javax.swing.JLabel();
        cbxOpOrder1 = new javax.swing.JComboBox<>();
        jPanel2 = new javax.swing.JPanel();
        lblMyPkmnIcon2 = new javax.swing.JLabel();
        cbxMyOrder2 = new javax.swing.JComboBox<>();
        lblOpPkmnIcon2 = new javax.swing.JLabel();
        cbxOpOrder2 = new javax.swing.JComboBox<>();
        jPanel3 = new javax.swing.JPanel();
        lblMyPkmnIcon3 = new javax.swing.JLabel();
        cbxMyOrder3 = new javax.swing.JComboBox<>();
        lblOpPkmnIcon3 = new javax.swing.JLabel();
        cbxOpOrder3 = new javax.swing.JComboBox<>();
        jPanel4 = new javax.swing.JPanel();
        lblMyPkmnIcon4 = new javax.swing.JLabel();
        cbxMyOrder4 = new javax.swing.JComboBox<>();
        lblOpPkmnIcon4 = new javax.swing.JLabel();
        cbxOpOrder4 = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        lblMyPkmnIcon5 = new javax.swing.JLabel();
        cbxMyOrder5 = new javax.swing.JComboBox<>();
        lblOpPkmnIcon5 = new javax.swing.JLabel();
        cbxOpOrder5 = new javax.swing.JComboBox<>();
        jPanel6 = new javax.swing.JPanel();
        lblMyPkmnIcon6 = new javax.swing.JLabel();
        cbxMyOrder6 = new javax.swing.JComboBox<>();
        lblOpPkmnIcon6 = new javax.swing.JLabel();
        cbxOpOrder6 = new javax.swing.JComboBox<>();
        jPanel8 = new javax.swing.JPanel();
        txtMemo = new javax.swing.JTextField();
        btnOk = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        itemComboBox1 = new sunmoon.gui.ItemComboBox();
        itemComboBox2 = new sunmoon.gui.ItemComboBox();
        itemComboBox3 = new sunmoon.gui.ItemComboBox();
        itemComboBox4 = new sunmoon.gui.ItemComboBox();
        itemComboBox5 = new sunmoon.gui.ItemComboBox();
        itemComboBox6 = new sunmoon.gui.ItemComboBox();

        // Closing the window disposes it, while the OK and Cancel handlers only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("対戦結果の保存");
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel10.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("勝敗");
        // A fresh constraints object is used for each component. GridBagLayout copies the
        // constraints when a component is added, so earlier settings are not carried over.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel10.add(jLabel1, gridBagConstraints);

        // DefaultComboBoxModel selects its first item when built from a non-empty array, and this
        // box is not cleared afterwards, so the result starts as "勝ち" and getSelectedItem never
        // returns null in the OK handler.
        cbxResult.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "勝ち", "負け" }));
        cbxResult.setPreferredSize(new java.awt.Dimension(70, 19));
        jPanel10.add(cbxResult, new java.awt.GridBagConstraints());

        jLabel2.setText("レート");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel10.add(jLabel2, gridBagConstraints);

        txtRate.setPreferredSize(new java.awt.Dimension(70, 19));
        jPanel10.add(txtRate, new java.awt.GridBagConstraints());

        // The header panel spans both grid columns so that it sits above both the selection panel
        // and the item panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        getContentPane().add(jPanel10, gridBagConstraints);

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder("選出"));
        // Six rows, one per party slot. This matches the six-row GridLayout of the item panel, so
        // row i on the left lines up with item box i on the right.
        pnlData.setLayout(new java.awt.GridLayout(6, 1));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.X_AXIS));

        // Fixed 24x24 size for the slot icon, so rows keep the same width whether or not an icon
        // is set.
        lblMyPkmnIcon1.setMaximumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon1.setMinimumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon1.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel1.add(lblMyPkmnIcon1);

        // These strings must equal the Order constant names, because the OK handler maps the
        // selection back with Order.valueOf.
        cbxMyOrder1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        // Index -1 leaves nothing selected, so an untouched slot reads as null and is stored as なし
        // (0).
        cbxMyOrder1.setSelectedIndex(-1);
        cbxMyOrder1.setToolTipText("");
        jPanel1.add(cbxMyOrder1);

        lblOpPkmnIcon1.setMaximumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon1.setMinimumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon1.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel1.add(lblOpPkmnIcon1);

        cbxOpOrder1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxOpOrder1.setSelectedIndex(-1);
        cbxOpOrder1.setToolTipText("");
        jPanel1.add(cbxOpOrder1);

        pnlData.add(jPanel1);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.X_AXIS));

        lblMyPkmnIcon2.setMaximumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon2.setMinimumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon2.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel2.add(lblMyPkmnIcon2);

        cbxMyOrder2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxMyOrder2.setSelectedIndex(-1);
        cbxMyOrder2.setToolTipText("");
        jPanel2.add(cbxMyOrder2);

        lblOpPkmnIcon2.setMaximumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon2.setMinimumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon2.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel2.add(lblOpPkmnIcon2);

        cbxOpOrder2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxOpOrder2.setSelectedIndex(-1);
        cbxOpOrder2.setToolTipText("");
        jPanel2.add(cbxOpOrder2);

        pnlData.add(jPanel2);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.X_AXIS));

        lblMyPkmnIcon3.setMaximumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon3.setMinimumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon3.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel3.add(lblMyPkmnIcon3);

        cbxMyOrder3.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxMyOrder3.setSelectedIndex(-1);
        cbxMyOrder3.setToolTipText("");
        jPanel3.add(cbxMyOrder3);

        lblOpPkmnIcon3.setMaximumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon3.setMinimumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon3.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel3.add(lblOpPkmnIcon3);

        cbxOpOrder3.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxOpOrder3.setSelectedIndex(-1);
        cbxOpOrder3.setToolTipText("");
        jPanel3.add(cbxOpOrder3);

        pnlData.add(jPanel3);

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.X_AXIS));

        lblMyPkmnIcon4.setMaximumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon4.setMinimumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon4.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel4.add(lblMyPkmnIcon4);

        cbxMyOrder4.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxMyOrder4.setSelectedIndex(-1);
        cbxMyOrder4.setToolTipText("");
        jPanel4.add(cbxMyOrder4);

        lblOpPkmnIcon4.setMaximumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon4.setMinimumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon4.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel4.add(lblOpPkmnIcon4);

        cbxOpOrder4.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxOpOrder4.setSelectedIndex(-1);
        cbxOpOrder4.setToolTipText("");
        jPanel4.add(cbxOpOrder4);

        pnlData.add(jPanel4);

        jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.X_AXIS));

        lblMyPkmnIcon5.setMaximumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon5.setMinimumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon5.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel5.add(lblMyPkmnIcon5);

        cbxMyOrder5.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxMyOrder5.setSelectedIndex(-1);
        cbxMyOrder5.setToolTipText("");
        jPanel5.add(cbxMyOrder5);

        lblOpPkmnIcon5.setMaximumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon5.setMinimumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon5.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel5.add(lblOpPkmnIcon5);

        cbxOpOrder5.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxOpOrder5.setSelectedIndex(-1);
        cbxOpOrder5.setToolTipText("");
        jPanel5.add(cbxOpOrder5);

        pnlData.add(jPanel5);

        jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.setLayout(new javax.swing.BoxLayout(jPanel6, javax.swing.BoxLayout.X_AXIS));

        lblMyPkmnIcon6.setMaximumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon6.setMinimumSize(new java.awt.Dimension(24, 24));
        lblMyPkmnIcon6.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel6.add(lblMyPkmnIcon6);

        cbxMyOrder6.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxMyOrder6.setSelectedIndex(-1);
        cbxMyOrder6.setToolTipText("");
        jPanel6.add(cbxMyOrder6);

        lblOpPkmnIcon6.setMaximumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon6.setMinimumSize(new java.awt.Dimension(24, 24));
        lblOpPkmnIcon6.setPreferredSize(new java.awt.Dimension(24, 24));
        jPanel6.add(lblOpPkmnIcon6);

        cbxOpOrder6.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "先発", "控え", "なし" }));
        cbxOpOrder6.setSelectedIndex(-1);
        cbxOpOrder6.setToolTipText("");
        jPanel6.add(cbxOpOrder6);

        pnlData.add(jPanel6);

        // The selection panel fills its cell in both directions and takes extra width (weightx
        // 0.6), while the item panel next to it has no weight.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.6;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        getContentPane().add(pnlData, gridBagConstraints);

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("メモ"));

        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        // The memo field stretches horizontally from a default of 305 up to Short.MAX_VALUE.
        // Vertically it keeps its preferred height, with a flexible gap below it.
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(txtMemo, javax.swing.GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addComponent(txtMemo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // The memo panel spans both columns under the selection and item panels.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        getContentPane().add(jPanel8, gridBagConstraints);

        btnOk.setText("OK");
        // Delegates to btnOkActionPerformed, which builds the record and saves it.
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(btnOk, gridBagConstraints);

        btnCancel.setText("キャンセル");
        // Delegates to btnCancelActionPerformed, which hides the dialog without saving anything.
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        getContentPane().add(btnCancel, gridBagConstraints);

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("アイテム"));
        jPanel7.setLayout(new java.awt.GridLayout(6, 1));

        // Editable, so a value can be typed in as well as picked. It starts with no selection.
        itemComboBox1.setEditable(true);
        itemComboBox1.setSelectedIndex(-1);
        itemComboBox1.setPreferredSize(new java.awt.Dimension(120, 4));
        jPanel7.add(itemComboBox1);

        itemComboBox2.setEditable(true);
        itemComboBox2.setSelectedIndex(-1);
        itemComboBox2.setPreferredSize(new java.awt.Dimension(120, 4));
        jPanel7.add(itemComboBox2);

        itemComboBox3.setEditable(true);
        itemComboBox3.setSelectedIndex(-1);
        itemComboBox3.setPreferredSize(new java.awt.Dimension(120, 4));
        jPanel7.add(itemComboBox3);

        itemComboBox4.setEditable(true);
        itemComboBox4.setSelectedIndex(-1);
        itemComboBox4.setPreferredSize(new java.awt.Dimension(120, 4));
        jPanel7.add(itemComboBox4);

        itemComboBox5.setEditable(true);
        itemComboBox5.setSelectedIndex(-1);
        itemComboBox5.setPreferredSize(new java.awt.Dimension(120, 4));
        jPanel7.add(itemComboBox5);

        itemComboBox6.setEditable(true);
        itemComboBox6.setSelectedIndex(-1);
        itemComboBox6.setPreferredSize(new java.awt.Dimension(120, 4));
        jPanel7.add(itemComboBox6);

        // Placed in column 1 of row 1, beside the selection panel, so the six item boxes line up
        // with the six selection rows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        getContentPane().add(jPanel7, gridBagConstraints);

        // Sizes the dialog to the preferred sizes of everything added above.
        pack();
    }


    /**
     * OKボタン押下時の処理
     *
     * @param evt evt
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        // Builds one history record from the form and writes it. Needs myParty and opParty to be
        // set first, since both are read for the key and for every slot.
        HistoryBean hist = new HistoryBean();
        // 勝敗
        String result = (String) cbxResult.getSelectedItem();
        // Only the exact text "勝ち" counts as a win (1). Any other choice is stored as 0.
        hist.setIsWin(result.equals("勝ち") ? 1 : 0);
        // レート
        try {
            // Any parse failure, such as empty text, "15a" or a number with spaces, is swallowed,
            // so setRate is skipped and the bean keeps whatever rate it started with.
            hist.setRate(Integer.valueOf(txtRate.getText()));
        } catch (Exception e) {
            // do nothing
        }
        // パーティID
        hist.setPartyId(myParty.getKey());
        // メモ
        hist.setMemo(txtMemo.getText());

        // Walks all six slots of both parties. Each slot gets its index 0 to 5 as "no", so the
        // rows can be tied back to party positions. An empty slot keeps a row without id and name.
        for (int i = 0; i < 6; ++i) {
            // 自分のポケモン
            HistoryPokemonBean myPoke = new HistoryPokemonBean();
            // Both sides use the same slot index, so my slot i and the opponent's slot i share the
            // same "no".
            myPoke.setNo(i);
            // Player 0 marks my side. The opponent rows below use 1.
            myPoke.setPlayer(0);
            if (myParty.get(i) != null) {
                myPoke.setId(myParty.get(i).getId());
                myPoke.setName(myParty.get(i).getName());
            }
            // An unselected or unmatched box gives なし, so every slot stores 0, 1 or 2. For
            // example, choosing "先発" stores 1.
            myPoke.setOrders(Order.get(myOrders[i].getSelectedItem()).getInt());
            hist.addMyPokemon(myPoke);
            // 相手のポケモン
            HistoryPokemonBean opPoke = new HistoryPokemonBean();
            opPoke.setNo(i);
            // Player 1 marks the opponent side.
            opPoke.setPlayer(1);
            if (opParty.get(i) != null) {
                opPoke.setId(opParty.get(i).getId());
                opPoke.setName(opParty.get(i).getName());
            }
            opPoke.setOrders(Order.get(opOrders[i].getSelectedItem()).getInt());
            // Only opponent rows get an item, taken from the item box in the same row i.
            opPoke.setItem(opItems[i].getSelectedItem());
            hist.addOpPokemon(opPoke);
        }

        try {
            // The whole record, header plus twelve slot rows, is handed over in one call.
            HistoryDao.insertHistoryData(hist);
            LOG.showMessageDialog(this, "戦績を保存しました。");
        } catch (SQLException se) {
            // On an SQLException the error is logged and a failure message is shown instead of the
            // success message. Either way, control continues to hide the dialog.
            LOG.err("戦績の保存に失敗しました。", se);
            LOG.showMessageDialog(this, "戦績の保存に失敗しました。");
        }
        // Hides rather than disposes the dialog, so its components and entered values remain in
        // place if the same instance is shown again.
        this.setVisible(false);
    }//GEN-LAST:event_btnOkActionPerformed


    /**
     * キャンセルボタン押下時の処理
     *
     * @param evt evt
     */
    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        // Hides the dialog without writing anything. The form contents are kept.
        this.setVisible(false);
    }//GEN-LAST:event_btnCancelActionPerformed


    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Switches to Nimbus only if it is installed. Otherwise the loop ends and the current
            // look and feel stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the dialog is still created and shown
            // below.
            java.util.logging.Logger.getLogger(BattleLogInputDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(BattleLogInputDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(BattleLogInputDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(BattleLogInputDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Runs the dialog on its own with a new, invisible parent frame and no parties
                // set, so only the layout can be checked this way.
                BattleLogInputDialog dialog = new BattleLogInputDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the window exits the JVM, because in this standalone run nothing
                        // else would end the program.
                        System.exit(0);
                    }
                });
                // The dialog is modal, so this call blocks until it is hidden or closed.
                dialog.setVisible(true);
            }
        });
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnOk;
    /**
     * These six boxes are gathered into myOrders in the constructor, in slot order.
     */
    private javax.swing.JComboBox<String> cbxMyOrder1;
    private javax.swing.JComboBox<String> cbxMyOrder2;
    private javax.swing.JComboBox<String> cbxMyOrder3;
    private javax.swing.JComboBox<String> cbxMyOrder4;
    private javax.swing.JComboBox<String> cbxMyOrder5;
    private javax.swing.JComboBox<String> cbxMyOrder6;
    /**
     * These six boxes are gathered into opOrders in the constructor, in slot order.
     */
    private javax.swing.JComboBox<String> cbxOpOrder1;
    private javax.swing.JComboBox<String> cbxOpOrder2;
    private javax.swing.JComboBox<String> cbxOpOrder3;
    private javax.swing.JComboBox<String> cbxOpOrder4;
    private javax.swing.JComboBox<String> cbxOpOrder5;
    private javax.swing.JComboBox<String> cbxOpOrder6;
    /**
     * Read in the OK handler to decide the win flag.
     */
    private javax.swing.JComboBox<String> cbxResult;
    /**
     * These six boxes are gathered into opItems in the constructor, in slot order, and are the
     * only place item data is entered.
     */
    private sunmoon.gui.ItemComboBox itemComboBox1;
    private sunmoon.gui.ItemComboBox itemComboBox2;
    private sunmoon.gui.ItemComboBox itemComboBox3;
    private sunmoon.gui.ItemComboBox itemComboBox4;
    private sunmoon.gui.ItemComboBox itemComboBox5;
    private sunmoon.gui.ItemComboBox itemComboBox6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    /**
     * The my-side and opponent-side icon labels are gathered into myLabels and opLabels in slot
     * order.
     */
    private javax.swing.JLabel lblMyPkmnIcon1;
    private javax.swing.JLabel lblMyPkmnIcon2;
    private javax.swing.JLabel lblMyPkmnIcon3;
    private javax.swing.JLabel lblMyPkmnIcon4;
    private javax.swing.JLabel lblMyPkmnIcon5;
    private javax.swing.JLabel lblMyPkmnIcon6;
    private javax.swing.JLabel lblOpPkmnIcon1;
    private javax.swing.JLabel lblOpPkmnIcon2;
    private javax.swing.JLabel lblOpPkmnIcon3;
    private javax.swing.JLabel lblOpPkmnIcon4;
    private javax.swing.JLabel lblOpPkmnIcon5;
    private javax.swing.JLabel lblOpPkmnIcon6;
    private javax.swing.JPanel pnlData;
    /**
     * Its text is copied unchanged into the memo of the saved record.
     */
    private javax.swing.JTextField txtMemo;
    /**
     * Filled by setRate or by hand, and parsed as an integer only when OK is pressed.
     */
    private javax.swing.JTextField txtRate;
    // End of variables declaration//GEN-END:variables

}
