/*
 * A floating panel for choosing a meeting's view mode. It inflates rows for a sixteen, nine or
 * four tile gallery and for speaker mode, plus two switches, and passes each user choice to the
 * IViewModeDelegate given through setDelegate. A row click only asks the delegate to change the
 * mode; the checked and selected marks change when updateViewMode is called back with the new
 * mode. Back key presses and touch-downs that reach the frame itself close the window through the
 * same delegate. Until setDelegate runs, every click, switch change and close request is logged
 * and then dropped.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel

import android.content.Context
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.ViewMode
import com.evrebex.captain.fenranor.model.app.ViewModeType
import com.evrebex.captain.fenranor.ui.widgets.ISwitchButtonChangedListener
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.synevel.logger.AppLogger

class WindowMeetingViewModelView(
    context: Context
) : FrameLayout(context), IViewModelView {
    companion object {
        private const val TAG = "WindowMeetingViewModelView"

        private const val OK = 0
        private const val ROLE_LIMIT = -1;
        private const val CUSTOM_LAYOUT_LIMIT = -2
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.window_meeting_viewmodel_view, this)
        // Only one of the nine or four gallery rows is made visible here, chosen by product
        // series. The sixteen row keeps whatever visibility the layout gives it.
        if (ProductUtil.isSeriesMS() || ProductUtil.isSeriesTC()) {
            findViewById<LinearLayout>(R.id.galleryNineLayout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.galleryFourLayout).visibility = View.VISIBLE
        }

        findViewById<LinearLayout>(R.id.gallerySixteenLayout).setOnClickListener {
            ActionLogger.i(
                TAG,
                "gallery sixteen view",
                "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}"
            )
            // The null-safe call means a click before setDelegate only logs. No checkbox is marked
            // here; that waits for updateViewMode.
            mViewModeDelegate?.changeViewMode(ViewMode(ViewModeType.GALLERY, 16))
        }
        findViewById<LinearLayout>(R.id.galleryNineLayout).setOnClickListener {
            ActionLogger.i(
                TAG,
                "gallery nine view",
                "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}"
            )
            mViewModeDelegate?.changeViewMode(ViewMode(ViewModeType.GALLERY, 9))
        }
        findViewById<LinearLayout>(R.id.galleryFourLayout).setOnClickListener {
            ActionLogger.i(
                TAG,
                "gallery four view",
                "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}"
            )
            mViewModeDelegate?.changeViewMode(ViewMode(ViewModeType.GALLERY, 4))
        }
        findViewById<LinearLayout>(R.id.speakerModeLayout).setOnClickListener {
            ActionLogger.i(
                TAG,
                "speaker mode view",
                "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}"
            )
            mViewModeDelegate?.changeViewMode(ViewMode(ViewModeType.SPEAKER))
        }
        findViewById<View>(R.id.windowCloseButtonLayout)
            .setOnClickListener {
                ActionLogger.i(
                    TAG,
                    "window close button"
                )
                mViewModeDelegate?.onCloseWindow()
            }
        // The listener returns true for every event, so the frame consumes all touches that reach
        // it. Only ACTION_DOWN closes the window; the move and up events of the same gesture are
        // consumed without action.
        setOnTouchListener { _, event ->
            if(event.action==MotionEvent.ACTION_DOWN) {
                ActionLogger.i(
                    TAG,
                    "on touch down"
                )
                mViewModeDelegate?.onCloseWindow()
            }
            true
        }
        // The switch is made non-clickable, and its row's click handler below toggles it instead,
        // so the whole row is the touch target. Both switches follow this pattern.
        findViewById<SwitchButton>(R.id.onlyCameraSwitchButton).isClickable = false
        findViewById<SwitchButton>(R.id.onlyCameraSwitchButton).setSwitchButtonChangedListener(object : ISwitchButtonChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                ActionLogger.i(TAG,
                    "only camera switch button",
                    "after modify isChecked:$isChecked",
                    "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}"
                )
                // Forwards the new state after the switch has changed, as the log text says.
                // Switch state set through switchOnlyShowCameraOpen arrives through this listener
                // only if SwitchButton.setChecked notifies it.
                mViewModeDelegate?.setIsOnlyShowCameraOpen(isChecked)
            }
        })
        findViewById<LinearLayout>(R.id.onlyCameraSwitchLayout).setOnClickListener {
            findViewById<SwitchButton>(R.id.onlyCameraSwitchButton).toggleCheck()
        }
        findViewById<SwitchButton>(R.id.autoLoopSwitchButton).isClickable = false
        findViewById<SwitchButton>(R.id.autoLoopSwitchButton).setSwitchButtonChangedListener(object : ISwitchButtonChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                ActionLogger.i(TAG,
                    "auto loop switch button",
                    "after modify isChecked:$isChecked",
                    "meetingId:${DaggerGraph.meeting?.meetingInfo?.meetingCode}"
                )
                mViewModeDelegate?.setAutoLoopVideo(isChecked)
            }
        })
        findViewById<LinearLayout>(R.id.autoLoopLayout).setOnClickListener {
            findViewById<SwitchButton>(R.id.autoLoopSwitchButton).toggleCheck()
        }
    }

    /**
     * Only refreshes the marks; it never calls back into the delegate.
     */
    override fun updateViewMode(viewMode: ViewMode) {
        updateViewModeCheckBox(viewMode)
    }

    /**
     * FocusFinder searches only within this view's subtree, so D-pad navigation stays inside the
     * panel. When no candidate lies in the requested direction it returns null instead of passing
     * focus to the parent.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return FocusFinder.getInstance()
            .findNextFocus(this, focused, direction)
    }

    /**
     * Must be called before user input matters, since every handler reaches the delegate through
     * this field.
     */
    override fun setDelegate(delegate: IViewModeDelegate) {
        this.mViewModeDelegate = delegate
    }

    /**
     * The stored uuid and role are read only by the log line in switchViewMode.
     */
    override fun setUserRole(uuid: String, role: Int) {
        mUuid = uuid
        mRole = role
    }

    private var mViewModeDelegate: IViewModeDelegate? = null
    /**
     * Role defaults to 3 and uuid to empty until setUserRole is called.
     */
    private var mRole = 3
    private var mUuid: String = ""

    /**
     * All four checkboxes and rows are cleared first, so at most one row ends up marked. For
     * example, ViewMode(GALLERY, 9) checks only the nine box, selects its row and focuses it. A
     * gallery size other than 16, 9 or 4, or any type other than GALLERY or SPEAKER, leaves
     * everything cleared and moves no focus.
     */
    private fun updateViewModeCheckBox(viewMode: ViewMode) {
        findViewById<CheckBox>(R.id.gallerySixteenCheckbox).isChecked=false
        findViewById<CheckBox>(R.id.galleryNineCheckbox).isChecked=false
        findViewById<CheckBox>(R.id.galleryFourCheckbox).isChecked=false
        findViewById<CheckBox>(R.id.speakerCheckbox).isChecked=false
        findViewById<LinearLayout>(R.id.gallerySixteenLayout).isSelected=false
        findViewById<LinearLayout>(R.id.galleryNineLayout).isSelected=false
        findViewById<LinearLayout>(R.id.galleryFourLayout).isSelected=false
        findViewById<LinearLayout>(R.id.speakerModeLayout).isSelected=false
        when (viewMode.type) {
            ViewModeType.GALLERY -> {
                when (viewMode.size) {
                    16 -> {
                        findViewById<CheckBox>(R.id.gallerySixteenCheckbox).isChecked=true
                        findViewById<LinearLayout>(R.id.gallerySixteenLayout).isSelected=true
                        findViewById<LinearLayout>(R.id.gallerySixteenLayout).requestFocus()
                    }
                    9 -> {
                        findViewById<CheckBox>(R.id.galleryNineCheckbox).isChecked=true
                        findViewById<LinearLayout>(R.id.galleryNineLayout).isSelected=true
                        findViewById<LinearLayout>(R.id.galleryNineLayout).requestFocus()
                    }
                    4 -> {
                        findViewById<CheckBox>(R.id.galleryFourCheckbox).isChecked=true
                        findViewById<LinearLayout>(R.id.galleryFourLayout).isSelected=true
                        findViewById<LinearLayout>(R.id.galleryFourLayout).requestFocus()
                    }
                }
            }
            ViewModeType.SPEAKER -> {
                findViewById<LinearLayout>(R.id.speakerModeLayout).requestFocus()
                findViewById<LinearLayout>(R.id.speakerModeLayout).isSelected=true
                findViewById<CheckBox>(R.id.speakerCheckbox).isChecked=true
            }
            else -> {
            }
        }
    }

    /**
     * Only speaker mode is applied. It focuses the speaker row and runs that row's click listener,
     * which calls changeViewMode(SPEAKER) on the delegate. Every other type is handled by size
     * alone: 9 and 16 only move focus and call no delegate, and size 4 or any other value does
     * nothing.
     */
    override fun switchViewMode(viewMode: ViewMode) {
        AppLogger.verboseWithTag(TAG, "switchViewMode viewMode: $viewMode uid: $mUuid role: $mRole ")
        if (viewMode.type == ViewModeType.SPEAKER) {
            findViewById<LinearLayout>(R.id.speakerModeLayout).requestFocus()
            findViewById<LinearLayout>(R.id.speakerModeLayout).callOnClick()
        } else when (viewMode.size) {
            9 -> {
                findViewById<LinearLayout>(R.id.galleryNineLayout).requestFocus()
            }
            16 -> {
                findViewById<LinearLayout>(R.id.gallerySixteenLayout).requestFocus()
            }
            else -> {
            }
        }
    }

    /**
     * Sets the switch from outside, for example to match state already held elsewhere. Whether
     * this also fires the change listener depends on SwitchButton.
     */
    override fun switchOnlyShowCameraOpen(isOpen: Boolean) {
        findViewById<SwitchButton>(R.id.onlyCameraSwitchButton).setChecked(isOpen)
    }

    /**
     * The auto-loop counterpart of switchOnlyShowCameraOpen, with the same listener caveat.
     */
    override fun switchAutoLoopVideo(isOpen: Boolean) {
        findViewById<SwitchButton>(R.id.autoLoopSwitchButton).setChecked(isOpen)
    }

    /**
     * Enabling re-shows the gallery label and the nine or four row for the product series. The
     * sixteen row, once hidden by a disable, stays hidden.
     */
    override fun enableGalleryViewMode(enable: Boolean) {
        if (enable) {
            findViewById<TextView>(R.id.viewModeGalleryTextView).visibility = View.VISIBLE
            if (ProductUtil.isSeriesMS() || ProductUtil.isSeriesTC()) {
                findViewById<LinearLayout>(R.id.galleryNineLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.galleryFourLayout).visibility = View.VISIBLE
            }
        } else {
            // All three gallery rows are hidden, whatever the series, along with the label.
            findViewById<LinearLayout>(R.id.gallerySixteenLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.galleryNineLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.galleryFourLayout).visibility = View.GONE
            findViewById<TextView>(R.id.viewModeGalleryTextView).visibility = View.GONE
        }
    }

    /**
     * Hides or shows only the row; the checkbox and selected state are left as they were.
     */
    override fun enableSpeakerViewMode(enable: Boolean) {
        findViewById<LinearLayout>(R.id.speakerModeLayout).visibility =
            if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Handles only ACTION_DOWN, so each key press acts once and not again on release. Back closes
     * the window through the delegate. The device mute and hang-up keys are passed to EventHelper.
     */
    public override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if(event.action==KeyEvent.ACTION_DOWN) {
            ActionLogger.i(
                TAG,
                "action down",
                "keyCode: ${event.keyCode}"
            )
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    mViewModeDelegate?.onCloseWindow()
                }
                // device-specific mute key
                EventHelper.MUTE -> {
                    EventHelper.muteEvent()
                }
                // device-specific hang-up key
                EventHelper.HANGUP -> {
                    EventHelper.hangupEvent()
                }
            }
        }
        // Every event, handled here or not, still goes to super. Focused children therefore still
        // receive it, and the return value comes from the normal dispatch, not from the handling
        // above.
        return super.dispatchKeyEvent(event)
    }
}
