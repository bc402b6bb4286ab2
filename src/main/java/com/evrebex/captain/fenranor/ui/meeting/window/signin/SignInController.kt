/*
 * Hosts the sign-in screen as a full-screen window. onCreateView builds a SignInView, and each
 * show or hide attaches or detaches the lazily obtained presenter on that same view. Dagger's Lazy
 * caches its instance, so every show reuses one presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.signin

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import dagger.Lazy
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class SignInController(context: Context, private val mPresenter: Lazy<IPresenter<ISignInView>>) : WindowController(context) {

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        return SignInView(context)
    }

    override fun onShow(contentView: View) {
        // The cast holds because the content view is the SignInView built in onCreateView.
        mPresenter.get().onAttach(contentView as ISignInView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mPresenter.get().onDetach(contentView as ISignInView)
    }

    override fun onDismiss() {

    }
}
