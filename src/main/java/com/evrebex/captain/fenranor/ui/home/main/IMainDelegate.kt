/*
 * Lets the main screen read the fixed meeting code and password, check the network and whether the
 * bottom-left banner may show, and start, create or join meetings.
 */
package com.evrebex.captain.fenranor.ui.home.main

import android.net.Uri

interface IMainDelegate {
    val fixedMeetingCode: String
    val fixedMeetingPassword: String

    fun canShowLeftBottomEagle(): Boolean
    fun isNetworkAvailable(): Boolean
    fun handleIntentUri(uri: Uri)
    fun createMeeting()
    fun createFixedMeeting(code: String, password: String)
    fun joinAppointmentMeeting(code: String, password: String)
}
