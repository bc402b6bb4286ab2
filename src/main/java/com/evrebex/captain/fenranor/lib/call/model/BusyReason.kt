/*
 * Busy reasons, each tied to a fixed integer code from 1 to 3.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
enum class BusyReason(val value: Int) {
    REJECT(1),
    IN_MEETING(2),
    TIMEOUT(3)
}
