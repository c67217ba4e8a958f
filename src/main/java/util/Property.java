/*
 * Stores and reads one setting, the path of a .ptat file, in sunmoon.ini under the working
 * directory using java.util.Properties. Both stream helpers create the file when it is absent, so
 * a first read sees an empty file instead of an error. Failures are printed to standard output and
 * come back as null or false rather than as exceptions.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * プロパティに関する処理
 */
public class Property {

    private static final Path PROP_PATH = FileUtil.getFilePath("sunmoon.ini");

    /**
     * .ptatファイルの絶対パスを読み込む
     * 
     * @return ファイルパス(存在しない場合はnull)
     */
    public static String loadPtatFilePath() {
        try {
            // loadProperty returns null for an absent key or a failed read, which makes new File
            // throw the NullPointerException caught below.
            String filePath = loadProperty("ptatFilePath");
            File file = new File(filePath);
            // A stored path whose file has since been removed also yields null.
            if (!file.exists()) {
                return null;
            }
            return filePath;
        } catch (NullPointerException ne) {
            // キーが未設定の場合はnullが返り、Fileの生成で例外となる
            return null;
        }
    }

    /**
     * .ptatファイルの絶対パスを保存する
     * 
     * @param filePath ファイルパス
     * @return 保存成功した場合はtrue
     */
    public static boolean savePtatFilePath(String filePath) {
        return saveProperty("ptatFilePath", filePath);
    }

    /**
     * propertyデータを読み込む
     *
     * @param key キー値
     * @return 設定値
     */
    private static String loadProperty(String key) {
        Properties properties = new Properties();
        try (InputStream inputstream = getPropertyInputStream()) {
            properties.load(inputstream);
            return properties.getProperty(key);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return null;
    }

    /**
     * データをpropertyに書き込む
     *
     * @param key キー値
     * @param value 保存値
     * @return 保存成功の場合はtrue
     */
    private static boolean saveProperty(String key, Object value) {
        // The Properties object starts empty and the output stream truncates, so each save
        // rewrites the file with only this one key.
        Properties properties = new Properties();
        try (OutputStream outputstream = getPropertyOutputStream()) {
            // A null value throws here and is reported as false.
            properties.setProperty(key, value.toString());
            properties.store(outputstream, "P.T.A.T. Data File");
            return true;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            return false;
        }
    }

    private static InputStream getPropertyInputStream() throws IOException {
        if (!Files.exists(PROP_PATH)) {
            Files.createFile(PROP_PATH);
        }
        return Files.newInputStream(PROP_PATH);
    }

    private static OutputStream getPropertyOutputStream() throws IOException {
        if (!Files.exists(PROP_PATH)) {
            Files.createFile(PROP_PATH);
        }
        return Files.newOutputStream(PROP_PATH);
    }
}
