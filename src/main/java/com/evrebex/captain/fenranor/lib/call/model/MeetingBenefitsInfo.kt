/*
 * Holds five numeric fields, and each one defaults to -1 when no value is supplied.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class MeetingBenefitsInfo(
    val id: Long = -1,
    val concurrent: Int = -1,
    val meetingCount: Int = -1,
    val type: Int = -1,
    val costType: Int = -1
)
