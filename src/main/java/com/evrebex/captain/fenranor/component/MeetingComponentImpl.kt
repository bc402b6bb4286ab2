/*
 * Builds and holds the objects one meeting needs, on top of a user-scope graph (user) and, through
 * it, an app-scope graph. Model objects, services and window controllers are Kotlin lazy
 * properties. Each is built once per component on first read, and that one instance is then shared
 * by every service and presenter that takes it, so reading one property can construct a whole
 * chain of the others it depends on. Reading service builds the ordered service set and hands it,
 * with the meeting executors, to the service controller. Window controllers, the meeting activity
 * and its fragments get presenters through the p-prefixed builder functions; the fragments get
 * theirs through the dispatching injector that inject() installs.
 */
package com.evrebex.captain.fenranor.component

import android.app.Activity
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjector
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjectorMembersInjector
import com.evrebex.captain.fenranor.model.banner.BannerInfo
import com.evrebex.captain.fenranor.model.feedback.FeedbackInfo
import com.evrebex.captain.fenranor.model.mark.MarkInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo_IsLocalHandsUpObservableFactory
import com.evrebex.captain.fenranor.model.meeting.MeetingSignInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo
import com.evrebex.captain.fenranor.model.meeting.MemberInfo
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.record.CloudRecordInfo
import com.evrebex.captain.fenranor.model.record.LocalRecordInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo_GetRenderSurfaceViewFactory
import com.evrebex.captain.fenranor.module.meeting.thread.MeetingThreadPoolModule
import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.service.KeepScreenOnService
import com.evrebex.captain.fenranor.service.StatisticsService
import com.evrebex.captain.fenranor.service.desktopshare.DesktopShareServiceImpl
import com.evrebex.captain.fenranor.service.desktopshare.IDesktopShareService
import com.evrebex.captain.fenranor.service.keyevent.HandleEventServiceImpl
import com.evrebex.captain.fenranor.service.keyevent.IHandleEventService
import com.evrebex.captain.fenranor.service.meeting.MeetingServiceModule
import com.evrebex.captain.fenranor.service.meeting.MeetingSocketService
import com.evrebex.captain.fenranor.service.meeting.aggregate.IMeetingAggregateService
import com.evrebex.captain.fenranor.service.meeting.aggregate.MeetingAggregateServiceImp
import com.evrebex.captain.fenranor.service.meeting.banner.MeetingRoomService
import com.evrebex.captain.fenranor.service.meeting.benefit.MeetingBenefitService
import com.evrebex.captain.fenranor.service.meeting.camera.CameraControlService
import com.evrebex.captain.fenranor.service.meeting.chat.IMeetingChatService
import com.evrebex.captain.fenranor.service.meeting.chat.MeetingChatServiceImp
import com.evrebex.captain.fenranor.service.meeting.desktopshare.IShareScreenService
import com.evrebex.captain.fenranor.service.meeting.desktopshare.ShareScreenServiceImpl
import com.evrebex.captain.fenranor.service.meeting.display.MeetingDisplayService
import com.evrebex.captain.fenranor.service.meeting.fallback.HandlerFallbackMessageService
import com.evrebex.captain.fenranor.service.meeting.feedback.IMeetingFeedbackService
import com.evrebex.captain.fenranor.service.meeting.feedback.MeetingFeedbackServiceImp
import com.evrebex.captain.fenranor.service.meeting.init.InitMeetingService
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.IMediaConfigService
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.MediaConfigServiceImp
import com.evrebex.captain.fenranor.service.meeting.member.IMeetingMemberOperateService
import com.evrebex.captain.fenranor.service.meeting.member.InviterMemberService
import com.evrebex.captain.fenranor.service.meeting.member.MeetingMemberOperateService
import com.evrebex.captain.fenranor.service.meeting.member.MeetingMemberService
import com.evrebex.captain.fenranor.service.meeting.membermediainfo.MeetingMemberMediaInfoService
import com.evrebex.captain.fenranor.service.meeting.menu.IMenuService
import com.evrebex.captain.fenranor.service.meeting.menu.MenuServiceImp
import com.evrebex.captain.fenranor.service.meeting.nav.NavigationService
import com.evrebex.captain.fenranor.service.meeting.network.MeetingNetworkService
import com.evrebex.captain.fenranor.service.meeting.networkdetection.INetworkDetectionService
import com.evrebex.captain.fenranor.service.meeting.networkdetection.NetworkDetectionService
import com.evrebex.captain.fenranor.service.meeting.networkdetection.NetworkQualityService
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService
import com.evrebex.captain.fenranor.service.meeting.option.MeetingOptionServiceImpl
import com.evrebex.captain.fenranor.service.meeting.pair.IMeetingMcReceiveMsgService
import com.evrebex.captain.fenranor.service.meeting.pair.IMeetingMcSendMsgService
import com.evrebex.captain.fenranor.service.meeting.pair.MeetingMcReceiveMsgService
import com.evrebex.captain.fenranor.service.meeting.pair.MeetingMcSendMsgService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService
import com.evrebex.captain.fenranor.service.meeting.pattern.MeetingPatternService
import com.evrebex.captain.fenranor.service.meeting.record.IMeetingRecordService
import com.evrebex.captain.fenranor.service.meeting.record.MeetingRecordService
import com.evrebex.captain.fenranor.service.meeting.viewmode.IMeetingViewModeService
import com.evrebex.captain.fenranor.service.meeting.viewmode.MeetingViewModeService
import com.evrebex.captain.fenranor.service.meeting.waitingroom.IMeetingWaitingRoomService
import com.evrebex.captain.fenranor.service.meeting.waitingroom.MeetingWaitingRoomService
import com.evrebex.captain.fenranor.service.meeting.window.WindowViewService
import com.evrebex.captain.fenranor.service.thirdpart.screensharesdk.ScreenCastSdkService
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.WhiteboardService
import com.evrebex.captain.fenranor.service.user.invite.IUrlEncodeService
import com.evrebex.captain.fenranor.service.user.invite.UrlEncodeService
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.call.CallPresenter
import com.evrebex.captain.fenranor.ui.home.call.ICallView
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactPresenter
import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactView
import com.evrebex.captain.fenranor.ui.home.call.history.CallHistoryPresenterFactory
import com.evrebex.captain.fenranor.ui.home.call.history.ICallHistoryView
import com.evrebex.captain.fenranor.ui.home.call.sip.ISipCallView
import com.evrebex.captain.fenranor.ui.home.call.sip.SipCallPresenter
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.INetworkDetectionView
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.NetworkDetectionController
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.NetworkDetectionViewPresenter
import com.evrebex.captain.fenranor.ui.meeting.networkquality.IQualityMonitorView
import com.evrebex.captain.fenranor.ui.meeting.networkquality.QualityMonitorViewPresenter
import com.evrebex.captain.fenranor.ui.meeting.networkquality.QualityWindowController
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.HandsUpBubbleController
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.HandsUpBubblePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.IHandsUpBubble
import com.evrebex.captain.fenranor.ui.meeting.window.call.CallContactController
import com.evrebex.captain.fenranor.ui.meeting.window.chat.ChatWindowController
import com.evrebex.captain.fenranor.ui.meeting.window.chat.ChatWindowPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.chat.IChatWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.ChatNotifyController
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.ChatNotifyPresenterImpFactory
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.IChatNotifyView
import com.evrebex.captain.fenranor.ui.meeting.window.detail.IMeetingDetailView
import com.evrebex.captain.fenranor.ui.meeting.window.detail.MeetingDetailController
import com.evrebex.captain.fenranor.ui.meeting.window.detail.MeetingDetailPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.IMeetingFeedbackView
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.MeetingFeedbackController
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.MeetingFeedbackPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.invite.IInviteView
import com.evrebex.captain.fenranor.ui.meeting.window.invite.InviteController
import com.evrebex.captain.fenranor.ui.meeting.window.invite.InviteViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.IKeyboardWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.KeyboardController
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.KeyboardWindowPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop.IMarkWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop.MarkWindowController
import com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop.MarkWindowPresenterImpFactory
import com.evrebex.captain.fenranor.ui.meeting.window.member.IMemberView
import com.evrebex.captain.fenranor.ui.meeting.window.member.MemberController
import com.evrebex.captain.fenranor.ui.meeting.window.member.MemberViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.IToolMenuView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.ToolMenuController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.ToolMenuPresenterFactory
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.IToolMenuBarView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.ToolMenuBarController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.ToolMenuBarPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.IToolMenuLeftTrigger
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.ToolMenuLeftTriggerController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.ToolMenuLeftTriggerPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.IToolMenuRightTrigger
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.ToolMenuRightTriggerController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.ToolMenuRightTriggerPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.IVideoFloatingView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.VideoFloatingController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.VideoFloatingPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger.IVideoTriggerView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger.VideoTriggerController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger.VideoTriggerPresenterFactory
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.IPwdKeyboardWindowView
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.PwdKeyboardController
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.PwdKeyboardWindowPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.setting.ISettingView
import com.evrebex.captain.fenranor.ui.meeting.window.setting.MeetingSettingController
import com.evrebex.captain.fenranor.ui.meeting.window.setting.SettingPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.signin.ISignInView
import com.evrebex.captain.fenranor.ui.meeting.window.signin.SignInController
import com.evrebex.captain.fenranor.ui.meeting.window.signin.SignInPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.IMeetingStatusBarView
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.MeetingStatusBarViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.StatusBarWindowControllerFactory
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.IViewModelView
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.ViewModelController
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.ViewModelPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.vote.IVoteView
import com.evrebex.captain.fenranor.ui.meeting.window.vote.VoteController
import com.evrebex.captain.fenranor.ui.meeting.window.vote.VotePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.IWaitingRoomRemindView
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.WaitingRoomRemindController
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.WaitingRoomRemindPresenter
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindController
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindPresenter
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.IControllerUnbindView
import com.evrebex.captain.fenranor.module.meeting.MeetingActivitySubcomponent
import com.evrebex.captain.fenranor.module.meeting.VideoFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.StatusBarFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.SharePublishFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.ShareSubscribeFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.ChatFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.KeyboardFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.ToolMenuRightTriggerFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.ToolMenuLeftTriggerFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.StatisticsFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.PwdKeyboardFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.InviteFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.SignInFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.MemberFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.ViewModelFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.MeetingDetailFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.MeetingFeedbackFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.VideoFloatingFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.ToolMenuBarFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.ToolMenuFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.ChatNotifyFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.HandsUpBubbleFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.FreeTimeToastFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.CustomLayoutConfigFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.QualityMonitorFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.NetworkDetectionFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.BannerFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.VoteFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.SettingFragmentSubcomponent
import com.evrebex.captain.fenranor.module.meeting.WaitingRoomRemindFragmentSubcomponent
import com.evrebex.captain.fenranor.ui.PresenterActivityMembersInjector
import com.evrebex.captain.fenranor.ui.PresenterFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.video.VideoFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.StatusBarFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.screenshare.SharePublishFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.chat.ChatFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.KeyboardFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.ToolMenuRightTriggerFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.ToolMenuLeftTriggerFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.statistics.StatisticsFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.PwdKeyboardFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.invite.InviteFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.signin.SignInFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.member.MemberFragmentInjector
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.ViewModelFragmentInjector
import com.evrebex.captain.fenranor.ui.meeting.window.detail.MeetingDetailFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.MeetingFeedbackFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.VideoFloatingFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.ToolMenuBarFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.ToolMenuFragmentInjector
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.ChatNotifyFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.HandsUpBubbleFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.freetoast.FreeTimeToastFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config.CustomLayoutConfigFragmentInjector
import com.evrebex.captain.fenranor.ui.meeting.networkquality.QualityMonitorFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.NetworkDetectionFragment_MembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.banner.BannerFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.vote.VoteFragmentInjector
import com.evrebex.captain.fenranor.ui.meeting.window.setting.SettingFragmentMembersInjector
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.WaitingRoomRemindFragmentInjector
import com.evrebex.captain.fenranor.ui.meeting.IMeetingView
import com.evrebex.captain.fenranor.ui.meeting.MeetingPresenter
import com.evrebex.captain.fenranor.ui.meeting.video.IVideoView
import com.evrebex.captain.fenranor.ui.meeting.video.VideoPresenter
import com.evrebex.captain.fenranor.ui.meeting.screenshare.ISharePublishView
import com.evrebex.captain.fenranor.ui.meeting.screenshare.SharePublishPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.screenshare.IShareSubscribeView
import com.evrebex.captain.fenranor.ui.meeting.screenshare.ShareSubscribePresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.statistics.IStatisticsView
import com.evrebex.captain.fenranor.ui.meeting.window.statistics.StatisticsViewPresenterImp
import com.evrebex.captain.fenranor.ui.meeting.window.freetoast.IFreeTimeToast
import com.evrebex.captain.fenranor.ui.meeting.window.freetoast.FreeTimeToastPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config.ICustomLayoutConfigView
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config.CustomLayoutConfigPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.banner.IBanner
import com.evrebex.captain.fenranor.ui.meeting.window.banner.BannerPresenter
import dagger.android.DispatchingAndroidInjector
import io.reactivex.Scheduler
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Provider

/**
 * 会议范围的依赖图，用户和应用范围的绑定从 [user]、[app] 取。
 * 会中窗口(WindowViewService 的各个窗口控制器和它们的 Presenter)也在这里创建。
 */
internal class MeetingComponentImpl(
    val user: UserComponentImpl,
    override val meetingInfo: MeetingInfo
) : MeetingComponent {

    /**
     * This is read through user on every access rather than stored, so the component keeps no
     * reference of its own to the app-scope graph. Every app.x use below resolves to whatever
     * user.app returns at the moment that initializer or function runs.
     */
    val app: AppComponentImpl get() = user.app
    /**
     * This is created once, during construction and before any lazy below can run, so every
     * service and presenter built here shares the same executors and scheduler. It is private, and
     * the four getters below are the only way the rest of the graph reaches it.
     */
    private val threadPool = MeetingThreadPoolModule()
    /**
     * This getter, like the three below it, re-reads threadPool on each access and holds nothing
     * itself. serviceThread and workerThread go into almost every service constructor and into
     * provideServiceController, so work posted by different services lands on the same two
     * executors.
     */
    val serviceThread: ScheduledExecutorService get() = threadPool.serviceExecutorService
    val workerThread: ScheduledExecutorService get() = threadPool.workerExecutorService
    /**
     * In the shown code, MeetingWaitingRoomService is the only constructor that takes this third
     * executor.
     */
    val singleThread: ScheduledExecutorService get() = threadPool.singleExecutorService
    /**
     * The RxJava scheduler is handed only to the services that accept one besides the executors:
     * meetingPatternService, meetingOptionServiceImpl and meetingMemberService.
     */
    val serviceScheduler: Scheduler get() = threadPool.serviceScheduler
    /**
     * This re-reads meetingInfo.config on every access. The value a constructor receives is
     * therefore the one current when that lazy initializer or p-function ran, and objects built at
     * different times may have been handed different config objects if meetingInfo.config is
     * replaced in between.
     */
    val meetingConfig: MeetingConfig get() = meetingInfo.config
    /**
     * This is a Provider rather than a String, so the UID is read from meetingInfo each time get()
     * is called instead of being fixed when a consumer is built. A service built before meetingUID
     * is set still sees the later value on its next get().
     */
    val selfUidProvider = Provider<String> { meetingInfo.meetingUID }
    /**
     * Each get() asks shareScreenInfo for the current sharer. The provider object is created
     * eagerly with the component, but its first get() is what forces the shareScreenInfo lazy if
     * nothing has created it yet.
     */
    val sharerProvider = Provider<String> { shareScreenInfo.getSharer() }

    /**
     * The model objects below hold state for this meeting only. Kotlin's default lazy is
     * synchronized, so concurrent first reads from the service and worker threads still produce a
     * single instance. Every service and presenter given memberInfo, chatInfo or the others works
     * on that one shared object. The ones marked override also satisfy MeetingComponent.
     */
    override val memberInfo by lazy { MemberInfo() }
    override val chatInfo by lazy { ChatInfo() }
    override val menuInfo by lazy { MenuInfo() }
    /**
     * markInfo is shared by the pattern, member and window services and by the tool menu bar,
     * meeting, share subscribe and mark window presenters, so changes made through one are seen by
     * the others.
     */
    override val markInfo by lazy { MarkInfo() }
    /**
     * shareScreenInfo reaches its consumers in several forms: the object itself, its
     * stateObservable and errorObservable, sharerProvider, and the render-surface factory made by
     * ShareScreenInfo_GetRenderSurfaceViewFactory.create. Any of these forces its creation on
     * first use.
     */
    override val shareScreenInfo by lazy { ShareScreenInfo() }
    /**
     * The cloud and local record infos are both passed to MeetingRecordService and to the status
     * bar presenter. The tool menu presenter takes only cloudRecordInfo.
     */
    val cloudRecordInfo by lazy { CloudRecordInfo() }
    val localRecordInfo by lazy { LocalRecordInfo() }
    /**
     * Sign-in state is shared by the aggregate service, the socket service, the sign-in presenter
     * and the tool menu presenter.
     */
    val meetingSignInfo by lazy { MeetingSignInfo() }
    /**
     * Vote state is shared by the aggregate service, the socket service, WindowViewService and the
     * vote presenter.
     */
    val meetingVoteInfo by lazy { MeetingVoteInfo() }
    /**
     * Feedback state links MeetingFeedbackServiceImp with the feedback presenter, which also calls
     * that service through iMeetingFeedbackService.
     */
    val feedbackInfo by lazy { FeedbackInfo() }
    /**
     * Banner state is passed to the aggregate service, MeetingRoomService, the meeting presenter
     * and the BannerPresenter created inline in dispatchingInjector.
     */
    val bannerInfo by lazy { BannerInfo() }
    /**
     * Each service below is built on first read, with every argument evaluated at that moment. An
     * argument that is itself a lazy property or one of the interface getters is built first,
     * inside this initializer. A new argument must not lead back, directly or through other
     * initializers, to a property still being initialized: on the same thread the synchronized
     * lazy would enter that initializer again and recurse.
     */
    val meetingAggregateServiceImp by lazy { MeetingAggregateServiceImp(serviceThread, workerThread, app.context, user.roomEngine, meetingInfo, bannerInfo, meetingVoteInfo, meetingSignInfo, menuInfo) }
    /**
     * getMeetingStateObservable() is called separately for each consumer here and below. Each
     * service and presenter receives whatever that call returns at its own construction time.
     */
    val menuServiceImp by lazy { MenuServiceImp(serviceThread, workerThread, meetingInfo.getMeetingStateObservable(), menuInfo) }
    /**
     * The share screen service mixes meeting objects with app-wide media engine, screen-cast SDK
     * info and settings. Through iShareScreenService it is pulled in by desktopShareServiceImpl,
     * meetingPatternService and the share publish presenter.
     */
    val shareScreenServiceImpl by lazy { ShareScreenServiceImpl(serviceThread, workerThread, app.mediaEngine, shareScreenInfo, app.screenCastSDKInfo, app.settingConfigInfo, app.context, meetingInfo) }
    /**
     * Reading this builds shareScreenServiceImpl and meetingPatternService through their interface
     * getters. meetingPatternService in turn builds whiteboardService, so a first read here can
     * construct several services in one go.
     */
    val desktopShareServiceImpl by lazy { DesktopShareServiceImpl(app.context, serviceThread, workerThread, iShareScreenService, iMeetingPatternService, app.alertInfo, app.meetingEngine, meetingInfo, app.netInfo) }
    /**
     * The media config service gets selfUidProvider rather than the UID string, so it always reads
     * the current meetingUID. It is also reached through iMediaConfigService by
     * handleEventServiceImpl and several presenters.
     */
    val mediaConfigServiceImp by lazy { MediaConfigServiceImp(app.context, serviceThread, workerThread, meetingConfig, meetingInfo, app.mediaEngine, selfUidProvider, app.tempPersistent, app.activityProvider) }
    /**
     * The URL encode service combines user-scope server engine and URL info with meetingInfo. The
     * invite presenter reaches it through iUrlEncodeService.
     */
    val urlEncodeService by lazy { UrlEncodeService(serviceThread, workerThread, user.serverEngine, user.urlInfo, meetingInfo) }
    /**
     * The waiting-room service joins user-scope waiting-room engine, info and meeting control with
     * this meeting's menuInfo and meetingInfo. The member presenter reaches it through
     * iMeetingWaitingRoomService.
     */
    val meetingWaitingRoomService by lazy { MeetingWaitingRoomService(serviceThread, workerThread, singleThread, app.context, user.waitingRoomEngine, app.netInfo, user.waitingRoomInfo, meetingInfo, app.meetingEngine, menuInfo, user.iMeetingControlService, user.userInfo) }
    /**
     * The chat service shares chatInfo and menuInfo with the chat window, chat notify, setting,
     * meeting and handle-event objects, which all receive the same instances.
     */
    val meetingChatServiceImp by lazy { MeetingChatServiceImp(serviceThread, workerThread, meetingInfo, chatInfo, user.userInfo, menuInfo, user.roomEngine, app.tempPersistent, app.deviceConfigInfo, app.backdoorEnable, app.configModel) }
    /**
     * The receive service takes iMeetingMcSendMsgService, so building it builds
     * meetingMcSendMsgService first. Both work on the same memberInfo and app.viewModeInfo.
     */
    override val meetingMcReceiveMsgService by lazy { MeetingMcReceiveMsgService(serviceThread, workerThread, memberInfo, meetingInfo, app.displayInfo, iMeetingMcSendMsgService, app.viewModeInfo) }
    val meetingMcSendMsgService by lazy { MeetingMcSendMsgService(serviceThread, workerThread, memberInfo, user.serverEngine, app.pairInfo, app.viewModeInfo) }
    /**
     * The record service holds both record infos, so it and the status bar presenter act on the
     * same record state objects.
     */
    val meetingRecordService by lazy { MeetingRecordService(serviceThread, workerThread, app.context, app.meetingEngine, cloudRecordInfo, user.userInfo, app.alertInfo, app.serverInfo, meetingInfo, localRecordInfo) }
    /**
     * This is the widest service constructor. Reading it builds whiteboardService and
     * shareScreenServiceImpl through iWhiteboardService and iShareScreenService, and it takes
     * shareScreenInfo.errorObservable at construction. It is also reached through
     * iMeetingPatternService from desktopShareServiceImpl, navigationService,
     * handleEventServiceImpl and several presenters, so whichever of those is read first creates
     * it.
     */
    override val meetingPatternService by lazy { MeetingPatternService(app.context, serviceThread, workerThread, serviceScheduler, meetingInfo, app.settingConfigInfo, shareScreenInfo, app.screenCastSDKInfo, app.benefitInfo, app.meetingEngine, app.netInfo, markInfo, menuInfo, user.userInfo, app.alertInfo, app.appInfo, iWhiteboardService, selfUidProvider, app.activityProvider, meetingInfo.getMeetingStateObservable(), shareScreenInfo.errorObservable, iShareScreenService) }
    /**
     * The view mode service takes selfUidProvider and the app-wide viewModeInfo.
     * CustomLayoutConfigPresenter reaches it through iMeetingViewModeService.
     */
    val meetingViewModeService by lazy { MeetingViewModeService(serviceThread, workerThread, selfUidProvider, app.meetingEngine, app.viewModeInfo, app.alertInfo, app.viewModeInfo, meetingInfo) }
    /**
     * The whiteboard service combines user-scope markConnectInfo with meetingInfo and the app
     * meeting engine. Through iWhiteboardService it is a dependency of meetingPatternService,
     * WindowViewService and several presenters.
     */
    val whiteboardService by lazy { WhiteboardService(serviceThread, workerThread, app.context, user.userInfo, meetingInfo, app.meetingEngine, user.markConnectInfo, app.serverInfo) }
    /**
     * The option service is handed out under two names: iMeetingOptionService inside this graph
     * and meetingStateService on MeetingComponent. Both getters return this same instance.
     */
    val meetingOptionServiceImpl by lazy { MeetingOptionServiceImpl(app.context, serviceThread, workerThread, serviceScheduler, app.meetingEngine, app.mediaEngine, meetingInfo, meetingConfig, app.alertInfo, app.netInfo, selfUidProvider) }
    val meetingFeedbackServiceImp by lazy { MeetingFeedbackServiceImp(serviceThread, workerThread, user.feedbackEngine, app.mediaEngine, feedbackInfo, app.logUploadInfo, meetingInfo) }
    /**
     * The network detection service needs only the executors and the meeting engine. The network
     * detection presenter reaches it through iNetworkDetectionService.
     */
    val networkDetectionService by lazy { NetworkDetectionService(serviceThread, workerThread, app.meetingEngine) }
    /**
     * The member operate service shares memberInfo and menuInfo with the member presenter, tool
     * menu presenter and password keyboard presenter, which all call it through
     * iMeetingMemberOperateService.
     */
    val meetingMemberOperateService by lazy { MeetingMemberOperateService(serviceThread, workerThread, app.context, menuInfo, memberInfo, app.meetingEngine, app.mediaEngine, meetingInfo, app.alertInfo, app.netInfo) }
    /**
     * initMeetingService has no getter or other reference in this component. It is created only
     * when serviceSet is built.
     */
    val initMeetingService by lazy { InitMeetingService(serviceThread, workerThread, app.context, app.functionConfigModel, user.feedbackEngine, app.serverInfo, app.appInfo, user.userInfo, app.iHandlerErrorService, meetingInfo, app.viewModeInfo) }
    /**
     * cameraControlService is likewise reached only through serviceSet. It observes
     * app.isAppActiveObservable and works on menuInfo.
     */
    val cameraControlService by lazy { CameraControlService(serviceThread, workerThread, app.isAppActiveObservable, menuInfo, app.alertInfo) }
    /**
     * WindowViewService takes every window controller property of this component, so reading it
     * builds all of them. Each controller receives a presenter builder wrapped by lazyOf, not a
     * presenter. Arguments are evaluated left to right, so chatNotifyController and
     * statusBarWindowController are built first even though they are declared after the others.
     */
    val windowViewService by lazy { WindowViewService(serviceThread, workerThread, app.context, app.isAppActiveObservable, app.appInfo, meetingInfo, user.userInfo, menuInfo, chatInfo, meetingVoteInfo, shareScreenInfo, meetingInfo.getMeetingStateObservable(), chatNotifyController, statusBarWindowController, toolMenuRightTriggerController, toolMenuLeftTriggerController, videoTriggerController, toolMenuBarController, toolMenuController, videoFloatingController, chatWindowController, inviteWindowController, controllerUnbindController, signInController, memberController, viewModelController, keyboardWindowController, pwdKeyboardWindowController, qualityWindowController, networkDetectionController, meetingSettingController, callContactController, handsUpBubbleController, waitingRoomRemindController, meetingDetailController, meetingFeedbackController, meetingVoteController, meetingMarkController, iWhiteboardService, app.benefitInfo, markInfo, app.alertInfo, app.displayInfo, app.viewModeInfo, app.pairInfo, app.deviceConfigInfo) }
    /**
     * navigationService is reached only through serviceSet. Building it also builds
     * meetingPatternService through iMeetingPatternService.
     */
    val navigationService by lazy { NavigationService(user.userInfo, app.appInfo, serviceThread, workerThread, app.context, meetingInfo.getMeetingStateObservable(), app.activityProvider, iMeetingPatternService, app.isAppActiveObservable) }
    val meetingMemberMediaInfoService by lazy { MeetingMemberMediaInfoService(serviceThread, workerThread, selfUidProvider, app.mediaEngine, app.viewModeInfo, meetingInfo) }
    /**
     * The member service takes meetingInfo's local audio and video enable observables, the
     * contacts call-record update stream and serviceScheduler. Each callRecordUpdateObservable()
     * here and in the display service and video presenter is a separate call.
     */
    val meetingMemberService by lazy { MeetingMemberService(serviceThread, workerThread, app.meetingEngine, app.mediaEngine, shareScreenInfo, menuInfo, meetingInfo, meetingConfig, app.context, selfUidProvider, meetingInfo.localAudioEnableObservable, meetingInfo.localVideoEnableObservable, user.contactsInfo.callRecordUpdateObservable(), serviceScheduler, user.contactsInfo, markInfo, memberInfo) }
    /**
     * The inviter member service shares memberInfo with the member, receive-message and
     * send-message services.
     */
    val inviterMemberService by lazy { InviterMemberService(serviceThread, workerThread, user.roomEngine, app.meetingEngine, meetingInfo, memberInfo) }
    val meetingNetworkService by lazy { MeetingNetworkService(serviceThread, workerThread, app.context, app.mediaEngine, app.meetingEngine, meetingInfo) }
    val networkQualityService by lazy { NetworkQualityService(serviceThread, workerThread, meetingInfo, app.meetingEngine) }
    val screenCastSdkService by lazy { ScreenCastSdkService(app.context, serviceThread, workerThread, app.screenCastSDKInfo) }
    val meetingBenefitService by lazy { MeetingBenefitService(serviceThread, workerThread, app.context, app.meetingEngine, app.benefitInfo, menuInfo, user.iMeetingControlService, user.userInfo) }
    /**
     * The socket service holds sign, vote and menu state and takes iMeetingAggregateService, so
     * reading it builds meetingAggregateServiceImp if it does not exist yet.
     */
    val meetingSocketService by lazy { MeetingSocketService(serviceThread, workerThread, user.userInfo, meetingInfo, meetingSignInfo, menuInfo, meetingVoteInfo, iMeetingAggregateService, app.serverInfo) }
    /**
     * MeetingRoomService and the aggregate service both write to or read from the same bannerInfo
     * instance.
     */
    val meetingRoomService by lazy { MeetingRoomService(serviceThread, workerThread, app.meetingEngine, bannerInfo) }
    /**
     * The join, leave and share-state observables and the render-surface factory are obtained
     * once, when this initializer runs. sharerProvider and selfUidProvider are consulted later, on
     * each get(). The override also exposes this instance through MeetingComponent.
     */
    override val meetingDisplayService by lazy { MeetingDisplayService(serviceThread, workerThread, app.context, app.mediaEngine, meetingInfo.onMemberLeaveObservable(), meetingInfo.onMemberJoinObservable(), shareScreenInfo.stateObservable, user.userInfo, meetingInfo, app.tempPersistent, user.contactsInfo, meetingConfig, app.mediaConfig, shareScreenInfo, app.viewModeInfo, menuInfo, app.displayInfo, selfUidProvider, ShareScreenInfo_GetRenderSurfaceViewFactory.create(shareScreenInfo), app.isAppActiveObservable, sharerProvider, user.contactsInfo.callRecordUpdateObservable(), app.functionConfigModel) }
    val keepScreenOnService by lazy { KeepScreenOnService(serviceThread, workerThread, app.context) }
    val handlerFallbackMessageService by lazy { HandlerFallbackMessageService(serviceThread, workerThread, app.context, app.meetingEngine) }
    /**
     * The statistics service gets a Provider that re-reads meetingInfo.memberList on every get().
     * The share subscribe presenter, by contrast, is passed the memberList value current when it
     * is built.
     */
    val statisticsService by lazy { StatisticsService(serviceThread, workerThread, menuInfo, Provider { meetingInfo.memberList }, app.mediaEngine) }
    /**
     * handleEventServiceImpl is not in serviceSet and is reached only through iHandleEventService
     * and the handleEventService override. Building it builds mediaConfigServiceImp,
     * menuServiceImp and meetingPatternService through their interface getters.
     */
    val handleEventServiceImpl by lazy { HandleEventServiceImpl(app.context, serviceThread, workerThread, app.alertInfo, iMediaConfigService, user.iMeetingControlService, iMenuService, app.mediaConfig, menuInfo, chatInfo, app.iAppConfigService, user.iMediaSettingService, iMeetingPatternService, app.mediaEngine, meetingInfo, app.pairInfo) }
    /**
     * Each interface-typed getter below returns the same instance as the lazy it names, and forces
     * that lazy on first read. Consumers depend only on the interface type, so changing an
     * implementation means editing just the lazy and this getter.
     */
    val iMeetingAggregateService: IMeetingAggregateService get() = meetingAggregateServiceImp
    val iMenuService: IMenuService get() = menuServiceImp
    val iShareScreenService: IShareScreenService get() = shareScreenServiceImpl
    val iDesktopShareService: IDesktopShareService get() = desktopShareServiceImpl
    val iMediaConfigService: IMediaConfigService get() = mediaConfigServiceImp
    val iUrlEncodeService: IUrlEncodeService get() = urlEncodeService
    val iMeetingWaitingRoomService: IMeetingWaitingRoomService get() = meetingWaitingRoomService
    val iMeetingChatService: IMeetingChatService get() = meetingChatServiceImp
    val iHandleEventService: IHandleEventService get() = handleEventServiceImpl
    /**
     * This returns the same object as the meetingMcReceiveMsgService override, once as the
     * interface and once as the concrete type.
     */
    val iMeetingMcReceiveMsgService: IMeetingMcReceiveMsgService get() = meetingMcReceiveMsgService
    val iMeetingMcSendMsgService: IMeetingMcSendMsgService get() = meetingMcSendMsgService
    val iMeetingRecordService: IMeetingRecordService get() = meetingRecordService
    /**
     * Because this getter forces meetingPatternService, any presenter built by a p-function that
     * passes iMeetingPatternService also builds the whiteboard and share screen services on the
     * calling thread the first time.
     */
    val iMeetingPatternService: IMeetingPatternService get() = meetingPatternService
    val iMeetingViewModeService: IMeetingViewModeService get() = meetingViewModeService
    val iWhiteboardService: IWhiteboardService get() = whiteboardService
    val iMeetingOptionService: IMeetingOptionService get() = meetingOptionServiceImpl
    val iMeetingFeedbackService: IMeetingFeedbackService get() = meetingFeedbackServiceImp
    val iNetworkDetectionService: INetworkDetectionService get() = networkDetectionService
    val iMeetingMemberOperateService: IMeetingMemberOperateService get() = meetingMemberOperateService
    /**
     * linkedSetOf keeps insertion order, so iteration yields services in the order listed.
     * Building the set evaluates the elements left to right, which forces every listed lazy
     * together with whatever each depends on. A linked set drops an element equal to one already
     * present, so a property listed twice would appear only once. Every service lazy above is in
     * the set except handleEventServiceImpl.
     */
    val serviceSet: Set<IService> by lazy { linkedSetOf(meetingAggregateServiceImp, menuServiceImp, shareScreenServiceImpl, desktopShareServiceImpl, mediaConfigServiceImp, urlEncodeService, meetingWaitingRoomService, meetingChatServiceImp, meetingMcReceiveMsgService, meetingMcSendMsgService, meetingRecordService, meetingPatternService, meetingViewModeService, whiteboardService, meetingOptionServiceImpl, meetingFeedbackServiceImp, networkDetectionService, meetingMemberOperateService, initMeetingService, cameraControlService, windowViewService, navigationService, meetingMemberMediaInfoService, meetingMemberService, inviterMemberService, meetingNetworkService, networkQualityService, screenCastSdkService, meetingBenefitService, meetingSocketService, meetingRoomService, meetingDisplayService, keepScreenOnService, handlerFallbackMessageService, statisticsService) }
// presenters 58
    val toolMenuRightTriggerController by lazy { ToolMenuRightTriggerController(app.context, lazyOf { pToolMenuRightTrigger() }) }
    /**
     * Each window controller is built from app.context and a presenter builder wrapped by lazyOf.
     * The lambda is not invoked where it is written, so constructing the controller does not call
     * the p-function at that point. The controller itself is built once per component.
     */
    val toolMenuLeftTriggerController by lazy { ToolMenuLeftTriggerController(app.context, lazyOf { pToolMenuLeftTrigger() }) }
    /**
     * videoTriggerController is the only user of pVideoTriggerView; no fragment entry in
     * dispatchingInjector asks for it.
     */
    val videoTriggerController by lazy { VideoTriggerController(app.context, lazyOf { pVideoTriggerView() }) }
    /**
     * The tool menu bar and tool menu controllers are the only controllers that take menuInfo
     * directly as well as through their presenters.
     */
    val toolMenuBarController by lazy { ToolMenuBarController(app.context, menuInfo, lazyOf { pToolMenuBarView() }) }
    val toolMenuController by lazy { ToolMenuController(app.context, menuInfo, lazyOf { pToolMenuView() }) }
    val videoFloatingController by lazy { VideoFloatingController(app.context, lazyOf { pVideoFloatingView() }) }
    val chatWindowController by lazy { ChatWindowController(app.context, lazyOf { pChatWindowView() }) }
    val inviteWindowController by lazy { InviteController(app.context, lazyOf { pInviteView() }) }
    /**
     * The unbind dialog's presenter depends only on pairing objects, alerts and
     * user.iPairConnectService, not on meeting state.
     */
    val controllerUnbindController by lazy { ControllerUnbindController(app.context, lazyOf { pControllerUnbindView() }) }
    val signInController by lazy { SignInController(app.context, lazyOf { pSignInView() }) }
    val memberController by lazy { MemberController(app.context, lazyOf { pMemberView() }) }
    val viewModelController by lazy { ViewModelController(app.context, lazyOf { pViewModelView() }) }
    val keyboardWindowController by lazy { KeyboardController(app.context, lazyOf { pKeyboardWindowView() }) }
    val pwdKeyboardWindowController by lazy { PwdKeyboardController(app.context, lazyOf { pPwdKeyboardWindowView() }) }
    val qualityWindowController by lazy { QualityWindowController(app.context, lazyOf { pQualityMonitorView() }) }
    val networkDetectionController by lazy { NetworkDetectionController(app.context, lazyOf { pNetworkDetectionView() }) }
    val meetingSettingController by lazy { MeetingSettingController(app.context, lazyOf { pSettingView() }) }
    /**
     * This is the only controller with four presenter builders: call, contacts, call history and
     * SIP call. Those four p-functions are used nowhere else here and draw only on user- and
     * app-scope objects, not on meetingInfo.
     */
    val callContactController by lazy { CallContactController(app.context, lazyOf { pCallView() }, lazyOf { pCallContactView() }, lazyOf { pCallHistoryView() }, lazyOf { pSipCallView() }) }
    val handsUpBubbleController by lazy { HandsUpBubbleController(app.context, lazyOf { pHandsUpBubble() }) }
    val waitingRoomRemindController by lazy { WaitingRoomRemindController(app.context, lazyOf { pWaitingRoomRemindView() }) }
    val meetingDetailController by lazy { MeetingDetailController(app.context, lazyOf { pMeetingDetailView() }) }
    val meetingFeedbackController by lazy { MeetingFeedbackController(app.context, lazyOf { pMeetingFeedbackView() }) }
    val meetingVoteController by lazy { VoteController(app.context, lazyOf { pVoteView() }) }
    /**
     * The mark window presenter is built by a factory from app.context and markInfo alone.
     */
    val meetingMarkController by lazy { MarkWindowController(app.context, lazyOf { pMarkWindowView() }) }

    /**
     * This controller is declared apart from the others but is still passed to WindowViewService,
     * as its first controller argument.
     */
    val chatNotifyController by lazy { ChatNotifyController(app.context, lazyOf { pChatNotifyView() }) }
    /**
     * Unlike the controllers above, this one is created through
     * StatusBarWindowControllerFactory.newInstance rather than a constructor call.
     */
    val statusBarWindowController by lazy { StatusBarWindowControllerFactory.newInstance(app.context, lazyOf { pMeetingStatusBarView() }) }

    /**
     * Each p-function assembles a presenter from this component's shared objects, and those that
     * call a constructor directly return a new presenter on every call. Most are referenced twice,
     * by a window controller and by a fragment entry in dispatchingInjector. When both call the
     * function, each gets its own presenter while sharing menuInfo, meetingInfo and the services
     * underneath.
     */
    private fun pToolMenuRightTrigger(): IPresenter<IToolMenuRightTrigger> = ToolMenuRightTriggerPresenter(menuInfo)
    private fun pToolMenuLeftTrigger(): IPresenter<IToolMenuLeftTrigger> = ToolMenuLeftTriggerPresenter(menuInfo)
    /**
     * The video trigger presenter is produced by a factory from meetingInfo, whiteboard service,
     * app activity state and the activity provider.
     */
    private fun pVideoTriggerView(): IPresenter<IVideoTriggerView> = VideoTriggerPresenterFactory.newInstance(app.context, meetingInfo, app.appInfo, iWhiteboardService, app.isAppActiveObservable, app.activityProvider)
    /**
     * Passing iMediaConfigService, iMeetingPatternService, iMeetingOptionService and
     * iWhiteboardService builds those services if they do not exist yet. The first tool menu bar
     * presenter may therefore trigger service construction on whatever thread calls this.
     */
    private fun pToolMenuBarView(): IPresenter<IToolMenuBarView> = ToolMenuBarPresenterImp(meetingInfo, menuInfo, iMediaConfigService, meetingConfig, app.context, selfUidProvider, markInfo, user.markConnectInfo, app.displayInfo, app.viewModeInfo, shareScreenInfo, iMeetingPatternService, iMeetingOptionService, iWhiteboardService)
    /**
     * isLocalHandsUpObservable(meetingInfo) and getMeetingStateObservable() are evaluated anew on
     * each call of this function. The record, sign and contacts objects passed are the shared
     * component instances.
     */
    private fun pToolMenuView(): IPresenter<IToolMenuView> = ToolMenuPresenterFactory.newInstance(meetingInfo, menuInfo, chatInfo, app.alertInfo, app.appInfo, meetingConfig, meetingInfo.getMeetingStateObservable(), iMeetingOptionService, iMeetingMemberOperateService, app.serverInfo, app.deviceConfigInfo, iMeetingRecordService, app.activityProvider, MeetingInfo_IsLocalHandsUpObservableFactory.isLocalHandsUpObservable(meetingInfo), app.functionConfigModel, user.contactsInfo, cloudRecordInfo, app.viewModeInfo, app.displayInfo, meetingSignInfo, iMeetingPatternService, app.context)
    /**
     * The floating video presenter takes the member join and leave observables and the call-record
     * stream at build time, like the display service, plus option and pattern services for
     * actions.
     */
    private fun pVideoFloatingView(): IPresenter<IVideoFloatingView> = VideoFloatingPresenter(app.context, app.appInfo, app.mediaEngine, app.mediaConfig, meetingInfo.onMemberLeaveObservable(), meetingInfo.onMemberJoinObservable(), meetingInfo, user.contactsInfo, meetingConfig, app.displayInfo, menuInfo, app.alertInfo, iMeetingOptionService, iMeetingPatternService, user.contactsInfo.callRecordUpdateObservable(), meetingInfo.getMeetingStateObservable())
    /**
     * The chat window presenter is given only app.context, menuInfo and chatInfo, the same
     * chatInfo that MeetingChatServiceImp holds.
     */
    private fun pChatWindowView(): IPresenter<IChatWindowView> = ChatWindowPresenterImp(app.context, menuInfo, chatInfo)
    /**
     * This builds its own Provider<String?> over meetingInfo.meetingUID, the field selfUidProvider
     * also reads, but typed nullable. It is read on each get().
     */
    private fun pInviteView(): IPresenter<IInviteView> = InviteViewPresenterImp(app.context, meetingInfo, app.serverInfo, user.userInfo, user.iContactsService, user.contactsInfo, Provider<String?> { meetingInfo.meetingUID }, app.netInfo, menuInfo, app.deviceInfo, user.urlInfo, iUrlEncodeService)
    private fun pControllerUnbindView(): IPresenter<IControllerUnbindView> = ControllerUnbindPresenter(app.context, app.pairInfo, user.iPairConnectService, app.alertInfo)
    /**
     * The sign-in presenter shares meetingSignInfo and iMeetingAggregateService with the aggregate
     * and socket services.
     */
    private fun pSignInView(): IPresenter<ISignInView> = SignInPresenter(app.context, menuInfo, meetingInfo, app.serverInfo, user.userInfo, meetingSignInfo, app.netInfo, iMeetingAggregateService)
    /**
     * This presenter has the widest mix: user-scope contacts, call and waiting-room objects,
     * memberInfo, and five meeting service getters. Building it forces every one of those services
     * that does not exist yet.
     */
    private fun pMemberView(): IPresenter<IMemberView> = MemberViewPresenterImp(app.context, user.contactsInfo, app.alertInfo, user.userInfo, user.callInfo, meetingInfo, memberInfo, iMediaConfigService, iMeetingMemberOperateService, iMeetingOptionService, iMeetingPatternService, selfUidProvider, user.iCallService, app.viewModeInfo, menuInfo, user.waitingRoomInfo, app.netInfo, app.deviceConfigInfo, iMeetingWaitingRoomService)
    /**
     * meetingInfo.membersObservable is read when the presenter is built, not on later use.
     */
    private fun pViewModelView(): IPresenter<IViewModelView> = ViewModelPresenterImp(app.context, meetingInfo, selfUidProvider, menuInfo, app.functionConfigModel, meetingInfo.membersObservable, app.viewModeInfo, app.displayInfo)
    /**
     * The keyboard presenter takes user.callService, while the member, SIP and contact presenters
     * take user.iCallService.
     */
    private fun pKeyboardWindowView(): IPresenter<IKeyboardWindowView> = KeyboardWindowPresenterImp(app.context, menuInfo, user.callService, meetingInfo, app.netInfo)
    /**
     * The password keyboard presenter talks to members through iMeetingMemberOperateService.
     */
    private fun pPwdKeyboardWindowView(): IPresenter<IPwdKeyboardWindowView> = PwdKeyboardWindowPresenterImp(app.context, menuInfo, app.netInfo, iMeetingMemberOperateService)
    /**
     * The quality monitor presenter gets a fresh getMeetingStateObservable() call plus menuInfo
     * and meetingInfo.
     */
    private fun pQualityMonitorView(): IPresenter<IQualityMonitorView> = QualityMonitorViewPresenter(app.context, meetingInfo.getMeetingStateObservable(), menuInfo, meetingInfo)
    /**
     * The network detection presenter uses iNetworkDetectionService, the same
     * NetworkDetectionService instance that is in serviceSet.
     */
    private fun pNetworkDetectionView(): IPresenter<INetworkDetectionView> = NetworkDetectionViewPresenter(app.context, meetingInfo, menuInfo, iNetworkDetectionService)
    private fun pSettingView(): IPresenter<ISettingView> = SettingPresenter(app.context, app.mediaEngine, app.mediaConfig, app.iAppConfigService, chatInfo, meetingInfo, menuInfo, user.userInfo, app.deviceConfigInfo, user.iMeetingControlService, app.localPreview, app.tempPersistent, user.iUdiSDKService, user.udiSDKInfo, app.settingConfigInfo, app.activityProvider, app.alertInfo, user.iMediaService, user.iMediaSettingService, app.isAppActiveObservable, app.pairInfo, user.iPairConnectService, app.settingConfigInfo)
    private fun pCallView(): IPresenter<ICallView> = CallPresenter(user.contactsInfo, app.deviceInfo, user.contactsConfig, user.iContactsService, user.callService)
    private fun pCallContactView(): IPresenter<ICallContactView> = CallContactPresenter(app.context, app.deviceInfo, app.netInfo, user.userInfo, user.contactsInfo, user.iContactsService, user.iCallService, user.iMeetingControlService, app.serverInfo, user.callInfo, user.contactsConfig, app.tempPersistent, app.iJoinCompanyService, app.netAvailableObservable)
    private fun pCallHistoryView(): IPresenter<ICallHistoryView> = CallHistoryPresenterFactory.newInstance(app.context, app.deviceInfo, app.netInfo, user.callInfo, user.userInfo, user.contactsInfo, user.iCallService, user.iMeetingControlService, app.serverInfo, app.tempPersistent, app.netAvailableObservable)
    private fun pSipCallView(): IPresenter<ISipCallView> = SipCallPresenter(app.context, user.iCallService, user.iContactsService, app.netInfo, user.contactsInfo, user.callInfo, app.serverInfo)
    private fun pHandsUpBubble(): IPresenter<IHandsUpBubble> = HandsUpBubblePresenter(app.context, menuInfo, meetingInfo, app.isAppActiveObservable, app.activityProvider, memberInfo)
    /**
     * The Provider wraps whatever app.activityContext().get() returns at each get() call in a new
     * WeakReference. The presenter therefore never receives a strong reference from here, and when
     * no activity is available the reference holds null, which the Activity? type allows.
     */
    private fun pWaitingRoomRemindView(): IPresenter<IWaitingRoomRemindView> = WaitingRoomRemindPresenter(app.context, menuInfo, user.waitingRoomInfo, app.isAppActiveObservable, Provider<WeakReference<Activity?>> { WeakReference(app.activityContext().get()) }, meetingInfo)
    private fun pMeetingDetailView(): IPresenter<IMeetingDetailView> = MeetingDetailPresenterImp(app.context, meetingInfo, menuInfo)
    /**
     * The feedback presenter shares feedbackInfo and app.logUploadInfo with
     * MeetingFeedbackServiceImp and calls that service through iMeetingFeedbackService.
     */
    private fun pMeetingFeedbackView(): IPresenter<IMeetingFeedbackView> = MeetingFeedbackPresenterImp(app.context, menuInfo, app.netInfo, app.deviceInfo, feedbackInfo, meetingInfo, app.alertInfo, app.logUploadInfo, iMeetingFeedbackService)
    /**
     * The vote presenter shares meetingVoteInfo and iMeetingAggregateService with the aggregate
     * and socket services, so a vote change made through any of them lands in the same state
     * object.
     */
    private fun pVoteView(): IPresenter<IVoteView> = VotePresenter(app.context, menuInfo, meetingVoteInfo, user.userInfo, meetingInfo, iMeetingAggregateService)
    private fun pMarkWindowView(): IPresenter<IMarkWindowView> = MarkWindowPresenterImpFactory.newInstance(app.context, markInfo)
    /**
     * The chat notify presenter comes from a factory over menuInfo and chatInfo only.
     */
    private fun pChatNotifyView(): IPresenter<IChatNotifyView> = ChatNotifyPresenterImpFactory.newInstance(menuInfo, chatInfo)
    /**
     * The status bar presenter is the only p-function given both cloudRecordInfo and
     * localRecordInfo. It is used by statusBarWindowController and by the status bar fragment.
     */
    private fun pMeetingStatusBarView(): IPresenter<IMeetingStatusBarView> = MeetingStatusBarViewPresenterImp(app.context, meetingInfo, menuInfo, meetingInfo.getMeetingStateObservable(), shareScreenInfo, cloudRecordInfo, localRecordInfo, meetingConfig, selfUidProvider)
    /**
     * pMeetingView is used only by the MeetingActivitySubcomponent entry; no window controller
     * builds it.
     */
    private fun pMeetingView(): IPresenter<IMeetingView> = MeetingPresenter(app.context, app.appInfo, meetingInfo.getMeetingStateObservable(), app.benefitInfo, app.iSidebarService, app.viewModeInfo, meetingInfo, bannerInfo, app.iSystemWriteboardService, markInfo, menuInfo, user.userInfo, app.meetingEngine, chatInfo, app.alertInfo, user.iMeetingControlService, app.displayInfo, app.serverInfo, app.pairInfo, iWhiteboardService, selfUidProvider)
    /**
     * The video presenter receives the same kinds of inputs as meetingDisplayService: join and
     * leave observables, share state, sharerProvider and its own render-surface factory made by a
     * separate create call.
     */
    private fun pVideoView(): IPresenter<IVideoView> = VideoPresenter(app.context, app.viewModeInfo, app.mediaEngine, meetingInfo, user.contactsInfo, meetingConfig, app.mediaConfig, app.tempPersistent, shareScreenInfo, menuInfo, meetingInfo.onMemberLeaveObservable(), meetingInfo.onMemberJoinObservable(), app.displayInfo, selfUidProvider, shareScreenInfo.stateObservable, sharerProvider, ShareScreenInfo_GetRenderSurfaceViewFactory.create(shareScreenInfo), app.functionConfigModel, user.contactsInfo.callRecordUpdateObservable())
    /**
     * The share publish presenter reaches three services at once: pattern, share screen and
     * desktop share. Building it can construct all three together with their dependencies.
     */
    private fun pSharePublishView(): IPresenter<ISharePublishView> = SharePublishPresenterImp(shareScreenInfo.stateObservable, iMeetingPatternService, iShareScreenService, iDesktopShareService, shareScreenInfo, app.appInfo, meetingInfo, app.context)
    /**
     * meetingInfo.memberList is passed as the value current at build time. A presenter built
     * before members change holds whatever that call returned then.
     */
    private fun pShareSubscribeView(): IPresenter<IShareSubscribeView> = ShareSubscribePresenterImp(shareScreenInfo.stateObservable, sharerProvider, ShareScreenInfo_GetRenderSurfaceViewFactory.create(shareScreenInfo), meetingInfo.memberList, menuInfo, markInfo, app.iSidebarService, app.iSystemWriteboardService, shareScreenInfo, meetingInfo, iWhiteboardService, app.deviceInfo)
    /**
     * This is the only presenter here given serviceThread and workerThread. Like
     * statisticsService, it reads memberList through a Provider on each get().
     */
    private fun pStatisticsView(): IPresenter<IStatisticsView> = StatisticsViewPresenterImp(serviceThread, workerThread, menuInfo, Provider { meetingInfo.memberList }, app.mediaEngine, app.meetingEngine, meetingInfo, shareScreenInfo)

    /**
     * 会议范围的界面: 会议页和会议中的各个窗口页面
     */
    private val dispatchingInjector: DispatchingAndroidInjector<Any> = dispatchingInjectorOf(
        injectorOf(MeetingActivitySubcomponent.Builder { MeetingActivitySubcomponent { PresenterActivityMembersInjector.setMInternal(it, lazyOf { pMeetingView() }) } }),
        injectorOf(VideoFragmentSubcomponent.Builder { VideoFragmentSubcomponent { VideoFragmentMembersInjector.injectVideoPresenter(it, lazyOf { pVideoView() }) } }),
        injectorOf(StatusBarFragmentSubcomponent.Builder { StatusBarFragmentSubcomponent { StatusBarFragmentMembersInjector.injectMStatusBarPresenter(it, lazyOf { pMeetingStatusBarView() }) } }),
        injectorOf(SharePublishFragmentSubcomponent.Builder { SharePublishFragmentSubcomponent { SharePublishFragmentMembersInjector.injectSharePublishPresenter(it, lazyOf { pSharePublishView() }) } }),
        injectorOf(ShareSubscribeFragmentSubcomponent.Builder { ShareSubscribeFragmentSubcomponent { PresenterFragmentMembersInjector.setMInternal(it, lazyOf { pShareSubscribeView() }) } }),
        injectorOf(ChatFragmentSubcomponent.Builder { ChatFragmentSubcomponent { ChatFragmentMembersInjector.injectChatPresenter(it, lazyOf { pChatWindowView() }) } }),
        injectorOf(KeyboardFragmentSubcomponent.Builder { KeyboardFragmentSubcomponent { KeyboardFragmentMembersInjector.injectMKeyboardPresent(it, lazyOf { pKeyboardWindowView() }) } }),
        injectorOf(ToolMenuRightTriggerFragmentSubcomponent.Builder { ToolMenuRightTriggerFragmentSubcomponent { ToolMenuRightTriggerFragmentMembersInjector.injectMToolMenuRightTriggerPresenter(it, lazyOf { pToolMenuRightTrigger() }) } }),
        injectorOf(ToolMenuLeftTriggerFragmentSubcomponent.Builder { ToolMenuLeftTriggerFragmentSubcomponent { ToolMenuLeftTriggerFragmentMembersInjector.injectMToolMenuLeftTriggerPresenter(it, lazyOf { pToolMenuLeftTrigger() }) } }),
        injectorOf(StatisticsFragmentSubcomponent.Builder { StatisticsFragmentSubcomponent { StatisticsFragmentMembersInjector.injectMStatisticsPresenter(it, lazyOf { pStatisticsView() }) } }),
        injectorOf(PwdKeyboardFragmentSubcomponent.Builder { PwdKeyboardFragmentSubcomponent { PwdKeyboardFragmentMembersInjector.injectMPwdKeyboardPresent(it, lazyOf { pPwdKeyboardWindowView() }) } }),
        injectorOf(InviteFragmentSubcomponent.Builder { InviteFragmentSubcomponent { InviteFragmentMembersInjector.injectMInvitePresent(it, lazyOf { pInviteView() }) } }),
        injectorOf(SignInFragmentSubcomponent.Builder { SignInFragmentSubcomponent { SignInFragmentMembersInjector.injectMSignInPresent(it, lazyOf { pSignInView() }) } }),
        injectorOf(MemberFragmentSubcomponent.Builder { MemberFragmentSubcomponent { MemberFragmentInjector.injectMMemberPresent(it, lazyOf { pMemberView() }) } }),
        injectorOf(ViewModelFragmentSubcomponent.Builder { ViewModelFragmentSubcomponent { ViewModelFragmentInjector.injectMViewModelPresent(it, lazyOf { pViewModelView() }) } }),
        injectorOf(MeetingDetailFragmentSubcomponent.Builder { MeetingDetailFragmentSubcomponent { MeetingDetailFragmentMembersInjector.injectMeetingDetailPresenter(it, lazyOf { pMeetingDetailView() }) } }),
        injectorOf(MeetingFeedbackFragmentSubcomponent.Builder { MeetingFeedbackFragmentSubcomponent { MeetingFeedbackFragmentMembersInjector.injectPresenter(it, lazyOf { pMeetingFeedbackView() }) } }),
        injectorOf(VideoFloatingFragmentSubcomponent.Builder { VideoFloatingFragmentSubcomponent { VideoFloatingFragmentMembersInjector.injectVideoFloatingPresent(it, lazyOf { pVideoFloatingView() }) } }),
        injectorOf(ToolMenuBarFragmentSubcomponent.Builder { ToolMenuBarFragmentSubcomponent { ToolMenuBarFragmentMembersInjector.injectMToolMenuBarPresent(it, lazyOf { pToolMenuBarView() }) } }),
        injectorOf(ToolMenuFragmentSubcomponent.Builder { ToolMenuFragmentSubcomponent { ToolMenuFragmentInjector.injectMToolMenuPresenter(it, lazyOf { pToolMenuView() }) } }),
        injectorOf(ChatNotifyFragmentSubcomponent.Builder { ChatNotifyFragmentSubcomponent { ChatNotifyFragmentMembersInjector.injectChatNotifyPresenter(it, lazyOf { pChatNotifyView() }) } }),
        injectorOf(HandsUpBubbleFragmentSubcomponent.Builder { HandsUpBubbleFragmentSubcomponent { HandsUpBubbleFragmentMembersInjector.injectHandsUpBubblePresenter(it, lazyOf { pHandsUpBubble() }) } }),
        injectorOf(FreeTimeToastFragmentSubcomponent.Builder { FreeTimeToastFragmentSubcomponent { FreeTimeToastFragmentMembersInjector.injectPresenter(it, lazyOf<IPresenter<IFreeTimeToast>> { FreeTimeToastPresenter(menuInfo) }) } }),
        injectorOf(CustomLayoutConfigFragmentSubcomponent.Builder { CustomLayoutConfigFragmentSubcomponent { CustomLayoutConfigFragmentInjector.injectMCustomLayoutPresenter(it, lazyOf<IPresenter<ICustomLayoutConfigView>> { CustomLayoutConfigPresenter(app.context, menuInfo, app.tempPersistent, iMeetingViewModeService) }) } }),
        injectorOf(QualityMonitorFragmentSubcomponent.Builder { QualityMonitorFragmentSubcomponent { QualityMonitorFragmentMembersInjector.injectQualityMonitorViewPresenter(it, lazyOf { pQualityMonitorView() }) } }),
        injectorOf(NetworkDetectionFragmentSubcomponent.Builder { NetworkDetectionFragmentSubcomponent { NetworkDetectionFragment_MembersInjector.injectMNetworkDetectionPresenter(it, lazyOf { pNetworkDetectionView() }) } }),
        injectorOf(BannerFragmentSubcomponent.Builder { BannerFragmentSubcomponent { BannerFragmentMembersInjector.injectBannerPresenter(it, lazyOf<IPresenter<IBanner>> { BannerPresenter(app.context, bannerInfo) }) } }),
        injectorOf(VoteFragmentSubcomponent.Builder { VoteFragmentSubcomponent { VoteFragmentInjector.injectMVotePresent(it, lazyOf { pVoteView() }) } }),
        injectorOf(SettingFragmentSubcomponent.Builder { SettingFragmentSubcomponent { SettingFragmentMembersInjector.injectMPresenter(it, lazyOf { pSettingView() }) } }),
        injectorOf(WaitingRoomRemindFragmentSubcomponent.Builder { WaitingRoomRemindFragmentSubcomponent { WaitingRoomRemindFragmentInjector.injectMWaitingRoomRemindPresenter(it, lazyOf { pWaitingRoomRemindView() }) } })
    )

    /**
     * Each MeetingComponent override below is a getter onto a lazy above, so the first read
     * through the interface builds the service and its dependencies.
     */
    override val handleEventService: IHandleEventService get() = handleEventServiceImpl
    /**
     * This exposes the option service instance, the same object as iMeetingOptionService.
     */
    override val meetingStateService: IMeetingOptionService get() = meetingOptionServiceImpl
    override val desktopShareService: IDesktopShareService get() = desktopShareServiceImpl
    override val mediaConfigService: IMediaConfigService get() = mediaConfigServiceImp
    /**
     * Reading service builds serviceSet, and through it every service in the set,
     * WindowViewService and every window controller. provideServiceController receives the two
     * meeting executors and the ordered set. The MeetingServiceModule is created inside this
     * initializer, so it is created once per component.
     */
    override val service: IService by lazy { MeetingServiceModule().provideServiceController(serviceThread, workerThread, serviceSet) }

    /**
     * This installs the component's dispatchingInjector into the given BaseDispatchingInjector.
     * dispatchingInjector is built during construction with one injectorOf entry per meeting
     * screen. Each entry's subcomponent, when run on an activity or fragment, sets that screen's
     * presenter field to a lazyOf wrapper around the matching p-function or inline constructor,
     * rather than to a presenter built here.
     */
    override fun inject(injector: BaseDispatchingInjector) {
        // The same dispatchingInjector instance is installed on every injector passed in, so all
        // of them share one set of meeting-scope subcomponent builders and, through them, this
        // component's models and services.
        BaseDispatchingInjectorMembersInjector.injectDispatchingAndroidInjector(injector, dispatchingInjector)
    }
}
