/*
 * Supplies IAuthEngine as an AuthEngineImpl; @Singleton makes Dagger create it once and reuse it
 * for every injection in the scoped component.
 */
package com.evrebex.captain.fenranor.module.app

import com.evrebex.captain.fenranor.lib.auth.AuthEngineImpl
import com.evrebex.captain.fenranor.lib.auth.IAuthEngine
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class AuthModule {
    @Provides
    @Singleton
    fun provideAuthEngineImpl(): IAuthEngine {
        return AuthEngineImpl()
    }
}
