/*
 * Lets Dagger obtain an EagleInfo by calling the bound module's provideSelf$app_release on each
 * get(). This class caches nothing.
 */
package com.evrebex.captain.fenranor.model.eagle;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class EagleInfo_ProvideSelf$app_releaseFactory implements Factory<EagleInfo> {
    private final EagleInfo module;

    public EagleInfo_ProvideSelf$app_releaseFactory(EagleInfo eagleInfo) {
        this.module = eagleInfo;
    }

    @Override
    public EagleInfo get() {
        return provideSelf$app_release(this.module);
    }

    public static EagleInfo_ProvideSelf$app_releaseFactory create(EagleInfo eagleInfo) {
        return new EagleInfo_ProvideSelf$app_releaseFactory(eagleInfo);
    }

    public static EagleInfo provideSelf$app_release(EagleInfo eagleInfo) {
        // What is supplied is that method's result, not the stored module field. A null result
        // raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(eagleInfo.provideSelf$app_release());
    }
}
