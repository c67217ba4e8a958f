/*
 * Shows the battle history of one party in two read-only Swing tables: a list with one row per
 * battle, and a summary with one row per species. The constructor builds the layout through
 * initComponents and then keeps the two table models. loadHistory clears those models and refills
 * them from HistoryDao for a given party id. Six opponent columns per battle are drawn by
 * HistoryTableRenderer as icons when they hold HistoryPokemonBean values. HeaderRenderer centers
 * the headers of both tables, and a count label and a status field report each load.
 */
package sunmoon.battlelog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import sunmoon.gui.BasePanel;
import sunmoon.gui.Colors;
import sunmoon.sqlite.HistoryDao;
import sunmoon.sqlite.entity.HistoryBean;
import sunmoon.sqlite.entity.HistoryKpBean;
import sunmoon.sqlite.entity.HistoryPokemonBean;

import util.Icons;

/**
 * 対戦履歴パネル
 *
 */
public class BattleLogPanel extends BasePanel {
    /**
     * This is the same model instance that initComponents installs on historyTable, cached so
     * loadHistory can clear it and add rows without fetching it again; kpModel plays the same role
     * for kpTable.
     */
    private final DefaultTableModel historyModel;
    private final DefaultTableModel kpModel;

    /**
     * A single-row GridBag strip built in initComponents: date, result and rate cells that share
     * extra width equally, then six fixed 24-pixel cells, a vertical separator and six more.
     */
    private JPanel HistoryPanel;
    private JTable historyTable;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JTable kpTable;
    private JLabel lblBattleCount;
    private JLabel lblDate;
    private JLabel lblMyPokemon1;
    private JLabel lblMyPokemon2;
    private JLabel lblMyPokemon3;
    private JLabel lblMyPokemon4;
    private JLabel lblMyPokemon5;
    private JLabel lblMyPokemon6;
    private JLabel lblOpPokemon1;
    private JLabel lblOpPokemon2;
    private JLabel lblOpPokemon3;
    private JLabel lblOpPokemon4;
    private JLabel lblOpPokemon5;
    private JLabel lblOpPokemon6;
    private JLabel lblRate;
    private JLabel lblResult;
    private JTextField txtMessage;

    /**
     * コンストラクタ
     */
    public BattleLogPanel() {
        // initComponents must run first because it creates both tables and installs their typed
        // models; before that call historyTable and kpTable are null, and the two casts below
        // would throw NullPointerException.
        this.initComponents();
        this.historyModel = (DefaultTableModel) historyTable.getModel();
        this.kpModel = (DefaultTableModel) kpTable.getModel();
    }

    /**
     * 履歴の読み込み
     * 
     * @param partyId パーティID
     */
    public void loadHistory(String partyId) {
        // A null id returns before anything is cleared, so the tables keep whatever the previous
        // load showed.
        if (partyId == null) return;
        // Both tables are emptied up front so each call replaces their rows rather than appending.
        // If loading fails later, only the rows added before the failure remain.
        historyModel.setNumRows(0);
        kpModel.setNumRows(0);
        try {
            List<HistoryBean> historyList = HistoryDao.selectHistoryData(partyId);

            // The label shows its fixed prefix followed by the number of battles returned; for
            // example, 12 history rows put 12 after the prefix.
            lblBattleCount.setText("\u5bfe\u6226\u6570\uff1a" + historyList.size()); //$NON-NLS-1$
            for (HistoryBean hist : historyList) {
                // Nine values in the order of historyTable's headers and its types array: date,
                // then a ○ or × result where only an isWin of exactly 1 gives ○, then the rate,
                // then opponent slots 0 to 5. Those six slots reach HistoryTableRenderer through
                // the HistoryPokemonBean column class.
                Object[] row = new Object[] { //
                        hist.getDate(), //
                        hist.getIsWin() == 1 ? "○" : "×", //$NON-NLS-1$ //$NON-NLS-2$
                        hist.getRate(), //
                        hist.getOpPokemon(0), //
                        hist.getOpPokemon(1), //
                        hist.getOpPokemon(2), //
                        hist.getOpPokemon(3), //
                        hist.getOpPokemon(4), //
                        hist.getOpPokemon(5) //
                };
                historyModel.addRow(row);
            }

            for (HistoryKpBean kp : HistoryDao.selectHistoryKpData(partyId)) {
                // The rows of empty slots, which have no id, make no species of their own.
                if (kp.getId() == null) continue;
                // Percentages use integer division, so they truncate: orders 7 with kp 10 gives
                // 70, and firsts 2 with kp 3 gives 66. The first three ratios divide by getKp(),
                // and a zero there throws ArithmeticException, which the catch below reports as a
                // failed load. The last column divides by orders instead and is 0 when orders is
                // 0; for example, orderwins 3 out of orders 4 gives 75.
                Object[] row = new Object[] { //
                        Icons.getPokemonIcon(kp.getId()), kp.getKp(), //
                        kp.getOrders() * 100 / kp.getKp(), kp.getFirsts() * 100 / kp.getKp(), //
                        kp.getWins() * 100 / kp.getKp(),
                        kp.getOrders() > 0 ? kp.getOrderwins() * 100 / kp.getOrders() : 0
                };
                kpModel.addRow(row);
            }

            // Reached only when both queries have returned and every row has been added.
            txtMessage.setText("\u8aad\u307f\u8fbc\u307f\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002"); //$NON-NLS-1$

        } catch (Exception e) {
            // Any exception ends the load here with the failure message, whether it comes from
            // either DAO query or from the row arithmetic. It is neither rethrown nor logged, and
            // the count label may already show the new battle count.
            txtMessage.setText("\u8aad\u307f\u8fbc\u307f\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002"); //$NON-NLS-1$
        }
    }

    /**
     * パネル構築
     */
    private void initComponents() {
        // Creates every component first, then lays them out one by one. The two tables receive
        // custom models further down, and the constructor depends on those models.
        HistoryPanel = new JPanel();
        lblDate = new JLabel();
        lblResult = new JLabel();
        lblRate = new JLabel();
        lblMyPokemon1 = new JLabel();
        lblMyPokemon2 = new JLabel();
        lblMyPokemon3 = new JLabel();
        lblMyPokemon4 = new JLabel();
        lblMyPokemon5 = new JLabel();
        lblMyPokemon6 = new JLabel();
        jSeparator1 = new JSeparator();
        lblOpPokemon1 = new JLabel();
        lblOpPokemon2 = new JLabel();
        lblOpPokemon3 = new JLabel();
        lblOpPokemon4 = new JLabel();
        lblOpPokemon5 = new JLabel();
        lblOpPokemon6 = new JLabel();
        lblBattleCount = new JLabel();
        jScrollPane2 = new JScrollPane();
        historyTable = new JTable();
        txtMessage = new JTextField();
        jSeparator2 = new JSeparator();
        jScrollPane1 = new JScrollPane();
        kpTable = new JTable();

        HistoryPanel.setBackground(SystemColor.controlLtHighlight);
        HistoryPanel.setLayout(new GridBagLayout());

        lblDate.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDate.setText("1970/01/01 01:01");
        lblDate.setBorder(BorderFactory.createEtchedBorder());
        // Each component gets its own constraints object, so settings such as insets, fill or
        // weights from an earlier component cannot carry over to the next one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The three text cells each take 0.33 of the extra width. The icon cells set no weightx
        // and keep their 24-pixel preferred width.
        gridBagConstraints.weightx = 0.33;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblDate, gridBagConstraints);

        lblResult.setHorizontalAlignment(SwingConstants.CENTER);
        lblResult.setText("○");
        lblResult.setBorder(BorderFactory.createEtchedBorder());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.33;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblResult, gridBagConstraints);

        lblRate.setHorizontalAlignment(SwingConstants.CENTER);
        lblRate.setText("1500");
        lblRate.setBorder(BorderFactory.createEtchedBorder());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.33;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblRate, gridBagConstraints);

        lblMyPokemon1.setBorder(BorderFactory.createEtchedBorder());
        // Made opaque so that a background colour set on the label is actually painted; a JLabel
        // is transparent by default.
        lblMyPokemon1.setOpaque(true);
        lblMyPokemon1.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblMyPokemon1, gridBagConstraints);

        lblMyPokemon2.setBorder(BorderFactory.createEtchedBorder());
        lblMyPokemon2.setOpaque(true);
        lblMyPokemon2.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblMyPokemon2, gridBagConstraints);

        lblMyPokemon3.setBorder(BorderFactory.createEtchedBorder());
        lblMyPokemon3.setOpaque(true);
        lblMyPokemon3.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblMyPokemon3, gridBagConstraints);

        lblMyPokemon4.setBorder(BorderFactory.createEtchedBorder());
        lblMyPokemon4.setOpaque(true);
        lblMyPokemon4.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblMyPokemon4, gridBagConstraints);

        lblMyPokemon5.setBorder(BorderFactory.createEtchedBorder());
        lblMyPokemon5.setOpaque(true);
        lblMyPokemon5.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblMyPokemon5, gridBagConstraints);

        lblMyPokemon6.setBorder(BorderFactory.createEtchedBorder());
        lblMyPokemon6.setOpaque(true);
        lblMyPokemon6.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblMyPokemon6, gridBagConstraints);

        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        // Puts 3 pixels of horizontal space on each side of the separator that divides the two
        // groups of six cells.
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        HistoryPanel.add(jSeparator1, gridBagConstraints);

        lblOpPokemon1.setBorder(BorderFactory.createEtchedBorder());
        lblOpPokemon1.setOpaque(true);
        lblOpPokemon1.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblOpPokemon1, gridBagConstraints);

        lblOpPokemon2.setBorder(BorderFactory.createEtchedBorder());
        lblOpPokemon2.setOpaque(true);
        lblOpPokemon2.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblOpPokemon2, gridBagConstraints);

        lblOpPokemon3.setBorder(BorderFactory.createEtchedBorder());
        lblOpPokemon3.setOpaque(true);
        lblOpPokemon3.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblOpPokemon3, gridBagConstraints);

        lblOpPokemon4.setBorder(BorderFactory.createEtchedBorder());
        lblOpPokemon4.setOpaque(true);
        lblOpPokemon4.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblOpPokemon4, gridBagConstraints);

        lblOpPokemon5.setBorder(BorderFactory.createEtchedBorder());
        lblOpPokemon5.setOpaque(true);
        lblOpPokemon5.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblOpPokemon5, gridBagConstraints);

        lblOpPokemon6.setBorder(BorderFactory.createEtchedBorder());
        lblOpPokemon6.setOpaque(true);
        lblOpPokemon6.setPreferredSize(new Dimension(24, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        HistoryPanel.add(lblOpPokemon6, gridBagConstraints);

        // From here on, components go into this panel itself. The count label sits at the top. The
        // history and summary tables sit side by side in row 1, splitting extra width 0.7 to 0.3.
        // The status field spans all three columns in row 2.
        super.setLayout(new GridBagLayout());

        lblBattleCount.setText("\u5bfe\u6226\u6570\uff1a"); //$NON-NLS-1$
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(lblBattleCount, gridBagConstraints);

        // Starts with no data and nine headers. getColumnClass and isCellEditable index their
        // arrays by column number, so both arrays must stay exactly as long as the header list.
        historyTable.setModel(new DefaultTableModel(new Object[][] {

        }, new String[] { "\u65e5\u4ed8", "", //$NON-NLS-1$ //$NON-NLS-2$
                "\u30ec\u30fc\u30c8", "", "", "", "", "", "" //$NON-NLS-1$ //$NON-NLS-2$
        }) {
            // JTable picks renderers by these classes. The six HistoryPokemonBean columns go to
            // HistoryTableRenderer, and the Integer rate column gets JTable's default number
            // renderer.
            Class[] types = new Class[] { String.class, String.class, Integer.class, HistoryPokemonBean.class,
                    HistoryPokemonBean.class, HistoryPokemonBean.class, HistoryPokemonBean.class,
                    HistoryPokemonBean.class, HistoryPokemonBean.class };
            // Every entry is false, so no cell in the history table can be edited in place.
            boolean[] canEdit = new boolean[] { false, false, false, false, false, false, false, false, false };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Registered by class, so this renderer applies to every column whose getColumnClass
        // returns HistoryPokemonBean rather than to fixed column indexes.
        historyTable.setDefaultRenderer(HistoryPokemonBean.class, new HistoryTableRenderer());
        // Only date, result and rate get preferred widths; the opponent columns keep the table's
        // default width.
        historyTable.getColumnModel().getColumn(0).setPreferredWidth(200);
        historyTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        historyTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        jScrollPane2.setViewportView(historyTable);
        historyTable.getTableHeader().setDefaultRenderer(new HeaderRenderer());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.7;
        // This is the only weighty in this panel's layout, so row 1 receives all the extra height.
        // The summary table in the same row fills that height through fill BOTH.
        gridBagConstraints.weighty = 0.5;
        add(jScrollPane2, gridBagConstraints);

        // Disabled so it only displays the status text written by loadHistory and cannot be typed
        // into.
        txtMessage.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(txtMessage, gridBagConstraints);

        jSeparator2.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(jSeparator2, gridBagConstraints);

        // Six headers paired with six-entry types and canEdit arrays. Keep all three in step when
        // columns are added or removed, or the column lookups go out of range.
        kpTable.setModel(new DefaultTableModel(new Object[][] {

        }, new String[] { "", "KP", "\u9078\u51fa", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "\u5148\u767a", //$NON-NLS-1$
                "\u52dd\u7387", "" //$NON-NLS-1$ //$NON-NLS-2$
        }) {
            // Declaring column 0 as ImageIcon makes JTable use its built-in icon renderer for the
            // values from Icons.getPokemonIcon. The other five columns hold Integer counts and
            // percentages.
            Class[] types = new Class[] { ImageIcon.class, Integer.class, Integer.class, Integer.class, Integer.class,
                    Integer.class };
            boolean[] canEdit = new boolean[] { false, false, false, false, false, false };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Users select single cells rather than whole rows, one at a time, highlighted in yellow
        // with black text. The table never takes keyboard focus.
        kpTable.setCellSelectionEnabled(true);
        kpTable.setFocusable(false);
        kpTable.setRequestFocusEnabled(false);
        kpTable.setSelectionBackground(new Color(255, 255, 51));
        kpTable.setSelectionForeground(new Color(0, 0, 0));
        kpTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(kpTable);
        // Each table header gets its own HeaderRenderer instance.
        kpTable.getTableHeader().setDefaultRenderer(new HeaderRenderer());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.3;
        // No weighty is set here; this pane's height comes from the row-1 weight set on the
        // history scroll pane.
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * ヒストリーテーブル描画クラス
     * 
     */
    class HistoryTableRenderer extends DefaultTableCellRenderer {
        /**
         * One instance renders every bean cell, so super first applies the default colours and
         * text for the value. A HistoryPokemonBean cell then gets its species icon and a
         * background chosen by getOrders: 1 gives light yellow, 2 gives white, and any other value
         * gives light gray. Its text is cleared so only the icon shows. The background is replaced
         * even for selected cells, so selection does not recolour them.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (value instanceof HistoryPokemonBean) {
                HistoryPokemonBean bean = (HistoryPokemonBean) value;
                super.setIcon(Icons.getPokemonIcon(bean.getId()));
                switch (bean.getOrders()) {
                case 1:
                    super.setBackground(Colors.LIGHT_YELLOW);
                    break;
                case 2:
                    super.setBackground(Color.WHITE);
                    break;
                default:
                    super.setBackground(Color.LIGHT_GRAY);
                    break;
                }
                super.setText(""); //$NON-NLS-1$
            }
            return this;
        }
    }

    /**
     * ヘッダーを中央ぞろえする描画クラス
     * 
     */
    class HeaderRenderer extends DefaultTableCellRenderer {
        /**
         * Runs for every header cell. super sets the header text from value, and then centering is
         * applied again on each call to the shared instance.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            super.setHorizontalAlignment(SwingConstants.CENTER);
            return this;
        }
    }
}
