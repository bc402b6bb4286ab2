package com.syviza.commons.util;

import java.io.File;

import app.utils.FileMd5Verifier;

public final class ChecksumUtils {

    private ChecksumUtils() {
    }

    /** Lower-case hex MD5 of the file, or null when it can't be read. */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        return FileMd5Verifier.computeMd5(file);
    }
}
