/*
 * Wires the note module into application start-up. onCreate initialises the router and registers
 * routes, then initialises the SDK and starts a background log-setup thread. It initialises
 * analytics last.
 */
package com.jalnovo.cyderia.note

import androidx.annotation.Keep
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnovo.cyderia.RouteTable
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.common.AbsApplicationCallBack
import com.jalnovo.cyderia.common.BaseApplication
import com.renvivex.sdk.OpenSDK

@Keep
class ApplicationCallBack: AbsApplicationCallBack() {
    companion object {
        private const val TAG = "ApplicationCallBack-Note"
    }

    override fun onCreate() {
        NLog.i(TAG, "onCreate")
        ARouter.init(BaseApplication.getInstance())
        RouteTable.register()
        OpenSDK.getInstance().init(BaseApplication.getInstance())
        // Returns at once. The log level and mode are applied on their own thread, so log calls
        // made before that thread finishes may run with NLog's earlier settings.
        asyncInit()

        AnalyzeProxy.init(BaseApplication.getInstance())
    }

    override fun onTerminate() {
        NLog.d(TAG, "onTerminate: ")
        super.onTerminate()
    }

    private fun asyncInit() {
        Thread({
            //设置日志级别
            NLog.setLogLevel(4)
            //初始化日志
            NLog.init(NLog.MODE.SIMPLE)
        }, "application-init").start()
    }
}
