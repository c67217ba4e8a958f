/*
 * Writes one Shift_JIS CSV row under a fixed header and reads it back through
 * KotaiCsvManager.loadParty, to find the IV and EV bounds past which loading yields null instead
 * of a party. A second test sends every Seikaku value through saveCurrentParty and
 * loadCurrentParty, six per party, so each nature must come back as it went in.
 */
package sunmoon.csvdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;
import sunmoon.pkmn.data.Seikaku;
import sunmoon.pkmn.data.Status.Name;

/**
 * The CSV rules that saving and loading individuals and parties rest on.
 */
public class KotaiCsvManagerTest {

    /**
     * Column order the loader is given: name, kotaiType, six IVs, six EVs, nature, ability, item
     * and ten move slots, 27 fields in all; each test row is written with exactly 27 fields to
     * match.
     */
    private static final String HEADER = "name,kotaiType,kotai_h,kotai_a,kotai_b,kotai_c,kotai_d,kotai_s,"
            + "doryoku_h,doryoku_a,doryoku_b,doryoku_c,doryoku_d,doryoku_s,seikaku,tokusei,item,"
            + "waza1,waza2,waza3,waza4,waza5,waza6,waza7,waza8,waza9,waza10\n";

    /**
     * Overwrites party/rules.csv on each call, so the file holds only the latest row; the party
     * directory must already exist, since Files.write does not create folders.
     */
    private static PokemonParty load(String row) throws Exception {
        Path file = Paths.get("party", "rules.csv");
        Files.write(file, (HEADER + row + "\n").getBytes(Charset.forName("Shift_JIS")));
        return KotaiCsvManager.loadParty(file.toString());
    }

    @Test
    public void ivsRunTo31AndEvsTo252AndARowPastThemIsRejected() throws Exception {
        // IVs alternate 0 and 31 and EVs alternate 0 and 252, so both ends of each range are
        // loaded in one row; the first IV column is H and the second is A.
        PokemonParty party = load("ガブリアス,,0,31,0,31,0,31,0,252,0,252,0,252,爽朗,さめはだ,,じしん,,,,,,,,,");
        assertEquals(31, party.get(0).getKotaichi(Name.A));
        assertEquals(0, party.get(0).getKotaichi(Name.H));
        assertEquals(252, party.get(0).getDoryokuchi(Name.S));
        assertEquals("じしん", party.get(0).getWazaList()[0]);

        // One past either bound, an IV of 32 in the first row or an EV of 253 in the second, makes
        // the whole load return null rather than a clamped party.
        assertNull(load("ガブリアス,,32,31,31,31,31,31,0,0,0,0,0,0,固執,さめはだ,,,,,,,,,,,"));
        assertNull(load("ガブリアス,,31,31,31,31,31,31,0,253,0,0,0,0,固執,さめはだ,,,,,,,,,,,"));
    }

    @Test
    public void everyNatureSurvivesASaveAndALoad() throws Exception {
        Seikaku[] all = Seikaku.values();
        // Steps through the natures six at a time, the size of a party; the inner bound i + j <
        // all.length stops the last pass early when the count is not a multiple of six.
        for (int i = 0; i < all.length; i += 6) {
            PokemonParty party = new PokemonParty();
            for (int j = 0; j < 6 && i + j < all.length; j++) {
                party.set(j, new PokemonKotai("ガブリアス"));
                party.get(j).setSeikaku(all[i + j]);
            }
            // Each group is saved and loaded before the next is built, so one current-party file
            // serves every pass.
            assertTrue(KotaiCsvManager.saveCurrentParty(party));
            PokemonParty back = KotaiCsvManager.loadCurrentParty();
            for (int j = 0; j < 6 && i + j < all.length; j++) {
                assertEquals(all[i + j], back.get(j).getSeikaku());
            }
        }
    }
}
