/*
 * Binds each meeting-window presenter implementation to the IPresenter<View> interface that its
 * screen injects. An injection site asks for IPresenter of a view type rather than for a concrete
 * presenter class. Dagger reads these abstract @Binds methods at compile time. Each method maps a
 * key, made of IPresenter plus its view type argument, to the implementation passed as its
 * parameter. Each implementation must itself be injectable in the graph, for example through an
 * @Inject constructor, or the build fails. Presenters from the home call packages are bound here
 * too, so meeting windows can inject them as well.
 */
package com.evrebex.captain.fenranor.ui.meeting.window

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.call.CallPresenter
import com.evrebex.captain.fenranor.ui.home.call.ICallView
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactPresenter
import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactView
import com.evrebex.captain.fenranor.ui.home.call.history.CallHistoryPresenter
import com.evrebex.captain.fenranor.ui.home.call.history.ICallHistoryView
import com.evrebex.captain.fenranor.ui.home.call.sip.ISipCallView
import com.evrebex.captain.fenranor.ui.home.call.sip.SipCallPresenter
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.INetworkDetectionView
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.NetworkDetectionViewPresenter
import com.evrebex.captain.fenranor.ui.meeting.networkquality.IQualityMonitorView
import com.evrebex.captain.fenranor.ui.meeting.networkquality.QualityMonitorViewPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.HandsUpBubblePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.IHandsUpBubble
import com.evrebex.captain.fenranor.ui.meeting.window.chat.ChatWindowPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.chat.IChatWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.ChatNotifyPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.IChatNotifyView
import com.evrebex.captain.fenranor.ui.meeting.window.detail.IMeetingDetailView
import com.evrebex.captain.fenranor.ui.meeting.window.detail.MeetingDetailPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.IMeetingFeedbackView
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.MeetingFeedbackPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.invite.IInviteView
import com.evrebex.captain.fenranor.ui.meeting.window.invite.InviteViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.IKeyboardWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.KeyboardWindowPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop.IMarkWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop.MarkWindowPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.member.IMemberView
import com.evrebex.captain.fenranor.ui.meeting.window.member.MemberViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.IToolMenuView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.ToolMenuPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.IToolMenuBarView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.ToolMenuBarPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.IToolMenuLeftTrigger
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.ToolMenuLeftTriggerPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.IToolMenuRightTrigger
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.ToolMenuRightTriggerPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.IVideoFloatingView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.VideoFloatingPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger.IVideoTriggerView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger.VideoTriggerPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.IPwdKeyboardWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.PwdKeyboardWindowPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.setting.ISettingView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.SettingPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.signin.ISignInView
import com.evrebex.captain.fenranor.ui.meeting.window.signin.SignInPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.IMeetingStatusBarView
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.MeetingStatusBarViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.IViewModelView
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.ViewModelPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.vote.IVoteView
import com.evrebex.captain.fenranor.ui.meeting.window.vote.VotePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.IWaitingRoomRemindView
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.WaitingRoomRemindPresenter
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindPresenter
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.IControllerUnbindView

import dagger.Binds
import dagger.Module

@Module
internal abstract class WindowModule{

    /**
     * Requests for IPresenter<IVoteView> receive VotePresenter; if VotePresenter did not implement
     * that interface, Dagger would reject this method at compile time.
     */
    @Binds
    internal abstract fun provideMeetingVotePresenter(imp: VotePresenter): IPresenter<IVoteView>

    /**
     * Dagger ignores the method name and keys only on the return type, so the provide prefix has
     * no effect on lookup.
     */
    @Binds
    internal abstract fun provideMeetingMarkWindowPresenter(imp: MarkWindowPresenterImp): IPresenter<IMarkWindowView>

    /**
     * Contact presenter from the home call package, made injectable for meeting windows through
     * this module.
     */
    @Binds
    internal abstract fun provideMeetingCallContactViewPresenter(imp: CallContactPresenter): IPresenter<ICallContactView>

    /**
     * The view type argument is part of the key, so this SIP binding and the other IPresenter
     * bindings never collide.
     */
    @Binds
    internal abstract fun provideMeetingSipCallPresenter(imp: SipCallPresenter): IPresenter<ISipCallView>

    /**
     * No scope annotation appears here, so whether callers share one CallHistoryPresenter depends
     * only on how that class itself is scoped.
     */
    @Binds
    internal abstract fun provideMeetingCallHistoryPresenter(imp: CallHistoryPresenter): IPresenter<ICallHistoryView>

    /**
     * Binding this same key again in another module of the same component would make Dagger fail
     * with a duplicate binding error.
     */
    @Binds
    internal abstract fun provideMeetingCallViewPresenter(imp: CallPresenter): IPresenter<ICallView>

    @Binds
    internal abstract fun provideMeetingSettingViewPresenter(imp: SettingPresenter): IPresenter<ISettingView>

    /**
     * Tool menu content presenter; the menu bar and the left and right triggers further down each
     * have their own separate keys.
     */
    @Binds
    internal abstract fun provideToolMenuPresenter(imp: ToolMenuPresenter): IPresenter<IToolMenuView>

    @Binds
    internal abstract fun provideKeyboardWindowPresenter(imp: KeyboardWindowPresenterImp): IPresenter<IKeyboardWindowView>

    /**
     * The password keyboard has its own key, distinct from the plain keyboard binding above, so
     * the two windows are driven by different presenter classes.
     */
    @Binds
    internal abstract fun providePwdKeyboardWindowPresenter(imp: PwdKeyboardWindowPresenterImp): IPresenter<IPwdKeyboardWindowView>

    /**
     * The chat window and the chat notification below are bound to separate presenters, each under
     * its own view key.
     */
    @Binds
    internal abstract fun provideChatWindowPresenter(imp: ChatWindowPresenterImp): IPresenter<IChatWindowView>

    @Binds
    internal abstract fun provideChatNotifyPresenter(imp: ChatNotifyPresenterImp): IPresenter<IChatNotifyView>

    @Binds
    internal abstract fun provideMeetingDetailPresenterImp(imp: MeetingDetailPresenterImp): IPresenter<IMeetingDetailView>

    @Binds
    internal abstract fun provideMeetingFeedbackPresenterImp(imp: MeetingFeedbackPresenterImp): IPresenter<IMeetingFeedbackView>

    /**
     * Network detection and the quality monitor below come from packages outside window, yet they
     * are bound in this module.
     */
    @Binds
    internal abstract fun provideNetworkDetectionViewPresenter(imp: NetworkDetectionViewPresenter): IPresenter<INetworkDetectionView>

    @Binds
    internal abstract fun provideSignInViewPresenterImp(imp: SignInPresenter): IPresenter<ISignInView>

    @Binds
    internal abstract fun provideQualityMonitorViewPresenter(imp: QualityMonitorViewPresenter): IPresenter<IQualityMonitorView>

    /**
     * The floating video view and the video trigger below are separate keys with separate
     * presenter classes.
     */
    @Binds
    internal abstract fun provideVideoFloatingPresenterImp(imp: VideoFloatingPresenter): IPresenter<IVideoFloatingView>

    @Binds
    internal abstract fun provideVideoTriggerPresenter(imp: VideoTriggerPresenter): IPresenter<IVideoTriggerView>

    @Binds
    internal abstract fun provideMemberViewPresenterImp(imp: MemberViewPresenterImp): IPresenter<IMemberView>

    @Binds
    internal abstract fun provideInviteViewPresenterImp(imp: InviteViewPresenterImp): IPresenter<IInviteView>

    /**
     * The key is the view interface exactly as written, IHandsUpBubble, even though it lacks the
     * View suffix that most other keys carry.
     */
    @Binds
    internal abstract fun provideHandsUpBubblePresenter(imp: HandsUpBubblePresenter): IPresenter<IHandsUpBubble>

    @Binds
    internal abstract fun provideViewModelPresenterImp(imp: ViewModelPresenterImp): IPresenter<IViewModelView>

    @Binds
    internal abstract fun provideToolMenuBarPresenterImp(imp: ToolMenuBarPresenterImp): IPresenter<IToolMenuBarView>

    @Binds
    internal abstract fun provideWaitingRoomRemindPresenter(imp: WaitingRoomRemindPresenter): IPresenter<IWaitingRoomRemindView>

    @Binds
    internal abstract fun provideStatusBarPresenter(imp: MeetingStatusBarViewPresenterImp): IPresenter<IMeetingStatusBarView>

    /**
     * This presenter comes from the widgets dialog package, so this module also covers a presenter
     * that is not under meeting.window.
     */
    @Binds
    internal abstract fun provideControllerUnbindPresenter(imp: ControllerUnbindPresenter): IPresenter<IControllerUnbindView>

    /**
     * The left and right tool menu triggers use separate keys, so each edge is served by its own
     * presenter class.
     */
    @Binds
    internal abstract fun provideToolMenuLeftTriggerPresenter(imp: ToolMenuLeftTriggerPresenter): IPresenter<IToolMenuLeftTrigger>

    @Binds
    internal abstract fun provideToolMenuRightTriggerPresenter(imp: ToolMenuRightTriggerPresenter): IPresenter<IToolMenuRightTrigger>

}
