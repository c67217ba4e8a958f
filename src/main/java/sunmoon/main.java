/*
 * Prints the species data built for one fixed name. Init has no body.
 */
package sunmoon;

import sunmoon.pkmn.PokemonSyuzokuData;

public class main {
    public static void Init(){
        
        
    }
    
    public static void main(String[] args) throws Exception{
        PokemonSyuzokuData pkmn = new PokemonSyuzokuData("ガブリアス");
        
        System.out.print(pkmn);
    }
}
