/*
 * Shows a grid with a header row of H, A, B, C, D and S and three value rows below it: read-only
 * values, editable values limited to 0–31 and editable values limited to 0–252.
 * setPokemonKotaiInfo fills all three rows from a PokemonKotai and colours each read-only cell
 * from the matching entry of its getSeikaku().getHosei() values. Each editable cell is a
 * valueTextField that checks its own text on Enter, on focus loss or on a popup choice, and sends
 * accepted numbers to the one registered EventListener. The panel only reads the PokemonKotai;
 * edits reach the program only through listener calls. The three field arrays share the column
 * order H to S, and every index loop relies on that order.
 */
package sunmoon.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.data.CommonData;
import sunmoon.pkmn.data.Stats;
import sunmoon.pkmn.data.Stats.Symbol;

/**
 * ステータス表示パネル
 */
public class KotaiStatsPanel extends BasePanel {
    /** 値の変更を通知するイベントリスナー */
    public interface EventListener {
        /**
         * Receives the column symbol and the accepted value, already checked against 0–31 by the
         * editable field that sent it.
         */
        void kotaichiChanged(Stats.Symbol symbol, int value);
        /**
         * Receives the column symbol and the accepted value, already checked against 0–252 by the
         * editable field that sent it.
         */
        void doryokuchiChanged(Stats.Symbol symbol, int value);
        void rankClear();
        void rankChanged(Stats.Symbol symbol, int value);
    }
    /** Disableの色 */
    private static final Color DISABLE = new Color(240, 240, 240);
    /**
     * Holds only one receiver. valueChanged calls it without a null check, so it must be set
     * before the user can commit an edit.
     */
    private EventListener listener;
    /**
     * Read-only cells in column order H, A, B, C, D, S. Index i here matches index i of
     * getJisuuchi() and of the hosei values.
     */
    private final JTextField[] jisuuTextArray;
    /**
     * Editable cells in column order H to S. valueChanged also uses this order to find the next
     * field when the user presses Enter.
     */
    private final JTextField[] kotaiTextArray;
    /**
     * Editable cells in the same H to S order as kotaiTextArray. valueChanged uses it in the same
     * way for Enter navigation.
     */
    private final JTextField[] doryokuTextArray;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel pnlDoryoku;
    private JPanel pnlJisuu;
    private JPanel pnlKotai;
    private JTextField txtDoryokuA;
    private JTextField txtDoryokuB;
    private JTextField txtDoryokuC;
    private JTextField txtDoryokuD;
    private JTextField txtDoryokuH;
    private JTextField txtDoryokuS;
    private JTextField txtJisuuA;
    private JTextField txtJisuuB;
    private JTextField txtJisuuC;
    private JTextField txtJisuuD;
    private JTextField txtJisuuH;
    private JTextField txtJisuuS;
    private JTextField txtKotaiA;
    private JTextField txtKotaiB;
    private JTextField txtKotaiC;
    private JTextField txtKotaiD;
    private JTextField txtKotaiH;
    private JTextField txtKotaiS;
    private JTextField txtStats1;
    private JTextField txtStats2;
    private JTextField txtStats3;
    private JTextField txtStats4;
    private JTextField txtStats5;
    private JTextField txtStats6;

    /** Creates new form KotaiStatsPanel */
    public KotaiStatsPanel() {
        initComponents();

        // The arrays must be built after initComponents, because before that call the fields they
        // collect are still null.
        jisuuTextArray = new JTextField[]{txtJisuuH, txtJisuuA, txtJisuuB, txtJisuuC, txtJisuuD, txtJisuuS};
        kotaiTextArray = new JTextField[]{txtKotaiH, txtKotaiA, txtKotaiB, txtKotaiC, txtKotaiD, txtKotaiS};
        doryokuTextArray = new JTextField[]{txtDoryokuH, txtDoryokuA, txtDoryokuB, txtDoryokuC, txtDoryokuD, txtDoryokuS};
    }

    /** イベントリスナーを登録 */
    public void addEventListener(EventListener l) {
        // Replaces any earlier listener rather than adding to a list, so only the most recent one
        // is notified.
        this.listener = l;
    }

    /** ポケモン個体で初期化 */
    public void setPokemonKotaiInfo(PokemonKotai p) {
        // Indexed by the same i as the columns, so the values must come in H to S order to colour
        // the right cell.
        int[] seikakuHosei = p.getSeikaku().getHosei().getValues();
        for (int i = 0; i < 6; i++) {
            jisuuTextArray[i].setText(String.valueOf(p.getJisuuchi()[i]));
            // Only 90 and 110 change the colour. Every other value resets the cell to white, so a
            // colour from a previous individual does not remain.
            switch (seikakuHosei[i]) {
            case 90 : jisuuTextArray[i].setBackground(Colors.COLOR_MINUS); break;
            case 110 : jisuuTextArray[i].setBackground(Colors.COLOR_PLUS); break;
            default : jisuuTextArray[i].setBackground(Color.WHITE);
            }
            // The same index i selects the Status.Name used to read both the editable values,
            // which keeps those cells in step with the read-only row.
            sunmoon.pkmn.data.Status.Name name = sunmoon.pkmn.data.Status.Name.get(i);
            kotaiTextArray[i].setText(String.valueOf(p.getKotaichi(name)));
            doryokuTextArray[i].setText(String.valueOf(p.getDoryokuchi(name)));
        }
    }

    /**
     * Empties all eighteen value cells and resets the read-only row to white. The editable cells
     * keep whatever background they had, including the yellow from a rejected entry.
     */
    public void clear() {
        for (int i = 0; i < 6; i++) {
            jisuuTextArray[i].setText("");
            jisuuTextArray[i].setBackground(Color.WHITE);
            kotaiTextArray[i].setText("");
            doryokuTextArray[i].setText("");
        }
    }

    /**
     * Toggles only the eighteen value cells. super is not called, so the header row, the row
     * labels and the panel's own enabled flag stay as they are.
     */
    @Override
    public void setEnabled(boolean b) {
        for (int i = 0; i < 6; i++) {
            jisuuTextArray[i].setEnabled(b);
            kotaiTextArray[i].setEnabled(b);
            doryokuTextArray[i].setEnabled(b);
        }
    }

    /**
     * Decides which listener method valueChanged calls. 不明 falls into the switch default, so it
     * reports nothing.
     */
    private enum valueType {
        個体値, 努力値, 不明;
    }

    /**
     * A text field that knows its value kind, its column symbol and its upper limit, and checks
     * and reports its own input.
     */
    @SuppressWarnings("serial")
    private class valueTextField extends JTextField {
        private valueType type = null;
        private Symbol symbol = null;
        /**
         * Upper limit for both the range check and the second popup item: 31 for the 個体値 fields
         * and 252 for the 努力値 fields.
         */
        private int max = 0;

        /**
         * Registers no listeners, so valueChanged never runs for such a field and its null type is
         * never switched on.
         */
        valueTextField() {
            
        }

        valueTextField(valueType type, Symbol symbol, int max) {
            this.type = type;
            this.symbol = symbol;
            this.max = max;
            // Selecting all text when the field gains focus lets a typed number replace the old
            // one. Losing focus checks the value without moving focus anywhere.
            super.addFocusListener(new FocusAdapter() {

                @Override
                public void focusGained(FocusEvent evt) {
                    selectAll();
                }

                @Override
                public void focusLost(FocusEvent evt) {
                    valueChanged(false);
                }
            });

            // Enter in the field runs the same check with flg true, so an accepted value also
            // moves focus to the next column.
            super.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    valueChanged(true);
                }
            });

            // Offers two items, 0 and max (for example "0" and "252" in a 努力値 field). Choosing one
            // writes that number and checks it like a typed entry, without moving focus.
            JPopupMenu pop = new JPopupMenu();
            for (final int i : new int[]{0, max}) {
                JMenuItem menu = new JMenuItem(String.valueOf(i));
                menu.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        valueTextField.this.setText(String.valueOf(i));
                        valueChanged(false);
                    }
                });
                pop.add(menu);
            }
            super.setComponentPopupMenu(pop);
        }

        /**
         * Parses the text, rejects non-numbers and out-of-range numbers, reports an accepted value
         * to the listener and, when flg is true, moves focus one column to the right.
         */
        private void valueChanged(boolean flg) {
            int value = 0;
            try {
                // Empty text or text with spaces also throws here. For example, "" is rejected
                // with a message, the cell is cleared and turned yellow, and the listener is not
                // called.
                value = Integer.valueOf(this.getText());
            } catch (NumberFormatException nfe) {
                showMessage("\u5165\u529b\u3055\u308c\u305f\u5024\u304c\u6570\u5024\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002");
                this.setText("");
                this.setBackground(Colors.LIGHT_YELLOW);
                return;
            }
            // Both ends are inclusive. In a 個体値 field, "31" passes; "32" and "-1" are cleared and
            // marked yellow without calling the listener.
            if (value < 0 || value > max) {
                showMessage("\u7121\u52b9\u306a\u5024\u304c\u5165\u529b\u3055\u308c\u307e\u3057\u305f\u3002");
                this.setText("");
                this.setBackground(Colors.LIGHT_YELLOW);
                return;
            }
            JTextField[] fieldArray;
            // The listener is notified before the background is reset. Any exception thrown by the
            // listener leaves the cell's colour unchanged.
            switch (type) {
            case 個体値 :
                listener.kotaichiChanged(symbol, value);
                fieldArray = kotaiTextArray;
                break;

            case 努力値 :
                listener.doryokuchiChanged(symbol, value);
                fieldArray = doryokuTextArray;
                break;

            // Returns before the background reset, so a field of type 不明 keeps any yellow from an
            // earlier rejection.
            default :
                return;
            }
            showMessage("");
            // Undoes the yellow left by an earlier rejection once a valid value is accepted.
            setBackground(Color.WHITE);
            if (flg) {
                // Stops one before the end, so the S column (index 5) has no next field and focus
                // stays put. For example, Enter in the A field (index 1) focuses the B field
                // (index 2). Moving focus this way also fires this field's focusLost handler,
                // which checks the same text again.
                for (int i = 0; i < fieldArray.length - 1; i++) {
                    if (fieldArray[i] == this) {
                        fieldArray[i + 1].requestFocus();
                        fieldArray[i + 1].selectAll();
                    }
                }
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds four rows stacked vertically: the header, the read-only row and the two editable
        // rows. Each row is a seven-cell grid with a row label first.
        jPanel1 = new JPanel();
        jLabel5 = new JLabel();
        txtStats1 = new JTextField();
        txtStats2 = new JTextField();
        txtStats3 = new JTextField();
        txtStats4 = new JTextField();
        txtStats5 = new JTextField();
        txtStats6 = new JTextField();
        pnlJisuu = new JPanel();
        jLabel3 = new JLabel();
        txtJisuuH = new JTextField();
        txtJisuuA = new JTextField();
        txtJisuuB = new JTextField();
        txtJisuuC = new JTextField();
        txtJisuuD = new JTextField();
        txtJisuuS = new JTextField();
        pnlKotai = new JPanel();
        jLabel2 = new JLabel();
        // These six fields allow 0–31 and call kotaichiChanged. The symbol given to each must
        // match its column, or edits are reported for the wrong stat.
        txtKotaiH = new valueTextField(valueType.個体値, Symbol.H, 31);
        txtKotaiA = new valueTextField(valueType.個体値, Symbol.A, 31);
        txtKotaiB = new valueTextField(valueType.個体値, Symbol.B, 31);
        txtKotaiC = new valueTextField(valueType.個体値, Symbol.C, 31);
        txtKotaiD = new valueTextField(valueType.個体値, Symbol.D, 31);
        txtKotaiS = new valueTextField(valueType.個体値, Symbol.S, 31);
        pnlDoryoku = new JPanel();
        jLabel4 = new JLabel();
        // These six fields allow 0–252 and call doryokuchiChanged, in the same column order as the
        // fields above.
        txtDoryokuH = new valueTextField(valueType.努力値, Symbol.H, 252);
        txtDoryokuA = new valueTextField(valueType.努力値, Symbol.A, 252);
        txtDoryokuB = new valueTextField(valueType.努力値, Symbol.B, 252);
        txtDoryokuC = new valueTextField(valueType.努力値, Symbol.C, 252);
        txtDoryokuD = new valueTextField(valueType.努力値, Symbol.D, 252);
        txtDoryokuS = new valueTextField(valueType.努力値, Symbol.S, 252);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // One row of seven equal cells with a 1-pixel horizontal gap: a label cell followed by the
        // six stat columns, so every row lines up under the header.
        jPanel1.setLayout(new GridLayout(1, 7, 1, 0));

        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        // jLabel5 gets no text, so the first header cell stays blank above the row labels.
        jPanel1.add(jLabel5);

        // The header cells are non-editable text fields without a border, used as column captions.
        txtStats1.setEditable(false);
        txtStats1.setHorizontalAlignment(SwingConstants.CENTER);
        txtStats1.setText("H");
        txtStats1.setBorder(null);
        jPanel1.add(txtStats1);

        txtStats2.setEditable(false);
        txtStats2.setHorizontalAlignment(SwingConstants.CENTER);
        txtStats2.setText("A");
        txtStats2.setBorder(null);
        jPanel1.add(txtStats2);

        txtStats3.setEditable(false);
        txtStats3.setHorizontalAlignment(SwingConstants.CENTER);
        txtStats3.setText("B");
        txtStats3.setBorder(null);
        jPanel1.add(txtStats3);

        txtStats4.setEditable(false);
        txtStats4.setHorizontalAlignment(SwingConstants.CENTER);
        txtStats4.setText("C");
        txtStats4.setBorder(null);
        jPanel1.add(txtStats4);

        txtStats5.setEditable(false);
        txtStats5.setHorizontalAlignment(SwingConstants.CENTER);
        txtStats5.setText("D");
        txtStats5.setBorder(null);
        jPanel1.add(txtStats5);

        txtStats6.setEditable(false);
        txtStats6.setHorizontalAlignment(SwingConstants.CENTER);
        txtStats6.setText("S");
        txtStats6.setBorder(null);
        jPanel1.add(txtStats6);

        add(jPanel1);

        // The three value rows share this preferred size. The header row sets none and takes its
        // size from its contents.
        pnlJisuu.setPreferredSize(new Dimension(174, 17));
        pnlJisuu.setLayout(new GridLayout(1, 7, 1, 0));

        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("実数");
        pnlJisuu.add(jLabel3);

        txtJisuuH.setEditable(false);
        txtJisuuH.setHorizontalAlignment(SwingConstants.CENTER);
        pnlJisuu.add(txtJisuuH);

        txtJisuuA.setEditable(false);
        txtJisuuA.setHorizontalAlignment(SwingConstants.CENTER);
        pnlJisuu.add(txtJisuuA);

        txtJisuuB.setEditable(false);
        txtJisuuB.setHorizontalAlignment(SwingConstants.CENTER);
        pnlJisuu.add(txtJisuuB);

        txtJisuuC.setEditable(false);
        txtJisuuC.setHorizontalAlignment(SwingConstants.CENTER);
        pnlJisuu.add(txtJisuuC);

        txtJisuuD.setEditable(false);
        txtJisuuD.setHorizontalAlignment(SwingConstants.CENTER);
        pnlJisuu.add(txtJisuuD);

        txtJisuuS.setEditable(false);
        txtJisuuS.setHorizontalAlignment(SwingConstants.CENTER);
        pnlJisuu.add(txtJisuuS);

        add(pnlJisuu);

        pnlKotai.setPreferredSize(new Dimension(174, 17));
        pnlKotai.setLayout(new GridLayout(1, 7, 1, 0));

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("個体");
        pnlKotai.add(jLabel2);

        txtKotaiH.setHorizontalAlignment(SwingConstants.CENTER);
        // The component names repeat the column symbols. Nothing in this panel reads them back.
        txtKotaiH.setName("H");
        pnlKotai.add(txtKotaiH);

        txtKotaiA.setHorizontalAlignment(SwingConstants.CENTER);
        txtKotaiA.setName("A");
        pnlKotai.add(txtKotaiA);

        txtKotaiB.setHorizontalAlignment(SwingConstants.CENTER);
        txtKotaiB.setName("B");
        pnlKotai.add(txtKotaiB);

        txtKotaiC.setHorizontalAlignment(SwingConstants.CENTER);
        txtKotaiC.setName("C");
        pnlKotai.add(txtKotaiC);

        txtKotaiD.setHorizontalAlignment(SwingConstants.CENTER);
        txtKotaiD.setName("D");
        pnlKotai.add(txtKotaiD);

        txtKotaiS.setHorizontalAlignment(SwingConstants.CENTER);
        txtKotaiS.setName("S");
        pnlKotai.add(txtKotaiS);

        add(pnlKotai);

        pnlDoryoku.setPreferredSize(new Dimension(174, 17));
        pnlDoryoku.setLayout(new GridLayout(1, 7, 1, 0));

        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("努力");
        pnlDoryoku.add(jLabel4);

        txtDoryokuH.setHorizontalAlignment(SwingConstants.CENTER);
        txtDoryokuH.setName("H");
        pnlDoryoku.add(txtDoryokuH);

        txtDoryokuA.setHorizontalAlignment(SwingConstants.CENTER);
        txtDoryokuA.setName("A");
        pnlDoryoku.add(txtDoryokuA);

        txtDoryokuB.setHorizontalAlignment(SwingConstants.CENTER);
        txtDoryokuB.setName("B");
        pnlDoryoku.add(txtDoryokuB);

        txtDoryokuC.setHorizontalAlignment(SwingConstants.CENTER);
        txtDoryokuC.setName("C");
        pnlDoryoku.add(txtDoryokuC);

        txtDoryokuD.setHorizontalAlignment(SwingConstants.CENTER);
        txtDoryokuD.setName("D");
        pnlDoryoku.add(txtDoryokuD);

        txtDoryokuS.setHorizontalAlignment(SwingConstants.CENTER);
        txtDoryokuS.setName("S");
        pnlDoryoku.add(txtDoryokuS);

        add(pnlDoryoku);

    }// </editor-fold>//GEN-END:initComponents
}
