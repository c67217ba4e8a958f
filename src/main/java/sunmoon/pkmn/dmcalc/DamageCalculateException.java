/*
 * Checked exception with a message, thrown when a damage calculation cannot continue.
 */
package sunmoon.pkmn.dmcalc;

/**
 * ダメージ計算(DamageCalculator)の例外クラス
 */
public class DamageCalculateException extends Exception {

    /**
     * コンストラクタ
     *
     * @param message エラーメッセージ
     */
    public DamageCalculateException(String message) {
        super(message);
    }
}
