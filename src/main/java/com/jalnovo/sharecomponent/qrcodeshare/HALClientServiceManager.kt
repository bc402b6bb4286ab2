/*
 * Keeps one process-wide HALClient, obtained by binding through HALSDKManager. init must run, and
 * the connection callback must arrive, before the hotspot queries return real values. Until then,
 * and after a disconnect, the client is null. In that state the 5G check gives false and getSSID
 * gives null, and each logs a hint. unBindService releases the binding only while a client is
 * held.
 */
package com.jalnovo.sharecomponent.qrcodeshare

import android.content.Context
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mau.hal.sdk.HALCallback
import com.evrebex.synevel.mau.hal.sdk.HALClient
import com.evrebex.synevel.mau.hal.sdk.HALSDKManager

object HALClientServiceManager {


    private const val TAG = "HALClientService"

    /**
     * Set only by the bind callback: assigned on connect and cleared on disconnect.
     */
    private var sHALClient: HALClient? = null


    fun init(context: Context) {
        HALSDKManager.bindService(context, object : HALCallback {
            override fun onDisconnected() {
                sHALClient = null
                NLog.d(TAG, "connect failed!")
            }

            override fun onConnected(halClient: HALClient?) {
                sHALClient = halClient
                NLog.d(TAG, "connect success!")
            }
        })
    }

    /**
     * 查询当前的5G开启情况.
     *
     * @return boolean 5G开启情况
     */
    fun isEnableHALHotspot5G(): Boolean {
        return if (sHALClient == null) {
            NLog.d(TAG, "sHalClient is null,please init it!")
            false
        } else {
            sHALClient!!.apiManager.hotspot5GApi.isEnable
        }
    }

    fun getSSID(): String? {
        return if (sHALClient == null) {
            NLog.d(TAG, "sHalClient is null,please init it!")
            null
        } else {
            sHALClient!!.apiManager.hotspot5GApi.getSSID()
        }


    }

    fun getHALClient(): HALClient? {
        return sHALClient
    }

    /**
     * This does not clear sHALClient, so the client stays set until onDisconnected runs.
     */
    fun unBindService(context: Context) {
        if (sHALClient != null) {
            try {
                HALSDKManager.unBindService(context, sHALClient!!)
            } catch (e: Exception) {
                NLog.d(TAG, "unBindService is exception...${e.printStackTrace()}")
            }
        }
    }
}
