/*
 * Hosts a titled page container. onCreateView inflates the base layout, and initView wires up the
 * title text and a PageContainerAdapter over the navigator strip and the page frame. onStop and
 * onDestroy forward to the adapter, with onDestroy doing so before the fragment's own teardown.
 */
package com.evrebex.captain.fenranor.ui.widgets.container

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.evrebex.captain.fenranor.R

/**
 * 基类页面容器
 */
open class BasePageFragment : Fragment() {
    private var mContentView: View? = null
    private var mTvTitle: AppCompatTextView? = null
    private var mPageAdapter: PageContainerAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentView = inflater.inflate(R.layout.fragment_base, container, false)
        initView()
        return mContentView
    }

    /**
     * Runs inside onCreateView after inflation. Overrides must call super, or the title and
     * adapter stay null and the lifecycle forwarding does nothing.
     */
    open fun initView() {
        mTvTitle = mContentView?.findViewById(R.id.tv_title)
        mContentView?.let {
            val activity: Activity = activity
            mPageAdapter = PageContainerAdapter(activity,
                it.findViewById<LinearLayout>(R.id.ll_navigator),
                it.findViewById<FrameLayout>(R.id.fl_page_container)
            )
        }
    }

    protected fun setTitle(title: String) {
        mTvTitle?.text = title
    }

    override fun onStop() {
        super.onStop()
        mPageAdapter?.onStop()
    }

    override fun onDestroy() {
        mPageAdapter?.onDestroy()
        super.onDestroy()
    }
}
