/*
 * JSON body for a single error report; every field is required except sid.
 */
package com.synevel.liblogreporter.api

data class SingleLogRequest(
    val name: String,
    val message: String,
    val version: String,
    val devName: String,
    val sysName: String,
    val stack: String,
    val tid: String,
    val sid: String?
)
