/*
 * A single-column table for typing a list of move names, which always keeps one blank row at the
 * bottom where the next name is entered. Selecting a cell opens its editor at once. Pressing Enter
 * in that editor runs textInputEvent, which resolves the text through the alias lookup and then
 * the WazaDao name search, and writes the result through setValue. setValue either moves down to
 * the next row, appending a new blank row when the last one was filled, or deletes the row when
 * the value ends up empty. setWazaList and getWazaList convert between a String array and the
 * model, leaving out the blank row.
 */
package sunmoon.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.SQLException;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import sunmoon.csvdata.AliasBean;
import sunmoon.csvdata.AliasBeanManager;
import sunmoon.sqlite.WazaDao;
import sunmoon.sqlite.entity.WazaBean;

/**
 * ポケモンの技リスト編集用テーブル
 */
public class WazaEditTable extends JTable{
    
    /**
     * Starts with one row and one column. The setModel override keeps this field pointing at the
     * table's current model, and every row operation below goes through it.
     */
    private DefaultTableModel model = new DefaultTableModel(1,1);
    
    
    public WazaEditTable() {
        // Installs the field's model on the table. Field initializers run after JTable's own
        // constructor, so without this line the table would keep the model that JTable created.
        super.setModel(model);
    }
    
    @Override
    public void setModel(TableModel model) {
        super.setModel(model);
        // The cast requires any model passed in to be a DefaultTableModel. super.setModel has
        // already installed the model before the cast runs.
        this.model = (DefaultTableModel)model;
    }
   
    
    /**
     * Removes the header and installs the hint renderer and the text-field editor for every cell,
     * since all values are looked up as Object.
     */
    public void setDefaultSettings() {
        super.setTableHeader(null);
        super.setDefaultRenderer(Object.class, new WazaEditTableRenderer());
        DefaultCellEditor editor = new DefaultCellEditor(new wazaTextField());
        super.setDefaultEditor(Object.class, editor);
    }
    
        
    @Override
    public void changeSelection(int row, int column, boolean toggle, boolean extend) {
        super.changeSelection(row, column, toggle, extend);
        // After the selection moves, editing starts on the new cell and the text field takes
        // keyboard focus, so typing needs no double-click. setValue relies on this to carry input
        // on to the next row.
        if(editCellAt(row,column)) {
            Component editor = getEditorComponent();
            editor.requestFocusInWindow();
        }
    }
    
    
    public void stopEditMode() {
        // Commits any pending edit first, so the typed text reaches the model before the selection
        // is cleared.
        if(super.isEditing()) {
            super.getCellEditor().stopCellEditing();
        }
        super.clearSelection();
    }
    
    public void setWazaList(String[] wazaList) {
        model.setNumRows(0);
        for(String waza : wazaList) {
            model.addRow(new Object[] {waza});
        }
        // The trailing null row is the entry row, and getWazaList drops it by reading one row
        // fewer than the count. For example, {"A","B"} gives 3 rows, and getWazaList returns 2.
        model.addRow(new Object[] {null});
    }
    
    public String[]getWazaList() {
        String[] list = new String[model.getRowCount()-1];
        for(int y=0; y<model.getRowCount()-1; y++) {
            list[y] = (String)super.getValueAt(y, 0);
        }
        return list;
    }
    
    
    /**
     * 技名テキストフィールドでのテキスト入力イベント
     */
    private void textInputEvent(String text) {
        int row = getSelectedRow();
        int col = getSelectedColumn();
        
        // Text shorter than two characters, empty included, clears the cell. For any row except
        // the last, setValue then deletes that row.
        if(text.isEmpty() || text.length() < 2) {
            setValue(null, row, col);
        } else {
            String alias = AliasBeanManager.getAlias(AliasBean.Type.技, text);
            // An alias match is written as it is, and the database is not queried.
            if(alias != null) {
                setValue(alias, row, col);
            } else {
                List<WazaBean> wazaList;
                try {
                    wazaList = WazaDao.selectWazaNameList(text);
                } catch (SQLException se) {
                    // On a database error the cell keeps its old value and the selection does not
                    // move.
                    JOptionPane.showMessageDialog(null, "データベース検索エラーが発生しました。");
                    return;
                }
                // No hits clears the cell, one hit writes its exact name, and several hits open a
                // popup. In that last case the value is written only when an item is clicked.
                switch(wazaList.size())  {
                case 0     :
                    setValue(null, row, col); break;
                case 1     :
                    setValue(wazaList.get(0).getName(), row, col); break;
                    
                default    :
                    showWazaListPopup(wazaList);
                    break;
                }
            }
        }
    }
    

    private void setValue(String s, int row, int column) {
        super.setValueAt(s, row, column);
        if(s != null && !s.isEmpty()) {
            // Filling the last row appends a new blank row so there is always an entry row at the
            // end. The move to the next row then opens its editor through changeSelection.
            if(row == super.getRowCount()-1) {
                model.addRow(new Object[] {null});
            }
            changeSelection(row+1, column, false, false);
        } else if((s == null || s.isEmpty()) && row < super.getRowCount()-1) {
            model.removeRow(row);
        }
    }
    
    
    
    private void showWazaListPopup(List<WazaBean> wazaList) {
        // The row and column are captured now, so each item's listener writes to the cell that was
        // being edited when the popup opened.
        int row = getSelectedRow();
        int col = getSelectedColumn();
        JPopupMenu popup = new JPopupMenu();
        for(WazaBean wb : wazaList) {
            JMenuItem item = new JMenuItem(wb.getName(), wb.getTypeIcon());
            item.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e) {
                    setValue(wb.getName(), row, col);
                }
            });
            popup.add(item);
        }
        // Shows the popup on this table at the edited cell.
        Rectangle cell = super.getCellRect(row, col, false);
        popup.show(this, cell.x, cell.y);
    }
    
    

    class WazaEditTableRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Null or empty cells draw gray hint text; the model value itself stays null.
            if(value == null || ((String)value).isEmpty()) {
                super.setForeground(Color.GRAY);
                super.setText("（技名を入力）");
            } else {
                super.setForeground(Color.BLACK);
            }
            return this;
        }
    }
    
    
    
    class wazaTextField extends JTextField {
        
        wazaTextField() {
            super.setBackground(Colors.LIGHT_YELLOW);
            super.setUI(new BasicTextFieldUI());
            super.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent evt) {
                    // Selecting all text when the field gains focus lets new typing replace the
                    // name already in the cell.
                    selectAll();
                }
            });
            super.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    // Enter in the field runs the name lookup on the current text.
                    textInputEvent(getText());
                }
            });
        }
    }
    
}
