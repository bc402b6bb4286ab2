/*
 * Runs the microphone and speaker test around one AudioHelper, which is built when the service
 * resumes and released when it pauses, both on the RxJava io scheduler. A microphone check updates
 * MediaConfig, is sent on through IMcSendMessageService, and starts or stops recording. Volume and
 * empty-buffer events from the helper go to the single registered IAudioHelperListener.
 */
package com.evrebex.captain.fenranor.service.user.media

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.user.pair.IMcSendMessageService
import com.evrebex.captain.fenranor.utils.AudioHelper
import com.synevel.logger.AppLogger
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ScheduledExecutorService

/**
 * @className MediaService
 */
class MediaService(serviceThread: ScheduledExecutorService,
                   workerThread: ScheduledExecutorService,
                   private val mContext: Context,
                   private val mMediaConfig: MediaConfig,
                   private val mMcSendMessageService: IMcSendMessageService) :
    ReactiveService(serviceThread, workerThread), IMediaService,
    AudioHelper.INoiseNoBufferListener {

    companion object {
        private const val TAG = "MediaService"
    }

    /**
     * Created on an io thread by initAudioHelper and set to null by releaseAudioHelper, so every
     * caller has to allow for it being absent.
     */
    private var mAudioHelper: AudioHelper? = null
    /**
     * Each of these holds the subscription of the latest request of its kind and is disposed
     * before a new one is made.
     */
    private var mInitAudioHelperDisposable: Disposable? = null
    private var mPlayAudioHelperDisposable: Disposable? = null
    private var mReleaseAudioHelperDisposable: Disposable? = null
    private var mPlaySpeakerAudioHelperDisposable:Disposable? = null

    private var mAudioHelperListener: IAudioHelperListener? = null

    /**
     * 扬声器检测音频是否初始化成功
     */
    private var mSpeakerAudioInitOk = false

    override fun onResumed() {
        initAudioHelper()
    }

    override fun onPaused(exitCode: Int) {
        releaseAudioHelper()
    }

    private fun initAudioHelper() {

        // Drops the subscriptions left by earlier play, release and init requests before a new
        // helper is built.
        mPlayAudioHelperDisposable?.dispose()
        mReleaseAudioHelperDisposable?.dispose()
        mInitAudioHelperDisposable?.dispose()

        mInitAudioHelperDisposable = Single.create<Boolean> {
            mAudioHelper = AudioHelper(mContext)
            mAudioHelper?.setNoiseNoBufferListener(this)
            mAudioHelper!!.loadSoundFile(R.raw.mindhub_audio_test)
            it.onSuccess(true)
        }.subscribeOn(Schedulers.io())
            .subscribe({
                           mSpeakerAudioInitOk = true
                       }) {
                // On failure mSpeakerAudioInitOk keeps its previous value, and the error is only
                // logged.
                AppLogger.debugWithTag(TAG, "$it")
            }
    }

    override fun onReceiveMicroPhoneCheck(isCheck: Boolean) {
        AppLogger.info("onReceiveMicroPhoneCheck isCheck=$isCheck")
        // The new state is stored and sent on before recording changes. True starts monitoring
        // with isSaveFile set, and false stops it with playWhenStopRecord set.
        mMediaConfig.setMicTestRecording(isCheck)
        sendMicroPhoneCheck(isCheck)
        if (isCheck) {
            startMonitor(true)
        } else {
            stopMonitor(true)
        }
    }

    override fun onReceiveSpeakerCheck() {
        //手机扬声器开始播放
        playTestMusic(true)
        // The listener is told as soon as the play request is queued, not when sound actually
        // starts, because playback runs on an io thread.
        mAudioHelperListener?.onSpeakerCheck()
    }

    override fun startMonitor(isSaveFile: Boolean) {
        AppLogger.info("startMonitor")
        //开始采集音频
        mAudioHelper?.startTestMic(isSaveFile,object : AudioHelper.INoiseLevelListener{
            override fun onNoiseLevelDidChange(volume: Double) {
                AppLogger.info("startMonitor volume=$volume")
                mAudioHelperListener?.onVolume(volume)
            }
        })
    }

    override fun stopMonitor( playWhenStopRecord:Boolean ) {
        mAudioHelper?.stopRecording(playWhenStopRecord)
        // Reports 0.0 after stopping, even when no helper exists, so the listener's level drops to
        // silence.
        mAudioHelperListener?.onVolume(0.0)
    }

    private fun releaseAudioHelper() {
        mReleaseAudioHelperDisposable?.dispose()
        mReleaseAudioHelperDisposable = Single.create<Boolean> {
            mAudioHelper?.release()
            mAudioHelper = null
            it.onSuccess(true)
        }.subscribeOn(Schedulers.io())
            .subscribe({
                AppLogger.infoWithTag(TAG, "AudioHelper released")
            }) {
                AppLogger.debugWithTag(TAG, "$it")
            }
    }

    override fun playTestMusic(start:Boolean) {
        mPlaySpeakerAudioHelperDisposable?.dispose()
        // Runs on io. True reloads the test sound and plays it from the load-complete callback,
        // and false stops playback.
        mPlaySpeakerAudioHelperDisposable = Single.create<Boolean>{
            if (start) {
                // If the helper is null, the !! throws inside Single.create, which RxJava routes
                // to the error lambda that only logs it.
                mAudioHelper!!.loadSoundFile(R.raw.mindhub_audio_test,object : AudioHelper.OnLoadCompleteCallback {
                    override fun loadComplete() {
                        mAudioHelper?.play()
                    }
                })
            } else {
                mAudioHelper?.stop()
            }
            it.onSuccess(true)
        }.subscribeOn(Schedulers.io())
            .subscribe({
                           AppLogger.infoWithTag(TAG, "startPlayAudio isStart:$start")
                       }){
                AppLogger.debugWithTag(TAG, "$it")
            }
    }

    override fun addAudioHelperListener(listener: IAudioHelperListener?) {
        // There is one listener slot: a new listener replaces the old one, and null clears it.
        mAudioHelperListener = listener
    }

    override fun removeAudioHelperListener() {
        mAudioHelperListener = null
    }

    /**
     * AudioHelper calls this through INoiseNoBufferListener, registered in initAudioHelper; the
     * event is passed straight to the listener.
     */
    override fun onNoBuffer() {
        mAudioHelperListener?.onNoBuffer()
    }

    override fun sendMicroPhoneCheck(isCheck: Boolean) {
        mMcSendMessageService.sendMicroPhoneCheck(isCheck)
    }

    override fun isInit(): Boolean {
        return mSpeakerAudioInitOk
    }
}
