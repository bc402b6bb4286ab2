/*
 * Supplies a MaxRoom by calling MaxApiEngine on each invocation, keeping no reference of its own.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

import com.fenranor.maxme.MaxApiEngine
import com.fenranor.maxme.MaxRoom

internal object MaxRoomProvider: () -> MaxRoom {
    override fun invoke(): MaxRoom {
        return MaxApiEngine.room()
    }
}
