/*
 * Receives PrintApiManager's connect events, with the bound service, and its disconnect events.
 */
package com.jalnovo.printsdk;

public interface PrintConnectionCallback {
    void onServiceConnected(PrintService printService);

    void onServiceDisconnected();
}
