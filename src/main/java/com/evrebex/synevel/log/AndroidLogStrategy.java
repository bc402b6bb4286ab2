package com.evrebex.synevel.log;

import a.g.a.e_2;
import a.g.a.g_2;
import a.g.a.h;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AndroidLogStrategy implements e_2 {
    private g_2 mLogStrategy;

    public AndroidLogStrategy() {
        this.mLogStrategy = new h();
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        // Every call is forwarded unchanged, with priority, tag and message passed through as
        // given.
        this.mLogStrategy.log(priority, tag, message);
    }
}
