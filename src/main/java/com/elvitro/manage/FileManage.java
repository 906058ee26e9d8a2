/*
 * Keeps app files in one folder on external storage, <external storage>/<package name>/DolphinTv,
 * and provides create, read, write, delete and rename helpers. init must run first, because the
 * name-based methods build their paths from PROJECT_PATH, which stays null until then. Failures
 * are printed and turned into false, null, or a returned File that may not have been created,
 * rather than thrown. deleteDir, deleteDirWihtFile, delete(File) and rename work on any path given
 * to them.
 */
package com.elvitro.manage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileManage {
    private FileManage() {
    }

    private static String BASE_PATH = "DolphinTv";

    /**
     * Package-named folder at the root of external storage; PROJECT_PATH is its DolphinTv
     * subfolder.
     */
    private static File baseFolder;
    private static File PROJECT_PATH;

    public static String getFileBasePath() {
        return PROJECT_PATH.getAbsolutePath();
    }

    /**
     * 系统管理初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // mkdirs also creates missing parents; its boolean result is ignored here, so init does
        // not report whether the folders now exist.
        baseFolder = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        if (!baseFolder.exists()) {
            baseFolder.mkdirs();
        }
        PROJECT_PATH = new File(baseFolder, BASE_PATH);
        if (!PROJECT_PATH.exists()) {
            PROJECT_PATH.mkdirs();
        }
    }

    /**
     * 创建文件
     *
     * @param fileName
     */
    public static File creatSDFile(String fileName) {
        // An existing file is left unchanged. A failed createNewFile is only printed, and the File
        // object is returned either way.
        File file = new File(PROJECT_PATH, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static File creatSDDir(String dirName) {
        File dir = new File(PROJECT_PATH, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isFileExist(String fileName) {
        return new File(PROJECT_PATH, fileName).exists();
    }

    public static String getAbsolutePath(String fileName) {
        return new File(PROJECT_PATH, fileName).getAbsolutePath();
    }

    /**
     * 获取文件
     *
     * @param fileName
     * @return
     */
    public static File getFile(String fileName) {
        return new File(PROJECT_PATH, fileName);
    }

    /**
     * 获取文件
     *
     * @param dirName
     * @param fileName
     * @return
     */
    public static File getFile(String dirName, String fileName) {
        // dirName is joined with the platform separator, so it can hold subpaths: getFile("a/b",
        // "c.txt") names PROJECT_PATH/a/b/c.txt.
        return new File(PROJECT_PATH + File.separator + dirName, fileName);
    }

    /**
     * 读取文件
     *
     * @param fileName
     * @return
     */
    public static String readFile(String fileName) {
        // Returns "" for an empty file and null when opening or reading throws, for example when
        // the file does not exist.
        String res = "";
        try {
            File f = new File(PROJECT_PATH, fileName);
            FileInputStream fin = new FileInputStream(f);
            try {
                // The buffer is sized from available() and filled by a single read call.
                int length = fin.available();
                byte[] buffer = new byte[length];
                fin.read(buffer);

                res = new String(buffer);
                System.out.println("读取成功：" + res);
            } finally {
                fin.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return res;
    }

    /**
     * 写文件
     *
     * @param fileName
     * @param fileContent
     */
    public static boolean writeFile(String fileName, String fileContent) {
        try {
            File f = new File(PROJECT_PATH, fileName);
            // FileOutputStream below replaces any existing content rather than appending to it.
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream fout = new FileOutputStream(f);
            try {
                byte[] buffer = fileContent.getBytes();
                fout.write(buffer);
            } finally {
                fout.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * 删除文件
     *
     * @param fileName
     */
    public static boolean delete(String fileName) {
        try {
            // Exceptions from building or deleting the file are printed and reported as false.
            return delete(new File(PROJECT_PATH, fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除文件
     *
     * @param file
     */
    public static boolean delete(File file) {
        // A missing file gives false, the same result as a failed delete.
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除目录
     */
    public static void deleteDir(String dir) {
        // dir is used as given, not resolved against PROJECT_PATH, so a relative path resolves
        // against the working directory.
        deleteDirWihtFile(new File(dir));
    }

    /**
     * 删除目录及其中的文件
     */
    public static void deleteDirWihtFile(File dir) {
        // Paths that do not exist, and plain files, are ignored rather than deleted.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        // Children are removed first because File.delete cannot remove a non-empty directory. For
        // a/b/c.txt this deletes c.txt, then b, then a.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete();
            else if (file.isDirectory())
                deleteDirWihtFile(file);
        }
        dir.delete();
    }

    /**
     * 重命名文件
     *
     * @param file
     * @param newFile
     * @return
     */
    public static boolean rename(File file, File newFile) {
        // Returns File.renameTo's result directly, so a failed rename shows up as false, not as an
        // exception.
        return file.renameTo(newFile);
    }
}
