package sunmoon.pkmn.data;

/**
 * Six values in H, A, B, C, D, S order, each checked against min and max only in setValue.
 */
public class Stats
{
	/** 各能力値 */
	private int values[] = {0,0,0,0,0,0};
	
	/** 各能力値の最低値 */
	private int min = 0;
	
	/** 各能力値の最大値 */
	private int max = 99999;
	
	/**
	 * コンストラクタ
	 * 
	 * @param values 各ステータスの記述順でのステータス数時を保持します。
	 */
	public Stats(int[] values)
	{
		
		// An input longer than six throws ArrayIndexOutOfBoundsException; a shorter one leaves the
		// remaining slots at 0.
		for (int i=0; i<values.length; i++)
		{
			
			this.values[i] = values[i];
			
		}
		
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param min 各能力値の最低値
	 * @param max 各能力値の最大値
	 */
	public Stats(int min, int max)
	{
		
		// Values stay all 0 here, even when min is above 0.
		this.min = min;
		this.max = max;
		
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param min 各能力値の最低値
	 * @param max 各能力値の最大値
	 * @param def 各能力値の初期値
	 */
	public Stats(int min, int max, int def)
	{
		
		this(min, max);
		
		this.values = new int[]{def,def,def,def,def,def};
		
	}
	
	/**
	 * Sets値を取得します。
	 * 
	 * @param s 記否対象
	 * @return 取得Sets値
	 */
	public int getValue(Symbol s)
	{
		
		// The array index is the Symbol's number, so H reads slot 0 and S slot 5.
		return values[s.getInt()];
		
	}
	
	/**
	 * Sets値を更新します。
	 * 
	 * @param s 記否対象
	 * @param i 更新値
	 */
	public void setValue(Symbol s, int i) throws IllegalArgumentException
	{
		
		// Both bounds are inclusive: with min 0 and max 252, 252 is accepted and 253 throws.
		if (i >= this.min && i <= this.max)
		{
		
			values[s.getInt()] = i;
			
		}
		else
		{
			
			throw new IllegalArgumentException(
					String.format(
							"[%s]は[%d]と[%d]の間で指定する必要があります。",
							s.toString(),
							this.min,
							this.max
							)
					);
			
		}
		
	}
	
	/**
	 * リセットします。
	 */
	public void reset()
	{
		
		for (int i=0; i<values.length; i++)
		{
			
			// Resets to 0 whatever min is, bypassing the range check.
			values[i] = 0;
			
		}
		
	}
	
	/**
	 * 各能力値を取得します。
	 * 
	 * @return [ HP,A,B,C,D,S ] の順で配列化します。
	 */
	public int[] getValues()
	{
		
		// Returns the internal array itself, so writes by the caller change this object.
		return this.values;
		
	}

	/**
	 * 各能力値を更新します。
	 * 
	 * @param values 更新値を[ HP,A,B,C,D,S ] の順で配列化して指定します。
	 */
	public void setValues(int[] values)
	{
		
		// Stores the given array as is: no length or range check, and the caller keeps sharing it.
		this.values = values;
		
	}

	
	/**
	 * Stats記否用Enum
	 */
	public enum Symbol
	{
		H(0),
		A(1),
		B(2),
		C(3),
		D(4),
		S(5);
		
		private final int value;
		
		/**
		 * コンストラクタ
		 * 
		 * @param number 番号
		 */
		private Symbol(int number)
		{
			
			this.value = number;
			
		}
		
		/**
		 * 値取得処理
		 * 
		 * @return 自Enumの値を返却します。
		 */
		public int getInt()
		{
			
			return this.value;
			
		}
		
		/**
		 * 値逆取得処理
		 * 
		 * @return 自Enumの値を返却します。
		 */
		public static Symbol getValue(int i)
		{
			
			// Gives null for any number outside 0..5.
			for (Symbol s : Symbol.values())
			{
				
				if (s.getInt() == i)
				{
					
					return s;
					
				}
				
			}
			
			return null;
			
		}
		
	}

}
