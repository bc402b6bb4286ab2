/*
 * Keeps one connection to the HAL service for the touch hardware. When the service connects, the
 * client is stored, multi-pen mode is switched on and any waiting screen-type request is answered.
 * Every call tolerates a missing client by doing nothing or yielding null.
 */
package com.jalnovo.cyderia.mda

import android.content.Context
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mau.hal.sdk.HALCallback
import com.evrebex.synevel.mau.hal.sdk.HALClient
import com.evrebex.synevel.mau.hal.sdk.HALSDKManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object HALManager {

    private const val TAG = "HALManager"

    /**
     * Holds at most one pending request, so a newer getScreenType call made before connection
     * replaces the older one.
     */
    private var mGetScreenTypeCallBack: ((String?) -> Unit)? = null

    private var mHALClient: HALClient? = null

    fun init(context: Context) {
        HALSDKManager.bindService(
            context,
            object : HALCallback {
                override fun onConnected(client: HALClient?) {
                    mHALClient = client
                    multiPenMode(true)
                    // Answers a request made before the connection existed, then drops it so this
                    // path fires it only once.
                    mGetScreenTypeCallBack?.invoke(getScreenTypeInner())
                    mGetScreenTypeCallBack = null
                }
                override fun onDisconnected() {
                    mHALClient = null
                }
            }
        )
    }

    fun multiPenMode(open : Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            if(open) {
                mHALClient?.apiManager?.multiPenApi?.setMultiPenMode(1)
            } else {
                mHALClient?.apiManager?.multiPenApi?.setMultiPenMode(0)
            }
            NLog.d(TAG,"切换Touch模式 current = ${mHALClient?.apiManager?.multiPenApi?.getMultiPenMode()}, open = $open")
        }
    }

    fun getScreenType(callback: (String?) -> Unit) {
        if(mHALClient == null) {
            mGetScreenTypeCallBack = callback
            // The caller gets null at once and is called a second time with the real type after
            // the service connects.
            callback.invoke(null)
        } else {
            callback.invoke(getScreenTypeInner())
        }
    }

    private fun getScreenTypeInner() : String? {
        var touchType: String? = null
        try {
            touchType = mHALClient?.apiManager?.deviceActivateApi?.touchType?.type
        } catch (t: Exception) {
            t.printStackTrace()
        }
        return touchType
    }
}
