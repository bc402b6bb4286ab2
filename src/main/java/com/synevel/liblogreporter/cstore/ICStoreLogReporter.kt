/*
 * Declares the reporter contract: init takes a context, an upload URL, a space ID, SDK and app log
 * paths and a platform type, and the upload methods choose logs by delay, duration or date and
 * report an UploadStatus through a callback. toMap flattens a CustomParam into twelve entries
 * keyed by its property names, with empty fields kept as empty strings.
 */
package com.synevel.liblogreporter.cstore

import android.content.Context

interface ICStoreLogReporter {
    fun init(context: Context, url: String, spaceId: String, sdkLogPath: String, appLogPath: String, platformType: String)
    /**
     * Every callback parameter defaults to null, so a caller can omit it and get no status back.
     */
    fun uploadSharedPreferenceLogs(delay: Long, callback: ((UploadStatus) -> Unit)? = null)
    fun uploadAudioDumpFiles(delay: Long, callback: ((UploadStatus) -> Unit)? = null)
    fun uploadCurrentDateBeforeLogs(duration: Int, callback: ((UploadStatus) -> Unit)? = null)
    fun uploadSpecifiedDateLogs(date: String? = null, callback: ((UploadStatus) ->Unit)? = null)
    fun uploadLastModifiedLogs(delay: Long, actionType: String = "", callback: ((UploadStatus) -> Unit)? = null)
    fun uploadHistoryFiles(context: Context)
    fun addTimeStampAndMeetingId(timestamp: Long, meetingID: String)
    fun addCustomParams(params: CustomParam)
    /**
     * These seven setters return the reporter, so calls can be chained, as in
     * setMeetingNo(m).setUserId(u).
     */
    fun setMeetingNo(meeting_no: String): ICStoreLogReporter
    fun setUserId(user_id: String): ICStoreLogReporter
    fun setUserName(user_name: String): ICStoreLogReporter
    fun setDeviceModel(device_model: String): ICStoreLogReporter
    fun setAppVersion(app_version: String): ICStoreLogReporter
    fun setSdkVersion(sdk_version: String): ICStoreLogReporter
    fun setPhoneNumber(phone_number: String): ICStoreLogReporter
    fun setSecretCode(secretCode: String): ICStoreLogReporter
    /**
     * The last three setters return Unit and cannot be chained.
     */
    fun setToken(authToken: String)
    fun setClientTokenUrl(clientUrl: String)
    fun setUploadUrl(url: String)
}

/**
 * Kotlin 扩展函数：将自定义参数转换为 Map
 */
fun CustomParam.toMap(): Map<String, String> = mapOf(
        "meeting_no" to meeting_no,
        "user_id" to user_id,
        "user_name" to user_name,
        "device_model" to device_model,
        "device_version" to device_version,
        "app_version" to app_version,
        "sdk_version" to sdk_version,
        "phone_number" to phone_number,
        "space_id" to space_id,
        "token" to token,
        "email" to email,
        "action_type" to action_type
)
