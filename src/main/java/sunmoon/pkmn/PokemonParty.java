/*
 * Holds a named party as six slots, where null marks an empty slot, and derives from the members a
 * key that ignores slot order. clear replaces the slots with six fresh nulls.
 */
package sunmoon.pkmn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;

import sunmoon.AppLog;

public class PokemonParty {

    private static final AppLog LOG = new AppLog(PokemonParty.class);

	private String partyName;
	
	/**
	 * Arrays.asList gives a fixed-size list: set works, but add or remove would throw
	 * UnsupportedOperationException, and indexes outside 0 to 5 throw in get and set.
	 */
	private List<PokemonKotai> pokemons = Arrays.asList(new PokemonKotai[]{null, null, null, null, null, null});
	
    public void clear() {
    	this.pokemons = Arrays.asList(new PokemonKotai[]{null, null, null, null, null, null});
    }
    
    public PokemonKotai get(int index) {
    	return this.pokemons.get(index);
    }
    
    public void set(int index, PokemonKotai pokemon) {
    	this.pokemons.set(index, pokemon);
    }
    
    
    
    public ImageIcon getIcon(int index) {
    	if (this.pokemons.get(index) != null) {
    		return this.pokemons.get(index).getIcon();
    	}
    	return null;
    }
    
    public boolean isEmpty() {
    	for (PokemonKotai p : this.pokemons) {
    		if (p != null) {
    			return false;
    		}
    	}
    	return true;
    }
    
    public void resetFormChange() {
    	for (PokemonKotai p : this.pokemons) {
    		if (p != null) {
    			p.resetFormChange();
    		}
    	}
    }
    
    /**
     * パーティマスター用のキー情報を生成する
     * 6匹のポケモンIDを昇順に連結したもの(空き枠は"x0")
     */
    public String getKey() {
		List<String> idList = new ArrayList<>(6);
		for (PokemonKotai p : this.pokemons) {
			idList.add((p != null ? p.getId() : "x0"));
		}
		// Sorting makes the key independent of slot order. With ids "25" and "6" and four empty
		// slots the sorted list is 25, 6 and four x0, giving "256x0x0x0x0"; getId is the base-form
		// id even during a form change.
		Collections.sort(idList);
		
		StringBuilder sb = new StringBuilder();
		for (String id : idList) {
			sb.append(id);
		}
		
    	return sb.toString();
    }
    
    
    
    public String getPartyName() {
		return this.partyName;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}



}
