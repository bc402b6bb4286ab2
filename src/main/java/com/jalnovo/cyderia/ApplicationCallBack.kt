/*
 * Sets up the app's routing, SDKs, databases and managers at process start, and releases several
 * of them at termination. onCreate runs its steps in order on the calling thread: ARouter comes
 * first, then the UDI, upgrade and other SDKs, then the databases, then config and notes.
 * asyncInit only queues a main-looper idle handler, which later starts HAL, printing, crash
 * reporting and file logging once the main queue is idle. onTerminate releases printing, the
 * sidebar, notes, rendering and the upgrade service; the other services started here are not
 * released there.
 */
package com.jalnovo.cyderia

import android.os.Environment
import android.os.Looper
import android.util.Log
import androidx.annotation.Keep
import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.myou.MengYouConfig
import com.evrebex.synevel.log.NLog
import com.jalnovo.extension.render.RenderTurbo
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.login.objectbox.LoginObjectBox
import com.jalnovo.printcomponent.util.PrintHelper
import com.jalnovo.cyderia.common.AbsApplicationCallBack
import com.jalnovo.cyderia.common.BaseApplication
import com.jalnovo.cyderia.common.SideBarManager
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.mda.HALManager
import com.jalnovo.cyderia.note.NoteManager
import com.jalnovo.cyderia.toolbar.helper.background.BackgroundHelper
import com.jalnovo.cyderia.util.ObjectBox
import com.jalnovo.cyderia.util.UdiSDKManager
import com.jalnovo.cyderia.util.UpgradeConstant
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager
import com.renvivex.sdk.OpenSDK
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import sidebar.binder.SideBarApiManager

/**
 * 程序入口统一函数
 */
@Keep
class ApplicationCallBack : AbsApplicationCallBack() {

    companion object {
        private const val TAG = "ApplicationCallBack"

        //UDISdk授权码
        private const val UDI_TOKEN = "YOUR_UDI_TOKEN"
    }

    override fun onCreate() {
        Log.i(TAG, "app progress: onCreate")

        //使用ARouter之前，都需要调用到，否则会出现ARouter没有初始化的情况
        ARouter.init(BaseApplication.getInstance())
        // Kept after ARouter.init because, as the note above says, ARouter must be initialized
        // before it is used.
        RouteTable.register()

        UdiSDKManager.init(BaseApplication.getInstance(), UDI_TOKEN)

        UpgradeServiceSDKManager.init(BaseApplication.getInstance())
        // The upgrade app key is read from MengYouConfig and set only after
        // UpgradeServiceSDKManager.init has run.
        UpgradeConstant.setAppKey(MengYouConfig.getAppKey(BaseApplication.getInstance()))

        // The board size property is synced only when PlatformUtil.icName equals "3399"; any other
        // value skips the sync.
        if (PlatformUtil.icName == "3399") {
            //同步板卡尺寸系统属性
            UdiSDKManager.syncSystemProperty982ToSA08("persist.sys.mcu.boardsize")
        }

        OpenSDK.getInstance().init(BaseApplication.getInstance());


        //复制白板背景素材文件到sd卡
        BackgroundHelper.copyBackgroundFileToSdcard(BaseApplication.getInstance())

        //初始化 RenderTurbo
        RenderTurbo.init(BaseApplication.getInstance())
        SideBarApiManager.init(BaseApplication.getInstance())

        //初始化数据库
        initDataBase()

        // Runs after initDataBase, so both ObjectBox stores are already initialized when config
        // and notes start.
        ConfigManager.init(BaseApplication.getInstance())

        //备注初始化
        NoteManager.init(BaseApplication.getInstance())

        // asyncInit returns at once, so AnalyzeProxy.init below runs before any of the queued idle
        // work.
        asyncInit()

        AnalyzeProxy.init(BaseApplication.getInstance())

    }

    override fun onTerminate() {
        Log.i(TAG, "onTerminate")

        PrintHelper.destroy()

        SideBarManager.release()

        //备注销毁
        NoteManager.destroy()

        RenderTurbo.release()
        UpgradeServiceSDKManager.destroy()
    }

    private fun asyncInit() {
        // The idle handler runs once the main message queue has no due messages, which delays
        // these inits until after the startup work already queued.
        Looper.getMainLooper().queue.addIdleHandler {
            Log.i(TAG, "asyncInit: ")

            HALManager.init(BaseApplication.getInstance())

            PrintHelper.init(BaseApplication.getInstance())

            // 初始化crash上报
            CrashReport.initCrashReport(BaseApplication.getInstance());
            // The crash channel is the chip name plus a fixed suffix; for example, icName "3399"
            // gives "3399_customNetural".
            CrashReport.setAppChannel(BaseApplication.getInstance(), PlatformUtil.icName + "_customNetural")

            NLog.setLogLevel(Log.INFO)
            // The log level is set before NLog.init; logs go to the hidden ".whiteboard_log"
            // directory under the external storage root.
            NLog.init(NLog.MODE.SIMPLE, "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}.whiteboard_log")

            // Returning false removes the idle handler after its first run, so this block runs
            // once; true would run it again on every idle.
            false
        }
    }

    /**
     * 初始化数据库
     */
    private fun initDataBase() {
        // Runs on every onCreate: both stores are opened first, then the local login data is
        // destroyed.
        Log.d(TAG, "init data base!");
        //初始化
        LoginObjectBox.init(BaseApplication.getInstance());
        ObjectBox.init(BaseApplication.getInstance());
        // 销毁本地登录数据
        LocalDataManager.destroyLocalLoginData();
    }
}
