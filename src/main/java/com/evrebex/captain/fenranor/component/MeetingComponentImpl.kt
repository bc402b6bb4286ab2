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
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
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

    val app: AppComponentImpl get() = user.app
    private val threadPool = MeetingThreadPoolModule()
    val serviceThread: ScheduledExecutorService get() = threadPool.serviceExecutorService
    val workerThread: ScheduledExecutorService get() = threadPool.workerExecutorService
    val singleThread: ScheduledExecutorService get() = threadPool.singleExecutorService
    val serviceScheduler: Scheduler get() = threadPool.serviceScheduler
    val meetingConfig: MeetingConfig get() = meetingInfo.config
    val selfUidProvider = Provider<String> { meetingInfo.meetingUID }

    override val memberInfo by lazy { MemberInfo() }
    override val chatInfo by lazy { ChatInfo() }
    override val menuInfo by lazy { MenuInfo() }
    override val markInfo by lazy { MarkInfo() }
    override val shareScreenInfo by lazy { ShareScreenInfo() }
    val cloudRecordInfo by lazy { CloudRecordInfo() }
    val localRecordInfo by lazy { LocalRecordInfo() }
    val meetingSignInfo by lazy { MeetingSignInfo() }
    val meetingVoteInfo by lazy { MeetingVoteInfo() }
    val feedbackInfo by lazy { FeedbackInfo() }
    val bannerInfo by lazy { BannerInfo() }
    val meetingAggregateServiceImp by lazy { MeetingAggregateServiceImp(serviceThread, workerThread, app.context, user.roomEngine, meetingInfo, bannerInfo, meetingVoteInfo, meetingSignInfo, menuInfo) }
    val menuServiceImp by lazy { MenuServiceImp(serviceThread, workerThread, meetingInfo.getMeetingStateObservable(), menuInfo) }
    val shareScreenServiceImpl by lazy { ShareScreenServiceImpl(serviceThread, workerThread, app.mediaEngine, shareScreenInfo, app.screenCastSDKInfo, app.settingConfigInfo, app.context, meetingInfo) }
    val desktopShareServiceImpl by lazy { DesktopShareServiceImpl(app.context, serviceThread, workerThread, iShareScreenService, iMeetingPatternService, app.alertInfo, app.meetingEngine, meetingInfo, app.netInfo) }
    val mediaConfigServiceImp by lazy { MediaConfigServiceImp(app.context, serviceThread, workerThread, meetingConfig, meetingInfo, app.mediaEngine, selfUidProvider, app.tempPersistent, app.activityProvider) }
    val urlEncodeService by lazy { UrlEncodeService(serviceThread, workerThread, user.serverEngine, user.urlInfo, meetingInfo) }
    val meetingWaitingRoomService by lazy { MeetingWaitingRoomService(serviceThread, workerThread, singleThread, app.context, user.waitingRoomEngine, app.netInfo, user.waitingRoomInfo, meetingInfo, app.meetingEngine, menuInfo, user.iMeetingControlService, user.userInfo) }
    val meetingChatServiceImp by lazy { MeetingChatServiceImp(serviceThread, workerThread, meetingInfo, chatInfo, user.userInfo, menuInfo, user.roomEngine, app.tempPersistent, app.deviceConfigInfo, app.backdoorEnable, app.configModel) }
    override val meetingMcReceiveMsgService by lazy { MeetingMcReceiveMsgService(serviceThread, workerThread, memberInfo, meetingInfo, app.displayInfo, iMeetingMcSendMsgService, app.viewModeInfo) }
    val meetingMcSendMsgService by lazy { MeetingMcSendMsgService(serviceThread, workerThread, memberInfo, user.serverEngine, app.pairInfo, app.viewModeInfo) }
    val meetingRecordService by lazy { MeetingRecordService(serviceThread, workerThread, app.context, app.meetingEngine, cloudRecordInfo, user.userInfo, app.alertInfo, app.serverInfo, meetingInfo, localRecordInfo) }
    override val meetingPatternService by lazy { MeetingPatternService(app.context, serviceThread, workerThread, serviceScheduler, meetingInfo, app.settingConfigInfo, shareScreenInfo, app.screenCastSDKInfo, app.benefitInfo, app.meetingEngine, app.netInfo, markInfo, menuInfo, user.userInfo, app.alertInfo, app.appInfo, iWhiteboardService, selfUidProvider, app.activityProvider, meetingInfo.getMeetingStateObservable(), shareScreenInfo.errorObservable, iShareScreenService) }
    val meetingViewModeService by lazy { MeetingViewModeService(serviceThread, workerThread, selfUidProvider, app.meetingEngine, app.viewModeInfo, app.alertInfo, app.viewModeInfo, meetingInfo) }
    val whiteboardService by lazy { WhiteboardService(serviceThread, workerThread, app.context, user.userInfo, meetingInfo, app.meetingEngine, user.markConnectInfo, app.serverInfo) }
    val meetingOptionServiceImpl by lazy { MeetingOptionServiceImpl(app.context, serviceThread, workerThread, serviceScheduler, app.meetingEngine, app.mediaEngine, meetingInfo, meetingConfig, app.alertInfo, app.netInfo, selfUidProvider) }
    val meetingFeedbackServiceImp by lazy { MeetingFeedbackServiceImp(serviceThread, workerThread, user.feedbackEngine, app.mediaEngine, feedbackInfo, app.logUploadInfo, meetingInfo) }
    val networkDetectionService by lazy { NetworkDetectionService(serviceThread, workerThread, app.meetingEngine) }
    val meetingMemberOperateService by lazy { MeetingMemberOperateService(serviceThread, workerThread, app.context, menuInfo, memberInfo, app.meetingEngine, app.mediaEngine, meetingInfo, app.alertInfo, app.netInfo) }
    val initMeetingService by lazy { InitMeetingService(serviceThread, workerThread, app.context, app.functionConfigModel, user.feedbackEngine, app.serverInfo, app.appInfo, user.userInfo, app.iHandlerErrorService, meetingInfo, app.viewModeInfo) }
    val cameraControlService by lazy { CameraControlService(serviceThread, workerThread, app.isAppActiveObservable, menuInfo, app.alertInfo) }
    val windowViewService by lazy { WindowViewService(serviceThread, workerThread, app.context, app.isAppActiveObservable, app.appInfo, meetingInfo, user.userInfo, menuInfo, chatInfo, meetingVoteInfo, shareScreenInfo, meetingInfo.getMeetingStateObservable(), chatNotifyController, statusBarWindowController, toolMenuRightTriggerController, toolMenuLeftTriggerController, videoTriggerController, toolMenuBarController, toolMenuController, videoFloatingController, chatWindowController, inviteWindowController, controllerUnbindController, signInController, memberController, viewModelController, keyboardWindowController, pwdKeyboardWindowController, qualityWindowController, networkDetectionController, meetingSettingController, callContactController, handsUpBubbleController, waitingRoomRemindController, meetingDetailController, meetingFeedbackController, meetingVoteController, meetingMarkController, iWhiteboardService, app.benefitInfo, markInfo, app.alertInfo, app.displayInfo, app.viewModeInfo, app.pairInfo, app.deviceConfigInfo) }
    val navigationService by lazy { NavigationService(user.userInfo, app.appInfo, serviceThread, workerThread, app.context, meetingInfo.getMeetingStateObservable(), app.activityProvider, iMeetingPatternService, app.isAppActiveObservable) }
    val meetingMemberMediaInfoService by lazy { MeetingMemberMediaInfoService(serviceThread, workerThread, selfUidProvider, app.mediaEngine, app.viewModeInfo, meetingInfo) }
    val meetingMemberService by lazy { MeetingMemberService(serviceThread, workerThread, app.meetingEngine, app.mediaEngine, shareScreenInfo, menuInfo, meetingInfo, meetingConfig, app.context, selfUidProvider, meetingInfo.localAudioEnableObservable, meetingInfo.localVideoEnableObservable, user.contactsInfo.callRecordUpdateObservable(), serviceScheduler, user.contactsInfo, markInfo, memberInfo) }
    val inviterMemberService by lazy { InviterMemberService(serviceThread, workerThread, user.roomEngine, app.meetingEngine, meetingInfo, memberInfo) }
    val meetingNetworkService by lazy { MeetingNetworkService(serviceThread, workerThread, app.context, app.mediaEngine, app.meetingEngine, meetingInfo) }
    val networkQualityService by lazy { NetworkQualityService(serviceThread, workerThread, meetingInfo, app.meetingEngine) }
    val screenCastSdkService by lazy { ScreenCastSdkService(app.context, serviceThread, workerThread, app.screenCastSDKInfo) }
    val meetingBenefitService by lazy { MeetingBenefitService(serviceThread, workerThread, app.context, app.meetingEngine, app.benefitInfo, menuInfo, user.iMeetingControlService, user.userInfo) }
    val meetingSocketService by lazy { MeetingSocketService(serviceThread, workerThread, user.userInfo, meetingInfo, meetingSignInfo, menuInfo, meetingVoteInfo, iMeetingAggregateService, app.serverInfo) }
    val meetingRoomService by lazy { MeetingRoomService(serviceThread, workerThread, app.meetingEngine, bannerInfo) }
    override val meetingDisplayService by lazy { MeetingDisplayService(serviceThread, workerThread, app.context, app.mediaEngine, meetingInfo.onMemberLeaveObservable(), meetingInfo.onMemberJoinObservable(), shareScreenInfo.stateObservable, user.userInfo, meetingInfo, app.tempPersistent, user.contactsInfo, meetingConfig, app.mediaConfig, shareScreenInfo, app.viewModeInfo, menuInfo, app.displayInfo, selfUidProvider, ShareScreenInfo_GetRenderSurfaceViewFactory.create(shareScreenInfo), app.isAppActiveObservable, Provider { shareScreenInfo.getSharer() }, user.contactsInfo.callRecordUpdateObservable(), app.functionConfigModel) }
    val keepScreenOnService by lazy { KeepScreenOnService(serviceThread, workerThread, app.context) }
    val handlerFallbackMessageService by lazy { HandlerFallbackMessageService(serviceThread, workerThread, app.context, app.meetingEngine) }
    val handleEventServiceImpl by lazy { HandleEventServiceImpl(app.context, serviceThread, workerThread, app.alertInfo, iMediaConfigService, user.iMeetingControlService, iMenuService, app.mediaConfig, menuInfo, chatInfo, app.iAppConfigService, user.iMediaSettingService, iMeetingPatternService, app.mediaEngine, meetingInfo, app.pairInfo) }
    val iMeetingAggregateService: IMeetingAggregateService get() = meetingAggregateServiceImp
    val iMenuService: IMenuService get() = menuServiceImp
    val iShareScreenService: IShareScreenService get() = shareScreenServiceImpl
    val iDesktopShareService: IDesktopShareService get() = desktopShareServiceImpl
    val iMediaConfigService: IMediaConfigService get() = mediaConfigServiceImp
    val iUrlEncodeService: IUrlEncodeService get() = urlEncodeService
    val iMeetingWaitingRoomService: IMeetingWaitingRoomService get() = meetingWaitingRoomService
    val iMeetingChatService: IMeetingChatService get() = meetingChatServiceImp
    val iHandleEventService: IHandleEventService get() = handleEventServiceImpl
    val iMeetingMcReceiveMsgService: IMeetingMcReceiveMsgService get() = meetingMcReceiveMsgService
    val iMeetingMcSendMsgService: IMeetingMcSendMsgService get() = meetingMcSendMsgService
    val iMeetingRecordService: IMeetingRecordService get() = meetingRecordService
    val iMeetingPatternService: IMeetingPatternService get() = meetingPatternService
    val iMeetingViewModeService: IMeetingViewModeService get() = meetingViewModeService
    val iWhiteboardService: IWhiteboardService get() = whiteboardService
    val iMeetingOptionService: IMeetingOptionService get() = meetingOptionServiceImpl
    val iMeetingFeedbackService: IMeetingFeedbackService get() = meetingFeedbackServiceImp
    val iNetworkDetectionService: INetworkDetectionService get() = networkDetectionService
    val iMeetingMemberOperateService: IMeetingMemberOperateService get() = meetingMemberOperateService
    val serviceSet: Set<IService> by lazy { linkedSetOf(meetingAggregateServiceImp, menuServiceImp, shareScreenServiceImpl, desktopShareServiceImpl, mediaConfigServiceImp, urlEncodeService, meetingWaitingRoomService, meetingChatServiceImp, meetingMcReceiveMsgService, meetingMcSendMsgService, meetingRecordService, meetingPatternService, meetingViewModeService, whiteboardService, meetingOptionServiceImpl, meetingFeedbackServiceImp, networkDetectionService, meetingMemberOperateService, initMeetingService, cameraControlService, windowViewService, navigationService, meetingMemberMediaInfoService, meetingMemberService, inviterMemberService, meetingNetworkService, networkQualityService, screenCastSdkService, meetingBenefitService, meetingSocketService, meetingRoomService, meetingDisplayService, keepScreenOnService, handlerFallbackMessageService) }
// presenters 58
    val toolMenuRightTriggerController by lazy { ToolMenuRightTriggerController(app.context, DoubleCheck.lazy(Provider<IPresenter<IToolMenuRightTrigger>> { ToolMenuRightTriggerPresenter(menuInfo) })) }
    val toolMenuLeftTriggerController by lazy { ToolMenuLeftTriggerController(app.context, DoubleCheck.lazy(Provider<IPresenter<IToolMenuLeftTrigger>> { ToolMenuLeftTriggerPresenter(menuInfo) })) }
    val videoTriggerController by lazy { VideoTriggerController(app.context, DoubleCheck.lazy(Provider<IPresenter<IVideoTriggerView>> { VideoTriggerPresenterFactory.newInstance(app.context, meetingInfo, app.appInfo, iWhiteboardService, app.isAppActiveObservable, app.activityProvider) })) }
    val toolMenuBarController by lazy { ToolMenuBarController(app.context, menuInfo, DoubleCheck.lazy(Provider<IPresenter<IToolMenuBarView>> { ToolMenuBarPresenterImp(meetingInfo, menuInfo, iMediaConfigService, meetingConfig, app.context, selfUidProvider, markInfo, user.markConnectInfo, app.displayInfo, app.viewModeInfo, shareScreenInfo, iMeetingPatternService, iMeetingOptionService, iWhiteboardService) })) }
    val toolMenuController by lazy { ToolMenuController(app.context, menuInfo, DoubleCheck.lazy(Provider<IPresenter<IToolMenuView>> { ToolMenuPresenterFactory.newInstance(meetingInfo, menuInfo, chatInfo, app.alertInfo, app.appInfo, meetingConfig, meetingInfo.getMeetingStateObservable(), iMeetingOptionService, iMeetingMemberOperateService, app.serverInfo, app.deviceConfigInfo, iMeetingRecordService, app.activityProvider, MeetingInfo_IsLocalHandsUpObservableFactory.isLocalHandsUpObservable(meetingInfo), app.functionConfigModel, user.contactsInfo, cloudRecordInfo, app.viewModeInfo, app.displayInfo, meetingSignInfo, iMeetingPatternService, app.context) })) }
    val videoFloatingController by lazy { VideoFloatingController(app.context, DoubleCheck.lazy(Provider<IPresenter<IVideoFloatingView>> { VideoFloatingPresenter(app.context, app.appInfo, app.mediaEngine, app.mediaConfig, meetingInfo.onMemberLeaveObservable(), meetingInfo.onMemberJoinObservable(), meetingInfo, user.contactsInfo, meetingConfig, app.displayInfo, menuInfo, app.alertInfo, iMeetingOptionService, iMeetingPatternService, user.contactsInfo.callRecordUpdateObservable(), meetingInfo.getMeetingStateObservable()) })) }
    val chatWindowController by lazy { ChatWindowController(app.context, DoubleCheck.lazy(Provider<IPresenter<IChatWindowView>> { ChatWindowPresenterImp(app.context, menuInfo, chatInfo) })) }
    val inviteWindowController by lazy { InviteController(app.context, DoubleCheck.lazy(Provider<IPresenter<IInviteView>> { InviteViewPresenterImp(app.context, meetingInfo, app.serverInfo, user.userInfo, user.iContactsService, user.contactsInfo, Provider<String?> { meetingInfo.meetingUID }, app.netInfo, menuInfo, app.deviceInfo, user.urlInfo, iUrlEncodeService) })) }
    val controllerUnbindController by lazy { ControllerUnbindController(app.context, DoubleCheck.lazy(Provider<IPresenter<IControllerUnbindView>> { ControllerUnbindPresenter(app.context, app.pairInfo, user.iPairConnectService, app.alertInfo) })) }
    val signInController by lazy { SignInController(app.context, DoubleCheck.lazy(Provider<IPresenter<ISignInView>> { SignInPresenter(app.context, menuInfo, meetingInfo, app.serverInfo, user.userInfo, meetingSignInfo, app.netInfo, iMeetingAggregateService) })) }
    val memberController by lazy { MemberController(app.context, DoubleCheck.lazy(Provider<IPresenter<IMemberView>> { MemberViewPresenterImp(app.context, user.contactsInfo, app.alertInfo, user.userInfo, user.callInfo, meetingInfo, memberInfo, iMediaConfigService, iMeetingMemberOperateService, iMeetingOptionService, iMeetingPatternService, selfUidProvider, user.iCallService, app.viewModeInfo, menuInfo, user.waitingRoomInfo, app.netInfo, app.deviceConfigInfo, iMeetingWaitingRoomService) })) }
    val viewModelController by lazy { ViewModelController(app.context, DoubleCheck.lazy(Provider<IPresenter<IViewModelView>> { ViewModelPresenterImp(app.context, meetingInfo, selfUidProvider, menuInfo, app.functionConfigModel, meetingInfo.membersObservable, app.viewModeInfo, app.displayInfo) })) }
    val keyboardWindowController by lazy { KeyboardController(app.context, DoubleCheck.lazy(Provider<IPresenter<IKeyboardWindowView>> { KeyboardWindowPresenterImp(app.context, menuInfo, user.callService, meetingInfo, app.netInfo) })) }
    val pwdKeyboardWindowController by lazy { PwdKeyboardController(app.context, DoubleCheck.lazy(Provider<IPresenter<IPwdKeyboardWindowView>> { PwdKeyboardWindowPresenterImp(app.context, menuInfo, app.netInfo, iMeetingMemberOperateService) })) }
    val qualityWindowController by lazy { QualityWindowController(app.context, DoubleCheck.lazy(Provider<IPresenter<IQualityMonitorView>> { QualityMonitorViewPresenter(app.context, meetingInfo.getMeetingStateObservable(), menuInfo, meetingInfo) })) }
    val networkDetectionController by lazy { NetworkDetectionController(app.context, DoubleCheck.lazy(Provider<IPresenter<INetworkDetectionView>> { NetworkDetectionViewPresenter(app.context, meetingInfo, menuInfo, iNetworkDetectionService) })) }
    val meetingSettingController by lazy { MeetingSettingController(app.context, DoubleCheck.lazy(Provider<IPresenter<ISettingView>> { SettingPresenter(app.context, app.mediaEngine, app.mediaConfig, app.iAppConfigService, chatInfo, meetingInfo, menuInfo, user.userInfo, app.deviceConfigInfo, user.iMeetingControlService, app.localPreview, app.tempPersistent, user.iUdiSDKService, user.udiSDKInfo, app.settingConfigInfo, app.activityProvider, app.alertInfo, user.iMediaService, user.iMediaSettingService, app.isAppActiveObservable, app.pairInfo, user.iPairConnectService, app.settingConfigInfo) })) }
    val callContactController by lazy { CallContactController(app.context, DoubleCheck.lazy(Provider<IPresenter<ICallView>> { CallPresenter(user.contactsInfo, app.deviceInfo, user.contactsConfig, user.iContactsService, user.callService) }), DoubleCheck.lazy(Provider<IPresenter<ICallContactView>> { CallContactPresenter(app.context, app.deviceInfo, app.netInfo, user.userInfo, user.contactsInfo, user.iContactsService, user.iCallService, user.iMeetingControlService, app.serverInfo, user.callInfo, user.contactsConfig, app.tempPersistent, app.iJoinCompanyService, app.netAvailableObservable) }), DoubleCheck.lazy(Provider<IPresenter<ICallHistoryView>> { CallHistoryPresenterFactory.newInstance(app.context, app.deviceInfo, app.netInfo, user.callInfo, user.userInfo, user.contactsInfo, user.iCallService, user.iMeetingControlService, app.serverInfo, app.tempPersistent, app.netAvailableObservable) }), DoubleCheck.lazy(Provider<IPresenter<ISipCallView>> { SipCallPresenter(app.context, user.iCallService, user.iContactsService, app.netInfo, user.contactsInfo, user.callInfo, app.serverInfo) })) }
    val handsUpBubbleController by lazy { HandsUpBubbleController(app.context, DoubleCheck.lazy(Provider<IPresenter<IHandsUpBubble>> { HandsUpBubblePresenter(app.context, menuInfo, meetingInfo, app.isAppActiveObservable, app.activityProvider, memberInfo) })) }
    val waitingRoomRemindController by lazy { WaitingRoomRemindController(app.context, DoubleCheck.lazy(Provider<IPresenter<IWaitingRoomRemindView>> { WaitingRoomRemindPresenter(app.context, menuInfo, user.waitingRoomInfo, app.isAppActiveObservable, Provider<WeakReference<Activity?>> { WeakReference(app.activityContext().get()) }, meetingInfo) })) }
    val meetingDetailController by lazy { MeetingDetailController(app.context, DoubleCheck.lazy(Provider<IPresenter<IMeetingDetailView>> { MeetingDetailPresenterImp(app.context, meetingInfo, menuInfo) })) }
    val meetingFeedbackController by lazy { MeetingFeedbackController(app.context, DoubleCheck.lazy(Provider<IPresenter<IMeetingFeedbackView>> { MeetingFeedbackPresenterImp(app.context, menuInfo, app.netInfo, app.deviceInfo, feedbackInfo, meetingInfo, app.alertInfo, app.logUploadInfo, iMeetingFeedbackService) })) }
    val meetingVoteController by lazy { VoteController(app.context, DoubleCheck.lazy(Provider<IPresenter<IVoteView>> { VotePresenter(app.context, menuInfo, meetingVoteInfo, user.userInfo, meetingInfo, iMeetingAggregateService) })) }
    val meetingMarkController by lazy { MarkWindowController(app.context, DoubleCheck.lazy(Provider<IPresenter<IMarkWindowView>> { MarkWindowPresenterImpFactory.newInstance(app.context, markInfo) })) }

    val chatNotifyController by lazy { ChatNotifyController(app.context, DoubleCheck.lazy(Provider<IPresenter<IChatNotifyView>> { ChatNotifyPresenterImpFactory.newInstance(menuInfo, chatInfo) })) }
    val statusBarWindowController by lazy { StatusBarWindowControllerFactory.newInstance(app.context, DoubleCheck.lazy(Provider<IPresenter<IMeetingStatusBarView>> { MeetingStatusBarViewPresenterImp(app.context, meetingInfo, menuInfo, meetingInfo.getMeetingStateObservable(), shareScreenInfo, cloudRecordInfo, localRecordInfo, meetingConfig, selfUidProvider) })) }

    private val dispatchingInjector: DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())

    override val handleEventService: IHandleEventService get() = handleEventServiceImpl
    override val meetingStateService: IMeetingOptionService get() = meetingOptionServiceImpl
    override val desktopShareService: IDesktopShareService get() = desktopShareServiceImpl
    override val mediaConfigService: IMediaConfigService get() = mediaConfigServiceImp
    override val service: IService by lazy { MeetingServiceModule().provideServiceController(serviceThread, workerThread, serviceSet) }

    override fun inject(injector: BaseDispatchingInjector) {
        BaseDispatchingInjectorMembersInjector.injectDispatchingAndroidInjector(injector, dispatchingInjector)
    }
}
