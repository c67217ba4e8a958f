/*
 * Represents one item row holding a name and a coarse category. Instead of the reflective mapping,
 * initField reads the lowercase columns name and category directly. It converts the category text
 * with Category.get, which falls back to なし for a missing or unrecognised name.
 */
package sunmoon.sqlite.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 道具用Bean
 *
 *
 */
public class ItemBean extends BaseEntity {

    /**
     * 道具名
     */
    private String name;

    /**
     * 道具の種別<br>
     * メジャー、メガ、Z、木の実、といった大まかなカテゴリ
     */
    private Category category;

    /**
     * 生成
     */
    @Override
    public void initField(final ResultSet rs) {
        // If reading name fails, the exception skips the category read as well, and both fields
        // keep their earlier values.
        try {
            this.name = rs.getString("name");
            this.category = Category.get(rs.getString("category"));
        } catch (final SQLException se) {
            se.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * カテゴリー
     */
    public enum Category{
        /**
         * メジャー道具
         */
        メジャー,
        /**
         * メガストーン
         */
        メガストーン,
        /**
         * Z技を出す道具
         */
        Ｚクリスタル,
        /**
         * 木の実
         */
        木の実,
        /**
         * 特殊な効果の道具
         */
        特殊,
        /**
         * 分類なし
         */
        なし
        ;

        /**
         * 文字列からカテゴリを取得<br>
         *
         * @param categoryName カテゴリ名
         * @return カテゴリ
         */
        public static Category get(final String categoryName){
            // A SQL NULL category arrives here as null and maps to なし, because valueOf would throw
            // NullPointerException on null.
            if (categoryName == null) {
                return なし;
            }
            try {
                // valueOf needs an exact match with a constant name, including character width, so
                // the full-width "Ｚクリスタル" matches but a half-width "Zクリスタル" falls through to なし.
                return Category.valueOf(categoryName);
            } catch(final IllegalArgumentException e) {
                // 記録してないものは「なし」で返す
                return なし;
            }
        }
    }
}
