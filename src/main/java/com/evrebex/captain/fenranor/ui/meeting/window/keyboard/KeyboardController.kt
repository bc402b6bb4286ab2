/*
 * Hosts KeyboardWindowView as a centred, full-screen window and connects it to a lazily resolved
 * presenter. Showing the window attaches the presenter to the view, and hiding it detaches it. The
 * presenter is therefore bound only while the window is on screen, and it is not created until the
 * first show.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.keyboard

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class KeyboardController(context: Context, private val mKeyboardWindowPresenterImp: Lazy<IPresenter<IKeyboardWindowView>>) : WindowController(context) {
    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        return KeyboardWindowView(context)
    }

    override fun onShow(contentView: View) {
        // The cast relies on onCreateView returning a KeyboardWindowView.
        mKeyboardWindowPresenterImp.get().onAttach(contentView as IKeyboardWindowView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mKeyboardWindowPresenterImp.get().onDetach(contentView as IKeyboardWindowView)
    }

    override fun onDismiss() {
    }
}
