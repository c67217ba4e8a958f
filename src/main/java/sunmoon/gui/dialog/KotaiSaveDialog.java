/*
 * Lets the user name the individual being edited and append it to 個体.csv through
 * KotaiCsvManager. The GridBagLayout has four rows: icon and species name, prompt, name field, then
 * Save and Cancel side by side. The typed name becomes the individual's 個体名 (kotaiType).
 */
package sunmoon.gui.dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import sunmoon.csvdata.KotaiCsvManager;
import sunmoon.pkmn.PokemonKotai;

/**
 * KotaiSaveDialogクラス
 *
 * 説明: 編集している個体を保存するダイアログ
 *
 */
public class KotaiSaveDialog extends JDialog {

    /** 保存対象の個体 (未選択ならnull) */
    private PokemonKotai pokemon;

    private JButton btnCancel;
    private JButton btnSave;
    private JLabel jLabel1;
    private JLabel lblIcon;
    private JTextField txtKotaiName;

    /**
     * コンストラクタ
     *
     * @param comp 表示位置の基準
     * @param modal
     */
    public KotaiSaveDialog(Component comp, boolean modal) {
        super((Frame) null, modal);
        initComponents();
        setLocationRelativeTo(comp);
    }

    /**
     * 個体を設定する
     *
     * @param kotai
     */
    public void setPokemon(PokemonKotai kotai) {
        this.pokemon = kotai;
        if (kotai != null) {
            lblIcon.setIcon(kotai.getIcon());
            lblIcon.setText(kotai.getName());
            txtKotaiName.setText(kotai.kotaiType);
        }
    }

    private void initComponents() {

        lblIcon = new JLabel();
        jLabel1 = new JLabel();
        txtKotaiName = new JTextField();
        btnSave = new JButton();
        btnCancel = new JButton();

        /*-----------------------------------------------------------------
         * フレーム設定
         *----------------------------------------------------------------*/
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("個体情報の保存");
        setResizable(false);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        /*-----------------------------------------------------------------
         * ポケモンのアイコンと名前の表示
         *----------------------------------------------------------------*/
        lblIcon.setBorder(BorderFactory.createEtchedBorder());
        lblIcon.setPreferredSize(new Dimension(200, 32));
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 1, 3, 1);
        getContentPane().add(lblIcon, gridBagConstraints);

        /*-----------------------------------------------------------------
         * 個体名入力欄
         *----------------------------------------------------------------*/
        jLabel1.setText("個体名を入力してください。");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(jLabel1, gridBagConstraints);

        txtKotaiName.setPreferredSize(new Dimension(200, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        getContentPane().add(txtKotaiName, gridBagConstraints);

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
        getContentPane().add(btnSave, gridBagConstraints);

        btnCancel.setText("キャンセル");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setVisible(false);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        getContentPane().add(btnCancel, gridBagConstraints);

        pack();
    }

    /**
     * 保存ボタン
     *
     * @param evt
     */
    private void btnSaveActionPerformed(ActionEvent evt) {

        // 個体が選択されていなければ何も保存しない
        if (pokemon == null) {
            JOptionPane.showMessageDialog(this, "個体が選択されていません。");
            setVisible(false);
            return;
        }
        // 入力有効化チェック
        if (txtKotaiName.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, "名称が未入力です。");
            return;
        }

        // 個体名の設定
        pokemon.kotaiType = txtKotaiName.getText();

        // 個体情報の保存
        boolean saved;
        try {
            saved = KotaiCsvManager.saveKotai(pokemon);
        } catch (IOException e) {
            saved = false;
        }
        JOptionPane.showMessageDialog(this, saved ? "保存されました。" : "保存に失敗しました。");
        setVisible(false);
    }
}
