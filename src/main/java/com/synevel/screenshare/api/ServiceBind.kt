/*
 * Binds to a remote screen-share service as soon as it is constructed and tracks that connection.
 * The inner ServerConnection stores the ScreenPool binder and checks that a DEVICE binder can be
 * fetched, retrying once on a background thread. Only then does it mark the connection up and call
 * onConnected. disconnect and onServiceDisconnected both unbind, drop the binder and empty
 * ScreenShareApi.requestMap.
 */
package com.synevel.screenshare.api

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.synevel.screenshare.api.contract.ConnectionListener
import kotlin.concurrent.thread
import screenshare.ipc.ScreenPool

class ServiceBind(private val context: Context?, pkg: String, serviceName : String, private val listener: ConnectionListener) {


    private val TAG = "ScreenShareApi"
    private val DEVICE = 1
    private var serviceConnection: ServerConnection? = null
    private var binder: ScreenPool? = null
    private var isConnected = false

    init {
        if (context != null) {
            val intent = Intent()
            serviceConnection = ServerConnection()
            intent.component = ComponentName(
                pkg,
                serviceName
            )
            // BIND_AUTO_CREATE starts the service if needed; a false result means the system could
            // not bind, and the listener gets onError at once.
            val mBindExists = context.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
            ScreenShareApi.pushLog(TAG, "bindService: $serviceName ,result = $mBindExists",)
            if (!mBindExists) {
                listener.onError("$serviceName not running or not exist!")
            }
        }
    }


    inner class ServerConnection : ServiceConnection {


        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            try {
                binder = ScreenPool.Stub.asInterface(iBinder)
                val receiverBinder = getReceiverIBinder()
                if (receiverBinder == null) {
                    // the receiver binder may not be ready yet, retry once after a delay
                    thread(name = "binder wait") {
                        // The 1200 ms wait runs on a new thread, not on the main thread where
                        // onServiceConnected is called, so onConnected or onError then arrives on
                        // that background thread.
                        Thread.sleep(1200)
                        val receiverBinder1 = getReceiverIBinder()
                        if (receiverBinder1 == null) {
                            listener.onError("cannot get binder ,Please try connect again!!")
                        } else {
                            connectSuccess(componentName)
                        }
                    }
                } else {
                    connectSuccess(componentName)
                }
            } catch (e: Exception) {
                // A failure here is only logged; the listener gets neither onConnected nor
                // onError.
                Log.e(TAG, "onServiceConnected: ", e)
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            Log.i(TAG, "onServiceDisconnected(): componentName=$componentName")
            ScreenShareApi.pushLog(TAG, "onServiceDisconnected()")
            // State is reset before onDisconnected so the listener already sees isConnected as
            // false.
            isConnected = false
            disconnect()
            binder = null
            ScreenShareApi.requestMap.clear()
            listener.onDisconnected()
        }

    }


    private fun connectSuccess(componentName: ComponentName?) {
        isConnected = true
        listener.onConnected()
        ScreenShareApi.pushLog(TAG, "onServiceConnected(): componentName=$componentName, iBinder=$binder")
    }


    fun getContext(): Context? {
        return context
    }

    fun getListener(): ConnectionListener {
        return listener
    }

    fun disconnect() {
        try {
            // unbindService throws when the connection is not bound, for example on a second
            // disconnect; the exception is swallowed so the reset below still runs.
            serviceConnection?.let {
                context?.unbindService(it)
            }
        } catch (e: Exception) {
        }
        isConnected = false
        binder = null
        ScreenShareApi.requestMap.clear()
    }

    /**
     * A remote failure is logged and treated like a missing binder by returning null.
     */
    internal fun getReceiverIBinder(): IBinder? {
        return try {
            binder?.getScreenBinder(DEVICE)
        } catch (e: Exception) {
            Log.e(TAG, "getReceiverIBinder: $e")

            null
        }
    }

    fun isConnected(): Boolean {
        return isConnected
    }

    fun getBinder(): ScreenPool? {
        return binder
    }
}
