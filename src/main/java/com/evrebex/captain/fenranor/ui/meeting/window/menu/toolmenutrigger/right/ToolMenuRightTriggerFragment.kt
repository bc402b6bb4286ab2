/*
 * Hosts the right trigger inside a fragment instead of a window, attaching the injected presenter
 * in onResume and detaching it in onPause. The presenter field is public and set from outside;
 * while it is null, resume and pause skip the presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter

class ToolMenuRightTriggerFragment : BaseFragment() {

    private var mView: ToolMenuRightTrigger? = null

    @JvmField
    var mToolMenuRightTriggerPresenter: Lazy<IPresenter<IToolMenuRightTrigger>>? = null

    /**
     * 生成UI的控件
     *
     * @param inflater 系统自动生成的 layout inflater
     * @param container 系统自动生成的 root view group
     * @param savedInstanceState Fragment保存的参数，主要是UI的变化
     * @return 生成的视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = ToolMenuRightTrigger(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        // mView is assigned in onCreateView, which runs before onResume, so the non-null assertion
        // relies on that order.
        mToolMenuRightTriggerPresenter?.get()?.onAttach(mView!!)
    }

    override fun onPause() {
        super.onPause()
        mToolMenuRightTriggerPresenter?.get()?.onDetach(mView!!)
    }

    /**
     * Requires an attached activity; when activity is null the non-null cast throws.
     */
    override fun getContext(): Context {
        return activity as Context
    }
}
