/*
 * Runs the in-meeting tool menu bar. On bind it combines meeting, mark, display, layout and menu
 * state streams and pushes the resulting visibility, focus and style decisions to the view on the
 * main thread. Clicks from the view write back into the shared MenuInfo and MarkInfo holders, or
 * call the media, pattern, option and whiteboard services. Many flows are loops: a field set here
 * re-emits on its observable, and a binder from onBind then reacts to it. Two timers run alongside
 * this: a 15-second auto-hide and a 50 ms hide-then-show used when the menu changes side, and
 * onUnbind cancels both and forces marking off.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.mark.MarkConnectInfo
import com.evrebex.captain.fenranor.model.mark.MarkInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.service.meeting.mediaconfig.IMediaConfigService
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.evrebex.captain.fenranor.utils.UserHelper
import com.evrebex.captain.fenranor.utils.VolumeLevelHelper
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.syviza.commons.util.ClickEventDelayUtils
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.MarkEngine
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function6
import java.util.concurrent.TimeUnit

/**
 * The only state kept here is the view reference and two timer disposables; everything else is
 * read from or written to the injected holders, and mSelfUid is resolved once during onBind.
 */
class ToolMenuBarPresenterImp(private val mMeetingInfo: MeetingInfo,
                              private val mMenuInfo: MenuInfo,
                              private val mMediaConfigService: IMediaConfigService,
                              private val mMeetingConfig: MeetingConfig,
                              private val mContext: Context,
                              @param:MeetingUID private val mSelfUid: Provider<String>,
                              private val mMarkInfo: MarkInfo,
                              private val mMarkConnectInfo: MarkConnectInfo,
                              private val mDisplayInfo: DisplayInfo,
                              private val mViewModeInfo: ViewModeInfo,
                              private val mShareScreenInfo: ShareScreenInfo,
                              private val mMeetingPatternService: IMeetingPatternService,
                              private val mMeetingOptionService: IMeetingOptionService,
                              private val mWhiteboardService: IWhiteboardService) : ReactivePresenter<IToolMenuBarView>(), IToolMenuBarDelegate {

    /**
     * Pending 50 ms re-show of the root view; it is disposed before each new hide, so rapid side
     * changes restart the delay instead of stacking several re-shows.
     */
    private var mDelayShowMenuBarDisposable: Disposable? = null

    // 超过15秒没有操作关闭菜单项
    private var mMenuAutoHideDisposable: Disposable? = null
    /**
     * Set in onBind; callbacks use safe calls on it, so they do nothing before a view is bound.
     */
    private var mView: IToolMenuBarView? = null

    /**
     * setDelegate runs first so that view events reach this presenter before any binder starts
     * pushing state into the view.
     */
    override fun onBind(view: IToolMenuBarView) {
        mView = view
        mView?.run {
            setDelegate(this@ToolMenuBarPresenterImp)
            // The side is applied once here; later changes arrive through
            // isMenuOnRightSideObservable.skip(1) below, which skips the value already applied.
            initMenu(mMenuInfo.isMenuOnRightSide)
        }

        // 标注按钮是否显示
        val showMarkItemObservable = Observable.combineLatest<MeetingInfo.State,
                Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>(mMeetingInfo.getMeetingStateObservable(),
                mMarkInfo.showMarkTriggerObservable,
                mMarkConnectInfo.markServiceConnectObservable,
                mMarkInfo.shareReadyObservable,
                mViewModeInfo.isOpenCustomLayoutObservable,
                mMeetingInfo.getMarkEnableObservable(),
                Function6 { state, show, connected, markReady, isOpenCustomLayout, markEnable ->
                    AppLogger.verboseWithTag(TAG, "state: state: " + state
                            + " show mark item: " + show
                            + ", connected: " + connected
                            + ", markReady " + markReady
                            + ", isOpenCustomLayout: " + isOpenCustomLayout
                            + ", markEnable:" + markEnable
                            + ", MarkSide:" + mMarkInfo.showMarkToolbar)
                    ((state == MeetingInfo.State.ScreenShareStarter
                            || state == MeetingInfo.State.ScreenShareSubscriber)
                            && show && connected && markReady && !isOpenCustomLayout && !ProductUtil.isRemoteControl()
                            && (!markEnable || mMarkInfo.showMarkToolbar == MarkInfo.MarkSide.NONE))
                })
        // combineLatest emits only after all six sources have emitted. The button shows only in a
        // screen-share state with the trigger requested, the service connected, the share ready,
        // no custom layout, no remote-control product, and either marking disabled or the toolbar
        // at NONE. Example: subscriber with every flag true, markEnable true and toolbar SHOW
        // gives false. showMarkToolbar is read as a field, not as a stream, so opening the toolbar
        // alone does not re-evaluate this.
        addBinder(showMarkItemObservable.observeOn(AndroidSchedulers.mainThread()))
        { show: Boolean? ->
            AppLogger.infoWithTag(TAG, "show mark item = " + show)
            mView?.setMarkButtonVisible(show!!)
        }

        // 麦克风音量开关和更新
        addBinder(mMeetingConfig.localAudioEnableObservable.observeOn(AndroidSchedulers.mainThread()))
        { aBoolean: Boolean ->
            AppLogger.logWithTag(TAG, "local audio enable = " + aBoolean)
            // Uses the onBind parameter directly, which is the same object that was just stored in
            // mView.
            view.updateAudioState(aBoolean)
        }

        // 摄像头
        addBinder(mMeetingConfig.localVideoEnableObservable.observeOn(AndroidSchedulers.mainThread()))
        { aBoolean: Boolean ->
            AppLogger.logWithTag(TAG, "local video enable = " + aBoolean)
            view.updateVideoState(aBoolean)
        }
        // 视频悬浮按钮显示
        val videoFloatingEntryShowObservable = Observable.combineLatest<Boolean, MeetingInfo.State, Boolean, Boolean, Boolean>(
                mMenuInfo.isVideoFloatingShowObservable,
                mMeetingInfo.getMeetingStateObservable(),
                mDisplayInfo.isDoubleDisplayObservable,
                mViewModeInfo.isOpenCustomLayoutObservable,
                Function4 { isVideoFloatingShow, meetingState, isDoubleDisplay, isOpenCustomLayout ->
                    AppLogger.verboseWithTag(TAG, "isVideoFloatingShow: " + isVideoFloatingShow
                            + ", meetingState: " + meetingState
                            + ", isDoubleDisplay:" + isDoubleDisplay)
                    !isVideoFloatingShow && meetingState != MeetingInfo.State.Video && !isDoubleDisplay && !isOpenCustomLayout
                })
                .distinctUntilChanged()
        // The floating-video entry shows only when the floating window is closed, the state is not
        // Video, the display is single and no custom layout is open. distinctUntilChanged stops
        // repeated identical results from reaching the view.
        addBinder(videoFloatingEntryShowObservable.observeOn(AndroidSchedulers.mainThread()))
        { show: Boolean? ->
            AppLogger.infoWithTag(TAG, "videoFloatingEntryShowObservable = " + show)
            mView?.setVideoFloatingButtonVisible(show!!)
        }
        // 麦音量
        UserHelper.findMember(mSelfUid.get())?.let {
            // The member is looked up once at bind time; if the local uid has no member yet, no
            // volume binder is added for this binding. VolumeLevelHelper.level turns the raw
            // volume into the level the view draws.
            addBinder(it.volumeObservable.observeOn(AndroidSchedulers.mainThread())) { volume: Double ->
                mView?.updateMicrophoneLevel(VolumeLevelHelper.level(volume))
            }
        }
        // 关闭共享按钮显示
        val stopShareScreenVisibleObservable = Observable.combineLatest<Boolean, MeetingInfo.State, Boolean>(mMeetingInfo.getCloseShareEnableObservable(),
                mMeetingInfo.getMeetingStateObservable(),
                BiFunction { b, meetingState ->
                    AppLogger.infoWithTag(TAG, "stopShareScreenVisibleObservable hasCloseShareScreenPermission: "
                            + b + ", meetingState: " + meetingState)
                    b && (meetingState == MeetingInfo.State.ScreenShareStarter
                            || meetingState == MeetingInfo.State.ScreenShareSubscriber)
                })
                .distinctUntilChanged()
        // The button shows only with close-share permission and in either screen-share state. The
        // meeting-state binder below also sets this same button directly, so whichever of the two
        // emits last decides what is shown.
        addBinder(stopShareScreenVisibleObservable.observeOn(AndroidSchedulers.mainThread()))
        { visible -> mView?.setCloseShareScreenVisible(visible) }

        // 当前会议模式
        addBinder(mMeetingInfo.getMeetingStateObservable()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())) { meetingState: MeetingInfo.State? ->
            AppLogger.verboseWithTag(TAG, "meetingStateObservable: " + meetingState)
            // The state is deduplicated before this point, so each branch runs once per real state
            // change.
            when (meetingState) {
                // Share states only switch the close buttons and leave auto-hide and the mark
                // toolbar untouched, so a mark toolbar that is already open stays open.
                MeetingInfo.State.ScreenShareStarter, MeetingInfo.State.ScreenShareSubscriber -> {
                    mView?.setCloseShareScreenVisible(true)
                    mView?.setCloseWhiteBoardVisible(false)
                }
                MeetingInfo.State.Whiteboard -> {
                    mView?.setCloseShareScreenVisible(false)
                    mView?.setCloseWhiteBoardVisible(true)

                    // Leaving a share for the whiteboard re-arms auto-hide and closes the mark
                    // toolbar; both setters feed the isAutoHideMenu and showMarkToolbar binders in
                    // this class.
                    mMenuInfo.isAutoHideMenu = true
                    mMarkInfo.showMarkToolbar = MarkInfo.MarkSide.NONE
                }
                else -> {
                    mView?.setCloseShareScreenVisible(false)
                    mView?.setCloseWhiteBoardVisible(false)

                    mMenuInfo.isAutoHideMenu = true
                    mMarkInfo.showMarkToolbar = MarkInfo.MarkSide.NONE
                }
            }

            // After any state change the audio item regains focus, but only while the bar is
            // active and sign-in is not showing.
            if (mMenuInfo.isToolMenuBarActive && !mMenuInfo.isShowSignIn) {
                mView?.focusAudioMenuItem()
            }
        }

        // 更多菜单是否显示
        addBinder(mMenuInfo.isToolMenuShowObservable.observeOn(AndroidSchedulers.mainThread()))
        { show ->
            AppLogger.verboseWithTag(TAG, "isToolMenuShow " + show)
            // The More button's active look mirrors whether the more menu is open.
            mView?.setMenuItemButtonActive(MenuItemType.MORE, show)
            // The invite bubble is cleared only when the more menu closes, never when it opens.
            if (mMenuInfo.isShowInviteBubble && !show) {
                mMenuInfo.isShowInviteBubble = false
            }
        }

        //工具栏是否激活
        addBinder(mMenuInfo.isToolMenuBarActiveObservable.observeOn(AndroidSchedulers.mainThread()))
        { isActive: Boolean ->
            AppLogger.verboseWithTag(TAG, "isToolMenuBarActive: $isActive")
            // Items can take focus only while the bar is active. Setting isToolMenuBarActive to
            // true elsewhere in this class lands here and moves focus to the audio item.
            mView?.updateContainerItemCanBeFocused(isActive)
            // 激活状态且未显示签到时，音频菜单项获取焦点
            if (isActive && !mMenuInfo.isShowSignIn) {
                mView?.focusAudioMenuItem()
            }
        }

        // 菜单主题
        addBinder(mMenuInfo.toolMenuBarStyleObservable
                .observeOn(AndroidSchedulers.mainThread()))
        { toolMenuBarStyle: MenuInfo.ToolMenuBarStyle ->
            AppLogger.verboseWithTag(TAG, "toolMenuBarStyleObservable style: " + toolMenuBarStyle)
            // Any style other than TRANSLUCENT gives an opaque bar.
            mView?.setToolMenuBarTranslucent(toolMenuBarStyle == MenuInfo.ToolMenuBarStyle.TRANSLUCENT)
        }

        // 是否展示标注
        addBinder(mMarkInfo.showMarkToolbarObservable
                .observeOn(AndroidSchedulers.mainThread()))
        { markSide: MarkInfo.MarkSide? ->
            AppLogger.infoWithTag(TAG, "show mark toolbar state = " + markSide)
            // SHOW and NONE each set both the toolbar visibility and the whiteboard write
            // permission; any other MarkSide value changes neither.
            when (markSide) {
                MarkInfo.MarkSide.SHOW -> {
                    mView?.setMarkToolBarVisible(true)
                    mWhiteboardService.setMarkWriteEnable(true)
                }
                MarkInfo.MarkSide.NONE -> {
                    mView?.setMarkToolBarVisible(false)
                    mWhiteboardService.setMarkWriteEnable(false)
                }
                else -> {
                }
            }
        }

        // 任何页面是否显示
        val isAnyPageShowObservable = mMenuInfo.isAnyPageShowObservable.debounce(100, TimeUnit.MILLISECONDS)
        // With the 100 ms debounce, quick page switches collapse into their last value. Example:
        // true, false, true within 100 ms delivers only the final true, so focus is not grabbed
        // during the transition.
        addBinder(isAnyPageShowObservable.observeOn(AndroidSchedulers.mainThread()))
        { isAnyPageShow: Boolean ->
            // 没有页面显示且更多菜单未显示时，工具栏请求焦点
            val toolMenuBarRequestFocus = !isAnyPageShow && !mMenuInfo.isToolMenuShow
            AppLogger.verboseWithTag(TAG, "toolMenuBarRequestFocus:$toolMenuBarRequestFocus")
            // Nothing happens while some page or the more menu is showing.
            if (!toolMenuBarRequestFocus) return@addBinder
            // On first activation the flag is only set, and the isToolMenuBarActive binder above
            // then does the focusing; on later activations focus is requested here directly.
            if (mMenuInfo.isToolMenuBarActive) {
                // 以前激活过，则继续激活
                view.focusAudioMenuItem()
            } else {
                // 第一次激活工具栏，将标志置为true，mIsToolMenuBarActiveObservable的变化会请求其焦点
                mMenuInfo.isToolMenuBarActive = true
            }
        }

        // 更多菜单关闭后更多按钮获取焦点
        val activeMenuItemObservable = mMenuInfo.isToolMenuShowObservable.skip(1)
        // skip(1) drops the value current at subscription, so focus moves to More only when the
        // menu really closes later. Focus also needs the bar active and hasWindowShow(true) false.
        addBinder(activeMenuItemObservable.observeOn(AndroidSchedulers.mainThread()))
        { isToolMenuShow: Boolean ->
            AppLogger.verboseWithTag(TAG, "isToolMenuShowObservable:$isToolMenuShow")
            if (!isToolMenuShow && mMenuInfo.isToolMenuBarActive && !mMenuInfo.hasWindowShow(true)) {
                view.focusMoreMenuItem()
            }
        }

        // 菜单执行隐藏动画之后才调整方向
        addBinder(mMenuInfo.isMenuOnRightSideObservable.skip(1).observeOn(AndroidSchedulers.mainThread()))
        { isOnRightSide: Boolean ->
            AppLogger.infoWithTag(TAG, "isMenuOnRightSideObservable isOnRightSide: " + isOnRightSide)
            // The root view is hidden before the side flips and comes back 50 ms later, so the
            // switch is not seen mid-layout.
            hideToolMenuBarAndDelayShow()
            mView?.updateMenuSide(isOnRightSide)
        }

        // 显示标注设置
        val markSettingShowObservable = Observable.combineLatest<Boolean, MeetingInfo.State, MarkInfo.MarkSide, Boolean>(mMeetingInfo.getMarkSetOptionEnableObservable(),
                mMeetingInfo.getMeetingStateObservable(),
                mMarkInfo.showMarkToolbarObservable,
                Function3 { markSetOptionEnable, meetingState, showMarkToolbar ->
                    AppLogger.verboseWithTag(TAG, "markSetOptionEnable: " + markSetOptionEnable
                            + ", meetingState: " + meetingState + " showMarkToolbar: " + showMarkToolbar)
                    // The settings entry is for the sharing side only (ScreenShareStarter, not
                    // subscriber), and needs the option enabled and the toolbar at SHOW.
                    markSetOptionEnable && meetingState == MeetingInfo.State.ScreenShareStarter
                            && showMarkToolbar == MarkInfo.MarkSide.SHOW
                })
                .distinctUntilChanged()
        // Deduplicated above, so the view receives only real visibility changes.
        addBinder(markSettingShowObservable.observeOn(AndroidSchedulers.mainThread()))
        { show: Boolean -> AppLogger.infoWithTag(TAG, "markSettingShowObservable = " + show);mView?.setMarkSettingVisiable(show) }

        // 标注设置
        val markSettingStateObservable: Observable<Boolean> = Observable.combineLatest(markSettingShowObservable,
                mMeetingInfo.options.isOnlyShareOwnerCanMarkObservable,
                BiFunction { isMarkSettingShow: Boolean, isOnlyShareCanMark: Boolean ->
                    AppLogger.infoWithTag(TAG, "isMarkSettingShow: " + isMarkSettingShow
                            + " isOnlyShareCanMark: " + isOnlyShareCanMark)
                    // Only the settings visibility is returned. The option stream serves to
                    // re-trigger this, so toggling only-owner-can-mark re-emits, and the consumer
                    // reads the option value from mMeetingInfo.options.
                    isMarkSettingShow
                })
        // No distinctUntilChanged here: each option change re-emits true while settings are shown,
        // and so refreshes the displayed state.
        addBinder(markSettingStateObservable.observeOn(AndroidSchedulers.mainThread()))
        { update: Boolean ->
            AppLogger.infoWithTag(TAG, "mark setting update: " + update
                    + " only share can mark : " + mMeetingInfo.options.isOnlyShareOwnerCanMark)
            if (update) {
                // The view is updated only while settings are visible; a false emission leaves it
                // as it is.
                mView?.updateMarkSettingState(mMeetingInfo.options.isOnlyShareOwnerCanMark)
            }
        }

        // Auto-hide is wired last, after every other binder is in place.
        bindAutoHideMenuNoOperateEvent()
    }

    /**
     * Any earlier pending re-show is cancelled first, so the root stays hidden for a full 50 ms
     * after the latest call. A timer error is only logged, which would leave the root hidden.
     */
    private fun hideToolMenuBarAndDelayShow() {
        mDelayShowMenuBarDisposable?.dispose()
        mView?.updateRootViewVisible(false)
        mDelayShowMenuBarDisposable = Single.timer(50,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mView?.updateRootViewVisible(true)
                }, { AppLogger.debugWithTag(TAG, "mDelayShowMenuBarDisposable error:$it") })
    }

    /**
     * Both timers are disposed and nulled so that neither fires against an unbound view.
     */
    override fun onUnbind(view: IToolMenuBarView) {
        mMenuAutoHideDisposable?.dispose()
        mMenuAutoHideDisposable = null
        mDelayShowMenuBarDisposable?.dispose()
        mDelayShowMenuBarDisposable = null

        // closeMark sets the toolbar to NONE. The view toolbar and whiteboard writing are then
        // also turned off directly, rather than left to the showMarkToolbar binder.
        closeMark()
        mView?.setMarkToolBarVisible(false)
        mWhiteboardService.setMarkWriteEnable(false)
    }

    /**
     * Clears the marks on screen but keeps the mark toolbar visible so that drawing can continue.
     */
    override fun OnSlidingClear() {
        mWhiteboardService.clearMarkScreen(true)
        mView?.setMarkToolBarVisible(true)
    }

    /**
     * True from the flag restarts the 15-second timer and false cancels it. The direct
     * startAutoHideMenu call afterwards starts a timer even if the flag never emits.
     */
    private fun bindAutoHideMenuNoOperateEvent() {
        val requestFocus = mMenuInfo.isAutoHideMenuObservable.observeOn(AndroidSchedulers.mainThread())
        addBinder(requestFocus) {
            AppLogger.verboseWithTag(TAG, "isMenuAutoHide = $it")
            if (it) {
                startAutoHideMenu()
            } else {
                // 取消自动隐藏
                mMenuAutoHideDisposable?.dispose()
                mMenuAutoHideDisposable = null
            }
        }

        // 开始处理
        startAutoHideMenu()
    }

    /**
     * Each call disposes the previous one-shot timer, so every call restarts the full 15 seconds.
     * Example: calls at 0 s and 10 s hide the menu at 25 s, not at 15 s.
     */
    private fun startAutoHideMenu() {
        mMenuAutoHideDisposable?.dispose()
        mMenuAutoHideDisposable = Observable.timer(AUTO_HIDE_SEC_TIME, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AppLogger.verboseWithTag(TAG, "autoHideMenu mMeetingInfo.state:" + mMeetingInfo.state)
                    // The more menu always closes; in Video state the whole bar is also
                    // deactivated, which removes item focus through the active binder.
                    closeToolMenu()
                    // 如果是视频通话，15s后直接隐藏整个menu
                    if (mMeetingInfo.state == MeetingInfo.State.Video) {
                        closeToolMenuBar()
                    }
                }) { err ->
                    AppLogger.debugWithTag(TAG, err.toString())
                    // Timer errors are only logged and reported; no new timer is started
                    // afterwards.
                    CrashReportUtil.generateCustomLog(err)
                }
    }

    private fun closeToolMenu() {
        // The isToolMenuShow binders react to this: the More button loses its active look and
        // focus may return to it.
        mMenuInfo.isToolMenuShow = false
    }

    private fun closeToolMenuBar() {
        AppLogger.verboseWithTag(TAG, "closeToolMenuBar isToolMenuBarActive = false")
        // Drives updateContainerItemCanBeFocused(false) through the active binder.
        mMenuInfo.isToolMenuBarActive = false
    }

    override fun showMenuBar() {
        AppLogger.verboseWithTag(TAG, "showMenuBar isToolMenuBarActive = true")
        // The active binder then makes items focusable and focuses audio, unless sign-in is
        // showing.
        mMenuInfo.isToolMenuBarActive = true
    }

    override fun onMarkTriggerClick() {
        // Without mark permission a toast is shown and the toolbar stays closed.
        if (!mMeetingInfo.isMarkEnable) {
            ToastUtil.showError(mContext, mContext.getString(R.string.no_permission_mark_text))
            return
        }
        // 进入标注之后，先隐藏触发按钮
        StatisticsSDKProxy.postEvent("mh_inMeeting_shareScreen_annotation")
        // SHOW makes the toolbar binder show the toolbar and enable whiteboard writing. The
        // trigger button is hidden by hand because its combiner does not observe showMarkToolbar.
        mMarkInfo.showMarkToolbar = MarkInfo.MarkSide.SHOW
        mView?.setMarkButtonVisible(false)
    }

    override fun onVideoFloatingBtnClick() {
        // This makes the floating-entry stream emit false, which hides its button.
        mMenuInfo.isVideoFloatingShow = true
        StatisticsSDKProxy.postEvent("mh_inMeeting_toolbar_videoFootage")
    }

    override fun setMarkToolType(type: BaseStateHolder.ToolType) {
        mWhiteboardService.setMarkToolType(type)
    }

    //当前是否是橡皮擦状态
    override fun isMarkToolInEraserType(): Boolean {
        return mWhiteboardService.isMarkToolInEraserType()
    }

    override fun isCloseWhiteBoardButtonVisible(): Boolean {
        // Reads the current state snapshot, with the same rule the meeting-state binder uses for
        // this button.
        return mMeetingInfo.state == MeetingInfo.State.Whiteboard
    }

    override fun isCloseShareScreenButtonVisible(): Boolean {
        // Returns true for both sharer and subscriber states; isScreenShareStarter tells the two
        // apart.
        return mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter ||
                mMeetingInfo.state == MeetingInfo.State.ScreenShareSubscriber
    }

    override fun setMarkPenColor(color: Int) {
        // 选择颜色时切换回画笔工具
        setMarkToolType(BaseStateHolder.ToolType.PENCIL)
        mWhiteboardService.setMarkPenColor(color)
        AppLogger.verboseWithTag(TAG, "onCheckedChanged color = $color")
    }

    override fun closeMark(needClean: Boolean?) {
        // The toolbar always goes to NONE; the screen is cleared only when needClean is exactly
        // true, so null or false keeps the marks.
        mMarkInfo.showMarkToolbar = MarkInfo.MarkSide.NONE
        if (needClean == true)
            // The clear goes to the MarkEngine singleton directly, not through mWhiteboardService.
            MarkEngine.INSTANCE.operateDelegate.clearScreen(true)
    }

    override fun onCloseShareScreenClick() {
        AppLogger.logWithTag(TAG, "onCloseShareScreenClick")
        // The pattern service shows the confirmation dialog and stops the share.
        mMeetingPatternService.stopShareScreenWithDialog()
    }

    override fun onCloseWhiteBoardClick() {
        AppLogger.logWithTag(TAG, "onCloseWhiteBoardClick")
        // The pattern service shows the confirmation dialog and closes the whiteboard.
        mMeetingPatternService.closeWhiteboardWithDialog()
    }

    override fun onAutoHideMenu() {
        AppLogger.verbose("onAutoHideMenu = true")
        // Re-arms auto-hide through the isAutoHideMenuObservable binder.
        mMenuInfo.isAutoHideMenu = true
    }

    override fun toggleAudioEnable() {
        AppLogger.logWithTag(TAG, "onClick toggle audio")
        // Clicks are throttled at 800 ms. The statistic records the resulting state, read before
        // the toggle: audio currently enabled posts "off".
        if (ClickEventDelayUtils.enableClickDelay800()) {
            StatisticsSDKProxy.postEvent("mh_inMeeting_toolbar_mute",
                    mapOf("event_result" to if (mMeetingConfig.localAudioEnable) "off" else "on"))
            mMediaConfigService.toggleLocalAudioEnable()
        }
    }

    override fun toggleVideoEnable() {
        AppLogger.logWithTag(TAG, "onClick toggle video")
        // Video uses a shorter 500 ms throttle and posts no statistic.
        if (ClickEventDelayUtils.enableClickDelay500()) {
            mMediaConfigService.toggleLocalVideoEnable()
        }
    }

    override fun toggleMenuMore() {
        // Opens the more menu if closed and closes it if open; the isToolMenuShow binders do the
        // rest.
        mMenuInfo.isToolMenuShow = !mMenuInfo.isToolMenuShow
        StatisticsSDKProxy.postEvent("mh_inMeeting_toolbar_more")
    }

    override fun closeMenuMore() {
        mMenuInfo.isToolMenuShow = false
    }

    override fun isScreenShareStarter(): Boolean {
        // True only when the local meeting uid equals the current sharer's id.
        return mMeetingInfo.meetingUID == mShareScreenInfo.getSharer()
    }

    override fun updateMarkSetting(enable: Boolean) {
        // Sends markOption as 1 or 0. The callback result is only logged, and no local state is
        // changed here.
        mMeetingOptionService.setOptions(mapOf("markOption"
                to (if (enable) 1 else 0))) {
            AppLogger.infoWithTag(TAG, "update mark setting result: $it")
        }
    }

    companion object {
        const val TAG = "ToolMenuBarPresenterImp"
        /**
         * Used with TimeUnit.SECONDS, so the timer runs for 15 seconds of no interaction.
         */
        const val AUTO_HIDE_SEC_TIME = 15L
    }

}
