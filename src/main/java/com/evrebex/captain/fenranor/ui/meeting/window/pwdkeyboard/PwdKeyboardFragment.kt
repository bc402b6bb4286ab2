/*
 * Hosts the password keyboard as a fragment that attaches the presenter while resumed and detaches
 * it on pause. While resumed, it turns off forwarding key presses to the display through
 * EventHelper. When paused, it clears the typed text and turns forwarding back on.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

/**
 * 输入主机密码的键盘Fragment
 */
class PwdKeyboardFragment : BaseFragment() {

    private var mView: PwdKeyboardWindowView? = null

    @JvmField
    var mPwdKeyboardPresent: Lazy<IPresenter<IPwdKeyboardWindowView>>? = null

    override fun getContext(): Context {
        // Throws instead of returning null when no activity is attached; onCreateView depends on
        // this value.
        return activity ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = PwdKeyboardWindowView(context, null)
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        // Relies on onCreateView having set mView; nothing is attached while the presenter is
        // unset.
        mPwdKeyboardPresent?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        mView?.clearText()
        EventHelper.setIsSendKeyToDisplay(true) // 键盘关闭后恢复向显示端发送按键
        mPwdKeyboardPresent?.get()?.onDetach(mView!!)
    }
}
