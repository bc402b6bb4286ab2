/*
 * Models one byte range of a chunked upload; getRangeLength counts the end as inclusive, so 0..9
 * gives 10, and it returns 0 when the end comes before the start.
 */
package com.jalnovo.drive.third.onedrive.model

/**
 * 一个单独片段信息
 * 表示将要上传的每一段的范围以及范围的长度
 * 可以通过其方法得到每个片段在要上传文件始末字节位置
 *
 */
data class UploadFileSegment(
    var mRangeStart: Long = 0L,
    var mRangeEnd: Long = 0L,
    var mTotalLength: Long = 0L
) {
    /**
     * 得到以字符串形式显示的范围，范围用字节表示，如下所示：
     * Content-Range: bytes 9830400-19660799/47431990
     *
     * @return 一个字符串
     */
    val contentRange: String
        get() = "bytes $mRangeStart-$mRangeEnd/$mTotalLength"

    override fun toString() = contentRange

    /**
     * 得到此分段的段长
     *
     * @return 此分段的长度，以字节为单位
     */
    fun getRangeLength(): Long = (mRangeEnd - mRangeStart + 1).takeIf { it > 0 } ?: 0

    /**
     * 9830400 equals 30 × 327680, which is 30 blocks of 320 KiB.
     */
    companion object {
        /**
         * 每个文件片段的大小，为320KiB的倍数
         */
        const val DEFAULT_FILE_SEGMENT_SIZE = 9830400L
    }
}
