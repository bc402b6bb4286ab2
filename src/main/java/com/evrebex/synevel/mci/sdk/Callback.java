/*
 * Listener registered through observe; onUpdate receives a key string.
 */
package com.evrebex.synevel.mci.sdk;

public interface Callback {
    void onUpdate(String key);
}
