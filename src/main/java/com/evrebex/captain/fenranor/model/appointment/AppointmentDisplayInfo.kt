/*
 * Holds up to two appointments for display; either may be absent.
 */
package com.evrebex.captain.fenranor.model.appointment

data class AppointmentDisplayInfo(
    val firstInfo: AppointmentItem? = null,
    val secondInfo: AppointmentItem? = null
)
