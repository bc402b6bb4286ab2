/*
 * Lets Dagger obtain the NetInfo module itself as a dependency; get() routes through the static
 * helper, which asks the module for its self-reference each time.
 */
package com.evrebex.captain.fenranor.model.netinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetInfo_ProvideSelf$app_releaseFactory implements Factory<NetInfo> {
    /**
     * The same module whose provider method is called on each get().
     */
    private final NetInfo module;

    public NetInfo_ProvideSelf$app_releaseFactory(NetInfo netInfo) {
        this.module = netInfo;
    }

    @Override
    public NetInfo get() {
        return provideSelf$app_release(this.module);
    }

    public static NetInfo_ProvideSelf$app_releaseFactory create(NetInfo netInfo) {
        return new NetInfo_ProvideSelf$app_releaseFactory(netInfo);
    }

    /**
     * Rejects a null return from the module with NullPointerException.
     */
    public static NetInfo provideSelf$app_release(NetInfo netInfo) {
        return Preconditions.checkNotNullFromProvides(netInfo.provideSelf$app_release());
    }
}
