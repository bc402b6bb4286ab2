/*
 * Dagger module binding IServerEngine to a ServerEngineImpl.
 */
package com.evrebex.captain.fenranor.module.user

import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.lib.server.ServerEngineImpl
import dagger.Module
import dagger.Provides

/**
 * 用于配置服务的单例
 */
@Module
class ServerModule {
    /**
     * PerService makes its component reuse one ServerEngineImpl for every injection.
     */
    @Provides
    @PerService
    fun provideEagleImpl(): IServerEngine = ServerEngineImpl()
}
