/*
 * Holds one stored individual. The species ID and name go to PokemonSummary, while the
 * individual's numeric ID and name are kept here and returned unchanged by the two getters.
 */
package sunmoon.pkmn;

public class PokemonKotaiSummary extends PokemonSummary implements IPokemonKotaiSummary
{

	private int kotaiId;
	
	private String kotaiName;
	
	/**
	 * Leaves kotaiId at 0 and kotaiName null.
	 */
	public PokemonKotaiSummary()
	{

	}
	
	public PokemonKotaiSummary(
			String id,
			String name,
			int kotaiid,
			String kotainame
			)
	{
		
	    super(id,name);
	    
	    this.kotaiId = kotaiid;
	    
	    this.kotaiName = kotainame;
	    
	}
	
	/* (non-Javadoc)
	 * @see sunmoon.pkmn.IPokemonKotaiSummary#KotaiId()
	 * 現ポケモンの個体IDを取得します。
	 */
	@Override
	public int KotaiId()
	{
		
		return kotaiId;
		
	}

	/* (non-Javadoc)
	 * @see sunmoon.pkmn.IPokemonKotaiSummary#KotaiName()
	 * 現ポケモンのニックネームを取得します。
	 */
	@Override
	public String KotaiName()
	{
		
		return kotaiName;
		
	}

}
