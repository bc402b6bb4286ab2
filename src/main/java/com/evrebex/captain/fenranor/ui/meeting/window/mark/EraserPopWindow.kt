/*
 * A popup that clears all annotations with a slide gesture. Touches that begin on the sliding
 * button are caught by the popup's touch interceptor, shifted on the x axis and passed to the
 * button. The button's listener swaps the hint texts while sliding, and on a completed slide it
 * runs the clear callback and dismisses the popup. On dismissal the popup resets its hints,
 * repositions the button and runs the optional dismiss callback. setOnSlidingClear must be called
 * before any slide completes.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.syviza.commons.util.UIUtils
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.note.views.eraser.EraserSlidingButton

@SuppressLint("ClickableViewAccessibility")
internal class EraserPopWindow(context: Context) : EraserBasePopupWindow(context, R.layout.popwindow_eraser) {
    private val mClearAllButton = mContentView.findViewById<EraserSlidingButton>(R.id.markClearAll)

    private val mEraserClearText: LinearLayout = mContentView.findViewById(R.id.markSlideClear)
    private val mEraserReleaseText: TextView = mContentView.findViewById(R.id.markSlideRelease)

    private var mOnDismissCallback: (() -> Unit)? = null

    private val mContext: Context = context

    /**
     * This is lateinit, so it must be set through setOnSlidingClear before onClearAll runs, or the
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnClearCallback: () -> Unit

    /**
     * This is recomputed on every ACTION_DOWN. The later MOVE and UP events of the same gesture
     * are still forwarded after the finger leaves the button's bounds.
     */
    private var mIsDownLegal: Boolean = false

    private val mOnClearAllListener = object : EraserSlidingButton.OnClearAllListener {
        override fun onSliding(distance: Int) {
        }

        // Reached while the finger is still down at the end of the track. The release hint
        // replaces the slide hint until the gesture ends.
        override fun slideToDestination() {
            mEraserClearText.visibility = View.INVISIBLE
            mEraserReleaseText.visibility = View.VISIBLE
            mEraserReleaseText.text = mContext.resources.getString(R.string.release_clear_all)
        }

        // The hints are reset before the callback runs and before the popup is dismissed, so the
        // popup goes back to its idle text.
        override fun onClearAll() {
            resetEraserSliding()
            mOnClearCallback()
            dismiss()
        }

        override fun onSlideStart() {
            StatisticsSDKProxy.postEvent("mh_inMeeting_shareScreen_annotation_eraseAll")
        }

        override fun onSlideEnd() {
        }

        // A slide released short of the end only restores the idle hint and clears nothing.
        override fun slideNotToDestination() {
            resetEraserSliding()
        }
    }

    init {
        mClearAllButton.setOnClearAllListener(mOnClearAllListener)
        // The interceptor always returns false, so the popup's normal touch dispatch still runs
        // after each event is forwarded.
        mPopupWindow.setTouchInterceptor { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                mIsDownLegal = isTouchPointInView(mClearAllButton, x, y)

                AppLogger.verboseWithTag(
                    TAG,
                    "EraserPopWindow setTouchInterceptor ACTION_DOWN mIsDownLegal: $mIsDownLegal")
            }
            if (mIsDownLegal) {
                // This builds a copy of the event. The x value is moved from the popup's
                // coordinates into the button's coordinates by subtracting the button's x and a
                // fixed dp offset, and y is kept as it is. With event.x 200 and button x 50, the
                // button gets 150 minus the offset in pixels.
                val newEvent = MotionEvent.obtain(event.downTime,
                                                  event.eventTime,
                                                  event.action,
                                                  event.x - mClearAllButton.x - UIUtils.dpToPx(mContext, 10.67f),
                                                  event.y,
                                                  event.pressure,
                                                  event.size,
                                                  event.metaState,
                                                  event.xPrecision,
                                                  event.yPrecision,
                                                  event.deviceId,
                                                  event.edgeFlags)
                mClearAllButton.onTouchEvent(newEvent)
            }
            return@setTouchInterceptor false
        }
    }

    /**
     * The check uses screen coordinates and the measured size, and it includes the right and
     * bottom edges. A 200x60 button at (100, 300) accepts x 100..300 and y 300..360.
     */
    private fun isTouchPointInView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight;
        return y in top..bottom && x in left..right
    }

    /**
     * Puts back the slide hint and hides the release hint.
     */
    private fun resetEraserSliding() {
        mEraserReleaseText.visibility = View.INVISIBLE
        mEraserClearText.visibility = View.VISIBLE
    }

    fun setOnSlidingClear(onClearCallback: () -> Unit) {
        mOnClearCallback = onClearCallback
    }

    /**
     * Resets the hints and the button position so the next opening starts from a clean state, then
     * calls the dismiss callback if one is set.
     */
    override fun onPopWindowDismissed() {
        super.onPopWindowDismissed()

        resetEraserSliding()
        mClearAllButton.rePosition()

        mOnDismissCallback?.also { it.invoke() }
    }

    /**
     * Only one callback is kept, and each call replaces the one before it.
     */
    fun setOnDismiss(onDismiss: () -> Unit) {
        mOnDismissCallback = onDismiss
    }

    companion object {
        private const val TAG = "EraserPopWindow"
    }
}
