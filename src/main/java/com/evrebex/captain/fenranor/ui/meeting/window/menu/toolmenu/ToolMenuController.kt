/*
 * Creates the tool menu window and binds its view to the presenter over the window's lifecycle.
 * onCreateView builds a ToolMenuView and anchors it at a bottom corner on the side given by the
 * menu info. updateSide applies a changed side to the live window. onShow attaches the presenter
 * and onHide detaches it. The presenter is resolved lazily, on the first show.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import com.evrebex.captain.fenranor.utils.dimen
import dagger.Lazy

/**
 * 工具栏菜单的界面控制类
 */
class ToolMenuController constructor(
    context: Context,
    private val mMenuInfo: MenuInfo,
    private val mToolMenuWindowPresenterImp: Lazy<IPresenter<IToolMenuView>>,
) : WindowController(context) {

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        params: WindowManager.LayoutParams
    ): View {
        // 菜单的内容布局
        val contentView = ToolMenuView(context)

        // 设置菜单加载在右侧还是左侧
        updateGravity(params)
        // 设置窗口初始位置
        params.x = dimen(context, R.dimen.dp30)
        // With bottom gravity, x is measured from the chosen side edge and y from the bottom edge.
        params.y = dimen(context, R.dimen.dp70)

        return contentView
    }

    private fun updateGravity(params: WindowManager.LayoutParams) {
        params.gravity = if (mMenuInfo.isMenuOnRightSide) {
            Gravity.END or Gravity.BOTTOM
        } else {
            Gravity.START or Gravity.BOTTOM
        }
    }

    /**
     * Does nothing if no view exists yet or its params are not window layout params.
     */
    fun updateSide() {
        // 更新父布局
        val params = contentView?.layoutParams as? WindowManager.LayoutParams
        params?.let {
            updateGravity(it)
            updateViewLayout(contentView, it)
        }
    }

    override fun onShow(contentView: View) {
        // 绑定View
        mToolMenuWindowPresenterImp.get().onAttach(contentView as ToolMenuView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mToolMenuWindowPresenterImp.get().onDetach(contentView as ToolMenuView)
    }

    override fun onDismiss() {
    }

}
