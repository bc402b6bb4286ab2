/*
 * Plays one audio file through a DefaultAudioPlayer and mirrors its state in a playback seek bar,
 * a volume seek bar, two time labels and play and mute buttons. open() records the file details
 * and starts the player. The player's onPrepared callback then fills the labels and posts messages
 * to a main-looper handler, which sets the seek bar range and re-posts itself every second while
 * playing. User input arrives through onClick and the seek bar listener methods, which pause,
 * resume, seek or change volume and then refresh the icons. getContentBean snapshots size, volume,
 * position and duration into one shared MediaBean, whose fields the saved-state open overload
 * reads back.
 */
package com.jalnovo.media.audio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.log.NLog
import com.syviza.commons.util.FileUtils
import com.jalnovo.media.MediaBean
import com.jalnovo.media.MediaContract
import com.jalnovo.media.MediaSavedState
import com.jalnovo.media.R
import com.jalnovo.media.audio.player.DefaultAudioPlayer
import com.jalnovo.media.audio.player.OnAudioPlayerListener
import com.jalnovo.window.common.content.OnOpenListener
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

/**
 * 音频View
 */
class AudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr),
    MediaContract.View,
    OnAudioPlayerListener,
    OnSeekBarChangeListener,
    View.OnClickListener {

    companion object {
        private const val TAG = "AudioView"
        /**
         * The volume bar runs from 0 to 100, and player volume is progress divided by this value,
         * so progress 50 becomes 0.5f on both channels.
         */
        private const val MAX_SOUND_PROGRESS = 100f
        private const val MSG_UPDATE_PLAY_DURATION = 1
        private const val MSG_UPDATE_PLAY_PROGRESS = 2
        /**
         * The mute button's tag holds one of these two strings; onClick reads it to choose between
         * muting and restoring, and trySwitchSoundIcon rewrites it from the volume bar.
         */
        private const val TAG_SOUND = "sound"//有声音的标记
        private const val TAG_SILENCE = "silence"//静音的标记
    }

    /**
     * custom handler for ui refresh
     */
    private class MyHandler(
        audioView: AudioView
    ) : Handler(Looper.getMainLooper()) {
        /**
         * Held weakly so a queued message does not keep the view alive; messages that arrive after
         * the view is gone are dropped.
         */
        private val mWeak: WeakReference<AudioView> = WeakReference(audioView)

        override fun dispatchMessage(msg: Message) {
            NLog.d(TAG, "dispatchMessage what: ${msg.what}")
            val thiz = mWeak.get() ?: return
            when (msg.what) {
                // Sets the play bar's max to the duration, so bar progress is measured in
                // milliseconds.
                MSG_UPDATE_PLAY_DURATION -> {
                    thiz.updatePlaySeekBarMaxProgress(duration = thiz.mAudioPlayer.getDuration())
                }
                MSG_UPDATE_PLAY_PROGRESS -> {
                    // arg1 carries a restored position; an empty message has arg1 0 and falls back
                    // to the player's current position, so a restore of 45000 sets the bar to
                    // 45000 without asking the player.
                    var progress = msg.arg1
                    if (progress <= 0) {
                        progress = thiz.mAudioPlayer.getCurrentPosition()
                    }
                    thiz.updatePlaySeekBarProgress(progress = progress)
                    // Re-posts itself one second later only while playing, which makes a
                    // one-per-second refresh loop that ends on pause or completion.
                    if (thiz.mAudioPlayer.isPlaying()) {
                        sendEmptyMessageDelayed(
                            MSG_UPDATE_PLAY_PROGRESS,
                            DateUtils.SECOND_IN_MILLIS
                        )
                    }
                }
            }
        }
    }

    /**
     * Not synchronized, so first access must come from a single thread; the handler is bound to
     * the main looper whichever thread creates it.
     */
    private val mHandler by lazy(LazyThreadSafetyMode.NONE) { MyHandler(this) }
    /**
     * Created on first use with this view as its listener, so onPrepared, onInfo, onError and
     * onCompleted are delivered here.
     */
    private val mAudioPlayer by lazy(LazyThreadSafetyMode.NONE) {
        DefaultAudioPlayer().apply {
            onAudioPlayerListener = this@AudioView
        }
    }
    /**
     * Records whether audio was playing when the user began dragging the play bar, so releasing it
     * resumes only in that case.
     */
    private var mIsCanResumeOnStopTrackingTouch = false
    /**
     * Kept only until the first onPrepared, which notifies it and clears it; after that onError
     * has nothing to report to.
     */
    private var mOnOpenListener: OnOpenListener<MediaBean>? = null
    /**
     * -1 means there is nothing to restore; set by the saved-state open and consumed by
     * onPrepared.
     */
    private var mRestorePosition = -1
    /**
     * Volume from 0 to 1 saved when muting, and 0 when no muted level is pending.
     */
    private var mRestoreVolume = 0f

    protected lateinit var mAudioPresenter: MediaContract.Presenter

    /**
     * One bean for the view's lifetime; getContentBean updates and returns this same instance each
     * time.
     */
    protected val mContentBean by lazy(LazyThreadSafetyMode.NONE) { MediaBean() }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_media_audio, this, true)
        findViewById<SeekBar>(R.id.tvPlaySeekBar).setOnSeekBarChangeListener(this)
        findViewById<SeekBar>(R.id.tvSoundSeekBar).max = MAX_SOUND_PROGRESS.toInt()
        // Progress is set before the listener is attached on the next lines, so this initial value
        // of 50 does not trigger onProgressChanged.
        findViewById<SeekBar>(R.id.tvSoundSeekBar).progress =
            (MAX_SOUND_PROGRESS * 0.5f).roundToInt()
        findViewById<SeekBar>(R.id.tvSoundSeekBar).setOnSeekBarChangeListener(this)
        findViewById<ImageView>(R.id.btnAudioSound).tag = TAG_SOUND
        findViewById<ImageView>(R.id.btnAudioSound).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnAudioPlay).setOnClickListener(this)
    }

    /**
     * Starts playback through the path overload first, then applies the saved volume and position.
     * A saved volume of 0.3 sets the bar to 30, and that change also runs onProgressChanged. The
     * saved position is kept so that onPrepared can place the bar there.
     */
    override fun open(savedState: MediaSavedState, listener: OnOpenListener<MediaBean>?) {
        NLog.d(
            TAG,
            "open duration: ${savedState.duration}, position: ${savedState.position}, volumes: ${savedState.volumes}"
        )
        mContentBean.fileName = savedState.fileName
        open(savedState.filePath, savedState.mimeType, listener)
        val volume = savedState.volumes.toFloat()
        mAudioPlayer.setVolume(volume, volume)
        findViewById<SeekBar>(R.id.tvSoundSeekBar).progress =
            (volume * MAX_SOUND_PROGRESS).roundToInt()
        mRestorePosition = savedState.position.toInt()
        mAudioPlayer.seekTo(mRestorePosition)
    }


    /**
     * Stores the path and type in the bean, keeps the listener and starts the player at once; the
     * outcome arrives later through onPrepared or onError.
     */
    override fun open(filePath: String, mimeType: String, listener: OnOpenListener<MediaBean>?) {
        mContentBean.filePath = filePath
        mContentBean.mimeType = mimeType
        mOnOpenListener = listener
        mAudioPlayer.start(filePath)
        NLog.d(
            TAG,
            "open filePath: $filePath, mimeType: $mimeType, mOnOpenListener: ${mOnOpenListener != null}"
        )
    }

    override fun start(presenter: MediaContract.Presenter) {
        mAudioPresenter = presenter
    }

    override fun asView(): View {
        return this
    }

    /**
     * Only derives the file name from the path and stores it in the bean; updateAudioNameText
     * later shows it without its extension.
     */
    override fun prepare(
        filePath: String,
        mimeType: String,
        onFail: ((String) -> Unit)?,
        onSuccess: ((width: Int, height: Int, duration: Int) -> Unit)?
    ) {
        val filename = FileUtils.getFileNameExceptPath(filePath)
        NLog.d(TAG, "prepare filePath: $filePath, fileName: $filename")
        mContentBean.fileName = filename.orEmpty()
    }

    override fun close() {
        // Pending messages are removed before release so the refresh loop stops querying the
        // player.
        mHandler.removeCallbacksAndMessages(null)
        mAudioPlayer.release()
    }

    /**
     * Built from the view's top-left position on screen; a 300x80 view at (100, 200) gives the
     * rect (100, 200, 400, 280).
     */
    override fun getBounds(): RectF {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val (x, y) = location.let { it[0].toFloat() to it[1].toFloat() }
        return RectF(
            x,
            y,
            x + width.toFloat(),
            y + height.toFloat()
        )
    }

    override fun requestLayout(width: Int, height: Int) {

    }

    /**
     * isThumbnail is ignored; each call decodes the same audio icon resource into a new bitmap.
     */
    override fun getCurrentBitmap(isThumbnail: Boolean): Bitmap {
        val resId = R.mipmap.icon_audio_thumbnail
        return BitmapFactory.decodeResource(resources, resId)
    }

    /**
     * Volume is bar progress over 100, so 30 becomes 0.3; position and duration are read from the
     * player in milliseconds.
     */
    override fun getContentBean(): MediaBean {
        return mContentBean.apply {
            width = getWidth()
            height = getHeight()
            volumes = (findViewById<SeekBar>(R.id.tvSoundSeekBar).progress / MAX_SOUND_PROGRESS).toDouble()
            position = mAudioPlayer.getCurrentPosition().toLong()
            duration = mAudioPlayer.getDuration().toLong()
        }
    }

    /**
     * The size-update steps all report success with no work, because the view keeps its layout
     * size.
     */
    override fun startUpdateSize(): Boolean {
        return true
    }

    override fun continueUpdateSize(width: Int, height: Int): Boolean {
        return true
    }

    override fun endUpdateSize(): Boolean {
        return true
    }

    override fun exitUpdateSize(): Boolean {
        return true
    }

    /**
     * The play icon is chosen after the toggle, from the player's real state. For the mute button,
     * with the bar at 70, a mute saves 0.7 and zeroes the bar and volume, and an unmute sets the
     * bar back to 70 and volume 0.7. Changing the bar also runs onProgressChanged, which updates
     * the tag.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.btnAudioPlay)) {
            if (mAudioPlayer.isPlaying())
                innerPause()
            else
                resume()
            trySwitchPlayIcon()
        } else if (v == findViewById<ImageView>(R.id.btnAudioSound)) {
            if (v.tag == TAG_SOUND) {
                mRestoreVolume = findViewById<SeekBar>(R.id.tvSoundSeekBar).progress / MAX_SOUND_PROGRESS
                findViewById<SeekBar>(R.id.tvSoundSeekBar).progress = 0
                setVolume(0f, 0f)
            } else {
                findViewById<SeekBar>(R.id.tvSoundSeekBar).progress =
                    (mRestoreVolume * MAX_SOUND_PROGRESS).roundToInt()
                setVolume(mRestoreVolume, mRestoreVolume)
                mRestoreVolume = 0f
            }
            trySwitchSoundIcon()
        }
    }

    /**
     * Messages on one looper run in order, so the duration message sets the bar's max before the
     * progress message; otherwise the bar would clamp the progress to the old max. A restored
     * position above 0 goes in arg1 and is then reset to -1 so a later prepare does not reuse it.
     */
    override fun onPrepared() {
        NLog.d(TAG, "onPrepared")
        mOnOpenListener?.onSuccess()
        mOnOpenListener = null
        updateAudioNameText()
        updatePlayStartTimeText()
        updatePlayDurationTimeText()
        mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_DURATION)
        if (mRestorePosition > 0) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_PLAY_PROGRESS, mRestorePosition, 0))
            mRestorePosition = -1
        } else {
            mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS)
        }
        trySwitchPlayIcon()
        trySwitchSoundIcon()
    }

    override fun onInfo(what: Int, extra: Int) {
        NLog.d(TAG, "onInfo what: $what, extra: $extra")
    }

    override fun onError(what: Int, extra: Int) {
        NLog.e(
            TAG,
            "onError what: $what, extra: $extra, mOnOpenListener: ${mOnOpenListener != null}"
        )
        // Appends the error codes to the shown name; the listener hears about it only if prepare
        // had not yet succeeded.
        updateAudioNameText(mContentBean.fileName + "(Error: what:" + what + "-extra:" + extra + ")")
        mOnOpenListener?.onFail("onError what: $what, extra: $extra")
    }

    override fun onCompleted() {
        trySwitchPlayIcon()
        // Applies the volume bar level to the player again; the progress message that follows
        // updates the bar once and does not re-post, since playback has stopped.
        val progress = findViewById<SeekBar>(R.id.tvSoundSeekBar).progress / MAX_SOUND_PROGRESS
        setVolume(progress, progress)
        mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS)
        NLog.d(TAG, "onCompleted progress: $progress")
    }

    /**
     * Runs for user and code changes alike; the play bar only updates the elapsed label here, and
     * the seek waits until the drag ends.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (seekBar == findViewById<SeekBar>(R.id.tvPlaySeekBar)) {
            updatePlayStartTimeText(progress.toLong())
        } else if (seekBar == findViewById<SeekBar>(R.id.tvSoundSeekBar)) {
            seekBar.progress.toFloat().run {
                val progress = this / MAX_SOUND_PROGRESS
                setVolume(progress, progress)
            }
            trySwitchSoundIcon()
        }
        NLog.d(TAG, "onProgressChanged progress: $progress, fromUser: $fromUser")
    }

    /**
     * Dragging pauses playback so the refresh loop does not move the bar under the user's finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (seekBar == findViewById<SeekBar>(R.id.tvPlaySeekBar)) {
            mIsCanResumeOnStopTrackingTouch = mAudioPlayer.isPlaying()
            innerPause()
            trySwitchPlayIcon()
        }
        NLog.d(TAG, "onStartTrackingTouch")
    }

    /**
     * Seeks to the released position, then resumes only if audio was playing at drag start. For
     * the volume bar, any level saved by the mute button is dropped, so the manual choice replaces
     * it.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekBar == findViewById<SeekBar>(R.id.tvPlaySeekBar)) {
            seekTo(seekBar.progress)
            if (mIsCanResumeOnStopTrackingTouch) {
                resume()
            }
            trySwitchPlayIcon()
            mIsCanResumeOnStopTrackingTouch = false
        } else if (seekBar == findViewById<SeekBar>(R.id.tvSoundSeekBar)) {
            seekBar.progress.toFloat().run {
                val progress = this / MAX_SOUND_PROGRESS
                setVolume(progress, progress)
            }
            trySwitchSoundIcon()
            mRestoreVolume = 0f
        }
        NLog.d(TAG, "onStopTrackingTouch")
    }

    override fun pause() {
        if (mAudioPlayer.isPlaying()) {
            innerPause()
            trySwitchPlayIcon()
        }
    }

    private fun innerPause() {
        // Queued progress messages are removed before pausing, so the refresh loop ends even if a
        // message is already waiting.
        mHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS)
        mAudioPlayer.pause()
    }

    private fun seekTo(msec: Int) {
        NLog.d(TAG, "seekTo msec: $msec")
        // Negative positions are ignored.
        if (msec >= 0) {
            mAudioPlayer.seekTo(msec)
        }
    }

    private fun resume() {
        NLog.d(TAG, "resume")
        mAudioPlayer.resume()
        // Restarts the refresh loop; the empty message makes the handler read the position from
        // the player.
        mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS)
    }

    private fun trySwitchPlayIcon() {
        val resId = if (mAudioPlayer.isPlaying())
            R.drawable.icon_audio_play_pause
        else
            R.drawable.icon_audio_play_start
        NLog.d(TAG, "trySwitchPlayIcon progress: ${findViewById<SeekBar>(R.id.tvPlaySeekBar).progress}")
        findViewById<ImageView>(R.id.btnAudioPlay).setBackgroundResource(resId)
    }

    private fun setVolume(leftVolume: Float, rightVolume: Float) {
        mAudioPlayer.setVolume(leftVolume, rightVolume)
    }

    /**
     * The tag and icon follow the volume bar: 0 means silence, and any other value means sound.
     */
    private fun trySwitchSoundIcon() {
        val progress = findViewById<SeekBar>(R.id.tvSoundSeekBar).progress
        val resId: Int
        if (progress == 0) {
            findViewById<ImageView>(R.id.btnAudioSound).tag = TAG_SILENCE
            resId = R.drawable.icon_audio_play_sound_silence
        } else {
            findViewById<ImageView>(R.id.btnAudioSound).tag = TAG_SOUND
            resId = R.drawable.icon_audio_play_sound
        }
        NLog.d(TAG, "trySwitchSilenceIcon progress: $progress")
        findViewById<ImageView>(R.id.btnAudioSound).setBackgroundResource(resId)
    }

    private fun updatePlaySeekBarMaxProgress(duration: Int) {
        findViewById<SeekBar>(R.id.tvPlaySeekBar).max = duration
    }

    private fun updatePlaySeekBarProgress(progress: Int) {
        findViewById<SeekBar>(R.id.tvPlaySeekBar).progress = progress
    }

    private fun updateAudioNameText(
        text: String? = FileUtil.getFileNameExceptExtension(mContentBean.fileName)
    ) {
        findViewById<TextView>(R.id.tvAudioName).text = text
    }

    private fun updatePlayStartTimeText(
        time: Long = mAudioPlayer.getCurrentPosition().toLong()
    ) {
        findViewById<TextView>(R.id.tvAudioPlayStartTime).text = milliSecondsToPlayerTime(time)
    }

    private fun updatePlayDurationTimeText() {
        findViewById<TextView>(R.id.tvAudioPlayDurationTime).text =
            milliSecondsToPlayerTime(mAudioPlayer.getDuration().toLong())
    }

    /**
     * Seconds subtract whole minutes from total seconds; 3725000 ms gives 1 h, 62 − 60 = 2 min and
     * 3725 − 3720 = 5 s, shown as "01:02:05", while 65000 ms shows as "01:05".
     */
    private fun milliSecondsToPlayerTime(millis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) -
                TimeUnit.HOURS.toMinutes(hours)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millis)
                )
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
