/*
 * Shows the chat message notification switch in the meeting settings and reports each change of it
 * to a delegate. The presenter hands in the delegate through setChatConfigDelegate and the
 * starting state through initChatNotifyMode. A switch change then goes through onCheckChanged to
 * the delegate, while a D-pad center press on the row toggles the switch. Focus links tie the
 * navigator item and the row together so that remote keys move between them.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.chat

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

class ChatConfigPage(context: Context, p: ChatConfigPresenter?) : BasePage<IChatConfigView>(context, p), IChatConfigView, ISwitchButtonChangedListener {

    companion object {
        private const val TAG = "ChatConfigPage"
    }

    /**
     * Null until setChatConfigDelegate is called, so switch changes made before that are logged
     * but reach no one.
     */
    private var mChatConfigDelegate:IChatConfigDelegate? = null

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_im_config, null, false)
    }

    override fun initView() {
        //初始消息开关
        contentView.findViewById<SwitchButton>(R.id.switchButton).setSwitchButtonChangedListener(this@ChatConfigPage)

        contentView.findViewById<ConstraintLayout>(R.id.tab_im_layout).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the key-down of the center key toggles, so one press flips the switch once
                // instead of on both down and up.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event!!.action == KeyEvent.ACTION_DOWN) {
                    ActionLogger.i(TAG,"im view", "keyCode: ${event.keyCode}")
                    contentView.findViewById<SwitchButton>(R.id.switchButton).toggleCheck()
                }
                // Returning false leaves the event unconsumed, so other key handling still runs.
                return false
            }
        })
        //初始化焦点
        initFocus()
    }

    private fun initFocus() {
        pageBean?.getNavigatorItemView()?.itemView?.id = R.id.im_config
        pageBean?.getNavigatorItemView()?.itemView?.nextFocusRightId = R.id.iv_close
        // In a meeting, pressing left on the navigator item keeps focus on that same item.
        if(DaggerGraph.user?.userInfo?.isInMeeting == true) {
            pageBean?.getNavigatorItemView()?.itemView?.nextFocusLeftId= pageBean?.getNavigatorItemView()?.itemView?.id ?: 0
        }
        contentView.findViewById<ConstraintLayout>(R.id.tab_im_layout).nextFocusLeftId = R.id.im_config
        contentView.findViewById<ConstraintLayout>(R.id.tab_im_layout).nextFocusDownId = R.id.iv_close
    }

    override fun initChatNotifyMode(isNotify: Boolean) {
        contentView.findViewById<SwitchButton>(R.id.switchButton).setChecked(isNotify)
    }

    override fun setChatConfigDelegate(delegate: IChatConfigDelegate) {
        mChatConfigDelegate = delegate
    }

    override fun onCheckChanged(isChecked: Boolean) {
        ActionLogger.i(TAG,"chat notify switcher", "after modify isChecked: $isChecked")
        mChatConfigDelegate?.onChatNoticeSwitchChanged(isChecked)
    }
}
