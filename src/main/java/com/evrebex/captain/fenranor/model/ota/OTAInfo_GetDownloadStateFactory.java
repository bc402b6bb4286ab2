/*
 * Hands out the OTAInfo module's current download state through a Dagger Factory; each get() asks
 * the module again via the static helper instead of keeping a copy.
 */
package com.evrebex.captain.fenranor.model.ota;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OTAInfo_GetDownloadStateFactory implements Factory<OTAInfo.DownLoadState> {
    private final OTAInfo module;

    public OTAInfo_GetDownloadStateFactory(OTAInfo otaInfo) {
        this.module = otaInfo;
    }

    @Override
    public OTAInfo.DownLoadState get() {
        return getDownloadState(this.module);
    }

    public static OTAInfo_GetDownloadStateFactory create(OTAInfo otaInfo) {
        return new OTAInfo_GetDownloadStateFactory(otaInfo);
    }

    /**
     * A null state from the module throws NullPointerException rather than reaching the caller.
     */
    public static OTAInfo.DownLoadState getDownloadState(OTAInfo otaInfo) {
        return Preconditions.checkNotNullFromProvides(otaInfo.getDownloadState());
    }
}
