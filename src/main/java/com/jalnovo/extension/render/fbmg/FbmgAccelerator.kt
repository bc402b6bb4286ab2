/*
 * Implements IRenderAccelerator by switching on PlatformUtil.icName. init() hands FBManager the
 * frame-buffer Type chosen for that value, the lock methods delegate to one FBLocker, and the
 * drawing calls go to FBManager's renderer and are skipped when it is null. enableRender does
 * per-chip setup: "810"/"811" also runs fixed himm shell commands, "972"/"982" only initialises
 * the renderer, and "3399" goes through PlatformUtil.enableDRM4K on a 4K-sized display.
 */
package com.jalnovo.extension.render.fbmg

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.util.ShellUtil
import com.evrebex.synevel.fb.FBManager
import com.evrebex.synevel.fb.Type
import com.evrebex.synevel.log.NLog
import com.jalnovo.extension.render.IRenderAccelerator

class FbmgAccelerator : IRenderAccelerator {
    private companion object {
        @Deprecated("deprecated")
        const val TAG = "FbmgAccelerator"
    }

    /**
     * Makes the 810/811 enable commands run once until a disable resets it.
     */
    private var mHasEnableFor810or811 = false
    private val mFbLock: FBLocker = FBLocker()

    override fun init(context: Context) {
        FBManager.getInstance().init(context, getFBType())
    }

    override fun initLock(viewForInvalidate: View) {
        mFbLock.init(viewForInvalidate)
    }

    override fun lock(delayTime: Long) {
        mFbLock.lock(delayTime)
    }

    override fun unlock() {
        mFbLock.unlock()
    }

    override fun releaseLock() {
        mFbLock.release()
    }

    override fun enableRender(
        enable: Boolean,
        invalidate: (() -> Unit)?,
        width: Int, height: Int,
    ) {
        val icName = PlatformUtil.icName

        NLog.i(TAG, "enableFB, icName = $icName, enable =$enable")
        // Values without a branch here, "551" among them, get no setup and no renderer init from
        // this method.
        when (icName) {
            "810", "811" -> {
                if (enable) {
                    // The renderer is re-initialised before the early return, so a repeated enable
                    // still applies the new width and height.
                    FBManager.getInstance().renderer?.init(width, height)
                    if (mHasEnableFor810or811) {
                        return
                    }

                    ShellUtil.executeCommand("himm 0xff580300 0x8")
                    ShellUtil.executeCommand("himm 0xff580310 0x8")
                    ShellUtil.executeCommand("himm 0xff5840ac 0xc")
                    ShellUtil.executeCommand("himm 0xff584078 0xa1")
                    ShellUtil.executeCommand("himm 0xff58407c 0xa1")
                    mHasEnableFor810or811 = true
                } else {
                    // The disable path runs whether or not an enable came first, and clearing the
                    // flag makes the next enable reissue its commands.
                    ShellUtil.executeCommand("himm 0xff580300 0x8")
                    ShellUtil.executeCommand("himm 0xff580310 0x8")
                    ShellUtil.executeCommand("himm 0xff5840ac 0xa")
                    ShellUtil.executeCommand("himm 0xff584078 0x00")
                    ShellUtil.executeCommand("himm 0xff58407c 0x00")
                    mHasEnableFor810or811 = false
                }
            }

            "972", "982" -> {
                if (enable) {
                    FBManager.getInstance().renderer?.init(width, height)
                }
            }

            "3399" -> {
                val sw = Resources.getSystem().displayMetrics.widthPixels
                val sh = Resources.getSystem().displayMetrics.heightPixels
                // Either dimension is enough; for example, a 3840x1080 display takes the
                // enableDRM4K path, with renderer init passed as its trailing lambda.
                if (sw == 3840 || sh == 2160) {
                    PlatformUtil.enableDRM4K(enable, invalidate) {
                        FBManager.getInstance().renderer?.init(width, height)
                    }
                } else {
                    FBManager.getInstance().renderer?.init(width, height)
                }
            }
        }
    }

    /**
     * This and the following renderer calls do nothing while FBManager has no renderer.
     */
    override fun setRenderLayer(index: Int, x: Int, y: Int, bitmap: Bitmap) {
        FBManager.getInstance().renderer?.setLayer(index, x, y, bitmap)
    }

    override fun render(dirtyRect: Rect) {
        FBManager.getInstance().renderer?.render(dirtyRect)
    }

    override fun cleanRender(dirtyRect: Rect) {
        FBManager.getInstance().renderer?.clean(dirtyRect)
    }

    override fun release() {
        FBManager.getInstance().renderer?.destroy()
    }

    /**
     * "551" shares the 810/811 type, and any unlisted value falls back to Type.RK_FB0.
     */
    private fun getFBType(): Type {
        return when (PlatformUtil.icName) {
            "551", "810", "811" -> Type.HISI_CURSOR_FB
            "3399" -> Type.RK_DRM
            "972", "982" -> Type.AMLOGIC_FB1
            else -> Type.RK_FB0
        }
    }

}
