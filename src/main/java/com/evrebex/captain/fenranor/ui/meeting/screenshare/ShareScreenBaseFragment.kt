/*
 * Base fragment for the screen-share screens. It serves as its own presenter view and shows at
 * most one loading dialog at a time, hiding it on every pause and before an error toast.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare

import android.content.Context

import com.evrebex.captain.fenranor.ui.PresenterBaseFragment
import com.evrebex.captain.fenranor.ui.widgets.dialogs.LoadingDialog
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 共享屏幕窗口基类
 */
open class ShareScreenBaseFragment<T : IShareScreenView> : PresenterBaseFragment<T>(), IShareScreenView {

    private var mLoadingDialog: LoadingDialog? = null

    private val lock = Object()

    override fun getContext(): Context = activity as Context

    /**
     * Unchecked cast: a subclass must implement T, as SharePublishFragment does with
     * ISharePublishView.
     */
    override fun getViewToAttach(): T {
        return this as T
    }

    override fun onPause() {
        super.onPause()
        //在onPause状态下隐藏Loading，避免泄露
        hideLoading()
    }

    override fun showLoadingMessage(msgString: String) {
        synchronized(lock) {
            AndroidSchedulers.mainThread().run {
                // While a dialog is showing, a new message is ignored rather than replacing the
                // current text.
                if (mLoadingDialog == null) {
                    activity?.let { activity ->
                        var builder = LoadingDialog.Builder()
                        // An empty message leaves the builder's default content.
                        if (msgString.isNotEmpty()) {
                            builder = builder.setContent(msgString)
                        }
                        mLoadingDialog = builder.build(activity)
                        mLoadingDialog!!.show()
                    }
                }
            }
        }
    }

    override fun hideLoading() {
        synchronized(lock) {
            AndroidSchedulers.mainThread().run {
                mLoadingDialog?.let {
                    it.dismiss()
                    mLoadingDialog = null
                }
            }
        }
    }

    override fun showError(err: Int) {
        hideLoading()
        // err is a string resource id, resolved with getString.
        CustomToast.show(context, getString(err))
    }
}
