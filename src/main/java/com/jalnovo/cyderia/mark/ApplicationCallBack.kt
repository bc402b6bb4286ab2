/*
 * Application-level setup for the mark module. onCreate initializes ARouter and the route table,
 * then OpenSDK and several libraries, all against the BaseApplication instance. onTerminate
 * releases PrintHelper and RenderTurbo after the base class's own teardown.
 */
package com.jalnovo.cyderia.mark

import android.util.Log

import androidx.annotation.Keep

import com.alibaba.android.arouter.launcher.ARouter
import com.jalnovo.cyderia.RouteTable
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.extension.render.RenderTurbo
import com.jalnovo.printcomponent.util.PrintHelper
import com.jalnovo.cyderia.common.AbsApplicationCallBack
import com.jalnovo.cyderia.common.BaseApplication
import com.renvivex.sdk.OpenSDK
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import sidebar.binder.SideBarApiManager

/**
 * Keep stops shrinkers from removing or renaming this class.
 */
@Keep
class ApplicationCallBack: AbsApplicationCallBack() {
    companion object {
        private const val TAG = "ApplicationCallBack-Mark"
    }

    override fun onCreate() {
        Log.i(TAG, "onCreate()")
        ARouter.init(BaseApplication.getInstance())
        RouteTable.register()
        OpenSDK.getInstance().init(BaseApplication.getInstance())

        PrintHelper.init(BaseApplication.getInstance())
        RenderTurbo.init(BaseApplication.getInstance())
        SideBarApiManager.init(BaseApplication.getInstance())
        PDFBoxResourceLoader.init(BaseApplication.getInstance())
        asyncInit()
        AnalyzeProxy.init(BaseApplication.getInstance())
    }

    /**
     * NLog's level and mode are set on a separate thread, so onCreate returns without waiting. The
     * order between this and the AnalyzeProxy.init call that follows it is not fixed.
     */
    private fun asyncInit() {
        Thread({
            NLog.setLogLevel(4)
            NLog.init(NLog.MODE.SIMPLE)
        }, "application-init").start()
    }

    override fun onTerminate() {
        // Runs after the base class's teardown and releases only the two libraries that offer a
        // release call here.
        super.onTerminate()
        PrintHelper.destroy()
        RenderTurbo.release()
    }

}
