/*
 * Lets Dagger inject ScreenCastSDKInfo using the value that the held module's
 * provideSelf$app_release returns, re-read on each get(); the static method allows the same lookup
 * with any instance and no factory.
 */
package com.evrebex.captain.fenranor.model.screencastsdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenCastSDKInfo_ProvideSelf$app_releaseFactory implements Factory<ScreenCastSDKInfo> {
    private final ScreenCastSDKInfo module;

    public ScreenCastSDKInfo_ProvideSelf$app_releaseFactory(ScreenCastSDKInfo module) {
        this.module = module;
    }

    @Override
    public ScreenCastSDKInfo get() {
        return provideSelf$app_release(module);
    }

    public static ScreenCastSDKInfo_ProvideSelf$app_releaseFactory create(ScreenCastSDKInfo module) {
        return new ScreenCastSDKInfo_ProvideSelf$app_releaseFactory(module);
    }

    public static ScreenCastSDKInfo provideSelf$app_release(ScreenCastSDKInfo instance) {
        // A null from the module raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
    }
}
