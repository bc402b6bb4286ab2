/*
 * Turns the meeting banner stream from BannerInfo into start and stop calls on the bound IBanner
 * view.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.banner

import android.content.Context

import com.evrebex.captain.fenranor.model.banner.BannerInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class BannerPresenter @Inject constructor(
        private val mContext: Context,
        private val mBannerInfo: BannerInfo) : ReactivePresenter<IBanner>(), BannerComponent {

    override fun onBind(view: IBanner) {

        // observeOn moves each emission to the main thread, because startBanner and stopBanner
        // change Android widgets.
        val observable = mBannerInfo.getMeetingBannerInfoObservable().observeOn(AndroidSchedulers.mainThread())
        addBinder(observable) {
            AppLogger.verboseWithTag(TAG, "bannerEnabled=${it.bannerEnabled} bannerInfo=${it.bannerInfo}")
            if (it.bannerEnabled) {
                val bannerInfo = it.bannerInfo
                // When the banner is enabled but bannerInfo is null, nothing is called, so a
                // banner that is already playing keeps running.
                if (bannerInfo != null) {
                    view.startBanner(bannerInfo)
                }
            } else {
                view.stopBanner()
            }
        }
    }

    /**
     * Left empty: this class does no teardown of its own on unbind.
     */
    override fun onUnbind(view: IBanner) {
    }

    companion object {
        private const val TAG = "BannerPresenter"
    }
}
