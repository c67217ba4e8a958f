/*
 * Target shape for JSON-decoded team data: an array of members, each with a name, an item and four
 * moves held as maps. getKotaiBean turns a member into a KotaiBean. It reads only the "name" entry
 * of each move map and does not copy monsno or formNo.
 */
package plugin;

import java.util.Map;

import sunmoon.csvdata.KotaiBean;

public class BattleTeamBean {
        public Pokemon[] pokemonList;
        
        public class Pokemon{
            public int monsno;
            public String formNo;
            public String name;
            public String itemName;
            public Map<String, Object> waza1;
            public Map<String, Object> waza2;
            public Map<String, Object> waza3;
            public Map<String, Object> waza4;
            
            public KotaiBean getKotaiBean(){
                KotaiBean bean = new KotaiBean();
                bean.setName(this.name);
                bean.setItem(itemName);
                // Each move map must exist and hold a "name" entry. Otherwise a
                // NullPointerException is thrown here.
                bean.setWaza1(waza1.get("name").toString());
                bean.setWaza2(waza2.get("name").toString());
                bean.setWaza3(waza3.get("name").toString());
                bean.setWaza4(waza4.get("name").toString());
                return bean;
            }
        }
        
        public class Waza{
            String name;
        }
    }
