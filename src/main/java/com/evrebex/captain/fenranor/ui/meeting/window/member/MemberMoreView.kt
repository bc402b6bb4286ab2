/*
 * Builds a popup of meeting-wide member controls from one inflated layout, holds it in a
 * PopupWindow, and passes taps on its rows and buttons to an OnCheckListener. The setters push
 * state into the radio group and switches, and show or hide whole sections. The row click handlers
 * do not change the switches; they only call the listener, so a switch changes only when the
 * matching setter is called again. setOnCheckListener must be called before taps or closing reach
 * anyone, and calling it again replaces every handler. Key presses inside the popup go to
 * EventHelper rather than to the listener.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import com.evrebex.captain.fenranor.R.id
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.synevel.cyderia.R
import com.syviza.commons.util.ClickEventDelayUtils
import com.synevel.logger.AppLogger

/**
 * The popup and its content are built once in init and reused by every later show and dismiss.
 */
class MemberMoreView(context: Context) {

    companion object {
        private const val TAG = "MemberMoreView"
    }

    /**
     * 更多会议成员操作按钮事件回调
     */
    interface OnCheckListener {
        /**
         * 入会自动静音 点击回调
         */
        fun onJoinAutoMuteClicked(value: Int)

        /** 普通成员设置取消静音  点击回调 */
        fun onNormalMemberUnmuteClicked()

        /** 普通成员设置打开视频  点击回调 */
        fun onNormalMemberOpenVideoClicked()

        /** 普通成员设置修改昵称 点击回调 */
        fun onNormalMemberChangeNickNameClicked()

        /** 锁定会议 点击回调 */
        fun onLockMeetingClicked()

        /** 开启等候室 点击回调 */
        fun onWaitingRoomClicked()

        /** 点击设置普通成员使用共享权限 */
        fun onNormalMemberCanUseShareClicked()

        /** 点击设置普通成员使用白板权限 */
        fun onNormalMemberCanUseWhiteboardClicked()

        /** 发言人操作回调 */
        fun onAllSpeakerOperationClick(isAllSpeaking: Boolean)

        /** 浮窗消失时的回调 */
        fun onDismiss()
    }

    /**
     * Assigned only in init; show, dismiss and the two speaker buttons all act on this same
     * window.
     */
    private var mPopupWindow: PopupWindow

    /**
     * Root of the inflated layout; every setter and handler looks up its child views here by id on
     * each call rather than keeping references.
     */
    private var mContentView: View

    init {
        // Inflated with a null parent, so the root element's layout params are not applied and the
        // window's WRAP_CONTENT size governs instead.
        mContentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_ban_remove_mute_view, null)

        mPopupWindow = PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 监听按键事件
        mContentView.findViewById<KeyMonitorLayout>(id.keyMonitorLayout).setKeyEventCallback { event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Only ACTION_DOWN gets here, so each press acts once and not again on release.
                AppLogger.infoWithTag(TAG, "MemberMoreView keyEvent ${event.keyCode}")
                // MENU and EventHelper.MUTE are routed to EventHelper; any other key code falls
                // through with no action.
                when (event.keyCode) {
                    KeyEvent.KEYCODE_MENU -> EventHelper.hideMenuEvent()  // 菜单键触发
                    EventHelper.MUTE -> EventHelper.muteEvent()           // 静音键触发
                }
            }
        }

        // A background is set together with outside-touchable and focusable so that outside
        // touches and the back key close the window; on older platform versions PopupWindow
        // ignores outside touches when it has no background.
        mPopupWindow.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.transparent))
        mPopupWindow.isOutsideTouchable = true
        // Being focusable lets the popup take key events, which is how the KeyMonitorLayout
        // callback above receives them.
        mPopupWindow.isFocusable = true
    }

    /**
     * 显示会议成员操作浮窗
     */
    fun show(pView: View) {
        // PopupWindow.update only acts on a window that is already showing, so on a first show
        // this has no effect.
        mPopupWindow.update()
        val viewPositionOnScreen = IntArray(2)
        pView.getLocationOnScreen(viewPositionOnScreen)
        // Anchors the popup below pView, moved left by the dp_60 dimension and down by dp_10, both
        // resolved to pixels through dimen with the anchor's context.
        mPopupWindow.showAsDropDown(pView, -dimen(pView.context, R.dimen.dp_60), dimen(pView.context, R.dimen.dp_10))
    }

    /**
     * 隐藏会议成员操作浮窗
     */
    fun dismiss() {
        // The guard leaves an already hidden popup alone.
        if (mPopupWindow.isShowing) {
            mPopupWindow.dismiss()
        }
    }

    /**
     * 入会自动静音选项状态改变处理：
     * 设置会议成员浮窗中入会自动静音对应的选中项
     */
    fun setJoinAutoMuteChecked(value: Int) {
        AppLogger.infoWithTag(TAG, "setJoinAutoMuteChecked value: $value")
        // Maps 0, 1 and 2 to the three radio buttons; any other value leaves the current selection
        // as it is. If a listener is set and the selection changes, the RadioGroup listener fires
        // and reports the same value back, e.g. value 2 checks joinAutoMuteMoreOpenRadioButton and
        // then calls onJoinAutoMuteClicked(2).
        when (value) {
            0 -> mContentView.findViewById<RadioButton>(id.joinAutoMuteCloseRadioButton).isChecked = true
            1 -> mContentView.findViewById<RadioButton>(id.joinAutoMuteOpenRadioButton).isChecked = true
            2 -> mContentView.findViewById<RadioButton>(id.joinAutoMuteMoreOpenRadioButton).isChecked = true
        }
    }

    /**
     * 允许普通成员点击解除静音 开关值
     */
    fun setIsUnmuteSelfEnableChecked(isUnmuteSelfEnable: Boolean) {
        mContentView.findViewById<SwitchButton>(id.normalMemberUnmuteSwitchButton).setChecked(isUnmuteSelfEnable, true)
    }

    /**
     * 允许普通成员点击打开视频 开关值
     */
    fun setIsVideoSelfEnableChecked(isVideoSelfEnable: Boolean) {
        mContentView.findViewById<SwitchButton>(id.normalMemberOpenVideoSwitchButton).setChecked(isVideoSelfEnable, true)
    }

    /** 设置锁定会议 开关值 */
    fun setIsLockMeetingChecked(isLockMeeitng: Boolean) {
        mContentView.findViewById<SwitchButton>(id.lockMeetingSwitchButton).setChecked(isLockMeeitng, true)
    }

    /** 设置开启等候室 开关值 */
    fun setIsWaitingRoomEnable(isEnable: Boolean) {
        // Unlike every other switch setter here, this uses the one-argument setChecked, so no
        // second argument is passed.
        mContentView.findViewById<SwitchButton>(id.waitingRoomSwitchButton).setChecked(isEnable)
    }

    /**
     * 设置是否允许普通成员使用共享 开关
     */
    fun setNormalMemberCanUseShare(enable: Boolean) {
        mContentView.findViewById<SwitchButton>(id.normalMemberCanUseShareSwitchButton).setChecked(enable, true)
    }

    /**
     * 设置是否允许普通成员使用白板
     */
    fun setNormalMemberCanUseWhiteboard(enable: Boolean) {
        mContentView.findViewById<SwitchButton>(id.normalMemberCanUseWhiteboardSwitchButton).setChecked(enable, true)
    }

    /**
     * 设置发言人相关操作 可见状态
     */
    fun setSpeakerAllOperation(enable: Boolean) {
        // GONE rather than INVISIBLE takes the speaker section out of the layout, so the
        // WRAP_CONTENT content no longer reserves space for it.
        mContentView.findViewById<LinearLayout>(id.speakerOperationLayout).apply {
            visibility = if (enable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     *  设置等候室开关可见状态
     */
    fun setWaitingRoomEnable(enable: Boolean) {
        // Hides the whole waiting room row, which setIsWaitingRoomEnable does not do since it only
        // sets the row's switch; a GONE row receives no taps.
        mContentView.findViewById<LinearLayoutCompat>(id.waitingRoomSwitchLayout).apply {
            visibility = if (enable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * 设置是否允许普通成员修改昵称
     */
    fun setAllowChangeNickName(enable: Boolean) {
        // 普通成员修改昵称
        mContentView.findViewById<SwitchButton>(id.normalMemberChangeNickNameSwitchButton).setChecked(enable, true)
    }

    /**
     * 设置会议成员操作浮窗的回调监听
     */
    fun setOnCheckListener(listener: OnCheckListener) {
        // 入会自动静音
        mContentView.findViewById<RadioGroup>(id.joinAutoMuteRadioGroup).setOnCheckedChangeListener { group, checkedId ->
            AppLogger.infoWithTag(TAG, "setOnCheckListener group: $group  checkedId: $checkedId")
            // Maps the checked radio id back to the same 0, 1 and 2 codes that
            // setJoinAutoMuteChecked takes; any other id, such as -1 when the group is cleared,
            // reports nothing.
            when (checkedId) {
                R.id.joinAutoMuteCloseRadioButton -> {
                    listener.onJoinAutoMuteClicked(0)
                }
                R.id.joinAutoMuteOpenRadioButton -> {
                    listener.onJoinAutoMuteClicked(1)
                }
                R.id.joinAutoMuteMoreOpenRadioButton -> {
                    listener.onJoinAutoMuteClicked(2)
                }
            }
        }
        // 普通成员点击解除静音
        mContentView.findViewById<LinearLayout>(id.normalMemberUnmuteLayout).setOnClickListener { view ->
            val sBtn = mContentView.findViewById<SwitchButton>(id.normalMemberUnmuteSwitchButton)
            // Logs the switch value from before the tap; the switch is not toggled here and keeps
            // its shown state until the caller calls setIsUnmuteSelfEnableChecked.
            ActionLogger.i(TAG, "ban remote unmute view", "oldCheckValue:${sBtn.isChecked}")
            // enableClickDelay500 gates this handler and each one below; when it returns false,
            // the tap is logged but the listener is not called.
            if (ClickEventDelayUtils.enableClickDelay500()) {
                listener.onNormalMemberUnmuteClicked()
            }
        }
        // 普通成员点击打开视频
        mContentView.findViewById<LinearLayout>(id.normalMemberOpenVideoLayout).setOnClickListener { view ->
            val sBtn = mContentView.findViewById<SwitchButton>(id.normalMemberOpenVideoSwitchButton)
            ActionLogger.i(TAG, "ban remote video view", "oldCheckValue:${sBtn.isChecked}")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                listener.onNormalMemberOpenVideoClicked()
            }
        }
        // 锁定会议
        mContentView.findViewById<LinearLayout>(id.lockMeetingLayout).setOnClickListener { view ->
            val sBtn = mContentView.findViewById<SwitchButton>(id.lockMeetingSwitchButton)
            ActionLogger.i(TAG, "lock meeting view", "oldCheckValue:${sBtn.isChecked}")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                listener.onLockMeetingClicked()
            }
        }
        // 开启等候室
        mContentView.findViewById<LinearLayoutCompat>(id.waitingRoomSwitchLayout).setOnClickListener { view ->
            val sBtn = mContentView.findViewById<SwitchButton>(id.waitingRoomSwitchButton)
            ActionLogger.i(TAG, "waiting room switch", "oldCheckValue:${sBtn.isChecked}")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                listener.onWaitingRoomClicked()
            }
        }
        // 点击设置普通成员使用共享权限
        mContentView.findViewById<LinearLayout>(id.normalMemberCanUseShareLayout).setOnClickListener { view ->
            val sBtn = mContentView.findViewById<SwitchButton>(id.normalMemberCanUseShareSwitchButton)
            ActionLogger.i(TAG, "only host can use share view", "oldCheckValue:${sBtn.isChecked}")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                listener.onNormalMemberCanUseShareClicked()
            }
        }
        // 点击设置普通成员使用白板权限
        mContentView.findViewById<LinearLayout>(id.normalMemberCanUseWhiteboardLayout).setOnClickListener { view ->
            val sBtn = mContentView.findViewById<SwitchButton>(id.normalMemberCanUseWhiteboardSwitchButton)
            ActionLogger.i(TAG, "only host can use whiteboard view", "oldCheckValue:${sBtn.isChecked}")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                listener.onNormalMemberCanUseWhiteboardClicked()
            }
        }
        // 选择全部禁言
        mContentView.findViewById<Button>(id.muteAllSpeakerButton).setOnClickListener {
            ActionLogger.i(TAG, "mute all speaker button")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                // Sends false for mute-all, then closes the popup, which also calls
                // listener.onDismiss through the dismiss listener set at the end of this method.
                listener.onAllSpeakerOperationClick(false)
                mPopupWindow.dismiss()
            }
        }
        // 选择取消禁言
        mContentView.findViewById<Button>(id.unmuteAllSpeakerButton).setOnClickListener {
            ActionLogger.i(TAG, "unmute all speaker button")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                // Sends true for unmute-all; the speaker buttons are the only handlers here that
                // close the popup themselves.
                listener.onAllSpeakerOperationClick(true)
                mPopupWindow.dismiss()
            }
        }
        // 普通成员修改昵称
        mContentView.findViewById<LinearLayout>(id.normalMemberChangeNickNameLayout).setOnClickListener {
            // Unlike the switch rows above, this row logs no old switch value.
            ActionLogger.i(TAG, "ban change nick name view")
            if (ClickEventDelayUtils.enableClickDelay500()) {
                listener.onNormalMemberChangeNickNameClicked()
            }
        }

        // 监听 popup 消失事件
        mPopupWindow.setOnDismissListener {
            // Set last and shared by every way the popup closes: outside touch, back key, the two
            // speaker buttons and dismiss().
            listener.onDismiss()
        }
    }
}
