package plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static sunmoon.GuiTest.click;
import static sunmoon.GuiTest.edt;
import static sunmoon.GuiTest.field;
import static sunmoon.GuiTest.find;
import static sunmoon.GuiTest.onDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sunmoon.gui.frame.MainFrame;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;

/** The rental team import against the stand-in team server in stubs/pgl, started on a free loopback port. */
public class PglTeamReaderTest {

    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // the tests run in target/test-work
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "../../stubs/pgl/TeamServer.java", "0", "../../stubs/pgl/teams").start();
        String url = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("pgl.url", url);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("pgl.url");
        server.destroy();
    }

    /** Types the URL into the prompt, runs the import on the main window and hands back its own party. */
    private static PokemonParty importTeam(MainFrame frame, String url) throws Exception {
        Thread t = onDialog(d -> {
            find(d.getContentPane(), JTextField.class, null).setText(url);
            click(d.getContentPane(), "OK");
        });
        SwingUtilities.invokeLater(() -> new PglTeamReader().execute(frame));
        t.join();
        return edt(() -> field(frame, "playerParty"));
    }

    @Test
    public void storedTeamFillsTheOwnParty() throws Exception {
        MainFrame frame = edt(() -> new MainFrame());
        PokemonParty party = importTeam(frame, "https://example.invalid/rentalteam/DEMO-0001");
        String[] names = {"ガブリアス", "リザードン", "ガルーラ", "カイリュー", "バンギラス", "ペリッパー"};
        for (int i = 0; i < 6; i++) {
            assertEquals(names[i], party.get(i).getName());
        }
        PokemonKotai last = party.get(5);
        assertEquals("しめったいわ", last.getItem());
        assertArrayEquals(new String[] {"ぼうふう", "ハイドロポンプ", "ねっとう", "とんぼがえり"}, last.getWazaList());
        edt(() -> { frame.dispose(); return null; });
    }

    @Test
    public void unknownCodeLeavesThePartyAsItWas() throws Exception {
        MainFrame frame = edt(() -> new MainFrame());
        PokemonParty before = edt(() -> field(frame, "playerParty"));
        assertSame(before, importTeam(frame, "https://example.invalid/rentalteam/NOPE-9999"));
        edt(() -> { frame.dispose(); return null; });
    }
}
