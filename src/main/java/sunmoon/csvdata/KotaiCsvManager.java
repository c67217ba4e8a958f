/*
 * Reads and writes individual records as Shift_JIS CSV through Super CSV bean readers and writers,
 * all using the HEADER names and the positional PROCESSEORS checks. At class load every row of the
 * individual file is read into a static list; saveKotai appends to both that file and the list,
 * and the name lookups search only the list. Parties are written, with a header and up to six
 * rows, to a dialog-chosen file or the fixed last-used file, and read back in file order.
 */
package sunmoon.csvdata;

import java.awt.Component;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.supercsv.cellprocessor.CellProcessorAdaptor;
import org.supercsv.cellprocessor.constraint.StrMinMax;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.io.CsvBeanReader;
import org.supercsv.io.CsvBeanWriter;
import org.supercsv.io.ICsvBeanReader;
import org.supercsv.io.ICsvBeanWriter;
import org.supercsv.prefs.CsvPreference;
import org.supercsv.util.CsvContext;

import sunmoon.AppLog;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;
import sunmoon.pkmn.data.Seikaku;

import util.FileUtil;

public class KotaiCsvManager extends KotaiBean {
	
	// ---------------------- static verstions ----------------------
	private static final AppLog LOG = new AppLog(KotaiCsvManager.class);
	
	/**
	 * Column names in file order; each must match a KotaiBean getter/setter pair, and each index
	 * lines up with the same index in PROCESSEORS.
	 */
	private static final String[] HEADER = {
			"name", "kotaiType",
			"kotai_h", "kotai_a", "kotai_b", "kotai_c", "kotai_d", "kotai_s",
			"doryoku_h", "doryoku_a", "doryoku_b", "doryoku_c", "doryoku_d", "doryoku_s",
			"seikaku", "tokusei", "item",
			"waza1", "waza2", "waza3", "waza4", "waza5",
			"waza6", "waza7", "waza8", "waza9", "waza10"
	};
	
	/** 個体csvファイル */
	private static final String KOTAI_CSV = FileUtil.getFileName("個体.csv");
	
	/** 現在のパーティ保存用ファイル */
	private static final String CURRENT_PARTY = FileUtil.getFileName("party/前回使用したパーティ.csv");

	// ---------------------- Method verstions ----------------------
	/**
	 * 個体を保存します。
	 * 
	 * @param kotai
	 *            保存対象の個体
	 * @return 保存成功ならtrue
	 * @throws IOException
	 *             書込み失敗
	 */
	public static boolean saveKotai(PokemonKotai kotai) throws IOException {
		return saveKotai(kotai, KOTAI_CSV);
	}
	
	/**
	 * Opens the file in append mode and writes no header, so the file must already begin with the
	 * header line that the class-load reader takes as column names.
	 */
	private static boolean saveKotai(PokemonKotai kotai, String fileName) throws IOException {
		
		try (ICsvBeanWriter outFile = new CsvBeanWriter(
				new OutputStreamWriter(new FileOutputStream(fileName, true), "Shift_JIS"),
				CsvPreference.EXCEL_PREFERENCE);) {
			
			KotaiBean kotaiCsv = kotai.getKotaiBean();
			// Processors also run on write, so an out-of-bounds value raises a Super CSV
			// exception, not an IOException; it escapes this method and nothing is added to the
			// list.
			outFile.write(kotaiCsv, HEADER, PROCESSEORS);
			
			// 全ポケモンの個体結果を保持するリストにも追加しておく
			kotaiList.add(kotaiCsv);
			
			return true;
		} catch (IOException ie) {
			LOG.err("個体の保存に失敗しました。", ie);
			return false;
		}
	}
	
	/**
	 * パーティを保存します。
	 * 
	 * @param party
	 *            保存対象のパーティ
	 * @return 保存に成功した場合true
	 */
	public static boolean saveParty(PokemonParty party, Component parent) {

		// ファイル保存ダイアログを表示
		JFileChooser filechooser = new JFileChooser("party");
		filechooser.setDialogTitle("パーティ情報を名前を付けて保存する");
		filechooser.setApproveButtonText("パーティを保存する");
		filechooser.setFileFilter(new FileNameExtensionFilter("パーティ名を入力してください", "csv"));
		
		// 保存をキャンセルした場合は何もしない
		if (filechooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) return false;
		
		String fileName = filechooser.getSelectedFile().getAbsolutePath();
		// The extension test ignores case, so team.CSV stays as is while team becomes team.csv.
		if (!fileName.toLowerCase().endsWith(".csv")) fileName += ".csv";
		
		return saveParty(party, fileName);
		
	}
	
	/**
	 * 指定したファイル名でパーティを保存します。
	 * 
	 * @param party
	 *            保存対象のパーティ
	 * @param fileName
	 *            保存ファイル名。フルパスを指定します。
	 */
	private static boolean saveParty(PokemonParty party, String fileName) {
		
		// 渡されたpartyを.csvに出力
		try (ICsvBeanWriter outFile = new CsvBeanWriter(
				new OutputStreamWriter(new FileOutputStream(fileName, false), "Shift_JIS"),
				CsvPreference.EXCEL_PREFERENCE)) {
			
			// This header row is what loadParty's getHeader(true) consumes as column names, so it
			// must come before any record.
			outFile.writeHeader(HEADER);
			// Empty slots are skipped, so rows get compacted: slots 0, 1 and 3 filled write three
			// rows, which loadParty puts back into slots 0, 1 and 2.
			for (int i = 0; i < 6; i++) {
				PokemonKotai kotai;
				// 未設定の個体はスルー
				if ((kotai = party.get(i)) == null) continue;
				KotaiBean kotaiCsv = kotai.getKotaiBean();
				outFile.write(kotaiCsv, HEADER, PROCESSEORS);
			}
			return true;
		} catch (IOException ie) {
			LOG.err("パーティの保存に失敗しました。", ie);
			return false;
		}
	}
	
	/**
	 * 現在のパーティを保存します。
	 * 
	 * @param party
	 *            保存対象のパーティ
	 * @return 保存に成功した場合true
	 */
	public static boolean saveCurrentParty(PokemonParty party) {
		try {
			// ファイルの存在確認と上書きを試みるファイルの取得
			Path path = FileUtil.getFilePath(CURRENT_PARTY);
			// An IOException from creating the file returns false with no log entry; saveParty
			// overwrites the file either way.
			if (!Files.exists(path)) Files.createFile(path);
			return saveParty(party, path.toString());
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * ダイアログで選択したファイルからパーティを読み込みます。
	 * 
	 * @param parent
	 *            ダイアログの親コンポーネント
	 * @return 読み込んだパーティ。キャンセル時はnull
	 */
	public static PokemonParty loadParty(Component parent) {
		
		// ファイル読込ダイアログを表示
		JFileChooser filechooser = new JFileChooser("party");
		filechooser.setDialogTitle("パーティ情報を読み込む");
		filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		filechooser.setFileFilter(new FileNameExtensionFilter("パーティ情報を開く(*.csv)", "csv"));
		
		// 読込をキャンセルした場合は何もしない
		if (filechooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) return null;
		// Cancelling gives null, the same result a read failure gives.
		return loadParty(filechooser.getSelectedFile().getAbsolutePath());
	}
	
	public static PokemonParty loadParty(String fileName) {
		
		PokemonParty party = new PokemonParty();
		
		// 指定された.csvからpartyを読込
		try (ICsvBeanReader inFile = new CsvBeanReader(
				new InputStreamReader(new FileInputStream(fileName), "Shift_JIS"),
				CsvPreference.EXCEL_PREFERENCE)) {
			
			// Column names come from the file's first line, but processors match by position, so
			// reordered columns in a file get the wrong checks.
			final String[] header = inFile.getHeader(true);
			
			int index = 0;
			KotaiBean kotaiCsv;
			// Rows fill slots from 0 upward; an exception on any row discards the partial party
			// and returns null.
			while ((kotaiCsv = inFile.read(KotaiBean.class, header, PROCESSEORS)) != null) {
				party.set(index, new PokemonKotai(kotaiCsv));
				index++;
			}
			
			return party;
		} catch (IOException ie) {
			LOG.err("パーティ情報csvの読み込みに失敗しました。", ie);
			return null;
		} catch (Exception e) {
			LOG.err("パーティ情報csvの読み込み中にエラーが発生しました。", e);
			return null;
		}
	}
	
	/**
	 * 前回保存した現在のパーティを読み込みます。
	 * 
	 * @return 前回保存したパーティもしくはnull
	 */
	public static PokemonParty loadCurrentParty() {
		
		// ファイルの存在確認
		Path path = FileUtil.getFilePath(CURRENT_PARTY);
		// A missing file gives null rather than an empty party.
		if (path == null || !Files.exists(path)) return null;
		
		return loadParty(path.toString());
	}
	
	/**
	 * 指定したポケモンの個体リストを取得します。
	 */
	public static List<String> getKotaiTypeList(String name) {
		// Collects the kind label of every record with exactly this name, in list order with
		// duplicates kept; empty when none match.
		List<String> returnList = new ArrayList<String>();
		kotaiList.forEach(kotaiBean -> {
			if (kotaiBean.getName().equals(name)) returnList.add(kotaiBean.getKotaiType());
		});
		
		return returnList;
	}
	
	public static PokemonKotai loadKotai(String name, String kotaiName) throws SQLException {
		// The first record matching both name and kind wins; later duplicates are never reached.
		for (KotaiBean kotaiBean : kotaiList) {
			if (kotaiBean.getName().equals(name)
					&& kotaiBean.getKotaiType().equals(kotaiName)) return new PokemonKotai(kotaiBean);
		}
		return null;
	}
	
	/** Shift_JISで読み書きした性格名 → 性格名 (悠閒, 內斂, 慢吞吞, 溫和, 溫順 は 悠?, ?斂, 慢??, ?和, ?順 になる) */
	private static final Map<String, String> SJIS_SEIKAKU = new HashMap<>();
	static {
		// Each nature name is encoded and decoded through Shift_JIS; characters the charset lacks
		// come back replaced, and that altered text is keyed to the real name. Names that survive
		// map to themselves, and if two names alter to the same text the later one wins.
		final Charset sjis = Charset.forName("Shift_JIS");
		for (String seikaku : Seikaku.getNameList()) {
			SJIS_SEIKAKU.put(new String(seikaku.getBytes(sjis), sjis), seikaku);
		}
	}
	
	/** CSVの各列のセルプロセッサ */
	public static final CellProcessor[] PROCESSEORS = new CellProcessor[] {
			new StrMinMax(1, 20), // name
			null, // kotaiType
			new IntMinMax(0, 31), // kotai_h
			new IntMinMax(0, 31), // kotai_a
			new IntMinMax(0, 31), // kotai_b
			new IntMinMax(0, 31), // kotai_c
			new IntMinMax(0, 31), // kotai_d
			new IntMinMax(0, 31), // kotai_s
			new IntMinMax(0, 252), // doryoku_h
			new IntMinMax(0, 252), // doryoku_a
			new IntMinMax(0, 252), // doryoku_b
			new IntMinMax(0, 252), // doryoku_c
			new IntMinMax(0, 252), // doryoku_d
			new IntMinMax(0, 252), // doryoku_s
			new StrMinMax(1, 20, new CellProcessorAdaptor() {
				// A read gives each nature back from the text Shift_JIS keeps of it.
				@Override
				public <T> T execute(Object value, CsvContext context) {
					// StrMinMax checks the raw cell's length first, then passes it here; text not
					// in the map goes on unchanged to the adaptor's default next processor.
					return next.execute(SJIS_SEIKAKU.containsKey(value) ? SJIS_SEIKAKU.get(value) : value, context);
				}
			}), // seikaku
			new StrMinMax(1, 20), // tokusei
			null, // item
			null, // waza1
			null, // waza2
			null, // waza3
			null, // waza4
			null, // waza5
			null, // waza6
			null, // waza7
			null, // waza8
			null, // waza9
			null, // waza10
			
	};
	
	/**
	 * Loaded while the class initializes; static fields initialize in textual order, so this must
	 * stay after PROCESSEORS and the nature map or they would still be unset here. A failed read
	 * is only logged, leaving whatever rows came before the error, possibly none.
	 */
	private static List<KotaiBean> kotaiList = new ArrayList<KotaiBean>() {
		{
			try (ICsvBeanReader inFile = new CsvBeanReader(
					new InputStreamReader(new FileInputStream(KOTAI_CSV), "Shift_JIS"),
					CsvPreference.EXCEL_PREFERENCE)) {
				
				final String[] header = inFile.getHeader(true);
				KotaiBean kotaiCsv = null;
				while ((kotaiCsv = inFile.read(KotaiBean.class, header, PROCESSEORS)) != null) {
					this.add(kotaiCsv);
				}
				
			} catch (IOException ie) {
				LOG.err("個体.csvの読み込みに失敗しました。", ie);
			} catch (Exception e) {
				LOG.err("個体.csvの読み込み中にエラーが発生しました。", e);
			}
		}
	};
	
	/** 登録されている個体のリストを取得 */
	public static List<KotaiBean> getKotaiList() {
		// Returns the live shared list, so changes a caller makes are seen by later lookups and
		// saves.
		return kotaiList;
	}
}
