/*
 * Lets Dagger inject PairInfo by calling provideSelf$app_release on the stored module at each
 * get(); the static method of the same name can be used without a factory instance.
 */
package com.evrebex.captain.fenranor.model.pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PairInfo_ProvideSelf$app_releaseFactory implements Factory<PairInfo> {
    private final PairInfo module;

    public PairInfo_ProvideSelf$app_releaseFactory(PairInfo module) {
        this.module = module;
    }

    @Override
    public PairInfo get() {
        return provideSelf$app_release(module);
    }

    public static PairInfo_ProvideSelf$app_releaseFactory create(PairInfo module) {
        return new PairInfo_ProvideSelf$app_releaseFactory(module);
    }

    public static PairInfo provideSelf$app_release(PairInfo instance) {
        // A null from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
    }
}
