/*
 * Pairs a view id with its new and previous user.
 */
package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

@Keep
data class VideoUserChangeInfo(val newUser: String, val oldUser: String, val viewId: Int) {
}
