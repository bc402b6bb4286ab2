/*
 * A FrameLayout that inflates the v6 toolbar layout and serves as the IToolBar front end, passing
 * lifecycle calls, special keys, minimized-window items and menu requests on to its child bars
 * (main, slide, exit, save and storage box), which it looks up by id on every call. Menus are
 * fragments placed in container views identified by ids such as main1stMenu; showMenu hides the
 * other containers through menuOperator, shows the requested one, clears button selection on
 * unrelated bars and can move the container horizontally above the main bar. presenter must be set
 * before onStart, menuOperator before any menu call, and collManager before hideAllMenu; otherwise
 * Kotlin throws on the unset lateinit property.
 */
package com.jalnovo.cyderia.toolbar.v6

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.boardview.menu.IMenuOperate
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.map.TourMapManager
import com.jalnovo.cyderia.menu.extwindow.WindowMinimizeFragment
import com.jalnovo.cyderia.menu.v5.share.ISharePresenter
import com.jalnovo.cyderia.menu.v6.eraser.EraserSettingFragmentV6
import com.jalnovo.cyderia.menu.v6.exit.ExitWhiteBoardFragmentV6
import com.jalnovo.cyderia.menu.v6.insert.InsertMenuFragmentV6
import com.jalnovo.cyderia.menu.v6.more.MoreMenuFragmentV6
import com.jalnovo.cyderia.menu.v6.open.OpenFragmentV6
import com.jalnovo.cyderia.menu.v6.pen.PenSettingFragmentV6
import com.jalnovo.cyderia.menu.v6.setting.SystemSettingFragmentV6
import com.jalnovo.cyderia.toolbar.IToolBar
import com.jalnovo.cyderia.toolbar.v6.exit.ExitToolBarView
import com.jalnovo.cyderia.toolbar.v6.main.MainToolBarViewV6
import com.jalnovo.cyderia.toolbar.v6.save.SaveToolBarView
import com.jalnovo.cyderia.toolbar.v6.slide.SlideToolBarViewV6
import com.jalnovo.cyderia.toolbar.v6.storagebox.StorageBoxView
import com.jalnovo.cyderia.toolbar.view.WindowBean
import com.jalnovo.window.api.DispatchEventLayout

class ToolBarV6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), IToolBar {

    private companion object {
        const val TAG = "ToolBarV6"
    }

    /**
     * Handed to all five bars in onStart, so it must be assigned before the host calls onStart.
     */
    override lateinit var presenter: BoardContract.Presenter
    override lateinit var collManager: CollaborationManager
    override lateinit var menuOperator: IMenuOperate
    override lateinit var tourMapManager: TourMapManager

    init {
        // The two-argument inflate attaches the layout to this FrameLayout, which makes the bars
        // and menu containers its descendants; every findViewById below relies on this.
        LayoutInflater.from(context).inflate(R.layout.v6_layout_toolbar, this)
    }

    override fun onCreate() {
        NLog.d(TAG, "onCreate")
        // A bar is hidden only when its config flag is false. The storage box bar has no flag here
        // and stays visible, and hidden bars are still started in onStart.
        if (!ConfigManager.configBean.mainToolbarConfig.mainToolbar) {
            findViewById<MainToolBarViewV6>(R.id.mainBar).visibility = GONE
        }
        if (!ConfigManager.configBean.slideToolbarConfig.slideToolbar) {
            findViewById<SlideToolBarViewV6>(R.id.slideBar).visibility = GONE
        }
        if (!ConfigManager.configBean.exitToolBarConfig.exitToolBar) {
            findViewById<ExitToolBarView>(R.id.exitBar).visibility = GONE
        }
        if (!ConfigManager.configBean.exportToolBarConfig.exportToolBar) {
            findViewById<SaveToolBarView>(R.id.saveBar).visibility = GONE
        }
    }

    override fun onStart() {
        findViewById<SaveToolBarView>(R.id.saveBar).start(presenter)
        findViewById<MainToolBarViewV6>(R.id.mainBar).start(presenter)
        findViewById<ExitToolBarView>(R.id.exitBar).start(presenter)
        findViewById<SlideToolBarViewV6>(R.id.slideBar).start(presenter)
        findViewById<StorageBoxView>(R.id.storageBoxBar).start(presenter)
    }

    override fun onStop() {
        findViewById<MainToolBarViewV6>(R.id.mainBar).stop()
        findViewById<SlideToolBarViewV6>(R.id.slideBar).stop()
        findViewById<StorageBoxView>(R.id.storageBoxBar).stop()
    }

    override fun onDestroy() {
        findViewById<MainToolBarViewV6>(R.id.mainBar).release()
        findViewById<StorageBoxView>(R.id.storageBoxBar).release()
        findViewById<SaveToolBarView>(R.id.saveBar).release()
    }

    /**
     * Bounds come back in window coordinates, always in the order exit, main, slide, from each
     * bar's getLocationInWindow origin plus its current width and height; for example an exit bar
     * at (20, 900) sized 300x80 gives Rect(20, 900, 320, 980). The save and storage box bars are
     * not included.
     */
    override fun getRects(): List<Rect> {
        val rects = ArrayList<Rect>()

        val exitXY = IntArray(2)
        val mainXY = IntArray(2)
        val slideXY = IntArray(2)

        findViewById<ExitToolBarView>(R.id.exitBar).getLocationInWindow(exitXY)
        findViewById<MainToolBarViewV6>(R.id.mainBar).getLocationInWindow(mainXY)
        findViewById<SlideToolBarViewV6>(R.id.slideBar).getLocationInWindow(slideXY)

        val systemToolRect = Rect()
        systemToolRect.left = exitXY[0]
        systemToolRect.top = exitXY[1]
        systemToolRect.right = exitXY[0] + findViewById<ExitToolBarView>(R.id.exitBar).width
        systemToolRect.bottom = exitXY[1] + findViewById<ExitToolBarView>(R.id.exitBar).height

        val mainToolRect = Rect()
        mainToolRect.left = mainXY[0]
        mainToolRect.top = mainXY[1]
        mainToolRect.right = mainXY[0] + findViewById<MainToolBarViewV6>(R.id.mainBar).width
        mainToolRect.bottom = mainXY[1] + findViewById<MainToolBarViewV6>(R.id.mainBar).height

        val sketchToolRect = Rect()
        sketchToolRect.left = slideXY[0]
        sketchToolRect.top = slideXY[1]
        sketchToolRect.right = slideXY[0] + findViewById<SlideToolBarViewV6>(R.id.slideBar).width
        sketchToolRect.bottom = slideXY[1] + findViewById<SlideToolBarViewV6>(R.id.slideBar).height

        rects.add(systemToolRect)
        rects.add(mainToolRect)
        rects.add(sketchToolRect)

        NLog.d(TAG, "getToolBarRects: $rects")
        return rects
    }

    override fun clearState(withHoldFid: Int?) {
        // withHoldFid names the menu container whose bar keeps its selection, and null clears
        // every bar. Because && binds tighter than ||, the main bar is cleared unless the id is
        // main1stMenu or main2ndMenu; for example clearState(R.id.main2ndMenu) keeps the main
        // bar's selection and clears the other four.
        if (withHoldFid == null || withHoldFid != R.id.main1stMenu && withHoldFid != R.id.main2ndMenu) {
            findViewById<MainToolBarViewV6>(R.id.mainBar).clearSelectToolButton()
        }

        if (withHoldFid == null || withHoldFid != R.id.slideMenu) {
            findViewById<SlideToolBarViewV6>(R.id.slideBar).clearSelectBtnSlideNum()
        }
        if (withHoldFid == null || withHoldFid != R.id.storageBoxMenu) {
            findViewById<StorageBoxView>(R.id.storageBoxBar).clearSelectToolButton()
        }
        if (withHoldFid == null || withHoldFid != R.id.saveBar) {
            findViewById<SaveToolBarView>(R.id.saveBar).clearSelectToolButton()
        }
        if (withHoldFid == null || withHoldFid != R.id.exitMenu) {
            findViewById<ExitToolBarView>(R.id.exitBar).clearSelectToolButton()
        }
    }

    override fun showMenu(fragmentId: Int, fragment: Fragment, adjustPosition: Boolean) {
        // All six menu containers, listed so that opening one menu closes the others.
        val otherMenus = arrayListOf(
            R.id.exitMenu, R.id.saveMenu, R.id.main1stMenu, R.id.main2ndMenu,
            R.id.slideMenu, R.id.storageBoxMenu
        )

        // A second-level main menu opens on top of the first-level one, so the first level is left
        // open. Opening main1stMenu still hides main2ndMenu.
        if (fragmentId == R.id.main2ndMenu) {
            otherMenus.remove(R.id.main1stMenu)
        }

        // The hide list still contains fragmentId itself, so the target container is hidden before
        // showMenu shows it again with the new fragment.
        menuOperator.hideMenus(otherMenus)
        menuOperator.showMenu(fragmentId, fragment)

        // Run after the menu is shown, this keeps the selection on the bar that owns the menu and
        // drops it everywhere else.
        clearState(fragmentId)

        if (adjustPosition) {
            showMenuAdjustPositionX(fragmentId, fragment)
        }
    }

    /**
     * Unlike showMenu, this hides only the given containers. Selection is cleared only when
     * clearState is true.
     */
    override fun hideMenu(fragmentIds: List<Int>, clearState: Boolean, allowStateLoss: Boolean) {
        menuOperator.hideMenus(fragmentIds, allowStateLoss)

        // 同时清除关联view的选中状态
        if (clearState) {
            // Only main1stMenu is checked, so hiding main2ndMenu alone leaves the main bar's
            // selected button as it is.
            if (fragmentIds.contains(R.id.main1stMenu)) {
                findViewById<MainToolBarViewV6>(R.id.mainBar).clearSelectToolButton()
            }
            if (fragmentIds.contains(R.id.slideMenu)) {
                findViewById<SlideToolBarViewV6>(R.id.slideBar).clearSelectBtnSlideNum()
            }
            if (fragmentIds.contains(R.id.storageBoxMenu)) {
                findViewById<StorageBoxView>(R.id.storageBoxBar).clearSelectToolButton()
            }
            if (fragmentIds.contains(R.id.exitMenu)) {
                findViewById<ExitToolBarView>(R.id.exitBar).clearSelectToolButton()
            }
            if (fragmentIds.contains(R.id.saveMenu)) {
                findViewById<SaveToolBarView>(R.id.saveBar).clearSelectToolButton()
            }
        }
    }

    /**
     * Hides every menu container, both main menu levels included, then clears bar selection and
     * closes the collaboration invite QR code window.
     */
    override fun hideAllMenu(allowStateLoss: Boolean) {
        val otherMenus = arrayListOf(
            R.id.exitMenu, R.id.saveMenu, R.id.main1stMenu, R.id.main2ndMenu,
            R.id.slideMenu, R.id.storageBoxMenu
        )
        menuOperator.hideMenus(otherMenus, allowStateLoss)
        clearState()

        collManager.hideInviteQrCodeWindow()
    }

    /**
     * Only F12, sent to the main bar, and Page Up/Page Down, sent to the slide bar, are consumed
     * and return true. Every other key returns false so the caller can handle it, and event is not
     * read.
     */
    override fun handleSPKeyCode(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_F12 -> {
                findViewById<MainToolBarViewV6>(R.id.mainBar).handleSPKeyCode(keyCode)
                return true
            }
            KeyEvent.KEYCODE_PAGE_UP,
            KeyEvent.KEYCODE_PAGE_DOWN -> {
                findViewById<SlideToolBarViewV6>(R.id.slideBar).handleSPKeyCode(keyCode)
                return true
            }
        }
        return false
    }

    override fun getRootView(): ViewGroup {
        return findViewById<ConstraintLayout>(R.id.v6RootView)
    }

    /**
     * A null argument leaves that property unchanged, so visibility and text can be updated
     * separately. visible takes a View visibility constant such as View.GONE.
     */
    override fun setPageRatio(visible: Int?, text: String?) {
        if (visible != null) {
            findViewById<TextView>(R.id.v6TvPageRatio).visibility = visible
        }
        if (text != null) {
            findViewById<TextView>(R.id.v6TvPageRatio).text = text
        }
    }

    override fun switchToSelect() {
        // Delegates to the main bar's own mainPresenter, not to the board presenter held here.
        findViewById<MainToolBarViewV6>(R.id.mainBar).mainPresenter.switchToSelect()
    }

    override fun switchToPen() {
        findViewById<MainToolBarViewV6>(R.id.mainBar).mainPresenter.switchToPen()
    }

    override fun jumpToSaveMenu() {
        // Drives the save bar's export button path, which opens the save menu the same way a user
        // tap would.
        findViewById<SaveToolBarView>(R.id.saveBar).clickExportButton()
    }

    override fun showShareView() {
    }

    override fun showNoteView() {
        findViewById<MainToolBarViewV6>(R.id.mainBar).showNoteView()
    }

    override fun getWindowRootView(): ViewGroup {
        return findViewById<DispatchEventLayout>(R.id.v6WindowParentView)
    }

    /**
     * After the item is added to the storage box, its menu container is closed with hideMenu's
     * default flags.
     */
    override fun addMinimizeItem(windowBean: WindowBean) {
        findViewById<StorageBoxView>(R.id.storageBoxBar).addMinimizeInfo(windowBean)
        hideMenu(arrayListOf(R.id.storageBoxMenu))
    }

    override fun updateMinimizeItem(windowBean: WindowBean) {
        findViewById<StorageBoxView>(R.id.storageBoxBar).updateMinimizeInfo(windowBean)
    }

    override fun removeMinimizeItem(windowBean: WindowBean) {
        findViewById<StorageBoxView>(R.id.storageBoxBar).removeMinimizeInfo(windowBean)
    }

    override fun clearWindowItem() {
        findViewById<StorageBoxView>(R.id.storageBoxBar).clearMinimizeInfo()
    }

    override fun getToolRootView(): ViewGroup {
        return findViewById<FrameLayout>(R.id.v6ToolParentView)
    }

    override fun getSharePresenter(): ISharePresenter? {
        return null
    }

    override fun performClickExit(): Boolean {
        NLog.d(TAG, "performClickExit")
        // Simulates a tap on the exit bar's tvToolExit text. View.performClick returns true only
        // if a click listener was attached and called.
        return findViewById<ExitToolBarView>(R.id.exitBar).findViewById<TextView>(R.id.tvToolExit).performClick()
    }

    override fun refreshSlideNum(curIndex: Int, totalIndex: Int) {
        findViewById<SlideToolBarViewV6>(R.id.slideBar).updateSlideNum(curIndex, totalIndex)
    }

    /**
     * Works out a left margin that centres the menu on the button that opened it: marginStart =
     * button middle X − mpWidth / 2. For example, with a middle X of 500 and an mpWidth of 216 px,
     * the margin is 392. The pen menu uses 144 dp, the more menu uses the fragment's own width,
     * and the rest use 226.67 dp.
     */
    private fun showMenuAdjustPositionX(fragmentId: Int, fragment: Fragment) {
        // -1 means no position was found. Any fragment or id not matched below keeps it, and
        // because only values above zero are applied, a computed 0 also leaves the container where
        // it is.
        var marginStart = -1
        var mpWidth = DisplayUtil.dp2px(context, 226.67f)
        if (fragmentId == R.id.main1stMenu) {
            when (fragment) {
                is PenSettingFragmentV6 -> {
                    mpWidth = DisplayUtil.dp2px(context, 144f)
                    marginStart = findViewById<MainToolBarViewV6>(R.id.mainBar).getButtonMiddleX(R.id.btnPen) - mpWidth / 2
                }
                is EraserSettingFragmentV6 -> {
                    marginStart = findViewById<MainToolBarViewV6>(R.id.mainBar).getButtonMiddleX(R.id.btnEraser) - mpWidth / 2
                }
                is InsertMenuFragmentV6 -> {
                    // When the insert button is not visible, the insert menu is centred on the
                    // More button instead.
                    marginStart = if (findViewById<MainToolBarViewV6>(R.id.mainBar).findViewById<TextView>(R.id.btnInsert).visibility == View.VISIBLE) {
                        findViewById<MainToolBarViewV6>(R.id.mainBar).getButtonMiddleX(R.id.btnInsert) - mpWidth / 2
                    } else {
                        findViewById<MainToolBarViewV6>(R.id.mainBar).getButtonMiddleX(R.id.btnMore) - mpWidth / 2
                    }
                }
                is SystemSettingFragmentV6 -> {
                    marginStart = if (findViewById<MainToolBarViewV6>(R.id.mainBar).findViewById<TextView>(R.id.btnInsert).visibility == View.VISIBLE) {
                        findViewById<MainToolBarViewV6>(R.id.mainBar).getButtonMiddleX(R.id.btnSetting) - mpWidth / 2
                    } else {
                        findViewById<MainToolBarViewV6>(R.id.mainBar).getButtonMiddleX(R.id.btnMore) - mpWidth / 2
                    }
                }
                is MoreMenuFragmentV6 -> {
                    mpWidth = fragment.getWidth()
                    marginStart = findViewById<MainToolBarViewV6>(R.id.mainBar).getButtonMiddleX(R.id.btnMore) - mpWidth / 2
                }
                is OpenFragmentV6 -> {
                    marginStart = findViewById<MainToolBarViewV6>(R.id.mainBar).getButtonMiddleX(R.id.btnOpen) - mpWidth / 2
                }
            }
        } else if (fragmentId == R.id.storageBoxMenu) {
            when (fragment) {
                is WindowMinimizeFragment -> {
                    // The storage box menu is aligned to the bar's start X directly, with no
                    // centring on a button.
                    marginStart = findViewById<StorageBoxView>(R.id.storageBoxBar).getStartX()
                }
            }
        } else if (fragmentId == R.id.saveMenu) {
            // Save and exit menus share a left edge with the exit bar.
            marginStart = menuAlignLeftX()
        } else if (fragmentId == R.id.exitMenu) {
            when (fragment) {
                is ExitWhiteBoardFragmentV6 -> {
                    marginStart = menuAlignLeftX()
                }
            }
        }

        Log.d(TAG, "showMenuAdjustPositionX: marginStart = $marginStart")
        // Layout params are changed only for a positive margin, so a negative result from a button
        // near the left edge leaves the container at its existing position.
        if (marginStart > 0) {
            setMainMenuPositionX(fragmentId, marginStart)
        }
    }

    /**
     * Returns the exit bar's left X in window coordinates, which is used directly as a start
     * margin.
     */
    private fun menuAlignLeftX(): Int {
        val xy = IntArray(2)
        findViewById<ExitToolBarView>(R.id.exitBar).getLocationInWindow(xy)
        return xy[0]
    }

    private fun setMainMenuPositionX(fragmentId: Int, marginStart: Int) {
        // The params are built from scratch, so any earlier constraints or margins on the
        // container are replaced. The container is placed 5.33 dp above the main bar's top, with
        // its start edge tied to the root view's start plus marginStart.
        val clLp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        clLp.marginStart = marginStart
        clLp.bottomMargin = DisplayUtil.dp2px(context, 5.33f)
        clLp.bottomToTop = R.id.mainBar
        clLp.startToStart = R.id.v6RootView
        findViewById<FrameLayout>(fragmentId).layoutParams = clLp
    }
}
