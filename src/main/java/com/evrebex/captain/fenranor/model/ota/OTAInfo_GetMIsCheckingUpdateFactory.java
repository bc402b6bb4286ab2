/*
 * Gives Dagger the OTAInfo module's current pair of two Booleans for update checking; get() passes
 * the stored module to the static helper, which reads the pair from it.
 */
package com.evrebex.captain.fenranor.model.ota;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Pair;

public final class OTAInfo_GetMIsCheckingUpdateFactory implements Factory<Pair<Boolean, Boolean>> {
    private final OTAInfo module;

    public OTAInfo_GetMIsCheckingUpdateFactory(OTAInfo otaInfo) {
        this.module = otaInfo;
    }

    @Override
    public Pair<Boolean, Boolean> get() {
        return getMIsCheckingUpdate(this.module);
    }

    public static OTAInfo_GetMIsCheckingUpdateFactory create(OTAInfo otaInfo) {
        return new OTAInfo_GetMIsCheckingUpdateFactory(otaInfo);
    }

    /**
     * A null pair from the module throws NullPointerException.
     */
    public static Pair<Boolean, Boolean> getMIsCheckingUpdate(OTAInfo otaInfo) {
        return Preconditions.checkNotNullFromProvides(otaInfo.getMIsCheckingUpdate());
    }
}
