/*
 * Writes streams into files under the external storage root and checks whether files exist there.
 * baseDir is static but is set only by the constructor. An instance must therefore be created
 * before the static methods are used; otherwise every path begins with "null".
 */
package com.garvitra.utils;

import android.os.Environment;

import com.garvitra.MainTab;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 硬盘存储操作
 */
public final class FileStorage {

    /**
     * Copy buffer of 4 KB per read.
     */
    static int bufferSize = 1024 * 4;
    private static String baseDir = null;

    public FileStorage() {
        baseDir = Environment.getExternalStorageDirectory() + "/";
    }

    /**
     * 保存文件到硬盘
     *
     * @param fileDir  文件保存目录,比如说photo
     * @param fileName 文件保存名称,比如说a.png
     * @param is       文件流
     * @param key      对应的key
     * @return 文件对象, 未完整写入时为null
     */
    public static File writeStreamToFile(String fileDir, String fileName, InputStream is, String key) {

        File file = null;
        OutputStream os = null;
        // A null stream skips all I/O and returns the still-null file.
        if (is != null) {
            try {
                // Creates the directory chain first, because createNewFile fails when the parent
                // is missing.
                new File(baseDir + fileDir).mkdirs();
                // The two parts are joined with no separator, so fileDir must end with '/'; for
                // example "photo/" + "a.png".
                String path = fileDir + fileName;
                file = new File(baseDir + path);// 保存在外部存储器
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            try {
                os = new FileOutputStream(file);
                byte[] buffer = new byte[bufferSize];
                int c;
                while (true) {
                    // Copying stops as soon as MainTab.helper reports the key inactive, which
                    // leaves c not equal to -1 so the file counts as incomplete.
                    if (((c = is.read(buffer)) != -1) && MainTab.helper.isActive(key)) {// 将读取到的c个字节写入文件
                        os.write(buffer, 0, c);
                    } else {
                        break;
                    }
                }
                os.flush();
                if (c == -1) {// 读到结尾才算完整
                    return file;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os != null)
                        os.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
            file.delete();// 出错或key已失效: 不完整的文件不留作缓存
            return null;
        }
        return file;
    }

    public static String getBaseDir() {
        return baseDir;
    }

    /**
     * filePath is taken relative to baseDir, with no separator added.
     */
    public static boolean fileExists(String filePath) {
        File file = new File(baseDir + filePath);
        return file.exists();
    }

}
