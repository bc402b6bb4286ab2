/*
 * Read-only holder for one sender's JSON fields, with false, null or zero defaults.
 */
package com.synevel.screenshare.api.beans

class Sender {
    val isShowing: Boolean = false
    val mIsAirplayPc: Boolean = false
    val mIsControllerAirPlay: Boolean = false
    val mSenderId: String? = null
    val mSenderName: String? = null
    val mSenderType: Int = 0
}
