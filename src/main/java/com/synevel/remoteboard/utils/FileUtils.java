/*
 * Static file helpers: one reports the free space under a path in megabytes, the other copies an
 * input stream into a file in a given directory, creating both as needed.
 */
package com.synevel.remoteboard.utils;

import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 获取某个路径的剩余空间大小
     * @param path
     * @return
     */
    public static float getAvailableSpaceMb(String path) {
        float sizeIn_MB;
        try {
            StatFs stat = new StatFs(path);
            long blockSize;
            long availableBlocks;
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
            // Free bytes are available blocks times block size, multiplied as longs, then divided
            // by 1024 twice; 262144 blocks of 4096 bytes give 1024.0.
            sizeIn_MB = (float) (availableBlocks * blockSize) / 1024 / 1024;
            return sizeIn_MB;
        } catch (Exception e) {
            // Any failure, such as StatFs rejecting the path, reports zero free space.
            return 0;
        }
    }


    /**
     * Returns false when the directory or file cannot be created; read and write errors propagate
     * as IOException after the output is closed, and the input stream is left open for the caller.
     */
    public static boolean writeStreamToFile(String destDir, String destName, InputStream is) throws IOException {
        java.io.File dir = new java.io.File(destDir);
        if (!dir.exists()) {
            boolean mDirs = dir.mkdirs();
            if (!mDirs) {
                return false;
            }
        }

        java.io.File dest = new java.io.File(destDir, destName);
        if (!dest.exists()) {
            boolean mkNewFile = dest.createNewFile();
            if (!mkNewFile) {
                return false;
            }
        }

        if (dest.exists()) {
            FileOutputStream fos = null;
            try {
                // Append is false, so an existing file is overwritten from the start.
                fos = new FileOutputStream(dest, false);
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                    fos.flush();
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
            return true;
        }
        return false;
    }

}
