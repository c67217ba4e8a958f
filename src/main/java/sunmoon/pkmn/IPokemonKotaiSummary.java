/*
 * Adds an individual's numeric ID and name to a Pokémon summary.
 */
package sunmoon.pkmn;

public interface IPokemonKotaiSummary extends IPokemonSummary
{

	public int KotaiId();
	
	public String KotaiName();
	
}
