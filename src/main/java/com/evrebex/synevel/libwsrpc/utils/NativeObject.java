/*
 * Holds the native handle in instance, where 0 means none or released.
 */
package com.evrebex.synevel.libwsrpc.utils;

public class NativeObject extends RPCObject {
    protected long instance = 0;
}
