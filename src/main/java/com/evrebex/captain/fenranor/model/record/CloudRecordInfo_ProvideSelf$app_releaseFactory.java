/*
 * Makes CloudRecordInfo injectable through Dagger by returning what the held module's
 * provideSelf$app_release gives back, fetched again on each get().
 */
package com.evrebex.captain.fenranor.model.record;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudRecordInfo_ProvideSelf$app_releaseFactory implements Factory<CloudRecordInfo> {
    private final CloudRecordInfo module;

    public CloudRecordInfo_ProvideSelf$app_releaseFactory(CloudRecordInfo module) {
        this.module = module;
    }

    @Override
    public CloudRecordInfo get() {
        return provideSelf$app_release(module);
    }

    public static CloudRecordInfo_ProvideSelf$app_releaseFactory create(CloudRecordInfo module) {
        return new CloudRecordInfo_ProvideSelf$app_releaseFactory(module);
    }

    public static CloudRecordInfo provideSelf$app_release(CloudRecordInfo instance) {
        // A null return is rejected with a NullPointerException before it can be injected.
        return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
    }
}
