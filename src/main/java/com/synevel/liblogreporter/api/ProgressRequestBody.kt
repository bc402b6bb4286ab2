/*
 * Streams a file as a zip-typed request body and reports upload progress as percentages on an
 * Observable. Each writeTo call reads the file in chunks and writes them to the sink. It emits a
 * new percentage once progress has grown by more than one point or reached 100. The source is a
 * PublishSubject, so only observers subscribed before writeTo runs receive values.
 */
package com.synevel.liblogreporter.api

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ProgressRequestBody(private val mFile: File) : RequestBody() {
    val progressSubject: Observable<Float>
    /**
     * Stays 0 in this class, so every writeTo call emits progress.
     */
    private var ignoreFirstNumberOfWriteToCalls: Int = 0
    private var numWriteToCalls: Int = 0

    /**
     * 进度信息的观察者
     */
    private val progressSubjectSource: PublishSubject<Float>

    init {
        numWriteToCalls = 0
        this.progressSubjectSource = PublishSubject.create()
        this.progressSubject = progressSubjectSource
    }

    override fun contentType(): MediaType? {
        return MediaType.parse("application/zip")
    }

    /**
     * 压入缓冲区，并在写入的同时发送进度信息
     */
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Counted so that calls up to ignoreFirstNumberOfWriteToCalls can skip emitting progress.
        numWriteToCalls++

        val fileLength = mFile.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val inStream = FileInputStream(mFile)
        var uploaded: Long = 0

        // 进度
        var lastProgressPercentUpdate = 0.0f

        inStream.use { inStream ->
            var read: Int = inStream.read(buffer)
            while (read != -1) {
                // 更新进度
                uploaded += read.toLong()
                sink.write(buffer, 0, read)
                read = inStream.read(buffer)

                // 进度增加超过 1% 或到达 100% 时发送进度
                if (numWriteToCalls > ignoreFirstNumberOfWriteToCalls) {
                    // Example: with the 8192-byte buffer, a 16384-byte file gives 50 and then 100,
                    // and both are emitted. An empty file never enters the loop and emits nothing.
                    val progress = uploaded.toFloat() / fileLength * 100f
                    // When uploaded equals fileLength the division gives exactly 100, so the final
                    // chunk passes the equality check even after a small step.
                    if (progress - lastProgressPercentUpdate > 1 || progress == 100f) {
                        progressSubjectSource.onNext(progress)
                        lastProgressPercentUpdate = progress
                    }
                }
            }
        }
    }
}
