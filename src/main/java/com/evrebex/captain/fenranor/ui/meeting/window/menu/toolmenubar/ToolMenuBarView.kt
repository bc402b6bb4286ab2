/*
 * Builds the bottom meeting toolbar as a FrameLayout whose rootContainer row holds five groups:
 * annotation tools, the annotation and floating-video entry buttons, audio/video/more controls,
 * and single stop-whiteboard and stop-share buttons. Item views are created on demand and cached
 * per MenuItemType, so every rebuild or reordering moves the same view objects instead of making
 * new ones. Clicks and focus changes on items flow into onMenuItemClick and onMenuItemFocus, which
 * update item states locally and forward the action to the IToolMenuBarDelegate. setDelegate
 * should be called before initMenu, because initMenu asks the delegate which stop buttons to show.
 * initMenu is what places the groups into the row, so updates made before it change views that are
 * not yet shown.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.meeting.window.mark.EraserPopWindow
import com.evrebex.captain.fenranor.ui.meeting.window.mark.exit.IMarkOperationClick
import com.evrebex.captain.fenranor.ui.meeting.window.mark.exit.MarkExitView
import com.evrebex.captain.fenranor.ui.meeting.window.mark.setting.IClickCallBack
import com.evrebex.captain.fenranor.ui.meeting.window.mark.setting.MarkSettingView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.FocusedType
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MainMenuItemView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemInfo
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType
import com.evrebex.captain.fenranor.ui.widgets.popupwindow.CommonPopupWindow
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.dimen
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder
import com.synevel.logger.AppLogger

/**
 * 工具栏
 */
class ToolMenuBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IToolMenuBarView {
    /**
     * Log tag shared by every log call in this view.
     */
    companion object {
        private const val TAG = "ToolMenuBarView"
    }

    /** 事件委托 */
    private var mDelegate: IToolMenuBarDelegate? = null

    /** 菜单项缓存表 */
    private val mMenuItemViewMap = HashMap<MenuItemType, MainMenuItemView>()

    /** 橡皮擦弹窗 */
    private var mEraserPopupWindow: EraserPopWindow? = null

    /** 是否在右方 */
    private var mIsMenuOnRightSide = true

    /** 标注设置 */
    private var mMarkSettingPopupWindow: CommonPopupWindow? = null

    /** 标注设置view */
    private var mMarkSettingView: MarkSettingView? = null

    /** 标注关闭/标注退出 */
    private var mMarkClosePopupWindow: CommonPopupWindow? = null

    /** 标注页面功能容器 */
    private val mMarkBarFunctionContainer = createMultiItemContainer(

    )

    /** 标注入口功能容器 */
    private val mEntryFunctionContainer = createMultiItemContainer()

    /** 视频功能容器 */
    private val mVideoFunctionContainer = createMultiItemContainer()

    /** 关闭白板功能容器 */
    private val mCloseWhiteBoardFunctionContainer = createSingleItemContainer()

    /** 关闭共享功能容器 */
    private val mCloseShareScreenFunctionContainer = createSingleItemContainer()

    /** 根容器内容项 */
    private val mRootContainersItems = arrayListOf<ViewGroup>(
        mMarkBarFunctionContainer,
        mEntryFunctionContainer,
        mVideoFunctionContainer,
        mCloseWhiteBoardFunctionContainer,
        mCloseShareScreenFunctionContainer
    )

    /** 视频功能项 */
    private val mVideoFunctionItems = arrayListOf(
        MenuItemType.AUDIO,
        MenuItemType.VIDEO,
        MenuItemType.MORE,
    )

    /** 标注页面功能项 */
    private val mRemarkFunctionItems = arrayListOf(
        MenuItemType.REMARK_PEN_COLOR_RED,
        MenuItemType.REMARK_PEN_COLOR_GREEN,
        MenuItemType.REMARK_PEN_COLOR_BLACK,
        MenuItemType.REMARK_ERASER,
        MenuItemType.REMARK_SETTING,
        MenuItemType.REMARK_EXIT
    )

    /** 标注入口功能项 */
    private val mEntryFunctionItems = arrayListOf(
        MenuItemType.REMARK,
        MenuItemType.VIDEO_FLOATING
    )

    /** 打开视频动画 */
    private var mVideoOpenAnimationDrawable: AnimationDrawable? = null

    /** 关闭视频图标 */
    private var mVideoCloseDrawable: Drawable? = null

    /**
     * Inflates the layout that holds rootContainer into this view and loads the two video icons
     * once; updateVideoState later swaps these same instances. The cast throws during construction
     * if video_open is not an AnimationDrawable.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.main_menu_layout, this, true)
        mVideoOpenAnimationDrawable = ContextCompat.getDrawable(context, R.drawable.video_open) as AnimationDrawable
        mVideoCloseDrawable = ContextCompat.getDrawable(context, R.drawable.video_close)
    }

    /**
     * 初始化关闭白板菜单项
     */
    private fun initCloseWhiteBoardFunctionView() {
        // Clearing first lets initMenu run again: the cached WHITEBOARD view can have only one
        // parent, and adding it while it is still attached would throw.
        mCloseWhiteBoardFunctionContainer.removeAllViews()
        mCloseWhiteBoardFunctionContainer.addView(getMenuItemView(MenuItemType.WHITEBOARD))
        // With no delegate set yet, the button stays hidden; the same rule applies to the
        // stop-share button below.
        mCloseWhiteBoardFunctionContainer.isVisible = mDelegate?.isCloseWhiteBoardButtonVisible() ?: false
    }

    /**
     * 初始化关闭共享菜单项
     */
    private fun initCloseShareScreenFunctionView() {
        mCloseShareScreenFunctionContainer.removeAllViews()
        mCloseShareScreenFunctionContainer.addView(getMenuItemView(MenuItemType.SCREENSHARE))
        mCloseShareScreenFunctionContainer.isVisible = mDelegate?.isCloseShareScreenButtonVisible() ?: false
    }

    /**
     * 初始化橡皮擦气泡界面
     */
    private fun initEraserPopWindow() {
        // Created lazily on the first eraser click that finds the eraser already selected as the
        // tool.
        mEraserPopupWindow = EraserPopWindow(context)
        mEraserPopupWindow?.setOnDismiss {
        }

        // Sliding to clear inside the popup is forwarded straight to the delegate.
        mEraserPopupWindow?.setOnSlidingClear {
            mDelegate?.OnSlidingClear()
        }
    }

    /**
     * 关闭橡皮擦气泡
     */
    private fun closeEraserPopWindow() {
        // Does nothing when the popup was never created or is already hidden.
        if (mEraserPopupWindow?.isShowing == true) {
            mEraserPopupWindow?.dismiss()
        }
    }

    /**
     * 初始化标注气泡界面
     */
    private fun initMarkSettingPopWindow() {
        // Created on the first settings click. It reuses the settings view if
        // initMarkBarFunctionView already built it, so a checked state set through
        // updateMarkSettingState carries over.
        mMarkSettingPopupWindow = CommonPopupWindow(context)

        if (mMarkSettingView == null) {
            initMarkSettingView()
        }

        // Allows outside touches and turns clipping off for this popup, which onMenuItemClick
        // places with negative offsets from its anchor.
        mMarkSettingPopupWindow?.setOutsideTouchable(true)
        mMarkSettingPopupWindow?.setIsClippingEnabled(false)
        mMarkSettingPopupWindow?.setContentView(mMarkSettingView)
        mMarkSettingPopupWindow?.setOnDismissListener {
            AppLogger.infoWithTag(TAG, "mMarkSettingPopupWindow dismiss")
        }
    }

    /**
     * Builds the settings view and routes its option toggle to delegate.updateMarkSetting; the
     * view is kept in mMarkSettingView and shared with the popup.
     */
    private fun initMarkSettingView() {
        AppLogger.infoWithTag(TAG, "initMarkSettingView")
        mMarkSettingView = MarkSettingView(context)

        mMarkSettingView?.setClickCallback(object : IClickCallBack {
            override fun onOptionClick(value: Boolean) {
                AppLogger.infoWithTag(TAG, "on mark setting click value: $value")
                mDelegate?.updateMarkSetting(value)
            }
        })
    }

    /**
     * 关闭标注设置气泡
     */
    private fun closeMarkSettingPopWindow() {
        if (mMarkSettingPopupWindow?.isShowing == true) {
            mMarkSettingPopupWindow?.dismiss()
        }
    }

    /**
     * 初始化标注退出气泡
     */
    private fun initMarkClosePopWindow() {
        // Built once on the first exit click by a screen-share starter. Its three choices map to
        // dismissing the popup, exiting annotation, or exiting and clearing.
        mMarkClosePopupWindow = CommonPopupWindow(context)
        val markExitView = MarkExitView(context)
        markExitView.setMarkWindowOperation(object : IMarkOperationClick {
            override fun onDismissMarkWindow() {
                AppLogger.infoWithTag(TAG, "onDismissMarkWindow ")
                closeMarkClosePopWindow()
            }

            // closeMark passes null for a plain exit and true for exit with clear; this callback
            // does not call closeMarkClosePopWindow itself.
            override fun onMarkOnlyExit() {
                AppLogger.infoWithTag(TAG, "onMarkOnlyExit ")
                closeMark()
            }

            override fun onMarkExitAndClear() {
                AppLogger.infoWithTag(TAG, "onMarkExitAndClear ")
                closeMark(true)
            }

        })
        mMarkClosePopupWindow?.setOutsideTouchable(true)
        mMarkClosePopupWindow?.setIsClippingEnabled(false)
        mMarkClosePopupWindow?.setContentView(markExitView)
        mMarkClosePopupWindow?.setOnDismissListener {
            AppLogger.infoWithTag(TAG, "mMarkClosePopupWindow dismiss")
        }
    }

    /**
     * 关闭标注退出气泡
     */
    private fun closeMarkClosePopWindow() {
        if (mMarkClosePopupWindow?.isShowing == true) {
            mMarkClosePopupWindow?.dismiss()
        }
    }

    /**
     * 关闭标注
     */
    private fun closeMark(needClean: Boolean? = null) {
        // The null default means a plain exit; only the exit-and-clear choice passes true.
        mDelegate?.closeMark(needClean)
        // After leaving annotation the entry button is shown again, which also re-checks whether
        // the entry group should be visible.
        setMarkButtonVisible(true)
    }

    /**
     * 关闭所有的弹框
     */
    private fun closePopWindow() {
        // Each close checks isShowing first, so popups that are null or hidden are skipped.
        closeEraserPopWindow()
        closeMarkSettingPopWindow()
        closeMarkClosePopWindow()
    }

    /**
     * 初始化标注页面工具栏
     */
    private fun initMarkBarFunctionView() {
        // 判断当前是左还是右，按原有视图生序或者倒序
        val items = if (mIsMenuOnRightSide) mRemarkFunctionItems else mRemarkFunctionItems.reversed()
        // The group is filled in list order on the right side and in reverse on the left, so with
        // red, green, black, eraser, setting, exit the left side starts with exit. Red starts
        // active and the whole group starts hidden until setMarkToolBarVisible(true).
        mMarkBarFunctionContainer.removeAllViews()
        items.forEach { mMarkBarFunctionContainer.addView(getMenuItemView(it)) }
        // 初始化标注图标
        getMenuItemView(MenuItemType.REMARK_PEN_COLOR_RED).setActive(true)
        // 不可见默认
        mMarkBarFunctionContainer.isVisible = false

        // The settings view is created here, ahead of its popup, so updateMarkSettingState has a
        // view to update even if the settings popup was never opened.
        if (mMarkSettingView == null) {
            initMarkSettingView()
        }
    }

    /**
     * 初始化标注入口功能项
     */
    private fun initEntryFunctionView() {
        // 判断当前是左还是右，按原有视图生序或者倒序
        val items = if (mIsMenuOnRightSide) mEntryFunctionItems else {
            mEntryFunctionItems.reversed()
        }
        // Both entry buttons are added hidden, so after the refresh below the whole group is
        // hidden until setMarkButtonVisible or setVideoFloatingButtonVisible shows one. Calling
        // initMenu again hides them again, because the cached views are reused.
        mEntryFunctionContainer.removeAllViews()
        items.forEach {
            val view = getMenuItemView(it)
            view.isVisible = false
            mEntryFunctionContainer.addView(view)
        }
        refreshEntryContainerVisible()
    }

    /**
     * 初始化视频功能项
     */
    private fun initVideoFunctionView() {
        // 判断当前是左还是右，按原有视图生序或者倒序
        val items = if (mIsMenuOnRightSide) mVideoFunctionItems else mVideoFunctionItems.reversed()
        // Audio, video and more are marked shown on every build, in side-dependent order.
        mVideoFunctionContainer.removeAllViews()
        items.forEach {
            val view = getMenuItemView(it)
            view.setIsItemShow(true)
            mVideoFunctionContainer.addView(view)
        }
    }

    override fun setDelegate(delegate: IToolMenuBarDelegate) {
        mDelegate = delegate
    }

    /**
     * Rebuilds the whole toolbar for one side. The row is filled first so the groups are attached,
     * then each group fills itself; because views are cached, a second call rearranges existing
     * items rather than creating new ones.
     */
    override fun initMenu(isOnRightSide: Boolean) {
        mIsMenuOnRightSide = isOnRightSide
        initRootView()
        initMarkBarFunctionView()
        initEntryFunctionView()
        initVideoFunctionView()
        initCloseShareScreenFunctionView()
        initCloseWhiteBoardFunctionView()
    }

    private fun initRootView() {
        updateRootContainerGravitySide()
        // On the right side the annotation group comes first and stop-share last; on the left the
        // five groups are reversed. The row is cleared first because each group can only be
        // attached once.
        val items = if (mIsMenuOnRightSide) mRootContainersItems else mRootContainersItems.reversed()
        findViewById<LinearLayout>(R.id.rootContainer).removeAllViews()
        items.forEach { item ->
            findViewById<LinearLayout>(R.id.rootContainer).addView(item)
        }
    }

    /**
     * 更新根容器
     */
    private fun updateRootContainerGravitySide() {
        // Replaces the row's layout params with wrap-content width, a fixed height from
        // menu_container_height, and bottom gravity on the chosen side, overriding whatever the
        // inflated layout set.
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            dimen(context, R.dimen.menu_container_height)
        )
        lp.gravity = if (mIsMenuOnRightSide) Gravity.END or Gravity.BOTTOM else Gravity.START or Gravity.BOTTOM
        findViewById<LinearLayout>(R.id.rootContainer).layoutParams = lp
    }

    /**
     * Only a real side change does any work. Instead of rebuilding, it re-anchors the row and
     * mirrors the child order, so item states such as the active pen or hidden buttons are kept.
     */
    override fun updateMenuSide(isOnRightSide: Boolean) {
        AppLogger.infoWithTag(TAG, "updateMenuSide mIsMenuOnRightSide:$mIsMenuOnRightSide, isOnRightSide:$isOnRightSide")
        if (mIsMenuOnRightSide != isOnRightSide) {
            AppLogger.infoWithTag(TAG, "reverse menu item side")
            mIsMenuOnRightSide = isOnRightSide
            updateRootContainerGravitySide()
            reverseMenu()
        }
    }

    override fun updateRootViewVisible(visible: Boolean) {
        AppLogger.verboseWithTag(TAG, "updateRootViewVisible visible:$visible")
        // INVISIBLE keeps the row's space in the layout, unlike GONE.
        findViewById<LinearLayout>(R.id.rootContainer).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 倒序菜单项
     */
    private fun reverseMenu() {
        // The two single-item groups hold one child each, so only the row and the three multi-item
        // groups need mirroring.
        reverseViewGroup(findViewById<LinearLayout>(R.id.rootContainer))
        reverseViewGroup(mMarkBarFunctionContainer)
        reverseViewGroup(mEntryFunctionContainer)
        reverseViewGroup(mVideoFunctionContainer)
    }

    /**
     * Collects the children from last to first, detaches them all, then re-adds them in the
     * collected order; children A, B, C come back as C, B, A, and an empty group stays empty.
     */
    private fun reverseViewGroup(viewGroup: ViewGroup) {
        val views = arrayListOf<View>()
        for (i in (viewGroup.childCount - 1) downTo 0) views.add(viewGroup.getChildAt(i))
        viewGroup.removeAllViews()
        for (i in 0 until views.size) viewGroup.addView(views[i])
    }


    /**
     * Groups use LinearLayout params because they are children of the horizontal rootContainer;
     * the item_width margins on both sides space neighbouring groups apart.
     */
    private fun createMultiItemContainer(): LinearLayout {
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lp.leftMargin = dimen(context, R.dimen.item_width)
        lp.rightMargin = dimen(context, R.dimen.item_width)
        val container = LinearLayout(context)
        container.orientation = LinearLayout.HORIZONTAL
        container.background = AppCompatResources.getDrawable(context, R.drawable.menu_item_container_bg)
        val padding = dimen(context, R.dimen.menu_item_container_padding)
        container.setPadding(padding, padding, padding, padding)
        container.gravity = Gravity.CENTER_VERTICAL
        container.layoutParams = lp
        return container
    }

    /**
     * Same look and spacing as the multi-item group, but a FrameLayout, since it only ever holds
     * one button.
     */
    private fun createSingleItemContainer(): FrameLayout {
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lp.leftMargin = dimen(context, R.dimen.item_width)
        lp.rightMargin = dimen(context, R.dimen.item_width)
        val container = FrameLayout(context)
        container.background = AppCompatResources.getDrawable(context, R.drawable.menu_item_container_bg)
        val padding = dimen(context, R.dimen.menu_item_container_padding)
        container.setPadding(padding, padding, padding, padding)
        container.layoutParams = lp
        return container
    }

    /**
     * Every finger-down anywhere on the toolbar is reported to the delegate first; the event is
     * then dispatched normally and not consumed here.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            mDelegate?.onAutoHideMenu()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * 获取菜单项视图
     */
    private fun getMenuItemView(type: MenuItemType): MainMenuItemView {
        // One view per type for the life of this toolbar. Each type appears in only one item list,
        // so a cached view only ever moves within its own group.
        return mMenuItemViewMap[type] ?: createMenuItemView(type).also { mMenuItemViewMap[type] = it }
    }

    /**
     * 创建listItem
     */
    private fun createMenuItemView(type: MenuItemType): MainMenuItemView {
        // Maps each type to its label and icon; the three pen colours have empty labels, and only
        // AUDIO passes the extra true argument.
        val itemData = when (type) {
            MenuItemType.SCREENSHARE -> {
                MenuItemInfo(
                    type,
                    context.getString(R.string.screen_share_finish),
                    R.drawable.selector_screenshare_stop
                )
            }
            MenuItemType.WHITEBOARD -> {
                MenuItemInfo(
                    type,
                    context.getString(R.string.whiteboard_stop),
                    R.drawable.whiteboard_close
                )
            }
            MenuItemType.REMARK_PEN_COLOR_RED -> {
                MenuItemInfo(
                    type,
                    "",
                    defaultIcon = R.drawable.selector_pencolor_red
                )
            }
            MenuItemType.REMARK_PEN_COLOR_GREEN -> {
                MenuItemInfo(
                    type,
                    "",
                    defaultIcon = R.drawable.selector_pencolor_green
                )
            }
            MenuItemType.REMARK_PEN_COLOR_BLACK -> {
                MenuItemInfo(
                    type,
                    "",
                    defaultIcon = R.drawable.selector_pencolor_black
                )
            }
            MenuItemType.REMARK_ERASER -> {
                MenuItemInfo(
                    type,
                    context.getString(R.string.toolbar_mark_eraser),
                    R.drawable.selector_menu_remarker_eraser
                )
            }
            MenuItemType.REMARK_SETTING -> {
                MenuItemInfo(
                    type,
                    context.getString(R.string.toolbar_mark_setting),
                    R.drawable.selector_menu_remark_setting
                )
            }
            MenuItemType.REMARK_EXIT -> {
                MenuItemInfo(
                    type,
                    context.getString(R.string.toolbar_mark_exit),
                    R.drawable.selector_menu_remark_exit
                )
            }
            MenuItemType.VIDEO_FLOATING -> {
                MenuItemInfo(
                    type,
                    context.getString(R.string.video_config_text),
                    defaultIcon = R.drawable.selector_menu_float_window
                )
            }
            MenuItemType.REMARK -> {
                MenuItemInfo(
                    type,
                    context.getString(R.string.toolbar_mark),
                    R.drawable.selector_menu_item_remark
                )
            }
            MenuItemType.AUDIO -> {
                MenuItemInfo(
                    type,
                    context.getString(R.string.window_audio_mic),
                    R.drawable.selector_menu_item_audio,
                    true
                )
            }
            MenuItemType.VIDEO -> {
                MenuItemInfo(
                    type,
                    context.getString(R.string.window_video),
                    R.drawable.selector_menu_item_video
                )
            }
            MenuItemType.MORE -> {
                MenuItemInfo(
                    type,
                    context.getString(R.string.text_more),
                    R.drawable.selector_menu_item_more
                )
            }
            else -> {
                // Unhandled types get a placeholder built with the MORE type and icon, still
                // cached under the requested key.
                AppLogger.debugWithTag(TAG, "createMenuItemView failed :$type")
                MenuItemInfo(MenuItemType.MORE, "", R.drawable.selector_menu_item_more)
            }
        }
        val menuItemView = MainMenuItemView(context)
        menuItemView.setData(itemData)
        // Clicks dispatch on the type the view reports, and any focus gain is treated as activity,
        // just like a touch.
        menuItemView.setOnMenuItemClickListener { info -> onMenuItemClick(info.type) }
        menuItemView.setOnMenuItemFocusedListener { onMenuItemFocus() }
        return menuItemView
    }

// 菜单项事件 -----------------------------------------------------------------------------------

    /**
     * 点击菜单项
     */
    private fun onMenuItemClick(menuType: MenuItemType) {
        AppLogger.verboseWithTag(TAG, "onMenuItemClick = $menuType")
        // Every click first asks the delegate to show the menu bar, then handles its own type.
        mDelegate?.showMenuBar()
        when (menuType) {
            MenuItemType.SCREENSHARE -> {
                mDelegate?.onCloseShareScreenClick()
            }
            MenuItemType.WHITEBOARD -> {
                mDelegate?.onCloseWhiteBoardClick()
            }
            // The pen buttons act as a radio group: the chosen colour goes to the delegate, only
            // its button is active, the eraser is deselected and all popups close.
            MenuItemType.REMARK_PEN_COLOR_RED -> {
                mDelegate?.setMarkPenColor(context.getColor(com.syviza.commons.ui.R.color.pen_color_red))
                getMenuItemView(MenuItemType.REMARK_PEN_COLOR_RED).setActive(true)
                getMenuItemView(MenuItemType.REMARK_PEN_COLOR_GREEN).setActive(false)
                getMenuItemView(MenuItemType.REMARK_PEN_COLOR_BLACK).setActive(false)
                setMenuItemButtonActive(MenuItemType.REMARK_ERASER, false)
                closePopWindow()
            }
            MenuItemType.REMARK_PEN_COLOR_GREEN -> {
                mDelegate?.setMarkPenColor(context.getColor(R.color.pen_color_green))
                getMenuItemView(MenuItemType.REMARK_PEN_COLOR_RED).setActive(false)
                getMenuItemView(MenuItemType.REMARK_PEN_COLOR_GREEN).setActive(true)
                getMenuItemView(MenuItemType.REMARK_PEN_COLOR_BLACK).setActive(false)
                setMenuItemButtonActive(MenuItemType.REMARK_ERASER, false)
                closePopWindow()
            }
            MenuItemType.REMARK_PEN_COLOR_BLACK -> {
                mDelegate?.setMarkPenColor(context.getColor(com.syviza.commons.ui.R.color.pen_color_black))
                getMenuItemView(MenuItemType.REMARK_PEN_COLOR_RED).setActive(false)
                getMenuItemView(MenuItemType.REMARK_PEN_COLOR_GREEN).setActive(false)
                getMenuItemView(MenuItemType.REMARK_PEN_COLOR_BLACK).setActive(true)
                setMenuItemButtonActive(MenuItemType.REMARK_ERASER, false)
                closePopWindow()
            }
            // The first tap selects the eraser tool; a tap while the eraser is already the tool
            // opens the eraser popup instead. The eraser button is marked active in both cases.
            MenuItemType.REMARK_ERASER -> {
                setMenuItemButtonActive(MenuItemType.REMARK_ERASER, true)
                // With no delegate the check yields null rather than false, so the popup branch
                // runs.
                if (mDelegate?.isMarkToolInEraserType() == false) {
                    mDelegate?.setMarkToolType(BaseStateHolder.ToolType.GESTURE_ERASER)
                    getMenuItemView(MenuItemType.REMARK_PEN_COLOR_RED).setActive(false)
                    getMenuItemView(MenuItemType.REMARK_PEN_COLOR_GREEN).setActive(false)
                    getMenuItemView(MenuItemType.REMARK_PEN_COLOR_BLACK).setActive(false)
                    closePopWindow()
                } else {
                    if (mEraserPopupWindow == null) {
                        initEraserPopWindow()
                    }
                    // 关闭更多菜单弹框
                    mDelegate?.closeMenuMore()
                    // The popup is placed relative to the eraser button, shifted left and up by
                    // two dimens.
                    mEraserPopupWindow?.showAsDropDown(
                        getMenuItemView(MenuItemType.REMARK_ERASER),
                        -dimen(context, R.dimen.common_size_17),
                        -dimen(context, R.dimen.common_size_49)
                    )
                }
            }
            // The settings popup opens over the settings button, with a horizontal shift that
            // depends on the side.
            MenuItemType.REMARK_SETTING -> {
                if (mMarkSettingPopupWindow == null) {
                    initMarkSettingPopWindow()
                }
                if (mIsMenuOnRightSide) {
                    mMarkSettingPopupWindow?.showAsDropDown(
                        getMenuItemView(MenuItemType.REMARK_SETTING),
                        -dimen(context, R.dimen.common_size_22),
                        -dimen(context, R.dimen.common_size_33),
                        Gravity.END
                    )
                } else {
                    mMarkSettingPopupWindow?.showAsDropDown(
                        getMenuItemView(MenuItemType.REMARK_SETTING),
                        -dimen(context, R.dimen.common_size_38),
                        -dimen(context, R.dimen.common_size_33),
                        Gravity.END
                    )
                }
            }
            MenuItemType.REMARK_EXIT -> {
                // Only the screen-share starter gets the choice popup; everyone else, including
                // the case with no delegate, exits annotation directly without clearing.
                if (mDelegate?.isScreenShareStarter() == true) {
                    if (mMarkClosePopupWindow == null) {
                        initMarkClosePopWindow()
                    }
                    if (mIsMenuOnRightSide) {
                        mMarkClosePopupWindow?.showAsDropDown(
                            getMenuItemView(MenuItemType.REMARK_EXIT),
                            -dimen(context, R.dimen.common_size_64),
                            -dimen(context, R.dimen.common_size_34),
                            Gravity.END
                        )
                    } else {
                        mMarkClosePopupWindow?.showAsDropDown(
                            getMenuItemView(MenuItemType.REMARK_EXIT),
                            -dimen(context, R.dimen.common_size_190),
                            -dimen(context, R.dimen.common_size_34),
                            Gravity.END
                        )
                    }
                } else {
                    closeMark()
                }

            }
            // These buttons only forward to the delegate; no local state changes here.
            MenuItemType.VIDEO_FLOATING -> {
                mDelegate?.onVideoFloatingBtnClick()
            }
            MenuItemType.REMARK -> {
                mDelegate?.onMarkTriggerClick()
            }
            MenuItemType.AUDIO -> {
                mDelegate?.toggleAudioEnable()
            }
            MenuItemType.VIDEO -> {
                mDelegate?.toggleVideoEnable()
            }
            MenuItemType.MORE -> {
                mDelegate?.toggleMenuMore()
            }
            else -> {}
        }
    }

    /**
     * 菜单项获取焦点
     */
    private fun onMenuItemFocus() {
        // Focus moving to any item is reported to the delegate, just like a touch.
        mDelegate?.onAutoHideMenu()
    }

    /**
     * 聚焦更多菜单项
     */
    override fun focusMoreMenuItem() {
        getMenuItemView(MenuItemType.MORE).requestFocus()
    }

    /**
     * The activated flag set here also gates updateMicrophoneLevel.
     */
    override fun updateAudioState(enable: Boolean) {
        getMenuItemView(MenuItemType.AUDIO).let { item ->
            item.getMenuItemImageView().isActivated = enable
        }
    }

    /**
     * Levels are drawn only while audio is activated. Values 0 to 5 are used as given, and
     * anything else, including negatives, becomes 5: 3 stays 3, while 8 and -1 both show 5.
     */
    override fun updateMicrophoneLevel(level: Int) {
        getMenuItemView(MenuItemType.AUDIO).let { item ->
            if (item.getMenuItemImageView().isActivated) {
                val lv = if (level in 0..5) level else 5
                item.getMenuItemImageView().setImageLevel(lv)
            }
        }
    }

    /**
     * Enabling swaps in the shared animation and starts it; disabling swaps in the static icon and
     * stops the animation.
     */
    override fun updateVideoState(enable: Boolean) {
        getMenuItemView(MenuItemType.VIDEO).let { item ->
            if (enable) {
                item.setImageViewDrawable(mVideoOpenAnimationDrawable)
                mVideoOpenAnimationDrawable?.start()
            } else {
                item.setImageViewDrawable(mVideoCloseDrawable)
                mVideoOpenAnimationDrawable?.stop()
            }
        }
    }

    /**
     * Any change to an entry button re-checks the group, so the group hides once both buttons are
     * hidden.
     */
    override fun setMarkButtonVisible(isVisible: Boolean) {
        getMenuItemView(MenuItemType.REMARK).isVisible = isVisible
        refreshEntryContainerVisible()
    }

    override fun setVideoFloatingButtonVisible(isVisible: Boolean) {
        getMenuItemView(MenuItemType.VIDEO_FLOATING).isVisible = isVisible
        refreshEntryContainerVisible()
        // Changing the floating-video button also closes the mark settings popup.
        closeMarkSettingPopWindow()
    }

    /**
     * Showing the annotation group replays a red-pen click, which resets the pen to red, deselects
     * the eraser, closes popups and asks the delegate to show the bar; hiding it only closes all
     * popups.
     */
    override fun setMarkToolBarVisible(isVisible: Boolean) {
        mMarkBarFunctionContainer.isVisible = isVisible
        if (isVisible) {
            onMenuItemClick(MenuItemType.REMARK_PEN_COLOR_RED)
        } else {
            closePopWindow()
        }
    }

    override fun setCloseShareScreenVisible(isVisible: Boolean) {
        mCloseShareScreenFunctionContainer.isVisible = isVisible
    }

    override fun setCloseWhiteBoardVisible(isVisible: Boolean) {
        mCloseWhiteBoardFunctionContainer.isVisible = isVisible
    }

    /**
     * Active items get the dark surround focus style, and inactive ones the plain surround.
     */
    override fun setMenuItemButtonActive(type: MenuItemType, isActive: Boolean) {
        val status = if (isActive) FocusedType.SURROUND_DARK_BG else FocusedType.SURROUND
        getMenuItemView(type).let {
            it.setFocusedType(status)
            it.setActive(isActive)
        }
    }

    /**
     * Alpha applies to the whole toolbar, including every group and popup anchor inside it.
     */
    override fun setToolMenuBarTranslucent(isTranslucent: Boolean) {
        this.alpha = if (isTranslucent) 0.4f else 1f
    }

    /**
     * Focusability and key forwarding move in opposite directions: when items cannot take focus,
     * EventHelper is told to send keys on.
     */
    override fun updateContainerItemCanBeFocused(canBeFocused: Boolean) {
        EventHelper.setIsSendKeyToDisplay(!canBeFocused)

        // 第一层是线性容器
        val linearLayout = findViewById<LinearLayout>(R.id.rootContainer)
        // Walks the row, then each group inside it, and only touches MainMenuItemView children.
        for (i in 0 until linearLayout.childCount) {
            // 第二层是功能容器
            val container = linearLayout.getChildAt(i)
            if (container is ViewGroup) {
                for (j in 0 until container.childCount) {
                    (container.getChildAt(j) as? MainMenuItemView)?.setItemFocusable(canBeFocused)
                }
            }
        }
    }


    /**
     * This uses the item's own requestItemFocus, while focusMoreMenuItem uses plain requestFocus.
     */
    override fun focusAudioMenuItem() {
        getMenuItemView(MenuItemType.AUDIO).requestItemFocus()
    }

    /**
     * Hides or shows only the settings button; the rest of its group is unchanged.
     */
    override fun setMarkSettingVisiable(isVisible: Boolean) {
        getMenuItemView(MenuItemType.REMARK_SETTING).isVisible = isVisible
    }

    /**
     * Does nothing if the settings view does not exist yet; it is created in initMenu or on the
     * first settings click.
     */
    override fun updateMarkSettingState(enable: Boolean) {
        AppLogger.infoWithTag(TAG, "updateMarkSettingState enable: $enable mMarkSettingView: $mMarkSettingView")
        // 触发一次checked
        mMarkSettingView?.setMarkSettingChecked(enable)
    }

    /**
     * The entry group is shown if at least one child is visible. With REMARK hidden and
     * VIDEO_FLOATING shown it stays visible, and with no children it is hidden.
     */
    private fun refreshEntryContainerVisible() {
        for (i in 0 until mEntryFunctionContainer.childCount) {
            if (mEntryFunctionContainer.getChildAt(i).isVisible) {
                mEntryFunctionContainer.isVisible = true
                return
            }
        }
        mEntryFunctionContainer.isVisible = false
    }

    /**
     * Key-down events go to EventHelper first. A result of 1 lets normal dispatch continue, and
     * any other code consumes the event here. Other actions, such as key-up, always go through
     * normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            val code: Int = EventHelper.dispatchEvent(event)
            AppLogger.verboseWithTag(TAG, "dispatchKeyEvent code:$code")
            // 1 表示需要继续交给父类处理
            return if (code == 1) {
                super.dispatchKeyEvent(event)
            } else {
                true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
