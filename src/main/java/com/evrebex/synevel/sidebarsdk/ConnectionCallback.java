/*
 * Receives the sidebar BinderPool when the service binds, and notice when the connection drops.
 */
package com.evrebex.synevel.sidebarsdk;

import sidebar.binder.BinderPool;

@SuppressWarnings("unused")
public interface ConnectionCallback {
    void onServiceConnected(BinderPool binderPool);

    void onServiceDisconnected();
}
