/*
 * Shows the password keyboard as a window. onCreateView sets the layout parameters to fill the
 * screen and builds the keyboard view. onShow and onHide attach the presenter to that same view
 * and detach it again. The presenter is obtained through a dagger Lazy, so it is only created on
 * first use.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

/**
 * @Description:  弹窗键盘业务处理类
 */
class PwdKeyboardController(context: Context, private val mKeyboardWindowPresenterImp: Lazy<IPresenter<IPwdKeyboardWindowView>>) : WindowController(context) {
    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        return PwdKeyboardWindowView(context)
    }

    override fun onShow(contentView: View) {
        // The cast holds because onCreateView always returns a PwdKeyboardWindowView.
        mKeyboardWindowPresenterImp.get().onAttach(contentView as IPwdKeyboardWindowView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mKeyboardWindowPresenterImp.get().onDetach(contentView as IPwdKeyboardWindowView)
    }

    override fun onDismiss() {
    }

}
