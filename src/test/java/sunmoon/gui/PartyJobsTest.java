/*
 * Drives party and individual actions through the two PartyPanels of a fresh main window, own and
 * opponent. The tests cover name lookup and aliases, PGL defaults for the opponent, status moves
 * and stat ranks, form changes, right-click menus and the menu bar. Slots are chosen with select
 * and filled with type. Results are read from the panel's party or from the selected individual.
 * When a click opens a dialog or popup, the answering thread is set up before the click is queued
 * with invokeLater, and the test waits on it before asserting.
 */
package sunmoon.gui;

import static org.junit.Assert.*;
import static sunmoon.GuiTest.edt;
import static sunmoon.GuiTest.field;
import static sunmoon.GuiTest.openMainFrame;
import static sunmoon.GuiTest.select;
import static sunmoon.GuiTest.type;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.MenuElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sunmoon.gui.frame.MainFrame;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.data.Seikaku;
import sunmoon.pkmn.data.Status.Name;

/**
 * The party and individual jobs, driven through the panels of the main window.
 */
public class PartyJobsTest {

    private MainFrame frame;
    private PartyPanel own;
    private PartyPanel opp;

    @Before
    public void open() throws Exception {
        frame = openMainFrame();
        own = field(frame, "partyPanel1");
        opp = field(frame, "partyPanel2");
    }

    @After
    public void close() throws Exception {
        edt(() -> { frame.dispose(); return null; });
    }

    /**
     * Returns null for an empty slot, so callers can assert both a name and a cleared slot.
     */
    static String nameAt(PartyPanel panel, int slot) throws Exception {
        PokemonKotai k = ((sunmoon.pkmn.PokemonParty) field(panel, "party")).get(slot);
        return k == null ? null : k.getName();
    }

    String message() throws Exception {
        // The frame's status label, where a failed lookup reports the unknown name.
        return ((JLabel) field(frame, "lblMessage")).getText();
    }

    @Test
    public void nameInputFindsSpecies() throws Exception {
        select(own, 0);
        type(own, "gaburiasu");            // romaji
        assertEquals("ガブリアス", nameAt(own, 0));
        select(own, 1);
        type(own, "りざーどん");            // hiragana
        assertEquals("リザードン", nameAt(own, 1));
        select(own, 2);
        type(own, "ルーラ");               // suffix match
        assertEquals("ガルーラ", nameAt(own, 2));
        select(own, 3);
        type(own, "バンギ");               // 略称.csv
        assertEquals("バンギラス", nameAt(own, 3));
        select(own, 4);
        type(own, "ピカチュウ");
        assertEquals("[ピカチュウ]不存在。", message());
        type(own, "ガ");                   // under two characters: nothing happens
        assertNull(nameAt(own, 4));

        type(own, "カプ");                 // two matches: a popup to choose from
        // The popup is searched for across all windows, and the first visible one is taken.
        JPopupMenu popup = edt(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                JPopupMenu p = sunmoon.GuiTest.find(w, JPopupMenu.class, null);
                if (p != null && p.isVisible()) return p;
            }
            return null;
        });
        assertNotNull(popup);
        MenuElement[] items = popup.getSubElements();
        assertEquals(2, items.length);
        JMenuItem tapu = (JMenuItem) items[1];
        assertEquals("カプ・テテフ", tapu.getText());
        edt(() -> { tapu.doClick(); return null; });
        assertEquals("カプ・テテフ", nameAt(own, 4));
    }

    @Test
    public void aliasesAfterAShortRowAndABlankAliasStillWork() throws Exception {
        java.nio.file.Path csv = java.nio.file.Paths.get("略称.csv");
        byte[] shipped = java.nio.file.Files.readAllBytes(csv);
        // Aliases sit in AliasBeanManager's static ALIAS_LIST; clearing it is expected to make the
        // next lookup read 略称.csv again, so it is cleared after writing the test file and again
        // after restoring the shipped one.
        java.lang.reflect.Field loaded = sunmoon.csvdata.AliasBeanManager.class.getDeclaredField("ALIAS_LIST");
        loaded.setAccessible(true);
        java.util.List<?> aliases = (java.util.List<?>) loaded.get(null);
        try {
            // Three rows: one with only two cells, one with a blank alias, then ドラ for カイリュー; the
            // lookup must get past the first two rows to reach the third.
            java.nio.file.Files.write(csv, "ポケモン,ガブ\nポケモン,,カイリュー\nポケモン,ドラ,カイリュー\n".getBytes("Shift_JIS"));
            aliases.clear();
            select(own, 0);
            type(own, "ドラ");
            assertEquals("カイリュー", nameAt(own, 0));
        } finally {
            // The shipped bytes are restored even when an assert fails, so later tests see the
            // original aliases.
            java.nio.file.Files.write(csv, shipped);
            aliases.clear();
        }
    }

    @Test
    public void opponentTakesPglDataAndMovesOn() throws Exception {
        select(opp, 0);
        type(opp, "gaburiasu");
        PokemonKotai gab = ((sunmoon.pkmn.PokemonParty) field(opp, "party")).get(0);
        assertEquals(Seikaku.爽朗, gab.getSeikaku());
        assertEquals("さめはだ", gab.getTokusei());
        assertEquals("じしん", gab.getWazaList()[0]);
        assertEquals(252, gab.getDoryokuchi(sunmoon.pkmn.data.Status.Name.S));
        // After a name is entered, the opponent panel moves on to slot 1, ready for the next name.
        assertEquals(1, opp.getSelectedIndex());
    }

    @Test
    public void statusMovesAndTheRankPanel() throws Exception {
        select(opp, 0);
        type(opp, "ガブリアス");
        // Slot 0 is selected again so its editor shows this individual.
        select(opp, 0);
        PokemonKotai gab = opp.getSelectedPokemon();
        KotaiPanel editor = field(opp, "kotaiPanel1");
        WazaTable moves = field(field(editor, "wazaListPanel"), "wazaTable1");
        KotaiRankPanel ranks = field(editor, "kotaiRankPanel1");
        java.util.Map<Name, javax.swing.JSpinner> spinners = field(ranks, "spinners");
        // The row is found by name in the PGL move list, so the test holds wherever つるぎのまい sits.
        int row = java.util.Arrays.asList(gab.getWazaList()).indexOf("つるぎのまい");
        // One left click on column 1 of that row applies the move, taking A from 0 to +2.
        edt(() -> { sunmoon.GuiTest.press(moves, row, 1, java.awt.event.MouseEvent.BUTTON1, 1); return null; });
        assertEquals(2, gab.getRank(Name.A));
        assertEquals(2, spinners.get(Name.A).getValue());

        // S is set to the top of the range first, so the next 全+1 shows the cap: S stays at 6
        // while A goes from 2 to 3.
        edt(() -> { spinners.get(Name.S).setValue(6); return null; });
        assertEquals(6, gab.getRank(Name.S));
        edt(() -> { sunmoon.GuiTest.click(ranks, "全+1"); return null; });
        assertEquals(6, gab.getRank(Name.S));          // kept within -6..+6
        assertEquals(3, gab.getRank(Name.A));
        edt(() -> { sunmoon.GuiTest.click(ranks, "全-1"); return null; });
        assertEquals(2, gab.getRank(Name.A));
        edt(() -> { sunmoon.GuiTest.click(ranks, "クリア"); return null; });
        assertEquals(0, gab.getRank(Name.A));
        assertEquals(0, spinners.get(Name.S).getValue());

        edt(() -> { spinners.get(Name.B).setValue(-3); return null; });
        select(opp, 0);                                // clicking the slot again resets
        assertEquals(0, gab.getRank(Name.B));
        assertEquals(0, spinners.get(Name.B).getValue());
    }

    @Test
    public void formChangeAskingWhichFormAndBack() throws Exception {
        select(own, 0);
        type(own, "リザードン");
        javax.swing.JButton icon = field(own, "btnIcon");
        // The form list is answered with index 1, which for リザードン is expected to be メガリザードンＹ.
        Thread chooser = sunmoon.GuiTest.onDialog(d -> {
            javax.swing.JList<?> list = sunmoon.GuiTest.find(d.getContentPane(), javax.swing.JList.class, null);
            list.setSelectedIndex(1);
        });
        // Queued because the form question is modal; the chooser thread answers it while the click
        // waits.
        javax.swing.SwingUtilities.invokeLater(icon::doClick);
        chooser.join();
        edt(() -> null);
        PokemonKotai kotai = own.getSelectedPokemon();
        assertEquals("メガリザードンＹ", kotai.getName());
        assertEquals("ひでり", kotai.getTokusei());
        // A second click returns to the base form without a question, so it can run directly.
        edt(() -> { icon.doClick(); return null; });
        assertEquals("リザードン", kotai.getName());

        select(own, 1);
        type(own, "ガルーラ");                         // a single form: no question
        // With only one form there is no question, so no dialog thread is set up.
        edt(() -> { icon.doClick(); return null; });
        assertEquals("メガガルーラ", own.getSelectedPokemon().getName());
    }

    /** Right-clicks a slot, lets the action work on the name dialog that opens, and waits till it is done. */
    static void rightClick(JRadioButton slot, sunmoon.GuiTest.DialogAction action) throws Exception {
        // The dialog thread is started before the click is queued, so it is already waiting when
        // the name dialog opens.
        Thread input = sunmoon.GuiTest.onDialog(action);
        // A MOUSE_CLICKED event at (5,5) inside the slot, with one click and BUTTON3.
        javax.swing.SwingUtilities.invokeLater(() -> slot.dispatchEvent(new java.awt.event.MouseEvent(slot,
                java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON3)));
        input.join();
        edt(() -> null);
    }

    @Test
    public void rightClickEntersAnIndividualIntoThatSlot() throws Exception {
        rightClick(field(own, "rbIcon3"), d -> {
            JTextField name = sunmoon.GuiTest.find(d.getContentPane(), JTextField.class, null);
            name.setText("カイリュー");
            name.postActionEvent();
        });
        assertEquals("カイリュー", nameAt(own, 2));
        assertEquals(2, own.getSelectedIndex());
    }

    @Test
    public void rightClickDeleteEmptiesThatSlot() throws Exception {
        select(own, 0);
        type(own, "ガブリアス");
        select(own, 1);
        type(own, "カイリュー");
        JRadioButton slot = field(own, "rbIcon1");
        // Deleting slot 0 leaves カイリュー in slot 1, so members are not shifted up.
        rightClick(slot, d -> sunmoon.GuiTest.click(d.getContentPane(), "削除"));
        assertNull(nameAt(own, 0));
        assertEquals("カイリュー", nameAt(own, 1));
        // Compared by identity: the slot shows the panel's own UNSELECTED_ICON object again.
        assertSame(field(own, "UNSELECTED_ICON"), slot.getIcon());
        assertEquals(0, own.getSelectedIndex());
    }

    @Test
    public void menusClearRateAndDisplayMode() throws Exception {
        select(own, 0);
        type(own, "ガブリアス");
        select(opp, 0);
        type(opp, "カイリュー");
        javax.swing.JMenuBar bar = frame.getJMenuBar();
        // Each party's 重置 item resets only its own party.
        edt(() -> { sunmoon.GuiTest.clickMenu(bar, "我方隊伍", "重置"); return null; });
        assertNull(nameAt(own, 0));
        assertEquals("カイリュー", nameAt(opp, 0));     // the opponent party stays
        edt(() -> { sunmoon.GuiTest.clickMenu(bar, "對方隊伍", "重置"); return null; });
        assertNull(nameAt(opp, 0));

        JTextField rate = field(frame, "txtRate");
        // Posting an action on txtRate is expected to leave the opponent panel at slot 0.
        edt(() -> { rate.postActionEvent(); return null; });
        assertEquals(0, opp.getSelectedIndex());

        select(own, 0);
        type(own, "ガブリアス");
        javax.swing.JScrollPane stats = field(field(own, "kotaiPanel1"), "jScrollPane1");
        // 一般模式 hides the editor's jScrollPane1 and 詳細表示 shows it again.
        edt(() -> { sunmoon.GuiTest.clickMenu(bar, "設置", "一般模式"); return null; });
        assertFalse(stats.isVisible());
        edt(() -> { sunmoon.GuiTest.clickMenu(bar, "設置", "詳細表示"); return null; });
        assertTrue(stats.isVisible());
    }
}
