/*
 * Feeds a spinner with member name strings, using one layout for the selected item in the closed
 * spinner and another for drop-down entries. getView and getDropDownView both route to a private
 * helper. The helper inflates the matching layout on first use, caches its one TextView in a
 * ViewHolder tag, then sets the name for the position. reloadWithData replaces the list on the
 * main thread, as in StatisticsInfoAdapter, and treats null as an empty list.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statistics

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger

class StatisticsUserAdapter(private val mContext:Context,dataSource: List<String>?):BaseAdapter() {
    private var mDataSource: List<String> = dataSource ?: ArrayList()
    private val mInflater = LayoutInflater.from(mContext)

    /**
     * Passing null clears the spinner, since it becomes an empty list before notifying observers.
     */
    internal fun reloadWithData(arrayList: List<String>?) {
        val mainHandler = Handler(mContext.mainLooper)
        val myRunnable = Runnable {
            mDataSource = arrayList ?: ArrayList()
            notifyDataSetChanged()
        }
        mainHandler.post(myRunnable)
    }

    override fun getCount(): Int = mDataSource.size

    override fun getItem(position: Int): Any {
        return mDataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent, true)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent, false)
    }

    // display: true for the spinner's selected item, false for a drop-down entry
    private fun getView(position: Int, convertView: View?, parent: ViewGroup, display: Boolean): View {
        val view: View?
        val viewHolder: ViewHolder

        if (convertView == null) {
            viewHolder = ViewHolder()
            if (display) {
                view = mInflater.inflate(R.layout.item_spinner_statistics, parent, false)
                viewHolder.name = view.findViewById(R.id.item_spiner_statistics_name)
            } else {
                view = mInflater.inflate(R.layout.item_dropdown_statistics, parent, false)
                viewHolder.name = view?.findViewById<TextView>(R.id.item_dropdown_statistics_name) as TextView
            }

            // A recycled convertView must carry this class's ViewHolder in its tag, or the cast in
            // the else branch fails.
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }

        // A failure while setting the name, such as a position past the list end, is logged and
        // reported instead of thrown. The row then keeps whatever text it already held.
        try {
            viewHolder.name.text = mDataSource[position]
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "StatisticsUserAdapter getDeviceName Error: ${e.message}")
            CrashReportUtil.generateCustomLog(e)
        }

        return view!!
    }

    private class ViewHolder() {
        internal lateinit var name: TextView
    }

    companion object {
        private const val TAG = "StatisticsUserAdapter"
    }
}
