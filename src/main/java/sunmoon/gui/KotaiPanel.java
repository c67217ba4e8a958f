/*
 * Panel for editing one PokemonKotai: tokusei and item combo boxes, a Doryoku template and Seikaku
 * selector, a stats table, a waza list and a rank panel. Child widgets report edits back through
 * the listener interfaces this class implements; each handler writes the change into the held
 * pokemon, refreshes statsTable from it where needed, and asks the external EventListener to
 * recalculate damage. eventStopFlg is shared by every handler: it is raised while the panel itself
 * pushes values into widgets, so the change events those widgets fire are not written back into
 * the pokemon. setPokemon must be called before the edit handlers are used.
 */
package sunmoon.gui;

import java.awt.Font;

import javax.swing.JDialog;

import sunmoon.enums.Player;
import sunmoon.gui.dialog.KotaiSaveDialog;
import sunmoon.gui.frame.MessageListener;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.data.DoryokuTemplate;
import sunmoon.pkmn.data.Seikaku;
import sunmoon.pkmn.data.Status;
import sunmoon.pkmn.data.Status.Name;
import sunmoon.sqlite.entity.WazaBean;

public class KotaiPanel extends BasePanel
                        implements StatsTable.ValueChangeListener,
                                   KotaiRankPanel.EventListener,
                                   WazaListPanel.EventListener,
                                   ItemComboBox.ItemChangeListener {

    private final static Font FONT_BOLD = new Font("MS UI Gothic", Font.BOLD, 12);

    /** 個体 */
    private PokemonKotai pokemon = null;
    /** イベント一時抑制フラグ */
    private boolean eventStopFlg = false;
    /** イベントリスナー */
    private EventListener listener = null;

    /** 親ダイアログ */
    private JDialog paernt = null;
    /** プレイヤー種別 */
    private Player player = Player.NULL;

    /** Creates new form KotaiPanel */
    public KotaiPanel() {
        initComponents();
        statsTable.addValueChangeListener(this);
        itemComboBox.addListener(this);
    }

    public void addEventListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Also hands the message listener to the rank and waza child panels, so their messages reach
     * the same receiver as this panel's.
     */
    @Override
    public void addMessageListener(MessageListener listener) {
        super.addMessageListener(listener);
        this.kotaiRankPanel1.addMessageListener(listener);
        this.wazaListPanel.addMessageListener(listener);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setParent(JDialog parent) {
        this.paernt = parent;
    }

    public PokemonKotai getPokemon() {
        return pokemon;
    }

    /**
     * newPokemon must not be null, since its Seikaku is read directly. The flag is raised first
     * because resetting the template index, selecting a Seikaku, refilling the tokusei box and
     * setting the item each fire action events; without it those handlers would write half-loaded
     * values back into the new pokemon and request calculations.
     */
    public void setPokemon(PokemonKotai newPokemon) {
        this.eventStopFlg = true;
        this.pokemon = newPokemon;

        // Index -1 leaves no template selected; the template handler returns early while the flag
        // is up, so it never runs DoryokuTemplate.valueOf on a null selection.
        this.cbxDoryokuTemplate.setSelectedIndex(-1);
        this.cbxSeikaku.setSelectedItem(this.pokemon.getSeikaku().toString());
        this.itemComboBox.setPokemon(newPokemon);

        this.tokuseiComboBox.removeAllItems();
        // Null and empty entries in the tokusei list are skipped, so the box holds only real
        // choices; the stored tokusei is selected afterwards only when it is not null.
        for (String tokusei : this.pokemon.getTokuseiList()) {
            if (tokusei != null && !tokusei.isEmpty()) {
                this.tokuseiComboBox.addItem(tokusei);
            }
        }
        if (newPokemon.getTokusei() != null) {
            this.tokuseiComboBox.setSelectedItem(newPokemon.getTokusei());
        }
        this.wazaListPanel.setPokemon(newPokemon, this.player);
        this.statsTable.setPokemon(newPokemon);
        this.statsTable.clearSelection();
        this.kotaiRankPanel1.setRank(newPokemon.getRank());
        this.eventStopFlg = false;
    }

    /**
     * After this, pokemon is null, so the combo box and item handlers return without writing
     * anything.
     */
    public void clear() {
        this.eventStopFlg = true;
    	this.pokemon = null;
        this.tokuseiComboBox.removeAllItems();
    	this.wazaListPanel.clear();
        this.cbxDoryokuTemplate.setSelectedIndex(-1);
        this.itemComboBox.setSelectedItem("");
        this.statsTable.clearSelection();
        this.eventStopFlg = false;
    }

    /**
     * Enables or disables each editing child widget in turn.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.statsTable.setEnabled(enabled);
        this.cbxDoryokuTemplate.setEnabled(enabled);
        this.cbxSeikaku.setEnabled(enabled);
        this.tokuseiComboBox.setEnabled(enabled);
        this.itemComboBox.setEnabled(enabled);
        this.wazaListPanel.setEnabled(enabled);
        this.kotaiRankPanel1.setEnabled(enabled);
    }

    /**
     * Both waza callbacks are passed to the external listener with this panel's player added.
     */
    @Override
    public void onSelectWaza(WazaBean waza, boolean addFlg) {
        if (this.listener != null) {
            this.listener.onSelectWaza(player, waza, addFlg);
        }
    }

    @Override
    public void onSelectZWaza(WazaBean waza, boolean addFlg) {
        if (this.listener != null) {
            this.listener.onSelectZWaza(player, waza, addFlg);
        }
    }

    /**
     * Requires a loaded pokemon, since it is dereferenced without a check. statsTable is given the
     * pokemon again so it redisplays from the updated values.
     */
    @Override
    public void kotaichiChanged(Name s, int value) {
        pokemon.setKotaichi(s, value);
        this.statsTable.setPokemon(pokemon);
        if (this.listener != null) {
            this.listener.requestDamageCalc();
        }
    }

    @Override
    public void doryokuchiChanged(Name s, int value) {
        pokemon.setDoryokuchi(s, value);
        this.statsTable.setPokemon(pokemon);
        if (this.listener != null) {
            this.listener.requestDamageCalc();
        }
    }

    /**
     * type -1 switches the down correction onto stat s, 1 switches the up correction; any other
     * value returns with the flag lowered again. The flag stays up while cbxSeikaku is set to the
     * new Seikaku, so its action handler does not call Seikaku.getInstance and overwrite the
     * switched result.
     */
    @Override
    public void seikakuHoseiSwitched(Name s, int type) {
        if (pokemon == null) return;
        this.eventStopFlg = true;
        Seikaku seikaku = pokemon.getSeikaku();
        switch (type) {
        case -1:
            seikaku = seikaku.switchDownHosei(s);
            break;
        case 1:
            seikaku = seikaku.switchUpHosei(s);
            break;
        default:
            this.eventStopFlg = false;
            return;
        }
        pokemon.setSeikaku(seikaku);
        this.cbxSeikaku.setSelectedItem(seikaku.toString());
        this.statsTable.setPokemon(pokemon);
        if (this.listener != null) {
            this.listener.requestDamageCalc();
        }
        this.eventStopFlg = false;
    }

    /**
     * Requires a loaded pokemon. Stores the value without clamping; addRank is the path that
     * limits ranks.
     */
    @Override
    public void rankChanged(Name s, int value) {
        pokemon.setRank(s, value);
        if (this.listener != null) {
            this.listener.requestDamageCalc();
        }
    }

    /**
     * Sets every Name's rank to 0 on the pokemon only.
     */
    @Override
    public void rankClear() {
        for (Name s : Name.values()) {
            pokemon.setRank(s, 0);
        }
    }

    /**
     * Builds a Status from value and goes through addRank, so the -6 to +6 limit applies.
     */
    @Override
    public void rankAddAll(int value) {
        this.addRank(new Status(value));
    }

    public void addRank(Status s) {
        if (pokemon != null) {
            int rank;
            // ランクは -6 ～ +6 に収める
            for (Name sym : Name.values()) {
                // Example: rank 5 plus 3 gives 8, stored as 6; rank -4 plus -4 gives -8, stored as
                // -6.
                rank = pokemon.getRank(sym) + s.getValue(sym);
                if (rank > 6) {
                    rank = 6;
                } else if (rank < -6) {
                    rank = -6;
                }
                pokemon.setRank(sym, rank);
            }
            // The rank panel is refreshed from the clamped ranks so it shows what was actually
            // stored.
            this.kotaiRankPanel1.setRank(pokemon.getRank());
        }
        // The damage calculation is requested even when no pokemon is loaded.
        if (this.listener != null) {
            this.listener.requestDamageCalc();
        }
    }

    @Override
    public void itemChanged(String item) {
        // Ignored while the flag is up, so setPokemon and clear setting the item box do not write
        // it back. Focus moves to the waza list once the item is stored.
        if (pokemon != null && !this.eventStopFlg) {
            pokemon.setItem(item);
            this.wazaListPanel.requestFocus();
        }
        // The listener is called whether or not the item was stored.
        if (this.listener != null) {
            this.listener.requestDamageCalc();
        }
    }

    /**
     * Simple mode hides only the scroll pane that holds the stats table.
     */
    public void setSimpleMode(boolean simple) {
        this.jScrollPane1.setVisible(!simple);
    }

    /**
     * Hides the template, Seikaku and save row together with the rank panel.
     */
    public void setDisplayMode() {
        this.jPanel2.setVisible(false);
        this.kotaiRankPanel1.setVisible(false);
    };

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel3 = new javax.swing.JPanel();
        label1 = new javax.swing.JLabel();
        label2 = new javax.swing.JLabel();
        tokuseiComboBox = new javax.swing.JComboBox<String>();
        itemComboBox = new sunmoon.gui.ItemComboBox();
        jPanel2 = new javax.swing.JPanel();
        lblDoryoku = new javax.swing.JLabel();
        cbxDoryokuTemplate = new javax.swing.JComboBox<String>();
        label3 = new javax.swing.JLabel();
        cbxSeikaku = new javax.swing.JComboBox<String>();
        btnSaveKotai = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        statsTable = new sunmoon.gui.StatsTable();
        wazaListPanel = new sunmoon.gui.WazaListPanel(this);
        kotaiRankPanel1 = new sunmoon.gui.KotaiRankPanel(this);

        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setMinimumSize(new java.awt.Dimension(230, 340));
        setPreferredSize(new java.awt.Dimension(230, 340));
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.GridBagLayout());

        label1.setText("特性");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel3.add(label1, gridBagConstraints);

        label2.setText("\u6301\u6709\u7269");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        jPanel3.add(label2, gridBagConstraints);

        tokuseiComboBox.setMinimumSize(new java.awt.Dimension(130, 24));
        tokuseiComboBox.setPreferredSize(new java.awt.Dimension(130, 24));
        tokuseiComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tokuseiComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel3.add(tokuseiComboBox, gridBagConstraints);

        itemComboBox.setEditable(true);
        itemComboBox.setMinimumSize(new java.awt.Dimension(130, 24));
        itemComboBox.setPreferredSize(new java.awt.Dimension(130, 24));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel3.add(itemComboBox, gridBagConstraints);

        add(jPanel3);

        jPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        lblDoryoku.setText("努力値設置");
        lblDoryoku.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 5));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(lblDoryoku, gridBagConstraints);

        // These strings are fed to DoryokuTemplate.valueOf, so each must match a constant name
        // exactly, or valueOf throws IllegalArgumentException.
        cbxDoryokuTemplate.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "AS", "CS", "HA", "HB", "HC", "HD", "HS" }));
        cbxDoryokuTemplate.setSelectedIndex(-1);
        cbxDoryokuTemplate.setPreferredSize(new java.awt.Dimension(90, 19));
        cbxDoryokuTemplate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxDoryokuTemplateActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(cbxDoryokuTemplate, gridBagConstraints);

        label3.setText("性格");
        label3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 5));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(label3, gridBagConstraints);

        cbxSeikaku.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "\u56fa\u57f7", "\u99ac\u864e", "\u81bd\u5c0f", "\u6eab\u548c", "\u6162\u541e\u541e", "\u6eab\u9806", "\u52e4\u596e", "\u6d6e\u8e81", "\u6015\u5bc2\u5bde", "\u614e\u91cd", "\u5766\u7387", "\u5927\u81bd", "\u6025\u8e81", "\u5bb3\u7f9e", "\u81ea\u5927", "\u6a02\u5929", "\u60a0\u9592", "\u5167\u6582", "\u8a8d\u771f", "\u5929\u771f", "\u9811\u76ae", "\u52c7\u6562", "\u723d\u6717", "\u51b7\u975c", "\u6dd8\u6c23" }));
        cbxSeikaku.setPreferredSize(new java.awt.Dimension(90, 19));
        cbxSeikaku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxSeikakuActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(cbxSeikaku, gridBagConstraints);

        btnSaveKotai.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/save.png"))); // NOI18N
        btnSaveKotai.setMargin(new java.awt.Insets(1, 1, 1, 1));
        btnSaveKotai.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveKotaiActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        jPanel2.add(btnSaveKotai, gridBagConstraints);

        add(jPanel2);

        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane1.setMinimumSize(new java.awt.Dimension(8, 80));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(454, 80));

        // Three rows under the H to S stat columns; the model marks only column 0, the row labels,
        // as editable.
        statsTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"実数", null, null, null, null, null, null},
                {"個体", null, null, null, null, null, null},
                {"努力", null, null, null, null, null, null}
            },
            new String [] {
                "", "H", "A", "B", "C", "D", "S"
            }
        ) {
            // Indexed by column, so it must hold one entry per header column, seven here.
            boolean[] canEdit = new boolean [] {
                true, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        statsTable.setCellSelectionEnabled(true);
        statsTable.setSelectionBackground(new java.awt.Color(255, 255, 204));
        statsTable.setSelectionForeground(new java.awt.Color(153, 0, 51));
        jScrollPane1.setViewportView(statsTable);

        add(jScrollPane1);

        wazaListPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        add(wazaListPanel);

        kotaiRankPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("能力補正"));
        add(kotaiRankPanel1);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs only for user changes while a pokemon is loaded; the selected text is turned into a
     * Seikaku by getInstance, and the table is refreshed before the recalculation request.
     */
    private void cbxSeikakuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxSeikakuActionPerformed
        if (this.pokemon != null && !this.eventStopFlg) {
            String seikaku = (String)cbxSeikaku.getSelectedItem();
            this.pokemon.setSeikaku(Seikaku.getInstance(seikaku));
            this.statsTable.setPokemon(this.pokemon);
            if (this.listener != null) {
                this.listener.requestDamageCalc();
            }
        }
    }//GEN-LAST:event_cbxSeikakuActionPerformed

    private void tokuseiComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tokuseiComboBoxActionPerformed
        if (this.pokemon != null && !this.eventStopFlg) {
            this.pokemon.setTokusei((String)this.tokuseiComboBox.getSelectedItem());
            if (this.listener != null) {
                this.listener.requestDamageCalc();
            }
        }
    }//GEN-LAST:event_tokuseiComboBoxActionPerformed

    /**
     * Applies the template's Doryoku values and the first Seikaku in its array, then rebuilds
     * cbxSeikaku. The flag stays up across the rebuild, because removeAllItems and addItem fire
     * action events that would otherwise call setSeikaku with whatever item happened to be
     * selected.
     */
    private void cbxDoryokuTemplateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxDoryokuTemplateActionPerformed
        if (this.pokemon == null || this.eventStopFlg) return;

        this.eventStopFlg = true;
        DoryokuTemplate tmpl = DoryokuTemplate.valueOf((String)cbxDoryokuTemplate.getSelectedItem());
        this.pokemon.setDoryoku(tmpl.getDoryokuchi());
        this.pokemon.setSeikaku(tmpl.getSeikakuArray()[0]);
        this.statsTable.setPokemon(this.pokemon);

        // The list puts the template's Seikaku first, then an empty separator entry, then every
        // other Seikaku. indexOf keeps each name once: with a template naming two Seikaku, those
        // two are followed by the empty entry and the remaining values, none repeated.
        java.util.List<String> list = new java.util.ArrayList<String>();
        for (Seikaku s : tmpl.getSeikakuArray()) {
            list.add(s.toString());
        }
        list.add("");
        for (Seikaku s : Seikaku.values()) {
            if (list.indexOf(s.toString()) == -1) {
                list.add(s.toString());
            }
        }
        // After removeAllItems the model has no selection, so the first added item, the template's
        // first Seikaku, becomes selected and matches what was just set on the pokemon.
        this.cbxSeikaku.removeAllItems();
        for (String item : list) {
            this.cbxSeikaku.addItem(item);
        }

        if (this.listener != null) {
            this.listener.requestDamageCalc();
        }
        this.eventStopFlg = false;
    }//GEN-LAST:event_cbxDoryokuTemplateActionPerformed

    /**
     * The dialog is modal, so setVisible blocks until it is closed; it receives the pokemon held
     * at the moment of the click.
     */
    private void btnSaveKotaiActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveKotaiActionPerformed
        KotaiSaveDialog dialog = new KotaiSaveDialog(this, true);
        dialog.setPokemon(this.pokemon);
        dialog.setVisible(true);
    }//GEN-LAST:event_btnSaveKotaiActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnSaveKotai;
    private javax.swing.JComboBox<String> cbxDoryokuTemplate;
    private javax.swing.JComboBox<String> cbxSeikaku;
    private sunmoon.gui.ItemComboBox itemComboBox;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private sunmoon.gui.KotaiRankPanel kotaiRankPanel1;
    private javax.swing.JLabel label1;
    private javax.swing.JLabel label2;
    private javax.swing.JLabel label3;
    private javax.swing.JLabel lblDoryoku;
    private sunmoon.gui.StatsTable statsTable;
    private javax.swing.JComboBox<String> tokuseiComboBox;
    private sunmoon.gui.WazaListPanel wazaListPanel;
    // End of variables declaration//GEN-END:variables

    public interface EventListener {
        public void onUpdatePokemonStatus(Player player);
        public void onSelectWaza(Player player, WazaBean waza, boolean addFlg);
        public void onSelectZWaza(Player player, WazaBean waza, boolean addFlg);
        public void requestDamageCalc();
    }
}
