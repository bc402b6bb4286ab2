/*
 * Shows network route-detection output in a dialog fragment whose work is driven by a lazily
 * obtained presenter. The presenter is attached in onResume and detached in onPause. While
 * attached it pushes text through updateOutputText, which replaces the shown output and scrolls to
 * its end. Tapping the header closes the dialog, and every pause also hands the stored config to
 * the dismiss callback.
 */
package com.evrebex.captain.fenranor.ui.home.network

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import dagger.Lazy

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.BaseDialogFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.ActionLogger

class NetRouteDetectFragment: BaseDialogFragment(), INetRouteDetectView{

    companion object{
        private const val TAG = "NetRouteDetectFragment"
    }

    /**
     * Must be assigned before onResume, because both onResume and onPause dereference it with !!,
     * and a dagger Lazy gives back the same presenter on each get().
     */
    @JvmField
    var mPresenter: Lazy<IPresenter<INetRouteDetectView>>? = null

    private lateinit var mView : View

    private var mConfig: AlertConfig? = null

    private var mDismissCallback: ((AlertConfig) -> Unit)? = null

    override fun onResume() {
        super.onResume()
        mPresenter!!.get().onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only on dismissal, so the callback can fire more than once.
        // When a callback is set, setConfig must already have been called.
        mDismissCallback?.invoke(mConfig!!)
        mPresenter!!.get().onDetach(this)
    }

    fun setConfig(config: AlertConfig){
        mConfig = config
    }

    fun setDismissCallback(callback: (AlertConfig) -> Unit) {
        mDismissCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.layout_net_route_detect, null)
        // Hides the dialog's title bar here because a window feature must be requested before the
        // dialog's content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mView.findViewById<RelativeLayout>(R.id.detectHeader).setOnClickListener {
            ActionLogger.i(TAG, "close button")
            dismiss()
        }
        return mView
    }

    override fun updateOutputText(outputText: String) {
        // Each call replaces the whole text rather than appending to it.
        mView.findViewById<TextView>(R.id.outputTextView).text = outputText
        // Scroll to the newest output once the text has been laid out
        mView.findViewById<ScrollView>(R.id.outputScrollView).postDelayed({
            mView.findViewById<ScrollView>(R.id.outputScrollView).fullScroll(View.FOCUS_DOWN)
        }, 300)
    }

    /**
     * Returns the hosting activity, so it yields a usable context only while the fragment is
     * attached.
     */
    override fun getContext(): Context{
        return activity as Context
    }
}
