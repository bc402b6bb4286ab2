/*
 * Exposes the OTAInfo module's download-view-show flag as a Dagger Factory of Boolean, reading it
 * from the module on each get().
 */
package com.evrebex.captain.fenranor.model.ota;

import dagger.internal.Factory;

public final class OTAInfo_GetMIsDownloadViewShowFactory implements Factory<Boolean> {
    private final OTAInfo module;

    public OTAInfo_GetMIsDownloadViewShowFactory(OTAInfo otaInfo) {
        this.module = otaInfo;
    }

    @Override
    public Boolean get() {
        return getMIsDownloadViewShow(this.module);
    }

    public static OTAInfo_GetMIsDownloadViewShowFactory create(OTAInfo otaInfo) {
        return new OTAInfo_GetMIsDownloadViewShowFactory(otaInfo);
    }

    /**
     * A primitive boolean, boxed by get(), so there is nothing to null-check.
     */
    public static boolean getMIsDownloadViewShow(OTAInfo otaInfo) {
        return otaInfo.getMIsDownloadViewShow();
    }
}
