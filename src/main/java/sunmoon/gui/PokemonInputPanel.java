/*
 * This is one row of input for picking a Pokémon. There are three ways to pick: typing a name and
 * pressing Enter, choosing an entry from the list under the arrow button, or loading one through a
 * dialog. Every successful path ends in updatePokemonData, which stores the PokemonKotai, shows
 * its name and icon, and fires onInputComplete. The name-search and dialog paths then also select
 * the radio button and fire onSelected. Selecting the radio button tints the text field, and any
 * error clears the field, the stored Pokémon and the icon. Each of the two listeners is a single
 * slot, so each add call replaces the previous listener.
 */
package sunmoon.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import sunmoon.csvdata.KotaiCsvManager;
import sunmoon.gui.dialog.KotaiLoadDialog;
import sunmoon.gui.frame.MessageListener;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.sqlite.PokemonDao;
import sunmoon.sqlite.entity.PokemonBean;

import util.Strings;

public class PokemonInputPanel extends javax.swing.JPanel {
    //内部インターフェース 状態変更時
    public interface EventListener {
        void onInputComplete(PokemonInputPanel panel);
        void onSelected(PokemonKotai kotai);
        void showMessage(String msg);
    }
    /**
     * There is one listener slot, and addEventListener overwrites it. While it is null,
     * onInputComplete and onSelected are silently dropped.
     */
    private EventListener listener = null;
    private MessageListener msgListener = null;
    
    private boolean eventStopFlg = false; 
    
    private static final Color COLOR_SELECTED = new Color(255, 255, 180);
    /**
     * The currently chosen Pokémon. It is null until one is set and goes back to null in
     * errorEvent, so getInputPokemon can return null.
     */
    private PokemonKotai pokemon;
    
    /** Creates new form PokemonInputPanel */
    public PokemonInputPanel() {
        initComponents();
        pokemon = null;
    }
    public void addEventListener(EventListener lsr) {
        this.listener = lsr;
    }
    public void addMessageListener(MessageListener lsr) {
        this.msgListener = lsr;
    }
    public PokemonKotai getInputPokemon() {
        return this.pokemon;
    }
    public void setFocusToTextField() {
        InputNameTextField.requestFocus();
    }
    /**
     * The argument must not be null, because its name and icon are read at once. This method only
     * updates the display and does not fire onInputComplete; updatePokemonData adds that.
     */
    public void setPokemonData(PokemonKotai pokemon) {
        this.pokemon = pokemon;
        this.InputNameTextField.setText(pokemon.getName());
        this.iconLabel.setIcon(pokemon.getIcon());
    }
    
    
    public boolean isSelected() {
        return rbSelected.isSelected();
    }
    /**
     * Returns the live button rather than a copy of its state, so callers can change or listen to
     * it directly.
     */
    public JRadioButton getRbSellected() {
        return rbSelected;
    }
    
    /**
     * Passes the current pokemon, which is null if the radio button is clicked before any Pokémon
     * has been set.
     */
    private void onSelected() {
        if (listener != null) {
            listener.onSelected(pokemon);
        }
    }
    /**
     * Messages go to the MessageListener, not to EventListener.showMessage. An empty string is
     * used to clear the shown message.
     */
    private void showMessage(String msg) {
        if (msgListener != null) {
            msgListener.showMessage(msg);
        }
    }
    
    /**
     * WEST holds the radio button and icon in a one-by-two grid, CENTER holds the name field, and
     * EAST holds the arrow and load buttons.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel2 = new JPanel();
        rbSelected = new JRadioButton();
        iconLabel = new JLabel();
        InputNameTextField = new JTextField();
        jPanel1 = new JPanel();
        kotaiSelectButton = new JButton();
        btnKotaiLoad = new JButton();

        setBorder(BorderFactory.createEtchedBorder());
        setLayout(new BorderLayout());

        jPanel2.setPreferredSize(new Dimension(54, 26));
        jPanel2.setLayout(new GridLayout(1, 2));

        rbSelected.setHorizontalAlignment(SwingConstants.CENTER);
        rbSelected.setMargin(new Insets(0, 0, 0, 0));
        // The change listener runs on every state change, including setSelected calls from code,
        // so the background colour always follows the button. The action listener runs only on
        // user clicks.
        rbSelected.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                rbSelectedStateChanged(evt);
            }
        });
        rbSelected.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbSelectedActionPerformed(evt);
            }
        });

        jPanel2.add(rbSelected);

        iconLabel.setBorder(BorderFactory.createEtchedBorder());
        iconLabel.setPreferredSize(new Dimension(32, 26));
        jPanel2.add(iconLabel);

        add(jPanel2, BorderLayout.WEST);

        InputNameTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InputNameTextFieldActionPerformed(evt);
            }
        });

        add(InputNameTextField, BorderLayout.CENTER);

        jPanel1.setLayout(new BorderLayout());

        kotaiSelectButton.setIcon(new ImageIcon(getClass().getResource("/icon/ico_arrow6d_3.gif")));
        kotaiSelectButton.setMargin(new Insets(2, 2, 2, 2));
        kotaiSelectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                kotaiSelectButtonActionPerformed(evt);
            }
        });

        jPanel1.add(kotaiSelectButton, BorderLayout.WEST);

        btnKotaiLoad.setIcon(new ImageIcon(getClass().getResource("/icon/load.png")));
        btnKotaiLoad.setAlignmentX(1.0F);
        btnKotaiLoad.setMargin(new Insets(0, 2, 0, 2));
        btnKotaiLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnKotaiLoadActionPerformed(evt);
            }
        });

        jPanel1.add(btnKotaiLoad, BorderLayout.CENTER);

        add(jPanel1, BorderLayout.EAST);

    }//GEN-END:initComponents
    private void InputNameTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_InputNameTextFieldActionPerformed
        // The input is converted to katakana before searching, so hiragana input also matches.
        // Input shorter than two characters is ignored with no message.
        String inputName = Strings.ToKatakana(InputNameTextField.getText());
        
        if (inputName.length() < 2) {
            return;
        }
        List<PokemonBean> pokemonList;
        try {
            // On a database error, a dialog is shown and the field is cleared, but the stored
            // pokemon and icon are left as they were.
            pokemonList = PokemonDao.selectPokemonNameList(inputName);
        } catch (SQLException e) {
            //SQLExceptionを受け取った => DB関連エラー
            JOptionPane.showMessageDialog(this, "データベース検索エラーが発生しました。");
            InputNameTextField.setText("");
            return;
        }
        // The number of matches picks the path: zero shows a message, one is adopted directly, and
        // two or more open a chooser popup.
        switch (pokemonList.size()) {
        case 0:
            //存在しない場合
            showMessage("[" + inputName + "]は存在しません。");
            InputNameTextField.setText("");
            break;
        case 1:
            //存在した場合
            showMessage("");
            // The Pokémon is rebuilt from the bean's name. If that fails, errorEvent resets the
            // panel, but the two lines below still select the button and call onSelected, which
            // then passes null.
            updatePokemonData(pokemonList.get(0).getName());

            // setSelected triggers only the change listener, which sets the background, and not
            // the action listener, so onSelected has to be called explicitly.
            rbSelected.setSelected(true);
            onSelected();
            break;
        default:
           //２体以上の場合　ポップアップメニューみたいなので表示
            showMessage("");
            JPopupMenu popup = new JPopupMenu();
            for (PokemonBean p : pokemonList) {
                // Each item carries only its name and icon. The handler reads the chosen name back
                // from the clicked item's text.
                JMenuItem item = new JMenuItem(p.getName(), p.getIcon());
                item.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        JMenuItem i = (JMenuItem)e.getSource();
                        updatePokemonData(i.getText());
                        
                        rbSelected.setSelected(true);
                        onSelected();
                    }
                });
                popup.add(item);
            }
            // The popup opens just below the field.
            popup.show(InputNameTextField, 0, InputNameTextField.getHeight());

            break;
        }
}//GEN-LAST:event_InputNameTextFieldActionPerformed

    /**
     * Unlike the Enter search, this lookup uses the raw field text with no katakana conversion. An
     * empty text or an empty result opens nothing.
     */
    private void kotaiSelectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_kotaiSelectButtonActionPerformed
        //ポケモン名未入力時無視
        if (InputNameTextField.getText().isEmpty()) return;

        //kotaiCSVからマッチするデータを取得
        List<String> list = KotaiCsvManager.getKotaiTypeList(InputNameTextField.getText());
        //取得できない場合=マッチするポケモン名がdatabaseにない場合、そもそもデータを持っていない場合は無視
        if (list.isEmpty()) return;

        //List情報からメニューを作成
        JPopupMenu popup = new JPopupMenu();
        for (String kotai : list) {
            JMenuItem menu = new JMenuItem(kotai);
            // Each item gets its own listener instance, and each one reads both the field text and
            // its item's text when clicked.
            menu.addActionListener(new KotaiSelectActionListener());
            popup.add(menu);
        }
        //popupを表示
        popup.show(kotaiSelectButton, 10, 10);
}//GEN-LAST:event_kotaiSelectButtonActionPerformed

    /**
     * Loads the entry chosen from the arrow-button list, keyed by the current field text and the
     * item's label. This path fires onInputComplete through updatePokemonData but does not select
     * the radio button or call onSelected. A SQLException resets the panel through errorEvent.
     */
    private class KotaiSelectActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            JMenuItem i = (JMenuItem)e.getSource();
            try {
                PokemonKotai kotai = KotaiCsvManager.loadKotai(InputNameTextField.getText(), i.getText());
                updatePokemonData(kotai);
            } catch (SQLException ex) {
                errorEvent("個体情報の取得中にエラーが発生しました。");
            }
        }        
    }
    
    private void rbSelectedStateChanged(ChangeEvent evt) {//GEN-FIRST:event_rbSelectedStateChanged
        // Pale yellow when selected, white otherwise.
        if (rbSelected.isSelected()) {
            InputNameTextField.setBackground(COLOR_SELECTED);
        } else {
            InputNameTextField.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_rbSelectedStateChanged

    /**
     * Fires on every user click, including clicks on a radio button that is already selected, so
     * the listener is notified again with the same pokemon.
     */
    private void rbSelectedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rbSelectedActionPerformed
        //状態が変更されるたびに選択画像更新
        onSelected();
    }//GEN-LAST:event_rbSelectedActionPerformed

        /**
         * The dialog is modal, so setVisible blocks until it closes. A null result from getPokemon
         * leaves the panel unchanged.
         */
        private void btnKotaiLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnKotaiLoadActionPerformed
            //個体読込ダイアログを表示
            KotaiLoadDialog dialog = new KotaiLoadDialog(null, true);
            //画面中央に表示
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);

            if (dialog.getPokemon() != null) {
                updatePokemonData(dialog.getPokemon());
                rbSelected.setSelected(true);
                onSelected();
            }
        }//GEN-LAST:event_btnKotaiLoadActionPerformed

    private void updatePokemonData(String name) {
        try {
            // PokemonKotai is built with the flag true. If it throws IllegalArgumentException,
            // onInputComplete is not fired.
            PokemonKotai kotai = new PokemonKotai(name, true);
            updatePokemonData(kotai);
        } catch (IllegalArgumentException e) {
            //databaseにないポケモンが指定された場合はエラー表示
            errorEvent("ポケモンデータ取得中にエラーが発生しました。");
        }
        
    }
    /**
     * The order is: clear the message, store and show the Pokémon, then notify. A listener that
     * calls getInputPokemon from onInputComplete therefore already sees the new value.
     */
    private void updatePokemonData(PokemonKotai kotai) {
        //表示されたメッセージを隠す
        showMessage("");
        //pokemonBeanを元にポケモンを設定
        this.setPokemonData(kotai);
        
        //選択個体のステータスにするイベントを送信
        if (listener != null) {
            listener.onInputComplete(this);
        }
    }
    private void errorEvent(String errMessage) {
        // The modal dialog blocks first; the field, pokemon and icon are cleared after it is
        // dismissed. The radio button's state is not changed.
        JOptionPane.showMessageDialog(this, errMessage);
        InputNameTextField.setText("");
        this.pokemon = null;
        this.iconLabel.setIcon(null);
    }
    
    private JTextField InputNameTextField;
    private JButton btnKotaiLoad;
    private JLabel iconLabel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton kotaiSelectButton;
    private JRadioButton rbSelected;
      
}
