/*
 * Wraps NetInfo's network-availability check as a Dagger Factory; get() forwards to the static
 * helper, which asks the module on every call, so no result is cached here.
 */
package com.evrebex.captain.fenranor.model.netinfo;

import dagger.internal.Factory;

public final class NetInfo_IsNetworkAvailableFactory implements Factory<Boolean> {
    private final NetInfo module;

    public NetInfo_IsNetworkAvailableFactory(NetInfo netInfo) {
        this.module = netInfo;
    }

    @Override
    public Boolean get() {
        return isNetworkAvailable(this.module);
    }

    public static NetInfo_IsNetworkAvailableFactory create(NetInfo netInfo) {
        return new NetInfo_IsNetworkAvailableFactory(netInfo);
    }

    /**
     * The result is a primitive, so no null check is needed before get() boxes it.
     */
    public static boolean isNetworkAvailable(NetInfo netInfo) {
        return netInfo.isNetworkAvailable();
    }
}
