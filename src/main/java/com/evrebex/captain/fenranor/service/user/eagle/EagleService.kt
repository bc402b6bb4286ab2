/*
 * Fetches eagle activity placements from the server on the worker thread and stores them in the
 * shared EagleInfo model, which holds the popup, lower-left content and banner text. The request
 * carries a resolution ratio derived from screen width and density. On resume the service binds
 * network availability, filtered to true values, to the fetch. Privatization mode skips the fetch
 * entirely.
 */
package com.evrebex.captain.fenranor.service.user.eagle

import android.content.Context
import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.model.eagle.EagleInfo
import com.evrebex.captain.fenranor.model.netinfo.IsNetworkAvailable
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.utils.ScreenUtil
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.ScheduledExecutorService

class EagleService(
    serviceThread : ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mAppContext : Context,
    private val mServerEngine : IServerEngine,
    private val mEagleInfo : EagleInfo,
    private val mTempPersistent: TempPersistent,
    @IsNetworkAvailable private val mNetAvailable: Observable<Boolean>
) : ReactiveService(serviceThread, workerThread), IEagleService{
    companion object{

        private const val TAG = "EagleService"
    }

    override fun getEagleActivities() {
        // Privatized deployments return before logging or scheduling any work, so EagleInfo keeps
        // whatever it already holds.
        if (mTempPersistent.isPrivatization){
            return
        }
        AppLogger.infoWithTag(TAG, "getEagleActivities")
        runOnWorkerThread {

            var displayMetrics = mAppContext.resources.displayMetrics
            //获取当前 dpi
            var dpi = displayMetrics.densityDpi
            // FLOOR truncates to at most two decimals and never rounds up, e.g. 1.2399 formats as
            // "1.23".
            var decimalFormat = DecimalFormat( "0.##" )
            decimalFormat.roundingMode = RoundingMode.FLOOR

            // 当前屏幕密度比例
            var scale = dpi / 160f

            // 获取当前分辨率和推荐分辨率的比值
            var resolutionScale = decimalFormat.format(ScreenUtil.getRecentScreenWidth(mAppContext) / 1920 / scale)

            var eagleActivitys = mServerEngine.getEagleActivities(resolutionScale)

            // Both flags start false, so any placement missing from this response turns its
            // display off, and a null response turns both off.
            var showPopEagle = false
            var showLeftBottomEagle = false
            eagleActivitys?.forEach {

                // 具体投放位置
                when (it.advertisingSpace){
                    "startPopupWindow" -> {
                        mEagleInfo.popUrl = it.content
                        showPopEagle = true
                    }
                    "lowerLeftCorner" -> {
                        mEagleInfo.leftBottomContent = it.content
                        showLeftBottomEagle = true
                    }
                    "indexDynamicDisplayText" -> if(!it.content.isNullOrEmpty()){
                        mEagleInfo.banners = it.content.split('#')
                    }
                }
            }

            mEagleInfo.showPopEagle = showPopEagle
            mEagleInfo.showLeftBottomEagle = showLeftBottomEagle
        }

    }

    override fun onResumed() {
        // 网络可用时才获取老鹰活动
        addBinder(mNetAvailable.filter { it }) { getEagleActivities() }
    }

    override fun onPaused(exitCode: Int) {

    }
}
