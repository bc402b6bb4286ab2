package com.syviza.commons.util;

import android.util.Log;

public final class ShellUtils {

    private ShellUtils() {
    }

    /** Runs the command in sh; returns its exit code, or -1 when it could not start. */
    public static int executeCommand(String command) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
            return process.waitFor();
        } catch (Exception e) {
            Log.e("ShellUtils", "executeCommand " + command, e);
            return -1;
        }
    }
}
