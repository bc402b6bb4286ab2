/*
 * Dagger module providing IFeedbackEngine through FeedbackEngineImpl; PerService on the provider
 * keeps a single instance per component.
 */
package com.evrebex.captain.fenranor.module.user

import com.evrebex.captain.fenranor.lib.feedback.FeedbackEngineImpl
import com.evrebex.captain.fenranor.lib.feedback.IFeedbackEngine
import dagger.Module
import dagger.Provides

/**
 * 反馈模块
 */
@PerService
@Module
class FeedbackModule {
    @PerService
    @Provides
    fun provideFeedbackEngineImpl(): IFeedbackEngine = FeedbackEngineImpl()
}
