/*
 * Three-valued side marker: the player, the opponent, or neither.
 */
package sunmoon.enums;

public enum Player {
    PLAYER,
    OPPONENT,
    NULL;

}
