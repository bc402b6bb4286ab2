package com.syviza.commons.util;

import com.evrebex.dss.util.ShellUtil;

public final class ShellUtils {

    private ShellUtils() {
    }

    /** Runs the command in sh; returns its exit code, or -1 when it could not start. */
    public static int executeCommand(String command) {
        return ShellUtil.INSTANCE.executeCommand(command);
    }
}
