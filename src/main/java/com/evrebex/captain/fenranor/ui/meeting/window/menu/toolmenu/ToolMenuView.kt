/*
 * Builds the in-meeting tool menu: three fixed top buttons (share screen, whiteboard, member)
 * placed in their own containers, plus a looping, paged grid of further items that ToolMenuAdapter
 * renders from mMenuItemInfoList. setDelegate has to come before initView, because the adapter is
 * only created when a delegate exists, and most update methods do nothing until initView has
 * filled the list. State updates (recording, hands up, chat red dot, speaker level) change the
 * cached MenuItemInfo objects in place and then refresh the adapter. Hands-up and sign-in items
 * are inserted or removed as their visibility flags change. Clicks on the top buttons go through
 * onMenuItemClick to the delegate, and key and focus handling is routed through EventHelper and
 * focusSearch.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.meeting.window.menu.FocusedType
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MainMenuItemView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemInfo
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType
import com.evrebex.captain.fenranor.ui.meeting.window.menu.SpeakerOperationView
import com.evrebex.captain.fenranor.ui.widgets.UIndicator
import com.evrebex.captain.fenranor.ui.widgets.recyclerpager.PagerGridLayoutManager
import com.evrebex.captain.fenranor.ui.widgets.recyclerpager.PagerGridSnapHelper
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger

/**
 * Acts as its own page listener for the grid layout manager, so the page indicator and the
 * adapter's current page follow scrolling.
 */
class ToolMenuView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IToolMenuView, PagerGridLayoutManager.PageListener {
    companion object {
        private const val TAG = "ToolMenuView"
        /**
         * ROW and COLUMN size each page of the grid, so one page holds up to 2 x 4 = 8 items.
         */
        private const val ROW = 2
        private const val COLUMN = 4
    }

    /**
     * addMenuItems reads these by index 0..2, so the order here decides which type goes into the
     * share, whiteboard and member containers.
     */
    private val mTopMenuItem = arrayListOf(MenuItemType.SCREENSHARE, MenuItemType.WHITEBOARD, MenuItemType.MEMBER)
    private var mAdapter: ToolMenuAdapter? = null
    private val mAudioManager: AudioManager

    /**
     * Caches the top button views by type, so calling initView again reuses and re-parents the
     * same views instead of creating new ones.
     */
    private val mMenuItemViewMap = HashMap<MenuItemType, MainMenuItemView>()
    private var mDelegate: IToolMenuOptionDelegate? = null

    /**
     * Caches MenuItemInfo by type, so an item's name, active state and red dot survive being
     * removed from and re-added to mMenuItemInfoList.
     */
    private val mMenuItemInfoMap = HashMap<MenuItemType, MenuItemInfo>()
    /**
     * Items currently shown in the grid; every change to it is followed by an adapter notify call.
     */
    private val mMenuItemInfoList = ArrayList<MenuItemInfo>()
    private var mSpeakerOperationView: SpeakerOperationView? = null
    /**
     * Page count last reported by the layout manager; onScrollHorizontally reads it.
     */
    private var mCenterItemPageSize = 0
    /**
     * Read by initView's filter and by updateHandUpState; it is set before the list exists, so a
     * later initView still respects it.
     */
    private var isHandsUpVisible = false
    /**
     * Insertion position for the hands-up item, replaced by the value passed to initView.
     */
    private var mHandsUpIndex = 7
    private var isSignInVisible = false

    init {
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        View.inflate(context, R.layout.layout_tool_menu_view, this)
    }

    override fun sendKeyEvent(keycode: Int) {
        super.sendKeyEvent(keycode)
    }

    /** 初始化RecyclerView */
    private fun initRecyclerView() {
        val mLayoutManager = PagerGridLayoutManager(ROW, COLUMN, 1)
        mLayoutManager.setLoopEnabled(true)
        mLayoutManager.setPageListener(this)
        val optionRecyclerView = findViewById<RecyclerView>(R.id.optionRecyclerView)
        optionRecyclerView.layoutManager = mLayoutManager
        val pageSnapHelper = PagerGridSnapHelper()
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so it is cleared first.
        optionRecyclerView.onFlingListener = null
        pageSnapHelper.attachToRecyclerView(optionRecyclerView)
    }

    /** 添加顶部menu */
    private fun addMenuItems() {
        findViewById<ConstraintLayout>(R.id.mainContainer).background = ContextCompat.getDrawable(context, R.drawable.drawable_2131167154)

        // Each top type gets its fixed container and surround focus style.
        addMenuItemView(mTopMenuItem[0], findViewById<LinearLayout>(R.id.shareMenu), FocusedType.SURROUND)
        addMenuItemView(mTopMenuItem[1], findViewById<LinearLayout>(R.id.whiteBoardMenu), FocusedType.SURROUND)
        addMenuItemView(mTopMenuItem[2], findViewById<LinearLayout>(R.id.memberMenu), FocusedType.SURROUND)
    }

    /** 设置点击事件 */
    private fun initListener() {
        findViewById<TextView>(R.id.leave).setOnClickListener {
            ActionLogger.i(TAG, "leave", "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}")
            // Hides the menu before the delegate handles leaving.
            EventHelper.hideMenuEvent()
            mDelegate?.onLeaveMeeting()
        }
        findViewById<AppCompatImageView>(R.id.meetingDetailInfoImageView).setOnClickListener {
            ActionLogger.i(TAG, "meeting detail info view to show meeting detail info")
            mDelegate?.showMeetingDetailInfo()
        }
        findViewById<LinearLayout>(R.id.meetingLayout).setOnClickListener {
            ActionLogger.i(TAG, "root view to show meeting detail info")
            mDelegate?.showMeetingDetailInfo()
        }
    }

    /** 扬声器初始化 */
    private fun initSpeakerView() {
        // Called lazily from showSpeakerOperationView; the seek bar range comes from the music
        // stream's maximum volume.
        mSpeakerOperationView = SpeakerOperationView(context)
        val maxValue = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val nowValue = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        mSpeakerOperationView?.setSeekBarMaxValue(maxValue)
        updateWindowSpeakerImageViewIcon(nowValue)
    }

    /**
     * 更新主侧边栏中的“扬声器”图标
     */
    private fun updateWindowSpeakerImageViewIcon(value: Int) {
        // A null delegate makes this comparison false, so the icon still updates; only an explicit
        // false skips it.
        if (mDelegate?.isSpeakerEnable() == false) return
        // Picks an icon level: 0 when muted, 2 when the panel judges the volume loud, otherwise 1;
        // for example, value 0 always gives level 0.
        val level = when {
            value == 0 -> 0
            mSpeakerOperationView?.isVolumeLoud(value) == true -> 2
            else -> 1
        }

        if (mMenuItemInfoList.isEmpty()) return
        val menuItem = mMenuItemInfoList.find { it.type == MenuItemType.SPEAKER } ?: return
        // Refreshes the adapter only when the level actually changes, which avoids redrawing on
        // every volume event.
        if (menuItem.defaultImageLevel != level) {
            menuItem.defaultImageLevel = level
            // Without an adapter the new level is still stored on the item and is shown once an
            // adapter binds it.
            mAdapter ?: return
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns the cached view for a type, creating and caching it on first use.
     */
    private fun getMenuItemView(type: MenuItemType): MainMenuItemView {
        val isCreated = mMenuItemViewMap.containsKey(type)
        return (if (isCreated) mMenuItemViewMap[type] else {
            val menuItemView = createMenuItemView(type)
            mMenuItemViewMap[type] = menuItemView
            menuItemView
        }) as MainMenuItemView
    }

    /**
     * Only the three top types have real data here; any other type is logged and falls back to a
     * SETTING item with an empty name.
     */
    private fun createMenuItemView(type: MenuItemType): MainMenuItemView {
        val menuItemInfo: MenuItemInfo
        when (type) {
            MenuItemType.SCREENSHARE -> {
                menuItemInfo = MenuItemInfo(type, context.getString(R.string.text_screen_share), R.drawable.selector_main_menu_screen_share, false, false, FocusedType.SURROUND, false, true)
            }
            MenuItemType.WHITEBOARD ->
                menuItemInfo = MenuItemInfo(type, context.getString(R.string.whiteboard_start), R.drawable.selector_main_menu_whiteboard, false, false, FocusedType.SURROUND, false, true)
            MenuItemType.MEMBER ->
                menuItemInfo = MenuItemInfo(type, context.getString(R.string.text_member), R.drawable.selector_main_menu_member, false, false, FocusedType.SURROUND)
            else -> {
                AppLogger.debugWithTag(TAG, "createMenuItemView failed :$type")
                menuItemInfo = MenuItemInfo(MenuItemType.SETTING, "", R.drawable.selector_window_meeting_setting)
            }
        }

        val menuItemView = MainMenuItemView(context)
        menuItemView.setData(menuItemInfo)
        menuItemView.setMenuTextSize(dimen(context, R.dimen.dimen_2131100507).toFloat())
        // The click reports the type from the item data, so the fallback view would dispatch
        // SETTING.
        menuItemView.setOnMenuItemClickListener { onMenuItemClick(it.type) }
        return menuItemView
    }


    /**
     * 控件点击回调
     */
    override fun onMenuItemClick(menuType: MenuItemType) {
        AppLogger.verboseWithTag(TAG, "onMenuItemClick = $menuType")
        when (menuType) {
            MenuItemType.SCREENSHARE -> mDelegate?.onStartShareScreenClick()
            MenuItemType.WHITEBOARD -> mDelegate?.onWhiteBoardOptionClick()
            MenuItemType.MEMBER -> mDelegate?.onMemberOptionClick()
            MenuItemType.SETTING -> mDelegate?.onSettingOptionClick()
            MenuItemType.SPEAKER -> mDelegate?.onSpeakerOptionClick()
            MenuItemType.CALL -> mDelegate?.onCallOptionClick()
            MenuItemType.INVITE -> mDelegate?.onInviteOptionClick()
            MenuItemType.CHAT -> mDelegate?.onChatOptionClick()
            MenuItemType.RECORD -> mDelegate?.onCloudRecordOptionClick()
            MenuItemType.KEYBOARD -> mDelegate?.onKeyboardOptionClick()
            MenuItemType.HANDSUP -> mDelegate?.toggleHandsUp()
            MenuItemType.VIEWMODE -> mDelegate?.showViewModel()
            MenuItemType.HANGUP -> mDelegate?.onHangUp()
            MenuItemType.SIGN_IN -> mDelegate?.onSignInOptionClick()
            MenuItemType.MEETING_VOTE -> mDelegate?.showMeetingVote()
            MenuItemType.MEETING_FEEDBACK -> mDelegate?.onMeetingFeedBackOptionClick()
            else -> AppLogger.errorWithTag(TAG, "error menuType:${menuType}")
        }
    }

    /**
     * 要求RecycleView获取焦点
     */
    override fun requestRecycleViewFocus(toolMenuViewRequestFocus: Boolean) {
        // Passes the focus request flag straight to the adapter, which decides how to refresh and
        // focus.
        mAdapter?.notifyDataSetChangeWithRequestFocus(toolMenuViewRequestFocus)
    }

    /**
     * 请求“成员”获取焦点
     */
    override fun requestMemberViewFocus() {
        findViewById<LinearLayout>(R.id.memberMenu).requestFocus()
    }

    override fun requestMeetingDetailViewFocus() {
        findViewById<AppCompatImageView>(R.id.meetingDetailInfoImageView).requestFocus()
    }

    override fun setDelegate(delegate: IToolMenuOptionDelegate) {
        mDelegate = delegate
    }

    /**
     * 初始化工具菜单项
     */
    override fun initView(menuItems: ArrayList<MenuItemType>, handsUpIndex: Int) {
        // Top items, grid setup and click listeners are all rebuilt on every call; the list is
        // cleared next so repeated calls do not duplicate items.
        addMenuItems()
        initRecyclerView()
        initListener()

        mMenuItemInfoList.clear()
        mHandsUpIndex = handsUpIndex

        // 过滤显示项
        menuItems.filter {
            it != MenuItemType.HANDSUP && it != MenuItemType.SIGN_IN
                    || it == MenuItemType.HANDSUP && isHandsUpVisible
                    || it == MenuItemType.SIGN_IN && isSignInVisible
        }.forEach {
            val menuItemInfo = getMenuItem(it)
            mMenuItemInfoList.add(menuItemInfo)
        }
        with(findViewById<RecyclerView>(R.id.optionRecyclerView)) {
            animation = null
            // With no delegate yet, no new adapter is created and mAdapter keeps its earlier
            // value, possibly null.
            mDelegate?.let {
                mAdapter = ToolMenuAdapter(mMenuItemInfoList, it)
                adapter = mAdapter
            }
        }

        // Syncs the speaker icon level with the current music volume once the list exists.
        val nowValue = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        updateWindowSpeakerImageViewIcon(nowValue)
    }

    private fun getMenuItem(type: MenuItemType): MenuItemInfo {
        // Builds a type's MenuItemInfo only once and caches it, so state set on it persists across
        // initView calls.
        return mMenuItemInfoMap[type] ?: createMenu(type).apply { mMenuItemInfoMap[type] = this }
    }

    /**
     * Grid items only; types not listed are logged and become a SETTING item with an empty name.
     */
    private fun createMenu(type: MenuItemType): MenuItemInfo {
        return when (type) {
            MenuItemType.SETTING -> {
                MenuItemInfo(type, context.getString(R.string.window_setting), R.drawable.selector_window_meeting_setting, false, false, FocusedType.SURROUND)
            }
            MenuItemType.SPEAKER -> {
                MenuItemInfo(type, context.getString(R.string.speaker_text), R.drawable.drawable_2131166448, false, false, FocusedType.SURROUND, false, false, 2)
            }
            MenuItemType.CALL ->
                MenuItemInfo(type, context.getString(R.string.call_text), R.drawable.selector_main_menu_call, false, false, FocusedType.SURROUND)
            MenuItemType.INVITE ->
                MenuItemInfo(type, context.getString(R.string.window_share), R.drawable.selector_main_menu_invite, false, false, FocusedType.SURROUND)
            MenuItemType.CHAT ->
                MenuItemInfo(type, context.getString(R.string.text_chat), R.drawable.selector_main_menu_chat, false, false, FocusedType.SURROUND)
            MenuItemType.RECORD ->
                MenuItemInfo(type, context.getString(R.string.record_menu_start), R.drawable.selector_main_menu_record, false, false, FocusedType.SURROUND, false, true)
            MenuItemType.KEYBOARD ->
                MenuItemInfo(type, context.getString(R.string.text_keyboard), R.drawable.selector_main_menu_keyboard, false, false, FocusedType.SURROUND)
            MenuItemType.HANDSUP ->
                MenuItemInfo(type, context.getString(R.string.text_hands_up), R.drawable.selector_window_meeting_handsup, false, false, FocusedType.SURROUND, false, true)
            MenuItemType.VIEWMODE ->
                MenuItemInfo(type, context.getString(R.string.text_view_mode), R.drawable.selector_main_menu_viewmode, false, false, FocusedType.SURROUND)
            MenuItemType.SIGN_IN ->
                MenuItemInfo(type, context.getString(R.string.text_sign_in), R.drawable.selector_main_menu_sign_in, false, false, FocusedType.SURROUND)
            MenuItemType.MEETING_VOTE ->
                MenuItemInfo(type, context.getString(R.string.text_vote), R.drawable.selector_main_menu_meeting_vote, false, false, FocusedType.SURROUND)
            MenuItemType.MEETING_FEEDBACK ->
                MenuItemInfo(type, context.getString(R.string.meeting_feedback), R.drawable.selector_main_menu_meeting_feedback, false, false, FocusedType.SURROUND)
            else -> {
                AppLogger.debugWithTag(TAG, "createMenuItemView failed :$type")
                MenuItemInfo(MenuItemType.SETTING, "", R.drawable.selector_window_meeting_setting, false, false, FocusedType.SURROUND)
            }
        }
    }

    /**
     * 显示邀请泡泡
     */
    override fun showInviteBubble(visible: Boolean) {
        findViewById<TextView>(R.id.toolmenuInviteBubble).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Disabling also makes the container unfocusable, so D-pad navigation skips it; the child
     * check covers calls made before addMenuItems has filled the container.
     */
    override fun setWhiteBoardHighlight(isHighlight: Boolean) {
        val whiteBoardMenu = findViewById<LinearLayout>(R.id.whiteBoardMenu)
        if (whiteBoardMenu.childCount > 0) {
            val menuItemView = whiteBoardMenu.getChildAt(0) as MainMenuItemView
            menuItemView.setEnable(isHighlight)
        }
        whiteBoardMenu.isEnabled = isHighlight
        whiteBoardMenu.isFocusable = isHighlight
    }

    /**
     * Same enable and focus handling as the whiteboard button, applied to the share container.
     */
    override fun setShareScreenHighlight(isHighlight: Boolean) {
        val shareMenu = findViewById<LinearLayout>(R.id.shareMenu)
        if (shareMenu.childCount > 0) {
            val menuItemView = shareMenu.getChildAt(0) as MainMenuItemView
            menuItemView.setEnable(isHighlight)
        }
        shareMenu.isEnabled = isHighlight
        shareMenu.isFocusable = isHighlight
    }

    /**
     * 根据会议状态更新菜单：云录制
     */
    override fun updateCloudRecordButtonState(recording: Boolean) {
        // The label switches between stop and start text depending on whether recording is active.
        if (mMenuItemInfoList.isEmpty()) return
        val type = MenuItemType.RECORD
        updateItemState(type, recording,
                context.getString(R.string.record_menu_stop),
                context.getString(R.string.record_menu_start))
    }

    /**
     * The flag is stored first, so initView's filter also honours it when the list is rebuilt
     * later.
     */
    override fun setHandUpVisible(isVisible: Boolean) {
        isHandsUpVisible = isVisible
        updateMenuItem(MenuItemType.HANDSUP, isVisible, mHandsUpIndex)
    }

    override fun setSignInVisible(isVisible: Boolean) {
        isSignInVisible = isVisible
        updateMenuItem(MenuItemType.SIGN_IN, isVisible)
    }

    /**
     * An index of -1 appends the item to the end; an empty list means initView has not run, so
     * only the caller's flag is kept.
     */
    private fun updateMenuItem(type: MenuItemType, isVisible: Boolean, index: Int = -1) {
        if (mMenuItemInfoList.isEmpty()) return
        var iter = mMenuItemInfoList.find { type == it.type }
        // Showing reuses the cached info, so an earlier hands-up state comes back with it; showing
        // an item that is already present adds nothing.
        if (isVisible) {
            if (iter == null) {
                iter = getMenuItem(type)
                if (index >= 0) {
                    mMenuItemInfoList.add(index, iter)
                } else {
                    mMenuItemInfoList.add(iter)
                }
            }
        } else if (iter != null) {
            mMenuItemInfoList.remove(iter)
        }

        // The item may be null when hiding a type that was not shown; the second argument tells
        // the adapter whether the grid currently has no focused child.
        mAdapter?.notifyDataSetChangedWithIsClear(iter, findViewById<RecyclerView>(R.id.optionRecyclerView).findFocus() == null)
    }

    /**
     * 根据会议状态更新菜单：举手
     */
    override fun updateHandUpState(isHandUp: Boolean) {
        // Ignored while hands-up is hidden; the cached item keeps its old state until the next
        // update.
        if (mMenuItemInfoList.isEmpty() || !isHandsUpVisible) return
        val type = MenuItemType.HANDSUP
        updateItemState(type, isHandUp,
                context.getString(R.string.text_hands_down),
                context.getString(R.string.text_hands_up))
    }

    /**
     * Changes name and active flag in place on the listed item; a type that is not listed is
     * ignored.
     */
    private fun updateItemState(type: MenuItemType, isActive: Boolean,
                                statusTrueName: String, statusFalseName: String) {
        val menuItemInfo = mMenuItemInfoList.find { type == it.type } ?: return
        if (isActive) {
            menuItemInfo.name = statusTrueName
            menuItemInfo.isActive = true
        } else {
            menuItemInfo.name = statusFalseName
            menuItemInfo.isActive = false
        }

        mAdapter?.notifyDataSetChanged()
    }


    /**
     * Only the chat item gets the red dot; nothing happens if chat is not in the list.
     */
    override fun showChatRedDot(isShow: Boolean) {
        if (mMenuItemInfoList.isEmpty()) return
        val menuItemInfo = mMenuItemInfoList.find { MenuItemType.CHAT == it.type }
        if (menuItemInfo != null) {
            menuItemInfo.isShowRedDot = isShow
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 更新音量
     */
    override fun updateSpeakerValue() {
        // The seek bar is moved only while the panel is showing; the icon is updated either way.
        val value = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        updateWindowSpeakerImageViewIcon(value)
        mSpeakerOperationView?.run {
            if (isShowing()) setSeekBarPosition(value)
        }
    }

    /**
     * 更新扬声器状态
     */
    override fun updateSpeakerState(enable: Boolean) {
        if (enable) {
            val nowValue = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            updateWindowSpeakerImageViewIcon(nowValue)
        } else {
            // Hides the panel and asks for level 0, the muted icon, subject to the isSpeakerEnable
            // guard in updateWindowSpeakerImageViewIcon.
            mSpeakerOperationView?.hide()
            updateWindowSpeakerImageViewIcon(0)
        }
    }

    /**
     * 显示音量控制面板
     */
    override fun showSpeakerOperationView() {
        // The panel is created on first show; the callbacks below are set again on every show.
        if (null == mSpeakerOperationView) { initSpeakerView() }
        mSpeakerOperationView?.setSpeakerVolumeCallback {
            // Volume changes are written to the music stream with no flags, so the system volume
            // UI does not appear.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, it, 0)
        }
        val nowValue = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Auto-hide is switched off while the panel is open and switched back on when it is
        // dismissed.
        mSpeakerOperationView?.setOnDismissCallback { mDelegate?.onAutoHideMenu(true) }
        // This callback mutes the music stream by setting its volume to 0.
        mSpeakerOperationView?.setOnSpeakerViewCallback { mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0) }
        mDelegate?.onAutoHideMenu(false)
        mSpeakerOperationView?.let {
            val optionRecyclerView = findViewById<RecyclerView>(R.id.optionRecyclerView)
            // Places the panel relative to the grid: shifted left by one dimension and up by half
            // the grid's height plus another dimension.
            it.show(optionRecyclerView, nowValue,
                    -dimen(context, R.dimen.dimen_2131100277),
                    -optionRecyclerView.height / 2 - dimen(context, R.dimen.dimen_2131100221))
        }
    }

    override fun onPaused() {
        // Closes the volume panel when paused, so it is not left floating over the screen.
        mSpeakerOperationView?.hide()
    }

    override fun setTitle(title: String) {
        // The title is inserted into a format string resource before being shown.
        findViewById<TextView>(R.id.meetingNo).text = context.getString(R.string.string_2131690766, title)
    }

    /**
     * Fills a top container with exactly one item view, styled for the top row, and wires the
     * container's click and focus.
     */
    private fun addMenuItemView(itemType: MenuItemType, container: ViewGroup, focusedType: FocusedType) {
        container.removeAllViews()
        container.background = ContextCompat.getDrawable(context, R.drawable.selector_r_8px_bg_tool_menu_bg)
        val menuItemView = getMenuItemView(itemType)
        menuItemView.setIsItemShow(true)
        menuItemView.setFocusedType(focusedType)
        menuItemView.setRootViewSize(dimen(context, R.dimen.dimen_2131100456), dimen(context, R.dimen.dimen_2131100473))
        menuItemView.setMenuItemNameTextViewMarginTop(dimen(context, R.dimen.dimen_2131100481))
        menuItemView.setMenuItemImageViewSize(dimen(context, R.dimen.dimen_2131100403), dimen(context, R.dimen.dimen_2131100403))
        // A view can have only one parent, and addView throws if it is still attached, so a cached
        // view is detached from its old container first.
        if (menuItemView.parent is ViewGroup) {
            (menuItemView.parent as ViewGroup).removeView(menuItemView)
        }
        // A null result means the container's own default layout params are used.
        val layoutParams: ViewGroup.LayoutParams? = generateLayoutParams(container)
        if (layoutParams == null) {
            container.addView(menuItemView)
        } else {
            container.addView(menuItemView, layoutParams)
        }
        container.setOnClickListener {
            ActionLogger.i(TAG, "item", "itemType:${itemType}")
            onMenuItemClick(itemType)
        }

        // Focus moving onto a top button switches auto-hide back on.
        container.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) mDelegate?.onAutoHideMenu(true)
        }
    }

    /**
     * GridLayout containers get a fixed-size child, LinearLayout containers get a child that fills
     * them, and any other container gets null.
     */
    private fun generateLayoutParams(container: ViewGroup): ViewGroup.LayoutParams? {
        return when (container) {
            is GridLayout -> {
                FrameLayout.LayoutParams(resources.getDimension(R.dimen.dimen_2131100461).toInt(), resources.getDimension(R.dimen.dimen_2131100483).toInt())
            }
            is LinearLayout -> {
                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
            else -> null
        }
    }

    /**
     * The page count drives the indicator dots and decides whether scrolling hides the invite
     * bubble.
     */
    override fun onPageSizeChanged(pageSize: Int) {
        AppLogger.info("total pageSize = $pageSize")
        mCenterItemPageSize = pageSize
        findViewById<UIndicator>(R.id.indicator).setItemCount(pageSize)
    }

    override fun onPageSelect(pageIndex: Int) {
        AppLogger.info("choose pageIndex = $pageIndex")
        findViewById<UIndicator>(R.id.indicator).setSelection(pageIndex)
        // The indicator is zero-based but the adapter is given a one-based page; for example, the
        // first page (index 0) calls setCurrentPage(1).
        mAdapter?.setCurrentPage(pageIndex + 1)
    }

    override fun onScrollHorizontally(dx: Int) {
        // With only one page there is nothing to scroll to, so the invite bubble stays.
        if (mCenterItemPageSize > 1) {
            mDelegate?.hideInviteBubble()
        }
    }

    /**
     * Only key-down events go through EventHelper: a code of 1 lets normal dispatch continue,
     * while any other code consumes the key; other key actions always pass through normally.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            val code = EventHelper.dispatchEvent(event)
            AppLogger.verboseWithTag(TAG, "dispatchKeyEvent code:${code}")
            return if (code == 1) return super.dispatchKeyEvent(event) else true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Any touch-down switches auto-hide back on before the touch is dispatched; a null event
        // is passed through unchanged.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            mDelegate?.onAutoHideMenu(true)
        }
        return super.dispatchTouchEvent(event)
    }

    // 向下总是交给父布局查找；向上仅在等待室提醒显示时交给父布局
    override fun focusSearch(focused: View?, direction: Int): View? {
        // A null delegate counts as no reminder showing, so upward focus stays inside; left and
        // right always stay inside, and when FocusFinder finds nothing it returns null, so focus
        // does not leave.
        return when (direction) {
            View.FOCUS_DOWN,
            View.FOCUS_UP ->
                if (direction == View.FOCUS_UP && mDelegate?.isWaitingRoomRemindShow() != true)
                    FocusFinder.getInstance().findNextFocus(this, focused, direction)
                else
                    parent.focusSearch(focused, direction)
            else -> {
                FocusFinder.getInstance().findNextFocus(this, focused, direction)
            }
        }
    }
}
