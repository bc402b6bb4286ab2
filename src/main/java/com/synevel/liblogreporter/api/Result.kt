/*
 * Response body returned by both upload endpoints; message and id may be absent.
 */
package com.synevel.liblogreporter.api

data class Result(
    val status: String,
    val message: String?,
    val id: String?
)
