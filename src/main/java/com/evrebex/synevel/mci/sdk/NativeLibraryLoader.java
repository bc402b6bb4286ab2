/*
 * Subclasses inherit this static library load, so their natives resolve before first use.
 */
package com.evrebex.synevel.mci.sdk;

public class NativeLibraryLoader {
    static {
        System.loadLibrary("mci-android-sdk");
    }
}
