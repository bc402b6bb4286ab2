package com.evrebex.captain.fenranor.model.display;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DisplayInfo_ProvideSelf$app_releaseFactory implements Factory<DisplayInfo> {
    private final DisplayInfo module;

    public DisplayInfo_ProvideSelf$app_releaseFactory(DisplayInfo displayInfo) {
        this.module = displayInfo;
    }

    @Override
    public DisplayInfo get() {
        return provideSelf$app_release(this.module);
    }

    public static DisplayInfo_ProvideSelf$app_releaseFactory create(DisplayInfo displayInfo) {
        return new DisplayInfo_ProvideSelf$app_releaseFactory(displayInfo);
    }

    /**
     * The DisplayInfo returned comes from the module's own provideSelf$app_release through Preconditions.checkNotNullFromProvides,
     * so changing that method changes what this factory supplies.
     */
    public static DisplayInfo provideSelf$app_release(DisplayInfo displayInfo) {
        return Preconditions.checkNotNullFromProvides(displayInfo.provideSelf$app_release());
    }
}
