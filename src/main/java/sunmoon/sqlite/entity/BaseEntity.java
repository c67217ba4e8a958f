/*
 * Copies values from the current row of a JDBC ResultSet into an entity's own fields by
 * reflection, so a subclass only has to declare fields whose names match its columns. Several
 * beans in this package call initField from a ResultSet constructor, and ItemBean replaces it with
 * explicit column reads.
 */
package sunmoon.sqlite.entity;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * コンストラクタの代替会クラス<br>
 *
 */
public class BaseEntity {

    /**
     * フィールドの初期化
     *
     * @param rs リザルトセット
     */
    public void initField(final ResultSet rs) {
        // getDeclaredFields gives only the fields declared on the runtime subclass, not fields
        // inherited from a superclass, and static fields are visited as well.
        for (final Field field : getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                // The column is looked up by the upper-cased field name, so field atkPkmnName
                // reads column ATKPKMNNAME.
                final String key = field.getName().toUpperCase();
                switch (field.getType().getSimpleName()) {
                case "String":
                    field.set(this, rs.getString(key));
                    break;
                case "boolean":
                    field.set(this, rs.getBoolean(key));
                    break;
                case "int":
                    field.set(this, rs.getInt(key));
                    break;
                case "double":
                    field.set(this, rs.getDouble(key));
                    break;
                // Any other field type, such as a List, an enum or the static SimpleDateFormat in
                // HistoryBean, is left as it was.
                default:
                    break;
                }
            } catch (IllegalArgumentException | IllegalAccessException ie) {
                // A field that cannot be set is reported and skipped, and the loop goes on with
                // the next field.
                ie.printStackTrace();
            } catch (final SQLException se) {
                // 取得できない列は無視する
            }
        }
    }
}
