/*
 * Hosts the controller unbind screen as a full-screen, centered window through WindowController.
 * Each time the view is created, a fresh ControllerUnbindView is built. onShow attaches it to the
 * presenter and onHide detaches it.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs.controller

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

/**
 * The presenter is wrapped in dagger.Lazy, so it is created on the first get() in onShow rather
 * than together with this controller.
 */
class ControllerUnbindController(context: Context,
                                 private val mControllerUnbindPresenter: dagger.Lazy<IPresenter<IControllerUnbindView>>) : WindowController(context) {


    companion object {
        private const val TAG = "ControllerUnbindController"
    }

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.run {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = RelativeLayout.LayoutParams.MATCH_PARENT
        }
        return ControllerUnbindView(context)
    }

    override fun onShow(contentView: View) {
        // The cast relies on onCreateView returning a ControllerUnbindView, which has to implement
        // IControllerUnbindView.
        mControllerUnbindPresenter.run {
            get().onAttach(contentView as IControllerUnbindView)
        }
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mControllerUnbindPresenter.run {
            get().onDetach(contentView as IControllerUnbindView)
        }
    }

    override fun onDismiss() {

    }

}
