/*
 * Fragment host for the same sign-in screen. It builds a SignInView, binds the presenter to it
 * while resumed and unbinds it on pause. For that span it turns off EventHelper's key forwarding
 * to the display.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper
import kotlin.jvm.JvmField

class SignInFragment : BaseFragment() {
    @JvmField
    var mSignInPresent: Lazy<IPresenter<ISignInView>>? = null
    private var mView: SignInView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = SignInView(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        // The fragment lifecycle runs onCreateView before onResume, so mView is set and the
        // non-null assertion holds. If no presenter was injected, nothing is attached.
        mSignInPresent?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mSignInPresent?.get()?.onDetach(mView!!)
    }

    override fun getContext(): Context {
        // The cast throws when the fragment has no activity, because it rejects null.
        return activity as Context
    }
}
