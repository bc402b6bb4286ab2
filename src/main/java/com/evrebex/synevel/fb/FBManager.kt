/*
 * Process-wide holder that init fills with a renderer and a lock for one frame buffer type. Both
 * stay null until init runs. Once a call leaves renderer non-null, later calls return at once
 * whatever type they pass.
 */
package com.evrebex.synevel.fb

import android.content.Context
import android.os.Build
import com.evrebex.synevel.fb.lock.CursorFBLock
import com.evrebex.synevel.fb.lock.FB0Lock
import com.evrebex.synevel.fb.lock.FB1Lock
import com.evrebex.synevel.fb.lock.ILock
import com.evrebex.synevel.fb.renderer.Amlogic972FB1Renderer
import com.evrebex.synevel.fb.renderer.CursorFBRenderer
import com.evrebex.synevel.fb.renderer.IFBRenderer
import com.evrebex.synevel.fb.renderer.Rk3399DRMRenderer
import com.evrebex.synevel.fb.renderer.Rk3399FB0Renderer

/**
 * Hands out the frame buffer renderer and lock of the board's chip, chosen once by init.
 */
class FBManager private constructor() {

    var renderer: IFBRenderer? = null
        private set

    var lock: ILock? = null
        private set

    fun init(context: Context, type: Type) {
        // The guard checks renderer alone, so a second init with another type changes neither
        // field.
        if (renderer != null) return
        when (type) {
            Type.RK_FB0 -> {
                renderer = Rk3399FB0Renderer.instance
                lock = FB0Lock()
            }
            // The DRM renderer is paired with the same lock class as the FB0 renderer.
            Type.RK_DRM -> {
                renderer = Rk3399DRMRenderer.instance
                lock = FB0Lock()
            }
            Type.AMLOGIC_FB1 -> {
                renderer = Amlogic972FB1Renderer.instance
                lock = FB1Lock()
            }
            Type.HISI_CURSOR_FB -> {
                renderer = CursorFBRenderer.instance
                lock = CursorFBLock()
            }
        }
    }

    /**
     * True on Android 7.0 and 7.1 (API 24 and 25).
     */
    fun isAndroidNMachine(): Boolean =
        Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1

    companion object {
        /**
         * Created eagerly when the companion is first used; getInstance returns this one object
         * every time.
         */
        private val INSTANCE = FBManager()

        @JvmStatic
        fun getInstance(): FBManager = INSTANCE
    }
}
