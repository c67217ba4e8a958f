/*
 * Drives the main window as a user would and checks what the damage panel shows. Each test opens a
 * new MainFrame and fills party slots by selecting and typing names. It then presses cells of the
 * opponent party's move table on the event thread and reads the damage panel's labels, combo boxes
 * and result table. The opponent's selected Pokémon is the attacker and the own party's selected
 * one is the defender. Both tests dispose the frame at the end.
 */
package sunmoon.pkmn.dmcalc;

import static org.junit.Assert.*;
import static sunmoon.GuiTest.edt;
import static sunmoon.GuiTest.field;
import static sunmoon.GuiTest.press;
import static sunmoon.GuiTest.select;
import static sunmoon.GuiTest.type;
import static sunmoon.GuiTest.openMainFrame;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

import sunmoon.gui.PartyPanel;
import sunmoon.gui.WazaTable;
import sunmoon.gui.frame.MainFrame;
import sunmoon.pkmn.dmcalc.gui.DmgCalcuratorPanel;
import sunmoon.pkmn.dmcalc.gui.DmgWazaTable;

/**
 * A move clicked in a party panel is calculated in the damage panel of the main window.
 */
public class DamageJobTest {

    @Test
    public void clickedMovesAreCalculatedInTheDamagePanel() throws Exception {
        MainFrame frame = openMainFrame();
        PartyPanel own = field(frame, "partyPanel1");
        PartyPanel opp = field(frame, "partyPanel2");
        DmgCalcuratorPanel calc = field(frame, "damageCalcuratorPanel1");
        select(own, 1);
        type(own, "ガルーラ");
        select(own, 0);
        type(own, "カイリュー");
        // The ability is set on the own side's individual, which the damage panel later uses as
        // the defender.
        JComboBox<String> tokusei = field(field(own, "kotaiPanel1"), "tokuseiComboBox");
        edt(() -> { tokusei.setSelectedItem("マルチスケイル"); return null; });
        select(opp, 0);
        type(opp, "ガブリアス");
        select(opp, 0);
        WazaTable moves = field(field(field(opp, "kotaiPanel1"), "wazaListPanel"), "wazaTable1");
        // Row indices come from the selected Pokémon's move list, so pressing that row relies on
        // the table listing moves in the same order.
        int gekirin = Arrays.asList(opp.getSelectedPokemon().getWazaList()).indexOf("げきりん");
        int dokuduki = Arrays.asList(opp.getSelectedPokemon().getWazaList()).indexOf("どくづき");
        JLabel damage = field(calc, "damageLabel");
        JLabel percent = field(calc, "damagePerLabel");

        // A182 げきりん(120) vs B115 H166, same type, ×2: 216-254
        edt(() -> { press(moves, gekirin, 1, MouseEvent.BUTTON1, 1); return null; });
        assertEquals("216-254", damage.getText());
        // The percentage is damage over the defender's HP: 216/166 gives 130.1 and 254/166 gives
        // 153.0.
        assertEquals("130.1-153.0％", percent.getText());
        assertEquals("ガブリアス", ((JLabel) field(calc, "AtPokemonLabel")).getText());
        assertEquals("カイリュー", ((JLabel) field(calc, "DfPokemonLabel")).getText());

        JCheckBox defTokusei = field(calc, "chkDefTokusei");
        assertTrue(defTokusei.isEnabled());
        edt(() -> { defTokusei.doClick(); return null; });   // マルチスケイル halves the damage
        // Both ends are halved: 216/2 = 108 and 254/2 = 127.
        assertEquals("108-127", damage.getText());
        javax.swing.JButton info = field(calc, "infoButton");
        // The dialog's labels are gathered in the same event-thread task as the click. The window
        // is then disposed so it stays out of later window searches.
        java.util.List<String> lines = edt(() -> {
            info.doClick();
            java.util.List<String> texts = new java.util.ArrayList<>();
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof sunmoon.pkmn.dmcalc.gui.ResultInfoDialog && w.isShowing()) {
                    collect((java.awt.Container) w, texts);
                    w.dispose();
                }
            }
            return texts;
        });
        assertTrue(lines.toString(), lines.contains("ダメージ補正") && lines.contains("タイプ一致"));
        // Unticked again so the next expected totals are without the halving.
        edt(() -> { defTokusei.doClick(); return null; });

        // right-click adds どくづき(80): 48-57
        edt(() -> { press(moves, dokuduki, 1, MouseEvent.BUTTON3, 1); return null; });
        // The label now shows the sum over both rows: 216+48 = 264 and 254+57 = 311.
        assertEquals("264-311", damage.getText());
        assertEquals(2, ((DmgWazaTable) field(calc, "dmgWazaTable1")).getRowCount());

        // Selecting another own slot swaps the defender while the attacker stays.
        select(own, 1);                                       // another defender
        assertEquals("ガルーラ", ((JLabel) field(calc, "DfPokemonLabel")).getText());

        edt(() -> { press(moves, gekirin, 3, MouseEvent.BUTTON1, 1); return null; });   // the Z button
        DmgWazaTable table = field(calc, "dmgWazaTable1");
        // Pressing the Z column replaces the two rows with one: the Z move built from げきりん.
        assertEquals(1, table.getRowCount());
        assertEquals("アルティメットドラゴンバーン", ((DmgCalcWaza) ((DamageCalculator) field(calc, "cal"))
                .getWazaList().get(0)).getName());

        edt(() -> { frame.dispose(); return null; });
    }

    @Test
    public void abilitiesAndTheNoneEntriesSetWeatherAndField() throws Exception {
        MainFrame frame = openMainFrame();
        PartyPanel own = field(frame, "partyPanel1");
        PartyPanel opp = field(frame, "partyPanel2");
        DmgCalcuratorPanel calc = field(frame, "damageCalcuratorPanel1");
        JComboBox<String> weather = field(calc, "weatherComboBox");
        JComboBox<String> fieldBox = field(calc, "fieldComboBox");
        JLabel damage = field(calc, "damageLabel");
        select(own, 0);
        type(own, "カイリュー");
        select(opp, 1);
        type(opp, "ガブリアス");
        select(opp, 0);
        type(opp, "カプ・コケコ");                              // エレキメイカー
        select(opp, 0);
        WazaTable moves = field(field(field(opp, "kotaiPanel1"), "wazaListPanel"), "wazaTable1");
        int volt = Arrays.asList(opp.getSelectedPokemon().getWazaList()).indexOf("１０まんボルト");
        edt(() -> { press(moves, volt, 1, MouseEvent.BUTTON1, 1); return null; });
        // The first click with カプ・コケコ as attacker fills the field box from its ability.
        assertEquals("エレキフィールド", fieldBox.getSelectedItem());
        String withField = damage.getText();
        edt(() -> { fieldBox.setSelectedItem("なし"); return null; });      // picked by hand: recalculated
        String none = damage.getText();
        edt(() -> { press(moves, volt, 1, MouseEvent.BUTTON1, 1); return null; });
        // Pressing the same move again must leave the hand-picked なし in force, so the damage stays
        // at its なし value, which differs from the field value.
        assertEquals(damage.getText(), none);
        assertNotEquals(withField, none);

        // Retyping the selected own slot gives a new defender; its sand ability sets the weather
        // box on the next click.
        type(own, "バンギラス");                                // same attacker, a new defender: すなおこし
        edt(() -> { press(moves, volt, 1, MouseEvent.BUTTON1, 1); return null; });
        assertEquals("砂嵐", weather.getSelectedItem());

        // Switching the opponent slot makes ガブリアス the attacker; the test keeps using the same
        // table reference for its moves.
        select(opp, 1);
        int fang = Arrays.asList(opp.getSelectedPokemon().getWazaList()).indexOf("ほのおのキバ");
        edt(() -> { press(moves, fang, 1, MouseEvent.BUTTON1, 1); return null; });
        String sand = damage.getText();
        edt(() -> { weather.setSelectedItem("晴れ"); return null; });
        assertNotEquals(sand, damage.getText());
        edt(() -> { weather.setSelectedItem("なし"); return null; });
        // This assertion expects no weather to give the same numbers as sandstorm for ほのおのキバ.
        assertEquals(sand, damage.getText());

        edt(() -> { frame.dispose(); return null; });
    }

    /**
     * Walks depth-first, adding each JLabel's text in component order. A JLabel is also a
     * Container, but the first branch takes it, so anything nested inside a label is not visited.
     */
    static void collect(java.awt.Container c, java.util.List<String> texts) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof JLabel) {
                texts.add(((JLabel) child).getText());
            } else if (child instanceof java.awt.Container) {
                collect((java.awt.Container) child, texts);
            }
        }
    }
}
