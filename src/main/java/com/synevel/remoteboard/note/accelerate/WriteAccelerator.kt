/*
 * Drives a framebuffer renderer from FBManager for whiteboard drawing, choosing the framebuffer
 * type from the chip name and applying chip-specific setup. init must run first, on a thread with
 * a Looper, because it creates the handler that the other methods reach through !! when
 * WhiteboardConfig.isSupported. The renderer is set up by initRenderer or, on 3399 chips, by the
 * MSG_CHECK polling that startCheckDRM4K starts. disableFrameBufferPost and enableFrameBufferPost
 * bracket drawing with the framebuffer lock, and every unlock schedules mClearRunnable to clean
 * the whole landscape area. The teardown methods act only for the stored fragment or mark view id.
 */
package com.synevel.remoteboard.note.accelerate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import com.evrebex.synevel.fb.FBManager
import com.evrebex.synevel.fb.Type
import com.evrebex.synevel.graphics.eraser.NativeEraser
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.screen.ScreenMetrics
import com.synevel.remoteboard.utils.PlatformUtil
import com.synevel.remoteboard.utils.PlatformUtils
import com.synevel.remoteboard.utils.RegisterWriter
import com.synevel.remoteboard.utils.WhiteboardConfig
import java.util.concurrent.atomic.AtomicBoolean

object WriteAccelerator {

    private var mContext: Context? = null
    private var mHandler: Handler? = null

    /**
     * True between disableFrameBufferPost and the next enableFrameBufferPost; unlock reads it to
     * decide whether to release the lock.
     */
    private val mLock = AtomicBoolean(false)
    /**
     * Delay before mClearRunnable runs after an unlock; the runnable resets it to 0, so a value
     * from setUnlockDelayMillis applies to one clear only.
     */
    private var mUnlockDelayMillis = 0
    private var mCheckDRMTimes = 0
    /**
     * Both ids start at 0, so a viewId of 0 passes the teardown checks until they are set.
     */
    private var mMarkViewId = 0
    private var mWhiteboardFragmentId = 0
    private var mIsAppActive = true

    const val LAYER_INDEX_BACKGROUND = 0
    const val LAYER_INDEX_CONTENT = 1
    const val LAYER_INDEX_TOOLBAR = 2
    const val LAYER_INDEX_STATUS_BAR = 3
    private const val MSG_CHECK = 1
    private const val CLEAR_RENDERER_DELAY_MILLIS = 0

    @SuppressLint("HandlerLeak")
    fun init(context: Context) {
        AppLogger.verbose("init")
        if (WhiteboardConfig.isSupported) {
            mContext = context
            FBManager.getInstance().init(context, getFBType())
            // Handler() binds to the Looper of the thread that calls init.
            mHandler = object : Handler() {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        MSG_CHECK -> {
                            AppLogger.verbose("check DRM 4K")
                            if (SystemPropertyUtil.isNeedEnableDRM4K()) {
                                AppLogger.verbose("handler check DRM 4K init render ")
                                initRenderer(ScreenMetrics.getLandscapeWidth().toInt(), ScreenMetrics.getLandscapeHeight().toInt())
                                // Stops any queued retry once the renderer has been initialised.
                                mHandler!!.removeMessages(MSG_CHECK)
                            } else {
                                // The counter starts at 0 from startCheckDRM4K, so the check runs
                                // at most 10 times about 1 s apart: after the tenth miss it
                                // reaches 10 and no retry is queued.
                                mCheckDRMTimes++
                                if (mCheckDRMTimes < 10) {
                                    mHandler!!.sendEmptyMessageDelayed(MSG_CHECK, 1000)
                                }
                            }
                        }
                    }
                }
            }
            mContext!!.resources.displayMetrics.density.let {
                // Passes the density scaled by 160 and by 240; for example, density 1.5 gives 240
                // and 360.
                NativeEraser.getInstance().init((it * 160).toInt(), (it * 240).toInt())
            }
        }
    }

    fun deInit() {
    }

    fun setWhiteboardFragmentId(fragmentId: Int) {
        AppLogger.verbose("set fragment id:$fragmentId")
        mWhiteboardFragmentId = fragmentId
    }

    fun setMarkViewId(markViewId: Int) {
        AppLogger.verbose("set mark view id:$markViewId")
        mMarkViewId = markViewId
    }

    fun initRenderer(width: Int, height: Int) {
        AppLogger.verbose("initRenderer:$width/$height")
        if (WhiteboardConfig.isSupported) {
            if (PlatformUtils.is3399Chip()) {
                // Renderer init runs in the callback, on enableDRM4K's worker thread, after the
                // property reaches its ready value or 1 s passes.
                SystemPropertyUtil.enableDRM4K(true) {
                    FBManager.getInstance().renderer!!.init(width, height)
                }
            } else if (PlatformUtils.is811Chip()) {
                // The renderer is initialised before the register writes that follow;
                // deInitRenderer writes the same addresses on teardown.
                FBManager.getInstance().renderer!!.init(width, height)
                RegisterWriter.write("himm 0xff580300 0x8")
                RegisterWriter.write("himm 0xff580310 0x8")
                RegisterWriter.write("himm 0xff5840ac 0xc")
                RegisterWriter.write("himm 0xff584078 0xa1")
                RegisterWriter.write("himm 0xff58407c 0xa1")
            }
        }
    }

    fun deInitRenderer(viewId: Int) {
        AppLogger.verbose("deInitRenderer, view id:$viewId the fragment id:$mWhiteboardFragmentId the mark id:$mMarkViewId")
        if (viewId == mWhiteboardFragmentId || viewId == mMarkViewId) {
            AppLogger.verbose("deInitRenderer")
            if (WhiteboardConfig.isSupported) {
                // Drops pending MSG_CHECK retries and mClearRunnable so that neither runs against
                // the destroyed renderer.
                mHandler!!.removeCallbacksAndMessages(null)
                FBManager.getInstance().renderer!!.destroy()
                if (PlatformUtils.is3399Chip()) {
                    // Only sets the property to "0"; the empty callback is not called on the
                    // disable path.
                    SystemPropertyUtil.enableDRM4K(false) {
                    }
                } else if (PlatformUtils.is811Chip()) {
                    RegisterWriter.write("himm 0xff580300 0x8")
                    RegisterWriter.write("himm 0xff580310 0x8")
                    RegisterWriter.write("himm 0xff5840ac 0xa")
                    RegisterWriter.write("himm 0xff584078 0x00")
                    RegisterWriter.write("himm 0xff58407c 0x00")
                }
            }
        }
    }

    fun enableFrameBufferPost() {
        if (WhiteboardConfig.isSupported && mIsAppActive) {
            AppLogger.verbose("enableFrameBufferPost")
            // unlock() runs while mLock still holds the earlier state, so the lock is released
            // only if disableFrameBufferPost set it; clearing mLock first would skip the release.
            unlock()
            mLock.set(false)
        }
    }

    fun disableFrameBufferPost() {
        if (WhiteboardConfig.isSupported && mIsAppActive) {
            AppLogger.verbose("disableFrameBufferPost")
            // mLock is set after lock(), in step with the order in which enableFrameBufferPost
            // reads it.
            lock()
            mLock.set(true)
        }
    }

    fun setUnlockDelayMillis(pUnlockDelayMillis: Int) {
        if (WhiteboardConfig.isSupported) {
            mUnlockDelayMillis = pUnlockDelayMillis
        }
    }

    fun removeClearCallbacks() {
        if (WhiteboardConfig.isSupported) {
            // Cancels a clear queued by unlock, so the pending clean of the full landscape area
            // does not run.
            mHandler!!.removeCallbacks(mClearRunnable)
        }
    }

    fun setLayer(index: Int, left: Int, top: Int, bitmap: Bitmap?) {
        AppLogger.verbose("set layer: $index")
        if (WhiteboardConfig.isSupported) {
            // A null bitmap throws at the !! when supported.
            FBManager.getInstance().renderer!!.setLayer(index, left, top, bitmap!!)
        }
    }

    fun setEraserContent(bitmap: Bitmap?) {
        AppLogger.verbose("setEraserContent")
        if (WhiteboardConfig.isSupported) {
            NativeEraser.getInstance().setContentBitmap(bitmap!!)
        }
    }

    fun recycleEraserContent(viewId: Int) {
        AppLogger.verbose("recycleEraserContent, view id:$viewId the fragment id:$mWhiteboardFragmentId the mark id:$mMarkViewId")
        if (viewId == mWhiteboardFragmentId || viewId == mMarkViewId) {
            AppLogger.verbose("recycleEraserContent")
            if (WhiteboardConfig.isSupported) {
                NativeEraser.getInstance().recycleContentBitmap()
            }
        }
    }

    fun recycleLayer(index: Int, viewId: Int) {
        AppLogger.verbose("recycleLayer, view id:$viewId the fragment id:$mWhiteboardFragmentId the mark id:$mMarkViewId")
        if (viewId == mWhiteboardFragmentId || viewId == mMarkViewId) {
            AppLogger.verbose("recycle layer: $index")
            if (WhiteboardConfig.isSupported) {
                FBManager.getInstance().renderer!!.recycleLayer(index)
            }
        }
    }

    fun render(rect: Rect) {
        if (WhiteboardConfig.isSupported && mIsAppActive) {
            // Moves the caller's rect in place by the board origin; for example, a board at left
            // 100, top 50 turns (0,0,10,10) into (100,50,110,60).
            ScreenMetrics.getBoardRect().also { rect.offset(it.left, it.top) }
            val renderer = FBManager.getInstance().renderer
            renderer!!.render(rect)
        }
    }

    private fun lock() {
        if (WhiteboardConfig.isSupported) {
            // Android N machines skip both the clear cancellation and the lock; 3399 chips cancel
            // the clear but take no lock.
            if (!FBManager.getInstance().isAndroidNMachine()) {
                mHandler!!.removeCallbacks(mClearRunnable)
                if (!PlatformUtils.is3399Chip()) {
                    FBManager.getInstance().lock!!.lock()
                }
            }
        }
    }

    private fun unlock() {
        if (WhiteboardConfig.isSupported) {
            // Releases the framebuffer lock only where lock() takes it.
            if (mLock.get() && !FBManager.getInstance().isAndroidNMachine() && !PlatformUtils.is3399Chip()) {
                FBManager.getInstance().lock!!.unlock()
            }
            mHandler!!.removeCallbacks(mClearRunnable)
            // Each unlock replaces any pending clear with one that runs after mUnlockDelayMillis.
            mHandler!!.postDelayed(mClearRunnable, mUnlockDelayMillis.toLong())
        }
    }

    fun startCheckDRM4K() {
        mCheckDRMTimes = 0
        // The check is queued only on 3399 chips, but the counter is reset in every case.
        if (WhiteboardConfig.isSupported && PlatformUtils.is3399Chip()) {
            mHandler!!.sendEmptyMessageDelayed(MSG_CHECK, 1000)
        }
    }

    private val mClearRunnable: Runnable = object : Runnable {
        override fun run() {
            if (WhiteboardConfig.isSupported) {
                mUnlockDelayMillis = 0
                // Cleans the full landscape area, not just the last rendered rect.
                FBManager.getInstance().renderer!!.clean(Rect(0, 0, ScreenMetrics.getLandscapeWidth().toInt(),
                        ScreenMetrics.getLandscapeHeight().toInt()))
            }
        }
    }

    private fun getFBType(): Type {
        val icName = PlatformUtil.getIcName()
        // Any other chip name, including an unknown one, falls back to RK_FB0.
        return when (icName) {
            "3399" -> {
                Type.RK_DRM
            }
            "972" -> {
                Type.AMLOGIC_FB1
            }
            "811", "551" -> {
                Type.HISI_CURSOR_FB
            }
            else -> {
                Type.RK_FB0
            }
        }
    }

    fun setAppActiveState(activeState: Boolean) {
        // While false, enableFrameBufferPost, disableFrameBufferPost and render return without
        // acting, and mLock keeps its last value.
        mIsAppActive = activeState
    }
}
