/*
 * Copies one result-set row into this map and picks each value's Java type from the JDBC column
 * type. The getters upper-case their key as well, so lookups ignore case, and they return null
 * when a column is absent or holds null. The array helpers split a string column, and on any
 * failure they log it and return null.
 */
package sunmoon.sqlite;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

import sunmoon.AppLog;

/**
 * 1レコード分の値を、大文字の列名をキーとして保持します。
 */
public class SQLiteDto extends HashMap<String, Object>
{
	
	private static final AppLog LOGGER = new AppLog(SQLiteDto.class);
	 
	/**
	 * The caller must have positioned rs on a row, as KotaiDao does with rs.next(), because only
	 * that row is read.
	 */
	public SQLiteDto(ResultSet rs) throws SQLException
	{
		
		ResultSetMetaData rsmd = rs.getMetaData();
		
		for (int i = 1; i <= rsmd.getColumnCount(); i++)
		{
			
			String column = rsmd.getColumnName(i).toUpperCase();
			
			switch(rsmd.getColumnType(i))
			{
				case Types.INTEGER :
					
					this.put(column, rs.getInt(column));
					break;
					
				case Types.FLOAT :
					
					this.put(column, rs.getFloat(column));
					break;
					
				case Types.VARCHAR :

					this.put(column, rs.getString(column));
					break;
					
				case Types.BOOLEAN :

					this.put(column, rs.getBoolean(column));
					break;
					
				default:
					
					this.put(column, rs.getObject(column));
					break;
					
			}
			
		}
			
	}
	
	public Integer getInt(String key)
	{
		
		return this.contains(key) ? (Integer)this.get(key.toUpperCase()) : null;
		
	}
	
	// 整数値1を真として扱います。
	public Boolean getBoolean(String key)
	{
		
		return this.contains(key) ? (Integer)this.get(key.toUpperCase()) == 1 : null;
		
	}
	
	public Float getFloat(String key)
	{
		
		return this.contains(key) ? (Float)this.get(key.toUpperCase()) : null;
		
	}
	
	public String getString(String key)
	{
		
		return this.contains(key) ? (String)this.get(key.toUpperCase()) : null;
		
	}
	
	public String[] getStringArray(String key, String delim)
	{
		
		try
		{
			
			return this.getString(key).split(delim);
			
		}
		catch (Exception e)
		{
			
			LOGGER.errFormat(e, "データ変換エラー[%s]", key);
			return null;
			
		}
		
	}
	
	public int[] getIntArray(String key, String delim)
	{
		
		try
		{
			
			// split takes a regular expression: "3,5,7" with "," gives [3, 5, 7]. A part that is
			// not a number, or a missing column, ends in the catch.
			String[] strValues = this.getString(key).split(delim);
			
			int[] values = new int[strValues.length];
			
			for (int i=0; i<strValues.length; i++)
			{
				
				values[i] = Integer.parseInt(strValues[i]);
				
			}
			
			return values;
			
		}
		catch (Exception e)
		{
			
			LOGGER.errFormat(e, "データ変換エラー[%s]", key);
			return null;
			
		}
		
	}
	
	public boolean contains(String s)
	{
		
		String key = s.toUpperCase();
		
		// A key stored with a null value counts as missing.
		return this.containsKey(key) && this.get(key) != null;
		
	}
	
}
