/*
 * Holds integer codes for why joining a session failed; 0 means member limit.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
object JoiSessionFailReason {
    /**人员数量限制*/
    const val NUM_LIMIT = 0
}
