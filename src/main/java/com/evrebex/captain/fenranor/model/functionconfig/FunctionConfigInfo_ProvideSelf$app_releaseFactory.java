package com.evrebex.captain.fenranor.model.functionconfig;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Binds one FunctionConfigInfo at construction. Both get() and the static helper run its
 * provideSelf$app_release through Preconditions.checkNotNullFromProvides, so the two entry points take the same path.
 */
public final class FunctionConfigInfo_ProvideSelf$app_releaseFactory implements Factory<FunctionConfigInfo> {
    private final FunctionConfigInfo module;

    public FunctionConfigInfo_ProvideSelf$app_releaseFactory(FunctionConfigInfo functionConfigInfo) {
        this.module = functionConfigInfo;
    }

    @Override
    public FunctionConfigInfo get() {
        return provideSelf$app_release(this.module);
    }

    public static FunctionConfigInfo_ProvideSelf$app_releaseFactory create(FunctionConfigInfo functionConfigInfo) {
        return new FunctionConfigInfo_ProvideSelf$app_releaseFactory(functionConfigInfo);
    }

    public static FunctionConfigInfo provideSelf$app_release(FunctionConfigInfo functionConfigInfo) {
        return Preconditions.checkNotNullFromProvides(functionConfigInfo.provideSelf$app_release());
    }
}
