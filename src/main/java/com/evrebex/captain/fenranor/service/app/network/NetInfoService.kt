/*
 * Tracks the device's current network access type and Wi-Fi signal level and writes both into a
 * shared NetInfo. On resume it registers a connectivity broadcast receiver, reacts to NetInfo's
 * Wi-Fi-detection flag, and runs a first network check; each later broadcast runs the check again
 * and replaces the previous subscription. checkNetwork classifies the active network and emits one
 * access type, which updateNetworkType stores before starting or stopping the 5-second RSSI poll
 * in checkWifiLevel. onPaused unregisters the receiver and disposes both subscriptions.
 */
package com.evrebex.captain.fenranor.service.app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.NetworkQualityHelper
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * These type names are compared case-insensitively with NetworkInfo.typeName in checkNetwork; any
 * other type name counts as no network.
 */
private const val ETHERNET = "Ethernet"
private const val ETHERNET2 = "Ethernet2"
private const val MOBILE = "MOBILE"
private const val WIFI = "WIFI"

class NetInfoService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mServiceScheduler: Scheduler,
    private val mContext: Context,
    private val mInfo: NetInfo
) : ReactiveService(serviceThread, workerThread) {

    private val mReceiver = NetworkStateReceiver()
    /**
     * Holds the most recent network check; it is disposed before each new check, so at most one is
     * outstanding.
     */
    private var mCheckNetworkDisposable: Disposable? = null
    /**
     * Obtained on resume or lazily in checkWifiLevel, and set to null whenever the access type is
     * not Wi-Fi.
     */
    private var mWifiManager: WifiManager? = null
    /**
     * Non-null only while the periodic RSSI poll is running.
     */
    private var wifiRssiDisposable: Disposable? = null

    override fun onResumed() {
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG, "onResumed")
            mWifiManager = mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mReceiver, filter)

            // When the detection flag changes, the poll is restarted or stopped; it runs only if
            // the flag is true and the current type is WIFI.
            addBinder(mInfo.isDetectWifiLevelObservable
                .observeOn(AndroidSchedulers.mainThread())) { isDetectWifi ->
                checkWifiLevel(isDetectWifi && mInfo.netAccessType == NetInfo.NetAccessType.WIFI)
            }

            mCheckNetworkDisposable?.dispose()
            // The observable from checkNetwork has no subscribeOn, so the check runs synchronously
            // on the thread that subscribes: the service thread here, and the receiver's thread in
            // onReceive.
            mCheckNetworkDisposable = checkNetwork(mContext).subscribe({
                updateNetworkType(it)
            }, {
                AppLogger.debugWithTag(TAG, it.toString())
                CrashReportUtil.generateCustomLog(it)
            })
        }
    }

    override fun onPaused(exitCode: Int) {
        mContext.unregisterReceiver(mReceiver)
        wifiRssiDisposable?.dispose()
        wifiRssiDisposable = null
        mWifiManager = null
        mCheckNetworkDisposable?.dispose()
        mCheckNetworkDisposable = null
    }

    private inner class NetworkStateReceiver : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.verboseWithTag(TAG, "receive network state from broadcast ${ConnectivityManager.CONNECTIVITY_ACTION}")
            mCheckNetworkDisposable?.dispose()
            mCheckNetworkDisposable = checkNetwork(mContext).subscribe({
                updateNetworkType(it)
            }, {
                AppLogger.debugWithTag(TAG, it.toString())
                CrashReportUtil.generateCustomLog(it)
            })
        }
    }

    /**
     * Stores the type, then stops polling and drops the WifiManager for non-Wi-Fi types, or
     * restarts polling for WIFI according to isDetectWifiLevel; availability is false only for
     * NONE.
     */
    private fun updateNetworkType(type: NetInfo.NetAccessType) {
        AppLogger.verboseWithTag(TAG, "network change $type")
        mInfo.netAccessType = type
        when (type) {
            NetInfo.NetAccessType.NONE, NetInfo.NetAccessType.WIRED, NetInfo.NetAccessType.MOBILE -> {
                wifiRssiDisposable?.run {
                    dispose()
                    wifiRssiDisposable = null
                }
                mWifiManager = null
            }
            NetInfo.NetAccessType.WIFI -> checkWifiLevel(mInfo.isDetectWifiLevel)
        }
        mInfo.isNetworkAvailable = type != NetInfo.NetAccessType.NONE
    }

    /**
     * Always cancels any existing poll first, so repeated calls never leave two polls running, and
     * false only stops polling.
     */
    private fun checkWifiLevel(isDetectWifiInterval: Boolean) {
        wifiRssiDisposable?.dispose()
        wifiRssiDisposable = null
        if (!isDetectWifiInterval) {
            return
        }
        if (mWifiManager == null) {
            mWifiManager = mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
        // interval emits its first tick after 5 seconds and then every 5 seconds; each tick reads
        // the current RSSI, converts it to a level and stores it, and skips the update if the
        // manager has been cleared.
        wifiRssiDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mWifiManager?.connectionInfo?.also { mInfo.setWifiLevel(NetworkQualityHelper.getWifiSignalLevelByRSSI(it.rssi)) }
                }, {
                    AppLogger.debugWithTag(TAG, it.toString())
                    CrashReportUtil.generateCustomLog(it)
                })
    }

    /**
     * Cold observable: each subscription reads activeNetworkInfo once, emits exactly one type and
     * completes. Because only the active network is inspected, at most one flag is set. For
     * example, an active network named "wifi" that is available but not yet connected leaves every
     * flag false, so NONE is emitted. It also sets isNetworkAvailable and stops the poll for
     * non-Wi-Fi results before updateNetworkType receives the value.
     */
    private fun checkNetwork(context: Context): Observable<NetInfo.NetAccessType> {
        AppLogger.verboseWithTag(TAG, "checkNetwork")
        return Observable.create<NetInfo.NetAccessType> {
            val mgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var ethernetAvailable = false
            var wifiAvailable = false
            var mobileAvailable = false
            mgr.activeNetworkInfo?.run {
                if (isAvailable) {
                    if (ETHERNET.equals(typeName, true) || ETHERNET2.equals(typeName, true)) {
                        ethernetAvailable = isConnected
                    } else if (WIFI.equals(typeName, true)) {
                        wifiAvailable = isConnected
                    } else if (MOBILE.equals(typeName, true)) {
                        mobileAvailable = isConnected
                    }
                }
            }
            AppLogger.verboseWithTag(TAG, "Ethernet:$ethernetAvailable WIFI:$wifiAvailable" + "MOBILE: $mobileAvailable")
            // The order gives WIRED precedence over WIFI and WIFI over MOBILE; anything else,
            // including a null active network, yields NONE.
            when {
               ethernetAvailable -> {
                   wifiRssiDisposable?.run {
                       dispose()
                       wifiRssiDisposable = null
                   }
                   mInfo.isNetworkAvailable = true
                   it.onNext(NetInfo.NetAccessType.WIRED)
               }
               wifiAvailable -> {
                   mInfo.isNetworkAvailable = true
                   it.onNext(NetInfo.NetAccessType.WIFI)
               }
               mobileAvailable -> {
                   wifiRssiDisposable?.run {
                       dispose()
                       wifiRssiDisposable = null
                   }
                   mInfo.isNetworkAvailable = true
                   it.onNext(NetInfo.NetAccessType.MOBILE)
               }
               else -> {
                   mInfo.isNetworkAvailable = false
                   it.onNext(NetInfo.NetAccessType.NONE)
                   wifiRssiDisposable?.run {
                       dispose()
                       wifiRssiDisposable = null
                   }
               }
           }
           it.onComplete()
        }
    }

    override fun priority() = 750

    companion object {
        private const val TAG = "NetInfoService"
    }
}
