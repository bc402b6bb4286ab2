/*
 * Shows the network detection screen as a full-screen window through WindowController;
 * onCreateView centres it and sizes it MATCH_PARENT in both directions. The presenter is attached
 * to the view on show and detached on hide, and onTransactionFinish is then called at once.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController

class NetworkDetectionController(private val mContext: Context, private val mNetworkPresenter: Lazy<IPresenter<INetworkDetectionView>>)
    : WindowController(mContext) {
    @SuppressLint("SetTextI18n")
    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        params.width = MATCH_PARENT
        params.height = MATCH_PARENT

        return NetworkDetectionView(mContext)
    }

    override fun onShow(contentView: View) {
        // Lazy.get creates the presenter on first use; the cast relies on contentView being the
        // NetworkDetectionView returned by onCreateView.
        mNetworkPresenter.get().onAttach(contentView as INetworkDetectionView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mNetworkPresenter.get().onDetach(contentView as INetworkDetectionView)
        onTransactionFinish()
    }

    override fun onDismiss() {}
}
