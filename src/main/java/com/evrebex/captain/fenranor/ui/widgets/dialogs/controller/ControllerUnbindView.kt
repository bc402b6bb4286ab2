/*
 * Shows the connected controllers in a focusable list and keeps remote focus on a sensible item as
 * the list changes. initControllers builds an adapter over a copy of the given list, sends item
 * clicks to the delegate's removeController, and remembers a neighbouring item's id whenever an
 * item gains focus. When the presenter reports a removal or addition, the adapter is updated and
 * focus moves to that remembered neighbour. Back closes the window through the delegate, two
 * device keys go to EventHelper, and every key still passes on to the default dispatch.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs.controller

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.pair.ControllerInfo
import com.evrebex.captain.fenranor.ui.widgets.AutoFocusRecyclerView
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.synevel.logger.AppLogger

class ControllerUnbindView(context: Context) : FrameLayout(context), IControllerUnbindView {

    companion object {
        private const val TAG = "ControllerUnbindView"
    }

    /**
     * Set by the presenter in onBind; while null, the close button, back key and item clicks do
     * nothing.
     */
    private var mDelegate: IControllerUnbindDelegate? = null
    /**
     * Created in initControllers; before that, add, remove and rename updates are ignored.
     */
    private var mAdapter: ControllerUnbindAdapter? = null
    /**
     * controlId of the item that should get focus after the list changes; an empty string means
     * none has been remembered.
     */
    private var mNextFocusItemId = ""


    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // controller unbind dialog layout
        LayoutInflater.from(context).inflate(R.layout.layout_controller_unbind_view, this)

        findViewById<FrameLayout>(R.id.closeButton).setOnClickListener {
            mDelegate?.closeWindow()
        }
    }

    override fun setDelegate(delegate: IControllerUnbindDelegate) {
        mDelegate = delegate
    }

    override fun initControllers(controllers: ArrayList<ControllerInfo>) {
        findViewById<AutoFocusRecyclerView>(R.id.controllerRecyclerView)
            .layoutManager = LinearLayoutManager(context)

        // The adapter gets its own list, so later changes reach it only through onControllerAdded
        // and onControllerRemoved.
        val mData = ArrayList<ControllerInfo>()
        mData.addAll(controllers)
        mAdapter = ControllerUnbindAdapter(
            mData
        )
        findViewById<AutoFocusRecyclerView>(R.id.controllerRecyclerView).adapter = mAdapter
        findViewById<AutoFocusRecyclerView>(R.id.controllerRecyclerView).setHasFixedSize(true)
        findViewById<AutoFocusRecyclerView>(R.id.controllerRecyclerView).itemAnimator = null
        findViewById<AutoFocusRecyclerView>(R.id.controllerRecyclerView).setChildHadFocusCallback { adapterPosition, focusedView ->
            AppLogger.verboseWithTag(
                TAG,
                "controllerRecyclerView setChildHadFocusCallback adapterPosition: $adapterPosition focusedView:$focusedView"
            )
            // Prefers the item above so focus moves up after the focused item is removed; the
            // first item falls back to the one below, e.g. focus at 0 remembers item 1, focus at 3
            // remembers item 2.
            if (focusedView is ControllerUnbindItemView) {
                // remember the neighbouring item so focus can move there after removal
                val nextFocusItemIndex = if (adapterPosition == 0) {
                    adapterPosition + 1
                } else {
                    adapterPosition - 1
                }
                // With a single item, index 1 is out of range and the earlier remembered id is
                // kept unchanged.
                if (nextFocusItemIndex in 0 until mAdapter!!.itemCount) {
                    mNextFocusItemId = mAdapter?.getDataSource()?.get(nextFocusItemIndex)?.controlId ?: ""
                }
                AppLogger.verboseWithTag(
                    TAG,
                    "setChildHadFocusCallback adapterPosition: $adapterPosition mNextFocusItemId: $mNextFocusItemId"
                )
            }
        }

        // A click only starts removal; the item stays until the presenter calls
        // onControllerRemoved.
        mAdapter?.setOnItemClickListener {
            mDelegate?.removeController(it.controlId)
        }

        findViewById<AutoFocusRecyclerView>(R.id.controllerRecyclerView).requestFocus()
    }

    /**
     * Walks only the attached child views, not every adapter item, makes each item focusable, and
     * focuses the one matching mNextFocusItemId; if none match, focus stays where it is.
     */
    private fun setListNextItemFocus() {
        val childCount = findViewById<AutoFocusRecyclerView>(R.id.controllerRecyclerView).childCount;
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val view = findViewById<AutoFocusRecyclerView>(R.id.controllerRecyclerView).getChildAt(i)
                if (view is ControllerUnbindItemView) {
                    view.findViewById<LinearLayout>(R.id.itemRootView).isFocusable = true
                    AppLogger.verboseWithTag(
                        TAG,
                        "notify list updated  isFocusable true uid: " + view.controlId + ", nextFocusItemId: " + mNextFocusItemId
                    )
                    if (view.controlId == mNextFocusItemId) {
                        AppLogger.verboseWithTag(
                            TAG,
                            "notify list updated mControlId: " + view.controlId
                        )
                        view.findViewById<LinearLayout>(R.id.itemRootView).requestFocus()
                    }
                }
            }
        }
    }

    override fun onControllerRemoved(id: String) {
        mAdapter?.removeItemById(id)
        // Runs after the adapter change so the remembered neighbour is looked up among the updated
        // children.
        setListNextItemFocus()
    }

    override fun onControllerAdded(info: ControllerInfo) {
        mAdapter?.addItem(info)
        setListNextItemFocus()
    }

    override fun onControllerNameUpdated(info: ControllerInfo) {
        // A rename keeps the same items, so focus is not moved.
        mAdapter?.updateItem(info)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events are handled, so each press acts once and not again on release.
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    mDelegate?.closeWindow()
                }
                // device-specific mute key
                5005 -> {
                    EventHelper.muteEvent()
                }
                // device-specific hang-up key
                5009 -> {
                    EventHelper.hangupEvent()
                }
            }
        }

        // Keys handled above are not consumed; they still go through the default dispatch.
        return super.dispatchKeyEvent(event)
    }
}
