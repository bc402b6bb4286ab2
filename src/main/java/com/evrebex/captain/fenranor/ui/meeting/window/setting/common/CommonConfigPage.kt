/*
 * Builds the common settings page, whose layout holds two panels: a main panel with default audio
 * and video switches, and a pairing panel for remote controllers. Only one panel is visible at a
 * time. showPairView and showMainView swap them, point the navigator item's right focus at the
 * first control of the panel being shown, and request focus there. User actions go out to the
 * delegate given through setDelegate. The update methods let the delegate push switch states, the
 * unbind button's visibility and focus after the unbind view closes.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.common

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.widgets.ISwitchButtonChangedListener
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton
import com.evrebex.captain.fenranor.ui.widgets.TextSeparationView
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.utils.ActionLogger

class CommonConfigPage(context: Context, p:CommonConfigPresenter?):BasePage<ICommonConfigView>(context, p),ICommonConfigView{

    companion object {
        private const val TAG = "CommonConfigPage"
    }

    /**
     * Set by setDelegate; until then, every switch change or click that needs it is dropped by the
     * safe calls.
     */
    private var mDelegate:ICommonConfigDelegate? = null

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_common_config,null,false)
    }

    override fun initView(){
        //初始化焦点
        initFocus()
        // Clicking the pairing entry opens the pairing panel, which also asks the delegate to
        // check the pair state.
        contentView.findViewById<View>(R.id.commonConfigMain).findViewById<FrameLayout>(R.id.controllerPairLayout).setOnClickListener{
            showPairView()
        }
        //配对页面返回按钮
        contentView.findViewById<View>(R.id.commonConfigPair).findViewById<LinearLayout>(R.id.backLayout).setOnClickListener{
            showMainView()
        }
        //默认开启音频
        contentView.findViewById<View>(R.id.commonConfigMain).findViewById<SwitchButton>(R.id.audioOptionSwitchButton).setSwitchButtonChangedListener(
            object : ISwitchButtonChangedListener {
                override fun onCheckChanged(isChecked: Boolean) {
                    ActionLogger.i(TAG, "audio option switch button", "after modify isChecked: $isChecked")
                    mDelegate?.onAudioDefaultOptionChanged(isChecked)
                }
            }
        )
        // A D-pad center key-down on the row toggles the audio switch; returning false leaves the
        // event unconsumed for other handlers.
        contentView.findViewById<View>(R.id.commonConfigMain).findViewById<ConstraintLayout>(R.id.audioOptionContainer).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "audio option container", "keyCode: ${event.keyCode}")
                contentView.findViewById<View>(R.id.commonConfigMain).findViewById<SwitchButton>(R.id.audioOptionSwitchButton).toggleCheck()
            }
            false
        }

        //默认开启视频
        contentView.findViewById<View>(R.id.commonConfigMain).findViewById<SwitchButton>(R.id.videoOptionSwitchButton).setSwitchButtonChangedListener(
            object : ISwitchButtonChangedListener {
                override fun onCheckChanged(isChecked: Boolean) {
                    ActionLogger.i(TAG, "video option switch button", "after modify isChecked: $isChecked")
                    mDelegate?.onVideoDefaultOptionChanged(isChecked)
                }
            })

        // Same center-key handling as the audio row, applied to the video switch.
        contentView.findViewById<View>(R.id.commonConfigMain).findViewById<ConstraintLayout>(R.id.videoOptionContainer).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(TAG,"video option container", "keyCode: ${event.keyCode}")
                contentView.findViewById<View>(R.id.commonConfigMain).findViewById<SwitchButton>(R.id.videoOptionSwitchButton).toggleCheck()
            }
            false
        }

        // With no delegate the list is empty. Exactly one paired controller is removed at once by
        // its controlId. With two or more, for example three, the delegate is asked to show the
        // unbind view. With none, nothing happens.
        contentView.findViewById<View>(R.id.commonConfigPair).findViewById<FrameLayout>(R.id.removePairLayout).setOnClickListener{
            val pairs = mDelegate?.getPairedControllers()?: ArrayList()
            if(pairs.size == 1) {
                mDelegate?.removeController(pairs[0].controlId)
            } else if(pairs.size > 1) {
                mDelegate?.setIsShowControllerUnbindView(true)
            }
        }

        // The terminal number is shown only when a user is present.
        DaggerGraph.user?.let {
            contentView.findViewById<View>(R.id.commonConfigPair).findViewById<TextSeparationView>(R.id.terminalNumberTextView).setContent(it.deviceInfo.terminalNumber)
        }
    }

    override fun setDelegate(delegate: ICommonConfigDelegate) {
        mDelegate = delegate
    }

    private fun initFocus(){
        pageBean?.getNavigatorItemView()?.itemView?.id = R.id.common_config
        // In a meeting, left and up from the navigator item lead back to the item itself, so those
        // keys keep focus on it.
        if(DaggerGraph.user?.userInfo?.isInMeeting == true) {
            pageBean?.getNavigatorItemView()?.itemView?.nextFocusLeftId= pageBean?.getNavigatorItemView()?.itemView?.id ?: 0
            pageBean?.getNavigatorItemView()?.itemView?.nextFocusUpId = pageBean?.getNavigatorItemView()?.itemView?.id ?: 0
        }
    }

    private fun showMainView(){
        contentView.findViewById<View>(R.id.commonConfigPair).visibility = View.GONE
        contentView.findViewById<View>(R.id.commonConfigMain).visibility = View.VISIBLE
        // Right from the navigator item now lands on the audio row, the first control of the main
        // panel.
        pageBean?.getNavigatorItemView()?.itemView?.nextFocusRightId = R.id.audioOptionContainer
        contentView.findViewById<View>(R.id.commonConfigMain).findViewById<ConstraintLayout>(R.id.audioOptionContainer).requestFocus()
    }

    private fun showPairView(){
        //移除主页面
        contentView.findViewById<View>(R.id.commonConfigMain).visibility = View.GONE
        contentView.findViewById<View>(R.id.commonConfigPair).visibility = View.VISIBLE
        // Right from the navigator item now lands on the back button of the pairing panel, which
        // also takes focus.
        pageBean?.getNavigatorItemView()?.itemView?.nextFocusRightId = R.id.backLayout
        //焦点
        contentView.findViewById<View>(R.id.commonConfigPair).findViewById<LinearLayout>(R.id.backLayout).requestFocus()
        // The delegate is asked to refresh the pairing state each time this panel opens.
        mDelegate?.checkPairState()
    }

    override fun updateUnbindButtonVisibility(isShow: Boolean){
        contentView.findViewById<View>(R.id.commonConfigPair).findViewById<FrameLayout>(R.id.removePairLayout).visibility = if(isShow)View.VISIBLE else View.GONE
        // When the unbind button is hidden while the pairing panel is showing, focus moves to the
        // back button so it does not stay on a gone view.
        if(!isShow){
            //判断当前显示的是否是解绑
            if(contentView.findViewById<View>(R.id.commonConfigPair).visibility == View.VISIBLE){
                contentView.findViewById<View>(R.id.commonConfigPair).findViewById<LinearLayout>(R.id.backLayout).requestFocus()
            }
        }
    }

    override fun updateVideoDefaultOption(enable: Boolean) {
        contentView.findViewById<View>(R.id.commonConfigMain).findViewById<SwitchButton>(R.id.videoOptionSwitchButton).setChecked(enable)
    }

    override fun updateAudioDefaultOption(enable: Boolean) {
        contentView.findViewById<View>(R.id.commonConfigMain).findViewById<SwitchButton>(R.id.audioOptionSwitchButton).setChecked(enable)
    }


    override fun onControllerUnbindViewDismiss() {
        // Focus returns to the unbind button only while that button is still visible.
        if(contentView.findViewById<View>(R.id.commonConfigPair).findViewById<FrameLayout>(R.id.removePairLayout).visibility == View.VISIBLE){
            contentView.findViewById<View>(R.id.commonConfigPair).findViewById<FrameLayout>(R.id.removePairLayout).requestFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
