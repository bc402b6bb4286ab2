package com.syviza.commons.util;

import com.evrebex.dss.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具类. A mode of 0 keeps an existing file or folder; any other mode deletes it first.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes a file, or a folder with everything in it. True when nothing is left. */
    public static boolean deleteFile(String path) {
        return path == null || FileUtil.INSTANCE.deleteFile(path);
    }

    private static boolean deleteFile(File file) {
        return deleteFile(file.getPath());
    }

    /** "/a/b/c.pdf" gives "c.pdf". */
    public static String getFileNameExceptPath(String path) {
        return path == null ? null : FileUtil.INSTANCE.getFileNameByPath(path);
    }

    /** "/a/b/c.pdf" gives "pdf"; a name without a dot gives "". */
    public static String getFileType(String path) {
        return FileUtil.INSTANCE.getFileType(path);
    }

    public static boolean createFolder(String path, int mode) {
        File folder = new File(path);
        if (folder.exists()) {
            if (mode == 0 && folder.isDirectory()) {
                return true;
            }
            deleteFile(folder);
        }
        return folder.mkdirs();
    }

    public static boolean ensureFolderExistence(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }

    public static boolean createFile(String path, int mode) {
        File file = new File(path);
        if (file.exists()) {
            if (mode == 0) {
                return true;
            }
            deleteFile(file);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean rename(String from, String to) {
        File target = new File(to);
        if (target.exists()) {
            deleteFile(target);
        }
        return new File(from).renameTo(target);
    }

    /** Writes value to dir/name, replacing what was there. */
    public static boolean writeStringToFile(String dir, String name, String value) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The whole file as text, or null when it can't be read. */
    public static String getStringFromFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Text of a small file such as a sysfs node, without the line end. */
    public static String readTextFile(String path) {
        String text = getStringFromFile(path);
        return text == null ? null : text.trim();
    }
}
