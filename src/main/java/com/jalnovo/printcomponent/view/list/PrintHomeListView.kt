/*
 * Hosts the print selection screen: it inflates a layout holding a grid of page previews, a
 * select-all button, a send button and a selection counter. The grid owns the checked state and
 * reports each change through onCountChanged, which refreshes the send button, the select-all
 * label and the counter together. Select-all checks or clears every item depending on whether all
 * are already checked. Send gathers the file paths of checked items, hands them to onPrintClick
 * and logs an analytics event with the page count.
 */
package com.jalnovo.printcomponent.view.list

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.jalnovo.printcomponent.PrintBean
import com.jalnovo.printcomponent.R
import com.jalnovo.printcomponent.util.EventID
import com.jalnovo.printcomponent.view.OnPrintClickListener

class PrintHomeListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    View.OnClickListener,
    PrintSelectContract.View,
    PrintSelectRecycleView.OnCheckedCountChangedListener{

    /**
     * Receives the checked file paths when send is pressed; while it is null, a press still logs
     * the event but nothing receives the paths.
     */
    var onPrintClick: OnPrintClickListener<String>? = null

    init {
        // Inflation must come before initView, because every findViewById in this class looks up
        // children of this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_print_home_list, this)
        initView()
    }

    private fun initView() {
        findViewById<PrintSelectRecycleView>(R.id.rvFilePrintSelect).apply {
            setOnCheckedCountChangedListener(this@PrintHomeListView)
        }
        findViewById<Button>(R.id.btnFilePrintSelectAll).setOnClickListener(this)
        findViewById<Button>(R.id.btnFilePrintSend).setOnClickListener(this)
        // Starts with send disabled and a count of zero until the grid reports a selection through
        // onCountChanged.
        enableSendBtn(false)
        findViewById<TextView>(R.id.tvFilePrintSelect)
            .text =
            resources.getString(R.string.file_print_select_text, 0)
    }

    override fun setBeans(beans: List<PrintBean>) {
        findViewById<PrintSelectRecycleView>(R.id.rvFilePrintSelect).setBeans(beans)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnFilePrintSelectAll -> {
                // Acts as a toggle: when every item is already checked it clears them all,
                // otherwise it checks them all; with an empty list isSelectAll is true, so the
                // clear branch runs.
                if (findViewById<PrintSelectRecycleView>(R.id.rvFilePrintSelect).isSelectAll()) {
                    findViewById<PrintSelectRecycleView>(R.id.rvFilePrintSelect).checkedAll(false)
                    AnalyzeProxy.onEvent("whiteboard_click_file_print_cancelselectall")
                } else {
                    findViewById<PrintSelectRecycleView>(R.id.rvFilePrintSelect).checkedAll(true)
                    AnalyzeProxy.onEvent("whiteboard_click_file_print_selectall")
                }
            }
            R.id.btnFilePrintSend -> {
                val images = ArrayList<String>()
                findViewById<PrintSelectRecycleView>(R.id.rvFilePrintSelect).getCheckedItems().forEach {
                    // Null and empty paths are skipped, so images can be shorter than the checked
                    // list; for example, 3 checked items where one has an empty path yield 2
                    // paths.
                    if (!TextUtils.isEmpty(it.mFilePath)) {
                        images.add(it.mFilePath ?: return@forEach)
                    }
                }
                onPrintClick?.onPrintClick(images)
                // The page count logged is the number of paths actually sent, not the number of
                // checked items.
                AnalyzeProxy.onEvent("whiteboard_click_file_print_confirm", EventID.getOneMap("page", images.size.toString()))
            }
        }
    }

    override fun updateSelectText(count: Int) {
        findViewById<TextView>(R.id.tvFilePrintSelect).text = resources.getString(R.string.file_print_select_text, count)
    }

    override fun updateSelectAllBtnText(isSelectAll: Boolean) {
        val text = if (isSelectAll) {
            resources.getString(R.string.file_print_cancel_select_all_text)
        } else {
            resources.getString(R.string.file_print_select_all_text)
        }
        findViewById<Button>(R.id.btnFilePrintSelectAll).text = text
    }

    override fun enableSendBtn(isEnabled: Boolean) {
        findViewById<Button>(R.id.btnFilePrintSend).isEnabled = isEnabled
    }

    /**
     * Send is enabled only while at least one item is checked; a count of 0 disables it and a
     * count of 2 enables it.
     */
    override fun onCountChanged(count: Int, isSelectAll: Boolean) {
        enableSendBtn(count > 0)
        updateSelectAllBtnText(isSelectAll)
        updateSelectText(count)
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        // GONE also removes the view from layout, so sibling views can take its space.
        visibility = GONE
    }
}
