/*
 * Handles a live code entered on the join screen. joinLive checks the network and asks LiveService
 * to fetch live info for that code. onBind registers itself as the view's delegate and subscribes
 * to LiveInfo's fetch-state stream. The handler reads the error or result back from mLiveInfo when
 * each state arrives, so LiveInfo is the state shared between the request and the subscription.
 */
package com.evrebex.captain.fenranor.ui.home.more.joinlive

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.live.LiveInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.service.user.live.LiveService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 加入直播逻辑实现
 */
class JoinLivePresenter(
        private val mContext: Context,
        private val mLiveInfo: LiveInfo,
        private val mLiveService: LiveService,
        private val mNetInfo: NetInfo
) : ReactivePresenter<IJoinLiveView>(), IJoinLiveDelegate {

    override fun onBind(view: IJoinLiveView) {
        view.setJoinLiveDelegate(this)

        // Observed on the main thread because the handler updates the view, the dialog and toasts.
        val observable = mLiveInfo.fetchLiveInfoObservable.observeOn(AndroidSchedulers.mainThread())

        addBinder(observable) {
            AppLogger.infoWithTag(TAG, "fetchLiveInfoState = $it")
            when (it) {
                NetworkState.PROCESSING -> view.showJoiningLive()
                NetworkState.FAILED -> {
                    view.hideJoiningLive()
                    // Error code 404120001 gets the live-code-error toast. Any other code, or a
                    // missing error object, gets the generic request-failed toast.
                    val errorCode = mLiveInfo.fetchLiveInfoError?.code
                    if (errorCode != null && errorCode == 404120001)
                        CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_live_code_error))
                    else
                        CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_request_failed))
                }
                NetworkState.SUCCESS -> {
                    AppLogger.infoWithTag(TAG, "liveInfo status = ${mLiveInfo.liveInfoResult?.status}")
                    view.hideJoiningLive()
                    val liveInfoResult = mLiveInfo.liveInfoResult
                    if (liveInfoResult != null) {
                        // Status 2 shows the same live-code-error toast as the failed case and
                        // opens nothing.
                        if (liveInfoResult.status == 2)
                            CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_live_code_error))
                        else {
                            val liveUrl = liveInfoResult.liveOriginUrl
                            if (liveUrl != null) {
                                // Appends plf=board as an extra query parameter and keeps any
                                // parameters already in the URL.
                                val liveUri = Uri.parse(liveUrl).buildUpon().appendQueryParameter("plf", "board").build()
                                // The code is cleared only when an activity was started. A null
                                // URL, or no matching activity, leaves the entry in place.
                                if (openLiveBrowser(liveUri)) {
                                    view.clearLiveCode()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true after it starts an ACTION_VIEW activity for the URI. If no activity resolves
     * the intent, it shows a toast and returns false. NEW_TASK lets the start work from a context
     * that is not an activity.
     */
    private fun openLiveBrowser(data: Uri): Boolean {
        val intent = Intent(ACTION_VIEW, data)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val resolveInfo = mContext.packageManager.resolveActivity(intent, 0)
        if (resolveInfo == null) {
            AppLogger.infoWithTag(TAG, "can not find any browser")
            val errorHintStr = mContext.getString(R.string.text_browser_not_find)
            CustomToast.showWithIcon(mContext, errorHintStr)
            return false
        } else
            mContext.startActivity(intent)
        return true
    }

    override fun onUnbind(view: IJoinLiveView) {

    }

    override fun joinLive(liveCode: String) {
        AppLogger.infoWithTag(TAG, "joinLive liveCode = $liveCode")
        // When the device is offline, the method stops here with a toast and makes no request.
        if (!mNetInfo.isNetworkAvailable) {
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
            return
        }
        mLiveService?.getLiveInfoByCode(liveCode)
    }

    companion object {
        private const val TAG = "JoinLivePresenter"

        const val ACTION_VIEW = "android.intent.action.VIEW"
    }
}
