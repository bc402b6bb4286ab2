/*
 * Connects the app to a print service reached through PrintApiManager and turns its callbacks into
 * IPrintService listener events. Construction initializes the API manager and registers a
 * connection callback. Once connected, the callback stores the received manager and registers a
 * drive-view listener, and driver queries and printing then go through that manager. start
 * registers a broadcast receiver for a go-to-setting action, while stop removes it, cuts listener
 * back-references and unregisters from the service. A printing flag blocks further print requests
 * until the print UI reports a visibility change.
 */
package com.jalnovo.printcomponent.data

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import com.evrebex.synevel.log.NLog
import com.jalnovo.printsdk.PrintService as ISynevelPrintManager
import com.jalnovo.printsdk.PrintApiManager
import com.jalnovo.printsdk.PrintConnectionCallback
import com.jalnovo.printsdk.PrintDriveViewListener
import com.jalnovo.printsdk.PrintManagerListenerAdapter
import com.jalnovo.printcomponent.data.IPrintService.PrintListener
import com.jalnovo.printcomponent.data.IPrintService.PrintServiceConnectedListener

class PrintService constructor(private val context: Context) : IPrintService {

    companion object {
        private val TAG = PrintService::class.java.simpleName
        private const val PRINT_SETTINGS_PACKAGE = "com.jalnovo.printer"
        private const val PRINT_SETTINGS_ENTRANCE = "com.jalnovo.printer.MainActivity"
        private const val ACTION_PRINT_GOTO_SETTING = "com.evrebex.synevel.print.goto.setting.action"
    }


    /**
     * 打印服务连接监听器
     */
    override var mPrintServiceConnectedListener: PrintServiceConnectedListener? = null

    /**
     * 打印监听器
     */
    override var mPrintListener: PrintListener? = null
        set(value) {
            // Also hands the listener to the drive-view listener, so driver-list close events
            // reach the same client; the first assignment creates that lazy listener.
            mIPrintDriveViewListener.printListener = value
            field = value
        }

    /**
     * 打印机驱动列表窗口事件监听器
     */
    private val mIPrintDriveViewListener by lazy(LazyThreadSafetyMode.NONE) {
        MyPrintDriveViewListener()
    }

    /**
     * 打印连接监听器
     */
    private val mConnectionCallback = object : PrintConnectionCallback {
        // The manager is stored before registering so later calls can use it, and a
        // RemoteException during registration is only printed, so the connected listener is still
        // notified.
        override fun onServiceConnected(iSynevelPrintManager: ISynevelPrintManager) {
            NLog.d(TAG, "onServiceConnected")
            mMXPrintManager = iSynevelPrintManager
            try {
                mMXPrintManager?.registerDriveViewListener(mIPrintDriveViewListener)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

            mPrintServiceConnectedListener?.onPrintServiceConnected()
        }

        override fun onServiceDisconnected() {
            NLog.d(TAG, "onServiceDisconnected")
            mPrintServiceConnectedListener?.onPrintServiceDisConnected()
        }
    }

    /**
     * 通信sdk
     */
    private var mMXPrintManager: ISynevelPrintManager? = null


    /**
     * 是否正在打印
     */
    private var mIsPrinting = false

    /**
     * Guards unregisterReceiver, because Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    private var mRegistered = false

    /**
     * mConnectionCallback is declared above this block, so it is already initialized when
     * registered here.
     */
    init {
        //初始化 PrintApiManager
        PrintApiManager.init(context)
        //注册 Service 监听器
        PrintApiManager.getInstance().registerCallback(mConnectionCallback)
    }

    override fun start(){
        registerReceiver()
    }

    /**
     * The receiver and listener references are dropped first, then the drive listener is removed
     * from the remote manager and the API manager is unregistered.
     */
    override fun stop() {
        unregisterReceiver()
        mMXPrintManager?.unregisterDriveViewListener(mIPrintDriveViewListener)
        PrintApiManager.getInstance().unregister()
    }


    /**
     * Returns true when at least one driver reports valid, e.g. [invalid, valid] gives true; no
     * manager yet, an empty list or a RemoteException give false.
     */
    override fun isPrintable(): Boolean {
        try {
            val printDriverList = mMXPrintManager?.printDriverList ?: return false

            var isEnable = false
            for (printDriverInfo in printDriverList) {
                if (printDriverInfo.valid) {
                    isEnable = true
                }
            }
            return isEnable
        } catch (e: RemoteException) {
            NLog.e(TAG, e)
        }
        return false
    }

    /**
     * Counts any driver, valid or not, so this can be true while isPrintable is false.
     */
    override fun hasPrintDriver(): Boolean {
        try {
            val printDriverList = mMXPrintManager?.printDriverList ?: return false
            return !printDriverList.isEmpty()
        } catch (e: RemoteException) {
            NLog.e(TAG, e)
        }
        return false
    }

    override fun print(filePath: String){
        realPrint(filePath)
    }

    override fun gotoPrintSetting() {
        val intent = Intent()
        // NEW_TASK is needed because the context may not be an Activity; Android throws
        // ActivityNotFoundException when that component is not installed.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val cn = ComponentName(PRINT_SETTINGS_PACKAGE, PRINT_SETTINGS_ENTRANCE)
        intent.component = cn
        context.startActivity(intent)
    }

    /**
     * 执行打印
     */
    private fun realPrint(url: String?) {
        Log.d(TAG, "realPrint: url = $url, mIsPrinting = $mIsPrinting")
        // The try's value becomes mIsPrinting: true once the job is handed to the manager, false
        // on RemoteException, while the early returns leave the flag unchanged. A second call
        // during a job therefore stops at the guard until onPrintUIVisibleChanged clears the flag.
        mIsPrinting = try {
            if (mIsPrinting || TextUtils.isEmpty(url)) {
                return
            }
            val printManager = mMXPrintManager ?: return
            printManager.print(url, mPrintManagerListener)
            NLog.e(TAG, "---执行打印---")
            true
        } catch (e: RemoteException) {
            NLog.e(TAG, e, "print RemoteException:")
            false
        }
    }

    private fun registerReceiver(){
        mRegistered = true
        val printFilter = IntentFilter()
        printFilter.addAction(ACTION_PRINT_GOTO_SETTING)
        context.registerReceiver(mPrinterReceiver, printFilter)
    }

    /**
     * References are cleared even when the receiver was never registered, so later SDK callbacks
     * stop reaching this service and its client.
     */
    private fun unregisterReceiver(){
        if (mRegistered) {
            context.unregisterReceiver(mPrinterReceiver)
            mRegistered = false
        }
        mPrintManagerListener.setPrintService(null)
        mIPrintDriveViewListener.printListener = null
    }

    /**
     * 打印接口回调
     */
    private val mPrintManagerListener by lazy(LazyThreadSafetyMode.NONE) {
        // Lazy, so the listener is first built when realPrint or unregisterReceiver needs it, with
        // a back-reference that unregisterReceiver can set to null.
        MyPrintManagerListener(this)
    }

    /**
     * Maps SDK print callbacks onto PrintListener through the held service; once that reference is
     * null, every callback does nothing.
     */
    private class MyPrintManagerListener(private var printService: PrintService?) :
        PrintManagerListenerAdapter() {
        private val TAG = MyPrintManagerListener::class.java.simpleName

        fun setPrintService(service: PrintService?) {
            this.printService = service
        }

        override fun onDataReceiveCompleted(url: String) {
            printService?.mPrintListener?.onPrintSuccess(url)
            NLog.e(TAG, "当前文件打印成功 路径：$url")
        }

        override fun onDataReceiveFailed(url: String) {
            printService?.mPrintListener?.onPrintFailed(url)
            NLog.e(TAG, "当前文件打印失败 路径：$url")
        }

        override fun onPrintUIVisibleChanged(url: String, visible: Boolean) {
            // Any visibility change, shown or hidden, clears the printing flag, so realPrint
            // accepts the next file.
            printService?.mIsPrinting = false
            printService?.mPrintListener?.onPrintUIVisibleChanged(visible)
            NLog.e(TAG, " 打印页面是否显示 $visible")
        }
    }

    /**
     * PrintDrive回调
     */
    internal class MyPrintDriveViewListener() : PrintDriveViewListener.Stub() {

        var printListener: PrintListener? = null
        override fun onDriveListViewClose() {
            printListener?.onDriveListViewClose()
        }
    }


    private val mPrinterReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            NLog.d(TAG, "onReceive() called with: context = [$context], intent = [$intent]")
            val action = intent.action
            // Only the go-to-setting action is handled, and it is forwarded to the print listener
            // when one is set.
            if (ACTION_PRINT_GOTO_SETTING == action) {
                if (mPrintListener != null) {
                    mPrintListener?.onPrintGoToSetting()
                }
            }
        }
    }

}
