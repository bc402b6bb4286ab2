/*
 * Request body listing the call identifiers to cancel, as a string array.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CallCancelList(val ids: Array<String>)
