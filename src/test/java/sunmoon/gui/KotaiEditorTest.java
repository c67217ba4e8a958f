/*
 * Checks how the editor panel of the own party's first slot writes to the individual it shows.
 * Each test opens a fresh main window, selects slot 0, types ガブリアス and keeps that individual in
 * kotai. Edits go through the combo boxes, the stats table and the move tables on the event thread
 * via edt. The assertions then read kotai directly, so each edit must reach the individual before
 * edt returns.
 */
package sunmoon.gui;

import static org.junit.Assert.*;
import static sunmoon.GuiTest.edt;
import static sunmoon.GuiTest.field;
import static sunmoon.GuiTest.press;
import static sunmoon.GuiTest.select;
import static sunmoon.GuiTest.type;
import static sunmoon.GuiTest.openMainFrame;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sunmoon.gui.frame.MainFrame;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.data.Seikaku;
import sunmoon.pkmn.data.Status.Name;

/**
 * The individual editor of the own party's first slot, as the main window joins it.
 */
public class KotaiEditorTest {

    private MainFrame frame;
    private PartyPanel own;
    private KotaiPanel editor;
    private PokemonKotai kotai;

    @Before
    public void open() throws Exception {
        frame = openMainFrame();
        own = field(frame, "partyPanel1");
        editor = field(own, "kotaiPanel1");
        select(own, 0);
        type(own, "ガブリアス");
        // The editor changes this same object, so its getters show each edit without any reload.
        kotai = own.getSelectedPokemon();
    }

    @After
    public void close() throws Exception {
        edt(() -> { frame.dispose(); return null; });
    }

    @Test
    public void abilityItemTemplateAndNatureBoxes() throws Exception {
        JComboBox<String> tokusei = field(editor, "tokuseiComboBox");
        edt(() -> { tokusei.setSelectedItem("さめはだ"); return null; });
        assertEquals("さめはだ", kotai.getTokusei());

        ItemComboBox item = field(editor, "itemComboBox");
        edt(() -> {
            ((JTextField) item.getEditor().getEditorComponent()).setText("すかーふ");
            ((JTextField) item.getEditor().getEditorComponent()).postActionEvent();
            return null;
        });
        assertEquals("こだわりスカーフ", kotai.getItem());
        // PGL items are listed after the defaults and drawn with an icon
        assertTrue(((javax.swing.DefaultComboBoxModel<?>) item.getModel()).getIndexOf("ヤチェのみ") > 6);
        // The renderer is asked directly for ヤチェのみ with a throwaway JList, so the icon can be
        // checked without opening the popup.
        JLabel cell = edt(() -> (JLabel) item.getRenderer().getListCellRendererComponent(new javax.swing.JList<>(),
                "ヤチェのみ", 8, false, false));
        assertNotNull(cell.getIcon());

        // a box refilled with a PGL list reports each later change once
        java.util.List<String> reported = new java.util.ArrayList<>();
        edt(() -> {
            // A separate box, so only the listener added here hears it; setPokemon refills the box
            // first, and only the later selection may be reported.
            ItemComboBox box = new ItemComboBox();
            box.addListener(reported::add);
            box.setPokemon(kotai);
            box.setSelectedItem("いのちのたま");
            return null;
        });
        assertEquals(Arrays.asList("いのちのたま"), reported);

        JComboBox<String> template = field(editor, "cbxDoryokuTemplate");
        JComboBox<String> seikaku = field(editor, "cbxSeikaku");
        // One template choice sets H and A EVs to 252 and also switches the nature to 固執, and the
        // nature box is read afterwards.
        edt(() -> { template.setSelectedItem("HA"); return null; });
        assertEquals(252, kotai.getDoryokuchi(Name.H));
        assertEquals(252, kotai.getDoryokuchi(Name.A));
        assertEquals(Seikaku.固執, kotai.getSeikaku());
        assertEquals("勇敢", seikaku.getItemAt(1));

        // Speed before the nature switch; going from 固執 to 勇敢 must lower the actual S stat.
        int speed = kotai.getJisuuchi(Name.S);
        edt(() -> { seikaku.setSelectedItem("勇敢"); return null; });
        assertEquals(Seikaku.勇敢, kotai.getSeikaku());
        assertTrue(kotai.getJisuuchi(Name.S) < speed);
    }

    @Test
    public void statsTableEditsRecomputeActualStats() throws Exception {
        // Rows used here: 0 for actual stats, 1 for IVs, 2 for EVs; columns 1 to 6 follow H, A, B,
        // C, D, S, as the asserts pair them.
        StatsTable table = field(editor, "statsTable");
        int hp = kotai.getJisuuchi(Name.H);
        typeCell(table, 1, 1, "20");
        assertEquals(20, kotai.getKotaichi(Name.H));
        assertTrue(kotai.getJisuuchi(Name.H) < hp);
        typeCell(table, 1, 2, "40");                  // over 31: not taken
        assertEquals(31, kotai.getKotaichi(Name.A));
        typeCell(table, 2, 6, "252");
        assertEquals(252, kotai.getDoryokuchi(Name.S));

        // wheel on an IV cell steps the value and it is applied at once
        edt(() -> { table.changeSelection(1, 4, false, false); table.editCellAt(1, 4); return null; });
        // The editor component exists only while a cell is being edited, so editCellAt must run
        // first.
        JTextField field = (JTextField) table.getEditorComponent();
        edt(() -> {
            // One wheel unit with rotation 1 steps the C IV down from 31 to 30, and the individual
            // changes without any commit.
            field.dispatchEvent(new java.awt.event.MouseWheelEvent(field, MouseEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0,
                    false, java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
            return null;
        });
        assertEquals(30, kotai.getKotaichi(Name.C));

        // double-click on an actual stat moves the nature's raised stat there
        edt(() -> { press(table, 0, 6, MouseEvent.BUTTON1, 2); return null; });
        assertEquals(Name.S, kotai.getSeikaku().getUp());
    }

    /**
     * Selects, edits and commits a cell in one event-thread task; without stopCellEditing the text
     * would stay in the editor and the individual would not change.
     */
    static void typeCell(StatsTable table, int row, int col, String text) throws Exception {
        edt(() -> {
            table.changeSelection(row, col, false, false);
            table.editCellAt(row, col);
            ((JTextComponent) table.getEditorComponent()).setText(text);
            table.getCellEditor().stopCellEditing();
            return null;
        });
    }

    @Test
    public void movesEditModeAndCategories() throws Exception {
        WazaListPanel moves = field(editor, "wazaListPanel");
        WazaEditTable edit = field(moves, "wazaEditTable1");
        assertTrue(edit.isShowing());                 // no moves yet: edit mode
        for (String text : new String[] { "kamikudaku", "ストーン", "10万", "nextutou" }) {   // romaji, partial, alias, xtu
            edt(() -> {
                // Each move is entered in the last row, so it lands after the moves already
                // entered; each posted action commits one entry.
                edit.changeSelection(edit.getRowCount() - 1, 0, false, false);
                JTextField f = (JTextField) edit.getEditorComponent();
                f.setText(text);
                f.postActionEvent();
                return null;
            });
        }
        edt(() -> {                                   // a cell still being edited when editing ends
            edit.changeSelection(0, 0, false, false);
            ((JTextField) edit.getEditorComponent()).setText("じしん");
            // Ending edit mode while row 0 still holds uncommitted text must keep that text, so
            // じしん replaces the move that kamikudaku resolved to.
            sunmoon.GuiTest.click(moves, "結束編輯");
            return null;
        });
        assertEquals(Arrays.asList("じしん", "ストーンエッジ", "１０まんボルト", "ねっとう"), Arrays.asList(kotai.getWazaList()));
        WazaTable shown = field(moves, "wazaTable1");
        assertEquals(4, shown.getRowCount());

        JComboBox<String> category = field(moves, "categoryBox");
        // The category filter replaces the four moves with matching moves, so the check loops over
        // whatever rows remain instead of a fixed count.
        edt(() -> { category.setSelectedItem("タイプ一致特殊"); return null; });
        assertTrue(shown.getRowCount() > 0);
        for (int r = 0; r < shown.getRowCount(); r++) {
            sunmoon.sqlite.entity.WazaBean waza = (sunmoon.sqlite.entity.WazaBean) shown.getValueAt(r, 1);
            assertEquals("特殊", waza.getCategory());
            assertTrue(kotai.getTypeList().contains(waza.getType()));
        }
    }
}
