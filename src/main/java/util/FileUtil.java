/*
 * Resolves file names against the working directory: getFileName keeps an argument that already
 * names an existing file, otherwise it joins "." with it through getFilePath and returns that path
 * whether or not it exists.
 */
package util;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;

import sunmoon.AppLog;

/**
 * ファイル関係処理
 */
public class FileUtil {

    /**
     * ロガー
     */
    private static final AppLog LOG = new AppLog(FileUtil.class);

    /**
     * ファイルかどうかチェックする<br>
     * 引数のファイルが存在しない場合は.(カレントディレクトリ)との合成文字列で返す
     * 
     * @param filePath ファイルパス
     * @return ファイルパス
     */
    public static String getFileName(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) return filePath;
        } catch (Exception e) {
            // NOP
        }
        // For example, a missing "a.gif" becomes "./a.gif", written with the platform separator.
        return FileUtil.getFilePath(filePath).toString();
    }

    /**
     * ファイルパスを取得する<br>
     * .(カレントディレクトリ)と引数を合成したパスを返す
     * 
     * @param filePath ファイルパス
     * @return ファイルパス
     */
    public static Path getFilePath(String filePath) {
        return FileSystems.getDefault().getPath(".", filePath);
    }
}
