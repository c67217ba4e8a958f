/*
 * Builds a Z-move from the database row matched by base move name and item, and copies its fields
 * into the inherited Waza state.
 */
package sunmoon.pkmn.data;

import java.sql.SQLException;

import sunmoon.AppLog;
import sunmoon.sqlite.WazaDao;
import sunmoon.sqlite.entity.WazaBean;

public class ZWaza extends Waza
{
	
	private static AppLog log = new AppLog(ZWaza.class);
	
	
	public ZWaza(String name, String item) throws SQLException
	{
		
		try
		{
		
			WazaBean wazaData = WazaDao.selectZWazaData(name, item);
			
			this.name = wazaData.getZName();
			
			// A value of -1 falls back to the regular Z power: special power 180 gives 180, while
			// -1 with a Z power of 160 gives 160.
			this.power = (wazaData.getZSpecialPower() != -1 ? wazaData.getZSpecialPower() : wazaData.getZPower());
			
			this.type = wazaData.getType();
			
			this.category = wazaData.getCategory();
			
			this.touch = wazaData.isTouch();
			
			this.zWazaFlg = wazaData.isZWazaFlg();
			
			this.doubleFlg = wazaData.isDoubleFlg();
			
		}
		catch (SQLException e)
		{
			
			log.err("データの作成に失敗しました。", e);
			throw e;
			
		}
		
	}

}
