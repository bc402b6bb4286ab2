/*
 * Shows an in-meeting member window that switches between three RecyclerView lists (participants,
 * an inviter/hands-up list and a waiting room) through three tabs. Button presses and key presses
 * are forwarded to an IOperateDelegate. The constructor inflates the layout and wires every
 * listener in initView. The setXxxListData methods must then install the adapters before the
 * update, focus and dismiss methods run, because several of those cast the adapters without a null
 * check. For remote-control (D-pad) use, each list's child-focus callback records the focused
 * item's id and a neighbour's id. After a list refresh, a 500 ms timer puts focus back on that
 * item, or on the neighbour if the item is gone. currentType, those id fields, the
 * pending-recovery flags and five timer disposables are the state shared across these methods, and
 * both detach paths dispose the timers.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.meeting.InviterMember
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo.MemberListType
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMember
import com.evrebex.captain.fenranor.ui.meeting.window.member.waitingroom.WaitingRoomMemberItemView
import com.evrebex.captain.fenranor.ui.meeting.window.member.waitingroom.WaitingRoomMemberListAdapter
import com.evrebex.captain.fenranor.ui.widgets.AutoFocusRecyclerView
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.DisplayUtil
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.ViewUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.syviza.commons.util.ClickEventDelayUtils
import com.synevel.logger.AppLogger

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The lint check is suppressed because initView installs touch listeners on the root and on the
 * three lists without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class WindowMeetingMemberView : LinearLayout, IMemberView {

    /**
     * Both constructors run initView, so the layout, listeners and the MemberMoreView exist as
     * soon as construction returns.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    /**
     * Assigned once in initView, so the forwarding setters below can use it without an
     * initialization check; it is the popup opened by the more button.
     */
    private lateinit var mMemberMoreWindow: MemberMoreView
    /**
     * Stays null until setMemberListType first runs; while null, every "currentType == ..." check
     * below is false, so no tab-specific branch runs.
     */
    private var currentType: MemberListType? = null
    /**
     * Uid of the participant item that had D-pad focus, recorded by the member list's child-focus
     * callback; an empty string means no item is recorded.
     */
    private var memberFocusItemViewUid = ""
    /**
     * Uid of the neighbour of the focused participant item, used as the refocus target when the
     * focused member disappears after a refresh.
     */
    private var memberNextFocusItemViewUid = ""
    /**
     * True while a delayed participant refocus is pending; the child-focus callback ignores focus
     * changes meanwhile, so the refresh cannot overwrite the target uid.
     */
    private var memberWaitingRecoverFocus = false
    /**
     * Debounce timer for bindMultiItemStates; each new scroll event disposes the previous one.
     */
    private var mDelayBindMultiItemStatesDisposable: Disposable? = null
    private var recoverFocusDisposable: Disposable? = null
    private var recoverHandsUpFocusDisposable: Disposable? = null
    private var recoverWaitingMemberFocusDisposable: Disposable? = null
    private var recoverCallAllDisposable: Disposable? = null
    /**
     * Adapter position of the focused hands-up item, or -1 when none; updateInviterMemberTabTitle
     * uses it to decide whether focus must move back to the tab.
     */
    private var handsUpFocusIndex = -1
    /**
     * Same as handsUpFocusIndex but for the waiting-room list, checked by updateWaitingRoomTab.
     */
    private var waitingMemberFocusIndex = -1
    private var handsUpFocusItemViewUid = ""
    private var handsUpNextFocusItemViewUid = ""
    private var waitingMemberFocusItemViewId = ""
    private var waitingMemberNextFocusItemViewId = ""
    /**
     * True while a delayed waiting-room refocus is pending, which stops the child-focus callback
     * from recording new ids.
     */
    private var waitingMemberWaitingRecoverFocus = false
    /**
     * Remembers the last value passed to setApplyHostEnable, so switching back to the Participant
     * tab can restore the apply-host button's visibility.
     */
    private var mIsShowApplyHostBtn = false

    companion object {
        private const val TAG = "WindowMeetingMemberView"
    }

    /**
     * Every use is a safe call, so all button and key actions do nothing until setOperateDelegate
     * supplies a delegate.
     */
    var mOperateDelegate: IOperateDelegate? = null
    /**
     * Pending-refocus flag for the hands-up list, with the same role as memberWaitingRecoverFocus.
     */
    private var handsUpWaitingRecoverFocus = false

    /**
     * Disposes every pending timer before the children are detached, so no delayed refocus or bind
     * callback runs findViewById against a view tree that has just been emptied.
     */
    override fun detachAllViewsFromParent() {
        AppLogger.infoWithTag(TAG, "detachAllViewsFromParent")
        recoverFocusDisposable?.dispose()
        recoverHandsUpFocusDisposable?.dispose()
        recoverWaitingMemberFocusDisposable?.dispose()
        recoverCallAllDisposable?.dispose()
        mDelayBindMultiItemStatesDisposable?.dispose()
        super.detachAllViewsFromParent()
    }

    /**
     * Repeats the disposal done in detachAllViewsFromParent, so timers stop whichever detach path
     * happens first.
     */
    override fun onDetachedFromWindow() {
        recoverFocusDisposable?.dispose()
        recoverHandsUpFocusDisposable?.dispose()
        recoverWaitingMemberFocusDisposable?.dispose()
        recoverCallAllDisposable?.dispose()
        mDelayBindMultiItemStatesDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Replaces the participant adapter with a new one over the given list; updateList and
     * onDismiss cast this adapter with "as", so this must run before them.
     */
    override fun setMemberListData(mMemberList: ArrayList<IMemberView.MemberInfo>, delegate: IMemberItemDelegate) {
        AppLogger.verboseWithTag(TAG, "init memberRecyclerView's adapter.")
        (findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView)).adapter = MemberListAdapter(mMemberList, delegate)
    }

    /**
     * Installs the inviter adapter; getInviterMembers and onDismiss cast it with "as" and depend
     * on this having run.
     */
    override fun setInviterMemberListData(
        inviterMembers: ArrayList<InviterMember>,
        delegate: IHandsUpItemDelegate
    ) {
        (findViewById<AutoFocusRecyclerView>(R.id.inviterMemberRecyclerView)).adapter =
            InviterMemberListAdapter(inviterMembers, delegate)
    }

    /**
     * Installs the waiting-room adapter; the refocus code reads its dataSource and
     * getIsRemoveButtonFocused through casts.
     */
    override fun setWaitingRoomMemberListData(
        waitingRoomMembers: ArrayList<WaitingRoomMember>,
        delegate: IWaitingRoomItemDelegate,
    ) {
        (findViewById<AutoFocusRecyclerView>(R.id.waitingRoomMemberRecyclerView)).adapter =
            WaitingRoomMemberListAdapter(waitingRoomMembers, delegate)
    }

    override fun setOperateDelegate(delegate: IOperateDelegate) {
        mOperateDelegate = delegate
    }

    /**
     * This setter and the ones after it only pass state on to the MemberMoreView popup and touch
     * none of this view's own widgets.
     */
    override fun setIsLockMeetingView(isLockMeeting: Boolean) {
        mMemberMoreWindow.setIsLockMeetingChecked(isLockMeeting)
    }

    override fun setIsWaitingRoomEnable(isEnable: Boolean) {
        mMemberMoreWindow.setIsWaitingRoomEnable(isEnable)
    }

    override fun setIsUnmuteSelfEnable(isUnmuteSelfEnable: Boolean) {
        mMemberMoreWindow.setIsUnmuteSelfEnableChecked(isUnmuteSelfEnable)
    }

    override fun setIsVideoSelfEnable(isVideoSelfEnable: Boolean) {
        mMemberMoreWindow.setIsVideoSelfEnableChecked(isVideoSelfEnable)
    }

    override fun setNormalMemberCanUseShare(enable: Boolean) {
        mMemberMoreWindow.setNormalMemberCanUseShare(enable)
    }

    override fun setNormalMemberCanUseWhiteboard(enable: Boolean) {
        mMemberMoreWindow.setNormalMemberCanUseWhiteboard(enable)
    }

    override fun setAllowSelfChangeNickName(enable: Boolean) {
        mMemberMoreWindow.setAllowChangeNickName(enable)
    }

    override fun setJoinAutoMute(value: Int) {
        mMemberMoreWindow.setJoinAutoMuteChecked(value)
    }

    override fun setSpeakerAllOperation(enable: Boolean) {
        mMemberMoreWindow.setSpeakerAllOperation(enable)
    }

    override fun setWaitingRoomEnable(enable: Boolean) {
        mMemberMoreWindow.setWaitingRoomEnable(enable)
    }

    private fun initView(context: Context) {
        // Inflates the layout with this view as the root, so every findViewById below finds the
        // children of the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_window_meeting_member_view, this)
        (findViewById<View>(R.id.memberRecyclerView)).isFocusable = false
        (findViewById<View>(R.id.inviterMemberRecyclerView)).isFocusable = false
        (findViewById<View>(R.id.waitingRoomMemberRecyclerView)).isFocusable = false
        // Any touch that reaches the root itself closes the window on ACTION_DOWN; returning true
        // consumes the whole gesture.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "on touch down")
                mOperateDelegate?.onCloseWindow()
            }
            true
        }

        // These list touch listeners only log and return false, so the RecyclerViews still receive
        // and handle the touches.
        findViewById<View>(R.id.memberRecyclerView).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "member recyclerView on touch down")
            }
            false
        }
        findViewById<View>(R.id.inviterMemberRecyclerView).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "inviter member recyclerView on touch down")
            }
            false
        }
        findViewById<View>(R.id.waitingRoomMemberRecyclerView).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "waiting room member recyclerView on touch down")
            }
            false
        }

        (findViewById<AutoFocusRecyclerView>(R.id.inviterMemberRecyclerView)).layoutManager = LinearLayoutManager(context)
        (findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView)).layoutManager = LinearLayoutManager(context)
        (findViewById<AutoFocusRecyclerView>(R.id.waitingRoomMemberRecyclerView)).layoutManager = LinearLayoutManager(context)
        // Created once and reused on every press of the more button.
        mMemberMoreWindow = MemberMoreView(context)

        findViewById<RelativeLayout>(R.id.memberTab).setOnClickListener {
            ActionLogger.i(TAG, "member tab")
            setMemberListType(MemberListType.Participant)
        }
        findViewById<FrameLayout>(R.id.memberFilterLayout).setOnClickListener {
            ActionLogger.i(TAG, "member filter view")
            mOperateDelegate?.toggleMemberFilter()
        }
        // Moving D-pad focus onto a tab selects it through callOnClick, so no confirm press is
        // needed; gaining focus also clears the recorded participant focus uids.
        findViewById<RelativeLayout>(R.id.memberTab).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                memberFocusItemViewUid = ""
                memberNextFocusItemViewUid = ""
                findViewById<RelativeLayout>(R.id.memberTab).callOnClick()
                findViewById<TextView>(R.id.memberSize).setTextColor(context.getColor(R.color.color_2131034283))
            } else {
                // On losing focus, the count text turns white only if this tab is still the
                // selected list; otherwise it takes the unselected colour.
                if (currentType == MemberListType.Participant) {
                    findViewById<TextView>(R.id.memberSize).setTextColor(context.getColor(com.evrebex.synevel.cyderia.R.color.white))
                } else {
                    findViewById<TextView>(R.id.memberSize).setTextColor(context.getColor(R.color.color_2131034716))
                }
            }
        }
        findViewById<RelativeLayout>(R.id.waitingRoomTab).setOnClickListener {
            ActionLogger.i(TAG, "waiting room tab")
            setMemberListType(MemberListType.WaitingRoom)
        }
        // Same focus-selects-tab behaviour as the member tab, but the waiting-room focus ids are
        // not cleared here.
        findViewById<RelativeLayout>(R.id.waitingRoomTab).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findViewById<RelativeLayout>(R.id.waitingRoomTab).callOnClick()
                findViewById<AppCompatTextView>(R.id.waitingRoomMemberSize).setTextColor(
                    context.getColor(R.color.color_2131034283)
                )
            } else {
                if (currentType == MemberListType.WaitingRoom) {
                    findViewById<AppCompatTextView>(R.id.waitingRoomMemberSize).setTextColor(context.getColor(com.evrebex.synevel.cyderia.R.color.white))
                } else {
                    findViewById<AppCompatTextView>(R.id.waitingRoomMemberSize).setTextColor(
                        context.getColor(R.color.color_2131034716)
                    )
                }
            }
        }
        // Because the focus listener below calls callOnClick, this statistics event is also posted
        // every time D-pad focus lands on the tab.
        findViewById<RelativeLayout>(R.id.handsUpTab).setOnClickListener {
            ActionLogger.i(TAG, "hands up tab")
            setMemberListType(MemberListType.HandsUpMember)
            StatisticsSDKProxy.postEvent("mh_inMeeting_userlist_not_in")
        }
        findViewById<RelativeLayout>(R.id.handsUpTab).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findViewById<RelativeLayout>(R.id.handsUpTab).callOnClick()
                findViewById<TextView>(R.id.inviterMemberSize).setTextColor(context.getColor(R.color.color_2131034283))
            } else {
                if (currentType == MemberListType.HandsUpMember) {
                    findViewById<TextView>(R.id.inviterMemberSize).setTextColor(context.getColor(com.evrebex.synevel.cyderia.R.color.white))
                } else {
                    findViewById<TextView>(R.id.inviterMemberSize).setTextColor(context.getColor(R.color.color_2131034716))
                }
            }
        }
        // The action and its statistics event run only when
        // ClickEventDelayUtils.enableClickDelay500 returns true; otherwise the click is only
        // logged.
        findViewById<AppCompatButton>(R.id.memberCallAllBtn).setOnClickListener {
            ActionLogger.i(TAG, "member call all button")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                StatisticsSDKProxy.postEvent("mh_inMeeting_userlist_call_all")
                mOperateDelegate?.onCallRequestAll()
            }
        }
        findViewById<AppCompatButton>(R.id.applyHostBtn).setOnClickListener {
            ActionLogger.i(TAG, "apply host button")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                StatisticsSDKProxy.postEvent("mh_inMeeting_userList_applicationHost")
                mOperateDelegate?.onApplyHost()
            }
        }
        findViewById<AppCompatButton>(R.id.muteAllBtn).setOnClickListener {
            ActionLogger.i(TAG, "mute all button")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                StatisticsSDKProxy.postEvent("mh_inMeeting_participant_muteAll")
                mOperateDelegate?.onMuteAll()
            }
        }
        // Brings ViewUtil's setOnQuickClickListener extension into scope for the two batch
        // waiting-room buttons.
        with(ViewUtil) {
            findViewById<AppCompatButton>(R.id.removeAllWaitingRoomMemberBtn).setOnQuickClickListener {
                ActionLogger.i(TAG, "remove all waiting member")
                mOperateDelegate?.onRemoveAllWaitingRoomMember()
            }
            findViewById<AppCompatButton>(R.id.permitAllWaitingRoomMemberBtn).setOnQuickClickListener {
                ActionLogger.i(TAG, "permit all waiting member")
                mOperateDelegate?.onPermitAllWaitingRoomMember()
            }
        }
        // Each press shows the popup anchored to the button, swaps the button background and
        // installs a new MemberMoreCheckListener on the popup.
        findViewById<AppCompatButton>(R.id.memberWindowMoreBtn).setOnClickListener {
            ActionLogger.i(TAG, "more window Btn")
            StatisticsSDKProxy.postEvent("mh_inMeeting_participant_more")
            findViewById<AppCompatButton>(R.id.memberWindowMoreBtn).let { anchorView ->
                mMemberMoreWindow.show(anchorView)
                findViewById<AppCompatButton>(R.id.memberWindowMoreBtn)
                    .background = ContextCompat.getDrawable(context, R.drawable.drawable_2131167103)
                mMemberMoreWindow.setOnCheckListener(MemberMoreCheckListener(this, context))
            }
        }
        findViewById<View>(R.id.windowCloseButtonLayout).setOnClickListener {
            ActionLogger.i(TAG, "window close button")
            mOperateDelegate?.onCloseWindow()
        }

        // 解决刷新item闪烁的问题
        (findViewById<RecyclerView>(R.id.memberRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        (findViewById<AutoFocusRecyclerView>(R.id.waitingRoomMemberRecyclerView)).setKeyEventCallback {
            // When the waiting-room list fires its key-event callback, the top buttons are made
            // focusable again and the focus record is cleared. Focus then moves to the
            // waiting-room tab, which must be made focusable first or requestFocus would fail.
            enableFocusableBtn(true)
            waitingMemberFocusIndex = -1
            waitingMemberFocusItemViewId = ""
            waitingMemberNextFocusItemViewId = ""
            findViewById<RelativeLayout>(R.id.waitingRoomTab).focusable = FOCUSABLE
            findViewById<RelativeLayout>(R.id.waitingRoomTab).requestFocus()
        }
        (findViewById<AutoFocusRecyclerView>(R.id.waitingRoomMemberRecyclerView)).setChildHadFocusCallback { adapterPosition, focusedView ->
            waitingMemberFocusIndex = adapterPosition
            AppLogger.verboseWithTag(
                TAG,
                "waitingRoomMemberRecyclerView setChildHadFocusCallback adapterPosition: $adapterPosition waitingMemberWaitingRecoverFocus: $waitingMemberWaitingRecoverFocus focusedView:$focusedView"
            )
            // Only WaitingRoomMemberItemView children are recorded, and nothing is recorded while
            // a delayed refocus is pending.
            if (focusedView is WaitingRoomMemberItemView) {
                if (!waitingMemberWaitingRecoverFocus) {
                    // 获取 waiting Tab 下的焦点item，删除后调用会重新获焦 waitingRoomTab 按钮
                    enableFocusableBtn(false)
                    waitingMemberFocusItemViewId = focusedView.waitingMemberId
                    // The neighbour is the item above, except at position 0, where it is the item
                    // below. For example, focus at 3 gives neighbour 2, and focus at 0 gives
                    // neighbour 1.
                    val nextItemIndex = if (adapterPosition == 0) {
                        adapterPosition + 1
                    } else {
                        adapterPosition - 1
                    }
                    // For a one-item list, position 0 gives neighbour 1, which is not below
                    // itemCount 1, so the stored neighbour id is left unchanged; the adapter must
                    // already be set because of the !!.
                    val canCheckNext = nextItemIndex >= 0 && nextItemIndex < findViewById<AutoFocusRecyclerView>(R.id.waitingRoomMemberRecyclerView)
                        .adapter!!.itemCount
                    if (canCheckNext) {
                        waitingMemberNextFocusItemViewId =
                            (findViewById<AutoFocusRecyclerView>(R.id.waitingRoomMemberRecyclerView)
                                .adapter as? WaitingRoomMemberListAdapter)?.dataSource?.get(nextItemIndex)?.id.orEmpty()
                    }
                    AppLogger.verboseWithTag(
                        TAG,
                        "waitingRoomMemberRecyclerView setChildHadFocusCallback pos: $adapterPosition waitingMemberNextFocusItemViewUid: $waitingMemberNextFocusItemViewId"
                    )
                }
            }
        }
        (findViewById<AutoFocusRecyclerView>(R.id.inviterMemberRecyclerView)).setKeyEventCallback {
            // Mirrors the waiting-room key callback: buttons are re-enabled before the hands-up
            // tab is made focusable and asked for focus.
            enableFocusableBtn(true)
            handsUpFocusIndex = -1
            handsUpFocusItemViewUid = ""
            handsUpNextFocusItemViewUid = ""
            findViewById<RelativeLayout>(R.id.handsUpTab).focusable = FOCUSABLE
            findViewById<RelativeLayout>(R.id.handsUpTab).requestFocus()
        }
        (findViewById<AutoFocusRecyclerView>(R.id.inviterMemberRecyclerView)).setChildHadFocusCallback { adapterPosition, focusedView ->
            handsUpFocusIndex = adapterPosition
            // Unlike the other lists, the top buttons are disabled whenever any valid position
            // gains focus, before the item type is checked.
            if (adapterPosition != -1) {
                enableFocusableBtn(false)
            }
            AppLogger.verboseWithTag(
                TAG,
                "handsUpRecyclerView setChildHadFocusCallback adapterPosition: $adapterPosition handsUpWaitingRecoverFocus: $handsUpWaitingRecoverFocus focusedView:$focusedView"
            )
            if (focusedView is InviterMemberItemView) {
                if (!handsUpWaitingRecoverFocus) {
                    // 获取 handsUp Tab 下的焦点item，删除后调用会重新获焦 handsUpTab 按钮
                    enableFocusableBtn(false)
                    // The next focus uid comes from the adapter's data source at the neighbour
                    // index, not from an attached child view, so it works even if that row is off
                    // screen.
                    handsUpFocusItemViewUid = focusedView.mUid
                    val nextItemIndex = if (adapterPosition == 0) {
                        adapterPosition + 1
                    } else {
                        adapterPosition - 1
                    }
                    val canCheckNext = nextItemIndex >= 0 && nextItemIndex < findViewById<AutoFocusRecyclerView>(R.id.inviterMemberRecyclerView)
                        .adapter!!.itemCount
                    if (canCheckNext) {
                        handsUpNextFocusItemViewUid =
                            (findViewById<AutoFocusRecyclerView>(R.id.inviterMemberRecyclerView)
                                .adapter as? InviterMemberListAdapter)?.getDataSource()?.get(nextItemIndex)?.id.orEmpty()
                    }
                    AppLogger.verboseWithTag(
                        TAG,
                        "handsUpRecyclerView setChildHadFocusCallback adapterPosition: $adapterPosition handsUpNextFocusItemViewUid: $handsUpNextFocusItemViewUid"
                    )
                }
            }
        }
        (findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView)).setKeyEventCallback {
            // The buttons are re-enabled before requestFocus because enableFocusableBtn(false) had
            // made memberTab unfocusable. The tab's focus listener then selects the Participant
            // list and clears the uids again.
            enableFocusableBtn(true)
            findViewById<RelativeLayout>(R.id.memberTab).requestFocus()
            memberWaitingRecoverFocus = false
            memberFocusItemViewUid = ""
            memberNextFocusItemViewUid = ""
        }
        (findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView)).setChildHadFocusCallback { adapterPosition, focusedView ->
            AppLogger.verboseWithTag(
                TAG,
                "memberRecyclerView setChildHadFocusCallback adapterPosition: $adapterPosition memberWaitingRecoverFocus: $memberWaitingRecoverFocus focusedView:$focusedView"
            )
            // Recording also requires the Participant list to be current, so a list hidden by
            // another tab cannot overwrite the uids.
            if (focusedView is MemberItemView && !memberWaitingRecoverFocus && currentType == MemberListType.Participant) {
                // 获取 MemberTab 下的焦点item，删除后调用会重新获焦 memberTab 按钮
                enableFocusableBtn(false)
                memberFocusItemViewUid = focusedView.mUid
                // Same neighbour rule as the other lists: item above, or the item below when
                // position is 0.
                val nextItemIndex = if (adapterPosition == 0) {
                    adapterPosition + 1
                } else {
                    adapterPosition - 1
                }
                val canCheckNext = nextItemIndex >= 0 && nextItemIndex < findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView)
                    .adapter!!.itemCount
                if (canCheckNext) {
                    memberNextFocusItemViewUid =
                        (findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView)
                            .adapter as? MemberListAdapter)?.dataSource?.get(nextItemIndex)?.uid.orEmpty()
                }
                AppLogger.verboseWithTag(
                    TAG,
                    "memberRecyclerView setChildHadFocusCallback adapterPosition: $adapterPosition memberFocusItemViewUid: $memberFocusItemViewUid memberNextFocusItemViewUid:$memberNextFocusItemViewUid"
                )
            }
        }
        findViewById<RecyclerView>(R.id.memberRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The bottom indicator is hidden once the list cannot scroll further down and
                // shown again otherwise; all three lists share this one indicator view.
                if (ViewUtil.isSlideToBottom(recyclerView)) {
                    findViewById<AppCompatImageView>(R.id.listBottomView)?.visibility = GONE
                } else {
                    findViewById<AppCompatImageView>(R.id.listBottomView)?.visibility = VISIBLE
                }
                // Called on every scroll callback; the debounce in delayBindMultiItemStates binds
                // only after scrolling pauses.
                delayBindMultiItemStates()
            }
        })
        findViewById<RecyclerView>(R.id.inviterMemberRecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (ViewUtil.isSlideToBottom(recyclerView)) {
                    findViewById<AppCompatImageView>(R.id.listBottomView)?.visibility = GONE
                } else {
                    findViewById<AppCompatImageView>(R.id.listBottomView)?.visibility = VISIBLE
                }
            }
        })
        findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (ViewUtil.isSlideToBottom(recyclerView)) {
                    findViewById<AppCompatImageView>(R.id.listBottomView)?.visibility = GONE
                } else {
                    findViewById<AppCompatImageView>(R.id.listBottomView)?.visibility = VISIBLE
                }
            }
        })
    }

    /**
     * Each call cancels the previous timer and starts a new 200 ms one. For example, scroll events
     * at 0, 50 and 100 ms bind only once, at about 300 ms; errors are only logged.
     */
    private fun delayBindMultiItemStates() {
        mDelayBindMultiItemStatesDisposable?.dispose()
        mDelayBindMultiItemStatesDisposable =
            Single.timer(200L, TimeUnit.MILLISECONDS).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({
                bindMultiItemStates()
            }, { throwable ->
                AppLogger.debugWithTag(TAG, throwable.toString())
            })
    }

    /**
     * Toggles focusability of the seven top controls. Passing false while a list item has focus
     * keeps D-pad navigation inside the list; the call-all, apply-host and close buttons are not
     * affected.
     */
    private fun enableFocusableBtn(enable: Boolean) {
        findViewById<RelativeLayout>(R.id.memberTab).isFocusable = enable
        findViewById<RelativeLayout>(R.id.waitingRoomTab).isFocusable = enable
        findViewById<AppCompatButton>(R.id.removeAllWaitingRoomMemberBtn).isFocusable = enable
        findViewById<AppCompatButton>(R.id.permitAllWaitingRoomMemberBtn).isFocusable = enable
        findViewById<RelativeLayout>(R.id.handsUpTab).isFocusable = enable
        findViewById<AppCompatButton>(R.id.muteAllBtn).isFocusable = enable
        findViewById<AppCompatButton>(R.id.memberWindowMoreBtn).isFocusable = enable
    }

    override fun updateMemberTitle(memberNum: Int) {
        findViewById<TextView>(R.id.memberSize).text = context.getString(R.string.string_2131690154, memberNum)
    }

    /**
     * Looks only at attached child views and casts each to MemberItemView without a check. Members
     * whose rows are not attached are skipped and get their state when the adapter next binds
     * them.
     */
    override fun updateItemAudioState(memberInfo: IMemberView.MemberInfo, isHost: Boolean) {
        val targetItemView = (0 until findViewById<RecyclerView>(R.id.memberRecyclerView).childCount).map { index ->
            findViewById<RecyclerView>(R.id.memberRecyclerView).getChildAt(index) as MemberItemView
        }.filter {
            it.mUid == memberInfo.uid
        }
        // The first child whose uid matches gets the new audio and speaking icons.
        if (targetItemView.isNotEmpty()) {
            val itemView = targetItemView[0]
            itemView.setAudioIcon(memberInfo.isAudioEnable, memberInfo.isSpeaking)
        }
    }

    /**
     * Passes the self role to the adapter before any refresh, so rebinds see the new role; the
     * remote-control path refreshes through restoreMemberRecyclerViewFocus.
     */
    override fun updateList(role: IMeetingEngine.RoleInfo?) {
        AppLogger.verboseWithTag(TAG, "notify member list updated, self role type: ${role?.type}")
        ((findViewById<RecyclerView>(R.id.memberRecyclerView)).adapter as MemberListAdapter).setSelfRole(role)
        if (ProductUtil.isRemoteControl()) {
            restoreMemberRecyclerViewFocus()
        } else {
            (findViewById<RecyclerView>(R.id.memberRecyclerView)).adapter?.notifyDataSetChanged()
            // Rebinds visible stream state immediately after the full refresh instead of waiting
            // for a scroll.
            bindMultiItemStates()
        }
    }

    override fun updateInviterList() {
        if (ProductUtil.isRemoteControl()) {
            restoreHandsUpRecyclerViewFocus()
        } else {
            (findViewById<RecyclerView>(R.id.inviterMemberRecyclerView)).adapter?.notifyDataSetChanged()
        }
        // The hands-up data may have changed, so the call-all button's enabled state is recomputed
        // while that tab is shown.
        if (currentType == MemberListType.HandsUpMember) {
            updateCallAllButtonState(true)
        }
    }

    /**
     * On remote-control products the refresh goes through restoreWaitingMemberRecyclerViewFocus,
     * which also schedules refocus; otherwise it is a plain full refresh.
     */
    override fun updateWaitingRoomMemberList() {
        if (ProductUtil.isRemoteControl()) {
            restoreWaitingMemberRecyclerViewFocus()
        } else {
            (findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView)).adapter?.notifyDataSetChanged()
        }
    }

    override fun updateMemberFilterButton(isFilter: Boolean) {
        if (isFilter) {
            findViewById<AppCompatImageView>(R.id.memberFilterButton).setImageResource(R.drawable.ic_filter_participant_checked)
        } else {
            findViewById<AppCompatImageView>(R.id.memberFilterButton).setImageResource(R.drawable.ic_filter_participant_normal)
        }
    }

    /**
     * The flag is stored as well, so setMemberListType can reapply it when the Participant tab is
     * selected again.
     */
    override fun setApplyHostEnable(enable: Boolean) {
        mIsShowApplyHostBtn = enable
        findViewById<AppCompatButton>(R.id.applyHostBtn).visibility = if (enable) VISIBLE else GONE
    }

    /**
     * Showing the hands-up tab centres the member tab content in its parent. Hiding it uses
     * INVISIBLE, so its space stays reserved, and places the member content at the vertical centre
     * with a left margin.
     */
    override fun setIsShowInviteTab(isShow: Boolean) {
        if (isShow) {
            findViewById<RelativeLayout>(R.id.handsUpTab).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.handsUpTab).focusable = View.FOCUSABLE
            findViewById<RelativeLayout>(R.id.handsUpTab).isEnabled = true
            val memberTabLP = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            }
            findViewById<RelativeLayout>(R.id.memberContentLayout).layoutParams = memberTabLP
        } else {
            findViewById<RelativeLayout>(R.id.handsUpTab).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.handsUpTab).focusable = View.NOT_FOCUSABLE
            findViewById<RelativeLayout>(R.id.handsUpTab).isEnabled = false
            // Only the hide branch refreshes the underline, because with the hands-up tab gone the
            // member underline may no longer be needed.
            updateMemberUnderline()
            val memberTabLP = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                setMargins(dimen(context, R.dimen.dimen_2131100340), 0, 0, 0)
            }
            findViewById<RelativeLayout>(R.id.memberContentLayout).layoutParams = memberTabLP
        }
    }

    /**
     * Hiding the tab while it is the current list switches to Participant first. If the tab holds
     * focus, focusing memberTab triggers its focus listener, which clicks it; otherwise the list
     * type is set directly.
     */
    override fun setIsShowWaitingRoomTab(isShow: Boolean) {
        if (isShow) {
            findViewById<RelativeLayout>(R.id.waitingRoomTab).visibility = View.VISIBLE
        } else {
            if (currentType == MemberListType.WaitingRoom) {
                if (findViewById<RelativeLayout>(R.id.waitingRoomTab).hasFocus()) {
                    findViewById<RelativeLayout>(R.id.memberTab).requestFocus()
                } else {
                    setMemberListType(MemberListType.Participant)
                }
            }
            findViewById<RelativeLayout>(R.id.waitingRoomTab).visibility = View.GONE
        }
        updateMemberUnderline()
    }

    /**
     * The member underline shows only when Participant is current and at least one other tab is
     * visible, so a lone member tab has no underline.
     */
    private fun updateMemberUnderline() {
        findViewById<View>(R.id.underlineMember).visibility = if (
            currentType == MemberListType.Participant &&
            ((findViewById<RelativeLayout>(R.id.handsUpTab).visibility == View.VISIBLE) ||
                (findViewById<RelativeLayout>(R.id.waitingRoomTab).visibility == View.VISIBLE))
        ) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * currentType is set before the when block because updateWaitingRoomOperation,
     * updateCallAllButtonState and setOperationLayout all read it.
     */
    override fun setMemberListType(type: MemberListType) {
        AppLogger.verboseWithTag(
            TAG,
            "before setMemberListType currentType: $currentType type: $type hasCode: ${hashCode()}"
        )
        currentType = type
        when (currentType) {
            MemberListType.Participant -> {
                findViewById<RecyclerView>(R.id.memberRecyclerView).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.inviterMemberRecyclerView).visibility = GONE
                findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).visibility = GONE
                updateWaitingRoomOperation()
                updateCallAllButtonState(false)
                // Without a delegate the user is treated as not host, so the host-only buttons
                // stay hidden.
                setOperationLayout(mOperateDelegate?.isSelfHost() ?: false)
                findViewById<AppCompatButton>(R.id.applyHostBtn).visibility = if (mIsShowApplyHostBtn) VISIBLE else GONE
            }

            MemberListType.WaitingRoom -> {
                findViewById<RecyclerView>(R.id.memberRecyclerView).visibility = GONE
                findViewById<RecyclerView>(R.id.inviterMemberRecyclerView).visibility = GONE
                findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).visibility = View.VISIBLE
                hideHostView()
                updateCallAllButtonState(false)
                updateWaitingRoomOperation()
                findViewById<AppCompatButton>(R.id.applyHostBtn).visibility = GONE
            }

            MemberListType.HandsUpMember -> {
                findViewById<RecyclerView>(R.id.memberRecyclerView).visibility = GONE
                findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).visibility = GONE
                findViewById<RecyclerView>(R.id.inviterMemberRecyclerView).visibility = View.VISIBLE
                updateWaitingRoomOperation()
                updateCallAllButtonState(true)
                hideHostView()
                findViewById<AppCompatButton>(R.id.applyHostBtn).visibility = GONE
            }

            else -> {}
        }
        setTabView(type)
        // The chosen list type is also stored in the meeting info reached through DaggerGraph,
        // when one exists.
        DaggerGraph.meeting?.meetingInfo?.lastMemberListType = type
    }

    /**
     * callInviter is true when any inviter's absentReason is neither 0 nor -1. For example,
     * reasons [0, -1] give false and [0, 2] give true. The button is then shown but is focusable
     * and enabled only when callInviter is true.
     */
    private fun updateCallAllButtonState(isShow: Boolean) {
        if (isShow) {
            val inviterMembers = getInviterMembers()
            val callInviter = inviterMembers.any {
                it.absentReason != 0 && it.absentReason != -1
            }
            // If the visible call-all button holds focus and is about to become unfocusable, focus
            // is moved to the hands-up tab 500 ms later.
            if (findViewById<AppCompatButton>(R.id.memberCallAllBtn).visibility == View.VISIBLE &&
                findViewById<AppCompatButton>(R.id.memberCallAllBtn).isFocused && !callInviter
            ) {
                // 延迟设置邀请tab按钮获焦，解决之前的按钮闪烁隐藏后，还能操作的问题
                recoverCallAllDisposable =
                    Single.timer(500L, TimeUnit.MILLISECONDS)
                        .observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribe({
                            findViewById<RelativeLayout>(R.id.handsUpTab).also {
                                it.isFocusable = true
                                it.requestFocus()
                            }
                            // Disposes itself after running so the field no longer refers to a
                            // live subscription.
                            recoverCallAllDisposable?.dispose()
                        }, { throwable ->
                            AppLogger.errorWithTag(TAG, "recoverCallAllDisposable error:${throwable}")
                            CrashReportUtil.generateCustomLog(throwable)
                        })
            }
            findViewById<AppCompatButton>(R.id.memberCallAllBtn).apply {
                this.visibility = View.VISIBLE
                isFocusable = callInviter
                this.isEnabled = callInviter
            }
        } else {
            findViewById<AppCompatButton>(R.id.memberCallAllBtn).visibility = GONE
        }
    }

    /**
     * The selected tab's count uses the highlight colour while that tab holds focus and white
     * otherwise; the other counts get the unselected colour and the other underlines are hidden.
     */
    private fun setTabView(type: MemberListType) {
        when (type) {
            MemberListType.Participant -> {
                if (findViewById<RelativeLayout>(R.id.memberTab).hasFocus()) {
                    findViewById<TextView>(R.id.memberSize).setTextColor(context.getColor(R.color.color_2131034283))
                } else {
                    findViewById<TextView>(R.id.memberSize).setTextColor(Color.WHITE)
                }
                // For Participant the underline depends on which other tabs are visible, so it is
                // computed rather than set to VISIBLE.
                updateMemberUnderline()
                findViewById<TextView>(R.id.inviterMemberSize).setTextColor(context.getColor(R.color.color_2131034716))
                findViewById<TextView>(R.id.waitingRoomMemberSize).setTextColor(context.getColor(R.color.color_2131034716))
                findViewById<View>(R.id.underlineHandsUp).visibility = View.INVISIBLE
                findViewById<View>(R.id.underlineWaitingRoom).visibility = View.INVISIBLE
            }

            MemberListType.WaitingRoom -> {
                if (findViewById<RelativeLayout>(R.id.waitingRoomTab).hasFocus()) {
                    findViewById<TextView>(R.id.waitingRoomMemberSize).setTextColor(context.getColor(R.color.color_2131034283))
                } else {
                    findViewById<TextView>(R.id.waitingRoomMemberSize).setTextColor(Color.WHITE)
                }
                findViewById<View>(R.id.underlineWaitingRoom).visibility = View.VISIBLE
                findViewById<TextView>(R.id.memberSize).setTextColor(context.getColor(R.color.color_2131034716))
                findViewById<TextView>(R.id.inviterMemberSize).setTextColor(context.getColor(R.color.color_2131034716))
                findViewById<View>(R.id.underlineMember).visibility = View.INVISIBLE
                findViewById<View>(R.id.underlineHandsUp).visibility = View.INVISIBLE
            }

            MemberListType.HandsUpMember -> {
                if (findViewById<RelativeLayout>(R.id.handsUpTab).hasFocus()) {
                    findViewById<TextView>(R.id.inviterMemberSize).setTextColor(context.getColor(R.color.color_2131034283))
                } else {
                    findViewById<TextView>(R.id.inviterMemberSize).setTextColor(Color.WHITE)
                }
                findViewById<View>(R.id.underlineHandsUp).visibility = View.VISIBLE
                findViewById<TextView>(R.id.memberSize).setTextColor(context.getColor(R.color.color_2131034716))
                findViewById<TextView>(R.id.waitingRoomMemberSize).setTextColor(context.getColor(R.color.color_2131034716))
                findViewById<View>(R.id.underlineMember).visibility = View.INVISIBLE
                findViewById<View>(R.id.underlineWaitingRoom).visibility = View.INVISIBLE
            }

            else -> {}
        }
    }

    /**
     * On remote-control products, an emptied hands-up list that is current re-enables the top
     * buttons. If an item had focus, the record is cleared and focus goes to the tab, since no
     * item is left to hold it.
     */
    override fun updateInviterMemberTabTitle(handsUpNum: Int) {
        if (ProductUtil.isRemoteControl()) {
            if (currentType == MemberListType.HandsUpMember && handsUpNum == 0) {
                enableFocusableBtn(true)
                if (handsUpFocusIndex != -1) {
                    handsUpFocusIndex = -1
                    handsUpFocusItemViewUid = ""
                    handsUpNextFocusItemViewUid = ""
                    findViewById<RelativeLayout>(R.id.handsUpTab).also {
                        it.isFocusable = true
                        it.requestFocus()
                    }
                }
            }
        }
        findViewById<TextView>(R.id.inviterMemberSize).text = context.getString(R.string.string_2131691000, handsUpNum)
    }

    /**
     * Waiting-room version of the same empty-list focus rescue; afterwards the batch buttons are
     * re-evaluated, since the delegate may now report no waiting members.
     */
    override fun updateWaitingRoomTab(num: Int) {
        if (ProductUtil.isRemoteControl()) {
            if (currentType == MemberListType.WaitingRoom && num == 0) {
                enableFocusableBtn(true)
                if (waitingMemberFocusIndex != -1) {
                    waitingMemberFocusIndex = -1
                    waitingMemberFocusItemViewId = ""
                    waitingMemberNextFocusItemViewId = ""
                    findViewById<RelativeLayout>(R.id.waitingRoomTab).also {
                        it.isFocusable = true
                        it.requestFocus()
                    }
                }
            }
        }
        findViewById<TextView>(R.id.waitingRoomMemberSize).text = context.getString(R.string.string_2131691007, num)
        updateWaitingRoomOperation()
    }

    /**
     * Same attached-child uid lookup as updateItemAudioState, updating only the speaker icon of
     * the first match.
     */
    override fun updateItemSpeakerState(memberInfo: IMemberView.MemberInfo) {
        val targetItemView = (0 until findViewById<RecyclerView>(R.id.memberRecyclerView).childCount).map { index ->
            findViewById<RecyclerView>(R.id.memberRecyclerView).getChildAt(index) as MemberItemView
        }.filter {
            it.mUid == memberInfo.uid
        }
        if (targetItemView.isNotEmpty()) {
            val itemView = targetItemView[0]
            itemView.setSpeakerIcon(memberInfo.isSpeakerEnable)
        }
    }

    /**
     * Passes an empty string when the nickname is null, along with whether the row is the user's
     * own.
     */
    override fun updateMemberNickname(memberInfo: IMemberView.MemberInfo) {
        val targetItemView = (0 until findViewById<RecyclerView>(R.id.memberRecyclerView).childCount).map { index ->
            findViewById<RecyclerView>(R.id.memberRecyclerView).getChildAt(index) as MemberItemView
        }.filter {
            it.mUid == memberInfo.uid
        }
        if (targetItemView.isNotEmpty()) {
            val itemView = targetItemView[0]
            itemView.setNickName(memberInfo.nickName.orEmpty(), memberInfo.isSelf)
        }
    }

    /**
     * Updates only the video icon of the first attached row with a matching uid.
     */
    override fun updateItemCameraState(memberInfo: IMemberView.MemberInfo) {
        val targetItemView = (0 until findViewById<RecyclerView>(R.id.memberRecyclerView).childCount).map { index ->
            findViewById<RecyclerView>(R.id.memberRecyclerView).getChildAt(index) as MemberItemView
        }.filter {
            it.mUid == memberInfo.uid
        }
        if (targetItemView.isNotEmpty()) {
            val itemView = targetItemView[0]
            itemView.setVideoIcon(memberInfo.isVideoEnable)
        }
    }

    /**
     * Button visibility changes only while Participant is current. A host gets mute-all and more,
     * call-all is hidden, and setApplyHostEnable(false) also clears the stored apply-host flag.
     */
    override fun setOperationLayout(host: Boolean) {
        if (currentType == MemberListType.Participant) {
            if (host) {
                findViewById<AppCompatButton>(R.id.muteAllBtn).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.memberWindowMoreBtn).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.memberCallAllBtn).visibility = GONE
                setApplyHostEnable(false)
            } else {
                // Focus is moved to memberTab before the host buttons are hidden, so D-pad focus
                // is not left on a view that becomes GONE.
                if (findViewById<AppCompatButton>(R.id.muteAllBtn).hasFocus() ||
                    findViewById<AppCompatButton>(R.id.memberWindowMoreBtn).hasFocus()
                ) {
                    findViewById<RelativeLayout>(R.id.memberTab).requestFocus()
                }
                hideHostView()
            }
        }
        // The popup is dismissed for any non-host call, whichever tab is current.
        if (!host) {
            mMemberMoreWindow.dismiss()
        }
    }

    /**
     * The batch remove and permit buttons show only on the waiting-room tab while the delegate
     * reports waiting members. In every other case they are hidden after focus is moved off them.
     */
    private fun updateWaitingRoomOperation() {
        if (currentType == MemberListType.WaitingRoom && mOperateDelegate?.isExistWaitingMember() == true) {
            findViewById<AppCompatButton>(R.id.removeAllWaitingRoomMemberBtn).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.permitAllWaitingRoomMemberBtn).visibility = View.VISIBLE
        } else {
            // operation tab 下可能焦点会在各个Ope按钮上，需要重新设置焦点
            if (findViewById<AppCompatButton>(R.id.removeAllWaitingRoomMemberBtn).hasFocus() ||
                findViewById<AppCompatButton>(R.id.permitAllWaitingRoomMemberBtn).hasFocus()
            ) {
                findViewById<RelativeLayout>(R.id.memberTab).requestFocus()
            }
            findViewById<AppCompatButton>(R.id.removeAllWaitingRoomMemberBtn).visibility = GONE
            findViewById<AppCompatButton>(R.id.permitAllWaitingRoomMemberBtn).visibility = GONE
        }
    }

    private fun hideHostView() {
        findViewById<AppCompatButton>(R.id.muteAllBtn).visibility = GONE
        findViewById<AppCompatButton>(R.id.memberWindowMoreBtn).visibility = GONE
    }

    /**
     * Casts the inviter adapter with "as", so setInviterMemberListData must have installed it.
     */
    private fun getInviterMembers(): ArrayList<InviterMember> {
        val inviterMemberAdapt = (findViewById<RecyclerView>(R.id.inviterMemberRecyclerView)).adapter as InviterMemberListAdapter
        return inviterMemberAdapt.getInviterMemberDataSource()
    }

    /**
     * Lets both adapters and the popup release their state when the window is dismissed; both
     * adapter casts require the adapters to be set.
     */
    override fun onDismiss() {
        ((findViewById<RecyclerView>(R.id.memberRecyclerView)).adapter as MemberListAdapter).dismiss()
        ((findViewById<RecyclerView>(R.id.inviterMemberRecyclerView)).adapter as InviterMemberListAdapter).dismiss()
        mMemberMoreWindow.dismiss()
    }

    private fun restoreMemberRecyclerViewFocus() {
        AppLogger.verboseWithTag(
            TAG,
            "notify member list updated  currentType: $currentType memberFocusItemViewUid: $memberFocusItemViewUid"
        )
        // With no recorded uid, no recovery is pending, and the timer callback below finds no
        // target.
        if (memberFocusItemViewUid.isEmpty()) {
            memberWaitingRecoverFocus = false
        }
        // With a recorded uid, recovery is marked pending and each attached row's inner layout is
        // made unfocusable. The full refresh then cannot shift focus onto a rebound row, and the
        // child-focus callback ignores changes meanwhile.
        if (memberFocusItemViewUid.isNotEmpty()) {
            memberWaitingRecoverFocus = true
            val memberChildCount = findViewById<RecyclerView>(R.id.memberRecyclerView).childCount
            if (memberChildCount > 0) {
                (0 until memberChildCount).forEach { index ->
                    (findViewById<RecyclerView>(R.id.memberRecyclerView).getChildAt(index) as? MemberItemView)?.also {
                        AppLogger.verboseWithTag(TAG, "notify member list updated  isFocusable  false uid: ${it.mUid}")
                        it.findViewById<LinearLayout>(R.id.itemMeetingMemberLayout).isFocusable = false
                    }
                }
            }
        }
        (findViewById<RecyclerView>(R.id.memberRecyclerView)).adapter?.notifyDataSetChanged()
        // Rebinds visible stream state right after the refresh; the return below skips only the
        // refocus.
        bindMultiItemStates()
        // When another tab is current no refocus is scheduled; the pending flag and unfocusable
        // rows stay as set above until a later call.
        if (currentType != MemberListType.Participant) {
            return
        }
        // 重设焦点，延迟500ms, 防止adapter刷新，成员焦点项内容错乱
        recoverFocusDisposable =
            Single.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Also clears memberFocusItemViewUid when the member is no longer attached,
                    // which makes the loop fall back to the neighbour uid.
                    val hasMemberUid = findMemberByUid()
                    val memberChildCount = findViewById<RecyclerView>(R.id.memberRecyclerView).childCount
                    if (memberChildCount > 0) {
                        (0 until memberChildCount).forEach { index ->
                            (findViewById<RecyclerView>(R.id.memberRecyclerView).getChildAt(index) as? MemberItemView)?.also {
                                // Every attached row becomes focusable again, whether or not it is
                                // the target.
                                it.findViewById<LinearLayout>(R.id.itemMeetingMemberLayout).focusable = FOCUSABLE
                                AppLogger.verboseWithTag(TAG, "notify member list updated  isFocusable true uid: ${it.mUid}")
                                // Example: rows A, B, C with B focused record neighbour A. If B
                                // survives the refresh it is refocused; if B was removed, A gets
                                // focus. The pending flag clears only when a target row is found.
                                if (hasMemberUid) {
                                    if (it.mUid == memberFocusItemViewUid) {
                                        memberWaitingRecoverFocus = false
                                        AppLogger.verboseWithTag(
                                            TAG,
                                            "notify member list updated mUid: ${it.mUid} focusedItemUid: $memberFocusItemViewUid"
                                        )
                                        it.findViewById<LinearLayout>(R.id.itemMeetingMemberLayout).requestFocus()
                                    }
                                } else {
                                    if (it.mUid == memberNextFocusItemViewUid) {
                                        memberWaitingRecoverFocus = false
                                        AppLogger.verboseWithTag(
                                            TAG,
                                            "notify member list updated mUid: ${it.mUid} memberNextFocusItemViewUid: $memberNextFocusItemViewUid"
                                        )
                                        it.findViewById<LinearLayout>(R.id.itemMeetingMemberLayout).requestFocus()
                                    }
                                }
                            }
                        }
                    }
                    // Disposes the finished timer; the error path only logs and files a custom
                    // crash log.
                    recoverFocusDisposable?.dispose()
                }, { throwable ->
                    AppLogger.debugWithTag(TAG, throwable.toString())
                    CrashReportUtil.generateCustomLog(throwable)
                })
    }

    /**
     * Unlike the member path, the pending flag is set only when the waiting room is current, and
     * rows are not made unfocusable before the refresh.
     */
    private fun restoreWaitingMemberRecyclerViewFocus() {
        AppLogger.verboseWithTag(
            TAG,
            "notify waitingMember list updated currentType: $currentType waitingMemberFocusItemViewId: $waitingMemberFocusItemViewId"
        )
        if (waitingMemberFocusItemViewId.isEmpty()) {
            waitingMemberWaitingRecoverFocus = false
        }
        (findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView)).adapter?.notifyDataSetChanged()
        if (currentType != MemberListType.WaitingRoom) {
            return
        }
        if (waitingMemberFocusItemViewId.isNotEmpty()) {
            waitingMemberWaitingRecoverFocus = true
        }
        recoverWaitingMemberFocusDisposable =
            Single.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Clears waitingMemberFocusItemViewId when that member has no attached row, so
                    // the neighbour id is used instead.
                    val hasWaitingMemberId = findWaitingMemberById()
                    val memberChildCount = findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).childCount
                    if (memberChildCount > 0) {
                        (0 until memberChildCount).forEach { index ->
                            (findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).getChildAt(index) as? WaitingRoomMemberItemView)?.also {
                                AppLogger.verboseWithTag(
                                    TAG,
                                    "notify waitingMember list updated isFocusable true uid: ${it.waitingMemberId} index: $index"
                                )
                                if (hasWaitingMemberId) {
                                    if (it.waitingMemberId == waitingMemberFocusItemViewId) {
                                        waitingMemberWaitingRecoverFocus = false
                                        AppLogger.verboseWithTag(
                                            TAG,
                                            "notify waiting list updated uid: ${it.waitingMemberId} focusedItemUid: $waitingMemberFocusItemViewId"
                                        )
                                        // Reads from the adapter whether the remove button, rather
                                        // than the row, had focus, so restoreFocus can return
                                        // focus to the same control.
                                        val isRemoveButtonFocused =
                                            (findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).adapter as WaitingRoomMemberListAdapter).getIsRemoveButtonFocused()
                                        it.restoreFocus(isRemoveButtonFocused)
                                    }
                                } else {
                                    AppLogger.infoWithTag(TAG, "uid = ${it.waitingMemberId}, next = $waitingMemberNextFocusItemViewId")
                                    if (it.waitingMemberId == waitingMemberNextFocusItemViewId) {
                                        waitingMemberWaitingRecoverFocus = false
                                        AppLogger.verboseWithTag(
                                            TAG,
                                            "notify waitingMember list updated uid: ${it.waitingMemberId} waitingMemberNextFocusItemViewId: $waitingMemberNextFocusItemViewId"
                                        )
                                        val isRemoveButtonFocused =
                                            (findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).adapter as WaitingRoomMemberListAdapter).getIsRemoveButtonFocused()
                                        it.restoreFocus(isRemoveButtonFocused)
                                    }
                                }
                            }
                        }
                    }
                    // Disposes the completed waiting-room timer.
                    recoverWaitingMemberFocusDisposable?.dispose()
                }, { throwable ->
                    AppLogger.debugWithTag(TAG, throwable.toString())
                    CrashReportUtil.generateCustomLog(throwable)
                })
    }

    /**
     * Same scheme as the waiting-room recovery: refresh first, then, only on the hands-up tab,
     * mark recovery pending and refocus after 500 ms.
     */
    private fun restoreHandsUpRecyclerViewFocus() {
        AppLogger.verboseWithTag(TAG, "notify handsUp list updated  currentType: $currentType handsUpFocusItemViewUid: $handsUpFocusItemViewUid")
        if (handsUpFocusItemViewUid.isEmpty()) {
            handsUpWaitingRecoverFocus = false
        }
        (findViewById<RecyclerView>(R.id.inviterMemberRecyclerView)).adapter?.notifyDataSetChanged()
        // 重设焦点，延迟500ms, 防止adapter刷新，成员焦点项内容错乱
        if (currentType != MemberListType.HandsUpMember) {
            return
        }
        if (handsUpFocusItemViewUid.isNotEmpty()) {
            handsUpWaitingRecoverFocus = true
        }

        recoverHandsUpFocusDisposable =
            Single.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Clears handsUpFocusItemViewUid when that inviter has no attached row,
                    // switching the loop to the neighbour uid.
                    val hasHandsUpUid = findHandsUpByUid()
                    val memberHandsUpChildCount = findViewById<RecyclerView>(R.id.inviterMemberRecyclerView).childCount
                    if (memberHandsUpChildCount > 0) {
                        (0 until memberHandsUpChildCount).forEach { index ->
                            (findViewById<RecyclerView>(R.id.inviterMemberRecyclerView).getChildAt(index) as? InviterMemberItemView)?.also {
                                AppLogger.verboseWithTag(TAG, "notify handsUp list updated  isFocusable true uid: ${it.mUid}")
                                if (hasHandsUpUid) {
                                    if (it.mUid == handsUpFocusItemViewUid) {
                                        handsUpWaitingRecoverFocus = false
                                        AppLogger.verboseWithTag(
                                            TAG,
                                            "notify handsUp list updated mUid: ${it.mUid} focusedItemUid: $handsUpFocusItemViewUid"
                                        )
                                        restoreHandsUpItemViewFocus(it)
                                    }
                                } else {
                                    AppLogger.infoWithTag(TAG, "mUid = ${it.mUid}, next = $handsUpNextFocusItemViewUid")
                                    if (it.mUid == handsUpNextFocusItemViewUid) {
                                        handsUpWaitingRecoverFocus = false
                                        AppLogger.verboseWithTag(
                                            TAG,
                                            "notify handsUp list updated mUid: ${it.mUid} handsUpNextFocusItemViewUid: $handsUpNextFocusItemViewUid"
                                        )
                                        restoreHandsUpItemViewFocus(it)
                                    }
                                }
                            }
                        }
                    }
                    // Disposes the completed hands-up timer.
                    recoverHandsUpFocusDisposable?.dispose()
                }, { throwable ->
                    AppLogger.debugWithTag(TAG, throwable.toString())
                    CrashReportUtil.generateCustomLog(throwable)
                })
    }

    /**
     * Focus goes to the row's inner layout, which is the focusable part of InviterMemberItemView.
     */
    private fun restoreHandsUpItemViewFocus(itemView: InviterMemberItemView) {
        itemView.findViewById<RelativeLayout>(R.id.itemInviterMemberLayout).requestFocus()
    }

    /**
     * Searches only attached rows for memberFocusItemViewUid. The return inside the inline forEach
     * returns true from the whole function; when nothing matches, the stored uid is cleared as a
     * side effect before returning false.
     */
    private fun findMemberByUid(): Boolean {
        val childCount = findViewById<RecyclerView>(R.id.memberRecyclerView).childCount
        if (childCount > 0) {
            (0 until childCount).forEach { index ->
                val hasTarget = (findViewById<RecyclerView>(R.id.memberRecyclerView).getChildAt(index) as? MemberItemView)?.mUid == memberFocusItemViewUid
                if (hasTarget) {
                    return true
                }
            }
        }
        memberFocusItemViewUid = ""
        return false
    }

    /**
     * Same attached-row search for the hands-up uid, clearing it when absent.
     */
    private fun findHandsUpByUid(): Boolean {
        val childCount = findViewById<RecyclerView>(R.id.inviterMemberRecyclerView).childCount
        if (childCount > 0) {
            (0 until childCount).forEach { index ->
                val hasTarget =
                    (findViewById<RecyclerView>(R.id.inviterMemberRecyclerView).getChildAt(index) as? InviterMemberItemView)?.mUid == handsUpFocusItemViewUid
                if (hasTarget) {
                    return true
                }
            }
        }
        handsUpFocusItemViewUid = ""
        return false
    }

    /**
     * Same attached-row search for the waiting-room id, clearing it when absent.
     */
    private fun findWaitingMemberById(): Boolean {
        val childCount = findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).childCount
        if (childCount > 0) {
            (0 until childCount).forEach { index ->
                val hasTarget =
                    (findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).getChildAt(index) as? WaitingRoomMemberItemView)?.waitingMemberId == waitingMemberFocusItemViewId
                if (hasTarget) {
                    return true
                }
            }
        }
        waitingMemberFocusItemViewId = ""
        return false
    }

    /**
     * Buttons are made focusable first so the requestFocus calls can succeed. For participants,
     * focus starts on mute-all when it is shown, as for a host, and on the member tab otherwise.
     */
    override fun initFocus(type: MemberListType) {
        enableFocusableBtn(true)
        when (type) {
            MemberListType.WaitingRoom -> {
                findViewById<View>(R.id.waitingRoomTab).requestFocus()
            }

            MemberListType.HandsUpMember -> {
                findViewById<View>(R.id.handsUpTab).requestFocus()
            }

            else -> {
                if (findViewById<View>(R.id.muteAllBtn).visibility == VISIBLE) {
                    findViewById<View>(R.id.muteAllBtn).requestFocus()
                } else {
                    findViewById<View>(R.id.memberTab).requestFocus()
                }
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val action = event.action
        // Only ACTION_DOWN is inspected; every other action goes straight to the default dispatch.
        if (action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(
                TAG,
                "action down",
                "keyCode: $keyCode"
            )
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // The visible list is chosen in order: participants, inviters, then waiting
                    // room; setMemberListType keeps only one of them visible.
                    val recyclerView: AutoFocusRecyclerView? = when {
                        findViewById<RecyclerView>(R.id.memberRecyclerView).isVisible -> findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView)
                        findViewById<RecyclerView>(R.id.inviterMemberRecyclerView).isVisible -> findViewById<AutoFocusRecyclerView>(R.id.inviterMemberRecyclerView)
                        findViewById<RecyclerView>(R.id.waitingRoomMemberRecyclerView).isVisible -> findViewById<AutoFocusRecyclerView>(R.id.waitingRoomMemberRecyclerView)
                        else -> null
                    }
                    // Runs only when a child of that list holds focus; the adapter must be set
                    // because of the !!.
                    recyclerView?.focusedChild?.let { focusedItemView ->
                        val position = recyclerView.getChildLayoutPosition(focusedItemView)
                        // Example with 10 items: positions 2 to 6 scroll the list by the fixed
                        // step, while positions 0, 1, 7, 8 and 9 leave scrolling to focus
                        // movement.
                        val totalNum = recyclerView.adapter!!.itemCount
                        // 焦点位于列表中间部分时，按一项的高度滚动列表
                        if (position >= 2 && position < totalNum - 3) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                recyclerView.scrollBy(0, DisplayUtil.dip2px(context, 42.67F))
                            } else {
                                recyclerView.scrollBy(0, -DisplayUtil.dip2px(context, 42.67F))
                            }
                        }
                        // 重写item下滑焦点超过最后一个时，依然获取焦点不滚动
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position == totalNum - 1) {
                            // Consuming DOWN on the last item keeps focus in the list instead of
                            // letting the default search move it elsewhere.
                            return true
                        }
                    }
                }

                // These two numeric key codes trigger EventHelper actions, and the event is still
                // passed on to the default dispatch afterwards.
                5005 -> {
                    EventHelper.muteEvent()
                }

                5009 -> {
                    EventHelper.hangupEvent()
                }

                // BACK closes the window through the delegate and is consumed, so no parent also
                // handles it.
                KeyEvent.KEYCODE_BACK -> {
                    mOperateDelegate?.onCloseWindow()
                    return true
                }

                else -> {}
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 在用户停止滑动 memberRecyclerView 一小段时间后，
     * 才绑定当前 RecyclerView 可见区域内的 MemberInfo 的流数据和图像上下文，
     * 相比滑动过程中频繁绑定，可以有效减少渲染所需要的绑定操作数量。
     */
    private fun bindMultiItemStates() {
        // Cancels any pending debounced call, since binding happens now.
        mDelayBindMultiItemStatesDisposable?.dispose()

        (findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView).layoutManager as LinearLayoutManager).apply {
            val firstVisibleItemIndex = this.findFirstVisibleItemPosition()
            val lastVisibleItemIndex = this.findLastVisibleItemPosition()
            // Example: visible range 3 to 9 binds (3, 9). With no visible items the first position
            // is -1 (RecyclerView.NO_POSITION), which fails the range check, so nothing is bound.
            if (firstVisibleItemIndex in 0..lastVisibleItemIndex) {
                mOperateDelegate?.bindMultiItemStates(firstVisibleItemIndex, lastVisibleItemIndex)
            }
        }
    }
}
