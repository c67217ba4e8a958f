/*
 * Reads stored individuals from the kotai table over the kotaidataConnection inherited from
 * SQLite. It returns either one full row by individual ID or every row reduced to a summary
 * object. Statements and result sets are closed by try-with-resources, and each SQL failure is
 * logged and rethrown.
 */
package sunmoon.sqlite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sunmoon.AppLogger;
import sunmoon.pkmn.IPokemonKotaiSummary;
import sunmoon.pkmn.PokemonKotaiSummary;

public class KotaiDao extends SQLite
{
	
	private static final AppLogger LOGGER = new AppLogger(KotaiDao.class.getName());
	
	public static SQLiteDto selectKotaiData(int kotaiId) throws SQLException
	{
		
		final String SQL = "select * from kotai where KOTAIID = ?";
		
		SQLiteDto dto = null;
		
		try (PreparedStatement stmt = kotaidataConnection.prepareStatement(SQL);)
		{
			
			stmt.setInt(1, kotaiId);
			
			try (ResultSet rs = stmt.executeQuery();)
			{
				
				// Only the first matching row is kept, and with no match the method returns null.
				if (rs.next())
				{
					
					dto = new SQLiteDto(rs);
					
				}
				
			}
			
			return dto;
			
		}
		catch (SQLException e)
		{
			
			LOGGER.InfoFormat("SQLエラー [%d]", e, kotaiId);
			
			throw e;
			
		}
		
	}
	
	 public static List<IPokemonKotaiSummary> selectKotaiNameList() throws SQLException
	 {
		 
		 final String SQL = "select ID, NAME, KOTAIID, KOTAINAME from kotai";
			
		 // The list starts empty, so a table with no rows yields an empty list, not null.
		 List<IPokemonKotaiSummary> list = new ArrayList<>(0);
			
	     try (PreparedStatement stmt = kotaidataConnection.prepareStatement(SQL);)
	     {
	            
	    	 try (ResultSet rs = stmt.executeQuery();)
	    	 {
	                
	    		 while (rs.next())
	    		 {
	                    
	    			 // Species ID and name feed PokemonSummary, and KOTAIID and KOTAINAME become
	    			 // the individual's own fields.
	    			 IPokemonKotaiSummary smry = new PokemonKotaiSummary(
	    					 rs.getString("ID"),
	    					 rs.getString("NAME"),
	    					 rs.getInt("KOTAIID"),
	    					 rs.getString("KOTAINAME")
	    					 );
	                    
	    			 list.add(smry);
	                    
	    		 }
	                
	    	}
	            
	    	return list;
	     	
	    }
	    catch (SQLException e)
	    {
	    	
	    	LOGGER.InfoFormat("SQLエラー", e);
	    	
	    	throw e;
	    	
		}
	    
	 }
	
}
