/*
 * Hosts the tool menu bar as a fragment whose only UI is a ToolMenuBarView built in code. Between
 * resume and pause, keys are held back from the display window and the injected presenter stays
 * attached to the view.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

class ToolMenuBarFragment : BaseFragment() {

    @JvmField
    var mToolMenuBarPresent: Lazy<IPresenter<IToolMenuBarView>>? = null

    /**
     * Created in onCreateView; resume and pause dereference it with !!, which assumes onCreateView
     * has already run.
     */
    private var mToolMenuBarView: ToolMenuBarView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mToolMenuBarView = ToolMenuBarView(context, null)
        return mToolMenuBarView
    }

    override fun onResume() {
        super.onResume()
        // 菜单显示时按键不再传递给显示窗口
        EventHelper.setIsSendKeyToDisplay(false)
        mToolMenuBarPresent?.get()?.onAttach(mToolMenuBarView!!)
    }

    override fun onPause() {
        super.onPause()
        // 菜单隐藏后恢复按键传递给显示窗口
        EventHelper.setIsSendKeyToDisplay(true)
        mToolMenuBarPresent?.get()?.onDetach(mToolMenuBarView!!)
    }

    /**
     * Returns the host activity and throws NullPointerException when the fragment has no activity,
     * so callers such as onCreateView get a non-null Context.
     */
    override fun getContext(): Context {
        return activity as? Context
            ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }

}
