/*
 * Loads wsrpc-android and initializes it with the log directory once, before any subclass is
 * initialized.
 */
package com.evrebex.synevel.libwsrpc.utils;

import com.evrebex.synevel.rpc.common.utils.FileUtil;

public class RPCObject {
    static {
        System.loadLibrary("wsrpc-android");
        nativeInit(FileUtil.logDirPath());
    }
    private static native void nativeInit(String logDirPath);
}
