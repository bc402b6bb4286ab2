/*
 * Supplies FeedbackInfo to Dagger: create() or the constructor binds one module, and get()
 * forwards to the static helper. The helper calls the module's provideSelf$app_release and checks
 * the result.
 */
package com.evrebex.captain.fenranor.model.feedback;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class FeedbackInfo_ProvideSelf$app_releaseFactory implements Factory<FeedbackInfo> {
    private final FeedbackInfo module;

    public FeedbackInfo_ProvideSelf$app_releaseFactory(FeedbackInfo feedbackInfo) {
        this.module = feedbackInfo;
    }

    @Override
    public FeedbackInfo get() {
        return provideSelf$app_release(this.module);
    }

    public static FeedbackInfo_ProvideSelf$app_releaseFactory create(FeedbackInfo feedbackInfo) {
        return new FeedbackInfo_ProvideSelf$app_releaseFactory(feedbackInfo);
    }

    /**
     * Static so a caller holding the module can get the instance without a factory. A null from
     * the module throws a NullPointerException.
     */
    public static FeedbackInfo provideSelf$app_release(FeedbackInfo feedbackInfo) {
        return Preconditions.checkNotNullFromProvides(feedbackInfo.provideSelf$app_release());
    }
}
