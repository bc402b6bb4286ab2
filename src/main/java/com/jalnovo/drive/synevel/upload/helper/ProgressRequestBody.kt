/*
 * Wraps a RequestBody so that, while OkHttp writes it, each chunk passes through a counting sink
 * that reports cumulative bytes and the wrapped body's length to a ProgressListener.
 */
package com.jalnovo.drive.synevel.upload.helper

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio

/**
 * 包装请求体，写出时回调已写字节数
 */
class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val listener: ProgressListener
) : RequestBody() {

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        val countingSink = object : ForwardingSink(sink) {
            var written = 0L
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                listener.loading(written, total)
            }
        }
        val buffered = Okio.buffer(countingSink)
        requestBody.writeTo(buffered)
        // The flush pushes the buffered tail into the counting sink, so the final progress
        // callbacks fire before writeTo returns.
        buffered.flush()
    }
}
