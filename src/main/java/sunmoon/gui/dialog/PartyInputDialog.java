/*
 * Collects a party of six by hand, one PokemonInputPanel row per member, and hands it back to the
 * caller after the dialog closes. The constructor builds the widgets and puts the six panels into
 * an array in display order. It subscribes the dialog to each panel's completion and message
 * events and joins their radio buttons into one group. A caller may pre-fill rows with
 * setCurrentParty, show the dialog, then read getInputParty. OK builds a fresh party from every
 * row, while Cancel leaves the result null.
 */
package sunmoon.gui.dialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import sunmoon.gui.PokemonInputPanel;
import sunmoon.gui.frame.MessageListener;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;

/**
 * PartyInputDialogクラス
 *
 * 説明: パーティ情報を手動入力するダイアログ
 */
public class PartyInputDialog extends JDialog
        implements PokemonInputPanel.EventListener, MessageListener {

    /**
     * Holds the same six panels as the numbered fields, in display order, so index i here is party
     * slot i in setCurrentParty and okButtonActionPerformed.
     */
    private final PokemonInputPanel[] inputPanels;
    /**
     * Holds the result for the caller. It is null until OK is pressed, and Cancel sets it back to
     * null, so a null from getInputParty means no party was confirmed.
     */
    private PokemonParty party = null;

    private JButton cancelButton;
    private JPanel inputPanelList;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JLabel lblMessage;
    private JButton okButton;
    private PokemonInputPanel pokemonInputPanel1;
    private PokemonInputPanel pokemonInputPanel2;
    private PokemonInputPanel pokemonInputPanel3;
    private PokemonInputPanel pokemonInputPanel4;
    private PokemonInputPanel pokemonInputPanel5;
    private PokemonInputPanel pokemonInputPanel6;
    private ButtonGroup rbSelectedGroup;

    /**
     * コンストラクタ
     *
     * @param parent
     * @param modal
     */
    public PartyInputDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // Must run first: it creates the panels and the button group that the array and the loop
        // below read, and without it they would still be null.
        initComponents();

        // 配列を準備
        inputPanels = new PokemonInputPanel[]{
            pokemonInputPanel1,
            pokemonInputPanel2,
            pokemonInputPanel3,
            pokemonInputPanel4,
            pokemonInputPanel5,
            pokemonInputPanel6
        };

        // イベントリスナーの登録
        for (PokemonInputPanel inputPanel : inputPanels) {
            inputPanel.addEventListener(this);
            inputPanel.addMessageListener(this);
            // Joining one ButtonGroup makes the six radio buttons exclusive, so only one row can
            // be marked at a time.
            rbSelectedGroup.add(inputPanel.getRbSellected());
        }

        // 選出状態の初期値はパーティの1番目に選出状態を付与する
        pokemonInputPanel1.getRbSellected().setSelected(true);
    }

    /**
     * 現在設定されているパーティ情報を事前に取り込む
     *
     * @param pt
     */
    public void setCurrentParty(PokemonParty pt) {
        // Always walks six slots. Null slots are skipped, so those rows keep whatever the panel
        // already shows rather than being cleared.
        for (int i = 0; i < 6; i++) {
            if (pt.get(i) != null) {
                inputPanels[i].setPokemonData(pt.get(i));
            }
        }
    }

    /**
     * 入力されたパーティ情報を返す
     *
     * @return
     */
    public PokemonParty getInputParty() {
        return this.party;
    }

    @Override
    public void onInputComplete(PokemonInputPanel panel) {

        // 入力が完了したパネルの次へフォーカスを移す
        for (int i = 0; i < 6; i++) {
            // Finds the row that fired by identity. Finishing row 3 (i = 2) moves focus to row 4,
            // and finishing the last row (i = 5) moves focus to the OK button.
            if (panel == inputPanels[i]) {

                // 対象が5以下の場合はフォーカスを他の入力パネルに移す
                if (i < 5) {
                    inputPanels[i + 1].setFocusToTextField();
                } // 対象が6の場合はOKボタンにフォーカスを移す
                else if (i == 5) {
                    okButton.requestFocus();
                }

            }
        }
    }

    /**
     * Required by the listener interface; no behaviour here.
     */
    @Override
    public void onSelected(PokemonKotai pokemon) {
        // 不使用
    }

    @Override
    public void showMessage(String message) {
        // All six panels report through this one label, so a newer message replaces the older one.
        lblMessage.setText(message);
    }

    private void initComponents() {

        rbSelectedGroup = new ButtonGroup();
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        inputPanelList = new JPanel();
        pokemonInputPanel1 = new PokemonInputPanel();
        pokemonInputPanel2 = new PokemonInputPanel();
        pokemonInputPanel3 = new PokemonInputPanel();
        pokemonInputPanel4 = new PokemonInputPanel();
        pokemonInputPanel5 = new PokemonInputPanel();
        pokemonInputPanel6 = new PokemonInputPanel();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        jPanel5 = new JPanel();
        lblMessage = new JLabel();

        // Closing through the window frame disposes the dialog without touching party. It keeps
        // its previous value, which is null if OK was never pressed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("パーティ情報登録");

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setMinimumSize(new java.awt.Dimension(220, 260));
        jPanel2.setPreferredSize(new java.awt.Dimension(220, 260));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new java.awt.BorderLayout());

        inputPanelList.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        inputPanelList.setPreferredSize(new java.awt.Dimension(200, 185));
        // With six rows and zero columns, GridLayout derives the column count from the component
        // count, so the six panels stack one per row.
        inputPanelList.setLayout(new java.awt.GridLayout(6, 0));
        inputPanelList.add(pokemonInputPanel1);
        inputPanelList.add(pokemonInputPanel2);
        inputPanelList.add(pokemonInputPanel3);
        inputPanelList.add(pokemonInputPanel4);
        inputPanelList.add(pokemonInputPanel5);
        inputPanelList.add(pokemonInputPanel6);

        jPanel1.add(inputPanelList, java.awt.BorderLayout.CENTER);

        jLabel1.setText("ポケモン名入力");
        jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 60, 1, 10));
        jPanel1.add(jLabel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel3.setLayout(new java.awt.BorderLayout());

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        jPanel4.add(okButton);

        cancelButton.setText("キャンセル");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        jPanel4.add(cancelButton);

        jPanel3.add(jPanel4, java.awt.BorderLayout.CENTER);

        jPanel5.setLayout(new java.awt.CardLayout());

        lblMessage.setForeground(new java.awt.Color(153, 0, 0));
        lblMessage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        lblMessage.setPreferredSize(new java.awt.Dimension(4, 17));
        jPanel5.add(lblMessage, "card2");

        jPanel3.add(jPanel5, java.awt.BorderLayout.SOUTH);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        // Sizes the window from the preferred sizes set above, for example 220 by 260 for the
        // outer panel.
        pack();
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        // A new party object is made on every OK press, so a party returned after an earlier OK is
        // not altered by this one.
        party = new PokemonParty();

        // パーティ情報のセット
        for (int i = 0; i < 6; i++) {
            // Every row is copied, including blank ones. Whatever getInputPokemon returns for an
            // unfilled row is stored in that slot.
            party.set(i, inputPanels[i].getInputPokemon());
        }

        // ダイアログの不可視化(delete = 破棄, hidden = 隠す)
        setVisible(false);
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        party = null; // ここはNullを返す
        // The dialog is hidden, not disposed, so after a modal show returns the caller can still
        // call getInputParty on it.
        setVisible(false);
    }
}
