package sunmoon.pkmn.data;

/**
 * プレイヤー・対戦相手識別用のEnumです。
 * 
 */
public enum Player
{
	
	/* バトル参加キャラ */
	/** プレイヤー */
	PLAYER,
	
	/** 対戦相手 */
	OPPONENT
	
	;

}
