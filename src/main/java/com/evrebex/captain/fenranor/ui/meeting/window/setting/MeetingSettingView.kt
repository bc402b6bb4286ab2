/*
 * Lays out the in-meeting settings window: a title, a navigator strip and a page container wired
 * into a PageContainerAdapter, with pages added from outside through addPage. The root view
 * consumes touches and reports each touch down through a callback. The card swallows its own
 * touches, so they never reach that callback. Key presses are logged and mapped to back, mute and
 * hang-up events, and key downs are passed to a root callback. While the user is in a meeting, a
 * close button is shown and focus search stays inside this view.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.IView
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.container.PageContainerAdapter
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper

/**
 * 会议中的设置页面
 *
 */
class MeetingSettingView : FrameLayout, ISettingView {

    /**
     * Built in initView by every constructor, so it is non-null after construction; getPageAdapter
     * hands it to the controller.
     */
    private var mPageAdapter: PageContainerAdapter? = null
    /**
     * Null until the controller sets it; it is invoked on a root touch down and by the close
     * button.
     */
    private var mRootViewTouchDownCallBack: (() -> Unit)? = null
    private var mRootViewKeyDownCallBack: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.meeting_setting_window, this)

        //设置标题
        findViewById<AppCompatTextView>(R.id.tv_title).text = context.getString(R.string.meeting_title_setting)

        //初始化 PageAdapter
        val navigatorLayout = findViewById<LinearLayout>(R.id.ll_navigator)
        val pageContainer = findViewById<FrameLayout>(R.id.fl_page_container)
        mPageAdapter = PageContainerAdapter(context, navigatorLayout, pageContainer);

        //如果在会议中，添加视图关闭按钮
        if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
            // Read once at construction, so the button does not change if the meeting state
            // changes later.
            initCloseView()
        }

        //设置大盘的触摸事件，触摸后返回到会议页面
        this.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "on touch down")
                mRootViewTouchDownCallBack?.invoke()
            }
            // Returning true on the down event makes this view the target for the rest of the
            // gesture.
            true
        }

        //设置 cardView 的触摸事件
        findViewById<CardView>(R.id.cardViewContainer).setOnTouchListener {
                _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "root card view on touch down")
            }
            // Consuming touches here keeps taps inside the card from reaching the root listener,
            // so they never close the window.
            true
        }

        //设置按键事件方法
        this.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
                mRootViewKeyDownCallBack?.invoke()
            }
            // Returning false leaves the key unconsumed, so normal handling such as focus movement
            // still runs.
            false
        }

    }

    // 设置根视图触摸按下的回调
    fun setOnRootViewTouchDownListener(callback0: () -> Unit) {
        mRootViewTouchDownCallBack = callback0
    }

    // 设置根视图按键按下的回调
    fun setOnRootViewKeyDownListener(callback0: () -> Unit) {
        mRootViewKeyDownCallBack = callback0
    }

    //show 功能按键
    private fun initCloseView() {
        findViewById<View>(R.id.pageCloseButtonLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.pageCloseButtonLayout)?.setOnClickListener {
            ActionLogger.i(TAG, "page close button")
            // Uses the touch-down callback, so the button closes the window the same way a tap
            // outside the card does.
            mRootViewTouchDownCallBack?.invoke()
        }
        // Pressing up from the close button moves focus to the view whose id is pageTitle.
        findViewById<View>(R.id.pageCloseButtonLayout)?.nextFocusUpId = R.id.pageTitle
    }

    /**
     * 添加页面.
     */
    fun addPage(name: String, resSourceId: Int, page: BasePage<*>) {
        // Does nothing if the adapter is null, which cannot happen once initView has run.
        mPageAdapter?.addPage(name, resSourceId, page)
    }

    /**
     * 获取 PageAdapter
     */
    fun getPageAdapter(): PageContainerAdapter? {
        return mPageAdapter
    }

    /**
     * 捕捉按键的点击以及输入进来的按键.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            when (event.keyCode) {
                // Only down events trigger these, so a press and its release fire each action
                // once.
                KeyEvent.KEYCODE_BACK -> EventHelper.hideMenuEvent()
                EventHelper.MUTE -> EventHelper.muteEvent()
                EventHelper.HANGUP -> EventHelper.hangupEvent()
                else -> {
                }
            }
        }
        // Always delegates, so the mapped actions never stop normal key dispatch.
        return super.dispatchKeyEvent(event)
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
            // Using this view as the search root keeps focus inside the window during a meeting;
            // outside a meeting the parent decides.
            return FocusFinder.getInstance().findNextFocus(this, focused, direction)
        } else {
            return parent.focusSearch(focused, direction)
        }
    }

    companion object {
        private const val TAG = "MeetingSettingView"
    }


}
