/*
 * Holds operation and control identifiers; only controlName can change after construction.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class ControllerInfo(
    val operationId: String,
    val controlId: String,
    var controlName: String
)
