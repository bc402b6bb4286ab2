/*
 * Dagger module that generates an Android injector subcomponent for PreviewActivity and for
 * DashboardActivity. Each subcomponent installs its own nested module, which binds a concrete
 * presenter to IPresenter of that activity's view interface. Those bindings exist only inside the
 * matching activity's graph, so the activity can inject its presenter by interface.
 */
package com.evrebex.captain.fenranor.module.app

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.dashboard.DashboardActivity
import com.evrebex.captain.fenranor.ui.dashboard.DashboardPresenter
import com.evrebex.captain.fenranor.ui.dashboard.IDashboardView
import com.evrebex.captain.fenranor.ui.preview.IPreviewView
import com.evrebex.captain.fenranor.ui.preview.PreviewActivity
import com.evrebex.captain.fenranor.ui.preview.PreviewPresenter
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * 这是注入Activity组件的地方
 * 在模块中增加被托管的Activity
 */
@Module
internal abstract class ActivityModule {

    /**
     * 添加Android Injector的Activity
     */
    @ContributesAndroidInjector(modules = [PreviewActivityModule::class])
    internal abstract fun contributePreviewActivityInjector(): PreviewActivity

    /**
     * DashboardActivity gets the IPresenter<IDashboardView> bound in DashboardActivityModule,
     * which is visible only to this subcomponent.
     */
    @ContributesAndroidInjector(modules = [DashboardActivityModule::class])
    internal abstract fun contributeDashboardActivityInjector(): DashboardActivity

    @Module
    abstract class PreviewActivityModule {
        /**
         * 注入Preview持有的Presenter
         */
        @Binds
        internal abstract fun providePreviewPresenter(presenter: PreviewPresenter): IPresenter<IPreviewView>
    }

    /**
     * Mirrors PreviewActivityModule for the dashboard screen.
     */
    @Module
    abstract class DashboardActivityModule{
        /**
         * 注入Dashboard持有的Presenter
         */
        @Binds
        internal abstract fun provideDashboardPresenter(presenter: DashboardPresenter): IPresenter<IDashboardView>
    }
}
