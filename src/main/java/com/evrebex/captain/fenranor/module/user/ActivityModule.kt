/*
 * Registers Dagger-android injectors for HomeActivity and WaitingRoomActivity. Each activity
 * instance gets its own PerActivity subcomponent, which installs two modules: a nested module that
 * binds that activity's presenter to the IPresenter of its view, and FragmentModule, so fragment
 * injectors become child subcomponents of it.
 */
package com.evrebex.captain.fenranor.module.user

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.HomeActivity
import com.evrebex.captain.fenranor.ui.home.HomePresenter
import com.evrebex.captain.fenranor.ui.home.IHomeView
import com.evrebex.captain.fenranor.ui.waitingroom.IWaitingRoomView
import com.evrebex.captain.fenranor.ui.waitingroom.WaitingRoomActivity
import com.evrebex.captain.fenranor.ui.waitingroom.WaitingRoomPresenter
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * AndroidSupportInject的Activity注入器Module
 */
@Module
abstract class ActivityModule {

    /**
     * HomeActivity的注入
     */
    @PerActivity
    @ContributesAndroidInjector(modules = [HomeActivityModule::class, FragmentModule::class])
    internal abstract fun contributeHomeActivityInjector(): HomeActivity

    /**
     * WaitingRoomActivity's subcomponent takes its presenter binding from
     * WaitingRoomActivityModule, and fragments injected inside it resolve against it as their
     * parent.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = [WaitingRoomActivityModule::class, FragmentModule::class])
    internal abstract fun contributeWaitingRoomActivityInjector(): WaitingRoomActivity


    @Module
    abstract class HomeActivityModule {
        @Binds
        internal abstract fun provideHomePresenter(presenter: HomePresenter): IPresenter<IHomeView>
    }

    @Module
    abstract class WaitingRoomActivityModule {
        @Binds
        internal abstract fun provideWaitingRoomPresenter(presenter: WaitingRoomPresenter): IPresenter<IWaitingRoomView>
    }
}
