/*
 * Lays out the main window and turns its user events into abstract hooks that a subclass fills in.
 * The constructor first builds every component in initComponents, and only then registers this
 * frame as listener on the two party panels and the calculator, so the panels exist before
 * listeners or players are set. The main tab places the player party, the opponent header with its
 * rate field, the opponent party and the damage calculator side by side, and a second tab holds
 * the battle history. Menu items, the history button and window closing are forwarded to
 * menuExecute, LoadHistory and WindowClosing, and messages from child panels appear in the status
 * label at the bottom.
 */
package sunmoon.gui.frame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import sunmoon.battlelog.BattleLogPanel;
import sunmoon.enums.Player;
import sunmoon.gui.KotaiPanel;
import sunmoon.gui.PartyPanel;
import sunmoon.pkmn.dmcalc.gui.DmgCalcuratorPanel;

public abstract class MainFrameBase extends JFrame implements PartyPanel.EventListener, KotaiPanel.EventListener, MessageListener {

    /**
     * Left open to subclasses so they can fill it when the history button is pressed.
     */
    protected BattleLogPanel battleLogPanel;
    private JButton btnLoadHistory;
    private ButtonGroup buttonGroup1;
    /**
     * The shared calculator. Subclasses drive it, and it reports messages back through
     * showMessage.
     */
    protected DmgCalcuratorPanel damageCalcuratorPanel1;
    private JRadioButtonMenuItem displayMenu1;
    private JRadioButtonMenuItem displayMenu2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu4;
    private JMenuBar jMenuBar1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JTabbedPane jTabbedPane1;
    private JLabel lblMessage;
    private JPanel mainPanel;
    private JMenuItem myPartyItem1;
    private JMenuItem myPartyItem2;
    private JMenuItem myPartyItem3;
    private JMenuItem myPartyItem4;
    private JMenuItem opponentPartyItem1;
    private JMenu optionMenu1;
    /**
     * The player-side panel, tagged PLAYER in initEventListener.
     */
    protected PartyPanel partyPanel1;
    /**
     * The opponent-side panel, tagged OPPONENT. It is also the panel notified when a rate is
     * entered.
     */
    protected PartyPanel partyPanel2;
    private JMenuItem saveBattleLog;
    /**
     * The rate field in the opponent header. It starts at 1500, pressing Enter forwards to the
     * opponent panel, and subclasses read or clear its text.
     */
    protected JTextField txtRate;

    /**
     * Creates new form MainFrameBase
     */
    public MainFrameBase() {
        // The order matters, because initEventListener uses the panels that initComponents
        // creates. Subclass constructor bodies run after both calls, so their code can use the
        // panels at once.
        initComponents();
        initEventListener();
    }

    private void initEventListener() {
        // Both panels report selections to this frame and send status text to showMessage.
        // setPlayer tells each panel which side its events belong to.
        partyPanel1.addEventListener(this);
        partyPanel1.addMessageListener(this);
        partyPanel1.setPlayer(Player.PLAYER);

        partyPanel2.addEventListener(this);
        partyPanel2.addMessageListener(this);
        partyPanel2.setPlayer(Player.OPPONENT);

        // The calculator only sends messages; it is not registered for selection events.
        damageCalcuratorPanel1.addMessageListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jTabbedPane1 = new JTabbedPane();
        mainPanel = new JPanel();
        jLabel1 = new JLabel();
        partyPanel1 = new PartyPanel();
        jSeparator2 = new JSeparator();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtRate = new JTextField();
        jSeparator3 = new JSeparator();
        partyPanel2 = new PartyPanel();
        jPanel2 = new JPanel();
        damageCalcuratorPanel1 = new DmgCalcuratorPanel();
        jPanel1 = new JPanel();
        battleLogPanel = new BattleLogPanel();
        btnLoadHistory = new JButton();
        lblMessage = new JLabel();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        myPartyItem1 = new JMenuItem();
        myPartyItem2 = new JMenuItem();
        myPartyItem3 = new JMenuItem();
        myPartyItem4 = new JMenuItem();
        jMenu2 = new JMenu();
        opponentPartyItem1 = new JMenuItem();
        jMenu3 = new JMenu();
        saveBattleLog = new JMenuItem();
        jMenu4 = new JMenu();
        optionMenu1 = new JMenu();
        displayMenu1 = new JRadioButtonMenuItem();
        displayMenu2 = new JRadioButtonMenuItem();

        // With EXIT_ON_CLOSE, the window listener below still runs first, so WindowClosing can
        // save before the program ends.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("劍盾傷害計算器漢化-ExampleUser");
        // Icons here and on the menu items are loaded from the /icon/ folder at the classpath
        // root.
        setIconImage(new ImageIcon(getClass().getResource("/icon/icon.png")).getImage());
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Layout of the main tab grid: column 0 holds the player label and panel, columns 1 and 3
        // hold separators spanning both rows, column 2 holds the opponent header and panel, and
        // column 4 holds the calculator spanning both rows.
        mainPanel.setBorder(BorderFactory.createEtchedBorder());
        mainPanel.setLayout(new GridBagLayout());

        jLabel1.setText("我方隊伍");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Each of the two party columns carries weightx 0.5, so extra width is split evenly
        // between them. The separators and the calculator column keep their preferred width.
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        mainPanel.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        mainPanel.add(partyPanel1, gridBagConstraints);

        jSeparator2.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // gridheight 2 lets the separator run beside both the header row and the panel row.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(jSeparator2, gridBagConstraints);

        // The opponent header row has the side label at left, then the rate label pushed right by
        // its weightx of 1.0, then the rate field.
        jPanel3.setLayout(new GridBagLayout());

        jLabel2.setText("對方隊伍");
        jLabel2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel3.add(jLabel2, gridBagConstraints);

        jLabel3.setText("排名");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(jLabel3, gridBagConstraints);

        // The default rate text. ClearParty in the subclass blanks it again when the opponent is
        // cleared.
        txtRate.setText("1500");
        txtRate.setMinimumSize(new Dimension(50, 19));
        txtRate.setPreferredSize(new Dimension(50, 19));
        // Pressing Enter in the field notifies the opponent panel through rateInputed.
        txtRate.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRateActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // Ten-pixel insets on both sides keep the field away from the separators.
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel3.add(txtRate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(jPanel3, gridBagConstraints);

        jSeparator3.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(jSeparator3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        mainPanel.add(partyPanel2, gridBagConstraints);

        // The calculator sits inside a plain panel, which then fills the grid cell.
        jPanel2.add(damageCalcuratorPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        // The calculator is anchored to the top of its two-row cell, so any extra height is left
        // below it instead of centering it.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        mainPanel.add(jPanel2, gridBagConstraints);

        jTabbedPane1.addTab("主界面", mainPanel);

        btnLoadHistory.setText("讀取");
        btnLoadHistory.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLoadHistoryActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // On the history tab, the load button sits at top left and the log panel fills the rest.
        // The log panel grows in both directions from a default size of 683 by 389.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(battleLogPanel, GroupLayout.DEFAULT_SIZE, 683, Short.MAX_VALUE)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(btnLoadHistory)
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(btnLoadHistory)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(battleLogPanel, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)
                        .addContainerGap())
        );

        jTabbedPane1.addTab("戦績", jPanel1);

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

        // This is the status bar for showMessage. BorderLayout stretches it across the full width,
        // and the 17-pixel preferred height keeps the bar visible even when its text is empty.
        lblMessage.setForeground(new Color(204, 0, 51));
        lblMessage.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        lblMessage.setPreferredSize(new Dimension(4, 17));
        getContentPane().add(lblMessage, BorderLayout.SOUTH);

        jMenu1.setText("我方隊伍");

        myPartyItem1.setIcon(new ImageIcon(getClass().getResource("/icon/eraser.png")));
        myPartyItem1.setText("重置");
        // Each action command must match a Menus constant name exactly, because
        // MenuActionPerformed converts it with Menus.valueOf. A mismatch throws
        // IllegalArgumentException.
        myPartyItem1.setActionCommand("clearMyParty");
        myPartyItem1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuActionPerformed(evt);
            }
        });
        jMenu1.add(myPartyItem1);

        myPartyItem2.setIcon(new ImageIcon(getClass().getResource("/icon/load.png")));
        myPartyItem2.setText("讀取保存的隊伍");
        myPartyItem2.setActionCommand("loadMyParty");
        myPartyItem2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuActionPerformed(evt);
            }
        });
        jMenu1.add(myPartyItem2);

        myPartyItem3.setIcon(new ImageIcon(getClass().getResource("/icon/save.png")));
        myPartyItem3.setText("保存現在的隊伍");
        myPartyItem3.setActionCommand("saveMyParty");
        myPartyItem3.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuActionPerformed(evt);
            }
        });
        jMenu1.add(myPartyItem3);

        // Unlike the other party items, this item has no icon.
        myPartyItem4.setText("PGL隊伍讀取");
        myPartyItem4.setActionCommand("ImportPglParty");
        myPartyItem4.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuActionPerformed(evt);
            }
        });
        jMenu1.add(myPartyItem4);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("對方隊伍");

        opponentPartyItem1.setIcon(new ImageIcon(getClass().getResource("/icon/eraser.png")));
        opponentPartyItem1.setText("重置");
        opponentPartyItem1.setActionCommand("clearOpponentParty");
        opponentPartyItem1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuActionPerformed(evt);
            }
        });
        jMenu2.add(opponentPartyItem1);

        jMenuBar1.add(jMenu2);

        jMenu3.setText("対戦履歴");

        saveBattleLog.setIcon(new ImageIcon(getClass().getResource("/icon/history.png")));
        saveBattleLog.setText("記錄對戰結果");
        saveBattleLog.setActionCommand("saveBattleLog");
        saveBattleLog.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuActionPerformed(evt);
            }
        });
        jMenu3.add(saveBattleLog);

        jMenuBar1.add(jMenu3);

        jMenu4.setText("設置\r\n");

        optionMenu1.setText("界面模式");

        // The two display items share buttonGroup1, so choosing one deselects the other. Detail
        // mode is selected at startup.
        buttonGroup1.add(displayMenu1);
        displayMenu1.setSelected(true);
        displayMenu1.setText("詳細表示");
        displayMenu1.setActionCommand("setDetailMode");
        displayMenu1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuActionPerformed(evt);
            }
        });
        optionMenu1.add(displayMenu1);

        buttonGroup1.add(displayMenu2);
        displayMenu2.setText("一般模式");
        displayMenu2.setActionCommand("setSimpleMode");
        displayMenu2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuActionPerformed(evt);
            }
        });
        optionMenu1.add(displayMenu2);

        jMenu4.add(optionMenu1);

        jMenuBar1.add(jMenu4);

        setJMenuBar(jMenuBar1);

        // Sizes the frame to the preferred sizes of its components.
        pack();
    }// </editor-fold>

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // Forwarded to the subclass hook; in MainFrame this saves the current player party.
        WindowClosing();
    }

    private void btnLoadHistoryActionPerformed(java.awt.event.ActionEvent evt) {
        LoadHistory();
    }

    private void MenuActionPerformed(java.awt.event.ActionEvent evt) {
        // The action command text is turned into an enum value through valueOf. That text is the
        // only link between a menu item and its case in the switch.
        menuExecute(Menus.valueOf(evt.getActionCommand()));
    }

    private void txtRateActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the opponent panel is told about rate entry; the player panel is not notified.
        partyPanel2.rateInputed();
    }

    public abstract void WindowClosing();

    public abstract void LoadHistory();

    public abstract void menuExecute(Menus menu);

    @Override
    public void showMessage(String message) {
        // Replaces the status text, so each call overwrites the previous message.
        lblMessage.setText(message);
    }

    protected void showMessageDialog(String message) {
        // Blocks until the user closes the modal dialog.
        JOptionPane.showMessageDialog(this, message);
    }

    /**
     * The constant names double as the action command strings of the menu items.
     */
    protected enum Menus {
        clearMyParty,
        loadMyParty,
        saveMyParty,
        ImportPglParty,
        clearOpponentParty,
        saveBattleLog,
        setSimpleMode,
        setDetailMode;
    }

    /**
     * Font families in order of preference; the first one installed is used.
     */
    private final static String[] defaults = {"Yu Gothic UI", "Meiryo UI", "ヒラギノ角ゴ", "MS UI Gothic", "Osaka"};

    /**
     * Checks the installed font families for each preferred name in turn. For example, if the
     * first name is absent and the second is present, it returns the second at plain 11 point. It
     * returns null when none is installed, and then MainFrame skips the WebLookAndFeel setup.
     */
    protected static Font getDefaultFont() {
        List<String> fontList = Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        for (String font : defaults) {
            if (fontList.contains(font)) {
                return new Font(font, Font.PLAIN, 11);
            }
        }
        return null;
    }
}
