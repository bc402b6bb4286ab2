/*
 * Static file-system helpers for creating folders, recursive deletes, byte copies, renames and
 * saving a Bitmap as PNG. Failures come back as a false return, a log line or a printed stack
 * trace rather than an exception. copyFile and saveBitmap create missing parent folders and remove
 * an existing target before writing.
 */
package app.draw.element;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    /**
     * 创建一个文件夹
     */
    public static void createFolder(String strPath) {
        File mkdir = new File(strPath);
        if (!mkdir.exists()) {
            mkdir.mkdirs();
        }
    }

    /**
     * Removes the folder or file at rootPath together with everything under it.
     */
    public static void deletePath(String rootPath) {
        deleteRecursive(rootPath, true);
    }

    /**
     * With deleteDirectory false, only a folder's contents are removed and the folder itself
     * stays. Children are always removed with true, so nested folders go entirely. An empty path
     * does nothing, and exceptions are printed, not thrown.
     */
    public static void deleteRecursive(String filePath, boolean deleteDirectory) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        try {
            File file = new File(filePath);
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] delFiles = file.listFiles();

                    // listFiles gives null when the folder can't be listed; its contents are then
                    // left, and only the delete of the folder itself is tried.
                    if (delFiles != null) {
                        for (int i = 0; i < delFiles.length; i++) {
                            deleteRecursive(delFiles[i].getAbsolutePath(), true);
                        }
                    }
                }

                if (deleteDirectory) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Private and called only from copyFile's finally block, so a close error can't change the
     * result already decided.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @SuppressWarnings("resource")
    public static boolean copyFile(String sourcePath, String targetPath) {
        File source = new File(sourcePath);
        File target = new File(targetPath);
        // 如果源路径和目标路径相同，则返回成功
        if (sourcePath.equals(targetPath)) {
            return true;
        }
        if (!source.exists()) {
            Log.e("FileUtils", source.getAbsolutePath() + " not exists");
            return false;
        }
        if (!source.isFile()) {
            Log.e("FileUtils", source.getAbsolutePath() + " is not a file");
            return false;
        }
        if (!source.canRead()) {
            Log.e("FileUtils", source.getAbsolutePath() + " can not read");
            return false;
        }
        // 如果目标文件的父文件夹不存在，则递归创建文件夹
        File targetParentFile = target.getParentFile();
        // Parent creation is checked before the old target is deleted, so a failed mkdirs leaves
        // any existing target untouched.
        if (!targetParentFile.exists() && !targetParentFile.mkdirs()) {
            Log.e("FileUtils", "copyFile: fail to mkdir, path = " + targetParentFile.getAbsolutePath());
            return false;
        }
        // 如果目标文件存在，则尝试删除目标文件
        if (target.exists() && !target.delete()) {
            Log.e("FileUtils", "copyFile: fail to delete file " + target.getAbsolutePath());
            return false;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(sourcePath);
            os = new FileOutputStream(targetPath);
            byte[] buff = new byte[1024];

            int len;
            // Copies in 1 KB chunks until read signals the end of the stream. Any exception
            // returns false after both streams are closed in finally.
            while ((len = is.read(buff)) > 0) {
                os.write(buff, 0, len);
            }
        }catch (Exception e){
            Log.e("FileUtils", "copyFile: " + e.getMessage());
            return false;
        }finally {
            closeQuietly(is);
            closeQuietly(os);
        }
        return true;
    }

    public static boolean renameFile(String filePath, String newPath) {
        // Stays false when either path is empty, the source does not exist, renameTo refuses, or
        // an exception is printed.
        boolean result = false;
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(newPath)) {
            try {
                File film = new File(filePath);
                if (film.exists()) {
                    result = film.renameTo(new File(newPath));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将位图保存为文件
     *
     * @param filePath 需要保存为的文件路径
     * @param bitmap   需要保存的位图
     * @return 保存成功则返回 true，否则返回 false
     */
    public static boolean saveBitmap(String filePath, Bitmap bitmap) {
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile().mkdirs();
        }
        // An existing file is removed so the PNG is written to a newly created file.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so a quality of 100 does not degrade the image. If compress returns
            // false, the method reports failure, and the stream is still closed in finally.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null)
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return true;
    }
}
