/*
 * A table of per-stat numbers. Columns 1 to 6 map to Status.Name through col-1. Row 0 shows each
 * actual value coloured by its nature correction, and rows KOTAI and DORYOKU hold editable
 * integers. A single CellEditorField edits every cell: committing goes through EditorListener, the
 * wheel over the field steps the value, and the wheel over the table starts editing the selected
 * cell. valueChanged checks the range and reports the new value to the ValueChangeListener, and a
 * double-click on row 0 asks that listener to switch the correction. setPokemon fills all three
 * rows without firing any listener.
 */
package sunmoon.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.table.DefaultTableCellRenderer;

import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.data.Status;

public class StatsTable extends JTable {

    //内部クラス CellEditorField
    private class CellEditorField extends JTextField {
        /**
         * Holds two items. The first is always 0, and the second's label is rewritten to the row's
         * maximum each time the popup opens.
         */
        private JPopupMenu popup;

        public CellEditorField() {
            super();

            super.setHorizontalAlignment(JTextField.CENTER);
            super.setBackground(Colors.LIGHT_YELLOW);

            super.setUI(new BasicTextFieldUI());

            Font font = super.getFont();
            super.setFont(new Font(font.getFamily(), Font.BOLD, font.getSize() + 1));

            super.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    // Selecting all text on focus makes typing replace the old value.
                    selectAll();
                }

                @Override
                public void focusLost(FocusEvent e) {
                    // Losing focus commits the edit, which runs EditorListener.editingStopped and
                    // its range check.
                    if (StatsTable.this.isEditing()) {
                        StatsTable.this.getCellEditor().stopCellEditing();
                    }
                }

            });
            popup = new JPopupMenu();
            // The label 31 is only the initial one; showValuePopup changes it to 31 or 252 before
            // every showing.
            for (int i : new int[]{0, 31}) {
                JMenuItem menu = new JMenuItem(String.valueOf(i));
                menu.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        JMenuItem menu =  (JMenuItem)e.getSource();
                        // This only sets the editor text; the value reaches the table and listener
                        // when editing stops.
                        CellEditorField.this.setText(menu.getText());
                    }
                });
                popup.add(menu);
            }
            super.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // Only the right mouse button opens the value popup.
                    if (e.getButton() == MouseEvent.BUTTON3) {
                        showValuePopup();
                    }
                }
            });

        }


        /**
         * Throws NumberFormatException on empty or non-numeric text; the wheel handler catches
         * this.
         */
        public int getValue(){
            return Integer.valueOf(this.getText());
        }
        public void setValue(int i) {
            this.setText(String.valueOf(i));
        }

        public void showValuePopup() {
            //個体は選択行を見て最大値変更
            String max = StatsTable.this.getSelectedRow() == KOTAI ? "31": "252";
            // Index 1 is the second item, the one that holds the maximum.
            JMenuItem menu = ((JMenuItem)popup.getComponent(1));
            menu.setText(max);

            popup.show(this, 0, 0);
        }
    }

    private class CellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // The super call sets the text from value.toString() and the default colours. For
            // JissuSet cells the text is then replaced with the bare number.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            this.setHorizontalAlignment(SwingConstants.CENTER);
            // Only row 0 cells holding a JissuSet get correction colours, and these ignore the
            // selection highlight. For example, hosei 110 gives COLOR_PLUS, 90 gives COLOR_MINUS,
            // and any other value gives white.
            if (row == 0 && value instanceof JissuSet) {
                JissuSet set = (JissuSet)value;

                this.setText(String.valueOf(set.value));
                switch (set.hosei) {
                case 90:
                    this.setBackground(Colors.COLOR_MINUS);
                    break;
                case 110:
                    this.setBackground(Colors.COLOR_PLUS);
                    break;
                default:
                    this.setBackground(Color.WHITE);
                    break;
                }

            } else {
                if (isSelected) {
                    this.setBackground(table.getSelectionBackground());
                } else {
                    this.setBackground(table.getBackground());
                }
            }
            return this;
        }
    }
    private class EditorListener implements CellEditorListener {
        @Override
        public void editingStopped(ChangeEvent e) {
            // Reads the selected cell, not the cell being edited. If the value is valid and the
            // column is 5 or less, selection moves one column right, so repeated commits walk from
            // 1 to 6 and then stay at 6. An invalid value leaves the selection in place.
            boolean b = valueChanged(getSelectedRow(), getSelectedColumn());
            if (b && getSelectedColumn() <= 5) {
                changeSelection(getSelectedRow(), getSelectedColumn()+1, false, false);
            }

        }
        @Override
        public void editingCanceled(ChangeEvent e) {}
    }

    /**
     * Pairs an actual value with its correction percentage for the row 0 renderer.
     */
    private class JissuSet {
        int value;
        int hosei;

        public JissuSet(int value, int hosei) {
            this.value = value;
            this.hosei = hosei;
        }
    }

    /**
     * Row indices in the table, used for range checks and listener dispatch.
     */
    public static final int KOTAI = 1;
    public static final int DORYOKU = 2;

    //変更イベント(Listener)
    public interface ValueChangeListener {
        void kotaichiChanged(Status.Name name, int value);
        void doryokuchiChanged(Status.Name name, int value);
        void seikakuHoseiSwitched(Status.Name name, int hosei);
    }
    /**
     * A single listener slot. While it is null, valueChanged accepts any value without checking.
     */
    private ValueChangeListener listener = null;

    public StatsTable() {
        super();

        //CellEditorをTextFieldへ
        CellEditorField field = new CellEditorField();
        //マウスホイールで数値変更
        field.addMouseWheelListener(new MouseWheelListener() {
            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                // Uses the selected cell, because the shared field is the editor for whichever
                // cell is selected.
                int col = StatsTable.this.getSelectedColumn();
                int row = StatsTable.this.getSelectedRow();
                int value;
                try {
                    value = field.getValue();
                } catch (NumberFormatException ne) {
                    // Empty or non-numeric text: the step starts from the value the table holds.
                    value = getIntValueAt(row, col);
                    field.setValue(value);
                }
                // Wheel rotation is negated, so rolling up gives step +1; each event steps once,
                // however many notches it reports.
                int step = -Integer.signum(e.getWheelRotation());

                //範囲外は抜ける
                if ((step == -1 && value <= 0)
                ||  (step==  1 && row == KOTAI && value >= 31)
                ||  (step==  1 && row == DORYOKU && value >= 252)
                ) return;

                // Only rows KOTAI and DORYOKU react to the wheel.
                switch (row) {
                case KOTAI:
                    //個体はホイールで変更
                    field.setValue(field.getValue() + step);
                    setValueAt(field.getValue(), row, col);
                    //EditorPane上で値変更
                    valueChanged(row, col);
                    break;
                case DORYOKU:
                    //努力はホイールで８ずつ変更 個体値で開始値を決定
                    int kotai = getIntValueAt(KOTAI, col);
                    int nextValue;
                    if (step == -1) {
                        nextValue = 0;
                        int start = (kotai % 2 == 1) ? 244: 248;
                        for (int i = start; i >= 0; i -= 8) {
                            if (value > i) {
                                nextValue = i;
                                break;
                            }
                        }
                    } else {
                        nextValue = 252;
                        int start = (kotai % 2 == 1) ? 4: 8;
                        for (int i = start; i <= 252; i += 8) {
                            if (value < i) {
                                nextValue = i;
                                break;
                            }
                        }
                    }
                    //努力値合計が510を超えた場合は元に戻す
                    setValueAt(nextValue, row, col);
                    // The new value is written first so that getDoryokuTotal includes it. If the
                    // total exceeds 510, the old value is restored, the field is left as it was
                    // and nothing is reported. Only upward steps are checked.
                    if ((step==1) && getDoryokuTotal() > 510) {
                        setValueAt(value, row, col);
                    } else {
                        field.setValue(nextValue);
                        valueChanged(row, col);
                    }
                    break;
                }
            }
        });

        // One editor instance serves every cell, since Object.class covers all columns.
        DefaultCellEditor editor = new DefaultCellEditor(field);
        editor.addCellEditorListener(new EditorListener());
        super.setDefaultEditor(Object.class, editor);
        super.setDefaultRenderer(Object.class, new CellRenderer());

        //このテーブル上でマウスホイールを回したら即編集へ
        super.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e) {
                // Starts editing only when editCellAt accepts the selected cell, then moves focus
                // to the field so later wheel events reach its own listener.
                if (editCellAt(getSelectedRow(), getSelectedColumn())) {
                    Component editor = getEditorComponent();
                    editor.requestFocusInWindow();
                }
            }
        });
        super.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Needs a listener, a left double-click and row 0. It always reports hosei 1 for
                // the stat at col-1.
                if (listener != null && e.getClickCount() >= 2 && e.getButton() == MouseEvent.BUTTON1) {
                    int row = rowAtPoint(e.getPoint());
                    int col = columnAtPoint(e.getPoint());
                    if (row == 0) {
                        listener.seikakuHoseiSwitched(Status.Name.get(col-1), 1);
                    }

                }
            }
        });
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        // When editing was started by a printable key, the field's text is selected so that the
        // typed input replaces it. Control characters leave the text as it is.
        boolean r = super.editCellAt(row, column, e);

        if (r && e instanceof KeyEvent) {
            KeyEvent ke = (KeyEvent)e;
            char ch = ke.getKeyChar();
            if (!Character.isISOControl(ch) && editorComp instanceof JTextField) {
                JTextField tf = (JTextField)editorComp;
                tf.selectAll();
            }

        }
        return r;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        //個体欄、努力欄は編集可能
        return (row > 0 && column > 0);
    }

    //CellValue set Method
    public void setPokemon(PokemonKotai kotai) {
        // kotai and its seikaku must not be null. Writes go through super.setValueAt and bypass
        // valueChanged, so no listener calls are made. The column for each stat is
        // name.getValue()+1.
        Status hosei = kotai.getSeikaku().getHosei();
        for (Status.Name name : Status.Name.values()) {
            JissuSet jissu = new JissuSet(kotai.getJisuuchi(name), hosei.getValue(name));
            super.setValueAt(jissu,  0, name.getValue() + 1);
            super.setValueAt(kotai.getKotaichi(name), KOTAI, name.getValue() + 1);
            super.setValueAt(kotai.getDoryokuchi(name), DORYOKU, name.getValue() + 1);
        }
    }

    public void addValueChangeListener(ValueChangeListener listener) {
            this.listener = listener;
    }

    private int getDoryokuTotal() {
        //努力値の合計を計算
        int total = 0;
        // Sums columns 1 to 6 of row DORYOKU. An unparsable cell throws NumberFormatException.
        for (int x = 1; x <= 6; x++) {
            total += getIntValueAt(DORYOKU, x);
        }
        return total;
    }
    private int getIntValueAt(int row, int column) throws NumberFormatException {
        // Goes through String.valueOf, so both Integer and String cell values parse. A null cell
        // becomes "null" and throws.
        return Integer.parseInt(String.valueOf(super.getValueAt(row, column)));
    }


    private boolean valueChanged(int row, int col) {
        // Returns true when there is no listener, before any parsing or range check. Returns false
        // for unparsable or out-of-range values, which also stops EditorListener from moving to
        // the next column.
        if (listener == null) return true;
        int value;
        try {
            value = getIntValueAt(row, col);
        } catch (NumberFormatException nfe) {
            return false;
        }

        //負もしくは上限を超えた値は不正値
        if (value < 0 || (row == KOTAI && value > 31)
         || (row== DORYOKU && value > 252)) {
            return false;
        }

        // Any row other than KOTAI is reported as doryokuchiChanged.
        if (row == KOTAI) {
            listener.kotaichiChanged(Status.Name.get(col-1), value );
        } else {
            listener.doryokuchiChanged(Status.Name.get(col-1), value);
        }
        return true;
    }

}
