/*
 * Provides the SignInInfo held by a MeetingSignInfo; get() reads it from the module passed at
 * construction on every call and rejects a null value.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingSignInfo_GetSignInInfoFactory implements Factory<SignInInfo> {
    private final MeetingSignInfo module;

    public MeetingSignInfo_GetSignInInfoFactory(MeetingSignInfo module) {
        this.module = module;
    }

    @Override
    public SignInInfo get() {
        return getSignInInfo(module);
    }

    public static MeetingSignInfo_GetSignInInfoFactory create(MeetingSignInfo module) {
        return new MeetingSignInfo_GetSignInInfoFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when getSignInInfo returns null, so
     * this binding cannot supply an absent SignInInfo.
     */
    public static SignInInfo getSignInInfo(MeetingSignInfo instance) {
        return Preconditions.checkNotNullFromProvides(instance.getSignInInfo());
    }
}
