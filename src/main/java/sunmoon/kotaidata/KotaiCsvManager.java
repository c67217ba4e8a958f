/*
 * Keeps an in-memory list of saved individuals that mirrors a Shift_JIS CSV file, 個体.csv, in the
 * working directory. The list is filled once, when the class is initialized, by reading every row
 * of that file into KotaiCsvBean objects. saveKotai then appends one row to the file and the same
 * bean to the list, and the lookup methods scan only the list, never the file. Each row is checked
 * cell by cell by PROCESSEORS, whose 27 entries line up with the 27 names in HEADER.
 */
package sunmoon.kotaidata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.supercsv.cellprocessor.constraint.StrMinMax;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.io.CsvBeanReader;
import org.supercsv.io.CsvBeanWriter;
import org.supercsv.io.ICsvBeanReader;
import org.supercsv.io.ICsvBeanWriter;
import org.supercsv.prefs.CsvPreference;

import sunmoon.AppLogger;
import sunmoon.pkmn.PokemonKotai;

public class KotaiCsvManager extends KotaiCsvBean {
    /** ロガー */
    private static final AppLogger LOGGER = new AppLogger(KotaiCsvManager.class.getName());

    /**
     * フォーマット用ヘッダーを定義します。
     */
    private static final String[] HEADER = new String[] { "name", "kotaiType", "kotai_h", "kotai_a", "kotai_b",
            "kotai_c", "kotai_d", "kotai_s", "doryoku_h", "doryoku_a", "doryoku_b", "doryoku_c", "doryoku_d",
            "doryoku_s", "seikaku", "tokusei", "item", "waza1", "waza2", "waza3", "waza4", "waza5", "waza6", "waza7",
            "waza8", "waza9", "waza10" };

    /**
     * 個体をCSVファイルに追記し、保存された個体の一覧に追加します。
     *
     * @param kotai
     *            保存する個体
     */
    public static void saveKotai(PokemonKotai kotai) throws IOException {
        // A new file starts with the header row, which the reader below takes as column names.
        boolean newFile = !new File("個体.csv").exists();
        // The true argument opens the stream in append mode, so earlier rows are kept and a
        // missing file is created.
        try (ICsvBeanWriter outFile = new CsvBeanWriter(new OutputStreamWriter(
                new FileOutputStream("個体.csv", true), "Shift_JIS"), CsvPreference.EXCEL_PREFERENCE)) {
            if (newFile) {
                outFile.writeHeader(HEADER);
            }
            KotaiCsvBean kotaiCsv = kotai.getKotaiCsvBean();
            // Cells are checked by PROCESSEORS in HEADER order; a constraint failure, such as a
            // 21-character name, is a Super CSV runtime exception rather than an IOException, so
            // it passes through without being logged and the bean is not added to the list.
            outFile.write(kotaiCsv, HEADER, PROCESSEORS);
            // Reached only when the write succeeded, so the in-memory list and the file stay in
            // step. Failures are logged and rethrown to the caller.
            kotaiList.add(kotaiCsv);
        } catch (IOException ie) {
            LOGGER.Info("個体の保存に失敗しました。", ie);
            throw ie;
        }
    }

    /**
     * 指定されたポケモンが登録されている個体の種類一覧を取得します。
     *
     * @param name
     *            ポケモンの名前
     * @return 個体の種類一覧
     */
    public static List<String> getKotaiTypeList(final String name) {
        List<String> returnList = new ArrayList<>();
        for (KotaiCsvBean kotaiBean : kotaiList) {
            // Matches by exact, case-sensitive name; results keep file order, a repeated type
            // appears once per row, and no match gives an empty list.
            if (kotaiBean.getName().equals(name)) {
                returnList.add(kotaiBean.getKotaiType());
            }
        }
        return returnList;
    }

    /**
     * 指定された名前と個体の種類を持ったポケモンを返します。
     *
     * @param name
     *            ポケモンの名前
     * @param kotaiName
     *            個体の種類
     * @return ポケモン
     */
    public static PokemonKotai loadKotai(String name, String kotaiName) throws SQLException {
        // Only the first row matching both name and type is used, and null means no match. The
        // SQLException can come only from the PokemonKotai constructor.
        for (KotaiCsvBean kotaiBean : kotaiList) {
            if (kotaiBean.getName().equals(name) && kotaiBean.getKotaiType().equals(kotaiName)) {
                return new PokemonKotai(kotaiBean);
            }
        }
        return null;
    }

    /**
     * Returns the shared list itself, so changes a caller makes are seen by every later lookup and
     * save.
     */
    public static List<KotaiCsvBean> getKotaiList() {
        return kotaiList;
    }

    /** セルに対する設定を定義します。 */
    public static final CellProcessor[] PROCESSEORS = new CellProcessor[] { new StrMinMax(1, 20), // 名前
            new StrMinMax(1, 70), // 種類
            new IntMinMax(0, 31), // 個体値
            new IntMinMax(0, 31), // 個体値
            new IntMinMax(0, 31), // 個体値
            new IntMinMax(0, 31), // 個体値
            new IntMinMax(0, 31), // 個体値
            new IntMinMax(0, 31), // 個体値
            new IntMinMax(0, 252), // 努力値
            new IntMinMax(0, 252), // 努力値
            new IntMinMax(0, 252), // 努力値
            new IntMinMax(0, 252), // 努力値
            new IntMinMax(0, 252), // 努力値
            new IntMinMax(0, 252), // 努力値
            new StrMinMax(1, 20), // 性格
            new StrMinMax(1, 20), // 特性
            new StrMinMax(1, 20), // 道具
            null, null, null, null, null, null, null, null, null, null // 技名

    };

    /** 保存された個体の一覧 */
    private static List<KotaiCsvBean> kotaiList = new ArrayList<KotaiCsvBean>() {
        {
            // Runs while the class is initialized and relies on PROCESSEORS and LOGGER being
            // declared above this field, since static fields are set in text order and would still
            // be null here otherwise.
            try (ICsvBeanReader inFile = new CsvBeanReader(
                    new InputStreamReader(new FileInputStream("個体.csv"), "Shift_JIS"),
                    CsvPreference.EXCEL_PREFERENCE)) {
                // The first row is consumed as column names and passed to read, so each later cell
                // goes to the bean setter named by its header column.
                final String[] header = inFile.getHeader(true);

                KotaiCsvBean kotaiCsv = null;
                // Empty move cells come back as null, which getWazaList later skips.
                while ((kotaiCsv = inFile.read(KotaiCsvBean.class, header, PROCESSEORS)) != null) {
                    add(kotaiCsv);
                }
            } catch (IOException ie) {
                // A missing file lands here and leaves the list empty; saveKotai then starts a new
                // file with the header row.
                LOGGER.Info("個体の保存に失敗しました。", ie);
            } catch (Exception e) {
                // Any other failure, such as a cell breaking its processor's limits, stops reading
                // at that row; rows added before it stay in the list.
                LOGGER.Info("個体の保存に失敗しました。", e);
            }
        }
    };
}
