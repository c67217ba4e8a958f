/*
 * Picks a plain 11-point UI font by matching a fixed list of preferred family names against the
 * families installed in the local graphics environment.
 */
package util;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.List;

/**
 * フォントに関する処理
 */
public class Fonts {

    /**
     * システムにインストールされたフォントからリストの中で優先度の高いフォントを返す 
     * 
     * @return フォント
     */
    public static Font getDefaultFont() {
        // デフォルトフォント名リスト
        String[] defaults = {
                "Yu Gothic UI",
                "Meiryo UI",
                "ヒラギノ角ゴ",
                "MS UI Gothic",
                "Osaka"
        };
        List<String> fontList = Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getAvailableFontFamilyNames());

        // List order sets priority: with both Meiryo UI and Osaka installed, Meiryo UI wins.
        for (String font : defaults) {
            if (fontList.contains(font)) {
                return new Font(font, Font.PLAIN, 11);
            }
        }
        // Null when no listed family is installed.
        return null;
    }
}
