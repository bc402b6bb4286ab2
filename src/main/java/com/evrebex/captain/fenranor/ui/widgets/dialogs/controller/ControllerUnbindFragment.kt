/*
 * Shows the controller unbind view inside a fragment. The view is attached to the injected
 * presenter while the fragment is resumed and detached when it pauses. While the fragment is in
 * the foreground, EventHelper is told not to send keys to the display, and onPause turns that flag
 * back on.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs.controller

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

import kotlin.jvm.JvmField

/**
 * 控制器解绑Fragment
 *
 */
class ControllerUnbindFragment : BaseFragment() {
    private var mView: ControllerUnbindView? = null
    companion object {
        private const val TAG = "ControllerUnbindFragment"
    }
    @JvmField
    var mPresenter: dagger.Lazy<IPresenter<IControllerUnbindView>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = ControllerUnbindView(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        // mView is set in onCreateView, which runs before onResume, so the !! holds. A null
        // mPresenter skips attachment.
        mPresenter?.run {
            get()?.onAttach(mView!!)
        }
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mPresenter?.run {
            get()?.onDetach(mView!!)
        }
    }

    override fun getContext(): Context {
        return activity as Context
    }

}
