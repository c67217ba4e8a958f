/*
 * Wraps one row of the correction table and reads named columns through the case-insensitive
 * SQLiteDto getters.
 */
package sunmoon.sqlite;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 補正テーブル用Entity
 */
public class HoseiEntity extends SQLiteDto
{
	
	/**
	 * コンストラクタ
	 * @param rs 補正マスタからのレコード
	 * @throws SQLException 
	 */
	public HoseiEntity(ResultSet rs) throws SQLException
	{
		
		super(rs);
		
	}
	  
	/**
	 * 値を取得します。
	 * @return 値
	 */
	public Float getValue()
	{
		
		return this.getFloat("VALUE");
		
	}

	/**
	 * 特性等の条件の情報を取得します。
	 * @return 条件の情報
	 */
	public String getCondition()
	{
		
		return this.getString("COND");
		
	}

	/**
	 * 特性に指定された情報が含まれているか判定
	 * @return 有無判定結果
	 */
	public boolean isTokuseiContains(String tokusei)
	{
		
		// This is a substring match, not an equality test: any P_TOKUSEI text that contains the
		// argument counts, and a null column gives false.
		return (this.get("P_TOKUSEI") != null && this.getString("P_TOKUSEI").contains(tokusei));
		
	}
	
	/**
	 * 情報取得
	 * @return 情報
	 */
	public String getInfo()
	{
		
		StringBuilder info = new StringBuilder();
		
		// HashMap key order is unspecified, so the order of the bracketed parts can vary.
		for (String key : this.keySet())
		{
			
			if (this.get(key) == null)
			{
				
				continue;
				
			}
			
			// Listed text columns are wrapped in brackets, TOUCH adds the contact tag only when
			// true, and other columns add nothing. For example, W_TYPE "Fire" with TOUCH 1 gives
			// "[Fire][接触]" in either order.
			switch(key)
			{
				
				case "P_NAME":
				case "P_TOKUSEI":
				case "DF_TOKUSEI":
				case "P_ITEM":
				case "DF_ITEM":
				case "W_NAME":
				case "W_CATEGORY":
				case "W_TYPE":
				case "WEATHER":
				case "FIELD":
					
					info.append('[').append(this.getString(key)).append(']');
					break;

				case "TOUCH":
					
					if (this.getBoolean(key))
					{
						
						info.append("[接触]");
						
					}
					break;
					
				default:

			}
			
		}
		
		return info.toString();
		
	}

}
