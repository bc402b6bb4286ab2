/*
 * Hosts a JoinLiveView as its content and passes presenter calls on to it, showing a loading
 * dialog that cannot be cancelled while a join is under way. The presenter is attached in onResume
 * and detached in onPause, so its binding follows the fragment's time in the foreground.
 */
package com.evrebex.captain.fenranor.ui.home.more.joinlive

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.widgets.dialogs.LoadingDialog
import kotlin.jvm.JvmField

/**
 * 加入直播界面
 */
class JoinLiveFragment : BaseFragment(), IJoinLiveView {

    @JvmField
    var mPresenter: Lazy<IPresenter<IJoinLiveView>>? = null

    /** 内容视图 */
    private var mContentView: JoinLiveView? = null

    /** 正在加入直播提示框 */
    private var mJoiningLiveDialog: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Built with the activity as its context, through the getContext override below.
        mContentView = JoinLiveView(context)
        return mContentView
    }

    override fun getContext(): Context {
        return activity as Context
    }

    override fun onResume() {
        super.onResume()
        // mPresenter must be injected before onResume runs, or the !! throws.
        mPresenter!!.get().onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        mPresenter!!.get().onDetach(this)
    }

    override fun setJoinLiveDelegate(delegate: IJoinLiveDelegate) {
        // Does nothing if called before onCreateView has built the content view.
        mContentView?.setJoinLiveDelegate(delegate)
    }

    override fun showJoiningLive() {
        // Builds a new dialog on each call and replaces the old reference, so hideJoiningLive
        // dismisses only the latest one.
        mJoiningLiveDialog = LoadingDialog.Builder()
                .setContent(getString(R.string.tip_joining_live))
                .cancelable(false)
                .build(context)
        mJoiningLiveDialog?.show()
    }

    override fun hideJoiningLive() {
        mJoiningLiveDialog?.dismiss()
    }

    override fun clearLiveCode() {
        mContentView?.clearLiveCode()
    }
}
