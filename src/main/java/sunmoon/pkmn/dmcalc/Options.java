/*
 * Holds the field, the weather and a set of toggle flags that decide which damage modifiers apply.
 * DamageCalculator clones it per move and adds flags to the copy, and reads the field and weather
 * back as enum constant names, which it compares with fixed strings and passes to the modifier
 * query. The string setters and the multi-name check map names onto the enums, and on unknown
 * names they fall back or skip with a log entry.
 */
package sunmoon.pkmn.dmcalc;

import java.util.EnumSet;

import sunmoon.AppLog;

/**
 * オプション設定値クラス
 */
public class Options {

    // ログ出力クラス
    private static final AppLog LOG = new AppLog(Options.class);

    /**
     * 場
     */
    public enum Field {

        エレキフィールド, サイコフィールド, グラスフィールド, ミストフィールド, なし
    }

    /**
     * 天候
     */
    public enum Weather {

        晴れ, 雨, 砂嵐, 雹, なし
    }

    /**
     * オプション
     */
    public enum Option {

        リフレクター, ひかりのかべ, シングル, ダブル, 技効果, 攻撃特性, 防御特性, 抜群, 今一つ, 威力60以下, おやこあい, タイプ一致扱い, なし
    }

    // 場設定
    private Field field;
    // 天候設定
    private Weather weather;
    // その他オプション
    private EnumSet<Option> option;

    /**
     * コンストラクタ
     */
    public Options() {
        field = Field.なし;
        weather = Weather.なし;
        // Defaults are no field, no weather and an empty flag set.
        option = EnumSet.noneOf(Option.class);
    }

    /**
     * コンストラクタ
     *
     * @param field   場所
     * @param weather 天候
     * @param option  オプション設定
     */
    public Options(Field field, Weather weather, EnumSet<Option> option) {
        this.field = field;
        this.weather = weather;
        // The set is cloned so the caller's set and this object never share changes.
        this.option = option.clone();
    }

    @Override
    public Options clone() {
        // The fields are enums and the constructor clones the set, so flags added to the copy
        // never reach this object.
        return new Options(field, weather, option);
    }

    /**
     * 場の文字列取得
     *
     * @return 場の文字列
     */
    public String getField() {
        // Returns the constant name, the same string HoseiDao receives.
        return field.toString();
    }

    /**
     * 文字列からフィールドを設定
     *
     * @param str 場所文字列
     */
    public void setFieldFromString(String str) {
        try {
            // An unknown name is logged and falls back to なし instead of throwing.
            field = Field.valueOf(str);
        } catch (IllegalArgumentException e) {
            LOG.errFormat(e, "不明なフィールド名[%s]", str);
            field = Field.なし;
        }
    }

    /**
     * 天候の文字列取得
     *
     * @return 天候文字列
     */
    public String getWeather() {
        // Returns the constant name, for example 晴れ, which DamageCalculator compares against fixed
        // strings.
        return weather.toString();
    }

    /**
     * 文字列から天候設定
     *
     * @param str 天候文字列
     */
    public void setWeatherFromString(String str) {
        try {
            weather = Weather.valueOf(str);
        } catch (IllegalArgumentException e) {
            LOG.errFormat(e, "不明な天候名[%s]", str);
            weather = Weather.なし;
        }
    }

    /**
     * オプション設定
     *
     * @param o [Option]オプション設定値
     */
    public void addOption(Option o) {
        option.add(o);
    }

    /**
     * オプション設定確認
     *
     * @param o [Option]オプション設定値
     * @return 設定されている場合はtrue
     */
    public boolean hasOption(Option o) {
        return option.contains(o);
    }

    /**
     * オプション設定確認 (複数指定用、不明なオプション名は無視する)
     *
     * @param strings [String[]]オプション設定値配列
     * @return すべて設定されている場合のみtrue
     */
    public boolean hasOption(String[] strings) {
        Option opt;
        // Every name must be set for true; an unknown name is logged and skipped, so an empty
        // array, or one holding only unknown names, returns true.
        for (String s : strings) {
            try {
                opt = Option.valueOf(s);
                if (!option.contains(opt)) {
                    return false;
                }
            } catch (IllegalArgumentException e) {
                LOG.errFormat(e, "不明なオプション[%s]", s);
            }
        }
        return true;
    }
}
