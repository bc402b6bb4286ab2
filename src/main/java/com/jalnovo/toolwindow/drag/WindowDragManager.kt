/*
 * Shows views as separate windows through WindowManager and drags them by rewriting the x and y of
 * their WindowManager.LayoutParams. addView hooks the shared touch listener, checks the overlay
 * permission, adds the view and stores its params in mLayoutParamsMap. That map is the shared
 * state. onTouch and updateLayoutParamFlag look up and change params there, pushViews detaches
 * every recorded view while keeping its entry, popViews attaches them again with the same params,
 * and removeView and removeAllView drop entries. Views that implement IDragListener are told when
 * a drag starts and when it ends.
 */
package com.jalnovo.toolwindow.drag

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.evrebex.synevel.log.NLog
import com.jalnovo.toolwindow.AbsToolWindow

import java.util.HashMap

/**
 * The rect is optional here and can be replaced later with setAvailableRect. Like the view
 * manager's rect, it is compared with screen coordinates.
 */
class WindowDragManager(
    private val mContext: Context,
    private var mAvailableRect: Rect? = null
) : IDragManager {
    companion object {
        private const val TAG = "DragWindow"
    }

    /**
     * Assigned in init, so it is set before any other method runs.
     */
    private lateinit var mWindowManager: WindowManager
    /**
     * Holds the same params object that was passed to WindowManager, so edits made through this
     * map reach updateViewLayout. An entry means the view is managed, not that it is attached
     * right now.
     */
    private val mLayoutParamsMap: MutableMap<View, WindowManager.LayoutParams> =
        HashMap<View, WindowManager.LayoutParams>()


    private val mTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        private var lastX = 0f
        private var lastY = 0f // 记录上次移动的坐标

        private var lastParamsX = 0
        private var lastParamsY = 0 // 记录上次WindowManager.LayoutParams移动的坐标
        private var lastViewLeft = 0
        private var lastViewTop = 0 // 记录上次View在屏幕上的坐标

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            var view: View = v
            // A touch inside an AbsToolWindow moves that whole window, and its params are looked
            // up by the root view.
            if (v.getRootView() is AbsToolWindow) {
                view = v.getRootView()
            }
            var params: WindowManager.LayoutParams? = mLayoutParamsMap.get(view)
            if (params == null) {
                // Falls back to the touched view itself, for a view that was added directly.
                params = mLayoutParamsMap.get(v)
            }
            if (params == null) {
                // For unmanaged views, such as one that was just removed, returning false lets the
                // event pass through.
                return false
            }
            val x = event.rawX
            val y = event.rawY

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // onStartDrag fires on every down, including plain taps.
                    if (view is IDragListener) {
                        (view as IDragListener).onStartDrag()
                    }
                    lastX = x
                    lastY = y
                    // Start values for params are saved so that each move sets start plus total
                    // offset rather than adding increments.
                    lastParamsX = params.x
                    lastParamsY = params.y

                    val location = IntArray(2)
                    // params.x and params.y are offsets read under the window's gravity, so the
                    // real screen position is read separately for clamping.
                    view.getLocationOnScreen(location)
                    lastViewLeft = location[0]
                    lastViewTop = location[1]
                }

                MotionEvent.ACTION_MOVE -> {
                    var dx = (x - lastX).toInt()
                    var dy = (y - lastY).toInt()

                    if (mAvailableRect != null) {
                        val rect = mAvailableRect!!
                        NLog.d(TAG, "mAvailableRect " + rect)
                        // Example: rect top 100 and bottom 2000, view height 400, lastViewTop 300
                        // gives minDy -200 and maxDy 1300, so dragging up by 500 is cut to -200
                        // and the top lands at 100.
                        val minCanMoveDx = rect.left - lastViewLeft
                        val minCanMoveDy = rect.top - lastViewTop
                        var maxCanMoveDx: Int
                        var maxCanMoveDy: Int
                        //如果小窗太大，右侧限制不再扣除小窗自身宽度
                        if (rect.right - view.getWidth() > rect.left) {
                            maxCanMoveDx = rect.right - view.getWidth() - lastViewLeft
                        } else {
                            maxCanMoveDx = rect.right - lastViewLeft
                        }

                        // Vertical counterpart of the width rule: a view at least as tall as the
                        // rect may move down until its top reaches rect.bottom.
                        if (rect.bottom - view.getHeight() > rect.top) {
                            maxCanMoveDy = rect.bottom - view.getHeight() - lastViewTop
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
                    // params is the object stored in the map, so the new position is also what
                    // popViews uses when it attaches the view again.
                    params.x = lastParamsX + dx
                    params.y = lastParamsY + dy
                    mWindowManager.updateViewLayout(view, params)
                }

                // onEndDrag also runs on ACTION_CANCEL, so a listener that saw a start always gets
                // an end.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (view is IDragListener) {
                    (view as IDragListener).onEndDrag()
                }
            }
            // Every event on a managed view is consumed, so taps on it do not produce a click the
            // way they do in ViewDragManager.
            return true
        }
    }

    init {
        initWindowManager()
    }

    /**
     * 初始化WindowManager
     */
    private fun initWindowManager() {
        mWindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    override fun setAvailableRect(rect: Rect) {
        mAvailableRect = rect
    }

    override fun addView(view: View, layoutParams: ViewGroup.LayoutParams, canDrag: Boolean) {
        // The listener is attached before the add, even if the add is then skipped or fails.
        if (canDrag) {
            if (view is AbsToolWindow) {
                view.titleView.setOnTouchListener(mTouchListener)
            } else {
                view.setOnTouchListener(mTouchListener)
            }
        }
        // This only opens the settings screen and does not wait for an answer. The add below is
        // tried anyway, and a failure is caught.
        checkPermission()
        try {
            // A view that already has a window token is already attached. It is left alone, and
            // its map entry is not updated.
            if (view.getWindowToken() == null) {
                NLog.i(TAG, "really addView " + view)
                mWindowManager.addView(view, layoutParams)
                // The entry is stored only after WindowManager accepts the view, so a failed add
                // leaves no entry.
                mLayoutParamsMap.put(view, layoutParams as WindowManager.LayoutParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun removeView(view: View) {
        NLog.i(TAG, "removeView " + view)
        try {
            if (view.getWindowToken() != null) {
                NLog.i(TAG, "really removeView")
                mWindowManager.removeView(view)
            }
            // The entry is dropped whether or not the view was attached, so a pushed view that
            // was detached is not re-added by popViews.
            mLayoutParamsMap.remove(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The listener is cleared even if the removal threw.
        view.setOnTouchListener(null)
    }

    override fun popViews() {
        try {
            // A single try covers the whole loop, so if one addView fails, the remaining views are
            // not attached.
            for (entry in mLayoutParamsMap.entries) {
                if (entry.key.getWindowToken() == null) {
                    NLog.i(TAG, "onStart addView " + entry.key)
                    mWindowManager.addView(entry.key, entry.value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Detaches the views but keeps their entries. Calling popViews later restores the same views
     * with their last dragged positions.
     */
    override fun pushViews() {
        try {
            for (entry in mLayoutParamsMap.entries) {
                if (entry.key.getWindowToken() != null) {
                    NLog.i(TAG, "onStop removeView " + entry.key)
                    mWindowManager.removeView(entry.key)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun removeAllView() {
        NLog.i(TAG, "hideAllView")
        // Each removal has its own try, so a view that pushViews has already detached, and which
        // throws here, does not stop the rest.
        for (entry in mLayoutParamsMap.entries) {
            try {
                mWindowManager.removeView(entry.key)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mLayoutParamsMap.clear()
    }

    override fun updateLayoutParamFlag(view: View, flags: Int) {
        val layoutParams = mLayoutParamsMap.get(view)
        if (layoutParams != null) {
            // The layout is updated only when the flags actually change. A view with no entry is
            // ignored.
            if (layoutParams.flags != flags) {
                layoutParams.flags = flags
                mWindowManager.updateViewLayout(view, layoutParams)
            }
        }
    }

    private fun checkPermission() {
        // From Android O on, drawing these windows needs overlay permission.
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen open from a context that is not an
        // activity.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && !Settings.canDrawOverlays(mContext)) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }
    }
}
