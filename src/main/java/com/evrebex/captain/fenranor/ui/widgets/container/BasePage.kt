/*
 * Defines lifecycle status codes and a base for page objects that pair a view with an optional
 * presenter. onCreate inflates the content through the subclass's setContentView and then calls
 * initView. onShow and onHide record the status and route to onResume and onPause, which attach
 * and detach the presenter. The isAttached flag makes each attach or detach happen once per
 * transition even when called repeatedly, and onStop detaches as well. Once onDestroy sets
 * STATUS_DISPOSE, the show-dialog methods return without doing anything.
 */
package com.evrebex.captain.fenranor.ui.widgets.container

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.IView
import com.evrebex.captain.fenranor.ui.widgets.dialogs.LoadingDialog
import com.evrebex.captain.fenranor.ui.widgets.dialogs.TransparentLoadingDialog
import com.synevel.logger.AppLogger

const val STATUS_NONE = 0
const val STATUS_CREATE = 1
const val STATUS_SHOW = 2
const val STATUS_HIDE = 3
const val STATUS_DISPOSE = 4
/**
 * The property getter is renamed on the JVM because the explicit getContext override below would
 * otherwise clash with it. Subclasses must implement V, since the presenter receives this cast to
 * V.
 */
abstract class BasePage<V: IView>(@get:JvmName("getPageContext") val context: Context,
    val presenter: IPresenter<V>?):IView {

    companion object{
        private const val TAG = "BasePage"
    }
    lateinit var contentView: View

    override fun getContext(): Context = context
    var loadingDialog: LoadingDialog? = null
    var transparentLoadingDialog: TransparentLoadingDialog? = null
    open var pageBean: PageBean? = null
    /**
     * Holds one of the STATUS_ values; in this class it is set only by onCreate, onShow, onHide
     * and onDestroy.
     */
    var lifeStatus = STATUS_NONE
    private var isAttached = false

    open fun onCreate(inflater: LayoutInflater) {
        lifeStatus = STATUS_CREATE
        contentView = setContentView(inflater)
        initView()
        AppLogger.infoWithTag(TAG, "onCreate")
    }

    open fun onShow() {
        AppLogger.verboseWithTag(TAG, "onShow")
        lifeStatus = STATUS_SHOW
        onResume()
    }

    open fun onHide() {
        AppLogger.verboseWithTag(TAG, "onHide")
        lifeStatus = STATUS_HIDE
        onPause()
    }

    open fun onRestored() {
        AppLogger.verboseWithTag(TAG, "onRestored")
    }

    open fun onResume() {
        AppLogger.verboseWithTag(TAG, "onResume isAttached: $isAttached")
        if (!isAttached) {
            isAttached = true
            presenter?.onAttach(this as V)
        }
    }

    open fun onPause() {
        AppLogger.verboseWithTag(TAG, "onPause isAttached: $isAttached")
        if (isAttached) {
            isAttached = false
            presenter?.onDetach(this as V)
        }
    }

    /**
     * context must be an Activity or the cast throws. Any open dialog is dismissed first, so only
     * one loading dialog is shown at a time.
     */
    open fun showLoadingDialog(text: String) {
        if (STATUS_DISPOSE == this.lifeStatus) {
            return
        }
        hideLoadingDialog()
        loadingDialog = LoadingDialog.Builder()
            .setContent(text)
            .isSmallView(true)
            .build(context as Activity)
        loadingDialog?.show()
    }
    open fun showLoadingDialog(text: String, cancelable: Boolean) {
        if (STATUS_DISPOSE == this.lifeStatus) {
            return
        }
        hideLoadingDialog()
        loadingDialog = LoadingDialog.Builder()
            .setContent(text)
            .isSmallView(true)
            .cancelable(cancelable)
            .build(context as Activity)
        loadingDialog?.show()
    }

    fun showTransparentLoadingDialog() {
        if (STATUS_DISPOSE == this.lifeStatus) {
            return
        }
        // Unlike the loading dialog, the transparent one is reused if it already exists.
        if(transparentLoadingDialog == null){
            transparentLoadingDialog = TransparentLoadingDialog(context)
        }
        transparentLoadingDialog?.show()
    }
    open fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        transparentLoadingDialog?.dismiss()
        transparentLoadingDialog = null
    }

    open fun onStop() {
        AppLogger.verboseWithTag(TAG, "onStop: $isAttached")
        if (isAttached) {
            isAttached = false
            presenter?.onDetach(this as V)
        }
    }

    open fun onDestroy() {
        AppLogger.verboseWithTag(TAG, "onDestroy")
        lifeStatus = STATUS_DISPOSE
        pageBean = null
        hideLoadingDialog()
    }

    /**
     * True once onCreate has assigned contentView.
     */
    val isViewCreated: Boolean
        get() = ::contentView.isInitialized

    /**
     * 设置View内容
     */
    abstract fun setContentView(inflater: LayoutInflater): View
    abstract fun initView()
}
