/*
 * Shows a modal, non-resizable popup with fourteen preset rows, each a SeikakuShortcutPanel built
 * from a seikaku label and a doryokuchi Stats, grouped under four colored heading labels. The
 * dialog is the listener for every row. When a row's radio button is clicked, onSelected passes
 * the seikaku and Stats to the EventListener given at construction and then hides the dialog.
 * Losing window focus also hides it, with no selection reported. A header of six stat letters sits
 * above the six number cells of every row.
 */
package sunmoon.gui.dialog;

import java.awt.Component;
import java.awt.Point;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

import sunmoon.pkmn.data.Stats;

public class SeikakuShortcutDialog extends JDialog implements SeikakuShortcutPanel.EventListener {

    private String seikaku;
    private Stats stats;
    /**
     * Receives each selection. It is set once, in the constructor after initComponents, and called
     * in onSelected without a null check.
     */
    EventListener listener;

    /**
     * Creates the dialog positioned just below the given component.
     */
    public SeikakuShortcutDialog(
            JDialog parent,
            Component parentComponent,
            EventListener listener)
    {
        // true makes the dialog modal, so an owner's setVisible(true) call blocks until the dialog
        // is hidden by a selection or by focus loss.
        super(parent, true);
        initComponents();
        // getLocationOnScreen needs parentComponent to be showing, or AWT throws
        // IllegalComponentStateException. Example: a field at screen (300, 200) that is 25 pixels
        // tall puts the dialog's top-left corner at (300, 225), just under the field.
        Point location = parentComponent.getLocationOnScreen();
        this.setLocation(location.x, location.y + parentComponent.getHeight());

        this.listener = listener;
    }

    @Override
    public void onSelected(String seikaku, Stats stats) {
        // The listener runs before the dialog hides. Because the dialog is modal, the callback has
        // finished by the time the owner's blocked setVisible(true) call returns.
        listener.onSelectSeikakuShortcut(seikaku, stats);
        this.setVisible(false);
    }

    /**
     * The owner receives the seikaku with any H252 or S252 suffix already removed by the row,
     * together with that row's Stats.
     */
    public static interface EventListener {
        public void onSelectSeikakuShortcut(String seikaku, Stats stats);
    }

    private void initComponents() {

        pnlMain = new javax.swing.JPanel();
        pnlHeader = new javax.swing.JPanel();
        pnlHeaderSpacer = new javax.swing.JPanel();
        pnlStatLabels = new javax.swing.JPanel();
        lblH = new javax.swing.JLabel();
        lblA = new javax.swing.JLabel();
        lblB = new javax.swing.JLabel();
        lblC = new javax.swing.JLabel();
        lblD = new javax.swing.JLabel();
        lblS = new javax.swing.JLabel();
        lblAttack = new javax.swing.JLabel();
        // Rows 2 and 3 end up with the same seikaku once the row removes the suffix. They differ
        // only in the arrays: {4, 252, 0, 0, 0, 252} against {252, 252, 0, 0, 0, 4}.
        shortcutPanel1 = new SeikakuShortcutPanel(
                new Stats(new int[]{4, 252, 0, 0, 0, 252}), "ようき", this);
        shortcutPanel2 = new SeikakuShortcutPanel(
                new Stats(new int[]{4, 252, 0, 0, 0, 252}), "いじっぱりS252", this);
        shortcutPanel3 = new SeikakuShortcutPanel(
                new Stats(new int[]{252, 252, 0, 0, 0, 4}), "いじっぱりH252", this);
        shortcutPanel4 = new SeikakuShortcutPanel(
                new Stats(new int[]{252, 252, 0, 0, 0, 0}), "ゆうかん", this);
        lblSpecialAttack = new javax.swing.JLabel();
        shortcutPanel5 = new SeikakuShortcutPanel(
                new Stats(new int[]{4, 0, 0, 252, 0, 252}), "おくびょう", this);
        shortcutPanel6 = new SeikakuShortcutPanel(
                new Stats(new int[]{4, 0, 0, 252, 0, 252}), "ひかえめS252", this);
        shortcutPanel7 = new SeikakuShortcutPanel(
                new Stats(new int[]{252, 0, 0, 252, 0, 4}), "ひかえめH252", this);
        shortcutPanel8 = new SeikakuShortcutPanel(
                new Stats(new int[]{252, 0, 0, 252, 0, 0}), "れいせい", this);
        lblDefense = new javax.swing.JLabel();
        // Rows 9 and 10 have identical arrays, as do rows 5 and 6 and rows 12 and 13. Within each
        // pair, only the seikaku string and the hosei-based cell colors differ.
        shortcutPanel9 = new SeikakuShortcutPanel(
                new Stats(new int[]{252, 0, 252, 0, 0, 4}), "ずぶとい", this);
        shortcutPanel10 = new SeikakuShortcutPanel(
                new Stats(new int[]{252, 0, 252, 0, 0, 4}), "わんぱく", this);
        shortcutPanel11 = new SeikakuShortcutPanel(
                new Stats(new int[]{252, 0, 252, 0, 0, 0}), "のんき", this);
        lblSpecialDefense = new javax.swing.JLabel();
        shortcutPanel12 = new SeikakuShortcutPanel(
                new Stats(new int[]{252, 0, 0,0, 252,4}), "おだやか", this);
        shortcutPanel13 = new SeikakuShortcutPanel(
                new Stats(new int[]{252, 0, 0,0, 252,4}), "しんちょう", this);
        shortcutPanel14 = new SeikakuShortcutPanel(
                new Stats(new int[]{252, 0, 0,0, 252, 0}), "なまいき", this);

        // The close button disposes the window. Selection and focus loss only call
        // setVisible(false).
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("努力値テンプレート選択");
        setResizable(false);
        // Only focus loss is handled: moving focus to another window dismisses the dialog without
        // notifying the listener.
        addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            public void windowGainedFocus(java.awt.event.WindowEvent evt) {
            }
            public void windowLostFocus(java.awt.event.WindowEvent evt) {
                formWindowLostFocus(evt);
            }
        });

        // 19 rows and 0 columns: one header, four category labels and fourteen rows make exactly
        // 19 components. A twentieth component would make GridLayout add a second column.
        pnlMain.setLayout(new java.awt.GridLayout(19, 0));

        pnlHeader.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlHeader.setLayout(new java.awt.BorderLayout());

        // This 100-pixel spacer matches the 100-pixel radio column at the west of each row, so the
        // letters line up over the number cells.
        pnlHeaderSpacer.setPreferredSize(new java.awt.Dimension(100, 0));

        GroupLayout pnlHeaderSpacerLayout = new GroupLayout(pnlHeaderSpacer);
        pnlHeaderSpacer.setLayout(pnlHeaderSpacerLayout);
        pnlHeaderSpacerLayout.setHorizontalGroup(
            pnlHeaderSpacerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnlHeaderSpacerLayout.setVerticalGroup(
            pnlHeaderSpacerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 15, Short.MAX_VALUE)
        );

        pnlHeader.add(pnlHeaderSpacer, java.awt.BorderLayout.WEST);

        // Six equal columns, in the same order as each row's six number cells.
        pnlStatLabels.setLayout(new java.awt.GridLayout(1, 6));

        lblH.setFont(new java.awt.Font("MS UI Gothic", 1, 12));
        lblH.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblH.setText("H");
        pnlStatLabels.add(lblH);

        lblA.setFont(new java.awt.Font("MS UI Gothic", 1, 12));
        lblA.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblA.setText("A");
        pnlStatLabels.add(lblA);

        lblB.setFont(new java.awt.Font("MS UI Gothic", 1, 12));
        lblB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblB.setText("B");
        pnlStatLabels.add(lblB);

        lblC.setFont(new java.awt.Font("MS UI Gothic", 1, 12));
        lblC.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblC.setText("C");
        pnlStatLabels.add(lblC);

        lblD.setFont(new java.awt.Font("MS UI Gothic", 1, 12));
        lblD.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblD.setText("D");
        pnlStatLabels.add(lblD);

        lblS.setFont(new java.awt.Font("MS UI Gothic", 1, 12));
        lblS.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblS.setText("S");
        pnlStatLabels.add(lblS);

        pnlHeader.add(pnlStatLabels, java.awt.BorderLayout.CENTER);

        pnlMain.add(pnlHeader);

        // setOpaque(true) is required for a JLabel to paint its background color.
        lblAttack.setBackground(new java.awt.Color(255, 204, 204));
        lblAttack.setFont(new java.awt.Font("ＭＳ Ｐゴシック", 0, 12));
        lblAttack.setForeground(new java.awt.Color(51, 51, 51));
        lblAttack.setText("攻撃");
        lblAttack.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblAttack.setOpaque(true);
        pnlMain.add(lblAttack);
        pnlMain.add(shortcutPanel1);
        pnlMain.add(shortcutPanel2);
        pnlMain.add(shortcutPanel3);
        pnlMain.add(shortcutPanel4);

        lblSpecialAttack.setBackground(new java.awt.Color(204, 204, 255));
        lblSpecialAttack.setFont(new java.awt.Font("ＭＳ Ｐゴシック", 0, 12));
        lblSpecialAttack.setForeground(new java.awt.Color(51, 51, 51));
        lblSpecialAttack.setText("特攻");
        lblSpecialAttack.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblSpecialAttack.setOpaque(true);
        pnlMain.add(lblSpecialAttack);
        pnlMain.add(shortcutPanel5);
        pnlMain.add(shortcutPanel6);
        pnlMain.add(shortcutPanel7);
        pnlMain.add(shortcutPanel8);

        lblDefense.setBackground(new java.awt.Color(255, 255, 204));
        lblDefense.setFont(new java.awt.Font("ＭＳ Ｐゴシック", 0, 12));
        lblDefense.setForeground(new java.awt.Color(51, 51, 51));
        lblDefense.setText("防御");
        lblDefense.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblDefense.setOpaque(true);
        pnlMain.add(lblDefense);
        pnlMain.add(shortcutPanel9);
        pnlMain.add(shortcutPanel10);
        pnlMain.add(shortcutPanel11);

        lblSpecialDefense.setBackground(new java.awt.Color(204, 255, 204));
        lblSpecialDefense.setFont(new java.awt.Font("ＭＳ Ｐゴシック", 0, 12));
        lblSpecialDefense.setForeground(new java.awt.Color(51, 51, 51));
        lblSpecialDefense.setText("特防");
        lblSpecialDefense.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblSpecialDefense.setOpaque(true);
        pnlMain.add(lblSpecialDefense);
        pnlMain.add(shortcutPanel12);
        pnlMain.add(shortcutPanel13);
        pnlMain.add(shortcutPanel14);

        // pnlMain prefers 282 pixels wide and may stretch, but its height is fixed at 361 pixels.
        // That gives each of the 19 grid rows exactly 19 pixels.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlMain, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlMain, GroupLayout.PREFERRED_SIZE, 361, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    /**
     * Hides rather than disposes, the same as onSelected.
     */
    private void formWindowLostFocus(java.awt.event.WindowEvent evt) {
        this.setVisible(false);
    }

    private javax.swing.JLabel lblA;
    private javax.swing.JLabel lblB;
    private javax.swing.JLabel lblC;
    private javax.swing.JLabel lblD;
    private javax.swing.JLabel lblH;
    private javax.swing.JLabel lblAttack;
    private javax.swing.JLabel lblSpecialAttack;
    private javax.swing.JLabel lblSpecialDefense;
    private javax.swing.JLabel lblDefense;
    private javax.swing.JLabel lblS;
    private javax.swing.JPanel pnlHeader;
    private javax.swing.JPanel pnlHeaderSpacer;
    private javax.swing.JPanel pnlMain;
    private javax.swing.JPanel pnlStatLabels;
    private SeikakuShortcutPanel shortcutPanel1;
    private SeikakuShortcutPanel shortcutPanel10;
    private SeikakuShortcutPanel shortcutPanel11;
    private SeikakuShortcutPanel shortcutPanel12;
    private SeikakuShortcutPanel shortcutPanel13;
    private SeikakuShortcutPanel shortcutPanel14;
    private SeikakuShortcutPanel shortcutPanel2;
    private SeikakuShortcutPanel shortcutPanel3;
    private SeikakuShortcutPanel shortcutPanel4;
    private SeikakuShortcutPanel shortcutPanel5;
    private SeikakuShortcutPanel shortcutPanel6;
    private SeikakuShortcutPanel shortcutPanel7;
    private SeikakuShortcutPanel shortcutPanel8;
    private SeikakuShortcutPanel shortcutPanel9;

    public String getSeikaku() {
        return seikaku;
    }

    public Stats getStats() {
        return stats;
    }
}
