/*
 * Lets Dagger obtain the OTAInfo module as a dependency by asking the module for its
 * self-reference through the static helper on each get().
 */
package com.evrebex.captain.fenranor.model.ota;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OTAInfo_ProvideSelf$app_releaseFactory implements Factory<OTAInfo> {
    /**
     * The same module whose self-reference provider is called on every get().
     */
    private final OTAInfo module;

    public OTAInfo_ProvideSelf$app_releaseFactory(OTAInfo otaInfo) {
        this.module = otaInfo;
    }

    @Override
    public OTAInfo get() {
        return provideSelf$app_release(this.module);
    }

    public static OTAInfo_ProvideSelf$app_releaseFactory create(OTAInfo otaInfo) {
        return new OTAInfo_ProvideSelf$app_releaseFactory(otaInfo);
    }

    /**
     * A null return from the module throws NullPointerException.
     */
    public static OTAInfo provideSelf$app_release(OTAInfo otaInfo) {
        return Preconditions.checkNotNullFromProvides(otaInfo.provideSelf$app_release());
    }
}
