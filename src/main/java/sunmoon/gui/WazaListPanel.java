/*
 * A panel with two cards. The "show" card lists moves in a WazaTable filtered by the category box,
 * and the "edit" card holds a WazaEditTable for changing the current individual's move list.
 * setPokemon stores the individual and must run before the edit button or the category box is
 * used, since displayWazaList and edit mode read kotai. Starting edit mode loads kotai's moves
 * into the edit table. Ending it writes the table back through updateWazaList and returns to the
 * remembered-moves list. Clicks in the move table are forwarded to the EventListener, and
 * eventStopFlg silences the category box while code refills or selects its items.
 */
package sunmoon.gui;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import sunmoon.enums.Player;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.data.WazaSmry;
import sunmoon.sqlite.WazaDao;
import sunmoon.sqlite.entity.WazaBean;

/**
 * 個体に対応した使える技リストパネル
 */
public class WazaListPanel extends BasePanel implements WazaTable.WazaTableListener {
    
    /**
     * Taken from the layout set in initComponents. Its cards are named "show" and "edit", matching
     * the names used in add.
     */
    private CardLayout cardLayout;
    private PokemonKotai kotai = null;
    /**
     * Receives the name of each move chosen from a WazaPopupMenu item.
     */
    protected DefaultListModel<String> editListModel = new DefaultListModel<>();
    
    /**
     * Null when built with the no-argument constructor, in which case table clicks are dropped.
     */
    private final EventListener listener;
    
    // イベント停止フラグ
    private boolean eventStopFlg;
    
    
    /**
     * The boolean passed to both callbacks is the addFlg that WazaTable reports.
     */
    public interface EventListener {
        public abstract void onSelectWaza(WazaBean waza, boolean addReplace);
        public abstract void onSelectZWaza(WazaBean waza, boolean addReplace);
    }
    
    
    /**
     * Creates new form WazaListPanel
     */
    public WazaListPanel() {
        initComponents();
        this.listener = null;
        // init must follow initComponents, because it reads the layout and wazaTable1 that
        // initComponents creates.
        init();
    }
    
    /**
     * コンストラクタ
     */
    public WazaListPanel(EventListener listener) {
        initComponents();
        this.listener = listener;
        init();
    }
    
    
    private void init() {
        this.cardLayout = (CardLayout)getLayout();
        // Registers this panel, so clicks in WazaTable arrive at wazaClicked and zWazaClicked.
        this.wazaTable1.addListener(this);
    }
    
    
    public void clear() {
        // Emptying the box can fire its action event. The flag makes categoryBoxActionPerformed
        // return early, so nothing is loaded for a box with no selection.
        eventStopFlg = true;
        this.categoryBox.removeAllItems();
        this.wazaTable1.clear();
        eventStopFlg = false;
    }
 
    
    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // 子コンポーネントに対して再帰的に適用する
        setEnabled(this, b);
    }
    
    
    
    /**
     * Descends only into JPanel children, setting each one's contents before the panel itself.
     * Other containers, such as the scroll panes, receive setEnabled themselves, but their
     * contents are not visited.
     */
    private void setEnabled(JPanel panel, boolean b) {
        for (Component comp : panel.getComponents()) {
            if(comp instanceof JPanel) {
                setEnabled((JPanel)comp, b);
            }
            comp.setEnabled(b);
        }
    }
    
    
    /**
     * 表示モード
     */
    public void setDisplayMode() {
        // Hides the edit button and the category selector and disables the table, leaving a
        // read-only list on the show card.
        this.btnEditMode.setVisible(false);
        this.categoryBox.setVisible(false);
        this.wazaTable1.setEnabled(false);
        this.cardLayout.show(this, "show");
    }
    
    
    /**
     * 編集モード
     */
    public void setEditMode() {
        // Switches to the edit card without reloading kotai's moves, unlike startEditMode, so the
        // edit table keeps the rows it last held.
        this.cardLayout.show(this, "edit");
    }
    
    
    /**
     * 設定するポケモン個体が変更された
     * @param p ポケモン個体
     */
    public void setPokemon(PokemonKotai p, Player player) {
        // Raised for the whole method so that refilling and selecting the combo below does not
        // trigger displayWazaList again. Both exit paths clear it.
        eventStopFlg = true;
        this.kotai = p;
        SelectType type;
        // Commits any pending edit and clears the edit table's selection before the individual is
        // replaced.
        this.wazaEditTable1.stopEditMode();
        
        this.categoryBox.removeAllItems();
        // The item strings come from toString on the enum constants. categoryBoxActionPerformed
        // turns them back with SelectType.valueOf, which accepts only constant names.
        for(SelectType t : SelectType.values()) {
            this.categoryBox.addItem(t.toString());
        }
                
        switch (player) {
            case PLAYER: 
                // For the player's own individual with no moves, the edit card opens at once so
                // moves can be entered, and no list is loaded.
                if(p.getWazaList().length > 0){
                    type = SelectType.覚えている技;
                } else {
                    startEditMode();
                    eventStopFlg = false;
                    return;
                }
                break;
                
            case OPPONENT:
                if(p.getWazaList().length > 0){
                    type = SelectType.覚えている技;
                } else if(p.getA() >= p.getC()) {
                    type = SelectType.タイプ一致物理;
                } else {
                    type = SelectType.タイプ一致特殊;
                }
                break;
                
            default:
                type = SelectType.覚えている技;
                // Any other player value switches to display mode and shows remembered moves.
                setDisplayMode();
                break;
        }
        
        // Selecting the item fires the combo's action while the flag is still set, so the list is
        // loaded explicitly on the next line instead.
        this.categoryBox.setSelectedItem(type.toString());
        this.btnEditMode.setEnabled(type == SelectType.覚えている技);
        displayWazaList(type);
        this.cardLayout.show(this, "show");
        eventStopFlg = false;
    }
    
    @Override
    public void wazaClicked(WazaBean waza, boolean addFlg) {
        // The event is forwarded only when a listener was given at construction.
        if(listener != null) {
            listener.onSelectWaza(waza, addFlg);
        }
    }
    
    
    @Override
    public void zWazaClicked(WazaBean waza, boolean addFlg) {
        if(listener != null) {
            listener.onSelectZWaza(waza, addFlg);
        }
    }
    
    
    
    /**
     * 編集モード開始
     */
    private void startEditMode() {
        // Loads the individual's current moves, plus the blank entry row, into the edit table.
        wazaEditTable1.setWazaList(kotai.getWazaList());
        this.cardLayout.show(this, "edit");
    }
    
    
    /**
     * 編集モード終了
     */
    private void endEditMode() {
        // A pending cell edit is committed first. The edited rows, without the blank entry row,
        // then become the individual's move list. The show card then displays remembered moves,
        // so the new list appears.
        wazaEditTable1.stopEditMode();
        kotai.updateWazaList(Arrays.asList(wazaEditTable1.getWazaList()));
        displayWazaList(SelectType.覚えている技);
        this.cardLayout.show(this, "show");
    }
    
    
    
    /**
     * 表示する技リストを設定する
     * @param type 種類
     */
    private void displayWazaList(SelectType type){
        List<WazaBean> wazaBeanList = new ArrayList<>();
        switch (type) {
            case 覚えている技:
                // An empty move list skips the query and leaves wazaBeanList empty, which empties
                // the table.
                if(kotai.getWazaList().length == 0) break;
                wazaBeanList = WazaDao.selectWazaEntityList(kotai.getWazaList());
                break;
            case タイプ一致物理:
                // Same-type lists are queried by the individual's types together with the category
                // string.
                wazaBeanList = WazaDao.selectWazaEntityList(kotai.getTypeList(), "物理");
                break;
            case タイプ一致特殊:
                wazaBeanList = WazaDao.selectWazaEntityList(kotai.getTypeList(), "特殊");
                break;
            default:
                // Any other SelectType returns without touching the table, so the previous list
                // stays on screen.
                return;
        }
        this.wazaTable1.setWazaBeanList(wazaBeanList);
    }
    
    
    /*** 技を追加するポップアップメニュー ***/
    private class WazaPopupMenu extends JPopupMenu {
        
        WazaPopupMenu() {}
        
        void addMenu(WazaSmry ws) {
            JMenuItem item = new JMenuItem(ws.getName(), ws.getTypeIcon());
            item.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Choosing the item appends the move's name to editListModel.
                    editListModel.addElement(ws.getName());
                }
            });
            super.add(item);
        }
        
        void show(Component invoker) {
            // Opens the menu at the invoker's own x and y values.
            super.show(invoker, invoker.getX(), invoker.getY());
        }
    }


    // Variables declaration
    private javax.swing.JButton btEditEnd;
    private javax.swing.JButton btnEditMode;
    private javax.swing.JComboBox<String> categoryBox;
    private javax.swing.JPanel editPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JPanel showPanel;
    private sunmoon.gui.WazaEditTable wazaEditTable1;
    private sunmoon.gui.WazaTable wazaTable1;
    // End of variables declaration                   
    
    private void initComponents() {

        showPanel = new javax.swing.JPanel();
        btnEditMode = new javax.swing.JButton();
        categoryBox = new javax.swing.JComboBox<>();
        jScrollPane1 = new javax.swing.JScrollPane();
        wazaTable1 = new sunmoon.gui.WazaTable();
        jLabel1 = new javax.swing.JLabel();
        editPanel = new javax.swing.JPanel();
        btEditEnd = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        wazaEditTable1 = new sunmoon.gui.WazaEditTable();

        setPreferredSize(new java.awt.Dimension(195, 203));
        setLayout(new java.awt.CardLayout());

        showPanel.setLayout(new java.awt.GridBagLayout());

        btnEditMode.setText("編輯");
        btnEditMode.setMargin(new java.awt.Insets(2, 5, 2, 5));
        btnEditMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditModeActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        showPanel.add(btnEditMode, gridBagConstraints);

        // A placeholder single-item model with no selection, replaced whenever setPokemon or clear
        // refills the box.
        categoryBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { " " }));
        categoryBox.setSelectedIndex(-1);
        categoryBox.setMinimumSize(new java.awt.Dimension(100, 19));
        categoryBox.setPreferredSize(new java.awt.Dimension(100, 19));
        categoryBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                categoryBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        showPanel.add(categoryBox, gridBagConstraints);

        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // The table takes the model that WazaTable supplies, and its default settings are applied
        // once it is inside the scroll pane.
        wazaTable1.setModel(wazaTable1.getWazaTableModel());
        wazaTable1.setSelectionBackground(new java.awt.Color(255, 255, 153));
        wazaTable1.setSelectionForeground(new java.awt.Color(0, 0, 0));
        wazaTable1.setShowHorizontalLines(false);
        wazaTable1.setShowVerticalLines(false);
        jScrollPane1.setViewportView(wazaTable1);
        wazaTable1.setDefaultSettings();

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        showPanel.add(jScrollPane1, gridBagConstraints);

        jLabel1.setText("技能");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 7);
        showPanel.add(jLabel1, gridBagConstraints);

        add(showPanel, "show");

        editPanel.setLayout(new java.awt.BorderLayout());

        btEditEnd.setText("結束編輯");
        btEditEnd.setMargin(new java.awt.Insets(2, 2, 2, 2));
        btEditEnd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btEditEndActionPerformed(evt);
            }
        });
        editPanel.add(btEditEnd, java.awt.BorderLayout.SOUTH);

        jScrollPane3.setViewportView(wazaEditTable1);
        // Installs the edit table's hint renderer and text-field editor and removes its header;
        // without this, cells would use JTable's default editor.
        wazaEditTable1.setDefaultSettings();

        editPanel.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        // The card names "show" and "edit" must match the names passed to cardLayout.show
        // elsewhere in this class.
        add(editPanel, "edit");
    }

    private void btnEditModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditModeActionPerformed
        startEditMode();
    }//GEN-LAST:event_btnEditModeActionPerformed

    private void btEditEndActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btEditEndActionPerformed
        endEditMode();
    }//GEN-LAST:event_btEditEndActionPerformed

    private void categoryBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_categoryBoxActionPerformed
        // Ignores events raised while setPokemon or clear refill the box.
        if(eventStopFlg) return;
        
        // The index is -1 when the box has been emptied or nothing is selected.
        if(categoryBox.getSelectedIndex() >= 0) {
            SelectType type = SelectType.valueOf(categoryBox.getItemAt(categoryBox.getSelectedIndex()));
            // The edit button is enabled only while remembered moves are shown, since edit mode
            // works on that list.
            this.btnEditMode.setEnabled(type==SelectType.覚えている技);
            displayWazaList(type);
        }
    }//GEN-LAST:event_categoryBoxActionPerformed
    
}
