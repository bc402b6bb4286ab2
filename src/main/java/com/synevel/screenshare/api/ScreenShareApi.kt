/*
 * Serves as a process-wide entry point that binds to a screen-share service in another package and
 * hands out typed request objects backed by binders from that service. Call inject with a context
 * before either connect overload, or connect throws. connect picks the target package, unbinds any
 * earlier ServiceBind and creates a new one, which reports through the ConnectionListener. Each
 * get...Request method asks the bound ScreenPool for a binder by a numeric kind, caches one
 * request object per kind in requestMap, attaches the fresh binder and returns it, or returns null
 * when there is no binder or the call throws.
 */
package com.synevel.screenshare.api

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.synevel.screenshare.api.contract.BitmapApi
import com.synevel.screenshare.api.contract.ConnectionListener
import com.synevel.screenshare.api.contract.DeviceApi
import com.synevel.screenshare.api.contract.LogListener
import com.synevel.screenshare.api.contract.ReceiverInfoApi
import com.synevel.screenshare.api.contract.SessionContentApi
import com.synevel.screenshare.api.contract.StatusApi
import com.synevel.screenshare.api.request.AbsRequest
import com.synevel.screenshare.api.request.BitmapRequest
import com.synevel.screenshare.api.request.DeviceRequest
import com.synevel.screenshare.api.request.SessionContentRequest
import com.synevel.screenshare.api.request.StatusRequest
import com.synevel.screenshare.api.utils.PackageUtils
import kotlin.jvm.JvmStatic

/**
 * The object keeps a Context in a static field, and the lint warning for that is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object ScreenShareApi {
    private val TAG = "ScreenShareApi"
    private var context: Context? = null
    private var server: ServiceBind? = null
    private const val SERVER_CLASS_NAME =
        "com.synevel.screenshare.server.screenApi.ScreenShareApiService"
    /**
     * Selectors passed to ScreenPool.getScreenBinder; each get...Request method uses one of them.
     */
    private const val DEVICE = 1
    private const val STATUS = 2
    private const val SESSION_CONTENT = 3
    private const val SESSION_BITMAP = 4
    /**
     * Cache of request objects under fixed string keys; ServiceBind empties it on every disconnect
     * so no request keeps a dead binder.
     */
    internal val requestMap : MutableMap<String, AbsRequest<*>> = mutableMapOf()
    private var logListener: LogListener? = null


    //注册日志监听
    @JvmStatic
    fun addLogListener(iLogListener: LogListener) {
        this.logListener = iLogListener
    }

    /**
     * Sends a "tag - log" line to the registered listener; with no listener the line is dropped.
     */
    internal fun pushLog(tag : String , log : String){
        logListener?.onResult("$tag - $log")
    }

    @JvmStatic
    fun inject(context: Context?) {
        // A null context is ignored, so an earlier injected context stays in place.
        context?.let {
            this.context = context
        }
    }

    /**
     * Candidate receiver package names handed to PackageUtils.findInstalledPackage.
     */
    private val RECEIVERLIST = listOf(
        "com.screenshare.server",
        "com.synevel.screenshare.server",
        "com.synevel.screenshare.server.tv",
    )

    @JvmStatic
    fun connect(listener: ConnectionListener) {
        if (context == null) {
            throw RuntimeException("you need use inject(context) first ")
        }
        pushLog(TAG,"start connect")
        var receiverPkg = PackageUtils.findInstalledPackage(RECEIVERLIST , context)
        Log.d(TAG, "connect() called with: pkg = $receiverPkg")
        // With no installed candidate found, the second RECEIVERLIST entry is tried anyway; if
        // binding then fails, ServiceBind reports it through listener.onError.
        if (receiverPkg == null || receiverPkg.isEmpty()) {
            receiverPkg = "com.synevel.screenshare.server"
            pushLog(TAG, "cannot get receiverPkg,may be not running or not exist, use default pkg: $receiverPkg")
        }
        // Any earlier ServiceBind is unbound before it is replaced.
        server?.disconnect()
        server = ServiceBind(context, receiverPkg, SERVER_CLASS_NAME, listener)
    }

    @JvmStatic
    fun connect(serverPackageName :String, serverClassName: String, listener: ConnectionListener) {
        if (context == null) {
            throw RuntimeException("you need use inject(context) first ")
        }
        pushLog(TAG, "start connect: $serverPackageName , $serverClassName")
        server?.disconnect()
        server = ServiceBind(context, serverPackageName, serverClassName, listener)
    }

    @JvmStatic
    fun isConnected(): Boolean {
        return server?.isConnected() ?: false
    }

    @JvmStatic
    fun disconnect() {
        server?.disconnect()
    }

    @JvmStatic
    fun release() {
        // disconnect already clears the cache when a ServiceBind exists; clearing here also covers
        // the case where connect was never called.
        disconnect()
        requestMap.clear()
    }

    @JvmStatic
    fun getDeviceRequest(): DeviceApi? {
        try {
            val iBinder = server?.getBinder()?.getScreenBinder(DEVICE)
            if (iBinder != null) {
                // The request object is created once and kept; each call attaches the newly
                // fetched binder, so after a reconnect the same instance works with the new
                // service.
                if (requestMap["DeviceRequest"] == null) {
                    requestMap["DeviceRequest"] = DeviceRequest()
                }
                requestMap["DeviceRequest"]!!.setBinder(iBinder)
                return requestMap["DeviceRequest"] as DeviceRequest
            }
        } catch (e: Exception) {
            pushLog(TAG, "getDeviceRequest error: $e", )
        }
        return null
    }

    @JvmStatic
    fun getReceiverInfoRequest() : ReceiverInfoApi? {
        try {
            // Uses the same DEVICE binder and the same cached DeviceRequest as getDeviceRequest,
            // returned through its ReceiverInfoApi interface.
            val iBinder = server?.getBinder()?.getScreenBinder(DEVICE)
            if (iBinder!= null){
                if (requestMap["DeviceRequest"] == null) {
                    requestMap["DeviceRequest"] = DeviceRequest()
                }
                requestMap["DeviceRequest"]!!.setBinder(iBinder)
                return requestMap["DeviceRequest"] as DeviceRequest
            }
        }catch (e :Exception){
            pushLog(TAG, "getReceiverInfoRequest error: $e", )
        }
        return null
    }


    @JvmStatic
    fun getStatusRequest(): StatusApi? {
        try {
            val iBinder = server?.getBinder()?.getScreenBinder(STATUS)
            if (iBinder != null) {
                if (requestMap["StatusRequest"] == null) {
                    requestMap["StatusRequest"] = StatusRequest()
                }
                requestMap["StatusRequest"]!!.setBinder(iBinder)
                return requestMap["StatusRequest"] as StatusRequest
            }
        } catch (e: Exception) {
            pushLog(TAG, "getStatusRequest error: $e")
        }
        return null
    }

    @JvmStatic
    fun getSessionContentRequest(): SessionContentApi? {
        try {
            val iBinder = server?.getBinder()?.getScreenBinder(SESSION_CONTENT)
            if (iBinder != null) {
                if (requestMap["SessionContentRequest"] == null) {
                    requestMap["SessionContentRequest"] = SessionContentRequest()
                }
                requestMap["SessionContentRequest"]!!.setBinder(iBinder)
                return requestMap["SessionContentRequest"] as SessionContentRequest
            }
        } catch (e: Exception) {
            pushLog(TAG, "getSessionContentRequest error: $e", )
        }
        return null
    }

    @JvmStatic
    fun getBitmapRequest(): BitmapApi? {
        try {
            val iBinder = server?.getBinder()?.getScreenBinder(SESSION_BITMAP)
            if (iBinder != null) {
                if (requestMap["BitmapRequest"] == null) {
                    requestMap["BitmapRequest"] = BitmapRequest()
                }
                requestMap["BitmapRequest"]!!.setBinder(iBinder)
                return requestMap["BitmapRequest"] as BitmapRequest
            }
        } catch (e: Exception) {
            pushLog(TAG, "getBitmapRequest error: $e", )
        }
        return null
    }

}
