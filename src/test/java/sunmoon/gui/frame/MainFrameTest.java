/*
 * Opens the main window once and checks the first two tab titles, that both party panels and the
 * damage panel are showing, and that txtRate is set, then disposes the frame. The members are read
 * directly as package-visible fields.
 */
package sunmoon.gui.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static sunmoon.GuiTest.edt;
import static sunmoon.GuiTest.find;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class MainFrameTest {

    @Test
    public void startShowsBothPartiesAndTheDamagePanel() throws Exception {
        MainFrame frame = sunmoon.GuiTest.openMainFrame();
        JTabbedPane tabs = find(frame.getContentPane(), JTabbedPane.class, null);
        assertEquals("主界面", tabs.getTitleAt(0));
        assertEquals("戦績", tabs.getTitleAt(1));
        assertTrue(frame.partyPanel1.isShowing());
        assertTrue(frame.partyPanel2.isShowing());
        assertTrue(frame.damageCalcuratorPanel1.isShowing());
        assertNotNull(frame.txtRate);
        edt(() -> { frame.dispose(); return null; });
    }
}
