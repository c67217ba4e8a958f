/*
 * Shows one player's six-slot party as a row of icon radio buttons, a name bar with icon and load
 * buttons, and a card area holding either the selected individual's KotaiPanel or a "nothing
 * selected" label. Every slot selection (left click, right-click dialog, rateInputed, opponent
 * auto-advance) goes through onClickButton, which resets ranks, refreshes the display and notifies
 * the EventListener. A typed name is normalized to katakana and resolved by alias or database
 * lookup, and the PokemonKotai built from it is stored in the selected slot of the shared
 * PokemonParty. KotaiPanel events are relayed to the listener, except status moves, which become
 * rank changes here.
 */
package sunmoon.gui;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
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

import sunmoon.csvdata.AliasBean;
import sunmoon.csvdata.AliasBeanManager;
import sunmoon.enums.Player;
import sunmoon.gui.dialog.FormChangeDialog;
import sunmoon.gui.dialog.KotaiInputDialog;
import sunmoon.gui.dialog.KotaiLoadDialog;
import sunmoon.gui.frame.MessageListener;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;
import sunmoon.pkmn.data.CommonData;
import sunmoon.sqlite.PokemonDao;
import sunmoon.sqlite.entity.PokemonBean;
import sunmoon.sqlite.entity.WAZA_RANK;
import sunmoon.sqlite.entity.WazaBean;

import util.Strings;

/**
 * Implements KotaiPanel.EventListener because kotaiPanel1 registers this panel in initComponents
 * and reports its events back through it.
 */
public class PartyPanel extends BasePanel
        implements KotaiPanel.EventListener {

    /**
     * Callbacks to the owner; only one listener is held, so a later addEventListener replaces the
     * earlier one.
     */
    public interface EventListener {

        /**
         * Fired after each selection handled by onClickButton, with index 0 to 5, whether or not
         * the slot holds an individual.
         */
        void onSelectPokemon(Player player, int index);

        void onUpdatePokemonStatus(Player side);

        /**
         * Receives only moves whose category is not 変化; addFlg is passed through unchanged.
         */
        void onSelectWaza(Player side, WazaBean waza, boolean addFlg);

        void onSelectZWaza(Player side, WazaBean waza, boolean addFlg);

        /**
         * Also requested after a form change from btnIconActionPerformed.
         */
        void requestDamageCalc();
    }
    /**
     * CardLayout of kotaiDispPanel, switched between the "kotai" and "blank" cards.
     */
    private final CardLayout kotaiDispLayout;
    /**
     * Slot buttons in index order, so array position i is party slot i and matches that
     * IndexButton's index.
     */
    private final JRadioButton[] btnArray;
    /**
     * Icon for empty slots, used by setParty and by the delete path of the right-click dialog.
     */
    private final ImageIcon UNSELECTED_ICON = new ImageIcon(getClass().getResource("/icon/pokeblank.png"));
    private final ImageIcon FORMCHANGE_ICON = new ImageIcon(getClass().getResource("/icon/change.png"));

    /**
     * Slots 0 to 5, where null means empty; starts as a new empty party and is replaced by
     * setParty.
     */
    private PokemonParty party = null;
    /**
     * Null until setPlayer; createPokemonData treats any value other than PLAYER, null included,
     * like the opponent when building an individual.
     */
    private Player player = null;
    private EventListener listener;

    /**
     * initComponents must run first, because btnArray and kotaiDispLayout read the components it
     * creates.
     */
    public PartyPanel() {
        initComponents();

        btnArray = new JRadioButton[]{
            rbIcon1, rbIcon2, rbIcon3, rbIcon4, rbIcon5, rbIcon6
        };

        party = new PokemonParty();

        kotaiDispLayout = (CardLayout) kotaiDispPanel.getLayout();
    }

    public void setPlayer(Player newPlayer) {
        this.player = newPlayer;

        kotaiPanel1.setPlayer(newPlayer);
    }

    /**
     * Always reads six slots, then clears the selection so no slot of the old party stays selected
     * over the new one.
     */
    public void setParty(PokemonParty party) {
        this.party = party;

        for (int i = 0; i < 6; i++) {
            if (party.get(i) != null) {
                btnArray[i].setIcon(party.get(i).getIcon());
            } else {
                btnArray[i].setIcon(UNSELECTED_ICON);
            }
        }

        clearSelection();
    }

    /**
     * setSelected does not fire the button's action listener, so onClickButton is called directly
     * to load slot 0.
     */
    public void rateInputed() {
        rbIcon1.setSelected(true);
        onClickButton(0);
    }

    /**
     * Returns null both when no slot is selected and when the selected slot is empty.
     */
    public PokemonKotai getSelectedPokemon() {
        if (getSelectedIndex() == -1) {
            return null;
        }
        return party.get(getSelectedIndex());
    }

    /**
     * buttonGroup1 lets at most one slot be selected, so the first match is the only one; -1 after
     * clearSelection.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < 6; i++) {
            if (btnArray[i].isSelected()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Restores the state initComponents builds: no slot, load disabled, name field disabled with
     * its placeholder, blank card.
     */
    public void clearSelection() {
        buttonGroup1.clearSelection();
        kotaiPanel1.clear();

        btnLoad.setEnabled(false);
        btnIcon.setIcon(null);
        txtName.setEnabled(false);
        txtName.setText("（請輸入姓名）");

        kotaiDispLayout.show(kotaiDispPanel, "blank");
    }

    public void addEventListener(PartyPanel.EventListener listener) {
        this.listener = listener;
    }

    /**
     * Also handed to kotaiPanel1 so its messages reach the same listener.
     */
    @Override
    public void addMessageListener(MessageListener listener) {
        super.addMessageListener(listener);
        kotaiPanel1.addMessageListener(listener);
    }

    /**
     * Not checked for null here, so addEventListener must have been called before KotaiPanel
     * raises events.
     */
    @Override
    public void onUpdatePokemonStatus(Player side) {
        listener.onUpdatePokemonStatus(side);
    }

    /**
     * Status (変化) moves never reach the listener: if CommonData has a rank entry for the move
     * name, its stat changes go to the shown individual, otherwise nothing happens.
     */
    @Override
    public void onSelectWaza(Player side, WazaBean waza, boolean addFlg) {
        if (waza.getCategory().equals("変化")) {
            WAZA_RANK wRank = CommonData.getWazaRank(waza.getName());
            if (wRank != null) {
                kotaiPanel1.addRank(wRank.getRankStats());
            }
        } else {
            listener.onSelectWaza(side, waza, addFlg);
        }
    }

    @Override
    public void onSelectZWaza(Player side, WazaBean waza, boolean addFlg) {
        listener.onSelectZWaza(side, waza, addFlg);
    }

    @Override
    public void requestDamageCalc() {
        listener.requestDamageCalc();
    }

    public void setSimpleMode(boolean simpleMode) {
        kotaiPanel1.setSimpleMode(simpleMode);
    }

    /**
     * Enables input for any slot; a filled slot has its ranks reset so earlier boosts don't carry
     * over, while an empty slot clears the form and focuses the name field for typing.
     */
    private void onClickButton(int index) {
        txtName.setEnabled(true);
        btnLoad.setEnabled(true);

        PokemonKotai kotai = party.get(index);
        if (kotai != null) {
            // ランクを基に戻す
            kotai.resetRank();

            showPokemonData(kotai);
        } else {
            btnIcon.setIcon(null);
            txtName.setText("");
            txtName.requestFocus();

            kotaiPanel1.clear();

            kotaiDispLayout.show(kotaiDispPanel, "blank");
        }

        if (listener != null) {
            listener.onSelectPokemon(player, index);
        }
    }

    /**
     * Needs a selected slot: with none, getSelectedIndex gives -1 and the array access throws.
     */
    private void showPokemonData(PokemonKotai kotai) {
        // ピンポイントにアイコン変更
        int index = getSelectedIndex();
        btnArray[index].setIcon(kotai.getIcon());

        // 戦闘パネルの更新
        btnIcon.setIcon(kotai.getIcon());

        txtName.setText(kotai.getName());

        // 個体パネルの更新
        kotaiPanel1.setPokemon(kotai);

        kotaiDispLayout.show(kotaiDispPanel, "kotai");
    }

    /**
     * A constructor failure shows a message and leaves the slot untouched; otherwise the new
     * individual goes into the selected slot.
     */
    private void createPokemonData(String name) {

        PokemonKotai kotai;
        try {
            if (player == Player.PLAYER) {
                kotai = new PokemonKotai(name, false);
            } else {
                kotai = new PokemonKotai(name, true);
            }
        } catch (IllegalArgumentException e) {
            showMessage("ポケモンデータ取得中にエラーが発生しました。");
            return;
        }

        party.set(getSelectedIndex(), kotai);

        showPokemonData(kotai);
        kotaiPanel1.requestFocus();

        // Jumps to the lowest empty slot so the next name can be typed at once; e.g. with slots 1
        // and 2 filled, entering a name in slot 3 moves the selection to slot 0, and with all six
        // filled the selection stays.
        if (player == Player.OPPONENT) {
            // 非選択状態のやつがあったら選択
            for (int i = 0; i < 6; i++) {
                if (party.get(i) == null) {
                    btnArray[i].setSelected(true);
                    onClickButton(i);
                    break;
                }
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Lays out three rows in a GridBagLayout: slot buttons, name bar at gridy 1, and the card
        // area at gridy 2, the only row given extra space by its weights.
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        // Each IndexButton carries its slot number and calls onClickButton with it; the action
        // command set below is not what picks the slot.
        rbIcon1 = new IndexButton(0);
        rbIcon2 = new IndexButton(1);
        rbIcon3 = new IndexButton(2);
        rbIcon4 = new IndexButton(3);
        rbIcon5 = new IndexButton(4);
        rbIcon6 = new IndexButton(5);
        jPanel2 = new JPanel();
        btnIcon = new JButton();
        txtName = new JTextField();
        btnLoad = new JButton();
        kotaiDispPanel = new JPanel();
        kotaiPanel1 = new KotaiPanel();
        jLabel1 = new JLabel();

        setMinimumSize(new Dimension(210, 401));
        setPreferredSize(new Dimension(210, 400));
        setLayout(new GridBagLayout());

        jPanel1.setBackground(SystemColor.controlHighlight);
        jPanel1.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
        jPanel1.setLayout(new GridLayout(1, 6));

        // Joining buttonGroup1 makes the six slots mutually exclusive, which getSelectedIndex
        // relies on.
        buttonGroup1.add(rbIcon1);
        rbIcon1.setActionCommand("0");
        rbIcon1.setBorder(BorderFactory.createEtchedBorder());
        rbIcon1.setBorderPainted(true);
        rbIcon1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        rbIcon1.setHorizontalAlignment(SwingConstants.CENTER);
        rbIcon1.setIcon(new ImageIcon(getClass().getResource("/icon/pokeblank.png"))); // NOI18N
        rbIcon1.setMaximumSize(new Dimension(34, 34));
        rbIcon1.setMinimumSize(new Dimension(34, 34));
        rbIcon1.setOpaque(false);
        rbIcon1.setPreferredSize(new Dimension(34, 34));
        rbIcon1.setRequestFocusEnabled(false);
        jPanel1.add(rbIcon1);

        buttonGroup1.add(rbIcon2);
        rbIcon2.setActionCommand("1");
        rbIcon2.setBorder(BorderFactory.createEtchedBorder());
        rbIcon2.setBorderPainted(true);
        rbIcon2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        rbIcon2.setHorizontalAlignment(SwingConstants.CENTER);
        rbIcon2.setIcon(new ImageIcon(getClass().getResource("/icon/pokeblank.png"))); // NOI18N
        rbIcon2.setOpaque(false);
        rbIcon2.setPreferredSize(new Dimension(32, 32));
        jPanel1.add(rbIcon2);

        buttonGroup1.add(rbIcon3);
        rbIcon3.setActionCommand("2");
        rbIcon3.setBorder(BorderFactory.createEtchedBorder());
        rbIcon3.setBorderPainted(true);
        rbIcon3.setCursor(new Cursor(Cursor.HAND_CURSOR));
        rbIcon3.setHorizontalAlignment(SwingConstants.CENTER);
        rbIcon3.setIcon(new ImageIcon(getClass().getResource("/icon/pokeblank.png"))); // NOI18N
        rbIcon3.setOpaque(false);
        rbIcon3.setPreferredSize(new Dimension(32, 32));
        jPanel1.add(rbIcon3);

        buttonGroup1.add(rbIcon4);
        rbIcon4.setActionCommand("3");
        rbIcon4.setBorder(BorderFactory.createEtchedBorder());
        rbIcon4.setBorderPainted(true);
        rbIcon4.setCursor(new Cursor(Cursor.HAND_CURSOR));
        rbIcon4.setHorizontalAlignment(SwingConstants.CENTER);
        rbIcon4.setIcon(new ImageIcon(getClass().getResource("/icon/pokeblank.png"))); // NOI18N
        rbIcon4.setOpaque(false);
        rbIcon4.setPreferredSize(new Dimension(32, 32));
        jPanel1.add(rbIcon4);

        buttonGroup1.add(rbIcon5);
        rbIcon5.setActionCommand("4");
        rbIcon5.setBorder(BorderFactory.createEtchedBorder());
        rbIcon5.setBorderPainted(true);
        rbIcon5.setCursor(new Cursor(Cursor.HAND_CURSOR));
        rbIcon5.setHorizontalAlignment(SwingConstants.CENTER);
        rbIcon5.setIcon(new ImageIcon(getClass().getResource("/icon/pokeblank.png"))); // NOI18N
        rbIcon5.setOpaque(false);
        rbIcon5.setPreferredSize(new Dimension(32, 32));
        jPanel1.add(rbIcon5);

        buttonGroup1.add(rbIcon6);
        rbIcon6.setActionCommand("5");
        rbIcon6.setBorder(BorderFactory.createEtchedBorder());
        rbIcon6.setBorderPainted(true);
        rbIcon6.setCursor(new Cursor(Cursor.HAND_CURSOR));
        rbIcon6.setHorizontalAlignment(SwingConstants.CENTER);
        rbIcon6.setIcon(new ImageIcon(getClass().getResource("/icon/pokeblank.png"))); // NOI18N
        rbIcon6.setOpaque(false);
        rbIcon6.setPreferredSize(new Dimension(32, 32));
        jPanel1.add(rbIcon6);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jPanel1, gridBagConstraints);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new GridBagLayout());

        btnIcon.setFocusable(false);
        btnIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        btnIcon.setMargin(new Insets(1, 1, 1, 1));
        btnIcon.setMaximumSize(new Dimension(28, 28));
        btnIcon.setMinimumSize(new Dimension(28, 28));
        btnIcon.setPreferredSize(new Dimension(28, 28));
        btnIcon.setRequestFocusEnabled(false);
        // Toggles the selected individual's form change.
        btnIcon.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnIconActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel2.add(btnIcon, gridBagConstraints);

        // Same placeholder as clearSelection; the field stays disabled until a slot is chosen.
        txtName.setText("（請輸入姓名）");
        txtName.setEnabled(false);
        txtName.setPreferredSize(new Dimension(100, 19));
        // Selecting all on focus lets a new name replace the old one by typing.
        txtName.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtNameFocusGained(evt);
            }
        });
        // Pressing Enter starts the name lookup.
        txtName.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtNameActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(txtName, gridBagConstraints);

        btnLoad.setIcon(new ImageIcon(getClass().getResource("/icon/load.png"))); // NOI18N
        btnLoad.setText("讀取");
        btnLoad.setEnabled(false);
        btnLoad.setMargin(new Insets(1, 1, 1, 1));
        btnLoad.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLoadActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanel2.add(btnLoad, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jPanel2, gridBagConstraints);

        kotaiDispPanel.setLayout(new CardLayout());
        // The card names "kotai" and "blank" must match the strings passed to
        // kotaiDispLayout.show.
        kotaiDispPanel.add(kotaiPanel1, "kotai");

        // Registers this panel so KotaiPanel's events come back through the
        // KotaiPanel.EventListener methods above.
        kotaiPanel1.addEventListener(this);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("未選取寶可夢。");
        kotaiDispPanel.add(jLabel1, "blank");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(kotaiDispPanel, gridBagConstraints);
    }

    /**
     * The dialog is modal, so getPokemon is read after it closes; a null result leaves the slot
     * unchanged.
     */
    private void btnLoadActionPerformed(ActionEvent evt) {
        // ポケモン読み込み
        int selectedIndex;
        if ((selectedIndex = getSelectedIndex()) != -1) {
            KotaiLoadDialog dialog = new KotaiLoadDialog(
                    null, true);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
            PokemonKotai kotai = dialog.getPokemon();
            if (kotai != null) {
                party.set(selectedIndex, kotai);
                showPokemonData(kotai);
            }
        }
    }

    /**
     * Does nothing without a selected slot, since the result is stored in the selected slot.
     */
    private void txtNameActionPerformed(ActionEvent evt) {
        // 選択チェック
        if (getSelectedIndex() == -1) {
            return;
        }

        String inputName = txtName.getText();
        // Only lowercase letters, digits and hyphens count as romaji, so "pika" goes through
        // romaToKana while "Pika" goes through ToKatakana.
        if (inputName.matches("[a-z0-9-]+")) {
            inputName = Strings.romaToKana(inputName);
        } else {                        // 空白or片仮名
            inputName = Strings.ToKatakana(inputName);
        }

        // 文字数チェック
        if (inputName.length() < 2) {
            return;
        }

        // An alias match wins over the database search; showMessage("") clears any earlier
        // message.
        String alias = AliasBeanManager.getAlias(AliasBean.Type.ポケモン, inputName);
        if (alias != null) {
            showMessage("");
            createPokemonData(alias);
            return;
        }

        List<PokemonBean> pokemonList;
        try {
            pokemonList = PokemonDao.selectPokemonNameList(inputName);
        } catch (SQLException e) {
            // On a database error the field is emptied so the next attempt starts fresh.
            JOptionPane.showMessageDialog(this, "檢索功能發生錯誤。");
            txtName.setText("");
            return;
        }

        // No match reports the raw typed text, one match is built at once, and several matches
        // open a menu to choose from.
        switch (pokemonList.size()) {
            case 0:
                showMessage("[" + txtName.getText() + "]不存在。");
                txtName.setText("");
                break;
            case 1:
                showMessage("");
                createPokemonData(pokemonList.get(0).getName());
                break;
            default:
                showMessage("");
                JPopupMenu popup = new JPopupMenu();
                for (PokemonBean p : pokemonList) {
                    JMenuItem item = new JMenuItem(p.getName(), p.getIcon());
                    item.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // The menu item's text is passed as the name, so it must stay the
                            // exact name from the query result.
                            JMenuItem i = (JMenuItem) e.getSource();
                            createPokemonData(i.getText());
                        }
                    });
                    popup.add(item);
                }
                // The popup opens just below txtName.
                popup.show(txtName, 0, txtName.getHeight());
                break;
        }
    }

    private void txtNameFocusGained(FocusEvent evt) {
        txtName.selectAll();
    }

    /**
     * Acts only when the selected slot holds an individual with a form change: a changed form
     * reverts at once, otherwise the change is applied and the view and damage are refreshed.
     */
    private void btnIconActionPerformed(ActionEvent evt) {
        int selectedIndex = getSelectedIndex();
        if (selectedIndex == -1) {
            return;
        }

        PokemonKotai kotai = party.get(selectedIndex);
        if (kotai != null) {
            if (kotai.hasFormChange()) {
                // メガシンカ/原始回帰
                if (kotai.isFormChange()) {
                    // 解除に訪れるので即時解除
                    kotai.resetFormChange();
                } else {
                    // メガシンカに訪れるが複数ある場合はダイアログで問い合わせる
                    String formChangeName = kotai.getFormChange();
                    // A name containing "|" offers several forms, so the dialog asks; closing it
                    // with no choice returns null and aborts with no recalculation.
                    if (formChangeName.contains("|")) {
                        FormChangeDialog dialog = new FormChangeDialog(null, true);
                        dialog.setLocationRelativeTo(btnIcon);
                        dialog.setFormChangeName(formChangeName);
                        dialog.setVisible(true);
                        formChangeName = dialog.getSelectedItem();
                        if (formChangeName == null) {
                            return;
                        }
                    }

                    kotai.doFormChange(formChangeName);
                }

                showPokemonData(kotai);

                if (listener != null) {
                    listener.requestDamageCalc();
                }
            }

        }
    }

    /**
     * Radio button tied to one fixed slot; the no-argument constructor leaves index 0 and adds no
     * listeners.
     */
    class IndexButton extends JRadioButton {

        private int index;

        IndexButton() {
        }

        IndexButton(int index) {
            this.index = index;
            initListener();
        }

        private void initListener() {
            addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    // A left click selects the button first, so getSelectedIndex already returns
                    // this slot when onClickButton runs.
                    onClickButton(IndexButton.this.index);
                }

            });
            addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent evt) {
                    if (evt.getButton() == MouseEvent.BUTTON3) {
                        // The modal dialog blocks until closed; its individual goes into this slot,
                        // or 削除 empties the slot.
                        KotaiInputDialog dialog = new KotaiInputDialog(IndexButton.this, true);
                        dialog.setVisible(true);
                        // The slot takes whatever the dialog returns; only deletion sets the blank
                        // icon, since otherwise onClickButton's showPokemonData sets the new one.
                        if (dialog.getPokemonKotai() != null || dialog.isDeleted()) {
                            party.set(index, dialog.getPokemonKotai());
                            if (dialog.isDeleted()) {
                                IndexButton.this.setIcon(UNSELECTED_ICON);
                            }
                            // Selecting before onClickButton makes showPokemonData update this
                            // button's icon rather than another slot's.
                            IndexButton.this.setSelected(true);
                            onClickButton(index);
                        }
                    }
                }
            });

            // Change events also follow programmatic selection and buttonGroup1.clearSelection, so
            // the yellow highlight always tracks the selected slot.
            addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    if (IndexButton.this.isSelected()) {
                        IndexButton.this.setBackground(Color.YELLOW);
                    } else {
                        IndexButton.this.setBackground(Colors.COLOR_DEFAULT);
                    }
                }
            });
        }
    }

    // 作成したコンポーネントを宣言しているところ
    private ButtonGroup buttonGroup1;
    private JButton btnIcon;
    private JButton btnLoad;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel kotaiDispPanel;
    /**
     * The "kotai" card, showing and editing the selected individual.
     */
    private KotaiPanel kotaiPanel1;
    private JRadioButton rbIcon1;
    private JRadioButton rbIcon2;
    private JRadioButton rbIcon3;
    private JRadioButton rbIcon4;
    private JRadioButton rbIcon5;
    private JRadioButton rbIcon6;
    private JTextField txtName;

}
