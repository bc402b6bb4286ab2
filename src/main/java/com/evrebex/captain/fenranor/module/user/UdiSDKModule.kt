/*
 * Dagger module supplying UdiSDKEngineImpl as IUdiSDKEngine, one instance per PerService-scoped
 * component.
 */
package com.evrebex.captain.fenranor.module.user

import com.evrebex.captain.fenranor.lib.udisdk.IUdiSDKEngine
import com.evrebex.captain.fenranor.lib.udisdk.UdiSDKEngineImpl
import dagger.Module
import dagger.Provides

/**
 * UdiSDK模块引入的地方
 */
@PerService
@Module
class UdiSDKModule {

    @PerService
    @Provides
    fun provideUdiSDKImpl(): IUdiSDKEngine = UdiSDKEngineImpl()
}
