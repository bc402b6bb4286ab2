/*
 * Base RelativeLayout for the video view modes. It holds the shared VideoItem list, the
 * IVideoDelegate and the auto-loop flag, and leaves adapter setup, paging, data-change handling,
 * big-view choice and loop start/stop to subclasses. Callers pass the list in with setDataSource
 * and the delegate with setVideoDelegate, which at once runs the subclass's initListAdapter. The
 * protected helpers add, update or strip child views, so a subclass can rebuild its arrangement
 * without adding the same child twice.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.evrebex.captain.fenranor.model.app.CustomLayoutInfo
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.meeting.video.IVideoDelegate
import com.synevel.logger.AppLogger

/**
 * 自动轮播
 */
const val AUTO_LOOP_TIME = 30L

abstract class AbsViewModeLayout: RelativeLayout, IVideoItemDelegate { // 继承自RelativeLayout的抽象类AbsViewModeLayout，实现了IVideoItemDelegate接口

    companion object {
        private const val TAG = "AbsViewModeLayout" // 私有常量TAG，用于日志输出
    }

    protected var mDelegate: IVideoDelegate? = null // 受保护的变量mDelegate，类型为IVideoDelegate，默认为null
    protected var mIsAutoLoopVideo: Boolean = false // 受保护的变量mIsAutoLoopVideo，类型为Boolean，默认为false
    protected var mDataSource: ArrayList<VideoItem> = ArrayList() // 受保护的变量mDataSource，类型为ArrayList<VideoItem>，默认为空集合

    constructor(context: Context) : this(context, null) // 构造函数，接受一个上下文参数，并调用另一个构造函数

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) // 另一个构造函数，接受一个上下文参数和一个AttributeSet参数，并调用另一个构造函数

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) // 另一个构造函数，接受上下文参数、AttributeSet参数和默认样式属性参数，并调用父类的构造函数

    open fun setBottomListSize(size: Int) {} // 公共函数setBottomListSize，接受一个整数参数size，不返回任何值，但可以被子类重写

    fun setDataSource(dataSource: ArrayList<VideoItem>) { // 公共函数setDataSource，接受一个ArrayList<VideoItem>作为参数，不返回任何值
        // The caller's list object itself is kept, so later changes the caller makes to it show up
        // in getDataSize and in subclass code that reads mDataSource.
        this.mDataSource = dataSource // 将传入的数据源赋值给mDataSource变量
    }

    fun setVideoDelegate(delegate: IVideoDelegate?) { // 公共函数setVideoDelegate，接受一个IVideoDelegate参数，不返回任何值
        this.mDelegate = delegate // 将传入的代理赋值给mDelegate变量
        // The delegate is stored first so that initListAdapter can read it. Every call, including
        // one with null, runs initListAdapter again.
        initListAdapter() // 调用initListAdapter()方法
    }

    abstract fun initListAdapter() // 抽象方法initListAdapter，子类必须实现

    abstract fun onDataSourceRefreshed() // 抽象方法onDataSourceRefreshed，子类必须实现

    open fun updateCustomLayout(info: CustomLayoutInfo) {} // 公共函数updateCustomLayout，接受一个CustomLayoutInfo参数，不返回任何值，但子类可以重写

    /**
     * 翻页控制
     */
    abstract fun onPageControl(action: Int) // 抽象方法onPageControl，接受一个整数参数action，子类必须实现

    abstract fun onDataSourceInserted(start: Int, count: Int = 1) // 抽象方法onDataSourceInserted，接受两个整数参数start和count，子类必须实现

    abstract fun onDataSourceRemoved(start: Int, count: Int = 1) // 抽象方法onDataSourceRemoved，接受两个整数参数start和count，子类必须实现

    abstract fun onBigViewChangeCallUser(callRecord: CallRecord) // 抽象方法onBigViewChangeCallUser，接受一个CallRecord参数，子类必须实现

    abstract fun getBigViewToId(): String // 抽象方法getBigViewToId，子类必须实现

    /**
     * true start,false stop
     */
    fun updateAutoLoopVideoState(enable: Boolean) { // 公共函数updateAutoLoopVideoState，接受一个布尔参数enable，不返回任何值
        AppLogger.infoWithTag(TAG, "updateAutoLoopVideoState enable: $enable") // 记录日志
        // The flag is written before the dispatch so startAutoLoop and stopAutoLoop see the new
        // state. Repeated true calls run startAutoLoop again, with no check for a loop that is
        // already running.
        mIsAutoLoopVideo = enable // 将enable的值赋给mIsAutoLoopVideo变量
        if (enable) { // 如果enable为true
            startAutoLoop() // 调用startAutoLoop()方法
        } else { // 否则
            stopAutoLoop() // 调用stopAutoLoop()方法
        }
    }

    abstract fun startAutoLoop() // 抽象方法startAutoLoop，子类必须实现

    abstract fun stopAutoLoop() // 抽象方法stopAutoLoop，子类必须实现

    /**
     * The default answer is false for every userId. Subclasses can override it, since override
     * members stay open.
     */
    override fun isAddLoopVideoItems(userId: String): Boolean { // 实现接口方法isAddLoopVideoItems，接受一个字符串参数userId，返回一个布尔值
        return false // 返回false
    }

    override fun getDataSize(): Int { // 实现接口方法getDataSize，返回一个整数值
        return mDataSource.size // 返回mDataSource的大小
    }

    protected fun addViewToLayout(childView: View, params: RelativeLayout.LayoutParams) { // 保护方法addViewToLayout，接受一个View参数和一个RelativeLayout.LayoutParams参数，不返回任何值
        AppLogger.info("isViewAdded = ${isViewAlreadyAdded(childView)}") // 记录日志
        // addView throws if the child already has a parent. A view already in this layout
        // therefore only has its params replaced, and that requests a new layout pass.
        if (!isViewAlreadyAdded(childView)) { // 如果childView不存在于布局中
            this.addView(childView, params) // 将childView和参数添加到布局中
        } else { // 否则
            childView.layoutParams = params // 更新childView的参数
        }
    }

    protected fun isViewAlreadyAdded(view: View?): Boolean { // 保护方法isViewAlreadyAdded，接受一个View参数，返回一个布尔值
        // Only direct children count, because indexOfChild returns -1 for any other view. Null is
        // never treated as added.
        return view != null && indexOfChild(view) != -1 // 返回view是否存在于布局中
    }

    protected fun removeOtherViews(childView: View?) { // 保护方法removeOtherViews，接受一个View参数，不返回任何值
        // Children are collected before any removal because removing by index while counting would
        // shift later children down and skip some. Example: children [A, B, C] with childView B
        // leave only B. With null, no child matches, so every child is removed.
        val childViews = (0 until childCount).map { getChildAt(it) }.filter { it != childView } // 遍历所有子视图，如果子视图不是childView，则保存到childViews中
        childViews.forEach { removeView(it) } // 遍历childViews，将其移除布局
    }

    protected fun clear() { // 保护方法clear，不接受参数，也不返回任何值
        // The snapshot is taken first for the same index-shift reason as in removeOtherViews.
        // Afterwards childCount is 0.
        val childViews = (0 until childCount).map { getChildAt(it) } // 遍历所有子视图，保存到childViews中
        childViews.forEach { removeView(it) } // 遍历childViews，将其移除布局
    }

}
