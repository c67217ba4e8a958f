/*
 * Shows a list of WazaBean entries in a headerless, read-only, four-column table and reports mouse
 * presses on its rows to one WazaTableListener. setWazaBeanList refills the inner WazaTableModel.
 * Each row holds the bean's type icon, the bean itself, its power and a shared icon.
 * WazaTableRenderer draws the bean column as the bean's name. setDefaultSettings has to be called
 * once before presses are reported or names are drawn, because it installs the mouse handler, the
 * renderer and the column widths.
 */
package sunmoon.gui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import sunmoon.sqlite.entity.WazaBean;

/**
 * 技表示用クラス
 *
 */
public class WazaTable extends JTable {

    private final WazaTableModel wazaTableModel;
    /**
     * Loaded once from the classpath and shared by every row that gets a mark in column 3.
     */
    private final ImageIcon zWazaIcon = new ImageIcon(getClass().getResource("/icon/Z.png"));
    /**
     * Only one listener is held, so a later addListener call replaces the earlier one instead of
     * adding to it.
     */
    private WazaTableListener listener;

    public WazaTable() {
        wazaTableModel = new WazaTableModel();
        // The model is built with four columns, so getColumnModel already has columns 0 to 3 when
        // setDefaultSettings sizes them.
        super.setModel(wazaTableModel);
    }

    public WazaTableModel getWazaTableModel() {
        return wazaTableModel;
    }

    public void addListener(WazaTableListener listener) {
        this.listener = listener;
    }

    public void setDefaultSettings() {
        // ヘッダーを除去
        super.setTableHeader(null);
        TableColumnModel model = super.getColumnModel();
        model.getColumn(0).setPreferredWidth(32); // タイプ
        model.getColumn(1).setPreferredWidth(104);    // 技名
        model.getColumn(2).setPreferredWidth(28); // 威力
        model.getColumn(3).setPreferredWidth(16); // Ｚ技マーク

        super.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent me) {
                // A press outside any cell gives -1 for row or column and is ignored, as is any
                // press made before a listener is set. The bean is always read from column 1,
                // whichever cell was pressed. For example, a right-button press (BUTTON3) on
                // column 3 of row 0 calls zWazaClicked(bean, true), and a left press on column 0
                // calls wazaClicked(bean, false).
                int col = columnAtPoint(me.getPoint());
                int row = rowAtPoint(me.getPoint());
                if (col >= 0 && row >= 0 && listener != null) {
                    Object wazaObj = getValueAt(row, 1);
                    if (wazaObj instanceof WazaBean) {
                        // 選択している技を取得
                        WazaBean wazaBean = (WazaBean) getValueAt(row, 1);
                        boolean addFlg = (me.getButton() == MouseEvent.BUTTON3);
                        if (col == 3) {
                            // Z技
                            listener.zWazaClicked(wazaBean, addFlg);
                        } else {
                            listener.wazaClicked(wazaBean, addFlg);
                        }
                    }
                }
            }
        });
        // This renderer is chosen for column 1 because WazaTableModel.getColumnClass reports
        // WazaBean.class for that column.
        super.setDefaultRenderer(WazaBean.class, new WazaTableRenderer());
    }

    /**
     * 技リストを設定する
     *
     * @param wazaBeanList 技リスト
     */
    public void setWazaBeanList(List<WazaBean> wazaBeanList) {
        // Existing rows are dropped first, so each call replaces the table contents rather than
        // appending to them.
        clear();
        for (WazaBean wazaBean : wazaBeanList) {
            // アイコンを追加
            Object[] row = new Object[]{wazaBean.getTypeIcon(), wazaBean, null, null};
            // Rows whose category equals "変化" keep null in the power and mark columns, so those
            // cells show blank.
            if (!wazaBean.getCategory().equals("変化")) {
                row[2] = wazaBean.getPower();
                row[3] = zWazaIcon;
            }
            wazaTableModel.addRow(row);
        }

    }

    public void clear() {
        wazaTableModel.setNumRows(0);
    }

    public class WazaTableModel extends DefaultTableModel {

        /**
         * JTable picks each column's default renderer from these classes: an icon for ImageIcon
         * and a right-aligned number for Integer. Column 1 gets the WazaBean renderer.
         */
        private final Class[] types = new Class[]{
            ImageIcon.class, WazaBean.class, Integer.class, ImageIcon.class
        };

        public WazaTableModel() {
            super(0, 4);
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // All cells are read-only, so a double click never opens an editor over the bean or
            // icon cells.
            return false;
        }
    }

    class WazaTableRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The super call sets the colours, border and a default text taken from the value. For
            // bean cells, the text is then replaced by the bean's name.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (value instanceof WazaBean) {
                WazaBean bean = (WazaBean) value;
                setText(bean.getName());
            }
            // 最後にこれを呼んで返す
            return this;
        }
    }

    public interface WazaTableListener {

        void wazaClicked(WazaBean wazaBean, boolean addFlg);

        void zWazaClicked(WazaBean wazaBean, boolean addFlg);
    }
}
