/*
 * Runs the audio settings screen by mirroring the AEC and AGC flags from MediaConfig, running a
 * microphone test and playing a speaker test tone while a progress bar ticks. onBind stores the
 * view, pushes the current state, registers the audio helper listener and subscribes to config
 * changes. onUnbind clears the view, drops the in-meeting volume subscription, removes the
 * listener and stops both tests. With no meeting, microphone levels come from the listener's
 * onVolume; in a meeting, the test button is hidden and levels come from the own member's volume
 * stream.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.Manifest
import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.service.user.media.IAudioHelperListener
import com.evrebex.captain.fenranor.service.user.media.IMediaService
import com.evrebex.captain.fenranor.service.user.mediasetting.IMediaSettingService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.PermissionUtil
import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 音频设置Presenter
 */
class AudioSettingPresenter(
    private val mContext: Context,
    private val mMeetingMemberList: List<MeetingMember>?,
    private val mMediaConfig: MediaConfig,
    private val mMediaSettingService: IMediaSettingService,
    private val mAlertInfo: AlertInfo,
    private val mMediaService: IMediaService,
    private val isAppActive: Boolean = true
) : ReactivePresenter<IAudioSettingView>(),
    IOperateAudioSettingDelegate {

    /**
     * Non-null only between onBind and onUnbind; every later use null-checks it, so callbacks
     * arriving after unbind do nothing.
     */
    private var mIAudioSettingView: IAudioSettingView? = null
    /**
     * Exactly 17 intervals of 187 ms, so one speaker test runs 17 ticks.
     */
    private val SPEAKER_TOTAL_PROGRESS: Long = 3179
    private val SPEAKER_PROGRESS_INTERVAL: Long = 187
    /**
     * Milliseconds elapsed in the current speaker test, reset to 0 on each start.
     */
    private var mCurrentSpeakerProgress: Long = 0
    private var mSpeakerProgressDisposable: Disposable? = null
    /**
     * Checked inside each tick so a tick already queued on the main thread after a stop does not
     * advance the bar.
     */
    private var mSpeakerProgressCanRunning = false
    /**
     * Time of the last accepted speaker-check start, used by the 2 second debounce.
     */
    private var mLastClickAudioCheck: Long = 0L
    /**
     * Holds the in-meeting volume subscription and is replaced on each monitorAudioBySDK call.
     */
    private var mSelfVoiceChangedDisposable: CompositeDisposable? = null

    /**
     * Registered in onBind and removed in onUnbind; each callback posts its view work to the main
     * thread.
     */
    private val mAudioHelperListener = object : IAudioHelperListener {
        override fun onNoBuffer() {
            AndroidSchedulers.mainThread().scheduleDirect {
                mIAudioSettingView?.updateMicrophoneLevel(0)
            }
        }

        override fun onVolume(volume: Double) {
            var level = 0
            // Maps volume onto levels 0 to 16: 0–55 gives 0–4, 55–66 gives 4–8, 66–77 gives 8–12,
            // and above 77 adds one level per 5.75, capped at 16; for example 60 gives 5, 70 gives
            // 9 and 100 gives 16.
            when {
                volume <= 55 -> {
                    level = (volume / 13.75f).toInt()
                }
                // Branches are tried in order, so boundary values such as 66 go to the earlier
                // branch, which gives the same result.
                volume in 55.0..66.0 -> {
                    level = ((volume - 55) / 2.75f).toInt() + 4
                }
                volume in 66.0..77.0 -> {
                    level = ((volume - 66) / 2.75f).toInt() + 8
                }
                volume > 77 -> {
                    level = ((volume - 77) / 5.75f).toInt() + 12
                    if (level > 16) {
                        level = 16
                    }
                }
            }

            AndroidSchedulers.mainThread().scheduleDirect {
                mIAudioSettingView?.updateMicrophoneLevel(level)
            }
        }

        // Restarts the progress bar from zero on the main thread.
        override fun onSpeakerCheck() {
            AndroidSchedulers.mainThread().scheduleDirect {
                startSpeakerProgress()
            }
        }
    }

    /**
     * The view is stored before the listener is added so that the first level callbacks have a
     * target; the three subscriptions keep the view in step with later config changes.
     */
    override fun onBind(view: IAudioSettingView) {
        mIAudioSettingView = view
        view.updateAudioAecState(mMediaConfig.isAudioAecEnable())
        view.updateAudioAgcState(mMediaConfig.isAudioAgcEnable())
        view.operateAudioSettingDelegateCallback(this)

        initMicVolumeTest(view)

        // 本次麦克风测试要用到mAudioHelperListener
        mMediaService.addAudioHelperListener(mAudioHelperListener)

        mMediaConfig.isAudioAgcEnabledObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                view.updateAudioAgcState(it)
            }

        mMediaConfig.isAudioAecEnabledObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                view.updateAudioAecState(it)
            }
        mMediaConfig.isMicrophoneTestRecordObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                mIAudioSettingView?.updateMicrophoneTestingState(it)
            }
    }

    // 无会议的时候，进行麦克风测试
    private fun initMicVolumeTest(view: IAudioSettingView) {
        // A null meeting is treated as no meeting in progress.
        if (DaggerGraph.meeting == null) {
            view.updateMicrophoneTestBtnVisible(true)
            view.updateMicrophoneTestingState(mMediaConfig.isMicTestRecording())
        } else {
            // 会议中不显示麦克风测试按钮，会根据参会者的声音大小如何显示麦克风音量
            view.updateMicrophoneTestBtnVisible(false)
            monitorAudioBySDK()
        }
    }

    /**
     * Returns silently if the media service is not initialised or a start was accepted less than 2
     * seconds ago.
     */
    override fun startCheckSpeaker() {
        if (!mMediaService.isInit()) {
            AppLogger.verboseWithTag(TAG, "还没初始ok=============")
            return
        }

        if (!enableStartCheckSpeaker()) {
            return
        }

        mMediaService.playTestMusic(true)
        startSpeakerProgress()
        AppLogger.infoWithTag(TAG, "startCheckSpeaker")
    }

    override fun stopCheckSpeaker() {
        mMediaService.playTestMusic(false)
        stopSpeakerProgress()
    }

    override fun onAudioAecStateChanged(enable: Boolean) {
        AppLogger.verboseWithTag(TAG, "onAudioAecStateChanged enable:$enable")
        mMediaSettingService.enableAudioAec(enable)
    }

    override fun onAudioAgcStateChanged(enable: Boolean) {
        AppLogger.verboseWithTag(TAG, "onAudioAgcStateChanged enable:$enable")
        mMediaSettingService.enableAudioAgc(enable)
    }

    /**
     * Flips the recording state kept in MediaConfig; without RECORD_AUDIO permission it shows the
     * permission alert instead.
     */
    override fun toggleMicrophoneCheck() {
        AppLogger.verboseWithTag(TAG, "toggleMicCheckRecording")
        if (!mMediaService.isInit()) {
            AppLogger.verboseWithTag(TAG, "还没初始ok=============")
            return
        }
        if (!PermissionUtil.hasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
            showRequestAudioPermission(mContext)
            return
        }

        startMicAudioRecord(!mMediaConfig.isMicTestRecording(), true)
    }

    /**
     * Passes false so the stopped recording is not played back; this also runs from onUnbind when
     * no test is active.
     */
    override fun stopMicrophoneCheck() {
        startMicAudioRecord(false, false)
    }

    /**
     * Order: start or stop monitoring, store the flag in MediaConfig, update the view, then notify
     * the service about the microphone check.
     */
    private fun startMicAudioRecord(isStart: Boolean, playWhenStopRecord: Boolean) {
        if (isStart) {
            mMediaService.startMonitor(true)
        } else {
            // 停止采集时，是否需要保存数据并播放；手动点击停止和关闭app，不保存数据
            mMediaService.stopMonitor(playWhenStopRecord)
        }

        mMediaConfig.setMicTestRecording(isStart)

        mIAudioSettingView?.updateMicrophoneTestingState(isStart)

        // 麦克风数据被录走，需禁用
        mMediaService.sendMicroPhoneCheck(isStart)
    }

    // 会议中的麦克风测试
    private fun monitorAudioBySDK() {
        // Uses the first member flagged isSelf; if the list is null or has no such member, nothing
        // is subscribed.
        val selfMember = mMeetingMemberList?.filter {
            it.isSelf
        }

        if (selfMember.isNullOrEmpty()) {
            return
        }

        val self = selfMember[0]

        // Disposes any earlier subscription so that repeated binds do not stack up listeners.
        mSelfVoiceChangedDisposable?.dispose()
        mSelfVoiceChangedDisposable = CompositeDisposable()
        // The first emitted volume is skipped; later values are turned into levels on the main
        // thread.
        mSelfVoiceChangedDisposable?.add(
            self.realVolumeObservable.skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Values up to 24575.25 (15 steps of 1638.35) truncate to 0–15 and
                        // anything above gives 16; for example 8000 gives 4.
                        val level = if (it > 24575.250000000004) 16 else
                            (it / 1638.3500000000001).toInt()
                        AppLogger.infoWithTag(TAG, "updateMicrophoneLevel level=$level")
                        mIAudioSettingView?.updateMicrophoneLevel(level)
                    },
                    {
                        AppLogger.debugWithTag(TAG, it.toString())
                    }
                )
        )
    }

    /**
     * Stops any running timer first (which also shows 0), then ticks every 187 ms starting
     * immediately.
     */
    private fun startSpeakerProgress() {
        stopSpeakerProgress()
        mSpeakerProgressCanRunning = true
        mCurrentSpeakerProgress = 0
        mSpeakerProgressDisposable =
            Observable.interval(
                0, SPEAKER_PROGRESS_INTERVAL,
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (mSpeakerProgressCanRunning) {
                            mCurrentSpeakerProgress += SPEAKER_PROGRESS_INTERVAL
                            // Reports the tick count rather than milliseconds: 187 gives 1 and
                            // 3179 gives 17.
                            mIAudioSettingView?.updateSpeakerProgress(
                                mCurrentSpeakerProgress /
                                    SPEAKER_PROGRESS_INTERVAL
                            )
                            // On the 17th tick progress reaches 3179, so the timer stops and the
                            // bar is reset to 0.
                            if (mCurrentSpeakerProgress >= SPEAKER_TOTAL_PROGRESS) {
                                stopSpeakerProgress()
                                mIAudioSettingView?.updateSpeakerProgress(0)
                            }
                        }
                    },
                    {
                        AppLogger.debugWithTag(TAG, it.toString())
                    }
                )
    }

    /**
     * Works when no timer exists and always pushes 0 to the view.
     */
    private fun stopSpeakerProgress() {
        AppLogger.infoWithTag(TAG, "stopSpeakerProgress")
        mSpeakerProgressCanRunning = false
        mSpeakerProgressDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mIAudioSettingView?.updateSpeakerProgress(0)
    }

    /**
     * Queues an alert whose confirm button opens the system permission settings.
     */
    private fun showRequestAudioPermission(context: Context) {
        val title = context.getString(R.string.meeting_main_ui_meeting_permission_audio_highlight)
        val subTitle = context.getString(R.string.meeting_main_ui_meeting_permission_audio_request)
        val alertConfig = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withType(AlertConfig.NONE)
            .withTitle(title)
            .withSubContent(subTitle)
            .withCancelBtnContent(context.getString(R.string.text_not_open))
            .withConfirmBtnContent(context.getString(R.string.text_to_open))
            .setConfirmBtnClickListener(
                {
                    PermissionUtil.openPermissionSettingActivity(context)
                }
            )
        mAlertInfo.addAlert(alertConfig)
    }

    private fun enableStartCheckSpeaker(): Boolean {
        val currentClickTime = System.currentTimeMillis()
        // Example: a click at 10000 ms is accepted and one at 11500 ms is rejected; the timestamp
        // is not updated on rejection, so a click at 12000 ms is accepted.
        if (currentClickTime - mLastClickAudioCheck < 2000L) {
            // 连续点击播放音频
            return false
        }
        mLastClickAudioCheck = currentClickTime
        return true
    }

    /**
     * The view is cleared first, so view updates made by the following stop calls are dropped.
     */
    override fun onUnbind(view: IAudioSettingView) {
        mIAudioSettingView = null
        mSelfVoiceChangedDisposable?.dispose()
        mSelfVoiceChangedDisposable = null
        mMediaService.removeAudioHelperListener()
        stopCheckSpeaker()
        stopMicrophoneCheck()
    }

    companion object {
        private const val TAG = "AudioSettingPresenter"
    }
}
