/*
 * Exposes the OTAInfo module's current download-progress number as a Dagger Factory of Integer;
 * each get() reads it from the module anew.
 */
package com.evrebex.captain.fenranor.model.ota;

import dagger.internal.Factory;

public final class OTAInfo_GetMDownLoadProgressFactory implements Factory<Integer> {
    private final OTAInfo module;

    public OTAInfo_GetMDownLoadProgressFactory(OTAInfo otaInfo) {
        this.module = otaInfo;
    }

    @Override
    public Integer get() {
        return getMDownLoadProgress(this.module);
    }

    public static OTAInfo_GetMDownLoadProgressFactory create(OTAInfo otaInfo) {
        return new OTAInfo_GetMDownLoadProgressFactory(otaInfo);
    }

    /**
     * Returns an int, boxed by get(), so there is no null check.
     */
    public static int getMDownLoadProgress(OTAInfo otaInfo) {
        return otaInfo.getMDownLoadProgress();
    }
}
