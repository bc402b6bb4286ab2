/*
 * Dagger module that binds IUserEngine to UserEngineImpl, with PerService caching one instance per
 * component.
 */
package com.evrebex.captain.fenranor.module.user

import com.evrebex.captain.fenranor.lib.user.IUserEngine
import com.evrebex.captain.fenranor.lib.user.UserEngineImpl
import dagger.Module
import dagger.Provides

/**
 * 提供用户服务的依赖注入
 */
@Module
class UserModule {

    @Provides
    @PerService
    fun provideUserEngineImpl(): IUserEngine = UserEngineImpl()
}
