/*
 * Connects the host app to a separate upgrade service app through a bound AIDL interface and
 * forwards upgrade requests to it. init() must run first: it stores an unwrapped Context, checks
 * once whether the service package is installed, and starts the work thread whose Handler receives
 * the binding callbacks. Each public call goes through checkEnv(), which binds on demand and
 * blocks the caller for a bounded time, then calls mUpgradeServiceManager, doing nothing when that
 * is null. destroy() unbinds, stops the work thread and clears state so that init() can run again.
 */
package com.jalnovo.upgrade.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Process
import android.os.UserHandle
import android.util.Log
import com.jalnovo.upgrade.service.model.AppInfo
import upgrade.service.binder.InstallListener
import upgrade.service.binder.OnCheckUpgradeListener
import upgrade.service.binder.UpgradeManagerService

/**
 * This singleton holds a Context in a static field (mContext) until destroy() clears it, which is
 * what the lint suppression covers.
 */
@SuppressLint("StaticFieldLeak")
object UpgradeServiceSDKManager {
    private const val TAG = "UpgradeServiceSDKManager"

    //升级应用的包名
    private const val UPGRADE_SERVICE_PACKAGE_NAME = "com.jalnovo.upgrade.service"

    //升级应用的服务名
    private const val UPGRADE_SERVICE = "$UPGRADE_SERVICE_PACKAGE_NAME.UpgradeService"

    //绑定超时时间
    private const val TIME_OUT: Long = 1000 //1s

    //启动时传入的extra的key
    const val EXTRA_IS_STARTED_BY_UPGRADE = "EXTRA_IS_STARTED_BY_UPGRADE"

    //自升级服务
    internal var mUpgradeServiceManager: UpgradeManagerService? = null
    /**
     * This is replaced on every bind attempt in tryBindService() and is only read after its
     * isInitialized check or once a connection exists.
     */
    private lateinit var mServiceConnection: ServiceConnection

    private var mContext: Context? = null
    private var mIsInit = false
    /**
     * This is set only in init(); while it is false, checkEnv() never binds and every service call
     * is skipped.
     */
    private var mUpgradeServiceIsExist = false
    /**
     * It is written by the connection callbacks on the work thread and polled by tryBindService()
     * on the calling thread.
     */
    internal var mIsBind = false


    /**
     * 在使用SDK前必须调用此函数
     */
    fun init(context: Context) {
        mIsInit = true
        mContext = adapterContext(context)

        Log.d(TAG, "init: ${mContext!!::class.java.name}")
        // Installation is checked only here, so a service app installed after init() is not seen
        // until init() runs again.
        mUpgradeServiceIsExist = isPackageExist(context, UPGRADE_SERVICE_PACKAGE_NAME)
        // Binding callbacks are delivered to the Handler this thread publishes, and that Handler
        // is set only once the new thread has started running.
        startWorkThread()
    }

    /**
     * 释放资源
     */
    fun destroy() {
        Log.d(TAG, "destroy: ")
        // mIsBind becomes true only inside onServiceConnected, after mServiceConnection has been
        // assigned, so unbindService() never reads it uninitialized.
        if (mIsBind) {
            unbindService()
            mIsBind = false
            mUpgradeServiceManager = null
        }
        if (mIsInit) {
            endWorkThread()
        }
        mContext = null
        mIsInit = false
    }

    /**
     * 设置应用自动升级
     * @param appInfo 应用信息
     */
    fun setAutoUpgrade(appInfo: AppInfo) {
        checkEnv()
        // If the service app is missing or binding timed out, mUpgradeServiceManager is null and
        // the request is dropped without any error.
        mUpgradeServiceManager?.startUpgrade(appInfo)
    }

    /**
     * 查询当前应用是否自动升级
     */
    fun isAutoUpgrade(): Boolean {
        checkEnv()
        // This returns false both when the service reports no upgrade and when there is no
        // connection at all.
        return mUpgradeServiceManager?.hasUpgrade(mContext!!.packageName) ?: false
    }

    /**
     * 设置当前应用是否在后台运行
     */
    fun setAppRunBackground(isRunBackground: Boolean) {
        checkEnv()
        mUpgradeServiceManager?.setRunInBackground(mContext!!.packageName, isRunBackground)
    }

    /**
     * 发送消息给升级更新服务，查找新版本
     * @param listener 结果的监听
     */
    fun checkNewVersion(appKey: String, listener: OnCheckUpgradeListener.Stub) {
        checkEnv()
        mUpgradeServiceManager?.checkUpgrade(mContext!!.packageName, appKey, listener)
    }


    /**
     * 发送消息给升级更新，安装apk
     * @param apkPath apk路径
     * @param isRestartApp 是否需要升级完成后重启当前app
     * @param action 重新启动app对应的action
     * @param isService action是否为service
     * @param listener 结果的监听
     */
    fun installNewVersion(apkPath: String, isRestartApp: Boolean, action: String, isService: Boolean, listener: InstallListener.Stub? = null,) {
        checkEnv()
        // This app's package name is sent along with the restart action and the isService flag,
        // and any result comes back through listener.
        mUpgradeServiceManager?.installApk(apkPath, isRestartApp, mContext!!.packageName, action,isService, listener)
    }

    /**
     * 适配上下文
     * @param context Activity || getApplicationContext
     */
    private fun adapterContext(context: Context): Context {
        // For an Activity, a base context that is itself a ContextWrapper is unwrapped again;
        // otherwise the base context is used as is.
        return if (context is Activity) {
            (context.baseContext as? ContextWrapper)?.baseContext ?: context.baseContext
        } else if (context is ContextWrapper) {
            // An Application or Service, which are ContextWrappers, is replaced by its base
            // context.
            context.baseContext
        } else {
            context
        }
    }

    /**
     * 通过bindServiceAsUser的方式绑定升级服务，在超时前循环等待连接建立
     */
    private fun tryBindService() {
        // TIME_OUT serves both as the overall deadline and as the per-attempt wait. For example,
        // if a disconnect notifies the waiter at 300 ms, the check passes (300 ≤ 1000) and a
        // second attempt waits up to another 1000 ms, so the whole call can take close to 2 s.
        val startTime = System.currentTimeMillis()
        val blocking = Object()

        // When a connection already exists, the loop is skipped, so repeated API calls bind only
        // once per connection.
        while (!mIsBind) {
            if ((System.currentTimeMillis() - startTime) > TIME_OUT) {
                Log.e(TAG, "tryBindService: 1 ===> 建立连接超时！UpgradeManagerService可能不存在")
                return
            }
            if (!mIsBind) {
                Log.d(TAG, "tryBindService: isBind = $mIsBind")
                // Each attempt releases and replaces mServiceConnection, so destroy() only needs to
                // unbind this latest one.
                if (::mServiceConnection.isInitialized) {
                    try {
                        mContext?.unbindService(mServiceConnection)
                    } catch (e: IllegalArgumentException) {
                        Log.w(TAG, "tryBindService: previous connection not registered: $e")
                    }
                }
                mServiceConnection = object : ServiceConnection {
                    override fun onServiceDisconnected(name: ComponentName?) {
                        // This runs on the work thread; clearing the state and notifying wakes the
                        // waiting caller so that the loop can retry while time remains.
                        synchronized(blocking) {
                            Log.e(TAG, "tryBindService: onServiceDisconnected: 服务断开连接！！")
                            mIsBind = false
                            mUpgradeServiceManager = null
                            blocking.notify()
                        }
                    }

                    override fun onServiceConnected(name: ComponentName, service: IBinder) {
                        synchronized(blocking) {
                            Log.d(
                                TAG,
                                "tryBindService: onServiceConnected: 服务连接成功 ${Thread.currentThread().name}"
                            )
                            mUpgradeServiceManager =
                                UpgradeManagerService.Stub.asInterface(service)
                            mIsBind = true
                            blocking.notify()
                        }
                    }
                }
                mContext?.let {
                    bindService(it, mServiceConnection)
                }
                try {
                    // wait() releases the lock so that the callback on the work thread can enter
                    // and notify; the call returns early on notify, or after TIME_OUT otherwise.
                    synchronized(blocking) {
                        blocking.wait(TIME_OUT)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "tryBindService: 2 ===> 建立连接超时！UpgradeManagerService可能不存在")
                    return
                }
            }
        }
        Log.d(TAG, "tryBindService: 连接建立耗时：${System.currentTimeMillis() - startTime}")
    }

    private fun bindService(context: Context, serviceConnection: ServiceConnection) {
        Log.d(TAG, "bindService: ${context::class.java.name}")
        val intent = Intent()
        val componentName = ComponentName(UPGRADE_SERVICE_PACKAGE_NAME, UPGRADE_SERVICE)
        intent.component = componentName
        try {
            // The method is looked up on the runtime class, and getMethod also finds public
            // methods inherited from Context. Int::class.java is the primitive int, which matches
            // the flags parameter.
            val bindServiceAsUserMethod = context::class.java.getMethod(
                "bindServiceAsUser",
                Intent::class.java,
                ServiceConnection::class.java,
                Int::class.java,
                Handler::class.java,
                UserHandle::class.java
            )
            bindServiceAsUserMethod.isAccessible = true
            /**
             * userHandle与Build.version有关，所以需要在此获取
             */
            val userHandle = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Process.myUserHandle()
            } else {
                val getUserMethod = context::class.java.getMethod("getUser")
                getUserMethod.isAccessible = true
                getUserMethod.invoke(context)
            }
            // BIND_AUTO_CREATE starts the service if needed, and the callbacks run on
            // WorkThread.sWorkHandler's thread, so the caller blocked in tryBindService() can
            // still receive them.
            bindServiceAsUserMethod.invoke(
                context, intent, serviceConnection,
                Context.BIND_AUTO_CREATE, WorkThread.sWorkHandler, userHandle
            )
        } catch (e: Exception) {
            // Any reflection failure leaves nothing bound, so tryBindService() then waits until it
            // times out.
            Log.e(TAG, "bindService: 反射调用bindServiceAsUser失败，reason:$e")
        }
    }

    private fun unbindService() {
        mContext?.unbindService(mServiceConnection)
    }

    private fun checkIsInit() {
        if (!mIsInit) {
            throw IllegalStateException("在使用UpgradeServiceSDKManager内部方法之前必须先调用init()！！！")
        }
    }
    /**
     * This throws if init() has not run; if the service app is absent, it logs and returns without
     * binding.
     */
    private fun checkEnv() {
        checkIsInit()
        if (!mUpgradeServiceIsExist) {
            Log.e(TAG, "checkEnv: 升级应用没有安装！！")
            return
        }
        tryBindService()
    }

    private fun isPackageExist(context: Context, packageName: String): Boolean {
        // Every installed package is scanned and compared by the application package name.
        val packs = context.packageManager.getInstalledPackages(0)
        for (p in packs) {
            if (packageName == p.applicationInfo.packageName) return true
        }
        return false
    }


}
