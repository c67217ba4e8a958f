/*
 * Displays a list of moves as a four-column table: type icon, name, effective power and an
 * optional bonus checkbox. setWazaList rebuilds the rows from a list and keeps a reference to it.
 * An edit in the checkbox column reaches tableChangeListener, which writes the flag into the list
 * element with the same row index and notifies the EventListener, so rows and wazaList must stay
 * in the same order. Power cells hold a WazaPowerBean so a custom renderer can colour changed
 * powers. Moves without a bonus keep null in the last column, which is then neither editable nor
 * drawn.
 */
package sunmoon.pkmn.dmcalc.gui;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import sunmoon.pkmn.dmcalc.DmgCalcWaza;

/**
 * テーブル形式の技欄クラス
 */
public class DmgWazaTable extends JTable {
    
    /** 表示技のリスト */
    private List<DmgCalcWaza> wazaList;
    
    /**
     * One model serves the table for its whole life; rows are replaced with setNumRows and addRow,
     * so the column widths set in setDefaultSetting stay valid.
     */
    private final Model model = new Model();
    
    private static final Color LABEL_GREEN = new Color(100, 200, 100);
    
    // 各カラムのクラス定義
    private static final Class[] COLUMN_CLASS = 
            {ImageIcon.class, String.class, WazaPowerBean.class, Boolean.class};
    
    // 各カラムの名称定義
    private static final String[] COLUMN_NAMES = 
            {"属性", "名称", "威力", "特効"};

    /**
     * イベントリスナ
     */
    public interface EventListener {
        /** 特効チェックボックスが変化したとき呼び出し */
        public void onChangeWazaEffect();
    }
    
    // イベントリスナ
    private EventListener listener = null;
    
    /** セルが空欄の場合に表示される用のレンダラ */
    private final DefaultTableCellRenderer emptyRenderer = new DefaultTableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            // An empty label draws nothing, hiding the unchecked box the Boolean renderer would
            // otherwise show for a null cell.
            return new JLabel();
        }
    };
    
    /** ヘッダのレンダラ */
    private final DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            // Centres and shows the column name for every header cell.
            super.setHorizontalAlignment(SwingConstants.CENTER);
            super.setText((String)value);
            return this;
        }
    };
    
    /**
     * テーブル変更イベントリスナ
     */
    private final TableModelListener tableChangeListener = new TableModelListener() {
        @Override
        public void tableChanged(TableModelEvent e) {
            // For a checkbox edit the event names the edited row and column 3, so getValueAt
            // returns the Boolean just stored.
            int row = e.getLastRow();
            // The row index doubles as the index into wazaList, so it is bounded by the list size
            // before use.
            if (listener != null && row >= 0 
                    && wazaList != null && wazaList.size() > row) {
                wazaList.get(row).setAddEffectFlg(
                        (Boolean)getValueAt(e.getLastRow(), e.getColumn()));
                listener.onChangeWazaEffect();
            }
        }
    };
    
    /**
     * Creates new form DmgWazaTable
     */
    public DmgWazaTable() {
        setDefaultSetting();
    }
    
    public void addEventListener(EventListener e) {
        listener = e;
    }
    
    /**
     * 表示技を設定する
     */
    public void setWaza(DmgCalcWaza waza) {
        // Clears every row and shows only the given move, which becomes the one-element wazaList.
        setWazaList(java.util.Collections.singletonList(waza));
    }
    
    /**
     * 表示技リストを設定する
     */
    public void setWazaList(List<DmgCalcWaza> list) {
        // The listener is detached while rows are cleared and re-added, so these row events are
        // not taken for checkbox edits; it is reattached at the end.
        model.removeTableModelListener(tableChangeListener);
        super.clearSelection();
        
        // Ends an edit in progress so the editor is not left on a row that is about to be removed.
        if (super.isEditing())
            super.getCellEditor().stopCellEditing();
        
        wazaList = list;
        model.setNumRows(0);
        
        for (DmgCalcWaza dWaza : list) {
            addWazaRow(dWaza);
        }
        
        model.addTableModelListener(tableChangeListener);
    }
    
    private void addWazaRow(DmgCalcWaza dWaza) {
        // Stays null for moves without a bonus; that null makes the cell non-editable and rendered
        // empty.
        Boolean effect = null;
        if (dWaza.hasEffect())
            effect = dWaza.isAddEffectFlg();  

        
        // 各項目の設定
        Object[] row = {
            dWaza.getTypeIcon(),
            dWaza.getName(),
            new WazaPowerBean(dWaza),
            effect,
        };

        model.addRow(row);
    }
    
    /**
     * デフォルト設定を行う
     */
    private void setDefaultSetting() {
        
        // Model設定
        super.setModel(model);
        
        // 標準威力セルのレンダラ設定
        super.setDefaultRenderer(WazaPowerBean.class, new WazaPowerRenderer());
        
        // ヘッダのレンダラ設定
        super.getTableHeader().setDefaultRenderer(headerRenderer);
        
        // カラムの幅設定
        setColumnWidth(0, 32);
        // Fixed widths on columns 0, 2 and 3 leave all remaining width to the name column.
        setColumnWidth(2, 32);
        setColumnWidth(3, 32);
    }

    /**
     * カラムの幅を指定する(min, max)
     */
    private void setColumnWidth(int index, int width) {
        // Equal minimum and maximum pin the column, so neither the user nor auto-resize can change
        // its width.
        TableColumn col = super.getColumnModel().getColumn(index);
        col.setMinWidth(width);
        col.setMaxWidth(width);    
    }
    
    /**
     * テーブルモデルクラス
     */
    private class Model extends DefaultTableModel {

        public Model() {
            super(COLUMN_NAMES, 0);
            super.addTableModelListener(tableChangeListener);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only a non-null checkbox cell can be edited.
            return column == 3 && getValueAt(row, column) != null;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Boolean in column 3 makes JTable use its checkbox renderer and editor, and ImageIcon
            // in column 0 makes it draw the icon.
            return COLUMN_CLASS[columnIndex];
        }
    }
    
    /**
     * Waza威力用のレンダラ定義クラス
     */
    private class WazaPowerRenderer extends DefaultTableCellRenderer {
        
        @Override
        public Component getTableCellRendererComponent(
                JTable table, Object value,  boolean isSelected, boolean hasFocus, 
                int row, int column) {
            // The superclass call applies selection colours and the focus border first; the bean's
            // colour then overrides the foreground.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            if (value instanceof WazaPowerBean) {
                WazaPowerBean w = (WazaPowerBean)value;
                super.setForeground(w.color);
                super.setText(String.valueOf(w.power));
                super.setHorizontalAlignment(CENTER);            
            }
            
            return this;
        }
    }
    
    /**
     * このテーブルに指定したセルのレンダラを返す。<br>
     * セルの値がnullの場合、空のレンダラを返す。
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // Column 3 is the only column above 2, so this catches empty bonus cells.
        if (column >= 3 && getValueAt(row, column) == null)
            return emptyRenderer;
        else
            return super.getCellRenderer(row, column);      
    }
    
    /**
     * 技威力を格納するためのクラス
     */
    class WazaPowerBean {
        public int power;
        public Color color = Color.BLACK;    

        public WazaPowerBean(DmgCalcWaza dWaza) {
            // Any difference turns green: result 100 against base 80 is green, as is 60 against
            // 80, while 80 against 80 stays black.
            this.power = dWaza.getResultWazaPower();    

            // 標準威力と異なる場合、緑色に設定
            if (dWaza.getResultWazaPower() != dWaza.getPower())
                this.color = LABEL_GREEN;
        }
    }
}
