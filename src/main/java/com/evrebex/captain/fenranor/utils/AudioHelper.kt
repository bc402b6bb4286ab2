/*
 * Two independent test paths share one helper: a single-stream SoundPool plays the last loaded raw
 * sound once or in a loop, and a background thread records 16 kHz mono 16-bit PCM, reports a level
 * per read and, if asked, keeps the bytes. startTestMic and stopRecording share mRecording,
 * mRecordThread and mRecordData; stopRecording ends the loop, waits briefly, then can replay the
 * kept bytes through a static AudioTrack. Failures to get a buffer, create the recorder or read go
 * to the no-buffer listener instead of throwing.
 */
package com.evrebex.captain.fenranor.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.media.SoundPool
import java.io.ByteArrayOutputStream
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * 扬声器测试音播放和麦克风测试录音
 */
class AudioHelper(private val mContext: Context) {

    interface INoiseNoBufferListener {
        /**
         * 麦克风读不到数据
         */
        fun onNoBuffer()
    }

    interface INoiseLevelListener {
        fun onNoiseLevelDidChange(volume: Double)
    }

    interface OnLoadCompleteCallback {
        fun loadComplete()
    }

    private val mSoundPool = SoundPool.Builder().setMaxStreams(1)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
        .build()
    private var mSoundId = 0
    private var mStreamId = 0
    private var mNoBufferListener: INoiseNoBufferListener? = null

    /**
     * Written by stopRecording and read by the recording loop on another thread, so it must stay
     * volatile for the loop to see the stop.
     */
    @Volatile
    private var mRecording = false
    private var mRecordThread: Thread? = null
    private var mRecordData: ByteArrayOutputStream? = null

    fun setNoiseNoBufferListener(listener: INoiseNoBufferListener?) {
        mNoBufferListener = listener
    }

    fun loadSoundFile(rawId: Int) {
        loadSoundFile(rawId, null)
    }

    fun loadSoundFile(rawId: Int, callback: OnLoadCompleteCallback?) {
        // The listener is replaced on every load, so only the latest callback is kept; status 0
        // means the load succeeded.
        mSoundPool.setOnLoadCompleteListener { _, _, status ->
            if (status == 0) callback?.loadComplete()
        }
        mSoundId = mSoundPool.load(mContext, rawId, 1)
    }

    fun play() {
        mStreamId = mSoundPool.play(mSoundId, 1f, 1f, 1, 0, 1f)
    }

    fun loopPlay() {
        mStreamId = mSoundPool.play(mSoundId, 1f, 1f, 1, -1, 1f)
    }

    fun stop() {
        mSoundPool.stop(mStreamId)
    }

    /**
     * 开始录音，按每帧的分贝回调音量；isSaveFile 时保留录音，停止时可回放
     */
    fun startTestMic(isSaveFile: Boolean, listener: INoiseLevelListener?) {
        if (mRecording) return
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        if (bufferSize <= 0) {
            mNoBufferListener?.onNoBuffer()
            return
        }
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        } catch (e: Exception) {
            mNoBufferListener?.onNoBuffer()
            return
        }
        mRecordData = if (isSaveFile) ByteArrayOutputStream() else null
        mRecording = true
        mRecordThread = Thread {
            // getMinBufferSize counts bytes and each 16-bit sample takes two, so e.g. 1280 bytes
            // gives a 640-sample buffer.
            val buffer = ShortArray(bufferSize / 2)
            try {
                record.startRecording()
                while (mRecording) {
                    val read = record.read(buffer, 0, buffer.size)
                    if (read <= 0) {
                        mNoBufferListener?.onNoBuffer()
                        break
                    }
                    var sum = 0.0
                    for (i in 0 until read) {
                        // Each sample is stored low byte first (little-endian), the byte order
                        // 16-bit PCM playback expects.
                        sum += buffer[i].toDouble() * buffer[i]
                        mRecordData?.apply { write(buffer[i].toInt() and 0xff); write(buffer[i].toInt() shr 8 and 0xff) }
                    }
                    val rms = sqrt(sum / read)
                    // Level in dB of raw sample values: an RMS of 1000 gives 20 × log10(1000) =
                    // 60; silence (RMS 0) reports 0.0 instead of negative infinity.
                    listener?.onNoiseLevelDidChange(if (rms > 0) 20 * log10(rms) else 0.0)
                }
            } catch (e: IllegalStateException) {
                mNoBufferListener?.onNoBuffer()
            } finally {
                record.release()
            }
        }.apply { start() }
    }

    /**
     * 停止录音；playWhenStopRecord 时回放刚录的声音
     */
    fun stopRecording(playWhenStopRecord: Boolean) {
        mRecording = false
        // Waits at most 500 ms for the loop to notice the cleared flag and finish.
        mRecordThread?.join(500)
        mRecordThread = null
        val data = mRecordData?.toByteArray()
        mRecordData = null
        if (playWhenStopRecord && data != null && data.isNotEmpty()) {
            val track = AudioTrack(
                AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, data.size, AudioTrack.MODE_STATIC
            )
            track.write(data, 0, data.size)
            // The marker counts frames, and mono 16-bit has two bytes per frame, so 32000 bytes
            // (one second at 16 kHz) put it at 16000, the end of the data; reaching it releases
            // the track.
            track.notificationMarkerPosition = data.size / 2
            track.setPlaybackPositionUpdateListener(object : AudioTrack.OnPlaybackPositionUpdateListener {
                override fun onMarkerReached(t: AudioTrack) {
                    t.release()
                }

                override fun onPeriodicNotification(t: AudioTrack) {}
            })
            track.play()
        }
    }

    fun release() {
        stopRecording(false)
        mSoundPool.release()
    }

    companion object {
        private const val SAMPLE_RATE = 16000
    }
}
