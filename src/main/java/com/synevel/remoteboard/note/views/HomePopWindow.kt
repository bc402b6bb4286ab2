/*
 * A PopupWindow built in code: init lays out two white text rows on a dark vertical list. Tapping
 * a row dismisses the popup, shows the owner's progress dialog and starts a save through the
 * callback. Both saves report to one listener, which hides that dialog and shows the toast.
 * setOwner must be called before a tap for the dialog to appear; without an owner the saves still
 * run.
 */
package com.synevel.remoteboard.note.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.syviza.libeasinote.page.SaveResultListener
import com.synevel.remoteboard.R
import com.synevel.remoteboard.ui.WhiteboardFragment
import com.synevel.remoteboard.utils.ToastUtils
import com.synevel.remoteboard.utils.WhiteboardConfig

/**
 * The home button's menu: saves the current page, or every page, as pictures through the
 * fragment's save callback and tells the result in a toast.
 */
class HomePopWindow(private val mContext: Context?, private val mOnSaveCallback: WhiteboardFragment.OnSaveCallback) :
    PopupWindow(mContext) {
    private var mOwner: WhiteboardFragment? = null

    /**
     * Save results as PageImageManager reports them: 1 saved, else failed.
     */
    private val mSaveListener = SaveResultListener { filePath, result ->
        mOwner?.showProgressDialog(false)
        if (result == 1) {
            ToastUtils.showToast(mContext, mContext!!.getString(R.string.ml_save_succeed, filePath))
        } else {
            ToastUtils.showToastRes(mContext, R.string.ml_save_failed)
        }
    }

    init {
        val layout = LinearLayout(mContext)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.DKGRAY)
        layout.addView(item(R.string.ml_home_save_page) {
            mOnSaveCallback.saveCurrentPageAsPic(mSaveListener)
        })
        layout.addView(item(R.string.ml_home_save_all_pages) {
            // Each save of all pages goes to its own path, named by the current time in
            // milliseconds after whiteboardDirPath.
            mOnSaveCallback.saveRecordAsPic(WhiteboardConfig.whiteboardDirPath + System.currentTimeMillis(), mSaveListener)
        })
        contentView = layout
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun item(textId: Int, action: () -> Unit): TextView {
        val item = TextView(mContext)
        item.setText(textId)
        item.setTextColor(Color.WHITE)
        item.setPadding(32, 24, 32, 24)
        // The popup closes and the dialog shows before the save starts; mSaveListener hides the
        // dialog when the result comes back.
        item.setOnClickListener {
            dismiss()
            mOwner?.showProgressDialog(true)
            action()
        }
        return item
    }

    fun setOwner(owner: WhiteboardFragment) {
        mOwner = owner
    }

    fun showAt(anchor: View?) {
        showAsDropDown(anchor)
    }
}
