package sunmoon.battlelog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sunmoon.GuiTest.click;
import static sunmoon.GuiTest.edt;
import static sunmoon.GuiTest.field;
import static sunmoon.GuiTest.find;

import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sunmoon.GuiTest;
import sunmoon.gui.ItemComboBox;
import sunmoon.gui.frame.MainFrame;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;
import sunmoon.sqlite.HistoryDao;
import sunmoon.sqlite.entity.HistoryBean;
import sunmoon.sqlite.entity.HistoryPokemonBean;

/**
 * A battle recorded from 対戦履歴 → 記錄對戰結果, and the 戦績 tab's 讀取.
 */
public class BattleLogTest {

    private static final String[] MINE = { "ガブリアス", "リザードン", "ガルーラ", "カイリュー", "バンギラス", "ペリッパー" };
    private static final String[] OTHERS = { "サーナイト", "ポリゴンＺ", "アシレーヌ", "カプ・コケコ", "ガブリアス", "カイリュー" };
    /** 2017/01/10 12:00 UTC in minutes, the unit HISTORY.timestamp keeps. */
    private static final int DAY = 24734160;

    private static MainFrame frame;

    @BeforeClass
    public static void openMainWindow() throws Exception {
        frame = edt(() -> {
            MainFrame f = new MainFrame();
            f.setVisible(true);
            return f;
        });
        // three battles of the party OTHERS, one day apart: opponent ids with their orders (1 先発, 2 控え, 0 なし)
        String key = party(OTHERS).getKey();
        battle(key, DAY, 1, 1500, "282:1", "474:2", "730:0", "785:0", "445:2", "149:0");
        battle(key, DAY + 1440, 0, 1480, "282:2", "445:1", "248:2", "006:0", "115:0", "279:0");
        battle(key, DAY + 2880, 1, 1520, "282:0", "445:1", "248:2", "006:0", "115:0", "279:0");
    }

    @AfterClass
    public static void close() throws Exception {
        edt(() -> { frame.dispose(); return null; });
    }

    @Test
    public void recordFromTheMenuStoresTheBattleAndClearsTheOpponent() throws Exception {
        HistoryBean hist = record("1600", d -> {
            ((JComboBox<?>) field(d, "cbxResult")).setSelectedItem("負け");
            ((JComboBox<?>[]) field(d, "myOrders"))[1].setSelectedItem("先発");
            ((JComboBox<?>[]) field(d, "opOrders"))[4].setSelectedItem("控え");
            ((ItemComboBox[]) field(d, "opItems"))[0].setSelectedItem("いのちのたま");
            ((JTextField) field(d, "txtMemo")).setText("メモ");
        });
        assertEquals(0, hist.getIsWin());
        assertEquals(1600, hist.getRate());
        assertEquals("メモ", hist.getMemo());
        assertEquals(6, hist.getMyPokemonList().size());
        assertEquals(6, hist.getOpPokemonList().size());
        assertEquals("リザードン", hist.getMyPokemon(1).getName());
        assertEquals(1, hist.getMyPokemon(1).getOrders());
        assertEquals(0, hist.getMyPokemon(2).getOrders());
        assertEquals("445", hist.getOpPokemon(4).getId());
        assertEquals(2, hist.getOpPokemon(4).getOrders());
        assertEquals("いのちのたま", hist.getOpPokemon(0).getItem());
        assertTrue(((PokemonParty) field(frame, "opponentParty")).isEmpty());
        assertEquals("", ((JTextField) field(frame, "txtRate")).getText());
    }

    @Test
    public void aRateThatIsNotANumberIsStoredWithoutARate() throws Exception {
        assertEquals(0, record("15OO", d -> { }).getRate());
    }

    @Test
    public void anOpponentPartyWithEmptySlotsIsStoredAndListed() throws Exception {
        HistoryBean hist = record("1550", 4, d -> { });
        assertEquals("カプ・コケコ", hist.getOpPokemon(3).getName());
        assertNull(hist.getOpPokemon(4).getId());
        BattleLogPanel panel = load(party(MINE));
        assertEquals("読み込みが完了しました。", ((JTextField) field(panel, "txtMessage")).getText());
    }

    @Test
    public void loadListsTheBattlesOfTheOwnParty() throws Exception {
        BattleLogPanel panel = load(party(OTHERS));
        TableModel history = ((JTable) field(panel, "historyTable")).getModel();
        assertEquals("対戦数：3", ((JLabel) field(panel, "lblBattleCount")).getText());
        assertArrayEquals(new Object[] { "2017/01/10", "○", 1500 }, cells(history, 0, 0, 3));
        assertArrayEquals(new Object[] { "2017/01/11", "×", 1480 }, cells(history, 1, 0, 3));
        assertEquals("445", ((HistoryPokemonBean) history.getValueAt(1, 4)).getId());
        assertEquals(1, ((HistoryPokemonBean) history.getValueAt(1, 4)).getOrders());

        // a party that has no battles empties both tables
        load(party(new String[] { "ガブリアス" }));
        assertEquals("対戦数：0", ((JLabel) field(panel, "lblBattleCount")).getText());
        assertEquals(0, history.getRowCount());
        assertEquals(0, ((JTable) field(panel, "kpTable")).getRowCount());
    }

    @Test
    public void summaryOrdersByCountThenPicksThenIdWithTruncatedRates() throws Exception {
        TableModel kp = ((JTable) field(load(party(OTHERS)), "kpTable")).getModel();
        String[] ids = new String[kp.getRowCount()];
        for (int r = 0; r < ids.length; r++) {
            ids[r] = ((ImageIcon) kp.getValueAt(r, 0)).getDescription().replaceAll(".*/|\\.gif", "");
        }
        assertArrayEquals(new String[] { "445", "282", "248", "006", "115", "279", "474", "149", "730", "785" }, ids);
        // count, picked %, lead %, win %, win % when picked
        assertArrayEquals(new Object[] { 3, 100, 66, 66, 66 }, cells(kp, 0, 1, 6));
        assertArrayEquals(new Object[] { 3, 66, 33, 66, 50 }, cells(kp, 1, 1, 6));
        assertArrayEquals(new Object[] { 2, 0, 0, 50, 0 }, cells(kp, 3, 1, 6));
    }

    @Test
    public void partyKeyIsTheSortedIdsWhateverTheSlotOrder() {
        assertEquals("006115149248279445", party(MINE).getKey());
        assertEquals(party(MINE).getKey(),
                party(new String[] { "ペリッパー", "バンギラス", "ガブリアス", "カイリュー", "リザードン", "ガルーラ" }).getKey());
        assertEquals("445x0x0x0x0x0", party(new String[] { "ガブリアス" }).getKey());
    }

    /** Fills the opponent party and the rate, records from the menu and returns the newest battle of MINE. */
    private static HistoryBean record(String rate, GuiTest.DialogAction choose) throws Exception {
        return record(rate, 6, choose);
    }

    /** As above, with the first opponents only. */
    private static HistoryBean record(String rate, int opponents, GuiTest.DialogAction choose) throws Exception {
        PokemonParty mine = party(MINE);
        edt(() -> {
            frame.setMyParty(mine);
            PokemonParty opponent = field(frame, "opponentParty");
            for (int i = 0; i < opponents; i++) {
                opponent.set(i, new PokemonKotai(OTHERS[i], true));
            }
            ((JTextField) field(frame, "txtRate")).setText(rate);
            return null;
        });
        Thread t = GuiTest.onDialog(d -> {
            choose.act(d);
            SwingUtilities.invokeLater(() -> click(d, "OK"));
        });
        AbstractButton menu = field(frame, "saveBattleLog");
        SwingUtilities.invokeLater(menu::doClick);
        t.join();
        assertEquals("戦績を保存しました。", closeMessage());
        edt(() -> null);
        List<HistoryBean> list = HistoryDao.selectHistoryData(mine.getKey());
        return list.get(list.size() - 1);
    }

    /** Waits for the message box, closes it and returns its text. */
    private static Object closeMessage() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JOptionPane.class, null) : null;
                if (pane != null) {
                    edt(() -> { w.dispose(); return null; });
                    return pane.getMessage();
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Sets the own party and presses 讀取 on the 戦績 tab. */
    private static BattleLogPanel load(PokemonParty own) throws Exception {
        AbstractButton read = field(frame, "btnLoadHistory");
        edt(() -> {
            frame.setMyParty(own);
            read.doClick();
            return null;
        });
        return field(frame, "battleLogPanel");
    }

    private static Object[] cells(TableModel model, int row, int from, int to) {
        Object[] cells = new Object[to - from];
        for (int c = from; c < to; c++) {
            cells[c - from] = model.getValueAt(row, c);
        }
        return cells;
    }

    private static PokemonParty party(String[] names) {
        PokemonParty party = new PokemonParty();
        for (int i = 0; i < names.length; i++) {
            party.set(i, new PokemonKotai(names[i], false));
        }
        return party;
    }

    private static void battle(String key, int minutes, int isWin, int rate, String... opponents) throws Exception {
        HistoryBean hist = new HistoryBean();
        hist.setTimestamp(minutes);
        hist.setIsWin(isWin);
        hist.setRate(rate);
        hist.setPartyId(key);
        for (int i = 0; i < 6; i++) {
            HistoryPokemonBean pkmn = new HistoryPokemonBean();
            pkmn.setNo(i);
            pkmn.setPlayer(1);
            pkmn.setId(opponents[i].split(":")[0]);
            pkmn.setName(pkmn.getId());
            pkmn.setOrders(Integer.parseInt(opponents[i].split(":")[1]));
            hist.addOpPokemon(pkmn);
        }
        HistoryDao.insertHistoryData(hist);
    }
}
