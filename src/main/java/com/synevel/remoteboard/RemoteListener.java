/*
 * Callback interface with three hooks: incoming text, closure, and an error carrying a message.
 */
package com.synevel.remoteboard;

public interface RemoteListener {

    void onText(String message);

    void onClosed();

    void onError(String message);
}
