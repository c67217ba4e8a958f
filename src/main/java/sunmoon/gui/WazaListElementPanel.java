/*
 * A one-row panel that shows a single move: its type icon, its name as a flat button, its power
 * and a Z button. A click on the panel background or on the name button reports onClickWaza, and
 * the Z button reports onClickZWaza. Each callback passes the panel itself, so the receiver reads
 * the move back through getWazaEntity. The listener and the move are fixed at construction. The
 * no-argument constructor leaves both null, so its clicks are ignored and getWazaEntity returns
 * null. The constructor that takes a move overwrites the placeholder name and icon set by
 * initComponents, and it chooses the power label's color and the Z button's visibility from the
 * move's category.
 */
package sunmoon.gui;

import sunmoon.sqlite.entity.WazaBean;

/**
 * 技一覧中の技要素パネル
 */
public class WazaListElementPanel extends javax.swing.JPanel {

    /**
     * Null only for a panel built with the no-argument constructor. Every click handler checks for
     * null before calling it.
     */
    private final EventListener evtListener;
    private final WazaBean wazaEntity;
    
    
    
    /**
     * Both callbacks receive this panel rather than the move, so the receiver can reach both the
     * panel and, through getWazaEntity, the move.
     */
    public interface EventListener {
        public abstract void onClickWaza(WazaListElementPanel wlp);
        public abstract void onClickZWaza(WazaListElementPanel wlp);
    }
    
    
    /**
     * Creates new form WazaListElementPanel
     */
    public WazaListElementPanel() {
        initComponents();
        this.evtListener = null;
        this.wazaEntity = null;
    }
  
    public WazaListElementPanel(EventListener el, WazaBean w) {
        // initComponents must run first, because it creates the labels and buttons written just
        // below.
        initComponents();
        
        this.wazaEntity = w;
        this.evtListener = el;
        this.btnWazaName.setText(w.getName());
        this.lblTypeIcon.setIcon(w.getTypeIcon());
        // The category string picks the layout. 物理 and 特殊 moves show their power in their
        // category's color and keep the Z button. 変化 moves hide the Z button and leave the power
        // label with no text. A string matching no case leaves the Z button visible and the power
        // label empty, since initComponents never sets that label's text.
        switch (w.getCategory()) {
            case "物理":
                this.btnZWaza.setVisible(true);
                this.lblWazaPower.setText(String.valueOf(w.getPower()));
                this.lblWazaPower.setForeground(Colors.WAZA_BUTURI);
                break;
            case "特殊":
                this.btnZWaza.setVisible(true);
                this.lblWazaPower.setText(String.valueOf(w.getPower()));
                this.lblWazaPower.setForeground(Colors.WAZA_TOKUSYU);
                break;
            case "変化":
                this.btnZWaza.setVisible(false);
                break;
        }
    }

    
    @Override
    public void setEnabled(boolean b) {
        // Enabling or disabling the panel is passed on to both buttons, so they follow the panel's
        // state.
        super.setEnabled(b);
        btnWazaName.setEnabled(b);
        btnZWaza.setEnabled(b);
    } 
    
    /**
     * Returns the move given to the constructor, or null for a panel built without one.
     */
    public WazaBean getWazaEntity() {
        return this.wazaEntity;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        lblTypeIcon = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        lblWazaPower = new javax.swing.JLabel();
        btnWazaName = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        btnZWaza = new javax.swing.JButton();

        setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        setPreferredSize(new java.awt.Dimension(165, 20));
        // A click anywhere on the panel outside the buttons is routed to formMouseClicked, which
        // reports the same event as the name button.
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
        });
        setLayout(new java.awt.BorderLayout());

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.X_AXIS));

        // Default icon loaded from the classpath. The constructor that takes a move replaces it
        // with that move's type icon.
        lblTypeIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/ノーマル.gif"))); // NOI18N
        jPanel1.add(lblTypeIcon);

        add(jPanel1, java.awt.BorderLayout.WEST);

        jPanel2.setOpaque(false);
        jPanel2.setLayout(new java.awt.BorderLayout());

        // Bold 12-point text in a fixed 25-pixel-wide slot on the right of the name, so power
        // values line up across rows.
        lblWazaPower.setFont(new java.awt.Font("MS UI Gothic", 1, 12)); // NOI18N
        lblWazaPower.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblWazaPower.setPreferredSize(new java.awt.Dimension(25, 13));
        jPanel2.add(lblWazaPower, java.awt.BorderLayout.EAST);

        btnWazaName.setBackground(new java.awt.Color(255, 255, 255));
        btnWazaName.setFont(new java.awt.Font("Yu Gothic UI", 0, 12)); // NOI18N
        // Placeholder text that the constructor taking a move replaces with the move name.
        btnWazaName.setText("ああああああああ");
        // No border, no filled content area and no focus make the name button look like a plain
        // label while it still fires action events.
        btnWazaName.setBorder(null);
        btnWazaName.setContentAreaFilled(false);
        btnWazaName.setFocusable(false);
        btnWazaName.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnWazaName.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnWazaNameActionPerformed(evt);
            }
        });
        jPanel2.add(btnWazaName, java.awt.BorderLayout.CENTER);

        add(jPanel2, java.awt.BorderLayout.CENTER);

        // A fixed 17 by 17 area on the east edge holds the Z button, which 変化 moves hide.
        jPanel3.setPreferredSize(new java.awt.Dimension(17, 17));
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        btnZWaza.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/Z.png"))); // NOI18N
        btnZWaza.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnZWaza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnZWazaActionPerformed(evt);
            }
        });
        jPanel3.add(btnZWaza);

        add(jPanel3, java.awt.BorderLayout.EAST);
    }// </editor-fold>//GEN-END:initComponents

    private void formMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseClicked
        // With no listener the click does nothing.
        if(this.evtListener != null) {
            this.evtListener.onClickWaza(this);
        }
    }//GEN-LAST:event_formMouseClicked

    private void btnZWazaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnZWazaActionPerformed
        // Reports the Z click with this panel, so the receiver can read the move through
        // getWazaEntity.
        if(this.evtListener != null) {
            this.evtListener.onClickZWaza(this);
        }
    }//GEN-LAST:event_btnZWazaActionPerformed

    private void btnWazaNameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnWazaNameActionPerformed
        // Reports the same callback as a click on the panel background.
        if(this.evtListener != null) {
            this.evtListener.onClickWaza(this);
        }
    }//GEN-LAST:event_btnWazaNameActionPerformed


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnWazaName;
    private javax.swing.JButton btnZWaza;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JLabel lblTypeIcon;
    private javax.swing.JLabel lblWazaPower;
    // End of variables declaration//GEN-END:variables

}
