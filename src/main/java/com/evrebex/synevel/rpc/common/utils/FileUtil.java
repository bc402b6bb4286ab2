/*
 * Points at a hidden .rpc_sdk_logs folder under external storage and can wipe it on a background
 * thread.
 */
package com.evrebex.synevel.rpc.common.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    private static final String TAG = "SDKLogs";
    //SD卡中文件存放地址
    private static final String FILE_DIR = Environment.getExternalStorageDirectory() + File.separator + ".rpc_sdk_logs";

    /**
     * The folder of the RPC SDK's log files.
     */
    public static String logDirPath() {
        return FILE_DIR;
    }

    public static void deleteOldLogsAsync() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "run: begin delete " + FILE_DIR);
                    // Runs the shell command in a child process. exec returns once the process
                    // starts, so the finish log does not mean the deletion has completed, and only
                    // a launch failure reaches the catch.
                    Runtime.getRuntime().exec("rm -rf " + FILE_DIR);
                    Log.d(TAG, "run: finish delete " + FILE_DIR);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
