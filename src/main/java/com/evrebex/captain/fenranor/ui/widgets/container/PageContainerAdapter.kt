package com.evrebex.captain.fenranor.ui.widgets.container

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * 左侧导航 + 右侧页面的容器：每个导航按钮对应一个 BasePage，点击按钮切换显示的页面。
 */
class PageContainerAdapter(
    private val context: Context,
    private val navigatorLayout: LinearLayout,
    private val pageContainer: FrameLayout
) : OnItemViewClickDelegate {

    private val mPages = ArrayList<PageBean>()
    private var mCurrentIndex = -1

    /**
     * 当前显示的页面
     */
    val currentPageView: BasePage<*>?
        get() = mPages.getOrNull(mCurrentIndex)?.page

    fun addPage(name: String, resSourceId: Int, page: BasePage<*>) {
        val itemView = NavigatorItemView(context, name, resSourceId, mPages.size)
        itemView.setOnClickListener(this)
        val bean = PageBean(name, page, itemView)
        page.pageBean = bean
        mPages.add(bean)
        navigatorLayout.addView(itemView.itemView)
        page.onCreate(LayoutInflater.from(context))
        page.contentView.visibility = View.GONE
        pageContainer.addView(page.contentView)
        if (mCurrentIndex < 0) {
            showPage(0)
        }
    }

    override fun onItemClick(v: View, id: Int) {
        showPage(id)
    }

    /**
     * 按导航名称显示页面
     */
    fun showCurrentPageByNavigateName(name: String) {
        val index = mPages.indexOfFirst { it.name == name }
        if (index >= 0) showPage(index)
    }

    /**
     * 显示或隐藏导航按钮
     */
    fun showNavigatorTabView(name: String, show: Boolean) {
        mPages.firstOrNull { it.name == name }?.navigatorItemView?.visibility = show
    }

    private fun showPage(index: Int) {
        if (index == mCurrentIndex || index !in mPages.indices) return
        mPages.getOrNull(mCurrentIndex)?.let {
            it.navigatorItemView.itemSelect(false)
            it.page.contentView.visibility = View.GONE
            it.page.onHide()
        }
        mCurrentIndex = index
        val bean = mPages[index]
        bean.navigatorItemView.itemSelect(true)
        bean.page.contentView.visibility = View.VISIBLE
        bean.page.onShow()
    }

    fun onRestored() {
        currentPageView?.onRestored()
    }

    fun onResume() {
        currentPageView?.onResume()
    }

    fun onPause() {
        currentPageView?.onPause()
    }

    fun onStop() {
        currentPageView?.onStop()
    }

    fun onDestroy() {
        mPages.forEach { it.page.onDestroy() }
        mPages.clear()
        mCurrentIndex = -1
        navigatorLayout.removeAllViews()
        pageContainer.removeAllViews()
    }
}
