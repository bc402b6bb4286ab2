/*
 * A FrameLayout that inflates the call layout, wraps its navigator strip and page container in a
 * PageContainerAdapter, and passes page additions on to it. When built for a meeting, a touch on
 * the background or a click on the close button clears the in-meeting call flag, while touches on
 * the card are consumed. dispatchKeyEvent sends hangup and mute keys to EventHelper, hands digit
 * keys to the current page, and turns a Back press no child handles into a hide-menu event.
 * focusSearch keeps focus inside this view during a meeting and defers to the parent otherwise.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.call

import android.annotation.SuppressLint
import android.content.Context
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
import com.evrebex.captain.fenranor.ui.home.call.ICallView
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.container.PageContainerAdapter
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.synevel.logger.AppLogger

@SuppressLint("ViewConstructor")
class CallContactView(
    context: Context,
    isInMeeting: Boolean,
    showSipCallPageCallback: () -> Unit
) : FrameLayout(context), ICallView {

    /**
     * Created in initView during construction, so it is non-null once the constructor returns; the
     * controller reads it through getPageAdapter.
     */
    private var mPageAdapter: PageContainerAdapter? = null

    fun getPageAdapter() = mPageAdapter

    private var mShowSipCallPageCallback: (() -> Unit)? = null

    /**
     * initView runs before the callback is stored, which is fine because the callback is only read
     * later in showSipCallPage.
     */
    init {
        initView(context, isInMeeting)
        mShowSipCallPageCallback = showSipCallPageCallback
        // Returns true for every key event that reaches this listener, so such events are consumed
        // after the down is logged.
        setOnKeyListener { _, keyCode, event ->
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    ActionLogger.i(TAG, "action down", "keyCode: $keyCode")
                }
            }
            true
        }
    }


    private fun initView(context: Context, isInMeeting: Boolean) {
        AppLogger.infoWithTag(TAG, "onCreateView isMeeting = $isInMeeting")
        LayoutInflater.from(context).inflate(R.layout.call_contact_view, this)
        findViewById<AppCompatTextView>(R.id.tv_title).setText(context.getString(R.string.call_text))
        val llNavigator: LinearLayout = findViewById(R.id.ll_navigator)
        val flPageContainer: FrameLayout = findViewById(R.id.fl_page_container)
        mPageAdapter = PageContainerAdapter(
            context,
            llNavigator,
            flPageContainer
        )
        if (isInMeeting) {
            initCloseView()
        }
    }

    private fun initCloseView() {
        // A touch on the root outside the card clears isInMeetingCallShow; returning true consumes
        // the whole gesture.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    ActionLogger.i(TAG, "root on touch down")
                    DaggerGraph.meeting?.menuInfo?.isInMeetingCallShow = false
                }
            }
            true
        }
        // The card consumes its own touches so taps inside the content do not reach the root
        // listener and clear the flag.
        findViewById<CardView>(R.id.cardViewContainer).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    ActionLogger.i(TAG, "root card view container on touch down")
                }
            }
            true
        }
        findViewById<View>(R.id.pageCloseButtonLayout).visibility = VISIBLE
        findViewById<View>(R.id.pageCloseButtonLayout)?.setOnClickListener {
            ActionLogger.i(TAG, "page close button")
            DaggerGraph.meeting?.menuInfo?.isInMeetingCallShow = false
        }
        // Pressing up from the close button moves focus to miniWinFullScreenBtn.
        findViewById<View>(R.id.pageCloseButtonLayout)?.nextFocusUpId = R.id.miniWinFullScreenBtn
    }


    fun addPage(name: String, resSourceId: Int, page: BasePage<*>) {
        mPageAdapter?.addPage(name, resSourceId, page)
    }

    /**
     * Counts Back downs that a child handled; reset to 0 on every key up.
     */
    var actionDownCount = 0

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            when (event.keyCode) {
                // Hangup and mute fire their events and then still fall through to the super
                // dispatch below.
                EventHelper.HANGUP -> {
                    EventHelper.hangupEvent()
                }
                EventHelper.MUTE -> {
                    EventHelper.muteEvent()
                }
                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    // Digits 0 to 9 go to the current page and return true without calling super,
                    // so focused children never see them.
                    mPageAdapter?.currentPageView?.sendKeyEvent(event.keyCode)
                    return true
                }
            }
        } else if (event.action == KeyEvent.ACTION_UP) {
            actionDownCount = 0
        }
        val superReturn = super.dispatchKeyEvent(event)
        // Example: a Back down a child handles makes the count 1 and nothing is hidden; a Back
        // down nobody handles leaves 0 and hides the menu. After a handled down, later downs do
        // not hide until a key up resets the count.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (superReturn) {
                actionDownCount++
            }
            if (actionDownCount == 0) {
                EventHelper.hideMenuEvent()
            }
        }

        return superReturn
    }


    /**
     * The controller supplies this callback, and it adds the SIP page only when the user is in a
     * meeting.
     */
    override fun showSipCallPage() {
        mShowSipCallPageCallback?.invoke()
    }


    override fun focusSearch(focused: View?, direction: Int): View? {

        // During a meeting FocusFinder searches with this view as root, so directional navigation
        // stays among its descendants and yields null when none fits.
        if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
            return FocusFinder.getInstance().findNextFocus(this, focused, direction)
        }

        // Outside a meeting the parent's normal search runs, so focus may leave this view.
        return getParent().focusSearch(focused, direction)
    }

    companion object {
        private const val TAG = "CallContactView"
    }


}
