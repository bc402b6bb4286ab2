/*
 * Wires the meeting screen's fragments to their presenters through Dagger. Each nested abstract
 * module maps one concrete presenter class onto the IPresenter interface typed with that
 * fragment's view. Each @ContributesAndroidInjector method at the bottom generates a per-fragment
 * subcomponent that installs one of those nested modules. When a fragment is injected, its
 * subcomponent resolves IPresenter<ViewType> through the @Binds mapping and builds the concrete
 * presenter from whatever that presenter's own constructor needs. No state is kept here; Dagger
 * reads the declarations at compile time and reports a missing or duplicate binding as a build
 * error.
 */
package com.evrebex.captain.fenranor.module.meeting

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.INetworkDetectionView
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.NetworkDetectionFragment
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.NetworkDetectionViewPresenter
import com.evrebex.captain.fenranor.ui.meeting.networkquality.IQualityMonitorView
import com.evrebex.captain.fenranor.ui.meeting.networkquality.QualityMonitorFragment
import com.evrebex.captain.fenranor.ui.meeting.networkquality.QualityMonitorViewPresenter
import com.evrebex.captain.fenranor.ui.meeting.screenshare.ISharePublishView
import com.evrebex.captain.fenranor.ui.meeting.screenshare.IShareSubscribeView
import com.evrebex.captain.fenranor.ui.meeting.screenshare.SharePublishFragment
import com.evrebex.captain.fenranor.ui.meeting.screenshare.SharePublishPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.screenshare.ShareSubscribeFragment
import com.evrebex.captain.fenranor.ui.meeting.screenshare.ShareSubscribePresenterImp
import com.evrebex.captain.fenranor.ui.meeting.video.IVideoView
import com.evrebex.captain.fenranor.ui.meeting.video.VideoFragment
import com.evrebex.captain.fenranor.ui.meeting.video.VideoPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.banner.BannerFragment
import com.evrebex.captain.fenranor.ui.meeting.window.banner.BannerPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.banner.IBanner
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.HandsUpBubbleFragment
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.HandsUpBubblePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.IHandsUpBubble
import com.evrebex.captain.fenranor.ui.meeting.window.chat.ChatFragment
import com.evrebex.captain.fenranor.ui.meeting.window.chat.ChatWindowPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.chat.IChatWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.ChatNotifyFragment
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.ChatNotifyPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.IChatNotifyView
import com.evrebex.captain.fenranor.ui.meeting.window.detail.IMeetingDetailView
import com.evrebex.captain.fenranor.ui.meeting.window.detail.MeetingDetailFragment
import com.evrebex.captain.fenranor.ui.meeting.window.detail.MeetingDetailPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.IMeetingFeedbackView
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.MeetingFeedbackFragment
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.MeetingFeedbackPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.freetoast.FreeTimeToastFragment
import com.evrebex.captain.fenranor.ui.meeting.window.freetoast.FreeTimeToastPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.freetoast.IFreeTimeToast
import com.evrebex.captain.fenranor.ui.meeting.window.invite.IInviteView
import com.evrebex.captain.fenranor.ui.meeting.window.invite.InviteFragment
import com.evrebex.captain.fenranor.ui.meeting.window.invite.InviteViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.IKeyboardWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.KeyboardFragment
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.KeyboardWindowPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.member.IMemberView
import com.evrebex.captain.fenranor.ui.meeting.window.member.MemberFragment
import com.evrebex.captain.fenranor.ui.meeting.window.member.MemberViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.IToolMenuView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.ToolMenuFragment
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.ToolMenuPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.IToolMenuBarView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.ToolMenuBarFragment
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.ToolMenuBarPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.IToolMenuLeftTrigger
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.ToolMenuLeftTriggerFragment
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.ToolMenuLeftTriggerPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.IToolMenuRightTrigger
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.ToolMenuRightTriggerFragment
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.ToolMenuRightTriggerPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.IVideoFloatingView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.VideoFloatingFragment
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.VideoFloatingPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.IPwdKeyboardWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.PwdKeyboardFragment
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.PwdKeyboardWindowPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.setting.ISettingView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.SettingFragment
import com.evrebex.captain.fenranor.ui.meeting.window.setting.SettingPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.setting.chat.ChatConfigPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.setting.chat.IChatConfigView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.network.ISettingNetworkDetectionView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.network.SettingNetworkDetectionPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.setting.share.IShareConfigView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.share.ShareConfigPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.signin.ISignInView
import com.evrebex.captain.fenranor.ui.meeting.window.signin.SignInFragment
import com.evrebex.captain.fenranor.ui.meeting.window.signin.SignInPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.statistics.IStatisticsView
import com.evrebex.captain.fenranor.ui.meeting.window.statistics.StatisticsFragment
import com.evrebex.captain.fenranor.ui.meeting.window.statistics.StatisticsViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.IMeetingStatusBarView
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.MeetingStatusBarViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.StatusBarFragment
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.IViewModelView
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.ViewModelFragment
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.ViewModelPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config.CustomLayoutConfigFragment
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config.CustomLayoutConfigPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config.ICustomLayoutConfigView
import com.evrebex.captain.fenranor.ui.meeting.window.vote.IVoteView
import com.evrebex.captain.fenranor.ui.meeting.window.vote.VoteFragment
import com.evrebex.captain.fenranor.ui.meeting.window.vote.VotePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.IWaitingRoomRemindView
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.WaitingRoomRemindFragment
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.WaitingRoomRemindPresenter
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Abstract because Dagger only reads the annotated abstract declarations and never creates an
 * instance of the module. The nested modules are not included directly. They are reached only
 * through the modules list of the injector methods below, so each nested module's bindings are
 * visible only inside the matching fragment's subcomponent and cannot clash with bindings in the
 * other nested modules.
 */
@Module
abstract class FragmentModule {

    /**
     * Installed only by the first injector method, so a request for IPresenter<IVideoView> is
     * answered inside VideoFragment's subcomponent and nowhere else in this file.
     */
    @Module
    abstract class VideoFragmentModule {

        @Binds
        internal abstract fun provideVideoLayoutPresenter(presenter: VideoPresenter): IPresenter<IVideoView>
    }

    /**
     * The publish and subscribe sides of screen sharing use separate modules and separate view
     * types, so their presenters never collide even though both are injected as IPresenter.
     */
    @Module
    abstract class ShareScreenPublishFragmentModule {

        /**
         * The method name is not part of the binding. Only the parameter type and the return type
         * define it, so renaming any provide method in this file leaves the graph unchanged.
         */
        @Binds
        internal abstract fun providePublisherPresenter(presenter: SharePublishPresenterImp): IPresenter<ISharePublishView>
    }

    @Module
    abstract class ShareScreenSubscribeFragmentModule {
        /**
         * The key IPresenter<IShareSubscribeView> resolves to ShareSubscribePresenterImp, but only
         * inside ShareSubscribeFragment's subcomponent.
         */
        @Binds
        internal abstract fun provideSubscribePresenter(presenter: ShareSubscribePresenterImp): IPresenter<IShareSubscribeView>
    }

    @Module
    abstract class StatusBarFragmentModule {
        /**
         * Dagger keys include type arguments, so IPresenter<IMeetingStatusBarView> is a different
         * key from every other IPresenter binding in this file. The fragment's injected field must
         * name exactly this type argument to match.
         */
        @Binds
        internal abstract fun provideStatusBarPresenter(presenter: MeetingStatusBarViewPresenterImp): IPresenter<IMeetingStatusBarView>
    }

    /**
     * The left and right triggers have mirrored modules. Each binds its own presenter to its own
     * view interface, so changing one side does not affect the other.
     */
    @Module
    abstract class ToolMenuRightTriggerFragmentModule {
        @Binds
        internal abstract fun provideToolMenuRightTriggerPresenter(presenter: ToolMenuRightTriggerPresenter): IPresenter<IToolMenuRightTrigger>
    }

    @Module
    abstract class ToolMenuLeftTriggerFragmentModule {
        @Binds
        internal abstract fun provideToolMenuLeftTriggerPresenter(presenter: ToolMenuLeftTriggerPresenter): IPresenter<IToolMenuLeftTrigger>
    }

    @Module
    abstract class ChatFragmentModule {
        @Binds
        internal abstract fun provideChatFragmentPresenter(presenter: ChatWindowPresenterImp): IPresenter<IChatWindowView>
    }

    @Module
    abstract class KeyboardFragmentModule {
        @Binds
        internal abstract fun provideKeyboardFragmentPresenter(presenter: KeyboardWindowPresenterImp): IPresenter<IKeyboardWindowView>
    }

    @Module
    abstract class PwdKeyboardFragmentModule {
        /**
         * The keyboard and the password keyboard are bound in separate modules.
         * PwdKeyboardWindowPresenterImp cannot be reached from KeyboardFragment's subcomponent,
         * and KeyboardWindowPresenterImp cannot be reached from PwdKeyboardFragment's.
         */
        @Binds
        internal abstract fun providePwdKeyboardFragmentPresenter(presenter: PwdKeyboardWindowPresenterImp): IPresenter<IPwdKeyboardWindowView>
    }

    @Module
    abstract class InviteViewFragmentModule {
        /**
         * The parameter type must be a subtype of the return type. If InviteViewPresenterImp stops
         * implementing IPresenter<IInviteView>, Dagger rejects this method at compile time.
         */
        @Binds
        internal abstract fun provideInviteFragmentPresenter(presenter: InviteViewPresenterImp): IPresenter<IInviteView>
    }

    @Module
    abstract class SignInFragmentModule {
        @Binds
        internal abstract fun provideSignInFragmentPresenter(presenter: SignInPresenter):IPresenter<ISignInView>
    }

    @Module
    abstract class MemberViewFragmentModule {
        /**
         * Like the other single-binding modules, this one has no effect until its injector method
         * lists it; removing that injector entry leaves this binding unreachable.
         */
        @Binds
        internal abstract fun provideMemberViewPresenter(presenter:MemberViewPresenterImp):IPresenter<IMemberView>
    }

    @Module
    abstract class ViewModelFragmentModule {
        @Binds
        internal abstract fun provideViewModelFragmentPresenter(presenter:ViewModelPresenterImp):IPresenter<IViewModelView>
    }

    @Module
    abstract class MeetingDetailFragmentModule {
        @Binds
        internal abstract fun provideMeetingDetailFragmentPresenter(presenter:MeetingDetailPresenterImp):IPresenter<IMeetingDetailView>
    }

    @Module
    abstract class MeetingFeedbackFragmentModule {
        /**
         * The feedback and detail windows each get their own key, so a fragment that asks for the
         * other's view type finds no binding in its subcomponent and fails the build.
         */
        @Binds
        internal abstract fun provideMeetingFeedbackFragmentPresenter(presenter: MeetingFeedbackPresenterImp): IPresenter<IMeetingFeedbackView>
    }

    @Module
    abstract class VideoFloatingFragmentModule {
        @Binds
        internal abstract fun provideVideoFloatingPresenter(presenter: VideoFloatingPresenter): IPresenter<IVideoFloatingView>
    }

    @Module
    abstract class ToolMenuBarFragmentModule {
        /**
         * ToolMenuBar and ToolMenu have distinct view interfaces, so a presenter bound for one
         * cannot be injected into the other's fragment.
         */
        @Binds
        internal abstract fun provideToolMenuBarFragmentPresenter(presenter: ToolMenuBarPresenterImp): IPresenter<IToolMenuBarView>
    }

    @Module
    abstract class ToolMenuFragmentModule {
        @Binds
        internal abstract fun provideToolMenuFragmentPresenter(presenter: ToolMenuPresenter): IPresenter<IToolMenuView>
    }

    @Module
    abstract class ChatNotifyModule {
        @Binds
        internal abstract fun provideChatNotifyPresenter(presenter: ChatNotifyPresenterImp): IPresenter<IChatNotifyView>
    }

    /**
     * Each of these small window modules holds a single binding. Adding a second presenter for the
     * same view type in one module would be a duplicate binding error.
     */
    @Module
    abstract class HandsUpBubbleModule {
        @Binds
        internal abstract fun provideHandsUpBubblePresenter(presenter: HandsUpBubblePresenter): IPresenter<IHandsUpBubble>
    }

    @Module
    abstract class FreeTimeToastModule {
        @Binds
        internal abstract fun provideFreeTimeToastPresenter(presenter: FreeTimeToastPresenter): IPresenter<IFreeTimeToast>
    }

    @Module
    abstract class CustomLayoutConfigModule {
        /**
         * CustomLayoutConfigPresenter is reachable only from CustomLayoutConfigFragment's
         * subcomponent and not from ViewModelFragment's, even though both live under the same
         * package branch.
         */
        @Binds
        internal abstract fun provideCustomLayoutConfigPresenter(presenter: CustomLayoutConfigPresenter):IPresenter<ICustomLayoutConfigView>
    }


    @Module
    abstract class StatisticsModule {
        @Binds
        internal abstract fun provideStatisticsPresenter(presenter: StatisticsViewPresenterImp): IPresenter<IStatisticsView>
    }

    @Module
    abstract class QualityMonitorFragmentModule {
        /**
         * QualityMonitorViewPresenter is bound under IQualityMonitorView alone, so only
         * QualityMonitorFragment's subcomponent can supply it.
         */
        @Binds
        internal abstract fun provideQualityMonitorFragmentPresenter(presenter: QualityMonitorViewPresenter): IPresenter<IQualityMonitorView>
    }

    @Module
    abstract class NetworkDetectionFragmentModule {
        /**
         * NetworkDetectionViewPresenter binds to INetworkDetectionView, while the setting module
         * below binds a different presenter to ISettingNetworkDetectionView. The two keys differ
         * and the bindings sit in different subcomponents, so they never meet.
         */
        @Binds
        internal abstract fun provideNetworkDetectionFragmentPresenter(presenter: NetworkDetectionViewPresenter): IPresenter<INetworkDetectionView>
    }

    @Module
    abstract class MeetingVoteFragmentModule{
        @Binds
        internal abstract fun provideMeetingVoteFragmentPresenter (presenter:VotePresenter):IPresenter<IVoteView>
    }

    @Module
    abstract class MeetingBannerFragmentModule{
        @Binds
        internal abstract fun provideMeetingBannerFragmentPresenter (presenter:BannerPresenter):IPresenter<IBanner>
    }

    /**
     * Unlike every other nested module here, this one binds four presenters at once. All four keys
     * are available to whatever is injected through SettingFragment's subcomponent, and none of
     * them is available to any other fragment declared in this file.
     */
    @Module
    abstract class SettingFragmentModule{
        @Binds
        internal abstract fun provideInMeetingSettingFragmentPresenter (presenter:SettingPresenter):IPresenter<ISettingView>

        /**
         * The network-detection binding inside settings uses ISettingNetworkDetectionView, not
         * INetworkDetectionView, so it coexists with NetworkDetectionFragmentModule's binding
         * without a duplicate-key error.
         */
        @Binds
        internal abstract fun provideNetworkDetectionPresenter(presenter: SettingNetworkDetectionPresenter): IPresenter<ISettingNetworkDetectionView>

        @Binds
        internal abstract fun provideChatConfigPresenter(presenter: ChatConfigPresenter):IPresenter<IChatConfigView>

        @Binds
        internal abstract fun provideShareConfigPresenter (presenter:ShareConfigPresenter):IPresenter<IShareConfigView>

    }
    @Module
    abstract class WaitingRoomRemindFragmentModule{
        /**
         * The waiting-room reminder presenter is bound like the single-binding modules above and
         * is reachable only from WaitingRoomRemindFragment's subcomponent.
         */
        @Binds
        internal abstract fun provideWaitingRoomRemindFragmentPresenter(presenter: WaitingRoomRemindPresenter):IPresenter<IWaitingRoomRemindView>
    }


    /**
     * Each injector method makes Dagger generate a subcomponent for the returned fragment type. It
     * also registers that subcomponent's factory in the class-keyed map that dagger.android uses
     * to find injectors. The modules list names the nested module the subcomponent installs. App
     * code never calls these methods. No scope annotation is given, so the generated subcomponents
     * have no scope of their own.
     */
    @ContributesAndroidInjector(modules = [(VideoFragmentModule::class)])
    internal abstract fun contributeVideoFragmentInjector(): VideoFragment

    /**
     * A fragment class with no injector method in any included module has no factory in that map,
     * and injecting it fails at runtime instead of at compile time.
     */
    @ContributesAndroidInjector(modules = [(StatusBarFragmentModule::class)])
    internal abstract fun contributeSyncStatusBarFragmentInjector(): StatusBarFragment

    @ContributesAndroidInjector(modules = [(ShareScreenPublishFragmentModule::class)])
    internal abstract fun contributeSyncScreenPublisherFragmentInjector(): SharePublishFragment

    @ContributesAndroidInjector(modules = [(ShareScreenSubscribeFragmentModule::class)])
    internal abstract fun contributeSyncScreenSubscribeFragmentInjector(): ShareSubscribeFragment

    /**
     * This entry is the one that makes ChatFragmentModule's binding reach ChatFragment, as traced
     * in the example on that binding.
     */
    @ContributesAndroidInjector(modules = [(ChatFragmentModule::class)])
    internal abstract fun contributeSyncChatFragmentInjector(): ChatFragment

    @ContributesAndroidInjector(modules = [(KeyboardFragmentModule::class)])
    internal abstract fun contributeKeyboardFragmentInjector(): KeyboardFragment

    @ContributesAndroidInjector(modules = [(ToolMenuRightTriggerFragmentModule::class)])
    internal abstract fun contributeToolMenuRightTriggerFragmentInjector(): ToolMenuRightTriggerFragment

    @ContributesAndroidInjector(modules = [(ToolMenuLeftTriggerFragmentModule::class)])
    internal abstract fun contributeToolMenuLeftTriggerFragmentInjector(): ToolMenuLeftTriggerFragment

    /**
     * A modules list may name several modules. Each injector here names exactly one, and each
     * nested module above is listed by exactly one injector.
     */
    @ContributesAndroidInjector(modules = [(StatisticsModule::class)])
    internal abstract fun contributeSyncStatisticsFragmentInjector(): StatisticsFragment

    @ContributesAndroidInjector(modules = [(PwdKeyboardFragmentModule::class)])
    internal abstract fun contributePwdKeyboardFragmentInjector(): PwdKeyboardFragment

    @ContributesAndroidInjector(modules = [(InviteViewFragmentModule::class)])
    internal abstract fun contributeInviteViewFragmentInjector(): InviteFragment

    @ContributesAndroidInjector(modules = [(SignInFragmentModule::class)])
    internal abstract fun contributeSignInFragmentInjector(): SignInFragment

    /**
     * MemberFragment gets MemberViewPresenterImp only through this entry. Listing a different
     * module here would swap the presenter without touching the fragment, as long as the new
     * module binds the same key.
     */
    @ContributesAndroidInjector(modules = [(MemberViewFragmentModule::class)])
    internal abstract fun contributeMemberViewFragmentInjector(): MemberFragment

    @ContributesAndroidInjector(modules = [(ViewModelFragmentModule::class)])
    internal abstract fun contributeViewModelFragmentInjector(): ViewModelFragment

    @ContributesAndroidInjector(modules = [(MeetingDetailFragmentModule::class)])
    internal abstract fun contributeMeetingDetailFragmentInjector(): MeetingDetailFragment

    @ContributesAndroidInjector(modules = [(MeetingFeedbackFragmentModule::class)])
    internal abstract fun contributeMeetingFeedbackFragmentInjector(): MeetingFeedbackFragment

    @ContributesAndroidInjector(modules = [(VideoFloatingFragmentModule::class)])
    internal abstract fun contributeVideoFloatingFragmentInjector(): VideoFloatingFragment

    @ContributesAndroidInjector(modules = [(ToolMenuBarFragmentModule::class)])
    internal abstract fun contributeToolMenuBarFragmentInjector(): ToolMenuBarFragment

    @ContributesAndroidInjector(modules = [(ToolMenuFragmentModule::class)])
    internal abstract fun contributeToolMenuFragmentInjector(): ToolMenuFragment

    /**
     * The chat notify, hands-up bubble and free time toast fragments each pair with the like-named
     * module; their module names omit the word Fragment, which Dagger ignores.
     */
    @ContributesAndroidInjector(modules = [(ChatNotifyModule::class)])
    internal abstract fun contributeSyncChatNotifyFragmentInjector(): ChatNotifyFragment

    @ContributesAndroidInjector(modules = [(HandsUpBubbleModule::class)])
    internal abstract fun contributeSyncHandsUpBubbleFragmentInjector(): HandsUpBubbleFragment

    @ContributesAndroidInjector(modules = [(FreeTimeToastModule::class)])
    internal abstract fun contributeSyncFreeTimeToastFragmentInjector(): FreeTimeToastFragment

    @ContributesAndroidInjector(modules = [(CustomLayoutConfigModule::class)])
    internal abstract fun contributeCustomLayoutFragmentInjector(): CustomLayoutConfigFragment

    @ContributesAndroidInjector(modules = [(QualityMonitorFragmentModule::class)])
    internal abstract fun contributeSyncQualityMonitorFragmentInjector(): QualityMonitorFragment

    @ContributesAndroidInjector(modules = [(NetworkDetectionFragmentModule::class)])
    internal abstract fun contributeSyncNetworkDetectionFragmentInjector(): NetworkDetectionFragment

    @ContributesAndroidInjector(modules = [(MeetingBannerFragmentModule::class)])
    internal abstract fun contributeSyncInMeetingBannerFragmentInjector(): BannerFragment


    /**
     * The order of modules and injectors in this file has no effect on the generated graph.
     */
    @ContributesAndroidInjector(modules = [(MeetingVoteFragmentModule::class)])
    internal abstract fun contributeMeetingVoteFragmentInjector():VoteFragment

    /**
     * SettingFragment's subcomponent installs SettingFragmentModule and so receives all four
     * setting presenter bindings.
     */
    @ContributesAndroidInjector(modules = [(SettingFragmentModule::class)])
    internal abstract fun contributeSyncInMeetingSettingFragmentInjector():SettingFragment

    @ContributesAndroidInjector(modules = [(WaitingRoomRemindFragmentModule::class)])
    internal abstract fun contributeWaitingRoomRemindFragmentInjector():WaitingRoomRemindFragment

}
