/*
 * Function-typed singleton that fetches the net detection instance from MaxApiEngine each time it
 * is called.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.fenranor.maxme.MaxApiEngine
import com.fenranor.maxme.MaxNetDetection

internal object MaxNetDetectionProvider : () -> MaxNetDetection {
    override fun invoke(): MaxNetDetection {
        return MaxApiEngine.netDetection()
    }
}
