package com.evrebex.alphae;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams; a null stream or a failing close is ignored.
 */
final class IoUtils {
    private IoUtils() {
    }

    static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
