/*
 * Lets the user pick a saved individual from one of two sources and preview it before confirming.
 * The first tab lists rows from KotaiCsvManager.getKotaiList, filled once in the constructor, and
 * clicking a row loads that entry with KotaiCsvManager.loadKotai. The second tab is refilled from
 * PtatDataManager each time it is selected, and choosing an entry builds a PokemonKotai from its
 * bean. Both paths show the result in iconLabel and kotaiPanel1. OK copies kotaiPanel1's current
 * pokemon into the field that getPokemon returns. The dialog is also the MessageListener for
 * kotaiPanel1, showing its messages in lblMessage.
 */
package sunmoon.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import sunmoon.AppLog;
import sunmoon.csvdata.KotaiBean;
import sunmoon.csvdata.KotaiCsvManager;
import sunmoon.csvdata.PtatDataBean;
import sunmoon.csvdata.PtatDataManager;
import sunmoon.gui.KotaiPanel;
import sunmoon.gui.frame.MessageListener;
import sunmoon.pkmn.PokemonKotai;

/**
 * 個体読み込みDialog
 *
 */
public class KotaiLoadDialog extends JDialog implements MessageListener {
    /**
     * Used both to log load failures and to show an error dialog that includes the failed entry's
     * name.
     */
    private final static AppLog LOG = new AppLog(KotaiLoadDialog.class);

    /**
     * Set only in okButtonActionPerformed, so it stays null if the dialog is cancelled or closed
     * before OK is pressed.
     */
    private PokemonKotai pokemon = null;

    // ポケモンの一覧テーブルモデル
    private DefaultTableModel model;
    /**
     * Holds display strings only. Each entry's position is passed straight to
     * PtatDataManager.getKotai, so entries must stay in the order the loaded list gave them.
     */
    private final DefaultListModel ptatListModel = new DefaultListModel();

    /**
     * Creates new form KotaiLoadDialog
     *
     * @param parent
     * @param modal
     */
    public KotaiLoadDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // 個体情報を読み込む
        for (KotaiBean bean : KotaiCsvManager.getKotaiList()) {
            // Each row keeps the name and the kotai type, the two strings later passed back to
            // loadKotai when the row is clicked.
            model.addRow(new Object[]{bean.getName(), bean.getKotaiType()});
        }
    }

    /**
     * Called by kotaiPanel1, which registers this dialog as its listener in initComponents.
     * ptatDataListValueChanged also calls it with an empty string to clear an earlier message.
     */
    @Override
    public void showMessage(String message) {
        lblMessage.setText(message);
    }

    /**
     * @return 選択したポケモン情報
     */
    public PokemonKotai getPokemon() {
        return pokemon;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        jPanel1 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jScrollPane1 = new JScrollPane();
        kotaiListTable = new JTable();
        jScrollPane2 = new JScrollPane();
        ptatDataList = new JList();
        lblMessage = new JLabel();
        jPanel2 = new JPanel();
        kotaiPanel1 = new KotaiPanel();
        iconLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        jPanel1.setBorder(BorderFactory.createTitledBorder("個体リスト"));
        jPanel1.setLayout(new BorderLayout());

        jTabbedPane1.setPreferredSize(new Dimension(250, 429));
        jTabbedPane1.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        // Two String columns, neither editable, so a click selects a row instead of starting an
        // edit.
        kotaiListTable.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"ポケモン名", "個体名"}) {
            Class[] types = new Class[]{String.class, String.class};
            boolean[] canEdit = new boolean[]{false, false};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });

        kotaiListTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        kotaiListTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                kotaiListTableMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(kotaiListTable);

        // Kept so the constructor can add rows after initComponents returns. It must be read after
        // setModel, or it would refer to the table's default model.
        model = (DefaultTableModel) kotaiListTable.getModel();

        jTabbedPane1.addTab("個体.csv", jScrollPane1);

        jScrollPane2.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        ptatDataList.setModel(ptatListModel);
        ptatDataList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        ptatDataList.setCursor(new Cursor(Cursor.HAND_CURSOR));
        ptatDataList.setSelectionBackground(new Color(153, 153, 255));
        ptatDataList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                ptatDataListValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(ptatDataList);

        jTabbedPane1.addTab("P.T.A.T.", jScrollPane2);

        jPanel1.add(jTabbedPane1, BorderLayout.CENTER);

        lblMessage.setForeground(new Color(204, 0, 51));
        lblMessage.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // The fixed preferred height of 17 keeps the label visible when its text is empty.
        // BorderLayout.SOUTH stretches it to the panel's width.
        lblMessage.setPreferredSize(new java.awt.Dimension(4, 17));
        jPanel1.add(lblMessage, BorderLayout.SOUTH);

        jPanel2.setBorder(BorderFactory.createTitledBorder("個体情報"));

        // The preview panel is disabled and in display mode, so it only shows the chosen
        // individual. It reports messages back through showMessage.
        kotaiPanel1.setEnabled(false);
        kotaiPanel1.setDisplayMode();
        kotaiPanel1.addMessageListener(this);

        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("キャンセル");
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(iconLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(kotaiPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(cancelButton)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                                .addComponent(kotaiPanel1, GroupLayout.PREFERRED_SIZE, 345, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(okButton)
                                        .addComponent(cancelButton))
                                .addContainerGap())
        );

        kotaiPanel1.setParent(this);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // A minimum height of 0 lets the list panel shrink vertically, while the preview panel
        // keeps its own default sizes.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    private void kotaiListTableMouseClicked(MouseEvent evt) {
        // Reads the selected row's name and individual type, which are the keys for
        // KotaiCsvManager.loadKotai. A click that leaves no row selected changes nothing.
        if (kotaiListTable.getSelectedRow() < 0) return;
        String name = (String) kotaiListTable.getValueAt(kotaiListTable.getSelectedRow(), 0);
        String kotaiName = (String) kotaiListTable.getValueAt(kotaiListTable.getSelectedRow(), 1);
        try {
            // On success, the label shows the individual's icon and its name followed by its kotai
            // type in parentheses, and the panel shows the same individual. On SQLException the
            // previous preview is left in place and an error dialog naming the entry is shown.
            PokemonKotai p = KotaiCsvManager.loadKotai(name, kotaiName);
            iconLabel.setIcon(p.getIcon());
            iconLabel.setText(p.getName() + "(" + p.kotaiType + ")");
            kotaiPanel1.setPokemon(p);
        } catch (SQLException se) {
            LOG.err("個体.csvのデータの作成に失敗しました。");
            LOG.showMessageDialog("個体データの読み込みに失敗しました。(%s)", name);
        }
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        // Whatever kotaiPanel1 holds at this moment becomes the result. The dialog is hidden
        // rather than disposed, so the caller can still call getPokemon afterwards.
        pokemon = kotaiPanel1.getPokemon();
        setVisible(false);
    }

    private void jTabbedPane1StateChanged(ChangeEvent evt) {
        // Index 1 is the second tab added, P.T.A.T. The list is reloaded on every switch to that
        // tab, and switching back to tab 0 changes nothing.
        if (jTabbedPane1.getSelectedIndex() == 1) {
            // P.T.A.T．Panel
            List<PtatDataBean> list = PtatDataManager.getKotaiList(this);
            // A null list is treated as a failed fetch, and the entries from the previous load
            // stay on screen.
            if (list == null) {
                // 失敗
                return;
            }
            // 取得に成功した場合リストに設定
            ptatListModel.clear();
            for (PtatDataBean data : list) {
                // Each entry is the name and nickname joined by a slash; for example, name "A" and
                // nickname "B" give "A/B".
                ptatListModel.addElement(data.getName() + "/" + data.getNickName());
            }
        }
    }

    private void ptatDataListValueChanged(ListSelectionEvent evt) {
        // The list's selected index is used directly as the position in PtatDataManager's list. A
        // null bean skips the update and leaves the current preview as it is.
        PtatDataBean bean = PtatDataManager.getKotai(ptatDataList.getSelectedIndex());
        if (bean != null) {
            try {
                // A bean that PokemonKotai cannot convert throws IllegalArgumentException. That is
                // caught below, and the previous preview stays.
                PokemonKotai kotai = new PokemonKotai(bean);
                // データ表示
                iconLabel.setIcon(kotai.getIcon());
                iconLabel.setText(kotai.getName());
                kotaiPanel1.setPokemon(kotai);
                // Clears any message left in lblMessage by an earlier selection or by kotaiPanel1.
                showMessage("");
            } catch (IllegalArgumentException ie) {
                LOG.err("PTAT個体データの作成に失敗しました。");
                LOG.showMessageDialog("個体データの読み込みに失敗しました。(%s)", bean.getName());
            }
        }
    }

    // Variables declaration - do not modify
    private JButton cancelButton;
    /**
     * Header of the preview area, showing the icon and name of the individual currently in
     * kotaiPanel1.
     */
    private JLabel iconLabel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private JTable kotaiListTable;
    private KotaiPanel kotaiPanel1;
    private JLabel lblMessage;
    private JButton okButton;
    private JList ptatDataList;
    // End of variables declaration
}
