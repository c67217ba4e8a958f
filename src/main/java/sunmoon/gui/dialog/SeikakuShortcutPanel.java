/*
 * Displays one preset row: a radio button on the left and six number cells showing the doryokuchi
 * values for H, A, B, C, D and S. The constructor strips H252 or S252 from the label to get the
 * seikaku, looks up its hosei values and colors each cell from its value and hosei. Clicking the
 * button sends the seikaku and the Stats to the listener.
 */
package sunmoon.gui.dialog;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

import sunmoon.gui.Colors;
import sunmoon.pkmn.data.CommonData;
import sunmoon.pkmn.data.Stats;

public class SeikakuShortcutPanel extends javax.swing.JPanel {

    /**
     * Set only by the three-argument constructor. The no-argument constructor leaves them null.
     */
    private Stats doryokuchi;
    private String seikaku;
    private EventListener listener;
    private javax.swing.JLabel lblA;
    private javax.swing.JLabel lblB;
    private javax.swing.JLabel lblC;
    private javax.swing.JLabel lblD;
    private javax.swing.JLabel lblH;
    private javax.swing.JLabel lblS;
    private javax.swing.JPanel pnlSelect;
    private javax.swing.JPanel pnlStats;
    private javax.swing.JRadioButton rbSelected;

    /**
     * Creates new form SeikakuShortcutPanel
     */
    public SeikakuShortcutPanel() {
        initComponents();
    }

    public SeikakuShortcutPanel(Stats doryokuchi, String seikaku, EventListener listener) {
        initComponents();
        // The button shows the full text, suffix included. replace then removes every occurrence,
        // not just a trailing one. Example: "いじっぱりH252" is displayed as it is, and "いじっぱり" is the
        // value stored and looked up.
        rbSelected.setText(seikaku);
        seikaku = seikaku.replace("H252", "").replace("S252", "");
        this.seikaku = seikaku;
        this.doryokuchi = doryokuchi;
        this.listener = listener;

        // The hosei indices 0 to 5 are paired with H, A, B, C, D and S in the same order as the
        // cells.
        int[] hosei = sunmoon.pkmn.data.Seikaku.getInstance(seikaku).getHosei().getValues();
        setText(lblH, doryokuchi.getValue(Stats.Symbol.H), hosei[0]);
        setText(lblA, doryokuchi.getValue(Stats.Symbol.A), hosei[1]);
        setText(lblB, doryokuchi.getValue(Stats.Symbol.B), hosei[2]);
        setText(lblC, doryokuchi.getValue(Stats.Symbol.C), hosei[3]);
        setText(lblD, doryokuchi.getValue(Stats.Symbol.D), hosei[4]);
        setText(lblS, doryokuchi.getValue(Stats.Symbol.S), hosei[5]);
    }

    /**
     * Cells start gray from initComponents. A value of 252 turns a cell white, or
     * Colors.COLOR_PLUS and bold when its hosei is 110. A hosei of 90 then sets COLOR_MINUS
     * whatever the value. Example: 252 with hosei 90 gets the plain font and COLOR_MINUS, while 4
     * or 0 with any other hosei stays gray.
     */
    private void setText(JLabel label, int doryoku, int seikakuHosei) {
        label.setText(String.valueOf(doryoku));

        if (doryoku == 252) {
            label.setForeground(Color.BLACK);
            if (seikakuHosei == 110) {
                label.setBackground(Colors.COLOR_PLUS);
                label.setFont(new Font("MS ゴシック", Font.BOLD, 11));
            } else {
                label.setBackground(Color.WHITE);
                label.setFont(new Font("MS ゴシック", Font.PLAIN, 11));
            }
        }

        if (seikakuHosei == 90) {
            label.setBackground(Colors.COLOR_MINUS);
        }
    }

    /**
     * Implemented by SeikakuShortcutDialog, which forwards each call to its own listener.
     */
    public interface EventListener {

        public void onSelected(String seikaku, Stats stats);
    }

    private void initComponents() {

        pnlSelect = new javax.swing.JPanel();
        rbSelected = new javax.swing.JRadioButton();
        pnlStats = new javax.swing.JPanel();
        lblH = new javax.swing.JLabel();
        lblA = new javax.swing.JLabel();
        lblB = new javax.swing.JLabel();
        lblC = new javax.swing.JLabel();
        lblD = new javax.swing.JLabel();
        lblS = new javax.swing.JLabel();

        setLayout(new java.awt.BorderLayout());

        // The 100-pixel width matches the header spacer in the dialog. The dialog's GridLayout
        // ignores the 110 height.
        pnlSelect.setPreferredSize(new java.awt.Dimension(100, 110));
        pnlSelect.setLayout(new java.awt.CardLayout());

        rbSelected.setText("性格");
        rbSelected.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbSelectedActionPerformed(evt);
            }
        });
        pnlSelect.add(rbSelected, "card2");

        add(pnlSelect, java.awt.BorderLayout.WEST);

        pnlStats.setLayout(new java.awt.GridLayout(1, 6));

        lblH.setBackground(new java.awt.Color(204, 204, 204));
        lblH.setFont(new java.awt.Font("MS UI Gothic", 0, 10));
        lblH.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblH.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblH.setOpaque(true);
        pnlStats.add(lblH);

        lblA.setBackground(new java.awt.Color(204, 204, 204));
        lblA.setFont(new java.awt.Font("MS UI Gothic", 0, 10));
        lblA.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblA.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblA.setOpaque(true);
        pnlStats.add(lblA);

        lblB.setBackground(new java.awt.Color(204, 204, 204));
        lblB.setFont(new java.awt.Font("MS UI Gothic", 0, 10));
        lblB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblB.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblB.setOpaque(true);
        pnlStats.add(lblB);

        lblC.setBackground(new java.awt.Color(204, 204, 204));
        lblC.setFont(new java.awt.Font("MS UI Gothic", 0, 10));
        lblC.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblC.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblC.setOpaque(true);
        pnlStats.add(lblC);

        lblD.setBackground(new java.awt.Color(204, 204, 204));
        lblD.setFont(new java.awt.Font("MS UI Gothic", 0, 10));
        lblD.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblD.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblD.setOpaque(true);
        pnlStats.add(lblD);

        lblS.setBackground(new java.awt.Color(204, 204, 204));
        lblS.setFont(new java.awt.Font("MS UI Gothic", 0, 10));
        lblS.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblS.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblS.setOpaque(true);
        pnlStats.add(lblS);

        add(pnlStats, java.awt.BorderLayout.CENTER);

    }

    private void rbSelectedActionPerformed(java.awt.event.ActionEvent evt) {

        // Sends the stripped seikaku and the Stats object passed to the constructor. listener is
        // non-null only when the panel was built with the three-argument constructor.
        listener.onSelected(seikaku, doryokuchi);
    }

}
