/*
 * Dagger module that generates an Android injector for MeetingActivity, whose subcomponent
 * installs the nested MeetingActivityModule bindings.
 */
package com.evrebex.captain.fenranor.module.meeting

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.IMeetingView
import com.evrebex.captain.fenranor.ui.meeting.MeetingActivity
import com.evrebex.captain.fenranor.ui.meeting.MeetingPresenter
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Description: 关联MeetingActivity组件
 */
@Module
internal abstract class ActivityModule {

    @ContributesAndroidInjector(modules = [MeetingActivityModule::class])
    internal abstract fun contributeMeetingActivityInjector(): MeetingActivity

    /**
     * 定义MeetingActivity中直接或间接注入的实例
     */
    @Module
    internal abstract class MeetingActivityModule {

        /**
         * When MeetingActivity's graph asks for IPresenter<IMeetingView>, Dagger supplies a
         * MeetingPresenter, which must itself be obtainable within that graph.
         */
        @Binds
        internal abstract fun provideNavigatorPresenter(imp: MeetingPresenter): IPresenter<IMeetingView>
    }

}
