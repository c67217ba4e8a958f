/*
 * Three package-private selection modes with no fields or behaviour.
 */
package sunmoon.gui;

enum SelectType {
    覚えている技,
    タイプ一致物理,
    タイプ一致特殊;
}
