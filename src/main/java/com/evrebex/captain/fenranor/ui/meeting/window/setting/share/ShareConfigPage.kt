/*
 * Builds a settings page with two switch rows, fast mode and auto share. A user toggle, made by
 * touch or by D-pad center on the row, is logged and forwarded to the delegate, and the auto-share
 * toggle also posts a statistics event. State flows the other way through onShareModeState and
 * onScreenCastAutoShareState, which set the switches directly. setShareConfigDelegate must run
 * before toggles reach anyone, because until then the safe call drops them. initView also sets
 * D-pad focus links between the page rows and the navigator item.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.share

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.widgets.ISwitchButtonChangedListener
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.fenranor.maxme.model.MaxContentExperience

class ShareConfigPage(context: Context, presenter: ShareConfigPresenter?) : BasePage<IShareConfigView>(context, presenter), IShareConfigView {
    /**
     * Null until the presenter binds, so toggles made before binding go nowhere.
     */
    private var mShareConfigDelegate: IShareConfigDelegate? = null

    companion object {
        private const val TAG = "ShareConfigPage";
    }

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_share_config, null, false)
    }

    override fun initView() {
        contentView.findViewById<SwitchButton>(R.id.fastModeSwitchButton).setSwitchButtonChangedListener(object : ISwitchButtonChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                ActionLogger.i(TAG, "fast mode switchButton", "after modify isCheck:$isChecked");
                mShareConfigDelegate?.onDesktopFastModeChanged(isChecked)
            }
        })
        // D-pad center on the whole row flips the switch inside it. Returning false leaves the key
        // event unconsumed, so normal key handling still runs.
        contentView.findViewById<ConstraintLayout>(R.id.tabShareFastLayout).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                contentView.findViewById<SwitchButton>(R.id.fastModeSwitchButton).toggleCheck()
            }
            false
        }
        contentView.findViewById<SwitchButton>(R.id.autoShareSwitchButton).setSwitchButtonChangedListener(object : ISwitchButtonChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                ActionLogger.i(TAG, "auto share switchButton", "after modify isCheck:$isChecked");
                // Reports the new state as the string true or false under event_result.
                StatisticsSDKProxy.postEvent(
                    "mh_setting_EnableInMeetingSharingWhenSharingLocally",
                    mapOf("event_result" to if(isChecked) "true" else "false")
                )
                mShareConfigDelegate?.onAutoShareStateChanged(isChecked)
            }
        })
        // Same D-pad handling as the fast-mode row, applied to the auto-share switch.
        contentView.findViewById<ConstraintLayout>(R.id.autoShareOptionLayout).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                contentView.findViewById<SwitchButton>(R.id.autoShareSwitchButton).toggleCheck()
            }
            false
        }
        initFocus()
    }

    private fun initFocus() {
        // Gives the navigator item a fixed id so the page rows can name it as their left focus
        // target.
        pageBean?.navigatorItemView?.itemView?.id = R.id.navigatorItemViewShare
        pageBean?.navigatorItemView?.itemView?.nextFocusRightId = R.id.rvFeature
        // While the user is in a meeting, the navigator item's left target is itself, so D-pad
        // left keeps focus on it.
        if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
            pageBean?.navigatorItemView?.itemView?.nextFocusLeftId = pageBean?.navigatorItemView?.itemView?.id ?: 0
        }
        contentView.findViewById<ConstraintLayout>(R.id.tabShareFastLayout).nextFocusLeftId = R.id.navigatorItemViewShare
        contentView.findViewById<ConstraintLayout>(R.id.autoShareOptionLayout).nextFocusLeftId = R.id.navigatorItemViewShare
        // Pressing down from the last row also returns focus to the navigator item instead of
        // moving past the page.
        contentView.findViewById<ConstraintLayout>(R.id.autoShareOptionLayout).nextFocusDownId = R.id.navigatorItemViewShare
    }

    override fun setShareConfigDelegate(delegate: IShareConfigDelegate) {
        mShareConfigDelegate = delegate
    }

    override fun onShareModeState(mode: MaxContentExperience) {
        // Speed experience turns the switch on and quality turns it off. Any other mode leaves the
        // switch as it is.
        when (mode) {
            MaxContentExperience.CONTENT_SPEED_EXPERIENCE -> {
                contentView.findViewById<SwitchButton>(R.id.fastModeSwitchButton).setChecked(true)
            }
            MaxContentExperience.CONTENT_QUALITY_EXPERIENC -> {
                contentView.findViewById<SwitchButton>(R.id.fastModeSwitchButton).setChecked(false)
            }
            else -> {}
        }
    }

    override fun onScreenCastAutoShareState(isCheck: Boolean) {
        contentView.findViewById<SwitchButton>(R.id.autoShareSwitchButton).setChecked(isCheck)
    }
}
