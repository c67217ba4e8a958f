/*
 * Lets the user name the current party and store it through PartyDao. setParty must be called
 * before the dialog is shown. It keeps the party and fills a row of six 32 by 32 icon labels from
 * it. On Save, the typed name is written into that same party object before PartyDao.savePartyData
 * is called. The GridBagLayout has four rows: icons, prompt, name field, then Save and Cancel side
 * by side. Both buttons end by hiding the dialog. The outcome of a save is shown only in message
 * boxes and never returned.
 */
package sunmoon.gui.dialog;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import sunmoon.pkmn.PokemonParty;
import sunmoon.sqlite.PartyDao;

/**
 * PartySaveDialogクラス
 *
 * 説明: 操作しているパーティを保存するダイアログ
 *
 */
public class PartySaveDialog extends JDialog {

    /**
     * Set by setParty. btnSaveActionPerformed dereferences it, so pressing Save before setParty
     * throws a NullPointerException.
     */
    private PokemonParty party;

    private JButton btnCancel;
    private JButton btnSave;
    private JLabel jLabel1;
    private JLabel lblIcon1;
    private JLabel lblIcon2;
    private JLabel lblIcon3;
    private JLabel lblIcon4;
    private JLabel lblIcon5;
    private JLabel lblIcon6;
    private JTextField txtPartyName;

    /**
     * コンストラクタ
     *
     * @param parent
     * @param modal
     */
    public PartySaveDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * パーティを設定する
     *
     * @param pt
     */
    public void setParty(PokemonParty pt) {
        // The party is kept by reference, so the name set on Save also changes the caller's
        // object.
        this.party = pt;

        // アイコン情報を設定する
        lblIcon1.setIcon(pt.getIcon(0));
        // Slots 0 to 5 map left to right onto lblIcon1 to lblIcon6. Each getIcon result goes
        // straight into setIcon, and a null icon leaves that label blank.
        lblIcon2.setIcon(pt.getIcon(1));
        lblIcon3.setIcon(pt.getIcon(2));
        lblIcon4.setIcon(pt.getIcon(3));
        lblIcon5.setIcon(pt.getIcon(4));
        lblIcon6.setIcon(pt.getIcon(5));

    }

    private void initComponents() {

        lblIcon1 = new JLabel();
        lblIcon2 = new JLabel();
        lblIcon3 = new JLabel();
        lblIcon4 = new JLabel();
        lblIcon5 = new JLabel();
        lblIcon6 = new JLabel();
        jLabel1 = new JLabel();
        txtPartyName = new JTextField();
        btnSave = new JButton();
        btnCancel = new JButton();

        /*-----------------------------------------------------------------
         * フレーム設定
         *----------------------------------------------------------------*/
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("パーティ情報の保存");
        // The window stays at the size pack computes below.
        setResizable(false);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        /*-----------------------------------------------------------------
         * パーティのポケモンのアイコン表示
         *----------------------------------------------------------------*/
        lblIcon1.setBorder(BorderFactory.createEtchedBorder());
        lblIcon1.setPreferredSize(new Dimension(32, 32));
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is set, so they stay RELATIVE and each icon lands to the right of the
        // one before it in row 0. The equal weightx of 0.16, about one sixth, shares spare width
        // evenly across the six cells.
        gridBagConstraints.weightx = 0.16;
        gridBagConstraints.insets = new java.awt.Insets(3, 1, 3, 1);
        getContentPane().add(lblIcon1, gridBagConstraints);

        lblIcon2.setBorder(BorderFactory.createEtchedBorder());
        lblIcon2.setPreferredSize(new Dimension(32, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0.16;
        gridBagConstraints.insets = new java.awt.Insets(3, 1, 3, 1);
        getContentPane().add(lblIcon2, gridBagConstraints);

        lblIcon3.setBorder(BorderFactory.createEtchedBorder());
        lblIcon3.setPreferredSize(new Dimension(32, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0.16;
        gridBagConstraints.insets = new java.awt.Insets(3, 1, 3, 1);
        getContentPane().add(lblIcon3, gridBagConstraints);

        lblIcon4.setBorder(BorderFactory.createEtchedBorder());
        lblIcon4.setPreferredSize(new Dimension(32, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0.16;
        gridBagConstraints.insets = new java.awt.Insets(3, 1, 3, 1);
        getContentPane().add(lblIcon4, gridBagConstraints);

        lblIcon5.setBorder(BorderFactory.createEtchedBorder());
        lblIcon5.setPreferredSize(new Dimension(32, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0.16;
        gridBagConstraints.insets = new java.awt.Insets(3, 1, 3, 1);
        getContentPane().add(lblIcon5, gridBagConstraints);

        lblIcon6.setBorder(BorderFactory.createEtchedBorder());
        lblIcon6.setPreferredSize(new Dimension(32, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0.16;
        gridBagConstraints.insets = new java.awt.Insets(3, 1, 3, 1);
        getContentPane().add(lblIcon6, gridBagConstraints);

        /*-----------------------------------------------------------------
         * パーティ名入力欄
         *----------------------------------------------------------------*/
        jLabel1.setText("パーティ名を入力してください。");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spanning all six icon columns centres the prompt under the whole icon row. The name
        // field below does the same.
        gridBagConstraints.gridwidth = 6;
        getContentPane().add(jLabel1, gridBagConstraints);

        // パーティ名入力欄の作成
        txtPartyName.setPreferredSize(new Dimension(200, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        getContentPane().add(txtPartyName, gridBagConstraints);

        /*-----------------------------------------------------------------
         * ボタン表示
         *----------------------------------------------------------------*/
        btnSave.setText("保存");
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Save spans columns 0 to 2 and Cancel spans 3 to 5, so the bottom row is split in halves.
        gridBagConstraints.gridwidth = 3;
        getContentPane().add(btnSave, gridBagConstraints);

        btnCancel.setText("キャンセル");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        getContentPane().add(btnCancel, gridBagConstraints);

        pack();
    }

    /**
     * 保存ボタン
     *
     * @param evt
     */
    private void btnSaveActionPerformed(ActionEvent evt) {

        // 入力有効化チェック
        if (txtPartyName.getText().isEmpty()) {
            // Only a completely empty field is rejected; a name of only spaces passes. Returning
            // here keeps the dialog open so the user can type a name.
            JOptionPane.showMessageDialog(this, "名称が未入力です。");
            return;
        }

        // パーティ名の設定
        party.setPartyName(txtPartyName.getText());

        // パーティ情報の保存
        if (PartyDao.savePartyData(party)) {
            // The boolean from savePartyData picks the message. Either way the dialog is then
            // hidden, so a failed save does not stay open for a retry.
            JOptionPane.showMessageDialog(this, "保存されました。");
        } else {
            JOptionPane.showMessageDialog(this, "保存に失敗しました。");
        }

        // The dialog is hidden, not disposed, so the same instance can be shown again.
        setVisible(false);
    }

    /**
     * キャンセルボタン
     *
     * @param evt
     */
    private void btnCancelActionPerformed(ActionEvent evt) {
        // Cancel only hides the dialog. Nothing is saved, and the party's name keeps whatever
        // value it had.
        setVisible(false);
    }
}
