/*
 * Hosts a floating note-generator window inside a Service and drives it from a bound client
 * through a Binder stub. The client registers a GeneratorCallback, then calls openNoteGenerator,
 * which adds the window through the drag manager on the main thread. User actions in the window
 * (generate, close, QR receive) report back through that callback, and every such callback is
 * routed through callbackSafeInvoke so that a dead or missing client binder is only logged. Window
 * work is moved to the main thread by runOnUIThread, because Binder methods arrive on Binder
 * threads.
 */
package com.jalnovo.generator.note.service

import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.WindowManager
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.extension.render.RenderTurbo
import com.jalnovo.generator.note.GeneratorCallback
import com.jalnovo.generator.note.NoteGeneratorWindow
import com.jalnovo.generator.note.NoteManagerService.NoteManagerServiceStub
import com.jalnovo.generator.note.R
import com.jalnovo.generator.note.qrcode.QrCodeView
import com.jalnovo.note.api.bean.toBean
import com.jalnovo.toolwindow.AbsToolWindow
import com.jalnovo.toolwindow.dialog.MessageDialog
import com.jalnovo.toolwindow.drag.IDragManager
import com.jalnovo.toolwindow.drag.WindowDragManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class NoteGeneratorService : Service() {
    companion object {
        private const val TAG = "NoteGeneratorService"
    }

    /**
     * These lateinit fields are assigned in onCreate, which the system runs before onBind, so
     * Binder calls can use them.
     */
    lateinit var mNoteGeneratorView: NoteGeneratorWindow
    lateinit var mLayoutParams: WindowManager.LayoutParams
    lateinit var mDragManager: IDragManager

    /** 便签生成回调，由UI客户端设置，经过Binder调用 */
    internal var mCallback: GeneratorCallback? = null

    /** 退出提示弹窗 */
    internal var mExitTipsDialog: MessageDialog? = null

    /** 主线程Handler */
    private val mHandler = Handler(Looper.getMainLooper())

    /** Gson对象 */
    internal var mGson: Gson = GsonBuilder().create()

    /**
     * One stub instance is created with the service and handed to every client in onBind.
     */
    private val mBinder = object : NoteManagerServiceStub() {

        /**
         * UI客户端，调用 AIDL 通知生成便签窗口
         */
        override fun openNoteGenerator(
            jsonStr: String?,
            rect: Rect?,
            url: String?,
            msgServer: String?
        ) {
            NLog.d(TAG, "openNoteGenerator $rect $url $msgServer")
            // The URL is applied only when both url and msgServer are non-null; otherwise the
            // window keeps its previous values.
            if (url != null && msgServer != null) {
                mNoteGeneratorView.setNoteUrl(url, msgServer)
            }
            // A null rect leaves the previously set available area in place.
            rect?.let { mDragManager.setAvailableRect(it) }
            runOnUIThread {
                // Fresh layout params are built on each open, so the window is added with default
                // size and flags.
                initLayoutParams()
                mDragManager.addView(mNoteGeneratorView, mLayoutParams, true)
            }
            AnalyzeProxy.onEvent("whiteboard_click_stickynotes_generate")
        }

        /**
         * 设置便签生成回调
         */
        override fun setNoteCallback(callback: GeneratorCallback?) {
            mCallback = callback
        }

        /**
         * 设置局域网便签
         */
        override fun setNoteLanMode(enable: Boolean) {
        }

        /**
         * 关闭当前便签生成页
         */
        override fun closeNote() {
            runOnUIThread {
                mDragManager.removeAllView()
                // Hiding the dialog matters here because a close can come from the client while
                // the exit prompt is still on screen.
                mExitTipsDialog?.hide()
                callbackSafeInvoke {
                    mCallback?.onDismiss()
                }
            }
        }

        /**
         * 判断当前便签生成页是否被打开
         */
        override fun isNoteGeneratorOpen(): Boolean {
            // The window token is non-null only while the view is attached to a window, so this
            // reports whether the window is currently added.
            return mNoteGeneratorView.windowToken != null
        }

        override fun popViews() {
            runOnUIThread {
                mDragManager.popViews()
            }
        }

        override fun pushViews() {
            runOnUIThread {
                mDragManager.pushViews()
            }
        }

    }

    /**
     * RenderTurbo is initialised before anything else, and the drag manager must exist before the
     * window is built, because the window's constructor receives it.
     */
    override fun onCreate() {
        NLog.d(TAG, "onCreate: ")
        RenderTurbo.init(this)
        super.onCreate()
        mDragManager = WindowDragManager(this)
        initNoteGeneratorView()
        initLayoutParams()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        NLog.d(TAG, "onConfigurationChanged: ")
        // The window is owned by a Service rather than an Activity, so the configuration change is
        // forwarded to it by hand.
        mNoteGeneratorView.dispatchConfigurationChanged(newConfig)
    }

    /**
     * 获取便签生成窗口显示区域
     * @return Rect 屏幕坐标
     */
    internal fun getGeneratorRect(): Rect {
        // Worked example: a window at screen position (100, 200) with size 300 x 400 gives
        // Rect(100, 200, 400, 600).
        val rect = Rect()
        val generatorLocation = IntArray(2)
        mNoteGeneratorView.getLocationOnScreen(generatorLocation)
        rect.left = generatorLocation[0]
        rect.top = generatorLocation[1]
        rect.right = rect.left + mNoteGeneratorView.getWidth()
        rect.bottom = rect.top + mNoteGeneratorView.getHeight()
        NLog.d(TAG, "getGeneratorRect rect:$rect")
        return rect
    }

    /**
     * 初始化便签生成页
     */
    private fun initNoteGeneratorView() {
        mNoteGeneratorView = NoteGeneratorWindow(this, null, 0, mDragManager)
        mNoteGeneratorView.setOnClickListener(object : AbsToolWindow.OnClickListener {
            override fun onBottomBtnClick() {
                val location = IntArray(2)
                mNoteGeneratorView.getMxBoardViewLocation(location)
                // The window's save info is converted to a bean and sent to the client as JSON,
                // together with the board view's screen position.
                val bean = (mNoteGeneratorView.generatorElement().getSaveInfo()).toBean()
                callbackSafeInvoke {
                    mCallback?.onGenerate(mGson.toJson(bean), location[0].toFloat(),
                        location[1].toFloat(), getGeneratorRect())
                }
                // The word count is the length of the label text; a missing label or text counts
                // as 0.
                val params = mapOf("operate_way" to "local", "word_number" to (bean.label?.text?.length ?: 0))
                AnalyzeProxy.onEvent("whiteboard_click_stickynotes_printing_number", params)
            }

            override fun onCloseClick() {
                runOnUIThread {
                    // When the window has content, the user must confirm in the dialog; otherwise
                    // the window closes at once, using the same steps as the dialog's Yes action.
                    if (mNoteGeneratorView.hasContent()) {
                        showExitTipsDialog()
                    } else {
                        mDragManager.removeAllView()
                        callbackSafeInvoke {
                            mCallback?.onDismiss()
                        }
                        mNoteGeneratorView.onClose()
                    }
                }
            }

            override fun onMinimizeClick() {
                mNoteGeneratorView.onMinimize()
            }

        })

        mNoteGeneratorView.setQrCodeReceiverListener(object : QrCodeView.OnReceiverListener {
            override fun onReceiverMemo(jsonStr: String) {
                NLog.d(TAG, "onReceiverMemo $jsonStr")
                callbackSafeInvoke {
                    // Received JSON is passed on unchanged, with position (0, 0) because there is
                    // no board location for it.
                    mCallback?.onGenerate(jsonStr, 0f, 0f,
                        getGeneratorRect())
                }
            }

        })

    }

    /**
     * 初始化窗口布局参数
     */
    internal fun initLayoutParams() {
        mLayoutParams = WindowManager.LayoutParams()
        // An empty icName selects the overlay window type; any other value selects TYPE_PHONE.
        if (PlatformUtil.icName.isEmpty()) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        mLayoutParams.format = PixelFormat.TRANSLUCENT
        mLayoutParams.flags =  WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
                // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it,
                // while WATCH_OUTSIDE_TOUCH still delivers an outside event to this window.
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 显示退出便签提示弹窗
     */
    internal fun showExitTipsDialog() {
        // The dialog is built once and reused, so its Yes listener is registered only the first
        // time.
        if (mExitTipsDialog == null) {
            mExitTipsDialog = MessageDialog(this, R.string.sure_close_note, R.string.close_note_tips)
            // The overlay type lets the dialog appear from a Service context, which has no
            // activity window to attach to.
            mExitTipsDialog?.window?.setType(
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            mExitTipsDialog?.setOnClickListenerForYes {
                mDragManager.removeAllView()
                callbackSafeInvoke {
                    mCallback?.onDismiss()
                }
                mNoteGeneratorView.onClose()
            }
        }
        mExitTipsDialog?.show()
    }

    /**
     * 通过 Binder 回调都要包装在本方法中
     */
    internal fun callbackSafeInvoke(block: () -> Unit) {
        // pingBinder is checked only on a non-null callback binder, so a null callback and a dead
        // client process both take the logging branch.
        if (mCallback?.asBinder()?.pingBinder() == true) {
            block()
        } else {
            NLog.e(TAG, "callbackSafeInvoke: mCallback = $mCallback, binder death或是null!")
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NLog.d(TAG, "onStartCommand: ")
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    private fun runOnUIThread(method : ()->Unit) {
        // Code already on the main thread runs immediately; code on any other thread is posted and
        // runs later.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            method()
        } else {
            mHandler.post { method() }
        }
    }

    override fun onDestroy() {
        NLog.d(TAG, "onDestroy")
        // Releases what RenderTurbo.init set up in onCreate.
        RenderTurbo.release()
        super.onDestroy()
    }
}
