/*
 * Runs one network detection pass while the view is bound and shows its result. On bind, it gives
 * the view a delegate that can clear the menu flag or start detection again. It then resets the
 * meeting's stored detection info, starts the service and watches the info stream on the main
 * thread. When a reported percent reaches 100, it stops the service and shows the result page
 * after a fixed delay. onUnbind cancels that pending delay, so a view that has been unbound is
 * never handed a result.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection

import android.content.Context
import com.evrebex.captain.fenranor.model.media.NetworkDetectionInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.service.meeting.networkdetection.INetworkDetectionService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class NetworkDetectionViewPresenter(val mContext: Context,
                                    private val mMeetingInfo: MeetingInfo,
                                    private val mMenuInfo: MenuInfo,
                                    private val mNetworkDetectionService: INetworkDetectionService): ReactivePresenter<INetworkDetectionView>() {

    companion object {
        private const val TAG = "NetworkDetectionViewPre"
    }

    private var delayResultPageViewDisposable: Disposable? = null
    /**
     * This is 3000 ms, so the result page appears three seconds after detection reports
     * completion.
     */
    private val DELAY_SHOW_TIME = 3000L

    override fun onBind(view: INetworkDetectionView) {
        view.setNetworkDetectionDelegate(object : INetworkDetectionDelegate {
            override fun close() {
                // Closing only clears the menu flag and does not call the view directly.
                mMenuInfo.showNetworkDetection = false
            }

            override fun retryDetection() {
                // Unlike onBind, a retry starts the service again without resetting
                // networkDetectionInfo first.
                mNetworkDetectionService.startNetworkDetection()
            }
        })

        // The last run's result is dropped, so the new run's result is the one shown
        mMeetingInfo.networkDetectionInfo = NetworkDetectionInfo()
        mNetworkDetectionService.startNetworkDetection()

        mMeetingInfo.getNetworkDetectionInfoObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .addBinder {
                    // Null emissions are skipped. Otherwise `this` inside the block is the emitted
                    // NetworkDetectionInfo.
                    it?.apply {
                        // Any percent at or above 100 counts as finished. Every such emission
                        // stops the service and starts its own timer.
                        if (percent >= 100) {
                            mNetworkDetectionService.stopNetworkDetection()
                            // The timer fires after 3000 ms off the main thread, so observeOn
                            // moves the callback back to the UI thread. The info captured here is
                            // the snapshot from the moment of completion.
                            delayResultPageViewDisposable = Single.timer(DELAY_SHOW_TIME, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ _ ->
                                        view.showResultPageView(this)
                                        delayResultPageViewDisposable?.dispose()
                                    }, {
                                        // On error the result page is not shown. The throwable is
                                        // only logged and sent as a custom crash log.
                                        AppLogger.debugWithTag(TAG, it.toString())
                                        CrashReportUtil.generateCustomLog(it)
                                    })

                        }
                    }
                }

    }

    override fun onUnbind(view: INetworkDetectionView) {
        // This cancels a timer that is still pending, so showResultPageView is not called after
        // unbinding.
        delayResultPageViewDisposable?.dispose()
        delayResultPageViewDisposable = null
    }

}
