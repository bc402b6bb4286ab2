/*
 * Connects to device services so the device serial number can be read into the shared DeviceInfo
 * and the screen can be turned on. On resume it binds the HAL SDK and, only when
 * ProductUtil.isThreeGenerationMachine() is true, also binds screen and device proxy services
 * through SystemServiceManager. The connect callbacks store each client in a nullable field; the
 * HAL connect and the device-proxy connect each trigger fetchDeviceSN, which checks whichever
 * clients are present. openScreen and onPaused use only the clients that are non-null at the time,
 * and their work goes through runOnServiceThread.
 */
package com.evrebex.captain.fenranor.service.app.device

import android.content.Context
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.service.SimpleService
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.statistics.StatisticsConfigProxy
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.evrebex.synevel.mau.hal.api.IHALDeviceActivate
import com.evrebex.synevel.mau.hal.sdk.HALCallback
import com.evrebex.synevel.mau.hal.sdk.HALClient
import com.evrebex.synevel.mau.hal.sdk.HALSDKManager
import com.evrebex.synevel.rpc.common.BaseSystemServiceManager
import com.evrebex.synevel.systemservice.sdk.SystemServiceManager
import com.evrebex.synevel.systemservice.sdk.module.device.DeviceManagerProxy
import com.evrebex.synevel.systemservice.sdk.module.device.DeviceProxyService
import com.evrebex.synevel.systemservice.sdk.module.screen.ScreenManagerProxy
import com.evrebex.synevel.systemservice.sdk.module.screen.ScreenProxyService
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

class DeviceHALServiceImpl(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mAppContext: Context,
    private val mDeviceInfo: DeviceInfo,
) : SimpleService(serviceThread, workerThread), IDeviceHALService {

    companion object {
        private const val TAG = "DeviceHALServiceImpl"
    }

    /**
     * Set in the HAL onConnected callback and reset to null on disconnect; while null, the HAL
     * branches in fetchDeviceSN and openScreen are skipped.
     */
    private var mHALClient: HALClient? = null
    private var mScreenProxyService: ScreenProxyService? = null
    private var mDeviceProxyService: DeviceProxyService? = null
    /**
     * Proxies are assigned only from the connect callbacks, so they stay null when the generation
     * check fails or before binding completes.
     */
    private var mScreenManagerProxy: ScreenManagerProxy? = null
    private var mDeviceManagerProxy: DeviceManagerProxy? = null

    /**
     * initV only queues its bind, while initRpc runs its generation check and
     * BaseSystemServiceManager.init on the caller's thread before queueing the proxy binds.
     */
    override fun onResumed() {
        initV()
        initRpc()
    }

    override fun onPaused(exitCode: Int) {
        runOnServiceThread {
            mHALClient?.destroy()
            // Uses the same check as initRpc, so proxies are released only on machines where they
            // could have been bound.
            if (ProductUtil.isThreeGenerationMachine()) {
                mScreenManagerProxy?.release()
                SystemServiceManager.getInstance().releaseService(mScreenProxyService)
                mDeviceManagerProxy?.release()
                SystemServiceManager.getInstance().releaseService(mDeviceProxyService)
            }
        }
    }

    /**
     * @description: 适配第五代主机，通过HAL service 完成初始化逻辑
     */
    private fun initV() {
        AppLogger.infoWithTag(TAG, "init five generation mda")
        runOnServiceThread {
            HALSDKManager.bindService(mAppContext, object : HALCallback {
                override fun onConnected(client: HALClient?) {
                    AppLogger.infoWithTag(TAG, "bind HAL sdk manager onConnected")
                    // The client is stored before fetchDeviceSN is called, so the queued fetch
                    // finds it non-null.
                    this@DeviceHALServiceImpl.mHALClient = client
                    fetchDeviceSN()
                }

                override fun onDisconnected() {
                    AppLogger.infoWithTag(TAG, "bind HAL sdk manager disconnect")
                    this@DeviceHALServiceImpl.mHALClient = null
                }
            })
        }
    }

    /**
     * @description:初始化系统服务RPC，仅适配三代机
     */
    private fun initRpc() {
        if (!ProductUtil.isThreeGenerationMachine()) {
            AppLogger.infoWithTag(TAG, "not three generation return")
            return
        }
        // Runs before the binds are queued, so the service manager is initialised before any
        // bindService call.
        BaseSystemServiceManager.init(mAppContext, "MODULE")
        AppLogger.infoWithTag(TAG, "init three generation rpc ")
        runOnServiceThread {
            mScreenProxyService = object : ScreenProxyService() {
                override fun onServiceDisconnected(s: String?) {
                    AppLogger.infoWithTag(TAG, "screen proxy service disconnect $s")
                }

                override fun onServiceConnected(s: String?, proxy: ScreenManagerProxy?) {
                    AppLogger.infoWithTag(TAG, "screen proxy service connected $s")
                    mScreenManagerProxy = proxy
                }
            }
            AppLogger.infoWithTag(TAG, "init three generation rpc start bind screen Service")
            // The cast turns the nullable field, which was just assigned, into the non-null type
            // bindService takes.
            SystemServiceManager.getInstance().bindService(mScreenProxyService as ScreenProxyService)

            mDeviceProxyService = object : DeviceProxyService() {
                override fun onServiceDisconnected(s: String?) {
                    AppLogger.infoWithTag(TAG, "device proxy service disconnect $s")
                }

                override fun onServiceConnected(s: String?, proxy: DeviceManagerProxy?) {
                    AppLogger.infoWithTag(TAG, "device proxy service connected $s")
                    mDeviceManagerProxy = proxy
                    // Only the device proxy connection triggers a serial fetch; the screen proxy
                    // connection does not.
                    fetchDeviceSN()
                }
            }
            AppLogger.infoWithTag(TAG, "init three generation rpc start bind device Service")
            SystemServiceManager.getInstance().bindService(mDeviceProxyService as DeviceProxyService)
        }
    }

    /**
     * 通过HAL或RPC获取设备SN，获取失败时上报统计事件
     */
    private fun fetchDeviceSN() {
        // The HAL and RPC sources are checked independently, so when both are connected the RPC
        // value is written last: HAL returning "A" and RPC returning "B" leaves deviceSN as "B".
        runOnServiceThread {
            if (mHALClient != null) {
                val deviceActivateApi: IHALDeviceActivate =
                    mHALClient!!.apiManager.deviceActivateApi
                val sn: String? = deviceActivateApi.sn
                // A null or empty serial only posts the failure event and leaves any earlier
                // deviceSN unchanged.
                if (sn.isNullOrEmpty()) {
                    StatisticsSDKProxy.postEvent("geek_getDsn_fail")
                } else {
                    mDeviceInfo.deviceSN = sn
                    // The statistics device id is kept equal to the serial just stored.
                    StatisticsConfigProxy.setDeviceId(mDeviceInfo.deviceSN)
                }
                AppLogger.infoWithTag(TAG, "HAL fetchDeviceSN: $sn")
            }

            if (mDeviceManagerProxy != null) {
                val sn: String? = mDeviceManagerProxy!!.sn
                if (sn.isNullOrEmpty()) {
                    StatisticsSDKProxy.postEvent("geek_getDsn_fail")
                } else {
                    mDeviceInfo.deviceSN = sn
                    StatisticsConfigProxy.setDeviceId(mDeviceInfo.deviceSN)
                }
                AppLogger.infoWithTag(TAG, "RPC fetchDeviceSN: $sn")
            }
        }
    }

    /**
     * Each path checks the current state first and writes only when the screen is off, so a screen
     * that is already on is not set again.
     */
    override fun openScreen() {
        runOnServiceThread {
            val screenApi = mHALClient?.apiManager?.screenApi
            if (screenApi != null && !screenApi.screenState) {
                screenApi.screenState = true
            }
            // The safe call yields null when no proxy is connected, which is not equal to false,
            // so setScreenOn is skipped.
            if (mScreenManagerProxy?.isScreenOn == false) {
                mScreenManagerProxy?.setScreenOn(true)
            }
        }
    }
}
