/*
 * Describes how to upload one segment: the uploadUrl and httpMethod, the headers to send, how the
 * file part is named and typed in the form, and which response header names to keep.
 */
package com.jalnovo.drive.synevel.upload.model

/**
 * formFields, keyInfoFields and serviceProviderType are typed Any, so their structure is not
 * checked here.
 */
data class SegmentUploadStrategyResponse(
    val bodyPackageType: String,
    val filePartFieldNameInFormFiled: String,
    val filePartFieldTypeInFormFiled: String,
    val formFields: Any,
    val headerFields: List<HeaderField>,
    val httpMethod: String,
    val keyInfoFields: Any,
    val needCallServer: Boolean,
    val needExtractHeaderNames: List<String>,
    val serviceProviderType: Any,
    val uploadUrl: String
) {
    data class HeaderField(val name: String, val value: String)
}
