/*
 * Hosts a tabbed screen of device and server settings. When its view is created it inflates the
 * layout, sets the title and builds a PageContainerAdapter over the navigator and page container
 * views. It adds a terminal info tab only after a successful device login, then always a server
 * config tab. Resume, pause, stop and destroy are passed on to the adapter.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView

import dagger.Lazy

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.IView
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.container.PageContainerAdapter

import kotlin.jvm.JvmField

open class ServerFragment : BaseFragment() {
    /**
     * Injected from outside and read only in initView, where get() must return a
     * MoreServerConfigPresenter or null for the cast to pass.
     */
    @JvmField
    var mServerConfigPresenter: Lazy<IPresenter<IMoreServerConfigView>>? = null // 服务器配置PresenterProvider

    @JvmField
    var mTerminalInfoPresenter: Lazy<IPresenter<ITerminalInfoView>>? = null //终端信息PresenterProvider

    private var mContentView: View? = null
    private var mTvTitle: AppCompatTextView? = null
    private var mPageAdapter: PageContainerAdapter? = null
    /**
     * Callers need the fragment attached, because a null activity fails this non-null cast.
     */
    override fun getContext(): Context = activity as Context
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentView = inflater.inflate(R.layout.more_server_options, container, false)
        // initView looks up views inside mContentView, so it must run after the inflate above.
        initView()
        return mContentView
    }

    fun initView() {
        mTvTitle = mContentView?.findViewById(R.id.tv_关于_更多设备信息_标题)
        mTvTitle?.text = resources.getString(R.string.router_more_server_设备信息)
        // With no content view the adapter stays null, and every later addPage and lifecycle call
        // does nothing.
        mContentView?.let {
            mPageAdapter = PageContainerAdapter(
                context,
                it.findViewById(R.id.ll_navigator),
                it.findViewById(R.id.fl_page_container)
            )
        }

        // Only LoginSuccessState adds the terminal info tab, and it is added before server config.
        // In any other state the screen has only the server config tab.
        if (DaggerGraph.app.mAppInfo.deviceLoginState === LoginStateType.LoginSuccessState) {
            addPage(
                resources.getString(R.string.more_terminal_info),
                R.drawable.more_icon_terminal_info_selector,
                TerminalInfoPage(context, mTerminalInfoPresenter?.get() as TerminalInfoPresenter?) as BasePage<*>

            )
        }
        addPage(
            resources.getString(R.string.more_service_config),
            R.drawable.more_icon_server_info_selector,
            ServerConfigPage(context, mServerConfigPresenter?.get() as MoreServerConfigPresenter?) as BasePage<*>
        )
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        // Does nothing until initView has found the title view.
        mTvTitle?.text = title
    }

    /**
     * 添加选项卡页
     * @param resSourceId 页面资源id.
     */
    private fun addPage(name: String, @DrawableRes resSourceId: Int, page: BasePage<*>) {
        mPageAdapter?.addPage(name, resSourceId, page)
    }

    override fun onResume() {
        super.onResume()
        mPageAdapter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPageAdapter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mPageAdapter?.onStop()
    }

    override fun onDestroy() {
        // Unlike the other three hooks, the adapter is called before super here rather than after
        // it.
        mPageAdapter?.onDestroy()
        super.onDestroy()
    }
}
