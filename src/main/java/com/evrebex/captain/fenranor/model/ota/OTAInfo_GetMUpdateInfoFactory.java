/*
 * Hands out the OTAInfo module's current update info through a Dagger Factory; get() returns
 * whatever the module holds at the moment of the call.
 */
package com.evrebex.captain.fenranor.model.ota;

import dagger.internal.Factory;

import com.evrebex.myou.update.model.Update;

import org.jetbrains.annotations.Nullable;

public final class OTAInfo_GetMUpdateInfoFactory implements Factory<Update> {
    private final OTAInfo module;

    public OTAInfo_GetMUpdateInfoFactory(OTAInfo otaInfo) {
        this.module = otaInfo;
    }

    @Override
    @Nullable
    public Update get() {
        return getMUpdateInfo(this.module);
    }

    public static OTAInfo_GetMUpdateInfoFactory create(OTAInfo otaInfo) {
        return new OTAInfo_GetMUpdateInfoFactory(otaInfo);
    }

    /**
     * Marked nullable, so no null check is applied and a null from the module passes straight to
     * the caller.
     */
    @Nullable
    public static Update getMUpdateInfo(OTAInfo otaInfo) {
        return otaInfo.getMUpdateInfo();
    }
}
