/*
 * Binds to a window-controller service in another package over AIDL and forwards toolbar and
 * app-lifecycle calls to it, most of them tagged with this app's package name. connect stores the
 * listener, builds the ServiceConnection once and binds. The connected callback sets the flag,
 * wraps the binder, registers this object as a client listener and then notifies the listener.
 * Every public call checks the flag first and returns a default (0, false or nothing) when not
 * connected, when the service reference is null, or when the remote call throws. Toolbar listeners
 * are registered remotely and also kept locally, so disconnect can unregister each one before
 * dropping the service reference.
 */
package com.jalnovo.windowcontroller.sdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import app.windowcontroller.ipc.IWindowControllerService
import app.windowcontroller.ipc.OnClientListener
import app.windowcontroller.ipc.OnToolbarListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode

/**
 * Extends OnClientListener.Stub, so the instance is itself a binder that the service can call back
 * through onClientDied.
 */
class WindowControllerSDKManager(private val mContext: Context) : OnClientListener.Stub(), IWindowControllerSDK {

    private var mConnectionListener: IConnectionListener? = null
    /**
     * Set true only in onServiceConnected and false on either disconnect path; every public call
     * checks it first.
     */
    private var mIsConnected: Boolean = false
    private var mServiceConnection: ServiceConnection? = null
    /**
     * lazy with NONE takes no lock on first access; the copy-on-write list lets unbindService
     * iterate a snapshot while entries are added or removed.
     */
    private val mOnToolbarListenerList: CopyOnWriteArrayList<OnToolbarListener> by lazy(LazyThreadSafetyMode.NONE) {
        CopyOnWriteArrayList<OnToolbarListener>()
    }
    /**
     * Null until onServiceConnected runs, and reset to null by both onServiceDisconnected and
     * unbindService.
     */
    private var mWindowControllerService: IWindowControllerService? = null

    companion object {
        private const val TAG = "WindowControllerSdk"
        /**
         * Package and class name form the explicit component that bindService targets.
         */
        private const val WINDOW_CONTROLLER_PACKAGE_NAME = "com.jalnovo.windowcontroller"
        private const val WINDOW_CONTROLLER_SERVICE = "com.jalnovo.windowcontroller.LaunchService"
    }

    /**
     * Binding is asynchronous, so onConnected fires later from the ServiceConnection, not before
     * this returns. init must run first, or the !! on mServiceConnection throws
     * NullPointerException. A second connect reuses the same connection object.
     */
    override fun connect(listener: IConnectionListener) {
        Log.d(TAG, "connect")
        try {
            mConnectionListener = listener
            init()
            bindService(mServiceConnection!!)
        } catch (e: RemoteException) {
            Log.e(TAG, "connect RemoteException", e)
        }
    }

    /**
     * Android does not deliver onServiceDisconnected for an explicit unbind, and unbindService
     * nulls the listener, so onDisConnected is not called here.
     */
    override fun disconnect() {
        Log.d(TAG, "disconnect")
        try {
            unbindService()
        } catch (e: RemoteException) {
            Log.e(TAG, "disconnect RemoteException", e)
        }
    }

    /**
     * Returns 0 when not connected, when the service is null, or on RemoteException, so a real 0
     * cannot be told apart from a failure.
     */
    override val rightToolbarRightX: Int
        get() {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, getRightToolbarRightX fail")
            return 0
        }
        var rightX = 0
        try {
            rightX = mWindowControllerService?.rightToolbarRightX ?: 0
        } catch (e: RemoteException) {
            Log.e(TAG, "getRightToolbarRightX RemoteException", e)
        }
        Log.d(TAG, "getRightToolbarRightX rightX: $rightX")
        return rightX
    }

    /**
     * Sends this app's package name with the flag; any failure path yields false.
     */
    override fun enableFadeOut(enable: Boolean): Boolean {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, enableFadeOut fail")
            return false
        }
        val packageName = getPackageName()
        var result = false
        try {
            result = mWindowControllerService?.enableFadeOut(packageName, enable) ?: false
        } catch (e: RemoteException) {
            Log.e(TAG, "enableFadeOut RemoteException", e)
        }
        Log.d(TAG, "enableFadeOut packageName: $packageName, enable: $enable, result: $result")
        return result
    }

    /**
     * The package name is read only for the log line; the remote call takes no arguments.
     */
    override fun getToolbarExpandState(): Boolean {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, getToolbarExpandState fail")
            return false
        }
        val packageName = getPackageName()
        var result = false
        try {
            result = mWindowControllerService?.getToolbarExpandState() ?: false
        } catch (e: RemoteException) {
            Log.e(TAG, "getToolbarExpandState RemoteException", e)
        }
        Log.d(TAG, "getToolbarExpandState packageName: $packageName, result: $result")
        return result
    }

    /**
     * Unlike the other getters, no package name is read here.
     */
    override fun getToolbarFadeOutState(): Boolean {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, getToolbarFadeOutState fail")
            return false
        }
        var state = false
        try {
            state = mWindowControllerService?.toolbarFadeOutState ?: false
        } catch (e: RemoteException) {
            Log.e(TAG, "getToolbarFadeOutState RemoteException", e)
        }
        Log.d(TAG, "getToolbarFadeOutState state: $state")
        return state
    }

    /**
     * Returns the service's boolean, or false on any failure path, as enableFadeOut does.
     */
    override fun notifyToolbarMenuShow(isShow: Boolean): Boolean {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, notifyToolbarMenuShow fail")
            return false
        }
        val packageName = getPackageName()
        var result = false
        try {
            result =
                mWindowControllerService?.notifyToolbarMenuShow(packageName, isShow) ?: false
        } catch (e: RemoteException) {
            Log.e(TAG, "notifyToolbarMenuShow RemoteException", e)
        }
        Log.d(TAG, "notifyToolbarMenuShow packageName: $packageName, isShow: $isShow, result: $result")
        return result
    }

    /**
     * One-way from the caller's view: nothing is returned, and the log line is written before the
     * remote call.
     */
    override fun notifyToolbarShow(isShow: Boolean) {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, notifyToolbarShow fail")
            return
        }
        val packageName = getPackageName()
        Log.d(TAG, "notifyToolbarShow packageName: $packageName, isShow: $isShow")
        try {
            mWindowControllerService?.notifyToolbarShow(packageName, isShow)
        } catch (e: RemoteException) {
            Log.e(TAG, "notifyToolbarShow RemoteException", e)
        }
    }

    override fun notifyToolbarExpand(isExpand: Boolean) {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, notifyToolbarExpand fail")
            return
        }
        val packageName = getPackageName()
        Log.d(TAG, "notifyToolbarExpand packageName: $packageName, isExpand: $isExpand")
        try {
            mWindowControllerService?.notifyToolbarExpand(packageName, isExpand)
        } catch (e: RemoteException) {
            Log.e(TAG, "notifyToolbarExpand RemoteException", e)
        }
    }

    /**
     * extra is forwarded unchanged, including null; the three lifecycle calls below follow the
     * same pattern.
     */
    override fun notifyAppStart(extra: String?) {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, notifyAppStart fail")
            return
        }
        val packageName = getPackageName()
        Log.d(TAG, "notifyAppStart packageName: $packageName, extra: $extra")
        try {
            mWindowControllerService?.notifyAppStart(packageName, extra)
        } catch (e: RemoteException) {
            Log.e(TAG, "notifyAppStart RemoteException", e)
        }
    }

    override fun notifyAppDestroy(extra: String?) {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, notifyAppDestroy fail")
            return
        }
        val packageName = getPackageName()
        Log.d(TAG, "notifyAppDestroy packageName: $packageName, extra: $extra")
        try {
            mWindowControllerService?.notifyAppDestroy(packageName, extra)
        } catch (e: RemoteException) {
            Log.e(TAG, "notifyAppDestroy RemoteException", e)
        }
    }

    override fun notifyAppBackground(extra: String?) {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, notifyAppBackground fail")
            return
        }
        val packageName = getPackageName()
        Log.d(TAG, "notifyAppBackground packageName: $packageName, extra: $extra")
        try {
            mWindowControllerService?.notifyAppBackground(packageName, extra)
        } catch (e: RemoteException) {
            Log.e(TAG, "notifyAppBackground RemoteException", e)
        }
    }

    override fun notifyAppForeground(extra: String?) {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, notifyAppForeground fail")
            return
        }
        val packageName = getPackageName()
        Log.d(TAG, "notifyAppForeground packageName: $packageName, extra: $extra")
        try {
            mWindowControllerService?.notifyAppForeground(packageName, extra)
        } catch (e: RemoteException) {
            Log.e(TAG, "notifyAppForeground RemoteException", e)
        }
    }

    /**
     * The local add runs only if the remote call did not throw. If the service reference is null,
     * ?. skips the remote call without throwing, so the listener is still added locally. Adding
     * the same listener twice stores two entries, and unbindService will then remove it remotely
     * twice.
     */
    override fun addOnToolbarListener(listener: OnToolbarListener) {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, addOnToolbarListener fail")
            return
        }
        Log.d(TAG, "addOnToolbarListener")
        try {
            mWindowControllerService?.addOnToolbarListener(listener)
            mOnToolbarListenerList.add(listener)
        } catch (e: RemoteException) {
            Log.e(TAG, "addOnToolbarListener RemoteException", e)
        }
    }

    /**
     * CopyOnWriteArrayList.remove drops only the first matching entry.
     */
    override fun removeOnToolbarListener(listener: OnToolbarListener) {
        if (!mIsConnected) {
            Log.e(TAG, "Please connect first, removeOnToolbarListener fail")
            return
        }
        Log.d(TAG, "removeOnToolbarListener")
        try {
            mWindowControllerService?.removeOnToolbarListener(listener)
            mOnToolbarListenerList.remove(listener)
        } catch (e: RemoteException) {
            Log.e(TAG, "removeOnToolbarListener RemoteException", e)
        }
    }

    /**
     * Called by the service on a binder thread; the response is to unregister this client from the
     * service.
     */
    override fun onClientDied(packageName: String?) {
        Log.d(TAG, "onClientDied packageName: $packageName")
        try {
            mWindowControllerService?.removeClientListener(this)
        } catch (e: RemoteException) {
            Log.e(TAG, "onClientDied RemoteException", e)
        }
    }

    /**
     * The connection is created only once, because unbindService must receive the same
     * ServiceConnection object that was bound.
     */
    private fun init() {
        if (mServiceConnection == null) {
            mServiceConnection = object : ServiceConnection {
                // The flag is cleared before the listener is notified, so calls made from
                // onDisConnected return defaults. If the remote process has died,
                // onClientDisconnected fails with DeadObjectException, a RemoteException, which is
                // caught and logged.
                override fun onServiceDisconnected(name: ComponentName) {
                    Log.d(TAG, "onServiceDisconnected packageName: ${name.packageName}")
                    mIsConnected = false
                    mConnectionListener?.onDisConnected()
                    try {
                        mWindowControllerService?.onClientDisconnected(name.packageName)
                    } catch (e: RemoteException) {
                        Log.e(TAG, "onServiceDisconnected RemoteException", e)
                    }
                    mWindowControllerService = null
                }

                // The flag is set before the binder is wrapped, and onConnected runs even if
                // addClientListener threw.
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    Log.d(TAG, "onServiceConnected packageName: ${name.packageName}")
                    mIsConnected = true
                    try {
                        mWindowControllerService =
                            IWindowControllerService.WindowControllerServiceStub.asInterface(service)
                        // Inside the object expression, a plain this would be the
                        // ServiceConnection, so the qualified this passes the manager as the
                        // client binder.
                        mWindowControllerService?.addClientListener(this@WindowControllerSDKManager, getPackageName())
                    } catch (e: RemoteException) {
                        Log.e(TAG, "onServiceConnected RemoteException", e)
                    }
                    mConnectionListener?.onConnected()
                }
            }
        }
    }

    /**
     * The explicit component makes this an explicit-intent bind. BIND_AUTO_CREATE starts the
     * service if it is not already running.
     */
    private fun bindService(serviceConnection: ServiceConnection) {
        Log.d(TAG, "bindService: ${mContext.javaClass.name}")
        val intent = Intent()
        val componentName = ComponentName(
            WINDOW_CONTROLLER_PACKAGE_NAME,
            WINDOW_CONTROLLER_SERVICE
        )
        intent.component = componentName
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Android throws IllegalArgumentException when the connection is not currently bound, for
     * example on a second disconnect. mServiceConnection is kept so a later connect can reuse it.
     */
    private fun unbindService() {
        mServiceConnection?.let {
            try {
                mContext.unbindService(it)
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "unbindService IllegalArgumentException", e)
            }
        }
        mConnectionListener = null
        // The service reference is still held after unbinding, so these removals go through it
        // until it is nulled below.
        mOnToolbarListenerList.forEach { listener ->
            try {
                mWindowControllerService?.removeOnToolbarListener(listener)
            } catch (e: RemoteException) {
                Log.e(TAG, "removeOnToolbarListener RemoteException", e)
            }
        }
        mOnToolbarListenerList.clear()
        try {
            mWindowControllerService?.removeClientListener(this)
        } catch (e: RemoteException) {
            Log.e(TAG, "removeClientListener RemoteException", e)
        }
        // The flag and reference are cleared last, so later public calls take their not-connected
        // default paths.
        mIsConnected = false
        mWindowControllerService = null
    }

    /**
     * The hosting app's own package name, sent as its identity on most service calls.
     */
    private fun getPackageName(): String {
        return mContext.packageName
    }
}
