/*
 * Drags views that live inside an ordinary parent ViewGroup by setting their x and y. addView
 * attaches each view to mParent, and for draggable ones hooks one shared touch listener either to
 * the view or to the title view of an AbsToolWindow. That listener records where the drag started
 * and moves the view by the total finger offset, clamped to mAvailableRect when one is set. Flag
 * updates, pushViews and popViews do nothing in this implementation, so views stay attached until
 * they are removed.
 */
package com.jalnovo.toolwindow.drag

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.evrebex.synevel.log.NLog
import com.jalnovo.toolwindow.AbsToolWindow

/**
 * mContext is not read in this class; every view is attached to mParent.
 */
class ViewDragManager(private val mContext: Context,private val mParent: ViewGroup) : IDragManager {
    companion object {
        private const val TAG = "ViewDragManager"
    }
    /**
     * Read as screen coordinates, because onTouch compares its edges with getLocationOnScreen
     * values; null means no clamping.
     */
    private var mAvailableRect: Rect? = null
    /**
     * Set only for draggable views, and holds only the most recently added one.
     */
    var mView: View? = null
    var mLayoutParams: FrameLayout.LayoutParams? = null

    /**
     * One instance is shared by every draggable view, so its fields describe only the drag that is
     * in progress.
     */
    private val mTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        private var lastX = 0f
        private var lastY = 0f
        private var lastViewLeft = 0
        private var lastViewTop = 0
        private var lastViewX = 0f
        private var lastViewY = 0f
        private var downTimeMillis: Long = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // The original view is kept so that a tap clicks what was actually touched, even when
            // the whole window is the one being moved.
            val touchedView = v
            var v = v
            if (v.getParent().getParent() is AbsToolWindow) {
                v = v.getParent().getParent() as View
            }
            val x = event.rawX
            val y = event.rawY

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = x
                    lastY = y
                    val location = IntArray(2)
                    // Screen position is used for the clamp, while lastViewX and lastViewY, which
                    // are relative to the parent, are used for the move itself.
                    v.getLocationOnScreen(location)
                    lastViewLeft = location[0]
                    lastViewTop = location[1]
                    lastViewX = v.x
                    lastViewY = v.y
                    downTimeMillis = System.currentTimeMillis()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Offsets are measured from the down point rather than from the previous move,
                    // so int rounding does not build up over many moves.
                    var dx = (x - lastX).toInt()
                    var dy = (y - lastY).toInt()

                    if (mAvailableRect != null) {
                        val rect = mAvailableRect!!
                        // Example: rect left 0 and right 1080, view width 300, lastViewLeft 100
                        // gives minDx -100 and maxDx 680, so a 900 px swipe is cut to 680 and the
                        // view's right edge stops at 1080.
                        val minCanMoveDx = rect.left - lastViewLeft
                        val minCanMoveDy = rect.top - lastViewTop
                        var maxCanMoveDx: Int
                        var maxCanMoveDy: Int
                        // When the view is at least as wide as the rect, the right limit lets its
                        // left edge go as far as rect.right instead.
                        if (rect.right - v.getWidth() > rect.left) {
                            maxCanMoveDx = rect.right - v.getWidth() - lastViewLeft
                        } else {
                            maxCanMoveDx = rect.right - lastViewLeft
                        }

                        if (rect.bottom - v.getHeight() > rect.top) {
                            maxCanMoveDy = rect.bottom - v.getHeight() - lastViewTop
                        } else {
                            maxCanMoveDy = rect.bottom - lastViewTop
                        }

                        if (dx < minCanMoveDx) {
                            dx = minCanMoveDx
                        }
                        if (dx > maxCanMoveDx) {
                            dx = maxCanMoveDx
                        }
                        if (dy < minCanMoveDy) {
                            dy = minCanMoveDy
                        }
                        if (dy > maxCanMoveDy) {
                            dy = maxCanMoveDy
                        }
                    }
                    // This moves v, the touched view or its window, relative to its parent.
                    v.setX(lastViewX + dx)
                    v.setY(lastViewY + dy)
                }

                MotionEvent.ACTION_UP -> {
                    // A press released within 100 ms counts as a tap. It clicks the touched view
                    // and returns false. Longer presses end with no click.
                    if (System.currentTimeMillis() - downTimeMillis < 100) {
                        touchedView.performClick()
                        return false
                    }
                }
            }

            // Returning true on ACTION_DOWN is what makes this listener receive the later MOVE and
            // UP events.
            return true
        }
    }

    override fun setAvailableRect(rect: Rect) {
        mAvailableRect = rect
    }

    override fun addView(view: View, layoutParams: ViewGroup.LayoutParams, canDrag: Boolean) {
        NLog.d(TAG, "addView " + view)
        // A view that already has a parent is skipped entirely, including the hookup of the touch
        // listener.
        if (view.getParent() != null) {
            NLog.d(TAG, "addView " + view + " but view.parent != null, return")
            return
        }
        // layoutParams must be FrameLayout.LayoutParams, or this cast throws. The field keeps only
        // the params of the last added view.
        mLayoutParams = layoutParams as FrameLayout.LayoutParams
        mParent.addView(view, layoutParams)
        if (canDrag) {
            mView = view
            if (view is AbsToolWindow) {
                // Only the title bar starts a drag. onTouch moves the window itself when the
                // touched view's grandparent is the AbsToolWindow.
                view.titleView.setOnTouchListener(mTouchListener)
            } else {
                view.setOnTouchListener(mTouchListener)
            }
        }


    }

    override fun removeView(view: View) {
        NLog.d(TAG, "removeView " + view)
        mParent.removeView(view)
    }

    override fun removeAllView() {
        NLog.d(TAG, "removeAllView")
        mParent.removeAllViews()
    }

    /**
     * This does nothing here, and neither do popViews and pushViews.
     */
    override fun updateLayoutParamFlag(view: View, flags: Int) {

    }

    override fun popViews() {
    }

    override fun pushViews() {
    }
}
