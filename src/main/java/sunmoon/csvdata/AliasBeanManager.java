package sunmoon.csvdata;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.supercsv.io.CsvListReader;
import org.supercsv.io.ICsvListReader;
import org.supercsv.prefs.CsvPreference;

import sunmoon.AppLog;

import util.FileUtil;

public class AliasBeanManager {
	
	private static final AppLog LOG = new AppLog(AliasBeanManager.class);
	
	/**
	 * Filled once on first lookup; there is no reload, and duplicates keep the first match.
	 */
	private static final List<AliasBean>	ALIAS_LIST	= new ArrayList<>();
	private static final String				ALIAS_CSV	= FileUtil.getFileName("略称.csv");
	
	/**
	 * 引数で指定した種別の略称から正式名称を取得します。
	 * @param type 種別
	 * @param alias 略称
	 * @return 正式名称
	 */
	public static String getAlias(final AliasBean.Type type, final String alias) {
		
		// 未読込なら読込
		if (ALIAS_LIST.isEmpty()) {
			loadAliasData();
		}
		
		for (AliasBean bean : ALIAS_LIST) {
			// The kind is compared by identity and the alias exactly, so case and surrounding
			// spaces matter. A row with an empty alias cell never matches.
			if (bean.getType() == type && alias.equals(bean.getAlias())) {
				return bean.getName();
			}
		}
		
		// Null means no alias for this kind, not a failure.
		return null;
	}
	
	/**
	 * 略称リストの初期化
	 * @return 初期化成功ならtrue
	 */
	private static boolean loadAliasData() {
		
		try (ICsvListReader aliasData = new CsvListReader(new InputStreamReader(
				new FileInputStream(ALIAS_CSV), "Shift-JIS"), CsvPreference.EXCEL_PREFERENCE)) {
			List<String> row = null;
			// Rows that AliasBean rejects are skipped, so one bad row does not stop the load.
			while ((row = aliasData.read()) != null) {
				AliasBean newAliasBean = AliasBean.getInstance(row);
				if (newAliasBean != null) {
					ALIAS_LIST.add(newAliasBean);
				}
			}
			
			return true;
			
		} catch (IOException ie) {
			LOG.err("略称データの読み込みに失敗しました。", ie);
			return false;
		} catch (Exception e) {
			LOG.err("略称データの読み込み中にエラーが発生しました。", e);
			return false;
		}
	}
}
