/*
 * Keeps the meeting's floating overlay windows in step with app and meeting state. When resumed,
 * it subscribes to reactive streams and combines them into booleans that drive each window
 * controller's show() or dismiss() on the Android main thread. The streams cover whether the app
 * is active, whether the float-window permission is granted, the meeting state, and per-window
 * show flags held in MenuInfo, MarkInfo, PairInfo and the other models. Most windows are shown
 * only while the app is not active and the permission is held. Opening one of the exclusive
 * sub-windows clears the show flags of the others through hideOtherSubWindow, and their own
 * bindings then dismiss them; onPaused dismisses every window controller.
 */
package com.evrebex.captain.fenranor.service.meeting.window

import android.content.Context
import android.util.Size
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.mark.MarkInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService
import com.evrebex.captain.fenranor.ui.meeting.networkdetection.NetworkDetectionController
import com.evrebex.captain.fenranor.ui.meeting.networkquality.QualityWindowController
import com.evrebex.captain.fenranor.ui.meeting.window.bubble.HandsUpBubbleController
import com.evrebex.captain.fenranor.ui.meeting.window.call.CallContactController
import com.evrebex.captain.fenranor.ui.meeting.window.chat.ChatWindowController
import com.evrebex.captain.fenranor.ui.meeting.window.chatnotify.ChatNotifyController
import com.evrebex.captain.fenranor.ui.meeting.window.detail.MeetingDetailController
import com.evrebex.captain.fenranor.ui.meeting.window.feedback.MeetingFeedbackController
import com.evrebex.captain.fenranor.ui.meeting.window.invite.InviteController
import com.evrebex.captain.fenranor.ui.meeting.window.keyboard.KeyboardController
import com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop.MarkWindowController
import com.evrebex.captain.fenranor.ui.meeting.window.member.MemberController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu.ToolMenuController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.ToolMenuBarController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.ToolMenuLeftTriggerController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right.ToolMenuRightTriggerController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.VideoFloatingController
import com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger.VideoTriggerController
import com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard.PwdKeyboardController
import com.evrebex.captain.fenranor.ui.meeting.window.setting.MeetingSettingController
import com.evrebex.captain.fenranor.ui.meeting.window.signin.SignInController
import com.evrebex.captain.fenranor.ui.meeting.window.statusbar.StatusBarWindowController
import com.evrebex.captain.fenranor.ui.meeting.window.viewModel.ViewModelController
import com.evrebex.captain.fenranor.ui.meeting.window.vote.VoteController
import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.WaitingRoomRemindController
import com.evrebex.captain.fenranor.ui.widgets.dialogs.controller.ControllerUnbindController
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.ScreenUtils
import com.evrebex.captain.fenranor.utils.isPlatformCanMark
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Takes two executors for ReactiveService, the shared state models whose observables and flags it
 * reads and writes, and one controller per overlay window. It creates no windows itself; it only
 * decides when each controller shows or dismisses, and for some windows it writes the MenuInfo
 * flags that other bindings observe.
 */
class WindowViewService constructor(
    serviceThread: ScheduledExecutorService, workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mIsAppActiveObservable: Observable<Boolean>,
    private val mAppInfo: AppInfo,
    private val mMeetingInfo: MeetingInfo,
    private val mUserInfo: UserInfo,
    private val mMenuInfo: MenuInfo,
    private val mChatInfo: ChatInfo,
    private val mMeetingVoteInfo: MeetingVoteInfo,
    private val mShareScreenInfo: ShareScreenInfo,
    private val mMeetingStateObservable: Observable<MeetingInfo.State>,
    private val mChatNotifyController: ChatNotifyController,
    private val mStatusBarWindowController: StatusBarWindowController,
    private val mToolMenuRightTriggerController: ToolMenuRightTriggerController,
    private val mToolMenuLeftTriggerController: ToolMenuLeftTriggerController,
    private val mVideoTriggerController: VideoTriggerController,
    private val mToolMenuBarController: ToolMenuBarController,
    private val mToolMenuController: ToolMenuController,
    private val mVideoFloatingController: VideoFloatingController,
    private val mChatWindowController: ChatWindowController,
    private val mInviteWindowController: InviteController,
    private val mControllerUnbindController: ControllerUnbindController,
    private val mSignInController: SignInController,
    private val mMemberController: MemberController,
    private val mViewModelController: ViewModelController,
    private val mKeyboardWindowController: KeyboardController,
    private val mPwdKeyboardWindowController: PwdKeyboardController,
    private val mQualityWindowController: QualityWindowController,
    private val mNetworkDetectionController: NetworkDetectionController,
    private val mMeetingSettingController: MeetingSettingController,
    private val mCallContactController: CallContactController,
    private var mHandsUpBubbleController: HandsUpBubbleController,
    private var mWaitingRoomRemindController: WaitingRoomRemindController,
    private var mMeetingDetailController: MeetingDetailController,
    private var mMeetingFeedbackController: MeetingFeedbackController,
    private var mMeetingVoteController: VoteController,
    private var mMeetingMarkController: MarkWindowController,
    private val mWhiteboardService: IWhiteboardService,
    private val mBenefitInfo: BenefitInfo,
    private val mMarkInfo: MarkInfo,
    private val mAlertInfo: AlertInfo,
    private val mDisplayInfo: DisplayInfo,
    private val mViewMode: ViewModeInfo,
    private val mPairInfo: PairInfo,
    private val mDeviceConfigInfo: DeviceConfigInfo
) : ReactiveService(serviceThread, workerThread) {

    companion object {
        const val DELAY_SHOW_MENU_TIME = 500L

        const val TAG = "WindowViewService"
    }

    private var delayDisposable: Disposable? = null

    // Wires every binding when the service resumes. Each binder subscribes at this point, so state
    // emitted before resume is seen only if the source stream replays it to new subscribers. Every
    // combineLatest below emits nothing until all of its sources have produced at least one value,
    // so a window stays in its current state until then.
    override fun onResumed() {
        bindBenefitExpireWindow()
        bindMeetingStatusBarAndTriggerWindow()
        bindToolMenuTriggerWindow()
        bindVideoTriggerWindow()
        bindToolMenuBarWindow()
        bindToolMenuWindow()
        bindVideoFloatingWindow()
        // The chat window and the chat notification are bound only when the device config enables
        // IM; otherwise nothing in this class ever shows those two controllers, though onPaused
        // still dismisses them.
        if (mDeviceConfigInfo.isImEnable) {
            bindChatWindow()
        }
        bindKeyboardWindow()
        bindPwdKeyboardWindow()
        bindHandsUpBubble()

        bindNetworkQualityEvent()
        bindMeetingSettingWindow()
        bindMeetingCallContactWindow()
        bindMeetingDetailWindowEvent()
        bindMeetingFeedbackWindowEvent()
        bindMeetingVoteWindowEvent()
        bindMenuChangeSideEvent()
        bindWaitingRoomRemindWindow()
        // Reacts to the mark-enable stream turning false. Only a screen-share subscriber is
        // affected: its mark toolbar is hidden and, unless sharing is paused, the mark trigger is
        // recomputed from whether the sharing member's platform can mark. A true value, any other
        // meeting state, or a paused share leaves the trigger as it was.
        mMeetingInfo.getMarkEnableObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (!it) {
                    if (mMeetingInfo.state == MeetingInfo.State.ScreenShareSubscriber) {
                        AppLogger.verboseWithTag(TAG, "markEnableObservable showMarkToolbar NONE")
                        mMarkInfo.showMarkToolbar = MarkInfo.MarkSide.NONE
                        if (mShareScreenInfo.state != ShareScreenInfo.State.PAUSE) {
                            // Looks up the member whose uid equals stateOwner. If the filter
                            // matches none, showMarkTrigger is not touched; if several match, the
                            // first one decides.
                            val member = mMeetingInfo.memberList.filter { it.uid == mMeetingInfo.stateOwner }
                            if (member.isNotEmpty()) {
                                AppLogger.verboseWithTag(
                                    TAG,
                                    "state owner:" + member[0].name + " " + member[0].uid
                                )

                                mMarkInfo.showMarkTrigger = isPlatformCanMark(member[0])
                                AppLogger.verboseWithTag(
                                    TAG,
                                    "isPlatformCanMark:" + mMarkInfo.showMarkTrigger
                                )
                            }
                        }

                    }
                }
            }

        // Handles each meeting state change after it settles: throttleWithTimeout emits a value
        // only once 300 ms pass with no newer one. Example: Video, then ScreenShareStarter at 0
        // ms, then Whiteboard at 100 ms yields a single event for Whiteboard at about 400 ms. The
        // handler reads mMeetingInfo.state rather than the emitted value.
        mMeetingStateObservable
            .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                AppLogger.infoWithTag(TAG, "meeting state change $it, close window")
                // While either screen-share role is active, the mark trigger is recomputed only if
                // it is currently false, so a trigger already shown stays shown. In every other
                // state, both the mark toolbar and the mark trigger are hidden.
                if (mMeetingInfo.state == MeetingInfo.State.ScreenShareSubscriber ||
                    mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter
                ) {
                    if (!mMarkInfo.showMarkTrigger) {
                        mMarkInfo.showMarkToolbar = MarkInfo.MarkSide.NONE
                        val member = mMeetingInfo.memberList.filter { it.uid == mMeetingInfo.stateOwner }
                        if (member.isNotEmpty()) {
                            AppLogger.verboseWithTag(
                                TAG,
                                "state owner:" + member[0].name + " " + member[0].uid
                            )
                            mMarkInfo.showMarkTrigger = isPlatformCanMark(member[0])

                            AppLogger.verboseWithTag(TAG, "isPlatformCanMark:" + mMarkInfo.showMarkTrigger)
                        }
                    }
                } else {
                    mMarkInfo.showMarkToolbar = MarkInfo.MarkSide.NONE
                    mMarkInfo.showMarkTrigger = false
                }
                // Closes the chat, keyboard, feedback, quality and network detection windows on
                // every settled state change by clearing their flags; their own bindings then see
                // false and dismiss. The member, invite, setting, call and other sub-windows keep
                // their flags here.
                mMenuInfo.isChatWindowShow = false
                mMenuInfo.isKeyboardWindowShow = false
                mMenuInfo.isShowMeetingFeedback = false
                mMenuInfo.showQualityMonitor = false
                mMenuInfo.showNetworkDetection = false
            }
        bindMemberWindowEvent()
        bindInviteWindowEvent()
        bindControllerUnbindWindowEvent()
        bindViewModelWindowEvent()
        bindSignInWindowEvent()
        bindAutoHideSubViewEventWhenInBackground()
        bindMarkWindow()
    }

    // Moves the tool menu bar and the tool menu to the current side when the side flag changes.
    // throttleWithTimeout(25 ms) keeps only the last of a burst of side changes. App activity and
    // the permission are read at handling time rather than combined, so they do not trigger an
    // update themselves.
    private fun bindMenuChangeSideEvent() {
        mMenuInfo.isMenuOnRightSideObservable
            .throttleWithTimeout(25, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                // blockingFirst waits on the main thread for the first value of the app-active
                // stream, so that stream must have a value ready or this call holds the UI thread.
                // The update is skipped when the app is active or the permission is missing.
                if (mIsAppActiveObservable.blockingFirst() || !mAppInfo.hasFloatWindowPermission) {
                    return@addBinder
                }
                // Each window is checked separately, and only a window currently showing has
                // updateSide() called.
                if (mToolMenuBarController.isShowing) {
                    AppLogger.infoWithTag(TAG, "update mToolMenuBarController Side")
                    mToolMenuBarController.updateSide()
                }
                if (mToolMenuController.isShowing) {
                    AppLogger.infoWithTag(TAG, "update mToolMenuController Side")
                    mToolMenuController.updateSide()
                }

            }
    }

    // Shows the video trigger window while the app is in the background, the permission is held,
    // the user is in a meeting, and the meeting state is not ScreenShareStarter. The state is
    // debounced by 800 ms, so states that last less than that are never seen here.
    private fun bindVideoTriggerWindow() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mMeetingStateObservable.debounce(800,TimeUnit.MILLISECONDS),
            mAppInfo.hasFloatWindowPermissionObservable,
            { isAppActive, meetingState, hasFloatWindowPermission ->

                AppLogger.logWithTag(
                    TAG,
                    "isAppActive = $isAppActive " +
                            "hasFloatWindowPermission = $hasFloatWindowPermission, " +
                            "meetingState:" + meetingState +
                            ", isInMeeting = " + mUserInfo.isInMeeting + " "
                )
                // mUserInfo.isInMeeting is read inside the combiner, not observed, so a change to
                // it alone does not re-evaluate the result; it takes effect on the next emission
                // of any combined source. Example: permission true, app inactive, in meeting and
                // state Whiteboard give true; a settled switch to ScreenShareStarter gives false.
                hasFloatWindowPermission &&
                        !isAppActive &&
                        mUserInfo.isInMeeting &&
                        meetingState != MeetingInfo.State.ScreenShareStarter
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder { hasFloatWindowPermission ->
                AppLogger.logWithTag(TAG, "showVideoTriggerObservable = $hasFloatWindowPermission")
                if (hasFloatWindowPermission)
                    mVideoTriggerController.show()
                else
                    mVideoTriggerController.dismiss()
            }
    }

    // Shows the left and right tool menu triggers together, and dismisses them together, in the
    // ScreenShareStarter state. The other conditions are the app in background, the permission
    // held, the user in a meeting, and ProductUtil.isRemoteControl() false. Its state condition
    // excludes the video trigger's, but the video trigger sees the state 800 ms later, since only
    // that stream is debounced.
    private fun bindToolMenuTriggerWindow() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMeetingStateObservable,
            { isAppActive, hasFloatWindowPermission, meetingState ->
                AppLogger.logWithTag(
                    TAG,
                    "isAppActive = $isAppActive " +
                            "hasFloatWindowPermission = $hasFloatWindowPermission " +
                            "meetingState:" + meetingState +
                            " isInMeeting = " + mUserInfo.isInMeeting + " "
                )
                hasFloatWindowPermission &&
                        !isAppActive &&
                        mUserInfo.isInMeeting &&
                        meetingState == MeetingInfo.State.ScreenShareStarter &&
                        !ProductUtil.isRemoteControl()
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder { hasFloatWindowPermission ->
                AppLogger.logWithTag(TAG, "showToolMenuTriggerObservable = $hasFloatWindowPermission")
                if (hasFloatWindowPermission) {
                    mToolMenuRightTriggerController.showWindowNoNeedFocus()
                    mToolMenuLeftTriggerController.showWindowNoNeedFocus()
                } else {
                    mToolMenuRightTriggerController.dismiss()
                    mToolMenuLeftTriggerController.dismiss()
                }

            }
    }

    // Clears the show flags of the keyboard, member, view model, invite, chat, meeting detail and
    // feedback windows whenever the app becomes inactive. A flag left set while the app was in the
    // foreground therefore resolves to dismissed in those windows' own bindings.
    private fun bindAutoHideSubViewEventWhenInBackground() {
        mIsAppActiveObservable
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                // Only the transition to inactive is handled. Becoming active leaves the flags
                // alone, and every window cleared here is hidden then anyway, because each of
                // their bindings requires the app to be inactive.
                if (!it) {
                    mMenuInfo.isKeyboardWindowShow = false
                    mMenuInfo.isMemberWindowShow = false
                    mMenuInfo.isViewModelWindowShow = false

                    mMenuInfo.isInviteWindowShow = false
                    mMenuInfo.isChatWindowShow = false
                    mMenuInfo.isMeetingDetailWindowShow = false
                    mMenuInfo.isShowMeetingFeedback = false
                    // The vote flag is kept while a vote is in progress, so an open vote can still
                    // be shown once the app is backgrounded.
                    if (!mMeetingVoteInfo.isMeetingVoting) {
                        mMenuInfo.isMeetingVoteWindowShow = false
                    }
                }
            }
    }

    // Shows the member window only for the screen-share starter, with the app in background, the
    // permission held and the member flag set. Unlike the other sub-windows, it also watches the
    // meeting state. Leaving ScreenShareStarter dismisses it while the flag stays true, and
    // returning to that state shows it again.
    private fun bindMemberWindowEvent() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isMemberWindowShowObservable,
            mMeetingInfo.getMeetingStateObservable(),
            { isAppActive, hasFloatWindowPermission, isMemberViewShow, state ->
                AppLogger.verboseWithTag(
                    TAG,
                    "hasFloatWindowPermission:${hasFloatWindowPermission}, isAppActive:$isAppActive" +
                            ", isMemberViewShow:$isMemberViewShow" +
                            ", state=$state"
                )
                // Example: permission true, app inactive, member flag true and state Whiteboard
                // give false, so the window is dismissed though its flag is still set.
                hasFloatWindowPermission && !isAppActive && isMemberViewShow && state == MeetingInfo.State.ScreenShareStarter
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                // After show(), the other exclusive sub-windows are closed by clearing their
                // flags, while the member flag itself stays set. Those windows are dismissed by
                // their own bindings when their flags change, after this show call.
                if (it) {
                    mMemberController.show()
                    hideOtherSubWindow(SubViewType.MEMBER_WINDOW)
                } else {
                    mMemberController.dismiss()
                }
            }
    }

    // Shows the invite window from its flag while the app is in background with the permission
    // held. The meeting state is not consulted, so it can show in any state.
    private fun bindInviteWindowEvent() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isInviteWindowShowObservable,
            { isAppActive, hasFloatWindowPermission, isInviteViewShow ->
                AppLogger.verboseWithTag(
                    TAG,
                    "hasFloatWindowPermission:${hasFloatWindowPermission}, isAppActive:$isAppActive" +
                            ", isInviteViewShow:$isInviteViewShow"
                )
                hasFloatWindowPermission && !isAppActive && isInviteViewShow
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (it) {
                    mInviteWindowController.show()
                    hideOtherSubWindow(SubViewType.INVITE_WINDOW)
                } else {
                    mInviteWindowController.dismiss()
                }
            }
    }
    // Shows the controller-unbind window from PairInfo's flag, with the app in background and the
    // permission held. It has no SubViewType value and never calls hideOtherSubWindow, so it
    // neither closes the exclusive sub-windows nor is closed by them.
    private fun bindControllerUnbindWindowEvent() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mPairInfo.isShowControllerUnbindObservable,
            { isAppActive, hasFloatWindowPermission, isControllerUnbindShow ->
                AppLogger.verboseWithTag(
                    TAG,
                    "hasFloatWindowPermission:${hasFloatWindowPermission}, isAppActive:$isAppActive, isControllerUnbindShow:$isControllerUnbindShow"
                )
                hasFloatWindowPermission && !isAppActive && isControllerUnbindShow
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (it) {
                    mControllerUnbindController.show()
                } else {
                    mControllerUnbindController.dismiss()
                }
            }
    }
    // Shows the sign-in window from its flag while the app is in background with the permission
    // held. As SubViewType.SIGN_IN, opening it clears the other exclusive flags, and opening any
    // of them clears isShowSignIn.
    private fun bindSignInWindowEvent() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isShowSignInObservable,
            { isAppActive, hasFloatWindowPermission, isSignInShow ->
                AppLogger.verboseWithTag(
                    TAG,
                    "hasFloatWindowPermission:${hasFloatWindowPermission}, isAppActive:$isAppActive" +
                            ", isSignInShow:$isSignInShow"
                )
                hasFloatWindowPermission && !isAppActive && isSignInShow
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (it) {
                    mSignInController.show()
                    hideOtherSubWindow(SubViewType.SIGN_IN)
                } else {
                    mSignInController.dismiss()
                }
            }

    }

    // Shows the view model window from its flag under the same background-and-permission rule, and
    // takes part in the exclusive group as VIEW_MODEL_WINDOW.
    private fun bindViewModelWindowEvent() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isViewModelWindowShowObservable,
            { isAppActive, hasFloatWindowPermission, isViewModelShow ->
                AppLogger.verboseWithTag(
                    TAG,
                    "hasFloatWindowPermission:${hasFloatWindowPermission}, isAppActive:$isAppActive" +
                            ", isViewModelShow:$isViewModelShow"
                )
                hasFloatWindowPermission && !isAppActive && isViewModelShow
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (it) {
                    mViewModelController.show()
                    hideOtherSubWindow(SubViewType.VIEW_MODEL_WINDOW)
                } else {
                    mViewModelController.dismiss()
                }
            }
    }

    // Shows the meeting detail window from its flag under the same background-and-permission rule.
    // Its flag is also cleared when the app goes to background.
    private fun bindMeetingDetailWindowEvent() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isMeetingDetailWindowShowObservable,
            { isAppActive, hasFloatWindowPermission, isMeetingDetailShow ->
                AppLogger.verboseWithTag(
                    TAG,
                    "hasFloatWindowPermission:${hasFloatWindowPermission}, isAppActive:$isAppActive" +
                            ", isMeetingDetailShow:$isMeetingDetailShow"
                )
                hasFloatWindowPermission && !isAppActive && isMeetingDetailShow
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (it) {
                    mMeetingDetailController.show()
                    hideOtherSubWindow(SubViewType.MEETING_DETAIL_WINDOW)
                } else {
                    mMeetingDetailController.dismiss()
                }
            }
    }

    // Shows the feedback window from its flag under the same rule. Its flag is also cleared on
    // each settled meeting state change and when the app goes to background, so feedback opened
    // earlier is not shown again afterwards.
    private fun bindMeetingFeedbackWindowEvent() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isShowMeetingFeedbackObservable,
            { isAppActive, hasFloatWindowPermission, isMeetingFeedbackShow ->
                AppLogger.verboseWithTag(
                    TAG,
                    "hasFloatWindowPermission:${hasFloatWindowPermission}, isAppActive:$isAppActive" +
                            ", isMeetingFeedbackShow:$isMeetingFeedbackShow"
                )
                hasFloatWindowPermission && !isAppActive && isMeetingFeedbackShow
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (it) {
                    mMeetingFeedbackController.show()
                    hideOtherSubWindow(SubViewType.MEETING_FEEDBACK_WINDOW)
                } else {
                    mMeetingFeedbackController.dismiss()
                }
            }
    }

    // Makes the listed sub-windows mutually exclusive by clearing the show flag of every type
    // except curShowingWindowType. Each flag is written only when it is currently true, and the
    // current type's own flag is never written. Example: with the invite and keyboard flags true,
    // calling this with INVITE_WINDOW sets only isKeyboardWindowShow to false, and the keyboard
    // binding then sees false and dismisses.
    private fun hideOtherSubWindow(curShowingWindowType: SubViewType) {
        if (curShowingWindowType != SubViewType.MEMBER_WINDOW && mMenuInfo.isMemberWindowShow) {
            mMenuInfo.isMemberWindowShow = false
        }
        if (curShowingWindowType != SubViewType.VIEW_MODEL_WINDOW && mMenuInfo.isViewModelWindowShow) {
            mMenuInfo.isViewModelWindowShow = false
        }
        if (curShowingWindowType != SubViewType.INVITE_WINDOW && mMenuInfo.isInviteWindowShow) {
            mMenuInfo.isInviteWindowShow = false
        }
        if (curShowingWindowType != SubViewType.KEYBOARD_WINDOW && mMenuInfo.isKeyboardWindowShow) {
            mMenuInfo.isKeyboardWindowShow = false
        }
        if (curShowingWindowType != SubViewType.PWD_KEYBOARD_WINDOW && mMenuInfo.isPwdKeyboardWindowShow) {
            mMenuInfo.isPwdKeyboardWindowShow = false
        }
        if (curShowingWindowType != SubViewType.QUALITY_WINDOW && mMenuInfo.showQualityMonitor) {
            mMenuInfo.showQualityMonitor = false
        }
        if (curShowingWindowType != SubViewType.NET_DETECT_WINDOW && mMenuInfo.showNetworkDetection) {
            mMenuInfo.showNetworkDetection = false
        }
        if (curShowingWindowType != SubViewType.CALL_WINDOW && mMenuInfo.isInMeetingCallShow) {
            mMenuInfo.isInMeetingCallShow = false
        }
        if (curShowingWindowType != SubViewType.SETTING_WINDOW && mMenuInfo.isInMeetingSettingShow) {
            mMenuInfo.isInMeetingSettingShow = false
        }
        if (curShowingWindowType != SubViewType.MEETING_DETAIL_WINDOW && mMenuInfo.isMeetingDetailWindowShow) {
            mMenuInfo.isMeetingDetailWindowShow = false
        }
        if (curShowingWindowType != SubViewType.MEETING_FEEDBACK_WINDOW && mMenuInfo.isShowMeetingFeedback) {
            mMenuInfo.isShowMeetingFeedback = false
        }
        if (curShowingWindowType != SubViewType.SIGN_IN && mMenuInfo.isShowSignIn) {
            mMenuInfo.isShowSignIn = false
        }
        if (curShowingWindowType != SubViewType.MEETING_VOTE && mMenuInfo.isMeetingVoteWindowShow) {
            mMenuInfo.isMeetingVoteWindowShow = false
        }
    }

    // Names the exclusive sub-windows that hideOtherSubWindow handles; each value pairs with one
    // MenuInfo flag there. Chat, chat notify, the hands-up bubble, the waiting-room reminder,
    // controller unbind, the status bar, the tool menus and the mark windows have no value, so
    // hideOtherSubWindow never clears them.
    private enum class SubViewType {
        MEMBER_WINDOW, VIEW_MODEL_WINDOW, INVITE_WINDOW, SIGN_IN, KEYBOARD_WINDOW,
        PWD_KEYBOARD_WINDOW, CALL_WINDOW, SETTING_WINDOW, QUALITY_WINDOW, NET_DETECT_WINDOW,
        MEETING_DETAIL_WINDOW, MEETING_VOTE, MEETING_FEEDBACK_WINDOW
    }

    // Binds the quality monitor window. Only the permission and the flag are combined, so the
    // result is re-evaluated only when one of those changes. App activity is read with
    // blockingFirst at that moment instead of being observed.
    private fun bindNetworkQualityEvent() {
        Observable.combineLatest(
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.showQualityMonitorObservable,
            { hasFloatWindowPermission, showQualityMonitor ->
                hasFloatWindowPermission && showQualityMonitor
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                // The active check runs in the subscriber, so a true combined value that arrives
                // while the app is active dismisses rather than shows.
                if (!mIsAppActiveObservable.blockingFirst() && it) {
                    mQualityWindowController.show()
                    hideOtherSubWindow(SubViewType.QUALITY_WINDOW)
                } else {
                    mQualityWindowController.dismiss()
                }
            }

        // Binds the network detection window in the same way. QUALITY_WINDOW and NET_DETECT_WINDOW
        // are separate types, so opening either window clears the other's flag.
        Observable.combineLatest(
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.showNetworkDetectionObservable,
            { hasFloatWindowPermission, showNetworkDetection ->
                hasFloatWindowPermission && showNetworkDetection
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (!mIsAppActiveObservable.blockingFirst() && it) {
                    mNetworkDetectionController.show()
                    hideOtherSubWindow(SubViewType.NET_DETECT_WINDOW)
                } else {
                    mNetworkDetectionController.dismiss()
                }
            }
    }

    // Turns a non-empty benefit-expire message into a title-style alert, but only when
    // benefitExpireCode is 0. The alert carries benefitErrorCode as its code, the message as
    // sub-content, and a confirm button. It is added to AlertInfo rather than shown here.
    private fun bindBenefitExpireWindow() {
        mBenefitInfo.benefitExpireObservable
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (it.isNotEmpty() && mBenefitInfo.benefitExpireCode == 0) {
                    val code = mBenefitInfo.benefitErrorCode
                    mAlertInfo.addAlert(
                        AlertConfig()
                            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                            .withType(AlertConfig.NONE)
                            .withTitle(mContext.getString(R.string.text_tip))
                            .withCode(code)
                            .withSubContent(it)
                            .withConfirmBtnContent(mContext.getString(R.string.text_known))
                    )
                    // After queuing the alert, the message is reset to an empty string and
                    // showAdmin to false. Any emission of that empty message fails the isNotEmpty
                    // check above and raises no alert.
                    mBenefitInfo.setBenefitExpireMessage("")
                    mBenefitInfo.showAdmin = false
                }
            }
    }


    // Shows the status bar window for the screen-share starter while the app is in background with
    // the permission held. It reads state from getMeetingStateObservable and, unlike the tool menu
    // bindings, does not check isInMeeting.
    private fun bindMeetingStatusBarAndTriggerWindow() {
        val statusBarObservable = Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMeetingInfo.getMeetingStateObservable(),
            { isAppActive, hasFloatWindowPermission, state ->
                AppLogger.verboseWithTag(
                    TAG,
                    "isAppActive:$isAppActive, hasFloatWindowPermission:$hasFloatWindowPermission" +
                            ", state:$state"
                )
                hasFloatWindowPermission && !isAppActive && state == MeetingInfo.State.ScreenShareStarter
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        statusBarObservable.addBinder {
            AppLogger.verboseWithTag(TAG, "showStatusBar:$it")
            if (it) {
                mStatusBarWindowController.show()
            } else {
                mStatusBarWindowController.dismiss()
            }
        }
    }

    // The first stream raises isToolMenuBarActive to true each time the condition becomes true:
    // screen-share starter, in background, permission held, in a meeting. isInMeeting is read
    // inside the combiner rather than observed.
    private fun bindToolMenuBarWindow() {
        val changeToolMenuBarActiveObservable = Observable.combineLatest(
            mIsAppActiveObservable,
            mMeetingStateObservable,
            mAppInfo.hasFloatWindowPermissionObservable,    //判断是否有悬浮窗权限
            { isAppActive, meetingState, hasFloatWindowPermission ->
                AppLogger.infoWithTag(
                    TAG, "changeToolMenuBarActiveObservable isAppActive = $isAppActive " +
                            "hasFloatWindowPermission = $hasFloatWindowPermission " +
                            "meetingState:$meetingState" +
                            ", isInMeeting = ${mUserInfo.isInMeeting}" + " "
                )
                hasFloatWindowPermission &&
                        !isAppActive && mUserInfo.isInMeeting &&
                        meetingState == MeetingInfo.State.ScreenShareStarter
            })
            .distinctUntilChanged()

        changeToolMenuBarActiveObservable
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                AppLogger.logWithTag(TAG, "will change menu bar active = $it")
                // Only true is acted on; a false result is logged and ignored, and nothing in this
                // class sets isToolMenuBarActive back to false.
                if (it) {
                    mMenuInfo.isToolMenuBarActive = true
                }
            }

        // The second stream shows the bar under the same condition, and additionally only when
        // toolMenuBarStyle is VISIBLE. Example: starter in background with the permission held and
        // in a meeting, but a style other than VISIBLE, gives false and dismisses the bar without
        // leaving the share.
        val showToolMenuBarObservable = Observable.combineLatest(
            mIsAppActiveObservable,
            mMeetingStateObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.toolMenuBarStyleObservable,
            { isAppActive, meetingState, hasFloatWindowPermission, toolMenuBarStyle ->
                AppLogger.logWithTag(
                    TAG,
                    "isAppActive = $isAppActive " +
                            "hasFloatWindowPermission = $hasFloatWindowPermission, " +
                            "toolMenuBarStyle:${toolMenuBarStyle} " +
                            "meetingState:$meetingState" +
                            ", isInMeeting = ${mUserInfo.isInMeeting}" + " "
                )
                hasFloatWindowPermission &&
                        !isAppActive &&
                        toolMenuBarStyle == MenuInfo.ToolMenuBarStyle.VISIBLE &&
                        mUserInfo.isInMeeting &&
                        meetingState == MeetingInfo.State.ScreenShareStarter
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder { show ->
                AppLogger.logWithTag(TAG, "showToolMenuBarObservable show = $show")
                if (show) {
                    mToolMenuBarController.show()
                } else {
                    mToolMenuBarController.dismiss()
                }
            }

        //停止本端共享弹窗
        mMeetingInfo.isLocalShareObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                // When local sharing stops, the bar, the tool menu and the video floating window
                // are dismissed directly, while their flags keep their values. The bar and tool
                // menu bindings pass only changes, so each of those two windows stays hidden until
                // its combined condition goes false and then true again.
                if (!it) {
                    mToolMenuBarController.dismiss()
                    mToolMenuController.dismiss()
                    mVideoFloatingController.dismiss()
                }
            }
    }

    // Shows the tool menu from its flag while the app is in background with the permission held.
    // mMeetingInfo.state and isInMeeting are read inside the combiner, so a change of meeting
    // state alone does not re-evaluate it. The state is checked again on the next change of app
    // activity, permission or the menu flag.
    private fun bindToolMenuWindow() {
        val showToolMenuObservable = Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isToolMenuShowObservable,
            { isAppActive, hasFloatWindowPermission, showToolMenu ->
                AppLogger.logWithTag(
                    TAG,
                    "isAppActive = $isAppActive " +
                            "hasFloatWindowPermission = $hasFloatWindowPermission " +
                            "showToolMenu:$showToolMenu" +
                            " meetingState:" + mMeetingInfo.state +
                            " isInMeeting = " + mUserInfo.isInMeeting + " "
                )
                hasFloatWindowPermission &&
                        !isAppActive && showToolMenu &&
                        mUserInfo.isInMeeting && mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter
            })
            .distinctUntilChanged()


        showToolMenuObservable
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder { show ->
                AppLogger.logWithTag(TAG, "showToolMenuObservable show = $show")
                if (show) {
                    mToolMenuController.show()
                } else {
                    mToolMenuController.dismiss()
                }
            }
    }

    // The first stream derives isVideoFloatingShow from the meeting state and the display mode. It
    // gives true for Whiteboard or ScreenShareSubscriber when not on a double display, and false
    // otherwise. Example: ScreenShareSubscriber with isDoubleDisplay false gives true, while the
    // same state on a double display gives false.
    private fun bindVideoFloatingWindow() {
        val showFloatingViewStateChangeObservable = Observable.combineLatest(
            mMeetingStateObservable,
            mDisplayInfo.isDoubleDisplayObservable,
            BiFunction { status: MeetingInfo.State, isDoubleDisplay: Boolean ->

                AppLogger.logWithTag(TAG, "status = $status, isDoubleDisplay = $isDoubleDisplay")
                return@BiFunction (status == MeetingInfo.State.Whiteboard || status == MeetingInfo.State.ScreenShareSubscriber) && !isDoubleDisplay
            }
        )

        showFloatingViewStateChangeObservable
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                AppLogger.info("showFloatingViewStateChangeObservable = $it")
                // The flag is overwritten on every emission, with no distinctUntilChanged, so a
                // value written elsewhere is replaced at the next state or display change.
                mMenuInfo.isVideoFloatingShow = it
            }

        // The second stream shows the floating window when the permission and the flag are set, no
        // custom layout is open, the user is in a meeting, and the current state is not Video. App
        // activity is combined, so foreground changes re-evaluate it, but the result does not
        // depend on that value.
        val showVideoFloatingObservable = Observable.combineLatest(

            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isVideoFloatingShowObservable,
            mViewMode.isOpenCustomLayoutObservable,
            { isAppActive, hasFloatWindowPermission, showVideoFloating, isOpenCustomLayout ->

                AppLogger.logWithTag(
                    TAG,
                    "isAppActive = $isAppActive " +
                            "hasFloatWindowPermission = $hasFloatWindowPermission " +
                            "isVideoFloatingShow:$showVideoFloating" +
                            ", meetingState:" + mMeetingInfo.state +
                            " isInMeeting = " + mUserInfo.isInMeeting +
                            ", isOpenCustomLayout = $isOpenCustomLayout" + " "
                )
                hasFloatWindowPermission && showVideoFloating && !isOpenCustomLayout &&
                        mUserInfo.isInMeeting && mMeetingInfo.state != MeetingInfo.State.Video
            }
        )

        // There is no distinctUntilChanged here, so every source emission calls show() or
        // dismiss() again, even when the result is unchanged.
        showVideoFloatingObservable.observeOn(AndroidSchedulers.mainThread())
            .addBinder { show ->
                AppLogger.logWithTag(TAG, "showVideoFloatingObservable show = $show")
                if (show) {
                    mVideoFloatingController.show()
                } else {
                    mVideoFloatingController.dismiss()
                }
            }
    }

    // Shows the keyboard window from its flag while the app is in background with the permission
    // held. isInMeeting is checked in the subscriber, after distinctUntilChanged. If the combined
    // value stays true while isInMeeting changes, nothing happens until that value flips.
    private fun bindKeyboardWindow() {
        val showKeyboardObservable = Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isKeyboardWindowShowObservable
        ) { isAppActive, hasFloatWindowPermission, showKeyboard ->
            hasFloatWindowPermission && !isAppActive && showKeyboard
        }

        showKeyboardObservable
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder { show ->
                AppLogger.logWithTag(
                    TAG,
                    "keyboard window show = $show " + "isInMeeting = ${mUserInfo.isInMeeting}" + " "
                )
                if (mUserInfo.isInMeeting && show) {
                    mKeyboardWindowController.show()
                    hideOtherSubWindow(SubViewType.KEYBOARD_WINDOW)
                } else {
                    mKeyboardWindowController.dismiss()
                }
            }
    }

    // Follows the same rules as the keyboard window, with its own flag and type. Each keyboard
    // window's show() clears the other's flag through hideOtherSubWindow, so the two exclude each
    // other.
    private fun bindPwdKeyboardWindow() {
        val showKeyboardObservable = Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isPwdKeyboardWindowShowObservable
        ) { isAppActive, hasFloatWindowPermission, showKeyboard ->
            hasFloatWindowPermission && !isAppActive && showKeyboard
        }
        showKeyboardObservable
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder { show ->
                AppLogger.logWithTag(
                    TAG,
                    "pwdkeyboard window show = $show " + "isInMeeting = ${mUserInfo.isInMeeting}" + " "
                )
                if (mUserInfo.isInMeeting && show) {
                    mPwdKeyboardWindowController.show()
                    hideOtherSubWindow(SubViewType.PWD_KEYBOARD_WINDOW)
                } else {
                    mPwdKeyboardWindowController.dismiss()
                }
            }
    }


    // Shows the chat window from its flag while the app is in background with the permission held,
    // with isInMeeting checked in the subscriber. It never calls hideOtherSubWindow, and that
    // method never clears the chat flag, so chat can stay open beside an exclusive sub-window.
    private fun bindChatWindow() {
        val showChatObservable = Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isChatWindowShowObservable
        ) { isAppActive, hasFloatWindowPermission, showChat ->
            hasFloatWindowPermission && !isAppActive && showChat
        }

        showChatObservable
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder { show ->
                AppLogger.logWithTag(
                    TAG,
                    "chat window show = $show " + "isInMeeting = ${mUserInfo.isInMeeting}" + " "
                )
                if (mUserInfo.isInMeeting && show) {
                    mChatWindowController.show()
                } else {
                    mChatWindowController.dismiss()
                }
            }


        // Shows the chat notification only while the chat window flag is false, so opening chat
        // swaps the notification for the window and closing it swaps back. Chat notices must also
        // be open, the app in background with the permission held, and the user in a meeting.
        // Example: notices open, chat flag false, app inactive, permission true and in meeting
        // give true, and setting the chat flag true flips it to false.
        val chatNotifyObservable = Observable.combineLatest(
            mMenuInfo.isChatWindowShowObservable,
            mChatInfo.isChatNoticeOpenObservable,
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            { isChatWindowShow, isChatNoticeOpen, isAppActive, hasFloatWindowPermission ->
                hasFloatWindowPermission && !isAppActive && isChatNoticeOpen && !isChatWindowShow && mUserInfo.isInMeeting
            }
        )
        chatNotifyObservable
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                AppLogger.logWithTag(TAG, "isNotifyViewShow = $it")
                if (it) {
                    mChatNotifyController.showWindowNoNeedFocus()
                } else {
                    mChatNotifyController.dismiss()
                }
            }
    }

    // Shows the in-meeting setting window. As with the quality window, app activity is read with
    // blockingFirst only when the permission or the setting flag changes, and is not combined.
    private fun bindMeetingSettingWindow() {
        Observable.combineLatest(
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isInMeetingSettingShowObservable,
            { hasFloatWindowPermission, isMeetingSettingShow ->
                hasFloatWindowPermission && isMeetingSettingShow
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (!mIsAppActiveObservable.blockingFirst() && it) {
                    mMeetingSettingController.show()
                    hideOtherSubWindow(SubViewType.SETTING_WINDOW)
                } else {
                    mMeetingSettingController.dismiss()
                }
            }
    }

    // Shows the call contact window, using the same permission-and-flag pattern and the same
    // blockingFirst activity check. It takes part in the exclusive group as CALL_WINDOW.
    private fun bindMeetingCallContactWindow() {
        Observable.combineLatest(
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isInMeetingCallShowObservable,
            { hasFloatWindowPermission, isMeetingCallShow ->
                hasFloatWindowPermission && isMeetingCallShow
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (!mIsAppActiveObservable.blockingFirst() && it) {
                    mCallContactController.show()
                    hideOtherSubWindow(SubViewType.CALL_WINDOW)
                } else {
                    mCallContactController.dismiss()
                }
            }
    }

    // Shows the vote window from its flag. Here app inactivity is part of the combined condition
    // and is also checked again with blockingFirst in the subscriber, so show() runs only when
    // both agree.
    private fun bindMeetingVoteWindowEvent() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMenuInfo.isMeetingVoteWindowShowObservable,
            { isAppActive, hasFloatWindowPermission, isMeetingVoteShow ->
                AppLogger.verboseWithTag(
                    TAG,
                    "hasFloatWindowPermission:${hasFloatWindowPermission}, isAppActive:$isAppActive" +
                            ", showVote:$isMeetingVoteShow"
                )
                hasFloatWindowPermission && isMeetingVoteShow && !isAppActive
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (!mIsAppActiveObservable.blockingFirst() && it) {
                    mMeetingVoteController.show()
                    hideOtherSubWindow(SubViewType.MEETING_VOTE)
                } else {
                    mMeetingVoteController.dismiss()
                }
            }
    }

    // Shows the hands-up bubble from its flag while the app is in background with the permission
    // held. throttleWithTimeout(300 ms) emits the last value after 300 ms of quiet, so a flag that
    // turns true and back to false within that time shows nothing. No distinctUntilChanged
    // follows, so repeated equal results call show() or dismiss() again.
    private fun bindHandsUpBubble() {
        Observable.combineLatest<Boolean, Boolean, Boolean, Boolean>(
            mAppInfo.hasFloatWindowPermissionObservable,
            mIsAppActiveObservable,
            mMenuInfo.isShowHandsUpBubbleObservable,
            Function3 { hasPermission, active, showHandsUpBubble ->
                AppLogger.verboseWithTag(
                    TAG,
                    "Permission: $hasPermission active: $active isShowHandsUpBubble: $showHandsUpBubble"
                )
                hasPermission && !active && showHandsUpBubble
            })
            .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                AppLogger.infoWithTag(TAG, "show handsUpBubble = $it")
                if (it) {
                    mHandsUpBubbleController.show()
                } else {
                    mHandsUpBubbleController.dismiss()
                }

            }
    }

    // Binds the mark window and the desktop frame size used for marking during screen share. Both
    // streams require the app inactive, the permission held, the ScreenShareStarter state, and
    // isAndroidShareCanMark from the device config, which is read inside the combiner rather than
    // observed.
    private fun bindMarkWindow() {
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMeetingInfo.getMeetingStateObservable(),
            mMarkInfo.showMarkToolbarObservable,
            { isActive, hasFloatWindowPermission, state, showMarkToolbar ->
                AppLogger.infoWithTag(
                    TAG,
                    "isActive: $isActive state: $state showMarkToolbar: $showMarkToolbar"
                )
                // showMarkToolbar is combined but not used in the result; it only makes the stream
                // emit again so the subscriber can reread mMarkInfo.showMarkToolbar. There is no
                // distinctUntilChanged, so each toolbar change reaches the subscriber even while
                // the result stays true.
                !isActive && hasFloatWindowPermission &&
                        state == MeetingInfo.State.ScreenShareStarter &&
                        mDeviceConfigInfo.isAndroidShareCanMark

            })
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                AppLogger.infoWithTag(
                    TAG,
                    "meeting show mark window: $it mark toolbar: ${mMarkInfo.showMarkToolbar} "
                )
                if (it) {
                    // SHOW passes true to showMarkWindowType, and every other MarkSide value,
                    // including NONE, passes false.
                    if (mMarkInfo.showMarkToolbar == MarkInfo.MarkSide.SHOW) {
                        mMeetingMarkController.showMarkWindowType(true)
                    } else {
                        mMeetingMarkController.showMarkWindowType(false)
                    }
                } else {
                    mMeetingMarkController.dismiss()
                }
            }
        // On entering the starter-can-mark condition, the active desktop frame size is set to the
        // current screen size and passed to the whiteboard service. distinctUntilChanged makes
        // this run once per entry; delay shifts each result by 100 ms before it is moved to the
        // main thread. A false result does nothing.
        Observable.combineLatest(
            mIsAppActiveObservable,
            mAppInfo.hasFloatWindowPermissionObservable,
            mMeetingInfo.getMeetingStateObservable(),
            { isActive, hasFloatWindowPermission, state ->
                AppLogger.infoWithTag(TAG, "isActive: $isActive state: $state")
                !isActive && hasFloatWindowPermission &&
                        state == MeetingInfo.State.ScreenShareStarter &&
                        mDeviceConfigInfo.isAndroidShareCanMark
            })
            .distinctUntilChanged()
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (it) {
                    mShareScreenInfo.activeDesktopFrameSize =
                        Size(ScreenUtils.screenWidth, ScreenUtils.screenHeight)
                    AppLogger.infoWithTag(TAG,
                        "update desktop frame size width: ${mShareScreenInfo.activeDesktopFrameSize.width} height: " +
                                "${mShareScreenInfo.activeDesktopFrameSize.height}")
                    // The whiteboard service receives the width and height just stored, so it
                    // matches activeDesktopFrameSize.
                    mWhiteboardService.onFrameSizeChanged(
                        mShareScreenInfo.activeDesktopFrameSize.width,
                        mShareScreenInfo.activeDesktopFrameSize.height
                    )

                }
            }

    }

    // Shows the waiting-room reminder from its flag while the app is in background with the
    // permission held. It uses the same 300 ms throttling as the hands-up bubble and has no
    // distinctUntilChanged.
    private fun bindWaitingRoomRemindWindow() {
        Observable.combineLatest<Boolean, Boolean, Boolean, Boolean>(
            mAppInfo.hasFloatWindowPermissionObservable,
            mIsAppActiveObservable,
            mMenuInfo.isWaitingRoomRemindShowObservable,
            Function3 { hasPermission, active, showWaitingRoomRemind ->
                AppLogger.verboseWithTag(
                    TAG,
                    "Permission: $hasPermission active: $active isShowWaitingRoomRemind: " +
                            "$showWaitingRoomRemind"
                )
                hasPermission && !active && showWaitingRoomRemind
            }
        )
            .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                AppLogger.infoWithTag(TAG, "show waitingRoomRemind = $it")
                if (it) {
                    mWaitingRoomRemindController.show()
                } else {
                    mWaitingRoomRemindController.dismiss()
                }
            }

        // While the reminder is showing, every change of the tool menu flag is passed to update()
        // with the new value. When the reminder is not showing, the change is dropped and not
        // passed to it later.
        mMenuInfo.isToolMenuShowObservable
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                if (mWaitingRoomRemindController.isShowing) {
                    mWaitingRoomRemindController.update(it)
                }
            }
    }

    // Dismisses every window controller this class holds, inside runOnUIThread. It does not reset
    // the MenuInfo, MarkInfo or PairInfo flags, so those keep their values for whatever reads them
    // next.
    override fun onPaused(exitCode: Int) {
        runOnUIThread {
            mStatusBarWindowController.dismiss()
            mChatWindowController.dismiss()
            mChatNotifyController.dismiss()
            mHandsUpBubbleController.dismiss()
            mQualityWindowController.dismiss()
            mNetworkDetectionController.dismiss()
            mMeetingSettingController.dismiss()
            mCallContactController.dismiss()
            mMemberController.dismiss()
            mInviteWindowController.dismiss()
            mViewModelController.dismiss()
            mToolMenuRightTriggerController.dismiss()
            mToolMenuLeftTriggerController.dismiss()
            mVideoTriggerController.dismiss()
            mToolMenuBarController.dismiss()
            mToolMenuController.dismiss()
            mVideoFloatingController.dismiss()
            mMeetingDetailController.dismiss()
            mControllerUnbindController.dismiss()
            mKeyboardWindowController.dismiss()
            mMeetingFeedbackController.dismiss()
            mSignInController.dismiss()
            mPwdKeyboardWindowController.dismiss()
            mMeetingVoteController.dismiss()
            mWaitingRoomRemindController.dismiss()
            mMeetingMarkController.dismiss()
        }
        delayDisposable?.dispose()
        delayDisposable = null
    }
}
