/*
 * Read-only view of one individual record: names, two stat groups, nature, item, ability and
 * moves.
 */
package sunmoon.csvdata;

import java.util.List;

import sunmoon.pkmn.data.Status;

public interface IKotaiBean {
	
	String getName();
	
	String getKotaiType();
	
	Status getKotaichi();
	
	Status getDoryokuchi();
	
	String getSeikaku();
	
	String getItem();
	
	String getTokusei();
	
	List<String> getWazaList();
}
