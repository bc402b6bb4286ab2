/*
 * A response body that carries only a message, which may be null.
 */
package com.jalnovo.drive.synevel.upload.model

data class MessageResponse(
    val message: String?
)
