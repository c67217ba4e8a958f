package sunmoon.pkmn.dmcalc;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import sunmoon.GuiTest;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.sqlite.WazaDao;

/**
 * The calculator's rules against numbers worked out by hand from the game's formula. Individuals
 * are level 50, IVs 31, EVs 0, nature 固執 (A×1.1, C×0.9) unless set otherwise.
 */
public class DamageCalculatorTest {

    static int[] rolls(PokemonKotai atk, PokemonKotai def, String waza, boolean z, Options opt) throws Exception {
        DamageCalculator cal = new DamageCalculator(atk, def, WazaDao.selectWazaData(waza), z);
        opt.addOption(Options.Option.シングル);
        cal.setOptions(opt);
        cal.Calculate();
        List<int[]> list = GuiTest.field(cal, "damageList");
        return list.get(0);
    }

    static String range(int[] r) {
        return r[0] + "-" + r[15];
    }

    @Test
    public void sixteenRollsSameTypeAndEffectiveness() throws Exception {
        // ガブリアス A 165 げきりん(120) vs カイリュー B 115: floor(22*120*165/115)=3787, /50+2 = 77;
        // each roll floor(77*r), ×1.5 rounded half down, ×2 (ドラゴン vs ドラゴン/ひこう)
        int[] r = rolls(new PokemonKotai("ガブリアス"), new PokemonKotai("カイリュー"), "げきりん", false, new Options());
        assertArrayEquals(new int[] { 194, 198, 198, 200, 204, 206, 210, 210, 212, 216, 218, 218, 222, 224, 228, 230 }, r);
        // じしん: じめん vs ひこう is no damage at all
        assertEquals("0-0", range(rolls(new PokemonKotai("ガブリアス"), new PokemonKotai("カイリュー"), "じしん", false,
                new Options())));
    }

    @Test
    public void rainAndItsRounding() throws Exception {
        // ペリッパー C 103 なみのり(90) vs バンギラス D 120: floor(22*90*103/120)=1699, /50+2 = 35
        PokemonKotai pelipper = new PokemonKotai("ペリッパー");
        PokemonKotai tyranitar = new PokemonKotai("バンギラス");
        // no weather: 29..35 ×1.5 (43.5 -> 43, 52.5 -> 52) ×2 = 86-104
        assertEquals("86-104", range(rolls(pelipper, tyranitar, "なみのり", false, new Options())));
        // rain: 35×1.5 = 52.5 -> 52 before the rolls; 44..52 ×1.5 ×2 = 132-156
        Options rain = new Options();
        rain.setWeatherFromString("雨");
        assertEquals("132-156", range(rolls(pelipper, tyranitar, "なみのり", false, rain)));
        // hail is one name between the weather box and the options
        Options hail = new Options();
        hail.setWeatherFromString("雹");
        assertEquals("雹", hail.getWeather());
    }

    @Test
    public void conditionedAbilityRowAppliesOnlyWithItsOption() throws Exception {
        PokemonKotai gabu = new PokemonKotai("ガブリアス");
        PokemonKotai kairyu = new PokemonKotai("カイリュー");
        kairyu.setTokusei("マルチスケイル");     // ダメージ 0.5 when 防御特性 is set
        assertEquals("194-230", range(rolls(gabu, kairyu, "げきりん", false, new Options())));
        Options opt = new Options();
        opt.addOption(Options.Option.防御特性);
        assertEquals("97-115", range(rolls(gabu, kairyu, "げきりん", false, opt)));
    }

    @Test
    public void variablePowerAndZMoves() throws Exception {
        // けたぐり vs 210 kg: power 120; ガルーラ A 126 vs カイリュー B 115: floor(22*120*126/115)=2892,
        // /50+2 = 59; かくとう vs ひこう ×0.5: 50..59 -> 25-29
        assertEquals("25-29", range(rolls(new PokemonKotai("ガルーラ"), new PokemonKotai("カイリュー"), "けたぐり", false,
                new Options())));
        // うたかたのアリア with アシレーヌＺ: わだつみのシンフォニア (195); アシレーヌ C 131 vs ガブリアス D 105:
        // floor(22*195*131/105)=5352, /50+2 = 109; 92..109 ×1.5 -> 138-163 (みず vs ドラゴン/じめん ×1)
        PokemonKotai primarina = new PokemonKotai("アシレーヌ");
        primarina.setItem("アシレーヌＺ");
        DamageCalculator cal = new DamageCalculator(primarina, new PokemonKotai("ガブリアス"),
                WazaDao.selectWazaData("うたかたのアリア"), true);
        assertEquals("わだつみのシンフォニア", cal.getWazaList().get(0).getName());
        assertEquals("138-163", range(rolls(primarina, new PokemonKotai("ガブリアス"), "うたかたのアリア", true, new Options())));
    }
}
