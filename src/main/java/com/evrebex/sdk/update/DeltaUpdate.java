package com.evrebex.sdk.update;

/**
 * Applies a binary patch (bsdiff) to the installed apk: bspatch(old apk, new apk, patch file).
 * The work is native, in libbspatch.
 */
public final class DeltaUpdate {
    static {
        System.loadLibrary("bspatch");
    }

    private DeltaUpdate() {
    }

    public static native int bspatch(String oldPath, String newPath, String patchPath);
}
