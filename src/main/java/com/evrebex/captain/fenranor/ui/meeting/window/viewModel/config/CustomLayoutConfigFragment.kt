/*
 * Shows CustomLayoutConfigView and connects it to the injected presenter only while the fragment
 * is resumed. onCreateView builds the view, onResume attaches the presenter and onPause detaches
 * it. If mCustomLayoutPresenter is never assigned, the page still appears but nothing attaches a
 * presenter to it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter

/**
 * 自定义布局 自定义自定义布局的配置布局
 */
class CustomLayoutConfigFragment : BaseFragment() {
    /**
     * Exposed as a plain JVM field so it can be assigned from outside; Lazy postpones creating the
     * presenter until the first get() in onResume.
     */
    @JvmField
    var mCustomLayoutPresenter : Lazy<IPresenter<ICustomLayoutConfigView>> ?= null
    private var mView : CustomLayoutConfigView ?= null


    /**
     * 创建该Fragment绑定的 View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Built with getContext(), which is overridden below to return the host activity.
        mView = CustomLayoutConfigView(context)
        return mView
    }

    override fun onResume() {
        super.onResume()
        // Relies on onCreateView having already run, so mView is set before the first resume.
        mCustomLayoutPresenter?.let { it.get().onAttach(mView!!) }
    }

    override fun onPause() {
        super.onPause()
        mCustomLayoutPresenter?.let { it.get().onDetach(mView!!) }
    }

    /**
     * 返回上下文Context
     */
    override fun getContext(): Context {
        // Casts the host activity to Context, so the view is built with the activity as its
        // context.
        return activity as Context
    }
}
