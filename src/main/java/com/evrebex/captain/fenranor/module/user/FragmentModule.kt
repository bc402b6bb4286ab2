/*
 * Declares a Dagger subcomponent for each fragment shown in the home and waiting-room activities,
 * with a nested module per fragment that binds its concrete presenter to the IPresenter interface
 * of its view. ActivityModule installs this module in each activity subcomponent, so these
 * fragment subcomponents are children of the activity one and can use its bindings and PerActivity
 * instances. Adding a screen takes one PerFragment injector method plus one nested module holding
 * its @Binds.
 */
package com.evrebex.captain.fenranor.module.user

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.call.CallFragment
import com.evrebex.captain.fenranor.ui.home.call.CallPresenter
import com.evrebex.captain.fenranor.ui.home.call.ICallView
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactPresenter
import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactView
import com.evrebex.captain.fenranor.ui.home.call.history.CallHistoryPresenter
import com.evrebex.captain.fenranor.ui.home.call.history.ICallHistoryView
import com.evrebex.captain.fenranor.ui.home.call.sip.ISipCallView
import com.evrebex.captain.fenranor.ui.home.call.sip.SipCallPresenter
import com.evrebex.captain.fenranor.ui.home.join.IJoinMeetingView
import com.evrebex.captain.fenranor.ui.home.join.JoinMeetingFragment
import com.evrebex.captain.fenranor.ui.home.join.JoinMeetingPresenter
import com.evrebex.captain.fenranor.ui.home.main.IMainView
import com.evrebex.captain.fenranor.ui.home.main.MainFragment
import com.evrebex.captain.fenranor.ui.home.main.MainPresenter
import com.evrebex.captain.fenranor.ui.home.more.IMeetingSettingView
import com.evrebex.captain.fenranor.ui.home.more.IMoreAboutView
import com.evrebex.captain.fenranor.ui.home.more.IMoreDownloadView
import com.evrebex.captain.fenranor.ui.home.more.IMoreView
import com.evrebex.captain.fenranor.ui.home.more.IVideoSettingView
import com.evrebex.captain.fenranor.ui.home.more.MeetingSettingFragment
import com.evrebex.captain.fenranor.ui.home.more.MeetingSettingPresenter
import com.evrebex.captain.fenranor.ui.home.more.MoreAboutFragment
import com.evrebex.captain.fenranor.ui.home.more.MoreAboutPresenter
import com.evrebex.captain.fenranor.ui.home.more.MoreDownloadFragment
import com.evrebex.captain.fenranor.ui.home.more.MoreDownloadPresenter
import com.evrebex.captain.fenranor.ui.home.more.MoreFragment
import com.evrebex.captain.fenranor.ui.home.more.MorePresenter
import com.evrebex.captain.fenranor.ui.home.more.VideoSettingPresenter
import com.evrebex.captain.fenranor.ui.home.more.joinlive.IJoinLiveView
import com.evrebex.captain.fenranor.ui.home.more.joinlive.JoinLiveFragment
import com.evrebex.captain.fenranor.ui.home.more.joinlive.JoinLivePresenter
import com.evrebex.captain.fenranor.ui.waitingroom.main.IWaitingRoomMainView
import com.evrebex.captain.fenranor.ui.waitingroom.main.WaitingRoomMainFragment
import com.evrebex.captain.fenranor.ui.waitingroom.main.WaitingRoomMainPresenter
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindFragment
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindPresenter
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.IControllerUnbindView
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * FragmentModule依赖注入配置
 */
@Module
abstract class FragmentModule {
    /**
     * This binding sits on the outer module rather than in a fragment module, so
     * IPresenter<IVideoSettingView> resolves in both activity subcomponents and in every fragment
     * subcomponent below them. Binding the same type again in a nested module would make Dagger
     * report a duplicate binding.
     */
    @Binds
    internal abstract fun provideVideoSettingPresenter(presenter: VideoSettingPresenter): IPresenter<IVideoSettingView>

    /**
     * 加入会议Fragemnt
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [JoinMeetingFragmentModule::class])
    internal abstract fun contributeJoinMeetingFragmentInjector(): JoinMeetingFragment

    /**
     * This module is installed only in JoinMeetingFragment's subcomponent, so sibling fragments
     * and the activity cannot see its presenter binding.
     */
    @Module
    abstract class JoinMeetingFragmentModule {
        @Binds
        internal abstract fun provideJoinMeetingPresenter(presenter: JoinMeetingPresenter): IPresenter<IJoinMeetingView>
    }

    /**
     * 更多Fragments
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [MoreFragmentModule::class])
    internal abstract fun contributeMoreFragmentInjector(): MoreFragment

    /**
     * Only MoreFragment's subcomponent sees IPresenter<IMoreView>.
     */
    @Module
    abstract class MoreFragmentModule {
        @Binds
        internal abstract fun provideMorePresenter(presenter: MorePresenter): IPresenter<IMoreView>
    }

    /**
     * The generated injector builds a fresh subcomponent for each fragment instance it injects, so
     * PerFragment-scoped objects are never shared across fragments.
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [MainFragmentModule::class])
    internal abstract fun contributeMainFragmentInjector(): MainFragment

    /**
     * Binds MainFragment's presenter, visible only inside MainFragment's subcomponent.
     */
    @Module
    abstract class MainFragmentModule {
        @Binds
        internal abstract fun provideMainPresenter(presenter: MainPresenter): IPresenter<IMainView>
    }

    /**
     * 会议设置的Fragments
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [MeetingSettingFragmentModule::class])
    internal abstract fun contributeMeetingSettingFragmentInjector(): MeetingSettingFragment

    /**
     * MeetingSettingFragment gets its presenter from this binding, which is confined to its own
     * subcomponent.
     */
    @Module
    abstract class MeetingSettingFragmentModule {
        @Binds
        internal abstract fun provideMeetingSettingPresenter(presenter: MeetingSettingPresenter): IPresenter<IMeetingSettingView>
    }

    /**
     * 设置相关的Fragments & Presenter
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [MoreAboutFragmentModule::class])
    internal abstract fun contributeMoreAboutFragmentInjector(): MoreAboutFragment

    /**
     * The About screen's presenter binding is kept apart from the More screen's, so each
     * fragment's subcomponent resolves only its own IPresenter type.
     */
    @Module
    abstract class MoreAboutFragmentModule {
        @Binds
        internal abstract fun provideMoreAboutPresenter(presenter: MoreAboutPresenter): IPresenter<IMoreAboutView>
    }

    /**
     * CallFragment
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [CallFragmentModule::class])
    internal abstract fun contributeCallFragmentInjector(): CallFragment

    /**
     * Unlike the other nested modules, this one binds four presenters in CallFragment's
     * subcomponent, so anything injected through that subcomponent can request the contact, SIP
     * and history presenters alongside the call presenter.
     */
    @Module
    abstract class CallFragmentModule {
        @Binds
        internal abstract fun provideCallPresenter(presenter: CallPresenter): IPresenter<ICallView>

        /**
         * The four IPresenter types differ in their view parameter, so Dagger treats them as
         * distinct keys and no duplicate binding arises.
         */
        @Binds
        internal abstract fun provideCallContactPresenter(presenter: CallContactPresenter): IPresenter<ICallContactView>

        @Binds
        internal abstract fun provideSipCallPresenter(presenter: SipCallPresenter): IPresenter<ISipCallView>

        @Binds
        internal abstract fun provideHistoryCallPresenter(presenter: CallHistoryPresenter): IPresenter<ICallHistoryView>
    }

    /**
     * 下载更新
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [MoreDownloadFragmentModule::class])
    internal abstract fun contributeMoreDownloadFragmentInjector(): MoreDownloadFragment

    /**
     * Presenter binding for MoreDownloadFragment's subcomponent only.
     */
    @Module
    abstract class MoreDownloadFragmentModule {
        @Binds
        internal abstract fun provideMoreDownloadPresenter(presenter: MoreDownloadPresenter): IPresenter<IMoreDownloadView>
    }

    /**
     * 加入直播
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [JoinLiveFragmentModule::class])
    internal abstract fun contributeJoinLiveFragmentInjector(): JoinLiveFragment

    /**
     * Presenter binding for JoinLiveFragment, resolved only inside that fragment's subcomponent.
     */
    @Module
    abstract class JoinLiveFragmentModule {
        @Binds
        internal abstract fun provideJoinLivePresenter(presenter: JoinLivePresenter): IPresenter<IJoinLiveView>
    }

    /**
     * 控制端进入会议Fragment
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [ControllerUnbindFragmentModule::class])
    internal abstract fun contributeControllerUnbindFragmentInject(): ControllerUnbindFragment

    /**
     * ControllerUnbindFragment lives in the widgets dialogs package but is injected the same way
     * as the home fragments, through this subcomponent.
     */
    @Module
    abstract class ControllerUnbindFragmentModule {
        @Binds
        internal abstract fun provideControllerUnbindPresenter(presenter: ControllerUnbindPresenter): IPresenter<IControllerUnbindView>
    }

    /**
     * 等候室，主页的Fragment构造器
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [WaitingRoomMainFragmentModule::class])
    internal abstract fun contributeWaitingRoomMainFragmentInject(): WaitingRoomMainFragment

    /**
     * Although named for the waiting room, this injector belongs to FragmentModule and is
     * therefore registered under HomeActivity's subcomponent as well.
     */
    @Module
    abstract class WaitingRoomMainFragmentModule {
        @Binds
        internal abstract fun provideWaitingRoomMainPresenter(presenter: WaitingRoomMainPresenter): IPresenter<IWaitingRoomMainView>
    }
}
