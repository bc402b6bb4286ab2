/*
 * Shows the tool menu bar in its own window. It builds a ToolMenuBarView, anchors it to the bottom
 * corner on the side given by MenuInfo, and sizes it from dimension resources. Showing the window
 * attaches the presenter to the view and hiding it detaches it. Dismissing turns key forwarding to
 * the display window back on, and updateSide re-applies the side after MenuInfo changes.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.dimen

class ToolMenuBarController(
    context: Context,
    private val mMenuInfo: MenuInfo,
    private val mToolMenuBarWindowPresenterImp: Lazy<IPresenter<IToolMenuBarView>>
) : WindowController(context) {

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        params: WindowManager.LayoutParams
    ): View {
        val toolMenuBarView = ToolMenuBarView(context)
        // x and y are offsets from the edges that gravity selects: with END|BOTTOM, x is measured
        // from the right edge and y upward from the bottom.
        updateGravity(params)
        params.x = dimen(context, R.dimen.dimen_2131100305)
        params.y = dimen(context, R.dimen.dimen_2131100277)
        params.width = dimen(context, R.dimen.dimen_2131100467)
        // Machines for which this returns true get a fixed height; all others wrap the content.
        if (ProductUtil.isFiveGenerationMachine()) {
            params.height = dimen(context, R.dimen.dimen_2131100299)
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        return toolMenuBarView
    }

    /**
     * 根据区域设置菜单栏的显示位置
     */
    private fun updateGravity(params: WindowManager.LayoutParams) {
        params.gravity =
            if (mMenuInfo.isMenuOnRightSide) Gravity.END or Gravity.BOTTOM else Gravity.START or Gravity.BOTTOM
    }

    /**
     * Does nothing when there is no content view or its params are not WindowManager params;
     * otherwise it moves the shown window to the side MenuInfo now reports.
     */
    fun updateSide() {
        val params = contentView?.layoutParams as? WindowManager.LayoutParams
        if (params != null) {
            updateGravity(params)
            updateViewLayout(contentView, params)
        }
    }

    override fun onShow(contentView: View) {
        mToolMenuBarWindowPresenterImp.get().onAttach(contentView as ToolMenuBarView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mToolMenuBarWindowPresenterImp.get().onDetach(contentView as ToolMenuBarView)
    }

    override fun onDismiss() {
        EventHelper.setIsSendKeyToDisplay(true)
    }
}
