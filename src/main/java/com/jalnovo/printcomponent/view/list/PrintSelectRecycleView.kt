/*
 * Shows a two-column grid that owns a PrintSelectAdapter and tracks which print pages are checked.
 * Item clicks, select-all and new data each update mIsChecked on the adapter's beans, refresh the
 * affected cells and then report the checked count and whether everything is checked to a single
 * OnCheckedCountChangedListener. Counts are recomputed each time by filtering the bean list, so no
 * separate counter can drift from the beans.
 */
package com.jalnovo.printcomponent.view.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jalnovo.printcomponent.PrintBean
import com.jalnovo.printcomponent.R

class PrintSelectRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr),
    PrintSelectAdapter.OnItemClickListener {

    companion object{
        private const val SpanCount = 2
    }

    private var mListener: OnCheckedCountChangedListener? = null

    private var mPrintSelectAdapter = PrintSelectAdapter()

    init {
        mPrintSelectAdapter.setOnItemClickListener(this)
        val gridLayoutManager = GridLayoutManager(context, SpanCount, GridLayoutManager.VERTICAL, false)
        // findViewById checks the view's own id first, so this resolves to this view itself when
        // it carries the rvFilePrintSelect id.
        findViewById<PrintSelectRecycleView>(R.id.rvFilePrintSelect).apply {
            adapter = mPrintSelectAdapter
            layoutManager = gridLayoutManager
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = SpanCount,
                    spacing = context.resources.getDimension(R.dimen.print_system_toolbar_file_print_preview_padding).toInt(),
                    includeEdge = false
                )
            )
        }
        // Zero durations and disabled change animations make a toggled cell update at once instead
        // of cross-fading.
        itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    fun setBeans(list: List<PrintBean>) {
        mPrintSelectAdapter.setData(list)
        // With an empty list the count is 0 and 0 equals 0, so isSelectAll is reported as true;
        // with 4 beans of which 1 is checked it reports 1 and false.
        mListener?.onCountChanged(getCheckedCount(), getCheckedCount() == list.size)
    }

    fun setOnCheckedCountChangedListener(listener: OnCheckedCountChangedListener) {
        mListener = listener
    }

    fun checkedAll(check: Boolean) {
        // Mutates the beans in place and rebinds every cell; the flag reported afterwards is the
        // requested state, not a recount.
        mPrintSelectAdapter.getDate().forEach { it.mIsChecked = check }
        mPrintSelectAdapter.notifyDataSetChanged()
        mListener?.onCountChanged(getCheckedCount(), check)
    }

    /**
     * Filters on every call, so getCheckedCount and isSelectAll each rescan the whole list.
     */
    fun getCheckedItems() = mPrintSelectAdapter.getDate().filter { it.mIsChecked }

    fun getCheckedCount() = getCheckedItems().size

    fun isSelectAll(): Boolean {
        return getCheckedCount() == mPrintSelectAdapter.getDate().size
    }

    override fun onItemClick(position: Int) {
        mPrintSelectAdapter.getDate().also {
            // Positions at or past the end are ignored, so a click on a cell bound before setData
            // shrank the list changes nothing.
            if (it.size > position) {
                it[position].mIsChecked = !it[position].mIsChecked
                // Only the toggled cell is rebound, which keeps the other previews from reloading.
                mPrintSelectAdapter.notifyItemChanged(position)
                mListener?.onCountChanged(getCheckedCount(), getCheckedCount() == it.size)
            }
        }
    }

    interface OnCheckedCountChangedListener {
        fun onCountChanged(count: Int, isSelectAll: Boolean)
    }

}
