/*
 * Implements the collaboration tool window. It hides the bottom layout when constructed, passes
 * size changes to the registered content listener and shows a one-button sign-out notice dialog.
 * Most window lifecycle hooks are left empty.
 */
package com.jalnovo.cyderia.collaboration.window

import android.content.Context
import android.util.AttributeSet

import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import com.jalnovo.toolwindow.AbsToolWindow
import com.jalnovo.writing.ui.CommonDialog

class CollaborationWindow @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsToolWindow(mContext, attrs, defStyleAttr), CollaborationContract.View {

    companion object {
        private const val TAG = "CollaborationView"
    }

    /**
     * Kept after dismissal so a later call can show the same dialog again.
     */
    private var mLoginExitTipDialog: CommonDialog?=null
    private var mContentChangeListener: ICollContentChangeListener?=null

    init {
        initView()
    }

    override fun onOpen() {
    }

    override fun onClose() {
        NLog.d(TAG, "close callback..")
    }

    private fun initView() {
        setBottomLayoutVisible(false)
    }

    override fun onMinimize() {
    }

    override fun onStartDrag() {
    }

    override fun onEndDrag() {
    }

    /**
     * The listener receives only the new size, after the base class has handled the change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mContentChangeListener?.onSizeChange(w, h)
    }

    override fun showExitLoginDialog() {
        // Reuse the existing dialog when it is currently hidden
        if (mLoginExitTipDialog != null && !mLoginExitTipDialog!!.isShowing) {
            mLoginExitTipDialog?.show ()
            return
        }
        // Reached on first use or when the stored dialog is still showing; the new dialog replaces
        // the stored reference.
        mLoginExitTipDialog = CommonDialog.Builder(mContext)
            .setTitle(R.string.coboard_mobile_signout)
            .setFirstButton(R.string.i_know, R.color.common_dialog_blue_text_color_selector) { dialog, _ ->
                dialog?.dismiss()
            }.create()
        mLoginExitTipDialog?.show ()
    }

    override fun setOnContentChangeListener(listener: ICollContentChangeListener) {
        mContentChangeListener = listener
    }

    override fun getOnContentChangeListener(): ICollContentChangeListener? {
        return mContentChangeListener
    }
}
