/*
 * Provides the FunctionConfigModel returned by a FunctionConfigInfo module's getFunctionConfig to
 * Dagger. Each get() call asks the module afresh through a static helper.
 */
package com.evrebex.captain.fenranor.model.functionconfig;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class FunctionConfigInfo_GetFunctionConfigFactory implements Factory<FunctionConfigModel> {
    private final FunctionConfigInfo module;

    public FunctionConfigInfo_GetFunctionConfigFactory(FunctionConfigInfo functionConfigInfo) {
        this.module = functionConfigInfo;
    }

    @Override
    public FunctionConfigModel get() {
        // Routing through the static helper keeps get() and direct callers on one path, including
        // the null check.
        return getFunctionConfig(this.module);
    }

    public static FunctionConfigInfo_GetFunctionConfigFactory create(FunctionConfigInfo functionConfigInfo) {
        return new FunctionConfigInfo_GetFunctionConfigFactory(functionConfigInfo);
    }

    public static FunctionConfigModel getFunctionConfig(FunctionConfigInfo functionConfigInfo) {
        // A null config from the module throws a NullPointerException here instead of reaching the
        // code it is injected into.
        return Preconditions.checkNotNullFromProvides(functionConfigInfo.getFunctionConfig());
    }
}
