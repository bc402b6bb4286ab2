/*
 * Adapts the v5 system, main and slide toolbars to the current multi-window size. init derives a
 * one-third width from the maximum window width. showToolbarWhole then posts visibility changes to
 * each toolbar. Inside those posted blocks, isOneOfThreeScreen decides whether the file and page
 * buttons appear, while isWhole controls the login, setting, redo, tools and slide-number items.
 * The insert button is hidden whenever its two-level menu would run past the current window's
 * right edge.
 */
package com.jalnovo.cyderia.multiwindow.v5

import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.evrebex.dss.extension.dp2px
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.boardview.BoardView
import com.jalnovo.cyderia.menu.v5.insert.InsertMenuFragment
import com.jalnovo.cyderia.multiwindow.BaseMultiWindowManager
import com.jalnovo.cyderia.multiwindow.MultiWindowUtil
import com.jalnovo.cyderia.toolbar.v5.main.MainToolBarView
import com.jalnovo.cyderia.toolbar.v5.slide.SlideToolBarView
import com.jalnovo.cyderia.toolbar.v5.system.SystemToolBarView

class MultiWindowManager(activity : CydeRiaActivity) : BaseMultiWindowManager(activity){
    companion object {
        const val TAG = "MultiWindowManager"
        /**
         * All three widths are in dp and are converted to pixels with dp2px before use.
         */
        private const val ONE_OF_THREE_SCREEN_DEFAULT_WIDTH = 426.67f  // 单位为DP
        private const val INSERT_FIRST_MENU_WIDTH = 226.67f
        private const val INSERT_SECOND_MENU_WIDTH = 226.67f
    }

    /**
     * 1/3屏幕分屏模式
     */
    private var mOneOfThreeScreenWidth = ONE_OF_THREE_SCREEN_DEFAULT_WIDTH.dp2px()

    override fun init() {
        // This stays null when the tool board is not a BoardView or has no such button.
        mAutoAdjustButton = (activity.getToolBoardView() as? BoardView)?.findViewById<AppCompatButton>(R.id.btnAutoAdjustment)
        val maxSize = MultiWindowUtil.getWindowMaxSize(activity.windowManager)
        // This overwrites the dp default with a third of the maximum width, so 2560 px gives
        // 853.33 px; it is assigned before super.init() runs.
        mOneOfThreeScreenWidth = maxSize.width / 3f
        Log.d(TAG, "MultiWindowManager init $mOneOfThreeScreenWidth")
        super.init()
    }

    override fun showToolbarWhole(isWhole: Boolean) {
        // The width is read once here and reused later inside the posted insert-button check, even
        // though that check runs after this method returns.
        val curWindowSize = MultiWindowUtil.getCurWindowSize(activity.windowManager)
        val curWindowWidth = curWindowSize.width

        val systemToolbar = activity.findViewById<SystemToolBarView>(R.id.systemToolBar)
        systemToolbar.post {
            systemToolbar.showBarItemView(R.id.btnLogin, isWhole)
            systemToolbar.showBarItemView(R.id.btnSetting, isWhole)
            systemToolbar.showBarItemView(R.id.vLoginSeparateLine, isWhole)
            // The file button depends only on the one-third check, not on isWhole.
            if (isOneOfThreeScreen()) {
                systemToolbar.showBarItemView(R.id.btnFile, false)
            } else {
                systemToolbar.showBarItemView(R.id.btnFile, true)
            }
        }

        val mainToolbar = activity.findViewById<MainToolBarView>(R.id.mainToolBar)
        mainToolbar.post {
            mainToolbar.showBarItemView(R.id.btnRedo, isWhole)
            mainToolbar.showBarItemView(R.id.btnTools, isWhole)
            val btnInsert = mainToolbar.findViewById<TextView>(R.id.btnInsert)
            // A second post lets btnInsert finish layout, so its window position and width are
            // current when they are read.
            btnInsert.post {
                val location = IntArray(2)
                btnInsert.getLocationInWindow(location)
                // This is the right edge of the open menus: button centre, plus half the
                // first-level menu, plus the whole second-level menu. For example, at density 3
                // with x=500 and a width of 60, it gives 530 + 340 + 680 = 1550 px.
                val rx = location[0] + btnInsert.width /2 + INSERT_FIRST_MENU_WIDTH.dp2px()/2 + INSERT_SECOND_MENU_WIDTH.dp2px()
                activity.getToolBoardView().updateMenuPosition(InsertMenuFragment::class.java, R.id.main1stLevelMenu)
                NLog.d(TAG, "location: x:${location[0]} y: ${location[1]} rx: $rx btnW: ${btnInsert.width}")
                // With a 1400 px window, the 1550 px example hides the button. The open menu is
                // closed first so it is not left showing without its button.
                if (rx >= curWindowWidth) {
                    mainToolbar.hideMenuByBtnClick(btnInsert.id)
                    mainToolbar.showBarItemView(btnInsert.id, false)
                } else {
                    mainToolbar.showBarItemView(btnInsert.id, true)
                }
            }
        }

        val slideBar = activity.findViewById<SlideToolBarView>(R.id.slideToolBar)
        slideBar.post {
            // The previous, next and add page buttons follow only the one-third check; the slide
            // number follows isWhole.
            if (isOneOfThreeScreen()) {
                slideBar.showBarItemView(R.id.btnPrePage, false)
                slideBar.showBarItemView(R.id.btnNextPage, false)
                slideBar.showBarItemView(R.id.btnAddPage, false)
            } else {
                slideBar.showBarItemView(R.id.btnPrePage, true)
                slideBar.showBarItemView(R.id.btnNextPage, true)
                slideBar.showBarItemView(R.id.btnAddPage, true)
            }
            slideBar.showBarItemView(R.id.btnSlideNum, isWhole)
        }
    }

    private fun isOneOfThreeScreen() : Boolean {
        // Outside part-screen mode, the answer is false however narrow the window is.
        if (!MultiWindowUtil.isPartScreenMode(activity.windowManager)) {
            return false
        }
        val curWindowWidth = MultiWindowUtil.getCurWindowSize(activity.windowManager).width
        // 当前宽度不超过屏幕最大宽度一半减100时视为1/3屏
        val standardWidth = (MultiWindowUtil.getWindowMaxSize(activity.windowManager).width/2 - 100)
        NLog.d(TAG, "isOneOfThreeScreen: $curWindowWidth $standardWidth")
        return curWindowWidth <= standardWidth
    }

}
