/*
 * Dagger module that provides ICallEngine as a CallEngineImpl, reused within its PerService
 * component.
 */
package com.evrebex.captain.fenranor.module.user

import com.evrebex.captain.fenranor.lib.call.CallEngineImpl
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import dagger.Module
import dagger.Provides

/**
 * 通话模块
 */
@PerService
@Module
class CallModule {
    @PerService
    @Provides
    fun provideCallEngineImpl(): ICallEngine = CallEngineImpl()
}
