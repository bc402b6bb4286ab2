/*
 * Uploads a file as consecutive blocks of up to size bytes, then requests a merge. Each pass reads
 * the block at the offset, fetches a strategy for its segment number, uploads it and stores its
 * headers, size and body for the merge. Offset, counter and merge result live in Ref holders that
 * the caller reads afterwards.
 */
package com.jalnovo.drive.synevel.upload.api

import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.synevel.upload.helper.ProgressListener
import com.jalnovo.drive.synevel.upload.model.MergeSegmentInfo
import com.jalnovo.drive.synevel.upload.model.MergeSegmentResponse
import com.jalnovo.drive.synevel.upload.model.UploadSegmentResult
import java.io.File
import kotlin.jvm.internal.Ref

internal suspend fun UploadFilesRepository.splitSegmentUploadFile(
    offset: Ref.LongRef,
    file: File,
    size: Int,
    segmentNum: Ref.IntRef,
    uploadId: String,
    listener: ProgressListener,

    mergeSegmentInfoList: ArrayList<MergeSegmentInfo>,
    mergeRes: Ref.ObjectRef<MergeSegmentResponse?>
) {
    while (offset.element < file.length()) {
        val segmentByte = FileUtil.getBlockByte(offset.element, file, size)
        // A null block ends the upload with mergeRes left unset.
        if (segmentByte == null) {
            NLog.i("UploadFilesRepository", "byte is null")
            return
        }
        val segmentSize = segmentByte.size

        segmentNum.element++

        val strategy =
            uploadFileService.getSegmentUploadStrategy(
                uploadId,
                segmentNum.element,
                segmentSize
            )
        NLog.d("UploadFilesRepository", "block byte: $segmentSize")
        // Advances by the bytes actually read, so a short last block still brings the offset up to
        // the file length.
        offset.element += segmentSize.toLong();

        // A failed segment upload aborts the whole upload without merging
        val uploadRes: UploadSegmentResult =
            uploadSegmentFile(strategy, segmentByte, listener) ?: return
        NLog.d(
            "UploadFilesRepository",
            "upload $segmentSize success"
        )
        val mergeSegmentInfo: MergeSegmentInfo =
            MergeSegmentInfo(uploadRes.responseHeaders, segmentSize, uploadRes.responseBody)
        mergeSegmentInfoList.add(mergeSegmentInfo)
    }
    // Reached only after every block has uploaded.
    mergeRes.element = mergeAllSegmentFile(uploadId, file.length(), mergeSegmentInfoList)
}
