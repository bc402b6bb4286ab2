/*
 * Integer codes for appointment response states: appointment, in progress, over.
 */
package com.evrebex.captain.fenranor.model.appointment

object AppointmentResponseState {
    const val APPOINTMENT = 0
    const val IN_PROGRESS = 1
    const val OVER = 2
}
