/*
 * Converts Japanese text between character forms: one pass shifts hiragana to katakana and
 * switches digits between ASCII and full width according to bit flags, and a greedy matcher turns
 * romaji into katakana. The three public kana and digit methods each pick a flag combination and
 * delegate to one shared private pass over a copy of the input. The romaji converter reads only
 * from a static lookup table filled once during class initialization, whose keys are one to three
 * characters long. There is no instance state: every method is static and returns a new string.
 */
package util;

import java.util.HashMap;
import java.util.Map;

public class Strings {

    /**
     * Mode flags are distinct bits so callers can combine them with |; convert tests TO_KATAKANA
     * and the two digit flags with a mask.
     */
    public static final int TO_KATAKANA = 0x01;
    public static final int TO_HIRAGANA = 0x02;
    public static final int TO_HANKAKU_SUUJI = 0x04;
    public static final int TO_ZENKAKU_SUUJI = 0x08;

    /**
     * Applies both the hiragana shift and ASCII-to-full-width digits, so "か1" becomes "カ１";
     * existing katakana and full-width digits are left as they are.
     */
    public static String ToKatakana(final String s) {
        return convert(s, TO_KATAKANA | TO_ZENKAKU_SUUJI);
    }

    /**
     * Turns full-width digits into ASCII, e.g. "１２" becomes "12"; everything else is copied
     * unchanged.
     */
    public static String toHankakuSuuji(final String s) {
        return convert(s, TO_HANKAKU_SUUJI);
    }

    /**
     * Works in the opposite direction to toHankakuSuuji: ASCII 0-9 become full width, e.g. "12"
     * becomes "１２".
     */
    public static String toZenkakuSuuji(final String s) {
        return convert(s, TO_ZENKAKU_SUUJI);
    }

    /**
     * Copies s into a builder and rewrites it in place one char at a time, so the length never
     * changes, and a null s throws NullPointerException from the StringBuilder constructor. Every
     * test reads c, the original char, not what an earlier test wrote, so with both digit flags
     * set each digit simply flips to the other width.
     */
    private static String convert(final String s, final int mode) {
        final StringBuilder sb = new StringBuilder(s);
        for (int i = 0; i < sb.length(); i++) {
            final char c = sb.charAt(i);
            // Hiragana ぁ..ん and katakana ァ..ン sit at the same positions in their Unicode blocks,
            // 0x60 apart, so the offset maps か (U+304B) to カ (U+30AB); anything past ん is outside
            // the range and stays.
            if ((mode & TO_KATAKANA) != 0 && 'ぁ' <= c && c <= 'ん') {
                sb.setCharAt(i, (char) (c - 'ぁ' + 'ァ'));
            }
            // Full-width digits run in order from U+FF10, so subtracting '０' gives the digit
            // value: '７' yields 7, and adding '0' gives '7'.
            if ((mode & TO_HANKAKU_SUUJI) != 0 && '０' <= c && c <= '９') {
                sb.setCharAt(i, (char) (c - '０' + '0'));
            }
            // Uses the same offset in the other direction; because c is the original char, a digit
            // just turned into ASCII above is not turned back here.
            if ((mode & TO_ZENKAKU_SUUJI) != 0 && '0' <= c && c <= '9') {
                sb.setCharAt(i, (char) (c - '0' + '０'));
            }
        }
        return sb.toString();
    }

    /**
     * Scans left to right, trying a window of up to three characters at each position against
     * ROMA_MAP and shrinking it until something matches. Matching is case-sensitive, so capitals
     * and any character not in the table pass through unchanged. Empty input returns an empty
     * string; null throws on length().
     */
    public static String romaToKana(final String romaStr) {
        final StringBuilder builder = new StringBuilder();
        for (int pos = 0; pos < romaStr.length(); ) {
            // The window is capped at 3 because no key in ROMA_MAP is longer; near the end it
            // shrinks to the characters left, e.g. 2 when only "ka" remains.
            int l = pos + 3 <= romaStr.length() ? 3 : romaStr.length() - pos;
            // Try the longest key first, then shorter ones
            for (; l > 0; ) {
                final String key = romaStr.substring(pos, pos + l);
                final String value = ROMA_MAP.get(key);
                if (value == null) {
                    // A one-character miss means no key starts here, so the raw character is kept;
                    // l then drops to 0, which ends the inner loop, and the outer step moves on by
                    // one. Misses of length 2 or 3 append nothing and just retry with a shorter
                    // window.
                    if (key.length() == 1) {
                        builder.append(key);
                    }
                    l = l - 1;
                } else {
                    builder.append(value);
                    // A doubled consonant only consumes its first letter; ltu and xtu consume all three
                    if (l >= 2 && (l == 3 || !value.equals("ッ"))) {
                        // Skips the rest of the match; the outer increment adds the last step.
                        // Trace "kka": "kka" misses, "kk" gives ッ with no skip, so pos becomes 1,
                        // then "ka" gives カ and pos moves past it, yielding ッカ. "nn" is a
                        // two-letter match whose value is ン, so it consumes both letters.
                        pos += l - 1;
                    }
                    // Stopping at the first hit keeps a shorter key from overriding a longer one,
                    // so "nya" gives ニャ rather than ン followed by ヤ.
                    break;
                }
            }
            // Runs after both a hit and a miss, so each outer pass advances by at least one
            // character and the loop always ends.
            pos = pos + 1;
        }
        return builder.toString();
    }

    /**
     * Read only by romaToKana. Its initializer runs before the static block below, which fills it
     * during class initialization, so the table is complete before any method can run. Keys are
     * one to three characters long; a longer key would never be tried because the lookup window is
     * capped at 3.
     */
    private static final Map<String, String> ROMA_MAP = new HashMap<String, String>();

    static {
        // Several keys may share one value, as with i and yi, so the table cannot be inverted to
        // go from kana back to romaji.
        ROMA_MAP.put("a", "ア");
        ROMA_MAP.put("i", "イ");
        ROMA_MAP.put("yi", "イ");
        ROMA_MAP.put("u", "ウ");
        ROMA_MAP.put("wu", "ウ");
        ROMA_MAP.put("whu", "ウ");
        ROMA_MAP.put("e", "エ");
        ROMA_MAP.put("o", "オ");
        // The l- and x- prefixes produce small kana.
        ROMA_MAP.put("la", "ァ");
        ROMA_MAP.put("xa", "ァ");
        ROMA_MAP.put("li", "ィ");
        ROMA_MAP.put("xi", "ィ");
        ROMA_MAP.put("lyi", "ィ");
        ROMA_MAP.put("xyi", "ィ");
        ROMA_MAP.put("lu", "ゥ");
        ROMA_MAP.put("xu", "ゥ");
        ROMA_MAP.put("le", "ェ");
        ROMA_MAP.put("xe", "ェ");
        ROMA_MAP.put("lye", "ェ");
        ROMA_MAP.put("xye", "ェ");
        ROMA_MAP.put("lo", "ォ");
        ROMA_MAP.put("xo", "ォ");
        ROMA_MAP.put("wha", "ウァ");
        ROMA_MAP.put("whi", "ウィ");
        ROMA_MAP.put("wi", "ウィ");
        ROMA_MAP.put("whe", "ウェ");
        ROMA_MAP.put("we", "ウェ");
        ROMA_MAP.put("who", "ウォ");
        ROMA_MAP.put("ka", "カ");
        ROMA_MAP.put("ca", "カ");
        ROMA_MAP.put("ki", "キ");
        ROMA_MAP.put("ku", "ク");
        ROMA_MAP.put("cu", "ク");
        ROMA_MAP.put("qu", "ク");
        ROMA_MAP.put("ke", "ケ");
        ROMA_MAP.put("ko", "コ");
        ROMA_MAP.put("co", "コ");
        ROMA_MAP.put("lka", "ヵ");
        ROMA_MAP.put("xka", "ヵ");
        ROMA_MAP.put("lke", "ヶ");
        ROMA_MAP.put("xke", "ヶ");
        ROMA_MAP.put("ga", "ガ");
        ROMA_MAP.put("gi", "ギ");
        ROMA_MAP.put("gu", "グ");
        ROMA_MAP.put("ge", "ゲ");
        ROMA_MAP.put("go", "ゴ");
        ROMA_MAP.put("kya", "キャ");
        ROMA_MAP.put("kyi", "キィ");
        ROMA_MAP.put("kyu", "キュ");
        ROMA_MAP.put("kye", "キェ");
        ROMA_MAP.put("kyo", "キョ");
        ROMA_MAP.put("qya", "クャ");
        ROMA_MAP.put("qyu", "クュ");
        ROMA_MAP.put("qwa", "クァ");
        ROMA_MAP.put("qa", "クァ");
        ROMA_MAP.put("kwa", "クァ");
        ROMA_MAP.put("qwi", "クィ");
        ROMA_MAP.put("qi", "クィ");
        ROMA_MAP.put("qyi", "クィ");
        ROMA_MAP.put("qwu", "クゥ");
        ROMA_MAP.put("qwe", "クェ");
        ROMA_MAP.put("qe", "クェ");
        ROMA_MAP.put("qye", "クェ");
        ROMA_MAP.put("qwo", "クォ");
        ROMA_MAP.put("qo", "クォ");
        ROMA_MAP.put("gya", "ギャ");
        ROMA_MAP.put("gyi", "ギィ");
        ROMA_MAP.put("gyu", "ギュ");
        ROMA_MAP.put("gye", "ギェ");
        ROMA_MAP.put("gyo", "ギョ");
        ROMA_MAP.put("gwa", "グァ");
        ROMA_MAP.put("gwi", "グィ");
        ROMA_MAP.put("gwu", "グゥ");
        ROMA_MAP.put("gwe", "グェ");
        ROMA_MAP.put("gwo", "グォ");
        ROMA_MAP.put("sa", "サ");
        ROMA_MAP.put("si", "シ");
        ROMA_MAP.put("ci", "シ");
        ROMA_MAP.put("shi", "シ");
        ROMA_MAP.put("su", "ス");
        ROMA_MAP.put("se", "セ");
        ROMA_MAP.put("ce", "セ");
        ROMA_MAP.put("so", "ソ");
        ROMA_MAP.put("za", "ザ");
        ROMA_MAP.put("zi", "ジ");
        ROMA_MAP.put("ji", "ジ");
        ROMA_MAP.put("zu", "ズ");
        ROMA_MAP.put("ze", "ゼ");
        ROMA_MAP.put("zo", "ゾ");
        ROMA_MAP.put("sya", "シャ");
        ROMA_MAP.put("sha", "シャ");
        ROMA_MAP.put("syi", "シィ");
        ROMA_MAP.put("syu", "シュ");
        ROMA_MAP.put("shu", "シュ");
        ROMA_MAP.put("sye", "シェ");
        ROMA_MAP.put("she", "シェ");
        ROMA_MAP.put("syo", "ショ");
        ROMA_MAP.put("sho", "ショ");
        ROMA_MAP.put("swa", "スァ");
        ROMA_MAP.put("swi", "スィ");
        ROMA_MAP.put("swu", "スゥ");
        ROMA_MAP.put("swe", "スェ");
        ROMA_MAP.put("swo", "スォ");
        ROMA_MAP.put("zya", "ジャ");
        ROMA_MAP.put("ja", "ジャ");
        ROMA_MAP.put("jya", "ジャ");
        ROMA_MAP.put("zyi", "ジィ");
        ROMA_MAP.put("jyi", "ジィ");
        ROMA_MAP.put("zyu", "ジュ");
        ROMA_MAP.put("ju", "ジュ");
        ROMA_MAP.put("jyu", "ジュ");
        ROMA_MAP.put("zye", "ジェ");
        ROMA_MAP.put("je", "ジェ");
        ROMA_MAP.put("jye", "ジェ");
        ROMA_MAP.put("zyo", "ジョ");
        ROMA_MAP.put("jo", "ジョ");
        ROMA_MAP.put("jyo", "ジョ");
        ROMA_MAP.put("ta", "タ");
        ROMA_MAP.put("ti", "チ");
        ROMA_MAP.put("chi", "チ");
        ROMA_MAP.put("tu", "ツ");
        ROMA_MAP.put("tsu", "ツ");
        ROMA_MAP.put("te", "テ");
        ROMA_MAP.put("to", "ト");
        // These are the only three-letter keys for ッ; because they are length 3, romaToKana
        // consumes them whole instead of reusing a letter.
        ROMA_MAP.put("ltu", "ッ");
        ROMA_MAP.put("xtu", "ッ");
        ROMA_MAP.put("da", "ダ");
        ROMA_MAP.put("di", "ヂ");
        ROMA_MAP.put("du", "ヅ");
        ROMA_MAP.put("de", "デ");
        ROMA_MAP.put("do", "ド");
        ROMA_MAP.put("tya", "チャ");
        ROMA_MAP.put("cha", "チャ");
        ROMA_MAP.put("cya", "チャ");
        ROMA_MAP.put("tyi", "チィ");
        ROMA_MAP.put("cyi", "チィ");
        ROMA_MAP.put("tyu", "チュ");
        ROMA_MAP.put("chu", "チュ");
        ROMA_MAP.put("cyu", "チュ");
        ROMA_MAP.put("tye", "チェ");
        ROMA_MAP.put("che", "チェ");
        ROMA_MAP.put("cye", "チェ");
        ROMA_MAP.put("tyo", "チョ");
        ROMA_MAP.put("cho", "チョ");
        ROMA_MAP.put("cyo", "チョ");
        ROMA_MAP.put("tsa", "ツァ");
        ROMA_MAP.put("tsi", "ツィ");
        ROMA_MAP.put("tse", "ツェ");
        ROMA_MAP.put("tso", "ツォ");
        ROMA_MAP.put("tha", "テャ");
        ROMA_MAP.put("thi", "ティ");
        ROMA_MAP.put("thu", "テュ");
        ROMA_MAP.put("the", "テェ");
        ROMA_MAP.put("tho", "テョ");
        ROMA_MAP.put("twa", "トァ");
        ROMA_MAP.put("twi", "トィ");
        ROMA_MAP.put("twu", "トゥ");
        ROMA_MAP.put("twe", "トェ");
        ROMA_MAP.put("two", "トォ");
        ROMA_MAP.put("dya", "ヂャ");
        ROMA_MAP.put("dyi", "ヂィ");
        ROMA_MAP.put("dyu", "ヂュ");
        ROMA_MAP.put("dye", "ヂェ");
        ROMA_MAP.put("dyo", "ヂョ");
        ROMA_MAP.put("dha", "デャ");
        ROMA_MAP.put("dhi", "ディ");
        ROMA_MAP.put("dhu", "デュ");
        ROMA_MAP.put("dhe", "デェ");
        ROMA_MAP.put("dho", "デョ");
        ROMA_MAP.put("dwa", "ドァ");
        ROMA_MAP.put("dwi", "ドィ");
        ROMA_MAP.put("dwu", "ドゥ");
        ROMA_MAP.put("dwe", "ドェ");
        ROMA_MAP.put("dwo", "ドォ");
        ROMA_MAP.put("na", "ナ");
        ROMA_MAP.put("ni", "ニ");
        ROMA_MAP.put("nu", "ヌ");
        ROMA_MAP.put("ne", "ネ");
        ROMA_MAP.put("no", "ノ");
        ROMA_MAP.put("nya", "ニャ");
        ROMA_MAP.put("nyi", "ニィ");
        ROMA_MAP.put("nyu", "ニュ");
        ROMA_MAP.put("nye", "ニェ");
        ROMA_MAP.put("nyo", "ニョ");
        ROMA_MAP.put("ha", "ハ");
        ROMA_MAP.put("hi", "ヒ");
        ROMA_MAP.put("hu", "フ");
        ROMA_MAP.put("fu", "フ");
        ROMA_MAP.put("he", "ヘ");
        ROMA_MAP.put("ho", "ホ");
        ROMA_MAP.put("ba", "バ");
        ROMA_MAP.put("bi", "ビ");
        ROMA_MAP.put("bu", "ブ");
        ROMA_MAP.put("be", "ベ");
        ROMA_MAP.put("bo", "ボ");
        ROMA_MAP.put("pa", "パ");
        ROMA_MAP.put("pi", "ピ");
        ROMA_MAP.put("pu", "プ");
        ROMA_MAP.put("pe", "ペ");
        ROMA_MAP.put("po", "ポ");
        ROMA_MAP.put("hya", "ヒャ");
        ROMA_MAP.put("hyi", "ヒィ");
        ROMA_MAP.put("hyu", "ヒュ");
        ROMA_MAP.put("hye", "ヒェ");
        ROMA_MAP.put("hyo", "ヒョ");
        ROMA_MAP.put("fya", "フャ");
        ROMA_MAP.put("fyu", "フュ");
        ROMA_MAP.put("fyo", "フョ");
        ROMA_MAP.put("fwa", "ファ");
        ROMA_MAP.put("fa", "ファ");
        ROMA_MAP.put("fwi", "フィ");
        ROMA_MAP.put("fi", "フィ");
        ROMA_MAP.put("fyi", "フィ");
        ROMA_MAP.put("fwu", "フゥ");
        ROMA_MAP.put("fwe", "フェ");
        ROMA_MAP.put("fe", "フェ");
        ROMA_MAP.put("fye", "フェ");
        ROMA_MAP.put("fwo", "フォ");
        ROMA_MAP.put("fo", "フォ");
        ROMA_MAP.put("bya", "ビャ");
        ROMA_MAP.put("byi", "ビィ");
        ROMA_MAP.put("byu", "ビュ");
        ROMA_MAP.put("bye", "ビェ");
        ROMA_MAP.put("byo", "ビョ");
        ROMA_MAP.put("va", "ヴァ");
        ROMA_MAP.put("vi", "ヴィ");
        ROMA_MAP.put("vu", "ヴ");
        ROMA_MAP.put("ve", "ヴェ");
        ROMA_MAP.put("vo", "ヴォ");
        ROMA_MAP.put("vya", "ヴャ");
        ROMA_MAP.put("vyi", "ヴィ");
        ROMA_MAP.put("vyu", "ヴュ");
        ROMA_MAP.put("vye", "ヴェ");
        ROMA_MAP.put("vyo", "ヴョ");
        ROMA_MAP.put("pya", "ピャ");
        ROMA_MAP.put("pyi", "ピィ");
        ROMA_MAP.put("pyu", "ピュ");
        ROMA_MAP.put("pye", "ピェ");
        ROMA_MAP.put("pyo", "ピョ");
        ROMA_MAP.put("ma", "マ");
        ROMA_MAP.put("mi", "ミ");
        ROMA_MAP.put("mu", "ム");
        ROMA_MAP.put("me", "メ");
        ROMA_MAP.put("mo", "モ");
        ROMA_MAP.put("mya", "ミャ");
        ROMA_MAP.put("myi", "ミィ");
        ROMA_MAP.put("myu", "ミュ");
        ROMA_MAP.put("mye", "ミェ");
        ROMA_MAP.put("myo", "ミョ");
        ROMA_MAP.put("ya", "ヤ");
        ROMA_MAP.put("yu", "ユ");
        ROMA_MAP.put("yo", "ヨ");
        ROMA_MAP.put("lya", "ャ");
        ROMA_MAP.put("xya", "ャ");
        ROMA_MAP.put("lyu", "ュ");
        ROMA_MAP.put("xyu", "ュ");
        ROMA_MAP.put("lyo", "ョ");
        ROMA_MAP.put("xyo", "ョ");
        ROMA_MAP.put("ra", "ラ");
        ROMA_MAP.put("ri", "リ");
        ROMA_MAP.put("ru", "ル");
        ROMA_MAP.put("re", "レ");
        ROMA_MAP.put("ro", "ロ");
        ROMA_MAP.put("rya", "リャ");
        ROMA_MAP.put("ryi", "リィ");
        ROMA_MAP.put("ryu", "リュ");
        ROMA_MAP.put("rye", "リェ");
        ROMA_MAP.put("ryo", "リョ");
        ROMA_MAP.put("wa", "ワ");
        ROMA_MAP.put("wo", "ヲ");
        // A lone n maps to ン only when no longer key starting at n matches, so "na" gives ナ while
        // "nka" gives ンカ. nn and n' force ン before a vowel: "n'a" matches "n'" and then "a",
        // giving ンア instead of ナ.
        ROMA_MAP.put("n", "ン");
        ROMA_MAP.put("nn", "ン");
        ROMA_MAP.put("n'", "ン");
        ROMA_MAP.put("xn", "ン");
        ROMA_MAP.put("lwa", "ヮ");
        ROMA_MAP.put("xwa", "ヮ");
        // Punctuation maps to its Japanese full-width form; the hyphen further down becomes the
        // long-vowel mark ー.
        ROMA_MAP.put(".", "。");
        ROMA_MAP.put(",", "、");
        // Doubled consonants give ッ while consuming only their first letter, so the second letter
        // starts the next syllable, as in "tta" giving ッタ; nn is not in this group because it maps
        // to ン above.
        ROMA_MAP.put("bb", "ッ");
        ROMA_MAP.put("cc", "ッ");
        ROMA_MAP.put("dd", "ッ");
        ROMA_MAP.put("ff", "ッ");
        ROMA_MAP.put("gg", "ッ");
        ROMA_MAP.put("hh", "ッ");
        ROMA_MAP.put("jj", "ッ");
        ROMA_MAP.put("kk", "ッ");
        ROMA_MAP.put("ll", "ッ");
        ROMA_MAP.put("mm", "ッ");
        ROMA_MAP.put("pp", "ッ");
        ROMA_MAP.put("qq", "ッ");
        ROMA_MAP.put("rr", "ッ");
        ROMA_MAP.put("ss", "ッ");
        ROMA_MAP.put("tt", "ッ");
        ROMA_MAP.put("vv", "ッ");
        ROMA_MAP.put("ww", "ッ");
        ROMA_MAP.put("xx", "ッ");
        ROMA_MAP.put("yy", "ッ");
        ROMA_MAP.put("zz", "ッ");
        ROMA_MAP.put("-", "ー");
        // ASCII digits become full width, which is the same result ToKatakana gives for digits.
        ROMA_MAP.put("0", "０");
        ROMA_MAP.put("1", "１");
        ROMA_MAP.put("2", "２");
        ROMA_MAP.put("3", "３");
        ROMA_MAP.put("4", "４");
        ROMA_MAP.put("5", "５");
        ROMA_MAP.put("6", "６");
        ROMA_MAP.put("7", "７");
        ROMA_MAP.put("8", "８");
        ROMA_MAP.put("9", "９");
    }

}
