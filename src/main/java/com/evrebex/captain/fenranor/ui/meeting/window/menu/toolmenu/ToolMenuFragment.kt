/*
 * Hosts the tool menu as a fragment whose entire UI is a ToolMenuView built in code. While
 * resumed, keys stop being forwarded to the display window and the injected presenter is attached
 * to the view; pausing reverses both steps.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

class ToolMenuFragment : BaseFragment() {

    /**
     * Assigned from outside rather than through a constructor; if it stays null, resume and pause
     * still toggle key forwarding but no presenter is attached.
     */
    @JvmField
    var mToolMenuPresenter: Lazy<IPresenter<IToolMenuView>>? = null
    private lateinit var mToolMenuView: ToolMenuView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses the overridden getContext, so the view is built on the host activity's context.
        mToolMenuView = ToolMenuView(context)
        return mToolMenuView
    }

    override fun onResume() {
        super.onResume()
        // 菜单显示时按键不再传递给显示窗口
        EventHelper.setIsSendKeyToDisplay(false)
        mToolMenuPresenter?.get()?.onAttach(mToolMenuView)
    }

    override fun onPause() {
        super.onPause()
        // 菜单隐藏后恢复按键传递给显示窗口
        EventHelper.setIsSendKeyToDisplay(true)
        mToolMenuPresenter?.get()?.onDetach(mToolMenuView)
    }

    override fun getContext(): Context {
        return activity as? Context
            ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }
}
