/*
 * Extensions that switch an MXBoard between thin-pen and stylus touch detection, and that report
 * whether the display's rotation counts as rotated portrait on the current platform.
 */
package com.jalnovo.cyderia.util

import android.content.Context
import android.view.Surface
import android.view.WindowManager
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.util.DeviceUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.business.write.StylusJudger
import com.evrebex.synevel.business.write.ThinPenJudger
import com.evrebex.synevel.business.write.TouchTypeManager

fun MXBoard.addThinPenTouchTypeJudger(enableThinPen: Boolean) {
    val touchTypeManager = touchTypeJudger
    if (enableThinPen) {
        touchTypeManager.removeJudger(StylusJudger)
        // A priority of -1 means FingerJudger is not registered, so ThinPenJudger is added without
        // a priority; otherwise it takes the finger judger's priority.
        val fingerPriority = touchTypeManager.getJudgerPriority(FingerJudger)
        if (fingerPriority == -1) {
            touchTypeManager.addJudger(ThinPenJudger)
        } else {
            touchTypeManager.addJudger(ThinPenJudger, fingerPriority)
        }
    } else {
        touchTypeManager.removeJudger(ThinPenJudger)

        // Turning the thin pen off restores StylusJudger, added without a priority argument.
        touchTypeManager.addJudger(StylusJudger)
    }
}

/**
 * 竖屏是否旋转过
 *
 */
fun DeviceUtil.isVerticalRotation(context: Context): Boolean {
    val device = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val reposn = device.defaultDisplay.rotation
    // With an empty icName, rotations of 0 and 180 count as rotated portrait; otherwise 90 and 270
    // do.
    return if (PlatformUtil.icName.isEmpty()) {
        reposn == Surface.ROTATION_0 || reposn == Surface.ROTATION_180
    } else {
        reposn == Surface.ROTATION_90 || reposn == Surface.ROTATION_270
    }
}
