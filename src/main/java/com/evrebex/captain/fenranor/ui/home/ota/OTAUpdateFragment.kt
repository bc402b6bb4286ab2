/*
 * Shows an over-the-air update prompt as a dialog with a title, a subtitle, release notes and two
 * buttons, and serves as the view side of a presenter. The presenter is attached in onResume and
 * detached in onPause, and fills the dialog through the setter methods. Each button click
 * dismisses the dialog and then runs the stored passive or positive action. A back key press on
 * either button exits the app on a forced update and otherwise only dismisses. A shared
 * DialogManager flag is raised in onCreate and onResume and cleared in onPause.
 */
package com.evrebex.captain.fenranor.ui.home.ota

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import com.evrebex.captain.fenranor.R.id.passiveButton
import com.evrebex.captain.fenranor.R.id.positiveButton
import com.evrebex.captain.fenranor.R.id.subTitleTextView
import com.evrebex.captain.fenranor.R.id.titleTextView
import com.evrebex.captain.fenranor.R.id.updateInfoTextView
import com.evrebex.captain.fenranor.ui.BaseDialogFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.DialogManager
import com.evrebex.captain.fenranor.utils.exitKillApp
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.evrebex.synevel.cyderia.R
import com.synevel.logger.AppLogger

class OTAUpdateFragment : BaseDialogFragment(), IOTAUpdate, View.OnKeyListener {
    companion object {
        private const val TAG = "OTAUpdateFragment"
    }


    /**
     * Must be assigned before the first onResume, because onResume and onPause dereference it with
     * !! and call get() each time.
     */
    @JvmField
    var mPresenter: Lazy<IPresenter<IOTAUpdate>>? = null

    private var mPassiveUpdateAction: (() -> Unit)? = null
    private var mPositiveUpdateAction: (() -> Unit)? = null
    private var mDelegate: OTAUpdateDelegate? = null
    private var forceUpdate = false
    private var mScrollView: ScrollView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.infoWithTag(TAG, "onCreate")
        DialogManager.isShowOTAUpdate = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLogger.infoWithTag(TAG, "onCreateView")
        val rootView = inflater.inflate(R.layout.dialog_ota_update, null)
        //设置初始焦点
        val positiveButton=rootView.findViewById<Button>(R.id.positiveButton)
        val passiveButton=rootView.findViewById<Button>(R.id.passiveButton)
        passiveButton.isFocusable=true
        positiveButton.isFocusable=true
        // Key navigation starts on the positive button.
        positiveButton.requestFocus()//positiveButton默认获得焦点
        mScrollView = rootView.findViewById(R.id.issues_scroll_view)

        bindListener(rootView)
        // 去除标题栏
        val mDialog = dialog
        // Hides the window title; this has to happen before the dialog gets its content, which is
        // why it is done here and not later.
        mDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return rootView
    }

    private var mDismissCallback: ((AlertConfig) -> Unit)? = null
    fun setDismissCallback(callback: (AlertConfig) -> Unit) {
        mDismissCallback = callback
    }

    private var mConfig: AlertConfig? = null
    fun setConfig(config: AlertConfig) {
        mConfig = config
    }

    /**
     * Both buttons share this fragment as their key listener, so back handling works whichever
     * button has focus.
     */
    private fun bindListener(rootView: View) {
        rootView.findViewById<Button>(R.id.passiveButton).also {
            it.setOnClickListener {

                ActionLogger.i(TAG, "passive button")
                // The dialog is dismissed before the action runs, so an action that opens other UI
                // does not stack on top of this dialog.
                dismiss()
                mPassiveUpdateAction?.invoke()
            }
            it.setOnKeyListener(this)
        }
        rootView.findViewById<Button>(R.id.positiveButton).also {
            it.setOnClickListener {
                // Reads the release notes through view!!, which works because the click arrives
                // while the view still exists and before dismiss runs.
                ActionLogger.i(
                    TAG, "positive button",
                    "updateDesc:" + view!!.findViewById<TextView>(updateInfoTextView).text
                )
                dismiss()
                mPositiveUpdateAction?.invoke()
            }
            it.setOnKeyListener(this)
        }
    }


    override fun setPositiveUpdateAction(cb: () -> Unit) {
        mPositiveUpdateAction = cb
    }

    override fun setPassiveUpdateAction(cb: () -> Unit) {
        mPassiveUpdateAction = cb
    }

    /**
     * All text and visibility setters use view!!, so calling one before onCreateView or after the
     * view is destroyed throws.
     */
    override fun setPassiveButtonText(text: String) {
        view!!.findViewById<Button>(passiveButton).text = text
    }

    override fun setPositiveButtonText(text: String) {
        view!!.findViewById<Button>(positiveButton).text = text
    }

    /**
     * Hidden means GONE, so the button also gives up its layout space.
     */
    override fun setPassiveButtonVisible(v: Boolean) {
        view!!.findViewById<Button>(passiveButton).visibility =
            when (v) {
                true -> View.VISIBLE
                else -> View.GONE
            }
    }

    override fun setTitleText(text: String) {
        view!!.findViewById<TextView>(titleTextView).text = text
    }

    override fun setSubTitleText(text: String) {
        view!!.findViewById<TextView>(subTitleTextView).text = text
    }

    override fun setUpdateInfoText(text: String) {
        view!!.findViewById<TextView>(updateInfoTextView).text = text
    }

    /**
     * The cast throws when the fragment has no activity.
     */
    override fun getContext(): Context = activity as Context

    override fun onResume() {
        super.onResume()
        mPresenter!!.get().onAttach(this)
        DialogManager.isShowOTAUpdate = true
        // Also true when no delegate is set, since null != true, so that case counts as a
        // non-mandatory update.
        if (mDelegate?.isForceUpdate() != true) {
            //允许取消显示弹窗
            StatisticsSDKProxy.postEvent("mh_nonMandatoryUpdate")
        }
        //如果scrollView可以上下滚动，则scrollView可以获得焦点；如果scrollView不可以上下滚动，则scrollView不可以获得焦点
        //用postDelayed延时500ms后再判断是否可以滚动
        mScrollView?.postDelayed({
            // The delay lets layout finish first. Notes taller than the viewport make
            // canScrollVertically(1) true, and the view takes focus for scrolling. Short notes
            // leave it unfocusable, so focus stays on the buttons.
            mScrollView?.let { it.isFocusable = it.canScrollVertically(1) }
        }, 500)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only on dismissal. When a dismiss callback is set, setConfig
        // must have been called first, or mConfig!! throws.
        mDismissCallback?.invoke(mConfig!!)
        // Cleared here, so the flag set in onCreate and onResume stays true only while the dialog is in the
        // foreground.
        DialogManager.isShowOTAUpdate = false
        mPresenter!!.get().onDetach(this)
    }

    override fun setForceUpdate(isForce: Boolean) {
        forceUpdate = isForce
    }

    override fun exitApp() {
        dismiss()
        activity?.exitKillApp(false)
    }

    override fun setDelegate(delegate: OTAUpdateDelegate) {
        mDelegate = delegate
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down events are handled; key-up and a null event return false. Back returns
        // true to consume the key, so it is not handled again. With no delegate set, back only
        // dismisses.
        return when (event?.action) {
            KeyEvent.ACTION_DOWN -> {
                ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        if (mDelegate?.isForceUpdate() == true) {
                            exitApp()
                        } else {
                            dismiss()
                        }
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }

    }

    override fun setDialogCancelable(isCancel: Boolean) {
        // Governs only the dialog's own cancel on back or outside touch; the button key listener
        // handles back whatever this is set to.
        return this.setCancelable(isCancel)
    }

    override fun dismissDialog() {
        return this.dismiss()
    }
}
