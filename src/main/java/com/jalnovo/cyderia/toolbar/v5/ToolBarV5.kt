/*
 * Root view of the V5 toolbar, inflated from one layout that contains the system, main, slide,
 * extension and collaboration-box bars. It forwards lifecycle calls, key presses, page numbers and
 * minimized-window changes to those bars, and shows or hides menu fragments through menuOperator.
 * presenter, menuOperator and collManager are lateinit and read without checks, so they must be
 * assigned before onStart and before any menu call. Showing a menu first hides the known menu
 * containers, then shows the fragment and clears the selected button of each bar that does not own
 * that menu.
 */
package com.jalnovo.cyderia.toolbar.v5

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.boardview.menu.IMenuOperate
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.map.TourMapManager
import com.jalnovo.cyderia.menu.v5.share.ISharePresenter
import com.jalnovo.cyderia.toolbar.IToolBar
import com.jalnovo.cyderia.toolbar.v5.colltoolbox.CollBoxToolView
import com.jalnovo.cyderia.toolbar.v5.extwindow.ExtensionView
import com.jalnovo.cyderia.toolbar.v5.main.MainToolBarView
import com.jalnovo.cyderia.toolbar.v5.slide.SlideToolBarView
import com.jalnovo.cyderia.toolbar.v5.system.SystemToolBarView
import com.jalnovo.cyderia.toolbar.view.MinimizeView
import com.jalnovo.cyderia.toolbar.view.WindowBean
import com.jalnovo.window.api.DispatchEventLayout

/**
 * V5 工具条：底部的系统栏、主工具栏与翻页栏，以及扩展窗口栏和协同工具箱
 */
class ToolBarV5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IToolBar {

    private companion object {
        const val TAG = "ToolBarV5"
    }

    override lateinit var presenter: BoardContract.Presenter
    override lateinit var collManager: CollaborationManager
    override lateinit var menuOperator: IMenuOperate
    override lateinit var tourMapManager: TourMapManager

    /**
     * Every menu container id this toolbar manages; hideAllMenu and showMenu both hide from this
     * list.
     */
    private val mAllMenus = arrayListOf(
        R.id.system1stLevelMenu, R.id.system2ndLevelMenu, R.id.main1stLevelMenu,
        R.id.main2ndLevelMenu, R.id.sketchpadMenu, R.id.extensionMenu, R.id.collBoxMenu
    )

    init {
        // Child bars are never cached; each method looks them up by id in this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this)
    }

    override fun onCreate() {
        NLog.d(TAG, "onCreate")
    }

    /**
     * All five bars are started with the same board presenter, which must be set by now.
     */
    override fun onStart() {
        findViewById<SystemToolBarView>(R.id.systemBar).start(presenter)
        findViewById<MainToolBarView>(R.id.mainBar).start(presenter)
        findViewById<SlideToolBarView>(R.id.slideBar).start(presenter)
        findViewById<ExtensionView>(R.id.extensionBar).start(presenter)
        findViewById<CollBoxToolView>(R.id.collBoxBar).start(presenter)
    }

    override fun onStop() {
        findViewById<SystemToolBarView>(R.id.systemBar).stop()
        findViewById<MainToolBarView>(R.id.mainBar).stop()
        findViewById<SlideToolBarView>(R.id.slideBar).stop()
        findViewById<ExtensionView>(R.id.extensionBar).stop()
        findViewById<CollBoxToolView>(R.id.collBoxBar).stop()
    }

    /**
     * Only the system, extension and collaboration-box bars are released here; the main and slide
     * bars are only stopped.
     */
    override fun onDestroy() {
        findViewById<SystemToolBarView>(R.id.systemBar).release()
        findViewById<ExtensionView>(R.id.extensionBar).release()
        findViewById<CollBoxToolView>(R.id.collBoxBar).release()
    }

    /**
     * Returns window-coordinate rectangles of the system, main and slide bars in that order; a bar
     * at window position (0, 1000) sized 1920 by 80 gives Rect(0, 1000, 1920, 1080).
     */
    override fun getRects(): List<Rect> {
        return listOf(R.id.systemBar, R.id.mainBar, R.id.slideBar).map { id ->
            val view = findViewById<View>(id)
            val xy = IntArray(2)
            view.getLocationInWindow(xy)
            Rect(xy[0], xy[1], xy[0] + view.width, xy[1] + view.height)
        }
    }

    override fun clearState(withHoldFid: Int?) {
        // Each check reads as null, or not one of this bar's menus, because && binds tighter than
        // ||. Passing main2ndLevelMenu keeps the main bar's selection and clears the other four;
        // null clears all five.
        if (withHoldFid == null || withHoldFid != R.id.main1stLevelMenu && withHoldFid != R.id.main2ndLevelMenu) {
            findViewById<MainToolBarView>(R.id.mainBar).clearSelectToolButton()
        }
        if (withHoldFid == null || withHoldFid != R.id.system1stLevelMenu && withHoldFid != R.id.system2ndLevelMenu) {
            findViewById<SystemToolBarView>(R.id.systemBar).clearSelectButton()
        }
        if (withHoldFid == null || withHoldFid != R.id.sketchpadMenu) {
            findViewById<SlideToolBarView>(R.id.slideBar).clearSelectBtnSlideNum()
        }
        if (withHoldFid == null || withHoldFid != R.id.extensionMenu) {
            findViewById<ExtensionView>(R.id.extensionBar).clearSelectToolButton()
        }
        if (withHoldFid == null || withHoldFid != R.id.collBoxMenu) {
            findViewById<CollBoxToolView>(R.id.collBoxBar).clearSelectToolButton()
        }
    }

    override fun showMenu(fragmentId: Int, fragment: Fragment, adjustPosition: Boolean) {
        // A copy, so removing ids here leaves mAllMenus intact; the requested id stays in the list
        // and is hidden before being shown again.
        val otherMenus = ArrayList(mAllMenus)
        // 二级菜单叠在一级菜单上，一级菜单保持显示
        if (fragmentId == R.id.main2ndLevelMenu) otherMenus.remove(R.id.main1stLevelMenu)
        if (fragmentId == R.id.system2ndLevelMenu) otherMenus.remove(R.id.system1stLevelMenu)
        // Hiding runs before showing so the new menu is not hidden by its own id being in the
        // list.
        menuOperator.hideMenus(otherMenus)
        menuOperator.showMenu(fragmentId, fragment)
        // Passing the shown id keeps the owning bar selected; for sketchpadMenu only the slide bar
        // keeps its state.
        clearState(fragmentId)
    }

    /**
     * Only the listed containers are hidden; bar selections stay unless clearState is true.
     */
    override fun hideMenu(fragmentIds: List<Int>, clearState: Boolean, allowStateLoss: Boolean) {
        menuOperator.hideMenus(fragmentIds, allowStateLoss)
        if (clearState) {
            clearState()
        }
    }

    override fun hideAllMenu(allowStateLoss: Boolean) {
        menuOperator.hideMenus(mAllMenus, allowStateLoss)
        clearState()
        // Closing every menu also closes the collaboration invite QR code window.
        collManager.hideInviteQrCodeWindow()
    }

    override fun handleSPKeyCode(keyCode: Int, event: KeyEvent?): Boolean {
        // F12 goes to the main bar and page up or down to the slide bar; these return true as
        // handled, and any other key returns false so the caller keeps it. The event itself is not
        // read.
        when (keyCode) {
            KeyEvent.KEYCODE_F12 -> {
                findViewById<MainToolBarView>(R.id.mainBar).handleSPKeyCode(keyCode)
                return true
            }
            KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_PAGE_DOWN -> {
                findViewById<SlideToolBarView>(R.id.slideBar).handleSPKeyCode(keyCode)
                return true
            }
        }
        return false
    }

    override fun getRootView(): ViewGroup = findViewById<ConstraintLayout>(R.id.v5RootView)

    override fun setPageRatio(visible: Int?, text: String?) {
        // A null argument leaves that part of the page ratio label unchanged; visible is a View
        // visibility constant.
        if (visible != null) findViewById<TextView>(R.id.tvPageRatio).visibility = visible
        if (text != null) findViewById<TextView>(R.id.tvPageRatio).text = text
    }

    override fun switchToSelect() {
        findViewById<MainToolBarView>(R.id.mainBar).mainPresenter.switchToSelect()
    }

    override fun switchToPen() {
        findViewById<MainToolBarView>(R.id.mainBar).mainPresenter.switchToPen()
    }

    override fun jumpToSaveMenu() {
        findViewById<SystemToolBarView>(R.id.systemBar).jumpToSaveMenu()
    }

    override fun showShareView() {
        findViewById<SystemToolBarView>(R.id.systemBar).showShareView()
    }

    override fun showNoteView() {
        findViewById<MainToolBarView>(R.id.mainBar).showNoteView()
    }

    override fun getWindowRootView(): ViewGroup = findViewById<DispatchEventLayout>(R.id.v5WindowParentView)

    override fun getToolRootView(): ViewGroup = findViewById<FrameLayout>(R.id.v5ToolParentView)

    override fun addMinimizeItem(windowBean: WindowBean) {
        findViewById<ExtensionView>(R.id.extensionBar).notifyAddItem(windowBean)
    }

    override fun updateMinimizeItem(windowBean: WindowBean) {
        // Updates the MinimizeView inside the extension bar directly, while adding, removing and
        // clearing go through ExtensionView's notify methods.
        findViewById<ExtensionView>(R.id.extensionBar).findViewById<MinimizeView>(R.id.tvMinimize).update(windowBean)
    }

    override fun removeMinimizeItem(windowBean: WindowBean) {
        findViewById<ExtensionView>(R.id.extensionBar).notifyRemoveItem(windowBean.id)
    }

    override fun clearWindowItem() {
        findViewById<ExtensionView>(R.id.extensionBar).notifyClearItem()
    }

    override fun getSharePresenter(): ISharePresenter? = findViewById<SystemToolBarView>(R.id.systemBar).mSystemToolBarPresenter.sharePresenter

    override fun performClickExit(): Boolean {
        // performClick runs the exit button's click listener and returns true only if one was set.
        return findViewById<SystemToolBarView>(R.id.systemBar).findViewById<TextView>(R.id.btnExit).performClick()
    }

    override fun refreshSlideNum(curIndex: Int, totalIndex: Int) {
        findViewById<SlideToolBarView>(R.id.slideBar).updateSlideNum(curIndex, totalIndex)
    }
}
