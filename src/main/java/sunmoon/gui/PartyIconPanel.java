/*
 * Shows a row of six party slots, each with a radio button above an icon label, and turns clicks
 * on them into calls to one EventListener that carry the slot index 0–5. Left-clicking a button
 * reports the selection. Right-clicking it opens a KotaiInputDialog and forwards any individual
 * the dialog returns. Clicking an icon reports that slot. A shared ButtonGroup allows at most one
 * selected slot, and getSelectedIndex reads that selection back. setPokemonParty and
 * setPokemonIcon only change the icons and never notify the listener.
 */
package sunmoon.gui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import sunmoon.gui.dialog.KotaiInputDialog;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;

/** PTボタンパネル */
public class PartyIconPanel extends JPanel {
    /**
     * Every callback receives this panel and a slot index from 0 to 5, so one receiver can serve
     * several panels.
     */
    public static interface EventListener {
        public void onClickPartyPanelButton(PartyIconPanel p, int index);
        public void onClickPartyPanelIcon(PartyIconPanel p, int index);
        public void onInputKotai(PartyIconPanel p, int index, PokemonKotai kotai);
    }
    /**
     * Only one listener is kept; addEventListener overwrites it. When it is null, every click is
     * ignored.
     */
    private EventListener listener;
    /**
     * Slot order 0 to 5. It matches the index passed to each IndexButton, so an array position and
     * a reported index always agree.
     */
    JRadioButton[] radioButtons;
    JLabel[] labels;

    /** Creates new form PartyIconPanel */
    public PartyIconPanel() {
        // initComponents must run first, because it creates the buttons and labels that the arrays
        // below collect.
        initComponents();
        // 登録
        radioButtons = new JRadioButton[]{this.jRadioButton1, this.jRadioButton2,
            this.jRadioButton3, this.jRadioButton4, this.jRadioButton5, this.jRadioButton6};
        labels = new JLabel[]{this.jLabel1, this.jLabel2,
            this.jLabel3, this.jLabel4, this.jLabel5, this.jLabel6};
        // Grouping the buttons makes selecting one slot deselect the others, which
        // getSelectedIndex relies on.
        for (JRadioButton button : radioButtons) {
            buttonGroup1.add(button);
        }
        for (JLabel label : labels) {
            // Each label gets the same handler. onClickIcon works out the slot from the event
            // source, so no index has to be stored on the label.
            label.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent evt) {
                    onClickIcon(evt);
                }
            });
        }
    }

    public void addEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** ポケモンパーティで初期化 */
    public void setPokemonParty(PokemonParty party) {
        // Empty slots lose the icon they showed before, so no previous party's icon stays visible.
        for (int i = 0; i < 6; i++) {
            // The party must answer get for indices 0 to 5, because the loop asks for all six
            // slots whatever the party holds.
            if (party.get(i) != null) {
                labels[i].setIcon(party.get(i).getIcon());
            } else {
                labels[i].setIcon(null);
            }
        }
    }

    /**
     * index must be 0 to 5, or the array access throws. The listener is not notified.
     */
    public void setPokemonIcon(int index, ImageIcon icon) {
        labels[index].setIcon(icon);
    }

    /**
     * Returns -1 when no slot is selected, for example before the first click, because a
     * ButtonGroup starts with nothing chosen.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < radioButtons.length; i++) {
            if (radioButtons[i].isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called by IndexButton's action listener with the index given when the button was built.
     */
    private void onClickButton(int index) {
        if (listener != null) {
            listener.onClickPartyPanelButton(this, index);
        }
    }

    /**
     * Forwards only non-null results; the null check on the dialog's result happens in IndexButton
     * before this is called.
     */
    private void onInputKotai(int index, PokemonKotai kotai) {
        if (listener != null) {
            listener.onInputKotai(this, index, kotai);
        }
    }

    /**
     * Checks for a listener before searching, so clicks with no receiver cost nothing.
     */
    private void onClickIcon(MouseEvent evt) {
        if (listener == null) {
            return;
        }
        // The cast holds because this handler is only added to the six labels in the constructor.
        JLabel label = (JLabel)evt.getSource();
        for (int i = 0; i < labels.length; i++) {
            if (label == labels[i]) {
                listener.onClickPartyPanelIcon(this, i);
            }
        }
    }

    /**
     * A radio button that remembers its slot index and reports left clicks through the action
     * listener and right clicks through a mouse listener.
     */
    @SuppressWarnings("serial")
    class IndexButton extends JRadioButton {
        private int index;

        /**
         * Leaves index at 0 and adds no listeners, so a button made this way reports nothing.
         */
        IndexButton() {
        }

        IndexButton(int index) {
            this.index = index;

            // Fires on selection by mouse or keyboard. Clicking an already selected button in the
            // group fires it again with the same index.
            addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    onClickButton(index);
                }
            });

            addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent evt) {
                    // Only the right button (BUTTON3) opens the dialog. Left clicks are left to
                    // the action listener above.
                    if (evt.getButton() == MouseEvent.BUTTON3) {
                        // The clicked button is passed as the dialog's first argument.
                        KotaiInputDialog dialog = new KotaiInputDialog((JRadioButton)evt.getSource(), true);
                        dialog.setVisible(true);
                        // The result is read after setVisible returns. A null result, for example
                        // when no individual was entered, sends nothing.
                        if (dialog.getPokemonKotai() != null) {
                            onInputKotai(index, dialog.getPokemonKotai());
                        }
                    }
                }
            });


        }
    }



    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Each slot is an IndexButton built with its own index 0 to 5. The radioButtons array in
        // the constructor must keep the same order.
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jRadioButton1 = new IndexButton(0);
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        jRadioButton2 = new IndexButton(1);
        jLabel2 = new JLabel();
        jPanel3 = new JPanel();
        jRadioButton3 = new IndexButton(2);
        jLabel3 = new JLabel();
        jPanel4 = new JPanel();
        jRadioButton4 = new IndexButton(3);
        jLabel4 = new JLabel();
        jPanel5 = new JPanel();
        jRadioButton5 = new IndexButton(4);
        jLabel5 = new JLabel();
        jPanel6 = new JPanel();
        jRadioButton6 = new IndexButton(5);
        jLabel6 = new JLabel();

        setBorder(BorderFactory.createEtchedBorder());
        // One row with as many columns as slots are added, six here, each taking an equal share of
        // the width.
        setLayout(new GridLayout(1, 0));

        jPanel1.setMaximumSize(new Dimension(32, Integer.MAX_VALUE));
        jPanel1.setPreferredSize(new Dimension(0, 0));
        jPanel1.setLayout(new BorderLayout());

        jRadioButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jRadioButton1.setHorizontalAlignment(SwingConstants.CENTER);
        jRadioButton1.setMargin(new Insets(0, 2, 0, 2));
        // The button sits at the top of its slot and the icon label fills the rest of the space
        // below it.
        jPanel1.add(jRadioButton1, BorderLayout.NORTH);

        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Fixes the label's minimum and maximum height at 26 pixels, which keeps the icon area the
        // same height in every slot.
        jLabel1.setMaximumSize(new Dimension(0, 26));
        jLabel1.setMinimumSize(new Dimension(0, 26));
        jPanel1.add(jLabel1, BorderLayout.CENTER);

        add(jPanel1);

        jPanel2.setMaximumSize(new Dimension(32, Integer.MAX_VALUE));
        jPanel2.setPreferredSize(new Dimension(0, 0));
        jPanel2.setLayout(new BorderLayout());

        jRadioButton2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jRadioButton2.setHorizontalAlignment(SwingConstants.CENTER);
        jRadioButton2.setMargin(new Insets(0, 2, 0, 2));
        jPanel2.add(jRadioButton2, BorderLayout.NORTH);

        jLabel2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel2.setMaximumSize(new Dimension(0, 26));
        jLabel2.setMinimumSize(new Dimension(0, 26));
        jPanel2.add(jLabel2, BorderLayout.CENTER);

        add(jPanel2);

        jPanel3.setMaximumSize(new Dimension(32, Integer.MAX_VALUE));
        jPanel3.setPreferredSize(new Dimension(0, 0));
        jPanel3.setLayout(new BorderLayout());

        jRadioButton3.setContentAreaFilled(false);
        jRadioButton3.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jRadioButton3.setHorizontalAlignment(SwingConstants.CENTER);
        jRadioButton3.setMargin(new Insets(0, 2, 0, 2));
        jPanel3.add(jRadioButton3, BorderLayout.NORTH);

        jLabel3.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel3.setMaximumSize(new Dimension(0, 26));
        jLabel3.setMinimumSize(new Dimension(0, 26));
        jPanel3.add(jLabel3, BorderLayout.CENTER);

        add(jPanel3);

        jPanel4.setMaximumSize(new Dimension(32, Integer.MAX_VALUE));
        jPanel4.setPreferredSize(new Dimension(0, 0));
        jPanel4.setLayout(new BorderLayout());

        jRadioButton4.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jRadioButton4.setHorizontalAlignment(SwingConstants.CENTER);
        jRadioButton4.setMargin(new Insets(0, 2, 0, 2));
        jPanel4.add(jRadioButton4, BorderLayout.NORTH);

        jLabel4.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel4.setMaximumSize(new Dimension(0, 26));
        jLabel4.setMinimumSize(new Dimension(0, 26));
        jPanel4.add(jLabel4, BorderLayout.CENTER);

        add(jPanel4);

        jPanel5.setMaximumSize(new Dimension(32, Integer.MAX_VALUE));
        jPanel5.setPreferredSize(new Dimension(0, 0));
        jPanel5.setLayout(new BorderLayout());

        jRadioButton5.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jRadioButton5.setHorizontalAlignment(SwingConstants.CENTER);
        jRadioButton5.setMargin(new Insets(0, 2, 0, 2));
        jPanel5.add(jRadioButton5, BorderLayout.NORTH);

        jLabel5.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel5.setMaximumSize(new Dimension(0, 26));
        jLabel5.setMinimumSize(new Dimension(0, 26));
        jPanel5.add(jLabel5, BorderLayout.CENTER);

        add(jPanel5);

        jPanel6.setMaximumSize(new Dimension(32, Integer.MAX_VALUE));
        jPanel6.setPreferredSize(new Dimension(0, 0));
        jPanel6.setLayout(new BorderLayout());

        jRadioButton6.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jRadioButton6.setHorizontalAlignment(SwingConstants.CENTER);
        jRadioButton6.setMargin(new Insets(0, 2, 0, 2));
        jPanel6.add(jRadioButton6, BorderLayout.NORTH);

        jLabel6.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel6.setMaximumSize(new Dimension(0, 26));
        jLabel6.setMinimumSize(new Dimension(0, 26));
        jPanel6.add(jLabel6, BorderLayout.CENTER);

        add(jPanel6);

    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroup1;
    /**
     * The six icon labels, one per slot. The constructor collects them into the labels array in
     * this order.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JRadioButton jRadioButton3;
    private JRadioButton jRadioButton4;
    private JRadioButton jRadioButton5;
    private JRadioButton jRadioButton6;
    // End of variables declaration//GEN-END:variables
}
