/*
 * Builds a full-screen window that hosts MarkWindowView and ties the presenter to the window's
 * visibility. The presenter is attached when the window is shown and detached when it is hidden.
 * The presenter is obtained through dagger Lazy, so it is created on its first get().
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import dagger.Lazy
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class MarkWindowController(context: Context,
                            private val mMarkWindowPresenterImp: Lazy<IPresenter<IMarkWindowView>>) : WindowController(context) {
    override fun onCreateView(context: Context,
                              inflater: LayoutInflater,
                              params: WindowManager.LayoutParams): View {
        // Both dimensions are set to MATCH_PARENT so the mark layer covers the whole window area.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        return MarkWindowView(context)
    }

    override fun onShow(contentView: View) {
        // The cast relies on the content view being the MarkWindowView built in onCreateView.
        mMarkWindowPresenterImp.get().onAttach(contentView as IMarkWindowView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mMarkWindowPresenterImp.get().onDetach(contentView as IMarkWindowView)
    }

    override fun onDismiss() {

    }

    /**
     * 显示标注窗口：有标注工具栏时窗口可获得按键焦点，否则不获取焦点
     */
    fun showMarkWindowType(isShowToolbar: Boolean) {
        // The window is shown as focusable only when the toolbar is present.
        if (isShowToolbar) show() else showWindowNoNeedFocus()
    }
}
