/*
 * Runs a full-screen popup for choosing pages, with a RecyclerView of pages backed by a
 * PagesAdapter and a toolbar that switches between all, marked and reselect modes. The constructor
 * looks up the views and wires their listeners. Callers then use getInstance, call setAdapter
 * before any scroll, cancel or load control, and finally call showWindowByView. Each mode tap
 * stores the mode in mCurState, may flash a tip that hides itself after 2000 ms, and reports the
 * mode to the state listener. Scrolling turns page loading off, idling turns it back on, and
 * confirm or cancel reach the selection listener around dismiss.
 */
package com.jalnovo.libcommon.pageselect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.R
import com.jalnovo.libcommon.ui.AutoAdapterLanguagePopupWindow
import java.util.Locale

/**
 * Built only through getInstance; the content view passed here is the one every findViewById in
 * initView searches, so it must hold all the ids used there.
 */
class PagesSelectWindow private constructor(
        val context: Context,
        val view: View,
        private val mPagesDataProvider: AbsPagesSelectDataProvider
) : AutoAdapterLanguagePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
    private lateinit var mContainer: ViewGroup
    private lateinit var mOutSideViewGroup: ViewGroup
    private lateinit var mltSelectMarkPage: LinearLayout
    private lateinit var mltSelectAllPage: LinearLayout
    private lateinit var mltReselectPage: LinearLayout
    private lateinit var mBtnCancel: Button
    private lateinit var mBtnConfirm: Button
    private lateinit var mltLoadPage: ViewGroup
    private lateinit var mltSelectToast: FrameLayout
    private lateinit var mltPageSelectToolbar: LinearLayout
    private lateinit var mtvToastTips: TextView
    private lateinit var mRvPageSelect: RecyclerView
    private lateinit var mPagesAdapter: PagesAdapter
    private var onSelectedListener: OnSelectedListener? = null
    private var mOnPreLoadListener: OnPreLoadListener? = null
    private var mOnSelectStateChangedListener: OnSelectStateChangedListener? = null
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the window, and the hide runnable runs on that thread.
     */
    private val mToastHandler = Handler()
    /**
     * Starts as all-pages; changed by the three toolbar actions and by updateSelectState.
     */
    private var mCurState = SelectState.SELECT_ALL_STATE
    private var mRvListIsStopScroll = true

    /**
     * Assigned in init after the views are found; listeners read it only when tapped, so it is set
     * by then.
     */
    private var mRunnable: Runnable

    init {
        // initView must run first, since initListener attaches listeners to the views it looks up.
        initView()
        initListener()

        //初始化一个隐藏toast控件的方法
        mRunnable = Runnable { mltSelectToast.setVisibility(View.GONE) }
    }

    /**
     * 设置监听器
     */
    private fun initListener() {
        //点击PopWindow外部area取消窗口显示
        mOutSideViewGroup.setOnTouchListener { _, _ ->
            dismiss()
            // The touch is consumed by returning true, and the window is dismissed before the
            // cancel callback; unlike the cancel button, the adapter's bitmap task is not stopped
            // here.
            onSelectedListener?.onCancelSelected()
            true
        }
        //选择屏幕已标记页
        mltSelectMarkPage.setOnClickListener {
            selectAllMarkedPages()
        }
        //选择屏幕所有页
        mltSelectAllPage.setOnClickListener {
            selectAllPages()
        }
        //重选页面
        mltReselectPage.setOnClickListener {
            reselectPage()
        }
        //取消按钮的点击事件
        mBtnCancel.setOnClickListener {
            dismiss()
            // Needs setAdapter to have run, because mPagesAdapter is lateinit; the bitmap work is
            // stopped before the listener hears of the cancel.
            mPagesAdapter.cancelGetBitmapTask()
            onSelectedListener?.onCancelSelected()
        }
        //确定按钮的点击事件
        mBtnConfirm.setOnClickListener {
            sureSelectPages()
        }

        //RecyclerView滑动监听
        mRvPageSelect.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                NLog.d(TAG, "onScrolled 滑动")
                // Hides the bottom shadow once the list can scroll no further, e.g. offset 600
                // plus extent 400 against range 1000, and shows it again otherwise.
                if (isRecyclerViewSlideToBottom(recyclerView)) {
                    contentView.findViewById<View>(R.id.viewShadowForPageSelect).visibility = View.INVISIBLE
                } else {
                    contentView.findViewById<View>(R.id.viewShadowForPageSelect).visibility = View.VISIBLE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loading is switched off for dragging and settling and back on only at
                // SCROLL_STATE_IDLE, so pages are requested once the list rests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    controlPageIsAllowLoad(true)
                } else {
                    controlPageIsAllowLoad(false)
                }
            }
        })
    }

    /**
     * 设置data数据
     */
    fun setAdapter(adapter: PagesAdapter, layoutManager: RecyclerView.LayoutManager) {
        // Must be called before any scroll, cancel tap or controlPageIsAllowLoad, all of which use
        // mPagesAdapter.
        mPagesAdapter = adapter
        mRvPageSelect.layoutManager = layoutManager
        mRvPageSelect.adapter = adapter
    }

    /**
     * 初始化PopWindow控件
     */
    private fun initView() {
        mOutSideViewGroup = contentView.findViewById(R.id.ltPageSelect)
        mltSelectMarkPage = contentView.findViewById(R.id.ltSelectMarkPage)
        mContainer = contentView.findViewById(R.id.container)
        mltSelectAllPage = contentView.findViewById(R.id.ltSelectAllPage)
        mltReselectPage = contentView.findViewById(R.id.ltReSelectPage)
        mRvPageSelect = contentView.findViewById(R.id.rvPageSelect)
        mBtnCancel = contentView.findViewById(R.id.btn_cancel)
        mBtnConfirm = contentView.findViewById(R.id.btn_certain)
        mltLoadPage = contentView.findViewById(R.id.ltLoadPage)
        mltPageSelectToolbar = contentView.findViewById(R.id.ltPageSelectToolbar)
        mltSelectToast = contentView.findViewById(R.id.ltSelectToast)
        mtvToastTips = contentView.findViewById(R.id.tvToastTips)
    }

    /**
     *  判断RecyclerView是否已滑动到底部
     */
    fun isRecyclerViewSlideToBottom(recyclerView: RecyclerView): Boolean {
        val offset = recyclerView.computeVerticalScrollOffset()
        val extent = recyclerView.computeVerticalScrollExtent()
        val range = recyclerView.computeVerticalScrollRange()
        // Uses >= so content no taller than the view, where offset 0 plus extent already reaches
        // range, also counts as at the bottom.
        return offset + extent >= range
    }

    /**
     * 根据选择的页码数目来设置提示文字
     */
    fun setSelectedPageCount(count: Int) {
        val sureText: String
        val surePlusCountText = context.resources.getString(R.string.shareui_OkPage)
        val certainText = context.resources.getString(R.string.share_ok)
        // A count of 3 formats the OkPage string with 3 and enables confirm; 0 or a negative count
        // shows the plain OK text and disables the button, so nothing can be confirmed without a
        // selection.
        if (count > 0) {
            mBtnConfirm.isEnabled = true
            // Locale.CHINA fixes how the count is formatted, whatever the device locale is.
            sureText = String.format(Locale.CHINA, surePlusCountText, count)
        } else {
            mBtnConfirm.setEnabled(false)
            sureText = certainText
        }
        mBtnConfirm.text = sureText
    }

    /**
     * 操作加载中动画显示
     */
    fun startLoadingView() {
        mltLoadPage.visibility = View.VISIBLE
        // Expects the first child of the loading layout to be an ImageView holding an
        // AnimationDrawable; any other child makes these casts throw ClassCastException.
        val loadView = mltLoadPage.getChildAt(0)
        val loadingImage = (loadView as ImageView).drawable as AnimationDrawable
        // Checking isRunning keeps repeated calls from restarting the animation.
        if (!loadingImage.isRunning) {
            loadingImage.start()
        }
    }

    fun stopLoadingView() {
        val loadView = (mltLoadPage.getChildAt(0) as ImageView).drawable as AnimationDrawable
        // The loading layout is hidden only inside this branch, that is, only when the animation
        // was running.
        if (loadView.isRunning) {
            loadView.stop()
            mltLoadPage.visibility = View.GONE
        }
    }

    /**
     * 选择全部角标页，给控件添加toast提示
     */
    private fun selectAllMarkedPages() {
        // The mode switches to marked pages even when no page is marked; only the tip text tells
        // the two cases apart.
        mCurState = SelectState.SELECT_MARK_STATE
        val curState = mCurState
        val toastText: String
        if (mPagesDataProvider.markedPagesIndexList.isEmpty()) {
            toastText = context.resources.getString(R.string.page_select_not_exist_mark_page)
        } else {
            toastText = context.resources.getString(R.string.shareui_Select_AllMark)
        }
        mtvToastTips.text = toastText
        mltSelectToast.visibility = View.VISIBLE
        // Removing the pending hide first restarts the 2000 ms timer: taps at 0 ms and 1500 ms
        // hide the tip at 3500 ms instead of 2000 ms.
        mToastHandler.removeCallbacks(mRunnable)
        mToastHandler.postDelayed(mRunnable, 2000)
        // The listener is told after the tip is shown, with the state captured just above.
        mOnSelectStateChangedListener?.onSelectedState(curState)
    }

    /**
     * 选择全部页，给控件添加toast提示
     */
    fun selectAllPages() {
        mCurState = SelectState.SELECT_ALL_STATE
        val curState = mCurState
        val toastText = context.resources.getString(R.string.shareui_Select_All)
        mtvToastTips.text = toastText
        mltSelectToast.visibility = View.VISIBLE
        mToastHandler.removeCallbacks(mRunnable)
        // Same restartable 2000 ms timer as for marked pages, so switching modes quickly keeps the
        // tip visible for the latest one.
        mToastHandler.postDelayed(mRunnable, 2000)
        mOnSelectStateChangedListener?.onSelectedState(curState)
    }

    /**
     * 重选页码
     */
    private fun reselectPage() {
        // Unlike the other two modes, no tip is shown.
        mCurState = SelectState.SELECT_RESELECT_STATE
        val curState = mCurState
        mOnSelectStateChangedListener?.onSelectedState(curState)
    }

    /**
     * 确定选择页码, dismiss窗口
     */
    private fun sureSelectPages() {
        // The selection listener is called while the window is still showing, and the window is
        // dismissed afterwards.
        onSelectedListener?.onSelected()
        dismiss()
    }

    /**
     * 设置选择页面的监听者
     */
    fun setOnSelectedListener(onSelectedListener: OnSelectedListener) {
        this.onSelectedListener = onSelectedListener
    }

    /**
     * 设置页面预加载的监听者
     */
    fun setOnPreLoadListener(onPreLoadListener: OnPreLoadListener) {
        mOnPreLoadListener = onPreLoadListener
    }

    /**
     * 根据view进行位置显示该PopupWindow
     */
    fun showWindowByView(view: View) {
        // The window is MATCH_PARENT in both directions and is anchored at the given view with
        // zero offsets and centre gravity.
        showAsDropDown(view, 0, 0, Gravity.CENTER)
    }

    /**
     * 取消，确定选择页面的监听器
     */
    interface OnSelectedListener {
        fun onCancelSelected()
        fun onSelected()
    }

    /**
     * 页面预加载的监听器
     */
    interface OnPreLoadListener {
        fun onPreLoad(startIndex: Int, endIndex: Int)
    }

    /**
     * 选择页面改变的监听器
     */
    interface OnSelectStateChangedListener {
        fun onSelectedState(selectState: SelectState)
    }

    /**
     * 获取当前选择类型
     */
    fun getCurSelectState(): SelectState {
        return mCurState
    }

    /**
     * 更新pageSelect状态
     */
    fun updateSelectState(state: SelectState){
        // Sets the mode silently; unlike the toolbar actions, it neither shows a tip nor calls the
        // state-change listener.
        mCurState = state
    }

    /**
     * 选择页面改变
     */
    fun setSelectStateChangedListener(listener: OnSelectStateChangedListener) {
        mOnSelectStateChangedListener = listener
    }

    /**
     * 控制RecyclerView中内容是否需要加载
     */
    fun controlPageIsAllowLoad(isAllowLoad: Boolean) {
        // The adapter is told first; when loading is allowed again, the full refresh makes bound
        // items rebind so they can load.
        mPagesAdapter.setIsAllowLoadPage(isAllowLoad)
        if (isAllowLoad) {
            mPagesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 选择页面状态
     */
    enum class SelectState {
        SELECT_ALL_STATE,   //所有页面
        SELECT_MARK_STATE,  //标记过页面
        SELECT_RESELECT_STATE   //重选页面
    }

    /**
     * 清空RecyclerView的adapter
     */
    fun clear() {
        // Only detaches the adapter from the list; mPagesAdapter still refers to it, so later
        // cancel taps and controlPageIsAllowLoad still reach the old adapter.
        mRvPageSelect.adapter = null
    }

    companion object {
        private const val TAG = "PagesSelectWindow"

        @SuppressLint("StaticFieldLeak")
        private var instance: PagesSelectWindow? = null

        /**
         * Double-checked creation locked on the passed context: the same window is returned while
         * the context, view and provider are the same; otherwise a new window is built.
         */
        fun getInstance(context: Context,
                        view: View, mPagesDataProvider: AbsPagesSelectDataProvider): PagesSelectWindow {
            NLog.d(TAG, "load instance ")
            if (!matches(instance, context, view, mPagesDataProvider)) {
                synchronized(context) {
                    if (!matches(instance, context, view, mPagesDataProvider)) {
                        instance = PagesSelectWindow(context, view, mPagesDataProvider)
                    }
                }
            }
            return instance!!
        }

        private fun matches(window: PagesSelectWindow?, context: Context, view: View,
                            provider: AbsPagesSelectDataProvider): Boolean {
            // Identity (===), not equals, decides a match: an equal but distinct provider object
            // builds a new window and replaces the stored one.
            return window != null && window.context === context && window.view === view &&
                    window.mPagesDataProvider === provider
        }
    }
}
