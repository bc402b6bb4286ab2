/*
 * Supplies list rows, each a map whose "name", "send" and "receive" entries fill three text views
 * of an inflated item layout. reloadWithData swaps the whole backing list and notifies observers
 * from a task posted to the main thread, so it may be called from any thread. getCount and getView
 * see the list from the last swap that has run. Recycled rows reuse a ViewHolder stored in the
 * view tag, so the three lookups happen once per inflated row.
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

class StatisticsInfoAdapter(private val mContext:Context,data:ArrayList<Map<String,String>>?):BaseAdapter() {
    private val mInflater = LayoutInflater.from(mContext)
    private var dataSource: List<Map<String, String>> = data ?: ArrayList()
    override fun getCount(): Int = dataSource.size
    override fun getItem(position: Int): Any = dataSource[position]
    override fun getItemId(position: Int): Long = position.toLong()

    fun reloadWithData(arrayList: List<Map<String, String>>) {
        // A new main-looper Handler is made per call; posted swaps run in posting order, so the
        // latest call's list ends up shown.
        val mainHandler = Handler(mContext.mainLooper)
        val myRunnable = Runnable {
            dataSource = arrayList
            notifyDataSetChanged()
        }
        mainHandler.post(myRunnable)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder

        lateinit var cacheView:View

        if (convertView == null) {
            viewHolder = ViewHolder()
            cacheView = mInflater.inflate(R.layout.item_statistics, parent, false)
            viewHolder.name = cacheView.findViewById(R.id.item_statistics_name)
            viewHolder.send = cacheView.findViewById(R.id.item_statistics_send)
            viewHolder.receive = cacheView.findViewById(R.id.item_statistics_receive)
            // 储存ViewHolder
            cacheView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
            cacheView = convertView
        }

        // A missing key yields null, which the TextView shows as empty text.
        viewHolder.name.text = dataSource[position]["name"]
        viewHolder.send.text = dataSource[position]["send"]
        viewHolder.receive.text = dataSource[position]["receive"]

        return cacheView
    }

    private class ViewHolder(){
        internal lateinit var name: TextView
        internal lateinit var send: TextView
        internal lateinit var receive: TextView
    }
}
