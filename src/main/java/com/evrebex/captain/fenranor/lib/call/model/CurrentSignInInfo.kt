/*
 * Wraps one SignInInfo value in an immutable data class with value equality.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

import com.evrebex.captain.fenranor.model.meeting.SignInInfo

@Keep
data class CurrentSignInInfo(val runnableSign: SignInInfo)
