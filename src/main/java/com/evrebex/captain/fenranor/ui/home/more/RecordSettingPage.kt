/*
 * Shows the page with a single switch for recording clarity (HD when checked), and reports the
 * user's toggles through a delegate that the presenter supplies on bind. A touch or a DPAD center
 * press first passes a network check that shows a toast on failure, and only then asks the
 * delegate to send the new clarity to the service. The presenter drives the switch's shown state
 * back through initDefaultRecordClarityMode, which sets it without animation, and
 * changeRecordClarityMode, which animates it.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.ISwitchButtonChangedListener
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.synevel.logger.AppLogger

class RecordSettingPage(context: Context, p: RecordSettingPresenter?) : BasePage<IRecordSettingView>(context, p),
    IRecordSettingView {
    /**
     * Stays null until operateRecordSettingDelegateCallback runs, and while null every network
     * check fails and no clarity is reported.
     */
    private var mOperateRecordSettingDelegate: IOperateRecordSettingDelegate? = null

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_page_record_setting, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        contentView.findViewById<SwitchButton>(R.id.img_home_record_btn)
            .setSwitchButtonChangedListener(object : ISwitchButtonChangedListener {
                override fun onCheckChanged(isChecked: Boolean) {
                    ActionLogger.i(TAG, "switch button", "after modify isChecked:$isChecked")
                    // Touch input reaches here after the switch has already flipped, so the report
                    // follows the new state; the network check ran earlier in the touch listener.
                    doModeSwitchBtn()
                }
            })
        val context = this
        // On ACTION_DOWN with no network this returns true and consumes the press, so the switch
        // never toggles; every other event returns false and the switch handles it.
        contentView.findViewById<SwitchButton>(R.id.img_home_record_btn).setOnTouchListener { _, event ->
            event.action == MotionEvent.ACTION_DOWN && !context.checkNetworkAvailableWithToast()
        }
        // Handles the DPAD center key on the parent layout, where the switch does not flip itself,
        // so this path reports directly after the network check.
        contentView.findViewById<ConstraintLayout>(R.id.cl_record_parent)
            .setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                    ActionLogger.i(
                        TAG, "switch button on key down", "before modify isChecked:" +
                            contentView.findViewById<SwitchButton>(R.id.img_home_record_btn).isChecked
                    )
                    if (context.checkNetworkAvailableWithToast()) {
                        doModeSwitchBtn()
                    }
                }
                // Always returns false, so key events keep propagating even after a report was
                // sent.
                false
            }
    }

    private fun checkNetworkAvailableWithToast(): Boolean {
        // 判断网络是否可用
        val isNetworkAvailable = mOperateRecordSettingDelegate?.isNetworkAvailable()
        // A null result from a missing delegate counts as unavailable here, just like false.
        if (isNetworkAvailable != true) {
            CustomToast.showWithIcon(context, context.getString(R.string.text_network_error))
            return false
        }
        return true
    }

    private fun doModeSwitchBtn() {
        // 上报新的清晰度给服务端
        mOperateRecordSettingDelegate?.setRecordClarityToService()
    }

    private fun enableHomeLocalRecord(enable: Boolean, withAnimator: Boolean) {
        // Calls forceChecked only when the state actually differs, so repeated pushes of the same
        // value do nothing.
        if (contentView.findViewById<SwitchButton>(R.id.img_home_record_btn).isChecked != enable) {
            contentView.findViewById<SwitchButton>(R.id.img_home_record_btn).forceChecked(enable, withAnimator)
        }
    }

    override fun onHide() {
        super.onHide()
    }

    /**
     * Called by the presenter in onBind before any clarity value is pushed.
     */
    override fun operateRecordSettingDelegateCallback(delegate: IOperateRecordSettingDelegate) {
        mOperateRecordSettingDelegate = delegate
    }

    // 初始化本机清晰度
    override fun initDefaultRecordClarityMode(mode: Boolean) {
        AppLogger.infoWithTag(TAG, "initDefaultRecordClarityMode $mode")
        enableHomeLocalRecord(mode, false)
    }

    override fun changeRecordClarityMode(mode: Boolean) {
        AppLogger.infoWithTag(TAG, "changeRecordClarityMode $mode")
        enableHomeLocalRecord(mode, true)
    }

    companion object {
        private const val TAG = "RecordSettingPage"
    }
}
