/*
 * Loads the rows of a file named trainedinfodb.archive once into a static list of PtatDataBean and
 * hands them out. The path comes from Property or else from a file chooser, and is saved back
 * through Property. The file is read with Java's "Unicode" charset, UTF-16 with a byte order mark.
 */
package sunmoon.kotaidata;

import java.awt.Component;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.supercsv.io.CsvListReader;
import org.supercsv.io.ICsvListReader;
import org.supercsv.prefs.CsvPreference;

import sunmoon.AppLog;

import util.Property;

public class PtatDataManager {
    /** ロガー */
    private static final AppLog LOGGER = new AppLog(PtatDataManager.class);

    private static List<PtatDataBean> kotaiList = new ArrayList<>();

    private static String ptatDataFilePath = null;

    public static List<PtatDataBean> getKotaiList(Component parent) {

        // An empty list triggers a load, so after a cancelled dialog, a failed read or an empty
        // file the next call tries again; the result of loadPtatData is not checked.
        if (kotaiList.isEmpty()) {
            loadPtatData(parent);
        }

        return kotaiList;
    }

    /**
     * Reads only what is already loaded and never triggers a load; an index out of range is logged
     * and gives null.
     */
    public static PtatDataBean getKotai(int index) {
        try {
            return kotaiList.get(index);
        } catch (IndexOutOfBoundsException e) {
            LOGGER.err("無効なインデックス", e);
            return null;
        }
    }

    /**
     * Returns true only when the file was read to the end; after an error the path in memory and
     * the rows read so far are dropped, so the next call loads again.
     */
    private static boolean loadPtatData(Component parent) {
        if (ptatDataFilePath == null) {
            ptatDataFilePath = Property.loadPtatFilePath();

            // A stored path to any other file is ignored and the chooser is shown instead.
            if (ptatDataFilePath != null && !ptatDataFilePath.endsWith("trainedinfodb.archive")) {
                ptatDataFilePath = null;
            }
        }

        if (ptatDataFilePath == null) {
            JFileChooser filechooser = new JFileChooser();
            filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            FileNameExtensionFilter filter = new FileNameExtensionFilter("データファイル(trainedinfodb.archive)を選択してください", "archive");
            filechooser.setFileFilter(filter);

            if (filechooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
                ptatDataFilePath = filechooser.getSelectedFile().getAbsolutePath();

                if (!ptatDataFilePath.endsWith("trainedinfodb.archive")) {
                    JOptionPane.showMessageDialog(null, "trainedinfodb.archiveを選択してください。");
                    ptatDataFilePath = null;
                    return false;
                }
            } else {
                return false;
            }
        }

        // Saved before the file is opened, so the path is stored even when reading then fails.
        Property.savePtatFilePath(ptatDataFilePath);

        // The builder takes the quote character, the delimiter and the line ending, so cells are
        // split on backslashes and rows end at "\n".
        try (ICsvListReader reader = new CsvListReader(new InputStreamReader(new FileInputStream(ptatDataFilePath), "Unicode"),
                new CsvPreference.Builder('"', '\\', "\n").build())) {
            List<String> data = null;

            while ((data = reader.read()) != null) {
                // データ追加
                kotaiList.add(new PtatDataBean(data));
            }
            return true;
        } catch (IOException ie) {
            LOGGER.err("個体の保存に失敗しました。", ie);
            // Dropping the in-memory path makes the next load repeat the Property lookup and the
            // file-name check.
            ptatDataFilePath = null;
            kotaiList.clear();
            return false;
        } catch (Exception e) {
            LOGGER.err("個体の保存に失敗しました。", e);
            ptatDataFilePath = null;
            kotaiList.clear();
            return false;
        }
    }
}
