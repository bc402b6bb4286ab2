/*
 * Pairs the inviter with meeting details in one server response.
 */
package com.evrebex.captain.fenranor.model.appointment

import androidx.annotation.Keep

@Keep
data class AppointmentMeetingResponse (val invitor: InvitorBean, val meeting: MeetingInfoBean)
