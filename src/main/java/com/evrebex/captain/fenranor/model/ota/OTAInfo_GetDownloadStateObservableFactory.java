/*
 * Supplies the OTAInfo module's stream of download states through Dagger's Factory interface;
 * get() forwards the module kept from construction to the static helper, which calls the module's
 * provider.
 */
package com.evrebex.captain.fenranor.model.ota;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class OTAInfo_GetDownloadStateObservableFactory implements Factory<Observable<OTAInfo.DownLoadState>> {
    private final OTAInfo module;

    public OTAInfo_GetDownloadStateObservableFactory(OTAInfo otaInfo) {
        this.module = otaInfo;
    }

    @Override
    public Observable<OTAInfo.DownLoadState> get() {
        return getDownloadStateObservable(this.module);
    }

    public static OTAInfo_GetDownloadStateObservableFactory create(OTAInfo otaInfo) {
        return new OTAInfo_GetDownloadStateObservableFactory(otaInfo);
    }

    /**
     * Fails with NullPointerException when the module returns a null stream, so callers never
     * receive null.
     */
    public static Observable<OTAInfo.DownLoadState> getDownloadStateObservable(OTAInfo otaInfo) {
        return Preconditions.checkNotNullFromProvides(otaInfo.getDownloadStateObservable());
    }
}
