/*
 * Drives the main window through Swing to save and load individuals and parties. Before each test
 * a MainFrame is built and shown, and the own party panel is taken from it; after each test the
 * frame is disposed. Modal dialogs are answered from threads made by onDialog, which press starts
 * before the click and then joins, and the texts of message boxes are kept in said in the order
 * they were answered. The tests use real files in the working directory: 個体.csv, party/テスト.csv and
 * a ptat folder. A restart is imitated by building a second MainFrame that reads what closing
 * wrote.
 */
package sunmoon.csvdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sunmoon.GuiTest.click;
import static sunmoon.GuiTest.edt;
import static sunmoon.GuiTest.field;
import static sunmoon.GuiTest.find;
import static sunmoon.GuiTest.onDialog;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sunmoon.GuiTest.DialogAction;
import sunmoon.gui.PartyPanel;
import sunmoon.gui.dialog.KotaiLoadDialog;
import sunmoon.gui.dialog.KotaiSaveDialog;
import sunmoon.gui.frame.MainFrame;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;
import sunmoon.pkmn.data.Seikaku;
import sunmoon.pkmn.data.Status.Name;

import util.Property;

/**
 * Individuals and parties saved and loaded from the main window, the own party saved on close,
 * and its restore on the next start.
 */
public class SaveLoadJobsTest {

    private MainFrame frame;
    private PartyPanel own;
    /** What the message boxes said. */
    private final List<Object> said = new ArrayList<>();

    @Before
    public void open() throws Exception {
        // edt hands back what the lambda returns, which is how the shown frame reaches the test
        // thread.
        frame = edt(() -> {
            MainFrame f = new MainFrame();
            f.setVisible(true);
            return f;
        });
        own = field(frame, "partyPanel1");
    }

    @After
    public void close() throws Exception {
        edt(() -> { frame.dispose(); return null; });
    }

    /** Answers the next message box, keeping what it said. */
    private Thread onMessage() {
        // Each call yields a new waiting thread, so a test needs one onMessage per box it expects;
        // the message is stored before OK is set, which keeps said in answer order.
        return onDialog(JOptionPane.class, d -> {
            JOptionPane pane = find(d, JOptionPane.class, null);
            said.add(pane.getMessage());
            pane.setValue(JOptionPane.OK_OPTION);
        });
    }

    private static DialogAction choose(String path) {
        return d -> {
            JFileChooser chooser = find(d, JFileChooser.class, null);
            // Made absolute before it reaches the chooser, so relative paths such as party/テスト
            // resolve against the working directory.
            chooser.setSelectedFile(new File(path).getAbsoluteFile());
            chooser.approveSelection();
        };
    }

    /** Clicks, as the user does, a button that opens a modal dialog, and waits for the answers. */
    private static void press(AbstractButton button, Thread... answers) throws Exception {
        // Queued with invokeLater rather than clicked here: the button opens a modal dialog, and
        // the answering threads must be free to handle it while the click waits.
        SwingUtilities.invokeLater(button::doClick);
        for (Thread t : answers) {
            t.join();
        }
        edt(() -> null); // the click's own work ends after the dialogs close
    }

    private void select(int slot) throws Exception {
        // Slot buttons are named from one, so slot 0 is rbIcon1.
        AbstractButton icon = field(own, "rbIcon" + (slot + 1));
        edt(() -> { icon.doClick(); return null; });
    }

    private PokemonParty party(MainFrame f) throws Exception {
        return field(f, "playerParty");
    }

    private void setParty(PokemonKotai... members) throws Exception {
        PokemonParty party = new PokemonParty();
        for (int i = 0; i < members.length; i++) {
            party.set(i, members[i]);
        }
        edt(() -> { frame.setMyParty(party); return null; });
    }

    private static PokemonKotai kotai(String name, Seikaku seikaku) {
        PokemonKotai k = new PokemonKotai(name);
        k.setSeikaku(seikaku);
        return k;
    }

    @Test
    public void individualSavedInTheEditorLoadsIntoASlot() throws Exception {
        // The save button of the own panel's editor; it is pressed first while no slot is
        // selected.
        AbstractButton save = field(field(own, "kotaiPanel1"), "btnSaveKotai");
        Path csv = Paths.get("個体.csv");
        // Size before the failed save; an unchanged size shows nothing was written for an empty
        // selection.
        long size = Files.size(csv);
        // press joins both answer threads, so this call relies on a save dialog and a message box
        // both showing.
        press(save, onMessage(), onDialog(KotaiSaveDialog.class, d -> click(d, "保存")));
        assertEquals("個体が選択されていません。", said.get(0));
        assertEquals(size, Files.size(csv));

        // One individual with a value set in each saved group: nature, an IV, an EV, ability, item
        // and two moves, so the reload can check every group of columns.
        PokemonKotai gab = kotai("ガブリアス", Seikaku.悠閒);
        gab.setKotaichi(Name.C, 0);
        gab.setDoryokuchi(Name.A, 252);
        gab.setTokusei("さめはだ");
        gab.setItem("こだわりスカーフ");
        gab.updateWazaList(Arrays.asList("じしん", "げきりん"));
        setParty(gab);
        select(0);
        // The name typed here is what the loaded individual carries as kotaiType, as checked after
        // the load.
        press(save, onMessage(), onDialog(KotaiSaveDialog.class, d -> {
            find(d, JTextField.class, null).setText("のんき");
            click(d, "保存");
        }));
        assertEquals("保存されました。", said.get(1));

        // Loading into slot 1 while the saved individual sits in slot 0 shows that the load fills
        // the selected slot.
        select(1);
        press(field(own, "btnLoad"), onDialog(KotaiLoadDialog.class, d -> {
            JTable list = field(d, "kotaiListTable");
            // The just-saved individual is expected in the last row of the list.
            int row = list.getRowCount() - 1;
            assertEquals("ガブリアス", list.getValueAt(row, 0));
            list.setRowSelectionInterval(row, row);
            // The row is selected and a one-click mouse event is also sent to the table, so the
            // dialog gets both before OK is pressed.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            click(d, "OK");
        }));
        PokemonKotai loaded = party(frame).get(1);
        assertEquals("のんき", loaded.kotaiType);
        assertEquals(Seikaku.悠閒, loaded.getSeikaku());
        assertEquals(0, loaded.getKotaichi(Name.C));
        assertEquals(252, loaded.getDoryokuchi(Name.A));
        assertEquals("さめはだ", loaded.getTokusei());
        assertEquals("こだわりスカーフ", loaded.getItem());
        assertArrayEquals(new String[] { "じしん", "げきりん" }, loaded.getWazaList());
        // after a restart the list is read from the file
        assertEquals(Seikaku.悠閒, KotaiCsvManager.loadParty(csv.toString()).get(0).getSeikaku());
    }

    @Test
    public void partySavedFromTheMenuLoadsBack() throws Exception {
        setParty(kotai("ガブリアス", Seikaku.內斂), kotai("カイリュー", Seikaku.固執));
        // The chooser gets party/テスト without an extension; the saved file is expected to gain
        // .csv.
        press(field(frame, "myPartyItem3"), onMessage(), onDialog(JFileChooser.class, choose("party/テスト")));
        assertEquals("保存されました。", said.get(0));
        assertTrue(Files.exists(Paths.get("party", "テスト.csv")));

        // Clicked directly, as emptying the own party opens no dialog; the later load must then
        // refill slot 0 from the file.
        edt(() -> { ((AbstractButton) field(frame, "myPartyItem1")).doClick(); return null; });
        assertNull(party(frame).get(0));
        press(field(frame, "myPartyItem2"), onDialog(JFileChooser.class, choose("party/テスト.csv")));
        PokemonParty back = party(frame);
        assertEquals(Seikaku.內斂, back.get(0).getSeikaku());
        assertEquals("カイリュー", back.get(1).getName());
        // Only two members were saved, so slots 2 to 5 must come back empty.
        for (int i = 2; i < 6; i++) {
            assertNull(back.get(i));
        }
    }

    @Test
    public void closingKeepsThePartyForTheNextStart() throws Exception {
        setParty(kotai("ガブリアス", Seikaku.溫順));
        edt(() -> {
            // DISPOSE_ON_CLOSE means the close cannot exit the test JVM, whatever the frame's own
            // setting, while WINDOW_CLOSING still runs the frame's close handling.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            return null;
        });
        // The second frame is never shown, and its party is read right after construction, so the
        // restore is expected to happen while the frame is built.
        MainFrame next = edt(() -> new MainFrame());
        assertEquals("ガブリアス", party(next).get(0).getName());
        assertEquals(Seikaku.溫順, party(next).get(0).getSeikaku());
        assertNull(party(next).get(1));
        edt(() -> { next.dispose(); return null; });
    }

    @Test
    public void ptatFileIsListedAndRemembered() throws Exception {
        // A ptat record of 38 cells joined by backslashes. Of the 24 head cells, IVs are
        // 31,31,31,20,31,31, so C is 20, and EVs are 4,252,0,0,0,252, so S is 252; cell 37 carries
        // the type that turns めざめるパワー into めざめるパワー炎.
        String[] cells = new String[38];
        Arrays.fill(cells, "");
        String[] head = { "ガブリアス/Garchomp", "ガブ", "", "31", "31", "31", "20", "31", "31", "4", "252", "0", "0",
                "0", "252", "慢吞吞", "さめはだ", "こだわりスカーフ", "", "", "じしん", "げきりん", "ドラゴンクロー", "めざめるパワー" };
        System.arraycopy(head, 0, cells, 0, head.length);
        cells[37] = "ほのお";
        // StandardCharsets.UTF_16 encodes big-endian and puts a byte-order mark first.
        byte[] data = (String.join("\\", cells) + "\n").getBytes(StandardCharsets.UTF_16);
        Path dir = Files.createDirectories(Paths.get("ptat"));
        Files.write(dir.resolve("trainedinfodb.archive"), data);
        // Same bytes under another name, so the chooser choice can be rejected by file name alone.
        Files.write(dir.resolve("other.archive"), data);

        List<Object> listed = new ArrayList<>();
        select(0);
        press(field(own, "btnLoad"), onDialog(KotaiLoadDialog.class, d -> {
            JTabbedPane tabs = field(d, "jTabbedPane1");
            // Both answers are armed before tab 1 is selected, since selecting it opens the
            // chooser and then the rejection message.
            Thread rejected = onDialog(JFileChooser.class, choose("ptat/other.archive"));
            Thread message = onMessage();
            tabs.setSelectedIndex(1);
            rejected.join();
            message.join();
            tabs.setSelectedIndex(0);
            // A path under a folder that was never created, so this choice cannot be read.
            Thread gone = onDialog(JFileChooser.class, choose("ptat/gone/trainedinfodb.archive"));
            tabs.setSelectedIndex(1);
            gone.join();
            tabs.setSelectedIndex(0);                 // a file that could not be read is chosen again
            Thread chosen = onDialog(JFileChooser.class, choose("ptat/trainedinfodb.archive"));
            tabs.setSelectedIndex(1);
            chosen.join();
            JList<?> list = field(d, "ptatDataList");
            // The entry joins the part of the first cell before the slash with the second cell:
            // ガブリアス/Garchomp and ガブ give ガブリアス/ガブ.
            listed.add(list.getModel().getElementAt(0));
            list.setSelectedIndex(0);
            click(d, "OK");
        }));
        assertEquals("trainedinfodb.archiveを選択してください。", said.get(0));
        assertEquals("ガブリアス/ガブ", listed.get(0));
        // Property keeps only the accepted file, as an absolute path, although a rejected file and
        // a missing one were picked first.
        assertEquals(dir.resolve("trainedinfodb.archive").toAbsolutePath().toString(), Property.loadPtatFilePath());
        PokemonKotai loaded = party(frame).get(0);
        assertEquals(Seikaku.慢吞吞, loaded.getSeikaku());
        assertEquals(20, loaded.getKotaichi(Name.C));
        assertEquals(252, loaded.getDoryokuchi(Name.S));
        assertEquals("こだわりスカーフ", loaded.getItem());
        assertEquals("めざめるパワー炎", loaded.getWazaList()[3]);
    }
}
