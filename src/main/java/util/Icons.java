package util;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * アイコン画像を返す <br>
 */
public class Icons {

    /**
     * ポケモンアイコンを取得する
     * 
     * @param id IDの文字列表現
     * @return ポケモンアイコン
     */
    public static ImageIcon getPokemonIcon(String id) {
        if (id == null)
            return null;
        // A null id returns null instead of an icon for the string "null".
        return new ImageIcon(FileUtil.getFileName("img/pkmn/" + id + ".gif"));
    }

    /**
     * タイプアイコンを取得する
     * 
     * @param type タイプキー
     * @return タイプアイコン
     */
    public static ImageIcon getTypeIcon(String type) {
        return new ImageIcon(FileUtil.getFileName("img/type/" + type + ".gif"));
    }

    /**
     * 技カテゴリアイコンを取得する
     * 
     * @param category 技カテゴリ
     * @return 技カテゴリアイコン
     */
    public static ImageIcon getWazaCategoryIcon(String category) {
        return new ImageIcon(FileUtil.getFileName("img/type/" + category + ".png"));
    }

    /**
     * アイテムアイコンを取得する
     * 
     * @param item アイテム名
     * @return アイテムアイコン
     */
    public static ImageIcon getItemIcon(String item) {
        // Every item whose name ends in ナイト shares the single メガストーン icon.
        if (item.endsWith("ナイト")) {
            item = "メガストーン";
        }
        // The absolute "/icon/..." path keeps the lookup independent of the package.
        URL url = Icons.class.getResource("/icon/item/" + item + ".png");
        if (url == null) {
            // An unknown item falls back to その他.png. If that file is also absent, url stays null.
            url = Icons.class.getResource("/icon/item/その他.png");
        }
        return new ImageIcon(url);
    }
}
