/*
 * Integer constants naming two record clarity levels, 720 and 1080.
 */
package com.evrebex.captain.fenranor.model.setting

object RecordClarityType {
    const val CLARITY_720 = 0
    const val CLARITY_1080 = 1
}
