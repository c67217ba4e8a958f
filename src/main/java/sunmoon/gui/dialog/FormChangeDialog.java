/*
 * Lists names split from one '|'-separated string and hides itself as soon as the user selects
 * one, keeping that name for getSelectedItem. The caller calls setFormChangeName, shows the
 * dialog, then reads getSelectedItem after the dialog hides. The result is null if the dialog was
 * closed without a selection.
 */
package sunmoon.gui.dialog;

import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FormChangeDialog extends JDialog {

    /**
     * Shared with jList1 through initComponents; setFormChangeName appends to it and nothing here
     * clears it.
     */
    private DefaultListModel model = new DefaultListModel();
    /**
     * Stays null until a list selection event fires.
     */
    private String selectedItem = null;

    /**
     * Creates new form FormChangeDialog
     *
     * @param parent
     * @param modal
     */
    public FormChangeDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    public void setFormChangeName(String name) {
        // The pipe is escaped because split takes a regular expression. For example, "A|B" adds
        // the two entries A and B. Each call appends more entries and registers one more selection
        // listener.
        for (String s : name.split("\\|")) {
            model.addElement(s);
        }
        jList1.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                selectedItem = jList1.getSelectedValue();
                // Hiding a modal dialog returns control to the caller of setVisible(true), which
                // can then read selectedItem.
                setVisible(false);
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jList1 = new JList<>();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("変化先");
        jList1.setModel(model);
        jList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jList1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    // Variables declaration - do not modify
    private JList<String> jList1;
    private JScrollPane jScrollPane1;
    // End of variables declaration
}
