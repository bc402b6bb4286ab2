/*
 * Pairs optional sign-in info with a signed flag that defaults to false.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.model.meeting.SignInInfo

@Keep
data class SignInfoResult(val runnableSign: SignInInfo?, val signed: Boolean = false)
