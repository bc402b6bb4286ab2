/*
 * Carries a server reply describing how to upload one file: target URL, HTTP method, body
 * packaging, form fields and file identity. isHitFileStrategy reads its nullable result code.
 */
package com.jalnovo.drive.synevel.upload.model

data class UploadStrategyResponse(
    val code: Int?,
    val downloadUrl: String,
    val fileHash: String,
    val fileKey: String,
    val fileSize: Int,
    val message: String,
    val bodyPackageType: String,
    val filePartFieldNameInFormFiled: String,
    val filePartFieldTypeInFormFiled: String,
    val formFields: List<FormField>,
    val headerFields: List<Any>,
    val httpMethod: String,
    val keyInfoFields: List<Any>,
    val needCallServer: Boolean,
    val needExtractHeaderNames: Any,
    val serviceProviderType: String,
    val uploadUrl: String
) {
    /**
     * code 为 0 时表示命中文件策略
     */
    fun isHitFileStrategy(): Boolean {
        // A null code yields false, so a reply without a code never counts as a hit.
        return code != null && code == 0
    }

    /**
     * One key/value entry of formFields.
     */
    data class FormField(
        val key: String,
        val value: String
    )

}
