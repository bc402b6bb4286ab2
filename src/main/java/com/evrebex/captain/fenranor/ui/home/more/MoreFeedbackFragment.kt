/*
 * Shows the feedback screen: it inflates the layout, fills the tip text with the feedback address,
 * and shows a QR code image that the presenter pushes in through onQrcodeUpdate. The upload,
 * network and export buttons only log the click and forward it to mDelegate. The presenter sets
 * that delegate in its onBind, so clicks made before then do nothing. The presenter is attached in
 * each onResume and detached in each onPause, so it is attached only while the screen is resumed.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import dagger.Lazy

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.AFContactViewModel
import com.evrebex.captain.fenranor.utils.ActionLogger

class MoreFeedbackFragment : BaseFragment(), IMoreFeedbackView {

    companion object {
        private const val TAG = "MoreFeedbackFragment"
    }

    // View 层 View root
    private lateinit var mView: View

    /**
     * Stays null until setIMoreFeedbackDelegate runs; the safe calls in the click listeners make
     * early clicks no-ops.
     */
    private var mDelegate: IMoreFeedbackDelegate? = null

    /**
     * Scoped to the host activity, so fragments of the same activity share one instance; stays
     * null if there is no activity at onViewCreated.
     */
    private var mAFContactViewModel: AFContactViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        mView = inflater.inflate(R.layout.layout_fragment_feedback, container, false)

        initView()

        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            mAFContactViewModel = ViewModelProvider(it).get(AFContactViewModel::class.java)
        }
    }

    /**
     * Set from outside the fragment, and it must be non-null before onResume and onPause, or the
     * !! throws; Lazy creates the presenter only on the first get().
     */
    @JvmField
    var mPresenter: Lazy<IPresenter<IMoreFeedbackView>>? = null

    private fun initView() {
        // Gives the export button the initial focus for key navigation.
        mView.findViewById<AppCompatButton>(R.id.exportButton).requestFocus()

        val tv: TextView = mView.findViewById<AppCompatTextView>(R.id.tv_feedback_text)
        val string: String = getString(R.string.feedback_tip)
        // The tip string is a format pattern, and the address string fills its placeholder.
        val finnalString: String = string.format(getString(R.string.more_feedback_address))
        tv.text = finnalString

        mView.findViewById<AppCompatButton>(R.id.upLoadBtn).setOnClickListener {
            ActionLogger.i(TAG, "upLoad button")
            mDelegate?.uploadLog()
        }
        mView.findViewById<AppCompatButton>(R.id.networkBtn).setOnClickListener {
            ActionLogger.i(TAG, "network button")
            mDelegate?.checkNetwork()
        }
        mView.findViewById<AppCompatButton>(R.id.exportButton).setOnClickListener {
            ActionLogger.i(TAG, "export button")
            mDelegate?.exportLog()
        }

    }

    override fun onResume() {
        super.onResume()
        // Paired with the detach in onPause, so each resume/pause cycle attaches and detaches
        // exactly once.
        mPresenter!!.get().onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        mPresenter!!.get().onDetach(this)
    }

    override fun getContext(): Context {
        // Casts the host activity; throws when called while the fragment has no activity.
        return activity as Context
    }

    override fun sendKeyEvent(keycode: Int) {
        // Explicitly calls the default implementation from IMoreFeedbackView.
        super<IMoreFeedbackView>.sendKeyEvent(keycode)
    }

    override fun onQrcodeUpdate(bitmap: Bitmap) {
        // mView is lateinit, so this must not run before onCreateView.
        mView.findViewById<AppCompatImageView>(R.id.img_qrcode)
                .setImageBitmap(bitmap)
    }

    override fun setIMoreFeedbackDelegate(delegate: IMoreFeedbackDelegate) {
        mDelegate = delegate
    }
}
