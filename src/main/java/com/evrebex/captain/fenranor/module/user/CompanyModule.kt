/*
 * Dagger module that provides ICompanyEngine as a CompanyEngineImpl, created once and reused
 * within its PerService component.
 */
package com.evrebex.captain.fenranor.module.user

import com.evrebex.captain.fenranor.lib.company.CompanyEngineImpl
import com.evrebex.captain.fenranor.lib.company.ICompanyEngine
import dagger.Module
import dagger.Provides

/**
 * 提供公司相关的引擎
 */
@PerService
@Module
class CompanyModule {
    @PerService
    @Provides
    fun provideCompanyEngineImpl(): ICompanyEngine = CompanyEngineImpl()
}
