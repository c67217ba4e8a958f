/*
 * Imports two kinds of user-chosen template CSV into the database through TemplateDao. Both public
 * methods call inportTemplateData, which reads the file as Shift_JIS in Excel CSV format. It binds
 * each row after the header onto a TMPL_STATS or TMPL_WAZA bean by the header's column names. All
 * rows are collected before the DAO call, so a row that fails its processors stops the import
 * before TemplateDao is reached.
 */
package sunmoon.csvdata;

import java.awt.Component;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.supercsv.cellprocessor.constraint.StrMinMax;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.io.CsvBeanReader;
import org.supercsv.io.ICsvBeanReader;
import org.supercsv.prefs.CsvPreference;

import sunmoon.AppLog;
import sunmoon.sqlite.TemplateDao;
import sunmoon.sqlite.entity.TMPL_STATS;
import sunmoon.sqlite.entity.TMPL_WAZA;

public class TemplateManager {
	private static final AppLog LOG = new AppLog(TemplateManager.class);

	/**
	 * Selects which bean class, processor array and TemplateDao method the switch below uses.
	 */
	private static enum Mode {
		stats, waza
	}

	/** 努力値用CSVセルプロセッサ */
	public static final CellProcessor[] STATS_PROCESSEORS = {
			new StrMinMax(1, 20),
			new StrMinMax(1, 70),
			new StrMinMax(1, 20),
			new IntMinMax(0,252),
			new IntMinMax(0,252),
			new IntMinMax(0,252),
			new IntMinMax(0,252),
			new IntMinMax(0,252),
			new IntMinMax(0,252) };

	/** 技用CSVセルプロセッサ */
	public static final CellProcessor[] WAZA_PROCESSEORS = {
			new StrMinMax(1, 20),
			null, null, null, null,
			null, null, null, null,
			null, null, null };

	/**
	 * 努力値テンプレートの読込み。
	 * ファイルを選択し、データベースに保存します。
	 *
	 * @return OK:true / Cancel or NG:false
	 */
	public static boolean inportDoryokuchiTemplateData(Component parent) {
		return inportTemplateData(parent, Mode.stats);
	}

	/**
	 * 技テンプレートの読込み。
	 * ファイルを選択し、データベースに保存します。
	 *
	 * @return OK:true / Cancel or NG:false
	 */
	public static boolean inportWazaTemplateData(Component parent) {
		return inportTemplateData(parent, Mode.waza);
	}

	private static boolean inportTemplateData(Component parent, Mode mode) {

		JFileChooser filechooser = new JFileChooser();
		filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		filechooser.setFileFilter(new FileNameExtensionFilter("テンプレートファイル(*.csv)",  "csv"));
		if(filechooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION){
			return false;
		}

		String filePath =filechooser.getSelectedFile().getAbsolutePath();

		try (ICsvBeanReader inFile = new CsvBeanReader(new InputStreamReader(new FileInputStream(filePath), "Shift_JIS"), CsvPreference.EXCEL_PREFERENCE)) {
			// getHeader(true) consumes the first line, so that line is never read as data; its
			// names are the bean properties each column is written to.
			final String[] header = inFile.getHeader(true);

			switch (mode) {

			case stats:
				List<TMPL_STATS> statsTmplList = new ArrayList<>();
				TMPL_STATS stats;
		        while((stats = inFile.read(TMPL_STATS.class, header, STATS_PROCESSEORS)) != null ) {
		        	statsTmplList.add(stats);
		        }
		        TemplateDao.inportStatsTemplate(statsTmplList);
		        return true;

			case waza:
				List<TMPL_WAZA> wazaTmplList = new ArrayList<>();
				TMPL_WAZA waza;
		        while((waza = inFile.read(TMPL_WAZA.class, header, WAZA_PROCESSEORS)) != null ) {
		        	wazaTmplList.add(waza);
		        }
		        TemplateDao.inportWazaTemplate(wazaTmplList);
		        return true;

	        default:
			}
	        return false;

		} catch (IOException ie) {
			LOG.errFormat(ie, "テンプレートの読み込みに失敗しました。[%s]", mode.toString());
			return false;
		} catch(Exception e) {
			LOG.errFormat(e, "テンプレートの読み込み中にエラーが発生しました。", mode.toString());
			return false;
		}
	}
}
