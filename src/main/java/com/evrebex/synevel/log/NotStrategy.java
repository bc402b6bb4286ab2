/*
 * Discards every message it receives; NLog uses it in DETAIL mode to keep output off logcat.
 */
package com.evrebex.synevel.log;

import com.orhanobut.logger.LogStrategy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Log strategy that discards every message.
 */
public class NotStrategy implements LogStrategy {

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message) {
    }
}
