/*
 * Wraps an Android MediaPlayer behind IAudioPlayer and tracks a current state and a target state,
 * so calls made before preparation finishes can take effect later. start stores the path and
 * records the wish to play. openAudio then releases any previous player, builds a new one sharing
 * one audio session, and prepares it asynchronously. The prepared callback applies any pending
 * seek and starts playback only when the target is still playing and mIsPlayInPrepared is true.
 * Control calls reach the player only while isInPlaybackState holds; otherwise they update pending
 * state or return defaults.
 */
package com.jalnovo.media.audio.player

import android.media.MediaPlayer
import android.text.TextUtils
import android.util.Log
import com.evrebex.synevel.log.NLog
import java.io.IOException

class DefaultAudioPlayer : IAudioPlayer {

    companion object {
        private const val TAG = "DefaultAudioPlayer"

        // 准备中
        private const val STATE_PREPARING = 0x0001

        // 准备完成
        private const val STATE_PREPARED = 0x0002

        // 播放中
        private const val STATE_PLAYING = 0x0003

        // 暂停
        private const val STATE_PAUSED = 0x0004

        // 播放完成
        private const val STATE_PLAYBACK_COMPLETED = 0x0005

        // 闲置状态
        private const val STATE_IDLE = 0x0000

        // 播放失败
        private const val STATE_ERROR = -0x0001
    }

    /**
     * 媒体播放对象
     */
    private var mMediaPlayer: MediaPlayer? = null

    /**
     * 资源URI
     */
    private var mPath: String? = null

    /**
     * 当前播放器状态
     */
    private var mCurrentState = STATE_IDLE

    /**
     * 目标播放器状态
     */
    private var mTargetState = STATE_IDLE

    /**
     * 音频会话ID
     */
    private var
            /**
             * A value of 0 means no session yet. The first player created, either in openAudio or
             * as the throwaway in getAudioSessionId, fixes the id, and every later player reuses
             * it.
             */
            mAudioSession = 0

    /**
     * 准备完成后需要跳转的位置
     */
    private var mSeekWhenPrepared = 0

    /**
     * 播放器是否可以暂停
     */
    private var mCanPause = false

    /**
     * 播放器是否可以快退
     */
    private var mCanSeekBack = false

    /**
     * 播放器是否可以快进
     */
    private var mCanSeekForward = false

    /**
     * 当前缓冲百分比
     */
    private var mCurrentBufferPercentage = 0

    /**
     * 准备完成时是否自动开始播放
     */
    private var mIsPlayInPrepared = false

    /**
     * 播放器状态监听器
     */
    override var onAudioPlayerListener: OnAudioPlayerListener? = null

    /**
     * innerStart runs before openAudio so the target becomes STATE_PLAYING, and release(false)
     * inside openAudio keeps that target across the new player.
     */
    override fun start(path: String) {
        mPath = path
        NLog.d(TAG, "start path: $path")
        innerStart()
        // 打开音频文件
        openAudio()
    }

    override fun pause() {
        // When called during preparation, only the target changes to STATE_PAUSED, which stops the
        // prepared callback from auto-starting.
        if (isInPlaybackState() && mMediaPlayer!!.isPlaying) {
            mMediaPlayer!!.pause()
            mCurrentState = STATE_PAUSED
        }
        mTargetState = STATE_PAUSED
        NLog.d(TAG, "pause mCurrentState: $mCurrentState, mTargetState: $mTargetState, " +
                "isPlaying: ${mMediaPlayer?.isPlaying}")
    }

    override fun resume() {
        // Unlike start, this leaves the target untouched while the player is still preparing or
        // idle.
        if (isInPlaybackState() && !mMediaPlayer!!.isPlaying) {
            NLog.d(TAG, "resume run innerStart")
            innerStart()
        }
        NLog.d(TAG, "resume mCurrentState: $mCurrentState, mTargetState: $mTargetState")
    }

    override fun isPlaying(): Boolean {
        val result = isInPlaybackState() && mMediaPlayer!!.isPlaying
        NLog.d(TAG, "isPlaying result: $result")
        return result
    }

    override fun getCurrentPosition(): Int {
        val isInPlaybackState = isInPlaybackState()
        val position = if (isInPlaybackState) mMediaPlayer!!.currentPosition else 0
        NLog.d(TAG, "getCurrentPosition currentPosition: $position, isInPlaybackState: " +
                "$isInPlaybackState, mMediaPlayer is ${mMediaPlayer != null}")
        return position
    }

    override fun getDuration(): Int {
        // Returns -1 until a player has reached a playable state.
        var duration = -1
        if (isInPlaybackState()) {
            duration = mMediaPlayer!!.duration
        }
        NLog.d(TAG, "getDuration duration: $duration")
        return duration
    }

    override fun seekTo(msec: Int): Boolean {
        var result = false
        // The position is stored first. For example, seekTo(5000) while preparing returns false
        // and keeps 5000, which onPrepared then applies. When the player is ready, it seeks at
        // once and clears the pending value. A pending 0 is ignored by onPrepared.
        mSeekWhenPrepared = msec
        if (isInPlaybackState()) {
            result = true
            mMediaPlayer!!.seekTo(msec)
            mSeekWhenPrepared = 0
        }
        NLog.d(
            TAG, "seekTo msec: $msec, mSeekWhenPrepared: $mSeekWhenPrepared, " +
                    "current position: ${this.getCurrentPosition()}"
        )
        return result
    }

    override fun canPause(): Boolean {
        NLog.d(TAG, "canPause result: $mCanPause")
        return mCanPause
    }

    override fun release() {
        NLog.d(TAG, "release")
        this.release(true)
    }

    /**
     * reset is called before release. Passing false keeps the target state so a reopened source
     * can still auto-start. Nothing changes when no player exists.
     */
    private fun release(clearTargetState: Boolean = true) {
        NLog.d(TAG, "release clearTargetState: $clearTargetState")
        if (mMediaPlayer != null) {
            mMediaPlayer!!.reset()
            mMediaPlayer!!.release()
            mMediaPlayer = null
            mCurrentState = STATE_IDLE
            if (clearTargetState) {
                mTargetState = STATE_IDLE
            }
        }
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        NLog.d(TAG, "setVolume leftVolume: $leftVolume, mMediaPlayer is (${mMediaPlayer != null})")
        // Ignored when there is no player, and the volume is not reapplied to players created
        // later.
        mMediaPlayer?.setVolume(leftVolume, rightVolume)
    }

    /**
     * 判断播放器是否可以进行快退操作
     *
     * @return 返回是或否
     */
    fun canSeekBackward(): Boolean {
        NLog.d(TAG, "canSeekBackward result: $mCanSeekBack")
        return mCanSeekBack
    }

    /**
     * 判断播放器是否可以进行快进操作
     *
     * @return 返回是或否
     */
    fun canSeekForward(): Boolean {
        NLog.d(TAG, "canSeekForward result: $mCanSeekForward")
        return mCanSeekForward
    }

    /**
     * 获取音频SessionId
     *
     * @return 返回session id
     */
    fun getAudioSessionId(): Int {
        // Creating and releasing a short-lived player obtains a session id, which openAudio later
        // assigns to the real player.
        if (mAudioSession == 0) {
            val throwawayPlayer = MediaPlayer()
            mAudioSession = throwawayPlayer.audioSessionId
            throwawayPlayer.release()
        }
        NLog.d(TAG, "getAudioSessionId mAudioSession: $mAudioSession")
        return mAudioSession
    }

    /**
     * 获取当前的缓冲区
     *
     * @return 返回具体的值，如没准备完成，则返回为0
     */
    fun getBufferPercentage(): Int {
        var percentage = 0
        // The percentage is reset to 0 in openAudio and updated only by the buffering callback.
        if (mMediaPlayer != null) {
            percentage = mCurrentBufferPercentage
        }
        NLog.d(TAG, "getBufferPercentage percentage: $percentage")
        return percentage
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        NLog.d(TAG, "stopPlayback")
        // Unlike release, this calls stop instead of reset and always clears the target state.
        if (mMediaPlayer != null) {
            mMediaPlayer!!.stop()
            mMediaPlayer!!.release()
            mMediaPlayer = null
            mCurrentState = STATE_IDLE
            mTargetState = STATE_IDLE
        }
    }

    private fun openAudio() {
        NLog.d(TAG, "openAudio mPath: $mPath")
        // A null or empty path returns without touching the existing player or state.
        if (TextUtils.isEmpty(mPath)) {
            NLog.e(TAG, "openAudio mPath: $mPath, return")
            return
        }
        release(false)
        try {
            mMediaPlayer = MediaPlayer()

            // Reusing the stored session keeps the same session id across every player this object
            // creates.
            if (mAudioSession != 0) {
                mMediaPlayer!!.audioSessionId = mAudioSession
            } else {
                mAudioSession = mMediaPlayer!!.audioSessionId
            }

            mMediaPlayer!!.setOnPreparedListener(mPreparedListener)
            mMediaPlayer!!.setOnCompletionListener(mCompletionListener)
            mMediaPlayer!!.setOnErrorListener(mErrorListener)
            mMediaPlayer!!.setOnInfoListener(mInfoListener)
            mMediaPlayer!!.setOnBufferingUpdateListener(mBufferingUpdateListener)
            // Cleared so a percentage from the previous source is not reported for the new one.
            mCurrentBufferPercentage = 0
            mMediaPlayer!!.setDataSource(mPath)
            // prepareAsync returns immediately, and the state stays STATE_PREPARING until
            // mPreparedListener runs.
            mMediaPlayer!!.prepareAsync()
            mCurrentState = STATE_PREPARING
        } catch (ex: IOException) {
            Log.e(TAG, "openAudio unable to open content: $mPath", ex)
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            // Open failures go through the same error callback, so onAudioPlayerListener.onError
            // receives MEDIA_ERROR_UNKNOWN with extra 0, and the failed instance stays in
            // mMediaPlayer.
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        } catch (ex: IllegalArgumentException) {
            Log.e(TAG, "openAudio unable to open content: $mPath", ex)
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    /**
     * The target is set to STATE_PLAYING even when no playable player exists, so preparation can
     * honour it later.
     */
    private fun innerStart() {
        if (isInPlaybackState()) {
            mMediaPlayer!!.start()
            mCurrentState = STATE_PLAYING
        }
        NLog.d(TAG, "innerStart mCurrentState: $mCurrentState, mTargetState: $mTargetState")
        mTargetState = STATE_PLAYING
    }

    private fun isInPlaybackState(): Boolean {
        // Only STATE_PREPARED, STATE_PLAYING, STATE_PAUSED and STATE_PLAYBACK_COMPLETED count as
        // playable.
        val result = (
                mMediaPlayer != null && mCurrentState != STATE_ERROR &&
                        mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING
                )
        NLog.d(TAG, "isInPlaybackState mCurrentState: $mCurrentState, result: $result")
        return result
    }

    private val mPreparedListener = MediaPlayer.OnPreparedListener {
        // The state must be STATE_PREPARED before the seekTo and innerStart calls below, or
        // isInPlaybackState would reject them.
        mCurrentState = STATE_PREPARED
        // 准备完成后允许暂停与快进快退
        mCanSeekForward = true
        mCanSeekBack = true
        mCanPause = true
        val seekToPosition = mSeekWhenPrepared
        NLog.i(TAG, "onPrepared seekToPosition: $seekToPosition, mTargetState: $mTargetState")
        if (seekToPosition != 0) {
            seekTo(seekToPosition)
        }
        // Auto-start needs both a playing target, set by start or resume, and mIsPlayInPrepared.
        if (mTargetState == STATE_PLAYING && mIsPlayInPrepared) {
            innerStart()
        }
        onAudioPlayerListener?.onPrepared()
    }

    private val mCompletionListener = MediaPlayer.OnCompletionListener {
        mCurrentState = STATE_PLAYBACK_COMPLETED
        mTargetState = STATE_PLAYBACK_COMPLETED
        // STATE_PLAYBACK_COMPLETED is playable, so seekTo(0) normally rewinds the current player.
        // The source is reopened only if that seek fails, and the completed target then prevents
        // auto-start.
        val result = seekTo(0)
        NLog.i(TAG, "onCompletion mCurrentState: $mCurrentState, " +
                "mTargetState: $mTargetState, result: $result")
        if (!result) {
            openAudio()
        }
        onAudioPlayerListener?.onCompleted()
    }

    private val mInfoListener = MediaPlayer.OnInfoListener { _, what, extra ->
        NLog.d(TAG, "onInfo what: $what, extra: $extra")
        onAudioPlayerListener?.onInfo(what, extra)
        // Returning true marks the info event as handled.
        true
    }

    private val mErrorListener = MediaPlayer.OnErrorListener { _, what, extra ->
        NLog.e(TAG, "onError what: $what, extra: $extra")
        mCurrentState = STATE_ERROR
        mTargetState = STATE_ERROR
        onAudioPlayerListener?.onError(what, extra)
        // Returning true reports the error as handled, so MediaPlayer does not also call the
        // completion listener.
        true
    }

    /**
     * Updates only the stored percentage, which getBufferPercentage reads while a player exists.
     */
    private val mBufferingUpdateListener = MediaPlayer.OnBufferingUpdateListener { _, percent ->
        mCurrentBufferPercentage = percent
    }

}
