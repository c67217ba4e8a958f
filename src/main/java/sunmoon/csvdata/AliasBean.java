package sunmoon.csvdata;

import java.util.List;

import sunmoon.AppLog;

/**
 * One alias row: the kind, the short name and the full name it maps to.
 */
public class AliasBean {
	
	private static final AppLog LOG = new AppLog(AliasBean.class);
	
	/** 種別 */
	public enum Type {
		ポケモン, 技, 持ち物, 不明;
	}
	
	// ---------------------- Member verstions ----------------------
	
	/** 種別 */
	private Type	type;
	
	/** alias */
	private String	alias;
	
	/** 正式名称 */
	private String	name;
	
	// ---------------------- Method verstions ----------------------
	
	/**
	 * 引数リストからインスタンスを取得します。
	 * @param list 種別, 略称, 正式名称
	 * @return AliasBeanインスタンス
	 */
	public static AliasBean getInstance(List<String> list) {
		try {
			AliasBean bean = new AliasBean();
			// Type.valueOf throws on an unknown kind or a missing column; the catch turns that
			// into a null return.
			bean.setType(Type.valueOf(list.get(0)));
			bean.setAlias(list.get(1));
			bean.setName(list.get(2));
			return bean;
		} catch (Exception e) {
			// The columns are joined as they are, so a row with fewer than three is logged too.
			LOG.errFormat(e, "不明な略称設定です。[%s]", String.join("]:[", list));
			return null;
		}
	}
	
	public Type getType() {
		return type;
	}
	
	public String getAlias() {
		return alias;
	}
	
	public String getName() {
		return name;
	}
	
	public void setType(Type type) {
		this.type = type;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
}
