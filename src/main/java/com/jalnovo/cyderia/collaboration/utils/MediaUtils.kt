/*
 * Checks whether the microphone can be used right now by opening a 16 kHz mono 16-bit recorder,
 * starting it, and testing whether it reached the recording state; any failure along the way
 * yields false. The finally block stops and releases the recorder on every path, including the
 * early returns.
 */
package com.jalnovo.cyderia.collaboration.utils

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

object MediaUtils {
    private const val SAMPLE_RATE = 16000

    /**
     * 试着开一次录音：能进入录音状态说明麦克风没被占用
     */
    fun validateMicAvailability(): Boolean {
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // A non-positive size means the format is unsupported or the query failed, so no recorder
        // is built.
        if (bufferSize <= 0) return false
        var record: AudioRecord? = null
        return try {
            record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            if (record.state != AudioRecord.STATE_INITIALIZED) return false
            record.startRecording()
            record.recordingState == AudioRecord.RECORDSTATE_RECORDING
        } catch (e: Exception) {
            false
        } finally {
            try {
                // stop throws IllegalStateException on a recorder that never started; catching it
                // lets release still run.
                record?.stop()
            } catch (e: IllegalStateException) {
            }
            record?.release()
        }
    }
}
