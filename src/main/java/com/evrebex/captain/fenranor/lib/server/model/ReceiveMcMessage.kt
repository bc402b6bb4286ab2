/*
 * Pairs a ControlMessageBody with controlId, which Gson reads from either a "controlId" or
 * "fromId" JSON key.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReceiveMcMessage(
    @SerializedName(value = "controlId", alternate = ["fromId"]) val controlId: String,
    val body: ControlMessageBody
)
