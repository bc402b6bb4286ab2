/*
 * Turns an upload strategy into a multipart form body: each strategy field becomes a text part,
 * then the progress-tracking file body follows.
 */
package com.jalnovo.drive.synevel.upload.api

import com.jalnovo.drive.synevel.upload.helper.ProgressRequestBody
import com.jalnovo.drive.synevel.upload.model.UploadStrategyResponse
import java.net.URLEncoder
import okhttp3.MultipartBody

internal fun addStrategyFormFields(
    strategy: UploadStrategyResponse,
    builder: MultipartBody.Builder,
    fileName: String,
    body: ProgressRequestBody
): UploadStrategyResponse {
    // Strategy fields are added before the file part, so they come first in the form.
    for (formField in strategy.formFields) {
        builder.addFormDataPart(formField.key, formField.value)
    }
    /**
     * fileName编码
     */
    builder.addFormDataPart("file", URLEncoder.encode(fileName, "UTF-8"), body)
    builder.setType(MultipartBody.FORM)
    return strategy
}
