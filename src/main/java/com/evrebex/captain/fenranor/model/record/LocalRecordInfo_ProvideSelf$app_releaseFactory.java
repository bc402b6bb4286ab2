/*
 * Provides LocalRecordInfo for injection by calling provideSelf$app_release on the stored module
 * each time get() runs; create is a static shortcut for the constructor.
 */
package com.evrebex.captain.fenranor.model.record;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalRecordInfo_ProvideSelf$app_releaseFactory implements Factory<LocalRecordInfo> {
    private final LocalRecordInfo module;

    public LocalRecordInfo_ProvideSelf$app_releaseFactory(LocalRecordInfo module) {
        this.module = module;
    }

    @Override
    public LocalRecordInfo get() {
        return provideSelf$app_release(module);
    }

    public static LocalRecordInfo_ProvideSelf$app_releaseFactory create(LocalRecordInfo module) {
        return new LocalRecordInfo_ProvideSelf$app_releaseFactory(module);
    }

    public static LocalRecordInfo provideSelf$app_release(LocalRecordInfo instance) {
        // A null result ends in a NullPointerException here rather than being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
    }
}
