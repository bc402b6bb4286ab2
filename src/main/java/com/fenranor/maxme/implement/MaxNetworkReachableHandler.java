/*
 * Forwards each reachability change to a native method, passing back unchanged the long handle
 * given at construction.
 */
package com.fenranor.maxme.implement;

public class MaxNetworkReachableHandler implements MaxNetworkReachable.IReachableListener {
    private final long nativeSource;

    public MaxNetworkReachableHandler(long source) {
        nativeSource = source;
    }

    private native void nativeOnReachableChanged(long source, int newType, int oldType);

    @Override
    public void onReachableChanged(int newType, int oldType) {
        nativeOnReachableChanged(nativeSource, newType, oldType);
    }
}
