/*
 * Adapts the logger library's format step to plain Logcat output: every call is forwarded
 * unchanged, with no formatting added, to a LogcatLogStrategy created once in the constructor.
 */
package com.evrebex.synevel.log;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.LogcatLogStrategy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AndroidLogStrategy implements FormatStrategy {
    private LogStrategy mLogStrategy;

    public AndroidLogStrategy() {
        this.mLogStrategy = new LogcatLogStrategy();
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        this.mLogStrategy.log(priority, tag, message);
    }
}
