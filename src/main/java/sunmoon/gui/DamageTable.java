/*
 * Shows a one-row, headerless table whose first cell draws a horizontal bar from the two ratios
 * held in the next two cells. Columns 1 and 2 hold editable Double values, read as a minimum and a
 * maximum. The renderer on column 0 reads them straight from row 0 of the same table when it
 * paints. Editing either number changes the bar the next time the table repaints. The bar's color
 * depends on how large the maximum is.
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class DamageTable extends JPanel {

    /**
     * Creates new form DamageTable
     */
    public DamageTable() {
        initComponents();

        // The renderer uses jTable1 itself, so it must be installed after initComponents has
        // created the table.
        this.jTable1.getColumnModel().getColumn(0).setCellRenderer(new BorderRenderer());
    }

    private void initComponents() {
        jTable1 = new javax.swing.JTable();

        this.setLayout(new java.awt.BorderLayout());

        jTable1.setFont(new java.awt.Font("Yu Gothic UI", 0, 12));
        // Column 0 holds null, so it shows no text, only the painted bar; 0.78 and 0.803 are the
        // starting minimum and maximum.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                        {null, new Double(0.78), new Double(0.803)}
                },
                new String [] {
                        "", "", ""
                }
        ) {
            Class[] types = new Class [] {
                    java.lang.Object.class, java.lang.Double.class, java.lang.Double.class
            };
            boolean[] canEdit = new boolean [] {
                    false, true, true
            };

            // Declaring Double for columns 1 and 2 makes JTable use its numeric editor there, so
            // edited cells stay Double values that the paint code can cast.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTable1.setCellSelectionEnabled(true);
        jTable1.setIntercellSpacing(new java.awt.Dimension(0, 0));
        jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // With no header the panel shows only the single data row.
        jTable1.setTableHeader(null);
        this.add(jTable1, java.awt.BorderLayout.CENTER);
    }

    class BorderRenderer extends DefaultTableCellRenderer{
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Black fills the cell, so any width the bars don't reach stays black.
            super.setBackground(Color.black);
            return this;
        }

        @Override
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            // Always reads row 0, whatever row is being rendered; both cells must hold Double or
            // the casts fail.
            double min = (Double)jTable1.getValueAt(0, 1);
            double max = (Double)jTable1.getValueAt(0, 2);

            // A maximum of 1.0 or more leaves the cell plain black, with no bar.
            if(max >= 1.0) return;

            // bar colors depend on how large the maximum damage ratio is
            Color cMin,cMax;
            // For example, a maximum of 0.803 picks the red pair, 0.6 the yellow pair, and 0.3 the
            // green pair.
            if(max >= 0.8){
                cMin = new Color(255,0,0);
                cMax = new Color(153,0,0);
            }
            else if(max >= 0.5){
                cMin = new Color(255,255,0);
                cMax = new Color(153,153,0);
            }
            else {
                cMin = new Color(0,204,0);
                cMax = new Color(0,153,0);
            }

            g.setColor(cMax);
            // The darker maximum bar is drawn first and the lighter minimum bar over it, so only
            // the span between them stays dark. With a cell 102 px wide, 0.803 gives 80 px and
            // 0.78 gives 78 px, leaving a 2 px dark strip; the y offset of 1 and the height of -2
            // keep a 1 px margin.
            g.fillRect(0, 1, (int)((this.getWidth()-2)*(max)), this.getHeight()-2);
            g.setColor(cMin);
            g.fillRect(0, 1, (int)((this.getWidth()-2)*(min)), this.getHeight()-2);
        }
    }

    private javax.swing.JTable jTable1;
}
