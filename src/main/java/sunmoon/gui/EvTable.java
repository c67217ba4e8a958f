/*
 * Shows six read-only rows labelled H, A, B, C, D and S with an integer each, as a compact
 * headerless table. The value column uses a renderer that prints the number right-aligned and
 * paints an orange bar proportional to it. The bar is computed from the renderer's own label text,
 * so the text and the bar always come from the same cell value. Rows are 10 px high to fit the 8
 * px bars.
 */
package sunmoon.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class EvTable extends JPanel {

    /**
     * Creates new form EvTable
     */
    public EvTable() {
        initComponents();

        // The label column needs only room for one letter.
        this.jTable1.getColumnModel().getColumn(0).setPreferredWidth(12);
        this.jTable1.getColumnModel().getColumn(1).setCellRenderer(new BorderRenderer());
    }

    private void initComponents() {
        jTable1 = new javax.swing.JTable();

        this.setLayout(new java.awt.BorderLayout());

        jTable1.setFont(new java.awt.Font("Yu Gothic UI", 0, 10));
        // These are the starting values; no code shown here changes them.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                        {"H", new Integer(252)},
                        {"A", new Integer(0)},
                        {"B", new Integer(0)},
                        {"C", new Integer(252)},
                        {"D", new Integer(0)},
                        {"S", new Integer(4)}
                },
                new String [] {
                        "", ""
                }
        ) {
            Class[] types = new Class [] {
                    java.lang.String.class, java.lang.Integer.class
            };
            // Neither column is editable, so values can only change through the model.
            boolean[] canEdit = new boolean [] {
                    false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTable1.setIntercellSpacing(new java.awt.Dimension(0, 0));
        // The 10 px row fits the 8 px bar drawn from y = 1, leaving a 1 px margin above and below.
        jTable1.setRowHeight(10);
        jTable1.setShowHorizontalLines(false);
        jTable1.setShowVerticalLines(false);
        jTable1.setTableHeader(null);
        this.add(jTable1, java.awt.BorderLayout.CENTER);
    }

    class BorderRenderer extends DefaultTableCellRenderer{
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Right alignment keeps the digits clear of the bar, which grows from the left edge.
            super.setHorizontalAlignment(SwingConstants.RIGHT);
            return this;
        }

        @Override
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            // The value is parsed back from the text that the super call set; a non-numeric cell
            // would throw NumberFormatException here.
            int value = Integer.valueOf(this.getText());
            // bar length relative to the maximum of 252
            g.setColor(Color.ORANGE);
            // Subtracting 20 keeps a strip on the right for the digits. In an 80 px cell, 252
            // gives 60 px and 4 gives 240/252, which truncates to 0 px; values above 252 run past
            // the 60 px.
            g.fillRect(0, 1, (int)((this.getWidth()-20)*value/252.f), 8);
        }
    }

    private javax.swing.JTable jTable1;
}
