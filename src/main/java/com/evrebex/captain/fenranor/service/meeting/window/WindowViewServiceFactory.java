/*
 * Builds WindowViewService objects for a Dagger graph. It holds one javax.inject Provider per
 * constructor argument and resolves them only when get() is called. The static create method and
 * the public constructor only store the providers. get() then calls every provider once, in
 * declaration order, and hands the results to the static createService, which calls the
 * WindowViewService constructor with the same arguments in the same order. Nothing is cached
 * between calls, so each get() yields a fresh service object; whether the injected controllers and
 * info objects are shared depends on how their providers are scoped. The one ordering rule is that
 * the argument lists of create, the constructor, get, createService and the WindowViewService
 * constructor stay aligned position for position.
 */
package com.evrebex.captain.fenranor.service.meeting.window;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.app.ViewModeInfo;
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.display.DisplayInfo;
import com.evrebex.captain.fenranor.model.mark.MarkInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo;
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService;
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.NetworkDetectionController;
import com.evrebex.captain.fenranor.ui.meeting.networkquality.QualityWindowController;
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.HandsUpBubbleController;
import com.evrebex.captain.fenranor.ui.meeting.window.call.CallContactController;
import com.evrebex.captain.fenranor.ui.meeting.window.chat.ChatWindowController;
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.ChatNotifyController;
import com.evrebex.captain.fenranor.ui.meeting.window.detail.MeetingDetailController;
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.MeetingFeedbackController;
import com.evrebex.captain.fenranor.ui.meeting.window.invite.InviteController;
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.KeyboardController;
import com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop.MarkWindowController;
import com.evrebex.captain.fenranor.ui.meeting.window.member.MemberController;
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.ToolMenuController;
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.ToolMenuBarController;
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.ToolMenuLeftTriggerController;
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.ToolMenuRightTriggerController;
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.VideoFloatingController;
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger.VideoTriggerController;
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.PwdKeyboardController;
import com.evrebex.captain.fenranor.ui.meeting.window.setting.MeetingSettingController;
import com.evrebex.captain.fenranor.ui.meeting.window.signin.SignInController;
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.StatusBarWindowController;
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.ViewModelController;
import com.evrebex.captain.fenranor.ui.meeting.window.vote.VoteController;
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.WaitingRoomRemindController;
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindController;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

/**
 * 窗口视图服务工厂
 */
public final class WindowViewServiceFactory implements Factory<WindowViewService> {
	/**
	 * Supplies the executor passed as the first WindowViewService argument. It has the same type
	 * as the next field, so only its position in each argument list tells the two executors apart,
	 * and swapping them would still compile.
	 */
	private final Provider<ScheduledExecutorService> serviceThreadProvider;

	/**
	 * Second executor, passed right after the first. The compiler cannot catch a mix-up with
	 * serviceThreadProvider because both fields are Provider<ScheduledExecutorService>.
	 */
	private final Provider<ScheduledExecutorService> workerThreadProvider;

	/**
	 * The Android Context is handed straight to the service. The factory keeps only the provider
	 * and never holds or reads the resolved Context itself.
	 */
	private final Provider<Context> contextProvider;

	/**
	 * Yields the Observable itself rather than a Boolean value. get() passes it on without
	 * subscribing, so any handling of its emissions happens inside WindowViewService.
	 */
	private final Provider<Observable<Boolean>> isAppActiveObservableProvider;

	/**
	 * Resolved on every get() like all other providers. The AppInfo it returns becomes the fifth
	 * service argument and is not kept by the factory.
	 */
	private final Provider<AppInfo> appInfoProvider;

	/**
	 * This field and meetingStateObservableProvider both deliver meeting data, one as a
	 * MeetingInfo object and one as an Observable of MeetingInfo.State. They are resolved
	 * independently, each through its own get() call.
	 */
	private final Provider<MeetingInfo> meetingInfoProvider;

	private final Provider<UserInfo> userInfoProvider;

	private final Provider<MenuInfo> menuInfoProvider;

	private final Provider<ChatInfo> chatInfoProvider;

	private final Provider<MeetingVoteInfo> meetingVoteInfoProvider;

	private final Provider<ShareScreenInfo> shareScreenInfoProvider;

	/**
	 * The type Observable<MeetingInfo.State> differs from the Observable<Boolean> above, so the
	 * compiler rejects a swap between these two fields, unlike the executor pair.
	 */
	private final Provider<Observable<MeetingInfo.State>> meetingStateObservableProvider;

	/**
	 * From here the fields hold providers for controllers. Each is resolved once per get() and
	 * passed in the order it is declared, starting at the thirteenth argument.
	 */
	private final Provider<ChatNotifyController> chatNotifyControllerProvider;

	private final Provider<StatusBarWindowController> statusBarWindowControllerProvider;

	private final Provider<ToolMenuRightTriggerController> toolMenuRightTriggerControllerProvider;

	private final Provider<ToolMenuLeftTriggerController> toolMenuLeftTriggerControllerProvider;

	private final Provider<VideoTriggerController> videoTriggerControllerProvider;

	private final Provider<ToolMenuBarController> toolMenuBarControllerProvider;

	private final Provider<ToolMenuController> toolMenuControllerProvider;

	private final Provider<VideoFloatingController> videoFloatingControllerProvider;

	private final Provider<ChatWindowController> chatWindowControllerProvider;

	/**
	 * The field name says invite window but the type is InviteController. Dagger matches on the
	 * type, so go by the type when wiring.
	 */
	private final Provider<InviteController> inviteWindowControllerProvider;

	/**
	 * ControllerUnbindController comes from the widgets dialogs package rather than the meeting
	 * window packages, but it is passed along in the same way as the twenty-third argument.
	 */
	private final Provider<ControllerUnbindController> controllerUnbindControllerProvider;

	private final Provider<SignInController> signInControllerProvider;

	private final Provider<MemberController> memberControllerProvider;

	private final Provider<ViewModelController> viewModelControllerProvider;

	/**
	 * Holds a KeyboardController provider despite the Window in its name.
	 * pwdKeyboardWindowControllerProvider follows the same pattern with PwdKeyboardController.
	 */
	private final Provider<KeyboardController> keyboardWindowControllerProvider;

	private final Provider<PwdKeyboardController> pwdKeyboardWindowControllerProvider;

	private final Provider<QualityWindowController> qualityWindowControllerProvider;

	private final Provider<NetworkDetectionController> networkDetectionControllerProvider;

	private final Provider<MeetingSettingController> meetingSettingControllerProvider;

	private final Provider<CallContactController> callContactControllerProvider;

	private final Provider<HandsUpBubbleController> handsUpBubbleControllerProvider;

	private final Provider<WaitingRoomRemindController> waitingRoomRemindControllerProvider;

	private final Provider<MeetingDetailController> meetingDetailControllerProvider;

	private final Provider<MeetingFeedbackController> meetingFeedbackControllerProvider;

	/**
	 * Typed as VoteController even though the name has a meeting prefix. The next field likewise
	 * holds a MarkWindowController under a meeting-prefixed name.
	 */
	private final Provider<VoteController> meetingVoteControllerProvider;

	private final Provider<MarkWindowController> meetingMarkControllerProvider;

	/**
	 * The only provider typed by an interface, IWhiteboardService. The service receives whichever
	 * implementation the graph binds to it.
	 */
	private final Provider<IWhiteboardService> whiteboardServiceProvider;

	/**
	 * From here to the end the providers supply info objects. Because of their place in the list,
	 * they are resolved after every controller provider.
	 */
	private final Provider<BenefitInfo> benefitInfoProvider;

	private final Provider<MarkInfo> markInfoProvider;

	private final Provider<AlertInfo> alertInfoProvider;

	private final Provider<DisplayInfo> displayInfoProvider;

	/**
	 * Provides ViewModeInfo although the field name drops the Info suffix. Its value is passed as
	 * the forty-fourth argument.
	 */
	private final Provider<ViewModeInfo> viewModeProvider;

	private final Provider<PairInfo> pairInfoProvider;

	/**
	 * The last of the 46 providers and the last argument everywhere. A new dependency must go in
	 * at the same position in all five argument lists.
	 */
	private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;

	/**
	 * Stores the 46 providers without calling any of them, so building the factory never triggers
	 * dependency creation. Parameters carry an m prefix that the fields drop. There are no null
	 * checks, so a null provider shows up only as a NullPointerException when get() runs.
	 */
	public WindowViewServiceFactory(
			Provider<ScheduledExecutorService> serviceThreadProvider,
			Provider<ScheduledExecutorService> workerThreadProvider,
			Provider<Context> mContextProvider,
			Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
			Provider<AppInfo> mAppInfoProvider,
			Provider<MeetingInfo> mMeetingInfoProvider,
			Provider<UserInfo> mUserInfoProvider,
			Provider<MenuInfo> mMenuInfoProvider,
			Provider<ChatInfo> mChatInfoProvider,
			Provider<MeetingVoteInfo> mMeetingVoteInfoProvider,
			Provider<ShareScreenInfo> mShareScreenInfoProvider,
			Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
			Provider<ChatNotifyController> mChatNotifyControllerProvider,
			Provider<StatusBarWindowController> mStatusBarWindowControllerProvider,
			Provider<ToolMenuRightTriggerController> mToolMenuRightTriggerControllerProvider,
			Provider<ToolMenuLeftTriggerController> mToolMenuLeftTriggerControllerProvider,
			Provider<VideoTriggerController> mVideoTriggerControllerProvider,
			Provider<ToolMenuBarController> mToolMenuBarControllerProvider,
			Provider<ToolMenuController> mToolMenuControllerProvider,
			Provider<VideoFloatingController> mVideoFloatingControllerProvider,
			Provider<ChatWindowController> mChatWindowControllerProvider,
			Provider<InviteController> mInviteWindowControllerProvider,
			Provider<ControllerUnbindController> mControllerUnbindControllerProvider,
			Provider<SignInController> mSignInControllerProvider,
			Provider<MemberController> mMemberControllerProvider,
			Provider<ViewModelController> mViewModelControllerProvider,
			Provider<KeyboardController> mKeyboardWindowControllerProvider,
			Provider<PwdKeyboardController> mPwdKeyboardWindowControllerProvider,
			Provider<QualityWindowController> mQualityWindowControllerProvider,
			Provider<NetworkDetectionController> mNetworkDetectionControllerProvider,
			Provider<MeetingSettingController> mMeetingSettingControllerProvider,
			Provider<CallContactController> mCallContactControllerProvider,
			Provider<HandsUpBubbleController> mHandsUpBubbleControllerProvider,
			Provider<WaitingRoomRemindController> mWaitingRoomRemindControllerProvider,
			Provider<MeetingDetailController> mMeetingDetailControllerProvider,
			Provider<MeetingFeedbackController> mMeetingFeedbackControllerProvider,
			Provider<VoteController> mMeetingVoteControllerProvider,
			Provider<MarkWindowController> mMeetingMarkControllerProvider,
			Provider<IWhiteboardService> mWhiteboardServiceProvider,
			Provider<BenefitInfo> mBenefitInfoProvider,
			Provider<MarkInfo> mMarkInfoProvider,
			Provider<AlertInfo> mAlertInfoProvider,
			Provider<DisplayInfo> mDisplayInfoProvider,
			Provider<ViewModeInfo> mViewModeProvider,
			Provider<PairInfo> mPairInfoProvider,
			Provider<DeviceConfigInfo> mDeviceConfigInfoProvider) {
		// Assignment order mirrors the parameter list. Because the two executor parameters share a
		// type, assigning them crosswise here would compile and quietly swap the threads the
		// service receives.
		this.serviceThreadProvider = serviceThreadProvider;
		this.workerThreadProvider = workerThreadProvider;
		// From this line on, each m-prefixed parameter goes into the field with the same name
		// minus the prefix. Comparing the two lists this way makes a misplaced assignment easy to
		// spot.
		this.contextProvider = mContextProvider;
		this.isAppActiveObservableProvider = mIsAppActiveObservableProvider;
		this.appInfoProvider = mAppInfoProvider;
		this.meetingInfoProvider = mMeetingInfoProvider;
		this.userInfoProvider = mUserInfoProvider;
		this.menuInfoProvider = mMenuInfoProvider;
		this.chatInfoProvider = mChatInfoProvider;
		this.meetingVoteInfoProvider = mMeetingVoteInfoProvider;
		this.shareScreenInfoProvider = mShareScreenInfoProvider;
		this.meetingStateObservableProvider = mMeetingStateObservableProvider;
		this.chatNotifyControllerProvider = mChatNotifyControllerProvider;
		this.statusBarWindowControllerProvider = mStatusBarWindowControllerProvider;
		this.toolMenuRightTriggerControllerProvider = mToolMenuRightTriggerControllerProvider;
		this.toolMenuLeftTriggerControllerProvider = mToolMenuLeftTriggerControllerProvider;
		this.videoTriggerControllerProvider = mVideoTriggerControllerProvider;
		this.toolMenuBarControllerProvider = mToolMenuBarControllerProvider;
		this.toolMenuControllerProvider = mToolMenuControllerProvider;
		this.videoFloatingControllerProvider = mVideoFloatingControllerProvider;
		this.chatWindowControllerProvider = mChatWindowControllerProvider;
		this.inviteWindowControllerProvider = mInviteWindowControllerProvider;
		this.controllerUnbindControllerProvider = mControllerUnbindControllerProvider;
		this.signInControllerProvider = mSignInControllerProvider;
		this.memberControllerProvider = mMemberControllerProvider;
		this.viewModelControllerProvider = mViewModelControllerProvider;
		this.keyboardWindowControllerProvider = mKeyboardWindowControllerProvider;
		this.pwdKeyboardWindowControllerProvider = mPwdKeyboardWindowControllerProvider;
		this.qualityWindowControllerProvider = mQualityWindowControllerProvider;
		this.networkDetectionControllerProvider = mNetworkDetectionControllerProvider;
		this.meetingSettingControllerProvider = mMeetingSettingControllerProvider;
		this.callContactControllerProvider = mCallContactControllerProvider;
		this.handsUpBubbleControllerProvider = mHandsUpBubbleControllerProvider;
		this.waitingRoomRemindControllerProvider = mWaitingRoomRemindControllerProvider;
		this.meetingDetailControllerProvider = mMeetingDetailControllerProvider;
		this.meetingFeedbackControllerProvider = mMeetingFeedbackControllerProvider;
		this.meetingVoteControllerProvider = mMeetingVoteControllerProvider;
		this.meetingMarkControllerProvider = mMeetingMarkControllerProvider;
		this.whiteboardServiceProvider = mWhiteboardServiceProvider;
		this.benefitInfoProvider = mBenefitInfoProvider;
		this.markInfoProvider = mMarkInfoProvider;
		this.alertInfoProvider = mAlertInfoProvider;
		this.displayInfoProvider = mDisplayInfoProvider;
		this.viewModeProvider = mViewModeProvider;
		this.pairInfoProvider = mPairInfoProvider;
		this.deviceConfigInfoProvider = mDeviceConfigInfoProvider;
	}

	/**
	 * Fulfils the Dagger Factory contract, which extends javax.inject Provider, so the graph calls
	 * this whenever it needs a WindowViewService.
	 */
	@Override
	public WindowViewService get() {
		// Java evaluates these arguments left to right, so the providers are called in declaration
		// order. If one throws, the later ones are never called and no service is built. For
		// example, two get() calls invoke each of the 46 providers twice and build two separate
		// WindowViewService objects.
		return createService(serviceThreadProvider.get(),
				workerThreadProvider.get(),
				contextProvider.get(),
				isAppActiveObservableProvider.get(),
				appInfoProvider.get(),
				meetingInfoProvider.get(),
				userInfoProvider.get(),
				menuInfoProvider.get(),
				chatInfoProvider.get(),
				meetingVoteInfoProvider.get(),
				shareScreenInfoProvider.get(),
				meetingStateObservableProvider.get(),
				chatNotifyControllerProvider.get(),
				statusBarWindowControllerProvider.get(),
				toolMenuRightTriggerControllerProvider.get(),
				toolMenuLeftTriggerControllerProvider.get(),
				videoTriggerControllerProvider.get(),
				toolMenuBarControllerProvider.get(),
				toolMenuControllerProvider.get(),
				videoFloatingControllerProvider.get(),
				chatWindowControllerProvider.get(),
				inviteWindowControllerProvider.get(),
				controllerUnbindControllerProvider.get(),
				signInControllerProvider.get(),
				memberControllerProvider.get(),
				viewModelControllerProvider.get(),
				keyboardWindowControllerProvider.get(),
				pwdKeyboardWindowControllerProvider.get(),
				qualityWindowControllerProvider.get(),
				networkDetectionControllerProvider.get(),
				meetingSettingControllerProvider.get(),
				callContactControllerProvider.get(),
				handsUpBubbleControllerProvider.get(),
				waitingRoomRemindControllerProvider.get(),
				meetingDetailControllerProvider.get(),
				meetingFeedbackControllerProvider.get(),
				meetingVoteControllerProvider.get(),
				meetingMarkControllerProvider.get(),
				whiteboardServiceProvider.get(),
				benefitInfoProvider.get(),
				markInfoProvider.get(),
				alertInfoProvider.get(),
				displayInfoProvider.get(),
				viewModeProvider.get(),
				pairInfoProvider.get(),
				deviceConfigInfoProvider.get());
	}

	/**
	 * Static entry point that only forwards to the constructor. It adds no validation or caching,
	 * so it behaves the same as calling new with these providers.
	 */
	public static WindowViewServiceFactory create(
			Provider<ScheduledExecutorService> serviceThreadProvider,
			Provider<ScheduledExecutorService> workerThreadProvider,
			Provider<Context> mContextProvider,
			Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
			Provider<AppInfo> mAppInfoProvider,
			Provider<MeetingInfo> mMeetingInfoProvider,
			Provider<UserInfo> mUserInfoProvider,
			Provider<MenuInfo> mMenuInfoProvider,
			Provider<ChatInfo> mChatInfoProvider,
			Provider<MeetingVoteInfo> mMeetingVoteInfoProvider,
			Provider<ShareScreenInfo> mShareScreenInfoProvider,
			Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
			Provider<ChatNotifyController> mChatNotifyControllerProvider,
			Provider<StatusBarWindowController> mStatusBarWindowControllerProvider,
			Provider<ToolMenuRightTriggerController> mToolMenuRightTriggerControllerProvider,
			Provider<ToolMenuLeftTriggerController> mToolMenuLeftTriggerControllerProvider,
			Provider<VideoTriggerController> mVideoTriggerControllerProvider,
			Provider<ToolMenuBarController> mToolMenuBarControllerProvider,
			Provider<ToolMenuController> mToolMenuControllerProvider,
			Provider<VideoFloatingController> mVideoFloatingControllerProvider,
			Provider<ChatWindowController> mChatWindowControllerProvider,
			Provider<InviteController> mInviteWindowControllerProvider,
			Provider<ControllerUnbindController> mControllerUnbindControllerProvider,
			Provider<SignInController> mSignInControllerProvider,
			Provider<MemberController> mMemberControllerProvider,
			Provider<ViewModelController> mViewModelControllerProvider,
			Provider<KeyboardController> mKeyboardWindowControllerProvider,
			Provider<PwdKeyboardController> mPwdKeyboardWindowControllerProvider,
			Provider<QualityWindowController> mQualityWindowControllerProvider,
			Provider<NetworkDetectionController> mNetworkDetectionControllerProvider,
			Provider<MeetingSettingController> mMeetingSettingControllerProvider,
			Provider<CallContactController> mCallContactControllerProvider,
			Provider<HandsUpBubbleController> mHandsUpBubbleControllerProvider,
			Provider<WaitingRoomRemindController> mWaitingRoomRemindControllerProvider,
			Provider<MeetingDetailController> mMeetingDetailControllerProvider,
			Provider<MeetingFeedbackController> mMeetingFeedbackControllerProvider,
			Provider<VoteController> mMeetingVoteControllerProvider,
			Provider<MarkWindowController> mMeetingMarkControllerProvider,
			Provider<IWhiteboardService> mWhiteboardServiceProvider,
			Provider<BenefitInfo> mBenefitInfoProvider,
			Provider<MarkInfo> mMarkInfoProvider,
			Provider<AlertInfo> mAlertInfoProvider,
			Provider<DisplayInfo> mDisplayInfoProvider,
			Provider<ViewModeInfo> mViewModeProvider,
			Provider<PairInfo> mPairInfoProvider,
			Provider<DeviceConfigInfo> mDeviceConfigInfoProvider) {
		// Passes the providers through unchanged and in the same order, so the constructor's
		// positional contract applies here too.
		return new WindowViewServiceFactory(serviceThreadProvider,
				workerThreadProvider,
				mContextProvider,
				mIsAppActiveObservableProvider,
				mAppInfoProvider,
				mMeetingInfoProvider,
				mUserInfoProvider,
				mMenuInfoProvider,
				mChatInfoProvider,
				mMeetingVoteInfoProvider,
				mShareScreenInfoProvider,
				mMeetingStateObservableProvider,
				mChatNotifyControllerProvider,
				mStatusBarWindowControllerProvider,
				mToolMenuRightTriggerControllerProvider,
				mToolMenuLeftTriggerControllerProvider,
				mVideoTriggerControllerProvider,
				mToolMenuBarControllerProvider,
				mToolMenuControllerProvider,
				mVideoFloatingControllerProvider,
				mChatWindowControllerProvider,
				mInviteWindowControllerProvider,
				mControllerUnbindControllerProvider,
				mSignInControllerProvider,
				mMemberControllerProvider,
				mViewModelControllerProvider,
				mKeyboardWindowControllerProvider,
				mPwdKeyboardWindowControllerProvider,
				mQualityWindowControllerProvider,
				mNetworkDetectionControllerProvider,
				mMeetingSettingControllerProvider,
				mCallContactControllerProvider,
				mHandsUpBubbleControllerProvider,
				mWaitingRoomRemindControllerProvider,
				mMeetingDetailControllerProvider,
				mMeetingFeedbackControllerProvider,
				mMeetingVoteControllerProvider,
				mMeetingMarkControllerProvider,
				mWhiteboardServiceProvider,
				mBenefitInfoProvider,
				mMarkInfoProvider,
				mAlertInfoProvider,
				mDisplayInfoProvider,
				mViewModeProvider,
				mPairInfoProvider,
				mDeviceConfigInfoProvider);
	}

	/**
	 * Public and static, so a WindowViewService can be built from instances that are already
	 * resolved, without any providers. get() relies on it after resolving every provider. It
	 * performs no checks of its own.
	 */
	public static WindowViewService createService(
			ScheduledExecutorService serviceThread,
			ScheduledExecutorService workerThread,
			Context mContext,
			Observable<Boolean> mIsAppActiveObservable,
			AppInfo mAppInfo,
			MeetingInfo mMeetingInfo,
			UserInfo mUserInfo,
			MenuInfo mMenuInfo,
            ChatInfo mChatInfo,
			MeetingVoteInfo mMeetingVoteInfo,
			ShareScreenInfo mShareScreenInfo,
			Observable<MeetingInfo.State> mMeetingStateObservable,
			ChatNotifyController mChatNotifyController,
			StatusBarWindowController mStatusBarWindowController,
			ToolMenuRightTriggerController mToolMenuRightTriggerController,
			ToolMenuLeftTriggerController mToolMenuLeftTriggerController,
			VideoTriggerController mVideoTriggerController,
			ToolMenuBarController mToolMenuBarController,
			ToolMenuController mToolMenuController,
			VideoFloatingController mVideoFloatingController,
			ChatWindowController mChatWindowController,
			InviteController mInviteWindowController,
			ControllerUnbindController mControllerUnbindController,
			SignInController mSignInController,
			MemberController mMemberController,
			ViewModelController mViewModelController,
			KeyboardController mKeyboardWindowController,
			PwdKeyboardController mPwdKeyboardWindowController,
			QualityWindowController mQualityWindowController,
			NetworkDetectionController mNetworkDetectionController,
			MeetingSettingController mMeetingSettingController,
			CallContactController mCallContactController,
			HandsUpBubbleController mHandsUpBubbleController,
			WaitingRoomRemindController mWaitingRoomRemindController,
			MeetingDetailController mMeetingDetailController,
			MeetingFeedbackController mMeetingFeedbackController,
			VoteController mMeetingVoteController,
			MarkWindowController mMeetingMarkController,
			IWhiteboardService mWhiteboardService,
			BenefitInfo mBenefitInfo,
			MarkInfo mMarkInfo,
			AlertInfo mAlertInfo,
			DisplayInfo mDisplayInfo,
			ViewModeInfo mViewMode,
			PairInfo mPairInfo,
			DeviceConfigInfo mDeviceConfigInfo) {
		// Each call creates a new WindowViewService. Arguments are forwarded one to one, so this
		// parameter order must match that constructor exactly, and the two executors are again
		// told apart only by position.
		return new WindowViewService(serviceThread,
				workerThread,
				mContext,
				mIsAppActiveObservable,
				mAppInfo,
				mMeetingInfo,
				mUserInfo,
				mMenuInfo,
                mChatInfo,
				mMeetingVoteInfo,
				mShareScreenInfo,
				mMeetingStateObservable,
				mChatNotifyController,
				mStatusBarWindowController,
				mToolMenuRightTriggerController,
				mToolMenuLeftTriggerController,
				mVideoTriggerController,
				mToolMenuBarController,
				mToolMenuController,
				mVideoFloatingController,
				mChatWindowController,
				mInviteWindowController,
				mControllerUnbindController,
				mSignInController,
				mMemberController,
				mViewModelController,
				mKeyboardWindowController,
				mPwdKeyboardWindowController,
				mQualityWindowController,
				mNetworkDetectionController,
				mMeetingSettingController,
				mCallContactController,
				mHandsUpBubbleController,
				mWaitingRoomRemindController,
				mMeetingDetailController,
				mMeetingFeedbackController,
				mMeetingVoteController,
				mMeetingMarkController,
				mWhiteboardService,
				mBenefitInfo,
				mMarkInfo,
				mAlertInfo,
				mDisplayInfo,
				mViewMode,
				mPairInfo,
				mDeviceConfigInfo);
	}
}
