package com.evrebex.synevel.sidebarsdk;

@SuppressWarnings("unused")
public interface ConnectionCallback {
    /**
     * Receives the remote binder pool once the side bar service is bound.
     */
    void onServiceConnected(IBinderPool binderPool);

    void onServiceDisconnected();
}
