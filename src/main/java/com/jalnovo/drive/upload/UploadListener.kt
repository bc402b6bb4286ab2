/*
 * Upload callbacks: progress counts, success with a name, or failure with a code.
 */
package com.jalnovo.drive.upload

interface UploadListener {

    fun onFailed(errorCode : Int, displayMessage : String)

    fun onSuccess(recreatedName : String)

    fun loading(uploaded : Long, total : Long)
}
