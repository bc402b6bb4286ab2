/*
 * Holds room id, code, name and password, each defaulting to empty so a no-argument instance can
 * be built.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class VirtualRoom(val id: String = "", val code: String = "", val name: String = "", val password: String = "")
