/*
 * Drives a sidebar app scene through one of two backends, picked by product generation: a
 * binder-pool scene manager on five-generation machines and an RPC proxy on three-generation
 * machines. onResumed queues both connection attempts on the service thread, and each connection
 * callback applies the stored mark flag. A true flag destroys the scene and false creates it.
 * showMarkInSidebar changes the flag and applies it to both backends. onPaused destroys the scenes
 * and releases the connections.
 */
package com.evrebex.captain.fenranor.service.app.sidebar

import android.content.Context
import android.os.RemoteException
import com.evrebex.captain.fenranor.service.SimpleService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.synevel.sidebarsdk.ConnectionCallback
import com.evrebex.synevel.sidebarsdk.SideBarApiManager
import com.evrebex.synevel.sideslip.sdk.SideSlipSDKManager
import com.evrebex.synevel.sideslip.sdk.proxy.IAppToolManagerProxy
import com.evrebex.synevel.sideslip.sdk.scene.impl.AppScene
import com.evrebex.synevel.sideslip.sdk.service.ServiceManager
import com.synevel.logger.AppLogger
import sidebar.binder.BinderPool
import sidebar.binder.SideBarSceneManager
import java.util.concurrent.ScheduledExecutorService

class SidebarServiceImpl(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mAppContext: Context
) : SimpleService(serviceThread, workerThread), ISidebarService {
    companion object {
        private const val TAG = "SidebarServiceImpl"
    }
    /**
     * Null until onServiceConnected stores it; the V create and destroy methods call initV while
     * it is still null.
     */
    private var mSideBarSceneManager: SideBarSceneManager? = null
    /**
     * 边栏RPC相关
     */
    private var mSidebarRpcManager: SideSlipSDKManager? = null
    private var mSidebarRpcProxy: IAppToolManagerProxy<AppScene>? = null
    /**
     * Desired mark state, true by default, so the first connection on either backend destroys the
     * scene rather than creating one.
     */
    private var mIsShowMarkItem = true
    /**
     * The scene created through the RPC proxy; the null check in createMarkAppSceneRpc keeps at
     * most one alive.
     */
    private var mAppSceneRpc: AppScene? = null
    /**
     * Holds the string returned by createAppScene; in this class it is only read by log lines.
     */
    private var mAppSceneV = ""

    /**
     * When connected, it captures the scene manager and then applies the current flag, so a toggle
     * made before the connection still takes effect; RemoteException is logged and reported.
     */
    private val mConnectionCallback: ConnectionCallback = object : ConnectionCallback {
        override fun onServiceConnected(iBinderPool: BinderPool) {
            AppLogger.infoWithTag(TAG, "onServiceConnected")
            try {
                mSideBarSceneManager = iBinderPool.sideBarSceneManager
                if (mIsShowMarkItem) {
                    destroyMarkAppSceneV()
                } else {
                    createMarkAppSceneV()
                }
            } catch (e: RemoteException) {
                AppLogger.errorWithTag(TAG, "onServiceConnected: ", e)
                CrashReportUtil.generateCustomLog(e)
            }
        }

        override fun onServiceDisconnected() {
            AppLogger.infoWithTag(TAG, "onServiceDisconnected")
        }
    }

    /**
     * Does nothing unless the machine is five-generation, so calls to initV from the V methods
     * have no effect on other products.
     */
    private fun initV() {
        if (ProductUtil.isFiveGenerationMachine()) {
            SideBarApiManager.init(mAppContext)
            SideBarApiManager.getInstance().getSideBarApi(mConnectionCallback)
        }
    }

    /**
     * Both inits are queued on the service thread, and each one checks its own product generation.
     */
    override fun onResumed() {
        runOnServiceThread {
            initV()
            initRpc()
        }
    }

    /**
     * Only on three-generation machines: the manager is built inside the onRPCReady callback, then
     * the toolbar scene service is bound. onConnected stores the proxy and applies the flag.
     * onDisConnected clears the proxy, so a later showMarkInSidebar(false) calls initRpc again.
     */
    private fun initRpc() {
        if (ProductUtil.isThreeGenerationMachine()) {
            SideSlipSDKManager.with(mAppContext
            ) { builder ->
                AppLogger.infoWithTag(TAG, "onRPCReady")
                mSidebarRpcManager = builder
                    .setDeviceType("MODULE")
                    .build()
                mSidebarRpcManager?.serviceManager?.bindToolbarSceneService(object :
                    ServiceManager.ServiceConnection<IAppToolManagerProxy<AppScene> > {
                    override fun onConnected(
                        serviceName: String,
                        proxy: IAppToolManagerProxy<AppScene>
                    ) {
                        mSidebarRpcProxy = proxy
                        AppLogger.verboseWithTag(
                            TAG,
                            "client is " + mSidebarRpcManager?.clientIdPrefix
                        )
                        AppLogger.verboseWithTag(
                            TAG,
                            "service Name is $serviceName proxy is $proxy"
                        )
                        if (mIsShowMarkItem) {
                            destroyMarkAppSceneRpc()
                        } else {
                            createMarkAppSceneRpc()
                        }
                    }

                    override fun onDisConnected(serviceName: String) {
                        AppLogger.infoWithTag(TAG, "$serviceName onDisConnected")
                        mSidebarRpcProxy = null
                    }
                })
            }
        }
    }

    override fun onPaused(exitCode: Int) {
        // On the service thread, after the init that onResumed queued there.
        runOnServiceThread {
            // Removing the callback is gated on isProductSynevel, not on the five-generation check
            // that initV uses.
            if (ProductUtil.isProductSynevel()) {
                SideBarApiManager.getInstance().removeConnectionCallback(mConnectionCallback)
                SideBarApiManager.getInstance().release()
            }
            destroyMarkAppSceneV()
            destroyMarkAppSceneRpc()
            // The binding and the manager that initRpc built are released behind the scene's
            // destroy queued above; the next onResumed builds and binds new ones.
            val proxy = mSidebarRpcProxy
            val manager = mSidebarRpcManager
            runOnServiceThread {
                proxy?.release()
                manager?.release()
            }
            // Cleared once this block runs, so a showMarkInSidebar(false) before the next resume
            // takes the initRpc branch.
            mSidebarRpcProxy = null
        }
    }

    /**
     * With no scene manager yet, it calls initV instead. The resulting onServiceConnected creates
     * the scene because the flag is then false.
     */
    private fun createMarkAppSceneV() {
        AppLogger.infoWithTag(
            TAG,
            "createMarkAppSceneV, mAppSceneV = $mAppSceneV"
        )
        runOnServiceThread {
            if (mSideBarSceneManager != null) {
                try {
                    mAppSceneV = mSideBarSceneManager!!.createAppScene()
                } catch (e: RemoteException) {
                    AppLogger.errorWithTag(TAG, "createMarkAppSceneV", e)
                    CrashReportUtil.generateCustomLog(e)
                }
            } else {
                initV()
            }
        }
    }

    /**
     * Same fallback as the create method: with no manager yet, the scene is destroyed later, when
     * the callback sees a true flag.
     */
    private fun destroyMarkAppSceneV() {
        AppLogger.infoWithTag(
            TAG,
            "destroyMarkAppSceneV, mAppSceneV = $mAppSceneV"
        )
        runOnServiceThread {
            if (mSideBarSceneManager != null) {
                try {
                    val result = mSideBarSceneManager!!.destroyAppScene()
                    AppLogger.infoWithTag(TAG, "destroyMarkAppSceneV, result = $result")
                } catch (e: RemoteException) {
                    AppLogger.errorWithTag(TAG, "destroyAppScene", e)
                    CrashReportUtil.generateCustomLog(e)
                }
            } else {
                initV()
            }
        }
    }

    /**
     * If the proxy is null, the result stays null and nothing is created; a later connection
     * retries through onConnected.
     */
    private fun createMarkAppSceneRpc() {
        AppLogger.infoWithTag(
            TAG,
            "createMarkAppScene, mAppScene = $mAppSceneRpc"
        )
        runOnServiceThread {
            if (mAppSceneRpc == null) {
                mAppSceneRpc = mSidebarRpcProxy?.createAppScene()
            }
        }
    }

    /**
     * Clearing the reference lets the next create build a new scene.
     */
    private fun destroyMarkAppSceneRpc() {
        AppLogger.infoWithTag(
            TAG,
            "destroyMarkAppScene, mAppScene = $mAppSceneRpc"
        )
        runOnServiceThread {
            mAppSceneRpc?.destroy()
            mAppSceneRpc = null
        }
    }

    /**
     * For example, with the default true, calling false creates the V scene and either creates the
     * RPC scene or, when no proxy exists, starts initRpc, whose onConnected creates it. A second
     * call with false returns early. Calling true destroys both scenes.
     */
    override fun showMarkInSidebar(show: Boolean) {
        AppLogger.infoWithTag(
            TAG,
            "showMarkItem, show = $show, mAppSceneV = $mAppSceneV"
        )
        if (mIsShowMarkItem == show) {
            return
        }

        mIsShowMarkItem = show
        if (show) {
            destroyMarkAppSceneRpc()
            destroyMarkAppSceneV()
        } else {
            createMarkAppSceneV()
            if (null == mSidebarRpcProxy) {
                initRpc()
            } else {
                createMarkAppSceneRpc()
            }
        }
    }
}
