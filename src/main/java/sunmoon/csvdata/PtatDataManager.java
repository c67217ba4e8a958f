/*
 * Loads the rows of one data file into a static list shared by every caller, and opens Swing
 * dialogs to ask for the file when no usable path is known. getKotaiList loads lazily, while
 * getKotai only indexes into whatever is already loaded. The file path is kept in a static field
 * and saved through Property, so later runs reuse it.
 */
package sunmoon.csvdata;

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
	private static final AppLog LOG = new AppLog(PtatDataManager.class);
	/**
	 * An empty list means "not loaded": a cancelled, failed or row-less load leaves it empty, so
	 * the next getKotaiList call tries again.
	 */
	private static final List<PtatDataBean> kotaiList = new ArrayList<PtatDataBean>();
	private static String ptatDataFilePath = null;

	public static List<PtatDataBean> getKotaiList(Component parent) {
		if(kotaiList.isEmpty()) {
			loadPtatData(parent);
		}
		return kotaiList;
	}

	/**
	 * An out-of-range index, which includes every index before a successful load, is logged and
	 * returned as null rather than thrown.
	 */
	public static PtatDataBean getKotai(int index) {
		try {
			return kotaiList.get(index);
		} catch (IndexOutOfBoundsException e) {
			LOG.err("無効なインデックス指定です。", e);
			return null;
		}
	}

	private static boolean loadPtatData(Component parent) {
		// A stored path is kept only if it ends with trainedinfodb.archive; any other path is
		// dropped so the chooser opens instead.
		if(ptatDataFilePath == null) {
			ptatDataFilePath = Property.loadPtatFilePath();
			if(ptatDataFilePath != null && !ptatDataFilePath.endsWith("trainedinfodb.archive")){
				ptatDataFilePath = null;
			}
		}

		if(ptatDataFilePath == null) {
			JFileChooser filechooser = new JFileChooser();
			filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			filechooser.setFileFilter(new FileNameExtensionFilter("データファイル(trainedinfodb.archive)を選択してください",  "archive"));
			if(filechooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION){
				return false;
			}else {
				ptatDataFilePath = filechooser.getSelectedFile().getAbsolutePath();
				if(!ptatDataFilePath.endsWith("trainedinfodb.archive")){
					JOptionPane.showMessageDialog(null, "trainedinfodb.archiveを選択してください。");
					ptatDataFilePath = null;
					return false;
				}
			}
		}

		// The path is saved before reading, so it is remembered even if parsing fails. A failed
		// read forgets the path in memory and the rows read so far; a file that is gone is then
		// chosen again.
		Property.savePtatFilePath(ptatDataFilePath);

		// The builder takes the quote, delimiter and line-end arguments: cells are quoted with
		// '"', split on '\' and end at "\n". The charset name "Unicode" is Java's alias for
		// UTF-16.
		try (ICsvListReader inFile = new CsvListReader(new InputStreamReader(new FileInputStream(ptatDataFilePath), "Unicode") , new CsvPreference.Builder('"', '\\', "\n").build()) ){

			List<String> data = null;
			while ((data = inFile.read()) != null) {
		    	kotaiList.add(new PtatDataBean(data));
		    }
		} catch (IOException ie) {
			LOG.err("PTAT個体データの読み込みに失敗しました。", ie);
			ptatDataFilePath = null;
			kotaiList.clear();
			return false;
		} catch(Exception e) {
			LOG.err("PTAT個体データの読み込み中にエラーが発生しました。", e);
			ptatDataFilePath = null;
			kotaiList.clear();
			return false;
		}

	    return true;
	}
}
