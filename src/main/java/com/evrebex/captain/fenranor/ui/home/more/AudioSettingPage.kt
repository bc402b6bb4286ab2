/*
 * Audio settings page with a speaker test, a microphone test and switches for AEC and AGC. Each
 * user action is forwarded to an IOperateAudioSettingDelegate, which the presenter installs
 * through operateAudioSettingDelegateCallback; until then, clicks are only logged. Test results
 * and switch states come back through the IAudioSettingView update methods, which write straight
 * into the views. Focus links are set so the D-pad can move between the content and the navigator
 * item. When the page is hidden, both level meters are reset and both tests are stopped.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.widgets.AudioSpectrumView
import com.evrebex.captain.fenranor.ui.widgets.ISwitchButtonChangedListener
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

class AudioSettingPage(context: Context, presenter: AudioSettingPresenter?) :
    BasePage<IAudioSettingView>(
        context,
        presenter
    ), IAudioSettingView {
    companion object {
        private const val TAG = "AudioSettingPage"
    }

    /**
     * Time in milliseconds of the last accepted mic-check click. It starts at 0, so the first
     * click always passes the two-second check.
     */
    private var mLastClickAudioCheck: Long = 0

    private var mOperateAudioSettingDelegate: IOperateAudioSettingDelegate? = null

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_page_audio_setting, null)
    }

    override fun initView() {
        contentView.findViewById<AppCompatButton>(R.id.btn_speaker_check).setOnClickListener {
            ActionLogger.i(TAG, "speaker check button")
            doCheckSpeaker()
        }
        contentView.findViewById<AppCompatButton>(R.id.btn_mic_check).setOnClickListener {
            ActionLogger.i(TAG, "mic check button")
            val curMillis = System.currentTimeMillis()
            // Ignored clicks do not move the window. For example, if the last accepted click was
            // at 10000, a click at 11500 is dropped (1500 < 2000), and a click at 12100 is
            // accepted because 2100 ≥ 2000.
            if (curMillis - mLastClickAudioCheck < 2000) {
                return@setOnClickListener
            }
            mLastClickAudioCheck = curMillis
            mOperateAudioSettingDelegate?.toggleMicrophoneCheck()
        }
        contentView.findViewById<SwitchButton>(R.id.aecOptionSwitchButton).setSwitchButtonChangedListener (object: ISwitchButtonChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                ActionLogger.i(TAG, "aec option switch button", "after modify isChecked:$isChecked")
                mOperateAudioSettingDelegate?.onAudioAecStateChanged(isChecked)
            }
        })
        // D-pad center on the row flips the switch inside it. Returning false leaves the key event
        // unconsumed, so the normal key handling still runs.
        contentView.findViewById<ConstraintLayout>(R.id.aecOptionContainer).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                contentView.findViewById<SwitchButton>(R.id.aecOptionSwitchButton).toggleCheck()
            }
            false
        }
        contentView.findViewById<SwitchButton>(R.id.agcOptionSwitchButton).setSwitchButtonChangedListener(object: ISwitchButtonChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                ActionLogger.i(TAG, "agc option switch button", "after modify isChecked:$isChecked")
                mOperateAudioSettingDelegate?.onAudioAgcStateChanged(isChecked)
            }
        })
        contentView.findViewById<ConstraintLayout>(R.id.agcOptionContainer).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                contentView.findViewById<SwitchButton>(R.id.agcOptionSwitchButton).toggleCheck()
            }
            false
        }

        initFocus()
    }

    private fun initFocus() {
        // Giving the navigator item this id is what lets the nextFocusLeftId links below point at
        // it.
        pageBean?.navigatorItemView?.itemView?.id = R.id.settings_item
        pageBean?.navigatorItemView?.itemView?.nextFocusRightId = R.id.mic_mute_btn
        // 会中不能跳转到侧边栏
        if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
            // The item's left focus is set to its own id, so pressing left keeps focus where it
            // is.
            pageBean?.navigatorItemView?.itemView?.nextFocusLeftId = pageBean?.navigatorItemView?.itemView?.id?: 0
        }
        // Up from the speaker button goes to mic_mute_btn, the same target set as the navigator
        // item's right neighbour.
        contentView.findViewById<AppCompatButton>(R.id.btn_speaker_check).nextFocusLeftId = R.id.settings_item
        contentView.findViewById<AppCompatButton>(R.id.btn_speaker_check).nextFocusUpId = R.id.mic_mute_btn
        contentView.findViewById<AppCompatButton>(R.id.btn_mic_check).nextFocusLeftId = R.id.settings_item
        contentView.findViewById<ConstraintLayout>(R.id.agcOptionContainer).nextFocusLeftId = R.id.settings_item
        contentView.findViewById<ConstraintLayout>(R.id.aecOptionContainer).nextFocusLeftId = R.id.settings_item
    }

    override fun operateAudioSettingDelegateCallback(delegate: IOperateAudioSettingDelegate) {
        this.mOperateAudioSettingDelegate = delegate
    }

    override fun updateSpeakerProgress(progress: Long) {
        // The Long progress is narrowed with toInt, because the spectrum view takes an Int.
        contentView.findViewById<AudioSpectrumView>(R.id.pb_speaker).setProgress(progress.toInt())
    }

    override fun updateMicrophoneLevel(level: Int) {
        contentView.findViewById<AudioSpectrumView>(R.id.pb_mic).setProgress(level)
    }

    override fun updateMicrophoneTestBtnVisible(visible: Boolean) {
        contentView.findViewById<AppCompatButton>(R.id.btn_mic_check).visibility =
            if (visible) View.VISIBLE else View.GONE
        // When the mic button is GONE, up from the AGC row skips to mic_mute_btn instead of the
        // hidden button.
        contentView.findViewById<ConstraintLayout>(R.id.agcOptionContainer).nextFocusUpId = if (visible) {
            R.id.btn_mic_check
        } else {
            R.id.mic_mute_btn
        }
    }

    override fun updateMicrophoneTestingState(isMicTestRecording: Boolean) {
        // The toast is shown only when recording starts. The button text and colour switch between
        // a stop state and a start-detect state.
        if (isMicTestRecording) {
            CustomToast.show(context, context.getString(R.string.mic_check_tip))
            contentView.findViewById<AppCompatButton>(R.id.btn_mic_check)
                .text = context.getString(R.string.stop)
            contentView.findViewById<AppCompatButton>(R.id.btn_mic_check)
                .setTextColor(context.getColor(R.color.console_select_file_reminder_color))
        } else {
            contentView.findViewById<AppCompatButton>(R.id.btn_mic_check)
                .text = context.getString(R.string.tips_text_start_detect)
            contentView.findViewById<AppCompatButton>(R.id.btn_mic_check)
                .setTextColor(context.getColor(R.color.white))
        }
    }

    override fun updateAudioAecState(enable: Boolean) {
        contentView.findViewById<SwitchButton>(R.id.aecOptionSwitchButton).setChecked(enable)
    }

    override fun updateAudioAgcState(enable: Boolean) {
        contentView.findViewById<SwitchButton>(R.id.agcOptionSwitchButton).setChecked(enable)
    }

    private fun doCheckSpeaker() {
        // The statistics event name depends on whether the user is in a meeting. DaggerGraph.user
        // is dereferenced with !!, so this line throws if no user is set.
        if (DaggerGraph.user!!.userInfo.isInMeeting) {
            StatisticsSDKProxy.postEvent("mh_inMeeting_setting_video_speakerTest")
        } else {
            StatisticsSDKProxy.postEvent("mh_homepage_more_setup_speakerTest")
        }
        mOperateAudioSettingDelegate?.startCheckSpeaker()
    }

    /**
     * Resetting both meters to 0 and stopping both tests means the page reopens idle instead of
     * showing stale levels or a test left running.
     */
    override fun onHide() {
        super.onHide()
        updateSpeakerProgress(0)
        updateMicrophoneLevel(0)
        mOperateAudioSettingDelegate?.stopMicrophoneCheck()
        mOperateAudioSettingDelegate?.stopCheckSpeaker()
    }
}
