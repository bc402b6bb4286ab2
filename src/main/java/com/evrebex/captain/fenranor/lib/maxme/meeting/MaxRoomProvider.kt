/*
 * Singleton function that returns MaxApiEngine's room on every call, without caching it.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.fenranor.maxme.MaxApiEngine
import com.fenranor.maxme.MaxRoom

internal object MaxRoomProvider : () -> MaxRoom {
    override fun invoke(): MaxRoom {
        return MaxApiEngine.room()
    }
}
