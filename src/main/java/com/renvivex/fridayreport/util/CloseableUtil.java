package com.renvivex.fridayreport.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseableUtil {

    private CloseableUtil() {
    }

    /**
     * Closes a stream that may be null, logging instead of throwing.
     */
    public static void closeSafety(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtil.e("closeSafety", e);
        }
    }
}
