package com.renvivex.fridayreport.util;

import app.utils.DirectorySizeUtil;

import java.io.File;

public class FileUtil {

    private FileUtil() {
    }

    /**
     * The bytes of all files under the folder; 0 for a missing folder.
     */
    public static long getCurrentFolderSize(File directory) {
        return DirectorySizeUtil.getSize(directory);
    }

    /**
     * The file of the folder modified first (oldest true) or last; null for an empty folder.
     */
    public static File getTimeSortedFile(File directory, boolean oldest) {
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return null;
        }
        File found = null;
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            if (found == null || (oldest ? file.lastModified() < found.lastModified()
                    : file.lastModified() > found.lastModified())) {
                found = file;
            }
        }
        return found;
    }
}
