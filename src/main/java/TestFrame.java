/*
 * Test window that shows a DmgWazaTable inside a scroll pane, preloaded with two moves looked up
 * by name through WazaDao. main first tries the Windows look and feel. On the event thread it then
 * sets one font into WebLookAndFeel's four global font fields before install, and only after that
 * builds the frame. The constructor depends on initComponents having already created the table.
 */
import com.alee.laf.WebLookAndFeel;

import java.awt.EventQueue;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import sunmoon.pkmn.dmcalc.DmgCalcWaza;
import sunmoon.pkmn.dmcalc.gui.DmgWazaTable;
import sunmoon.sqlite.WazaDao;

public class TestFrame extends JFrame {

    /**
     * Creates new form TestFrame
     */
    public TestFrame() {
        // This must run first, because it creates dmgWazaTable1, which the lines below fill.
        initComponents();
        // Any failure in the lookup or in building a move is swallowed, so the window still opens,
        // with the table left as initComponents made it.
        try{
            List<DmgCalcWaza> wazaList = new ArrayList<>();
            wazaList.add(new DmgCalcWaza(WazaDao.selectWazaData("はたきおとす")));
            wazaList.add(new DmgCalcWaza(WazaDao.selectWazaData("うたかたのアリア")));
            dmgWazaTable1.setWazaList(wazaList);
        }catch(Exception ex){}
    }

    private void valueChanged() {
    }

    private static void stdout(Object x){
        System.out.println(x);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The table is the scroll pane's viewport, so its header and scrolling come from the pane,
        // which fills the frame's centre.
        jScrollPane1 = new JScrollPane();
        dmgWazaTable1 = new DmgWazaTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jScrollPane1.setViewportView(dmgWazaTable1);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        // pack sizes the frame to the preferred size of the scroll pane and table.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Windows look and feel if it is available */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // The loop stops at the first installed look and feel named "Windows". If none
            // matches, the current one is kept, and each listed exception is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
            
            
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(TestFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(TestFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(TestFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(TestFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // デフォルトフォント自体を変える
                Font font = new Font("Yu Gothic UI", Font.PLAIN, 11);
                // The four font fields are assigned before install() is called, and the frame is
                // created afterwards, so its components are built under the installed look.
                WebLookAndFeel.globalTitleFont = font;
                WebLookAndFeel.globalMenuFont = font;
                WebLookAndFeel.globalControlFont = font;
                WebLookAndFeel.globalTextFont = font;
                WebLookAndFeel.install();
                new TestFrame().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private DmgWazaTable dmgWazaTable1;
    private JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
