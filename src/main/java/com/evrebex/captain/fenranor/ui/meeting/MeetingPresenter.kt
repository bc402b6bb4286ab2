/*
 * Drives the in-meeting screen: onBind subscribes to streams from the meeting, menu, user, chat,
 * pairing, benefit and banner models, moves each one to the main thread, and turns each value into
 * a show or hide call on the bound view. Opening one menu sub-window sets the MenuInfo flags of
 * the other open windows to false. Changes of main content state are collected in mState and
 * applied through a one-second delayed runnable, which also switches sidebar marking and the
 * system writeboard. onUnbind cancels that runnable and resets state. The remaining public methods
 * give the view user and meeting data and queue permission alerts through AlertInfo.
 */
package com.evrebex.captain.fenranor.ui.meeting

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.app.ViewMode
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.app.ViewModeType
import com.evrebex.captain.fenranor.model.banner.BannerInfo
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.mark.MarkInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.app.sidebar.ISidebarService
import com.evrebex.captain.fenranor.service.app.systemwriteboard.ISystemWriteboardService
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.PermissionUtil
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.synevel.logger.AppLogger
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.util.concurrent.TimeUnit

/**
 * The view is held in mView only from onBind onward. Subscribers and the delayed runnable reach it
 * with safe calls, so an emission that arrives when no view is set has no effect.
 */
class MeetingPresenter(private val mContext: Context, private val mAppInfo: AppInfo,
                       private val mMeetingStateObservable: Observable<MeetingInfo.State>,
                       private val mBenefitInfo: BenefitInfo, private val mSidebarService: ISidebarService,
                       private val mViewMode: ViewModeInfo, private val mMeetingInfo: MeetingInfo,
                       private val mBannerInfo: BannerInfo, private val mSystemWriteboardService: ISystemWriteboardService,
                       private val mMarkInfo: MarkInfo, private val mMenuInfo: MenuInfo,
                       private val mUserInfo: UserInfo, private val mMeetingEngine: IMeetingEngine,
                       private val mChatInfo: ChatInfo, private val mAlertInfo: AlertInfo,
                       private val mMeetingControlService: IMeetingControlService, private val mDisplayInfo: DisplayInfo,
                       private val mServerInfo: ServerInfo, private val mPairInfo: PairInfo,
                       private val mWhiteboardService: IWhiteboardService,
                       @MeetingUID private val mSelfUid: Provider<String>
) : ReactivePresenter<IMeetingView>() {
    /**
     * The last content state accepted by the state subscriber. The runnable reads it when it
     * fires, not when it is posted, so a newer state that arrives inside the delay replaces an
     * older one. It starts as Video and onUnbind sets it back to Video.
     */
    private var mState: MeetingInfo.State = MeetingInfo.State.Video
    private var mAutoHideHandsUpBubbleDisposable: Disposable? = null
    private var mBottomTipDisposable: CompositeDisposable? = null
    private var mView: IMeetingView? = null
    /**
     * Bound to the main looper, so the delayed state switch always runs on the UI thread. onUnbind
     * clears every callback and message queued on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "MeetingPresenter"
    }

    /**
     * mView is assigned before any binder is added. Most subscribers read mView, not the
     * parameter, so it must already be set when they run. The leaving, reconnecting, joining,
     * rejoin, waiting-room, banner and join-error handlers hold the view parameter directly
     * instead.
     */
    override fun onBind(view: IMeetingView) {

        mView = view

        AppLogger.verboseWithTag(TAG, "isAutoHideMenu = true")
        // Turned on again on every bind, whatever value was left from before.
        mMenuInfo.isAutoHideMenu = true


        // Builds the state that decides the main content. With a custom layout on a single
        // display, every state except ScreenShareStarter and Whiteboard becomes Video. For example
        // (true, ScreenShareSubscriber, false) gives Video, (true, Whiteboard, false) gives
        // Whiteboard, and (true, ScreenShareSubscriber, true) passes ScreenShareSubscriber
        // through. combineLatest emits nothing until all three sources have emitted once.
        val mShowContentState: Observable<MeetingInfo.State> = Observable.combineLatest(mViewMode.isOpenCustomLayoutObservable, mMeetingStateObservable, mDisplayInfo.isDoubleDisplayObservable,
                Function3<Boolean, MeetingInfo.State, Boolean, MeetingInfo.State> { isOpenCustomLayout, meetingState, isDoubleDisplay ->
            AppLogger.verboseWithTag(TAG, "isOpenCustomLayout: $isOpenCustomLayout, meetingState: $meetingState")
            if (isOpenCustomLayout && !isDoubleDisplay &&
                    meetingState != MeetingInfo.State.ScreenShareStarter &&
                    meetingState != MeetingInfo.State.Whiteboard) {
                // 仅在单屏下，表示带视频模式的自定义宫格后的逻辑分流，将状态转回视频，后面的逻辑沿用原来的
                MeetingInfo.State.Video
            } else {
                meetingState
            }
        })
                .distinctUntilChanged()

        // Only a true value acts; a false value only logs.
        addBinder(mMeetingInfo.getMeetingEndObservable()
                .observeOn(AndroidSchedulers.mainThread()),
                { meetingEnd ->
                    AppLogger.infoWithTag(TAG, "meetingEnd: $meetingEnd")
                    if (meetingEnd) {
                        // 会议结束隐藏所有Fragment
                        mView?.hideContentFragment()
                    }
                })

        addBinder(mShowContentState
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread()),
                { state ->
                    AppLogger.verboseWithTag(TAG, "switch state:$state, mState: $mState")
                    // The Video clause is needed because the stream is distinct but mState starts
                    // as Video. Without it, a first emission of Video would equal mState and
                    // showVideo would never be scheduled.
                    if (state != mState || state == MeetingInfo.State.Video) {
                        AppLogger.verboseWithTag(TAG, "switch in")
                        mState = state
                        // Removing the pending runnable before posting means a burst of states
                        // produces one switch. Example: Video, then Whiteboard 300 ms later, gives
                        // a single run about 1.3 s after the first emission, and that run shows
                        // Whiteboard.
                        mHandler.removeCallbacks(mSwitchMeetingStateRunnable)
                        // 设置延时1s
                        mHandler.postDelayed(mSwitchMeetingStateRunnable, 1000)
                    }

                    // The tool menu bar is marked active for every state except
                    // ScreenShareStarter, including states that did not pass the switch check
                    // above.
                    if (state != MeetingInfo.State.ScreenShareStarter) {
                        mMenuInfo.isToolMenuBarActive = true
                    }

                })

        // Right-edge trigger. In Video it shows only while the menu is on the left side. In every
        // other state it shows whatever the side is. Remote-control products never show it.
        // Example: (Video, true) gives false; (Whiteboard, true) gives true.
        val showToolMenuRightTriggerObservable = Observable.combineLatest(mMeetingStateObservable,
                mMenuInfo.isMenuOnRightSideObservable,
                BiFunction<MeetingInfo.State, Boolean, Boolean> { meetingState, isMenuOnRightSide ->
                    AppLogger.infoWithTag(TAG, "showToolMenuRightTriggerObservable, meetingState:$meetingState, isMenuOnRightSide:$isMenuOnRightSide")
                    if (meetingState == MeetingInfo.State.Video) {
                        !isMenuOnRightSide && !ProductUtil.isRemoteControl()
                    } else {
                        !ProductUtil.isRemoteControl()
                    }
                }).distinctUntilChanged()

        addBinder(showToolMenuRightTriggerObservable.observeOn(AndroidSchedulers.mainThread())
                , { show ->
            AppLogger.infoWithTag(TAG, "showToolMenuRightTriggerObservable show:$show")
            mView?.toggleToolMenuRightTrigger(show)
        })


        // Mirror of the right trigger. In Video exactly one of the two triggers is visible, on the
        // side opposite the menu. Outside Video both are visible unless the product is remote
        // control.
        val showToolMenuLeftTriggerObservable = Observable.combineLatest(mMeetingStateObservable,
                mMenuInfo.isMenuOnRightSideObservable,
                BiFunction<MeetingInfo.State, Boolean, Boolean> { meetingState, isMenuOnRightSide ->
                    AppLogger.infoWithTag(TAG, "showToolMenuLeftTriggerObservable, meetingState:$meetingState, isMenuOnRightSide:$isMenuOnRightSide")
                    if (meetingState == MeetingInfo.State.Video) {
                        isMenuOnRightSide && !ProductUtil.isRemoteControl()
                    } else {
                        !ProductUtil.isRemoteControl()
                    }
                }).distinctUntilChanged()

        addBinder(showToolMenuLeftTriggerObservable.observeOn(AndroidSchedulers.mainThread())
                , { show ->
            AppLogger.infoWithTag(TAG, "showToolMenuLeftTriggerObservable show:$show")
            mView?.toggleToolMenuLeftTrigger(show)
        })


        // The in-app floating video is shown only when all three hold: no custom layout, floating
        // requested, and no system float-window permission. For example, (false, true, true) gives
        // false.
        addBinder(Observable.combineLatest(mViewMode.isOpenCustomLayoutObservable,
                mMenuInfo.isVideoFloatingShowObservable,
                mAppInfo.hasFloatWindowPermissionObservable,
                Function3<Boolean, Boolean, Boolean, Boolean> { isOpenCustomLayout, isVideoFloatingShow, hasFloatWindowPermission ->
                    AppLogger.infoWithTag(TAG, "isOpenCustomLayout:$isOpenCustomLayout, isVideoFloatingShow:$isVideoFloatingShow hasFloatWindowPermission:$hasFloatWindowPermission")
                    !isOpenCustomLayout && isVideoFloatingShow && !hasFloatWindowPermission
                })
                .observeOn(AndroidSchedulers.mainThread())
                , { show ->
            AppLogger.infoWithTag(TAG, "isVideoFloatingShowObservable show:$show")
            mView?.toggleVideoFloating(show)
        })

        // These observers are constructed with the bound view itself, so they do not read mView.
        addBinder(mUserInfo.isLeavingObservable().observeOn(AndroidSchedulers.mainThread())
                , LeavingObserver(view))

        addBinder(mUserInfo.isAudioReconnectingObservable().observeOn(AndroidSchedulers.mainThread())
                , AudioReconnectingObserver(view))

        addBinder(mUserInfo.isJoiningObservable().observeOn(AndroidSchedulers.mainThread())
                , JoiningObserver(view))

        addBinder(mUserInfo.rejoinMeetingObservable()
                .observeOn(AndroidSchedulers.mainThread())
                , RejoinObserver(view))

        // 需要输入密码的错误码
        addBinder(mUserInfo.getJoinErrorObservable()
                .observeOn(AndroidSchedulers.mainThread()), { integer ->
            if (integer == 403111044
                    || integer == 403111046) {
                val hasEnterPassword = mUserInfo.hasEnterJoinPassword
                view.showPasswordDialog(integer, hasEnterPassword)
            }
        })


        // An alert is queued only for a non-empty message while benefitExpireCode is 0. Setting
        // the message back to empty afterwards makes a repeated emission fail the isNotEmpty
        // check, so the same message is not queued twice.
        addBinder(mBenefitInfo.benefitExpireObservable.observeOn(AndroidSchedulers.mainThread()),
                { msg ->
                    if (msg.isNotEmpty() && mBenefitInfo.benefitExpireCode == 0) {
                        val code = mBenefitInfo.benefitErrorCode
                        val title = AlertConfig().withAlertStyle(AlertConfig.AlertStyle.TITLE)
                                .withType(AlertConfig.NONE)
                                .withTitle(mContext.getString(R.string.text_tip))
                                .withCode(code)
                                .withSubContent(msg)
                                .withConfirmBtnContent(mContext.getString(R.string.text_known))

                        mAlertInfo.addAlert(title)

                        mBenefitInfo.setBenefitExpireMessage("")
                        mBenefitInfo.showAdmin = false
                    }

                })

        // Both VISIBLE and TRANSLUCENT count as shown; any other style hides the bar.
        addBinder(mMenuInfo.toolMenuBarStyleObservable.observeOn(AndroidSchedulers.mainThread()), { style ->
            AppLogger.infoWithTag(TAG, "toolMenuBarStyleObservable style: $style")
            mView?.toggleToolMenuBar(style == MenuInfo.ToolMenuBarStyle.VISIBLE || style == MenuInfo.ToolMenuBarStyle.TRANSLUCENT)
        })

        addBinder(mMenuInfo.isToolMenuShowObservable.observeOn(AndroidSchedulers.mainThread()), { show ->
            AppLogger.infoWithTag(TAG, "isToolMenuShow: $show")
            mView?.toggleToolMenu(show)
        })

        // throttleWithTimeout passes a value only after 25 ms with no newer one. Rapid side flips
        // therefore reposition the menu and the bar once, together, using the final side.
        addBinder(mMenuInfo.isMenuOnRightSideObservable
                .throttleWithTimeout(25, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()), { isMenuOnRightSide ->
            AppLogger.infoWithTag(TAG, "isMenuOnRightSideObservable: $isMenuOnRightSide")
            mView?.updateToolMenuViewPosition(isMenuOnRightSide)
            mView?.updateToolMenuBarPosition(isMenuOnRightSide)
        })

        // The member, feedback, invite, view-mode, chat, keyboard, sign-in and vote windows share
        // one pattern. Showing one of them closes the other listed sub-windows and the four
        // mask-top windows. Hiding one touches nothing else.
        addBinder(mMenuInfo.isMemberWindowShowObservable.observeOn(AndroidSchedulers.mainThread()),
                { show ->
                    AppLogger.infoWithTag(TAG, "isMemberWindowShowObservable show:$show")
                    mView?.toggleMemberViewWindow(show)
                    if (show) {
                        hideOtherSubWindow(MenuItemType.MEMBER)
                        hideMaskTopWindow()
                    }
                })

        addBinder(mMenuInfo.isShowMeetingFeedbackObservable.observeOn(AndroidSchedulers.mainThread()),
                { show ->
                    AppLogger.infoWithTag(TAG, "isShowMeetingFeedbackObservable show:$show")
                    mView?.toggleFeedbackWindow(show)
                    if (show) {
                        hideOtherSubWindow(MenuItemType.MEETING_FEEDBACK)
                        hideMaskTopWindow()
                    }
                })

        addBinder(mMenuInfo.isInviteWindowShowObservable.observeOn(AndroidSchedulers.mainThread()),
                { show ->
                    AppLogger.infoWithTag(TAG, "isInviteWindowShowObservable show:$show")
                    mView?.toggleInviteWindow(show)
                    if (show) {
                        hideOtherSubWindow(MenuItemType.INVITE)
                        hideMaskTopWindow()
                    }
                })

        addBinder(mMenuInfo.isViewModelWindowShowObservable.observeOn(AndroidSchedulers.mainThread()), { show ->
            AppLogger.infoWithTag(TAG, "isViewModelWindowShowObservable show:$show")
            mView?.toggleViewModelWindow(show)
            if (show) {
                hideOtherSubWindow(MenuItemType.VIEWMODE)
                hideMaskTopWindow()
            }
        })

        addBinder(mMenuInfo.isChatWindowShowObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isChatWindowShow = $it")
            mView?.toggleChatWindow(it)
            if (it) {
                hideOtherSubWindow(MenuItemType.CHAT)
                hideMaskTopWindow()
            }
        })

        // Unlike its neighbours, the custom-layout window neither closes nor is closed by the
        // other windows.
        addBinder(mMenuInfo.isShowCustomLayoutObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isShowCustomLayoutObservable show:$it")
            mView?.toggleCustomLayoutWindow(it)
        })

        addBinder(mMenuInfo.isKeyboardWindowShowObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isKeyboardWindowShow = $it")
            mView?.toggleKeyboardWindow(it)
            if (it) {
                hideOtherSubWindow(MenuItemType.KEYBOARD)
                hideMaskTopWindow()
            }
        })

        // Here other windows are closed before this one is toggled; the neighbouring handlers
        // toggle first.
        addBinder(mMenuInfo.isPwdKeyboardWindowShowObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isPwdKeyboardWindowShow = $it")
            if (it) {
                hideOtherSubWindow(MenuItemType.PWDKEYBOARD)
                hideMaskTopWindow()
            }
            mView?.togglePwdKeyboardWindow(it)
        })

        //通知贴
        val chatNotifyObservable = Observable.combineLatest(mMenuInfo.isChatWindowShowObservable, mChatInfo.isChatNoticeOpenObservable
        ) { isChatWindowShow, isChatNoticeOpen ->
            AppLogger.infoWithTag(TAG, "isChatWindowShow = $isChatWindowShow, isChatNoticeOpen = $isChatNoticeOpen")
            isChatNoticeOpen && !isChatWindowShow && mUserInfo.isInMeeting
        }
                .distinctUntilChanged()
        addBinder(chatNotifyObservable
                .observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.logWithTag(TAG, "isNotifyViewShow = $it")
            mView?.toggleChatNotifyWindow(it)
        })

        //气泡通知
        addBinder(mMenuInfo.isShowHandsUpBubbleObservable
                .observeOn(AndroidSchedulers.mainThread()),
                { show ->
                    AppLogger.infoWithTag(TAG, "showHandsUpBubble = $show")
                    if (show) {
                        mView?.toggleHandsUpBubble(true)
                    } else {
                        mView?.toggleHandsUpBubble(false)
                    }
                })

        addBinder(mMenuInfo.isShowFreeTimeToastObservable
                .observeOn(AndroidSchedulers.mainThread()),
                { show ->
                    AppLogger.infoWithTag(TAG, "isShowFreeTimeToastObservable = $show")
                    mView?.toggleFreeTimeToast(show)
                })

        addBinder(mMenuInfo.isStatisticsShowObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isStatisticsShowObservable show:$it")
            if (it) {
                mView?.toggleStatisticsWindow(true)
            } else {
                mView?.toggleStatisticsWindow(false)
            }
        })

        // Quality monitor, network detection, call and setting are the mask-top windows. They pass
        // MEETING_SETTING or CALL as the exempt type, and hideOtherSubWindow checks neither, so
        // showing one closes all ten sub-windows. They do not call hideMaskTopWindow, so two of
        // them can be open at once.
        addBinder(mMenuInfo.showQualityMonitorObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "showQualityMonitorObservable show:$it")
            mView?.toggleQualityMonitorWindow(it)
            if (it) {
                hideOtherSubWindow(MenuItemType.MEETING_SETTING)
            }
        })

        addBinder(mMenuInfo.showNetworkDetectionObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "showNetworkDetectionObservable show:$it")
            mView?.toggleNetworkDetectionWindow(it)
            if (it) {
                hideOtherSubWindow(MenuItemType.MEETING_SETTING)
            }
        })

        addBinder(mMenuInfo.isInMeetingCallShowObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isInMeetingCallShowObservable show:$it")
            mView?.toggleInMeetingCallWindow(it)
            if (it) {
                hideOtherSubWindow(MenuItemType.CALL)
            }
        })

        addBinder(mMenuInfo.isInMeetingSettingShowObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isInMeetingSettingShowObservable show:$it")
            mView?.toggleInMeetingSettingWindow(it)
            if (it) {
                hideOtherSubWindow(MenuItemType.MEETING_SETTING)
            }
        })

        //签到
        addBinder(mMenuInfo.isShowSignInObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isShowSignInObservable show:$it")
            mView?.toggleSignInView(it)
            if (it) {
                hideOtherSubWindow(MenuItemType.SIGN_IN)
                hideMaskTopWindow()
            }
        })


        //投票
        addBinder(mMenuInfo.isMeetingVoteWindowShowObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isMeetingVoteWindowShowObservable show:$it, mView:$mView")
            mView?.toggleMeetingVoteWindow(it)
            if (it) {
                hideOtherSubWindow(MenuItemType.MEETING_VOTE)
                hideMaskTopWindow()
            }
        })

        // Meeting detail closes the other sub-windows but leaves mask-top windows open.
        addBinder(mMenuInfo.isMeetingDetailWindowShowObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isMeetingDetailWindowShowObservable show:$it")
            mView?.toggleMeetingDetailWindow(it)
            if (it) {
                hideOtherSubWindow(MenuItemType.MEETING_DETAIL)
            }
        })

        //手柄解绑
        addBinder(mPairInfo.isShowControllerUnbindObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "isShowControllerUnbindObservable show:$it")
            mView?.toggleControllerUnbindWindow(it)
        })

        // Reconnecting alone does nothing here. The whiteboard fragment is released only on a
        // disconnect while the DSS whiteboard is open.
        addBinder(mUserInfo.isDisconnectedObservable().observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.verboseWithTag(TAG, "isDisconnected: $it, " +
                    "isOpenDSSWhiteboard: ${mMeetingInfo.isOpenDSSWhiteboard}")
            if (it && mMeetingInfo.isOpenDSSWhiteboard) {
                // 断开时，需要清除白板画面
                mView?.releaseDSSWhiteboardFragment()
            }
        })

        addBinder(mMenuInfo.isWaitingRoomRemindShowObservable.observeOn(AndroidSchedulers.mainThread()),
                WaitingRoomRemindObserver(view))

        // Uses the unmapped meeting state from MeetingInfo, so the custom-layout mapping has no
        // effect on it. The banner is shown outside Whiteboard whenever the banner flag is on.
        addBinder(
                Observable.combineLatest(mMeetingInfo.getMeetingStateObservable(), mBannerInfo.isShowMeetingBannerObservable(), BiFunction<MeetingInfo.State, Boolean, Boolean> { state, showBanner ->
                    state != MeetingInfo.State.Whiteboard && showBanner
                }).observeOn(AndroidSchedulers.mainThread()),
                MeetingBannerObserver(view)
        )

    }

    /**
     * Closes every sub-window except the one named by showWindowType. It writes false only where a
     * flag is currently true, so closed windows get no extra writes. A type missing from this
     * list, such as MEETING_SETTING or CALL, closes all ten.
     */
    private fun hideOtherSubWindow(showWindowType: MenuItemType) {
        if (showWindowType != MenuItemType.KEYBOARD && mMenuInfo.isKeyboardWindowShow) {
            mMenuInfo.isKeyboardWindowShow = false
        }
        if (showWindowType != MenuItemType.PWDKEYBOARD && mMenuInfo.isPwdKeyboardWindowShow) {
            mMenuInfo.isPwdKeyboardWindowShow = false
        }
        if (showWindowType != MenuItemType.MEMBER && mMenuInfo.isMemberWindowShow) {
            mMenuInfo.isMemberWindowShow = false
        }
        if (showWindowType != MenuItemType.INVITE && mMenuInfo.isInviteWindowShow) {
            mMenuInfo.isInviteWindowShow = false
        }
        if (showWindowType != MenuItemType.VIEWMODE && mMenuInfo.isViewModelWindowShow) {
            mMenuInfo.isViewModelWindowShow = false
        }
        if (showWindowType != MenuItemType.CHAT && mMenuInfo.isChatWindowShow) {
            mMenuInfo.isChatWindowShow = false
        }
        if (showWindowType != MenuItemType.MEETING_DETAIL && mMenuInfo.isMeetingDetailWindowShow) {
            mMenuInfo.isMeetingDetailWindowShow = false
        }
        if (showWindowType != MenuItemType.SIGN_IN && mMenuInfo.isShowSignIn) {
            mMenuInfo.isShowSignIn = false
        }
        if (showWindowType != MenuItemType.MEETING_VOTE && mMenuInfo.isMeetingVoteWindowShow) {
            mMenuInfo.isMeetingVoteWindowShow = false
        }
        if (showWindowType != MenuItemType.MEETING_FEEDBACK && mMenuInfo.isShowMeetingFeedback) {
            mMenuInfo.isShowMeetingFeedback = false
        }
    }

    /**
     * Closes the call, setting, quality-monitor and network-detection windows. Each is written
     * only when currently true.
     */
    private fun hideMaskTopWindow() {
        if (mMenuInfo.isInMeetingCallShow) {
            mMenuInfo.isInMeetingCallShow = false
        }

        if (mMenuInfo.isInMeetingSettingShow) {
            mMenuInfo.isInMeetingSettingShow = false
        }

        if (mMenuInfo.showQualityMonitor) {
            mMenuInfo.showQualityMonitor = false
        }

        if (mMenuInfo.showNetworkDetection) {
            mMenuInfo.showNetworkDetection = false
        }
    }


    /**
     * Posted through mHandler, then handed again to the main-thread scheduler, so the work runs on
     * a later main-thread pass. The first when picks the content to show for mState. The second
     * sets sidebar marking and the system writeboard for the same state. Any state not listed
     * changes no content but still enables both.
     */
    private val mSwitchMeetingStateRunnable = Runnable {
        AndroidSchedulers.mainThread().scheduleDirect {
            AppLogger.verboseWithTag(TAG, "mSwitchMeetingStateRunnable mState: $mState")
            when (mState) {

                MeetingInfo.State.Video -> {

                    mWhiteboardService.notifyWhiteboardStateChanged()

                    mView?.showVideo()
                }

                MeetingInfo.State.ScreenShareSubscriber -> {

                    mWhiteboardService.notifyWhiteboardStateChanged()
                    // View-mode and display flags are read again at run time. With a custom layout
                    // on a single display, the subscriber view is not opened.
                    if (!(mViewMode.isOpenCustomLayout && !mDisplayInfo.isDoubleDisplay)) {
                        mView?.showShareScreen(true)
                    }
                }

                MeetingInfo.State.ScreenShareStarter -> {
                    mView?.showShareScreen(false)
                }
                MeetingInfo.State.Whiteboard -> {
                    if (mMeetingInfo.isOpenDSSWhiteboard) {
                        mView?.showDSSWhiteboard()
                    } else {
                        mView?.showWhiteboard()
                    }
                }
                else -> {
                }

            }

            when (mState) {
                MeetingInfo.State.ScreenShareSubscriber -> {
                    //不处于标注相关状态，显示标注
                    val show = !mMarkInfo.showMarkTrigger && mMarkInfo.showMarkToolbar === MarkInfo.MarkSide.NONE
                    mSidebarService.showMarkInSidebar(show)
                    mSystemWriteboardService.enable(show)
                }
                // The whiteboard disables both sidebar marking and the system writeboard. All
                // other states, ScreenShareStarter included, enable them.
                MeetingInfo.State.Whiteboard -> {
                        mSidebarService.showMarkInSidebar(false)
                        mSystemWriteboardService.enable(false)
                }
                else -> {
                    mSidebarService.showMarkInSidebar(true)
                    mSystemWriteboardService.enable(true)
                }
            }
        }
    }

    /**
     * Resetting mState to Video and clearing every handler callback means a pending switch cannot
     * fire after unbind, and the next bind starts from Video.
     */
    override fun onUnbind(view: IMeetingView) {
        AppLogger.verboseWithTag(TAG, "mControlMenuObservable onUnbind")

        mState = MeetingInfo.State.Video
        mHandler.removeCallbacksAndMessages(null)
        // The view mode falls back to gallery only when the user is no longer in a meeting.
        // Rebinding during a meeting keeps the current layout.
        if (!mUserInfo.isInMeeting) {
            // 退会时，重置视图模式
            mViewMode.viewMode = ViewMode(ViewModeType.GALLERY)
        }

        if (mBottomTipDisposable != null) {
            mBottomTipDisposable?.dispose()
        }
        mBottomTipDisposable = null

    }

    /**
     * On pause, marking and the writeboard are enabled unconditionally.
     */
    fun onMeetingActivityPause() {
        mSidebarService.showMarkInSidebar(true)
        mSystemWriteboardService.enable(true)
        mMeetingInfo.meetingActivityOnPause = true
        AppLogger.verboseWithTag(TAG, "MeetingPresenter onMeetingActivityPause")
    }

    /**
     * Disables marking and the writeboard again when the raw meeting state is Whiteboard or
     * marking is active, matching the rules in the runnable. Otherwise the enabled values set on
     * pause stay in place.
     */
    fun onMeetingActivityResume() {
        mMeetingInfo.meetingActivityOnPause = false
        AppLogger.verboseWithTag(TAG, "MeetingPresenter onMeetingActivityResume")
        if (mMeetingInfo.state === MeetingInfo.State.Whiteboard
                || mMarkInfo.showMarkTrigger
                || mMarkInfo.showMarkToolbar !== MarkInfo.MarkSide.NONE) {
            mSidebarService.showMarkInSidebar(false)
            mSystemWriteboardService.enable(false)
        }
    }

    /**
     * The password is stored on rejoinExtra before the join call. If rejoinExtra is null, no join
     * is attempted.
     */
    fun retryJoin(password: String) {
        mUserInfo.rejoinExtra?.meetingPassword = password
        mUserInfo.rejoinExtra?.let { rejoinExtra ->
            mMeetingControlService.join(rejoinExtra.meetingCode, password = password, muteVideo = rejoinExtra.muteVideo,
                    muteAudio = rejoinExtra.muteAudio, customName = rejoinExtra.customName)
        }
    }

    fun getMarkInfo(): MarkInfo {
        return mMarkInfo
    }

    val uid: String
        get() = mUserInfo.userId

    val roomId: String
        get() = mMeetingInfo.meetingCode

    val address: String
        get() = mMeetingEngine.whiteboardAddress

    val username: String
        get() = mUserInfo.name

    fun getToken(): String {
        return mUserInfo.accessToken.access_token
    }

    /**
     * The uid of the first member flagged as self, or an empty string when the member list has no
     * such entry.
     */
    val epid: String
        get() {
            val selfMember = mMeetingInfo.memberList.find {
                it.isSelf
            }
            return selfMember?.uid ?: ""
        }

    fun getBaseUrl(): String {
        return mServerInfo.rscUrl
    }

    /**
     * If the camera is already granted, the audio-specific strings are used. Otherwise the
     * permission_dialog strings are used. Only the confirm button gets a listener, which opens the
     * permission settings screen.
     */
    fun showRequestAudioPermission(context: Context) {
        val titleId: Int
        val subContentId: Int
        val hasVideoPermission = PermissionUtil.hasPermission(context, Manifest.permission.CAMERA)
        if (hasVideoPermission) {
            titleId = R.string.audio_permission_title
            subContentId = R.string.audio_permission_content
        } else {
            titleId = R.string.permission_dialog_title
            subContentId = R.string.permission_dialog_content
        }

        val title = AlertConfig().withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withType(AlertConfig.NONE)
                .withTitle(context.getString(titleId))
                .withSubContent(context.getString(subContentId))
                .withCancelBtnContent(context.getString(R.string.text_not_open))
                .withConfirmBtnContent(context.getString(R.string.text_to_open))
                .setConfirmBtnClickListener(View.OnClickListener {
                    PermissionUtil.openPermissionSettingActivity(context)
                })

        mAlertInfo.addAlert(title)
    }

    /**
     * Mirror of the audio request, keyed on whether the microphone is already granted.
     */
    fun showRequestVideoPermission(context: Context) {
        val titleId: Int
        val subContentId: Int
        val hasAudioPermission = PermissionUtil.hasPermission(context, Manifest.permission.RECORD_AUDIO)
        if (hasAudioPermission) {
            titleId = R.string.video_permission_title
            subContentId = R.string.video_permission_content
        } else {
            titleId = R.string.permission_dialog_title
            subContentId = R.string.permission_dialog_content
        }

        val title = AlertConfig().withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withType(AlertConfig.NONE)
                .withTitle(context.getString(titleId))
                .withSubContent(context.getString(subContentId))
                .withCancelBtnContent(context.getString(R.string.text_not_open))
                .withConfirmBtnContent(context.getString(R.string.text_to_open))
                .setConfirmBtnClickListener(View.OnClickListener {
                    PermissionUtil.openPermissionSettingActivity(context)
                })

        mAlertInfo.addAlert(title)
    }

    /**
     * Acts only in Video or ScreenShareSubscriber. The first touch activates the bar. A later
     * touch, while the bar is active and the tool menu is open, closes the menu. Any other case
     * does nothing.
     */
    fun onTouchDownActionMenu() {
        // 仅视频或演示模式点击才有效
        if (mMeetingInfo.state === MeetingInfo.State.Video
                || mMeetingInfo.state === MeetingInfo.State.ScreenShareSubscriber) {
            AppLogger.verboseWithTag(TAG, "onTouchDownActionMenu isToolMenuBarActive:" + mMenuInfo.isToolMenuBarActive)
            if (!mMenuInfo.isToolMenuBarActive) {
                mMenuInfo.isToolMenuBarActive = true
            } else if (mMenuInfo.isToolMenuShow) {
                mMenuInfo.isToolMenuShow = false
            }
        }
    }
}
