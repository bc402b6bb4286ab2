/*
 * Holds one process-wide download listener in a static field, set through
 * MengYouUpdateAgent.setDownloadListener and null until then.
 */
package com.evrebex.myou.update;

public class DownloadListenerHolder {
    private static MengYouDownloadListener downloadListener = null;

    public static MengYouDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public static void setDownloadListener(MengYouDownloadListener listener) {
        DownloadListenerHolder.downloadListener = listener;
    }
}
