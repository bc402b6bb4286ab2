/*
 * Supplies a MaxDevice by calling MaxApiEngine on each invocation, keeping no reference of its
 * own.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

import com.fenranor.maxme.MaxApiEngine
import com.fenranor.maxme.MaxDevice

internal object MaxDeviceProvider: () -> MaxDevice {
    override fun invoke(): MaxDevice {
        return MaxApiEngine.device()
    }
}
