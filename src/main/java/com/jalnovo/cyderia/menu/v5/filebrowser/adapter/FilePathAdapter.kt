/*
 * Displays a list of FilePath entries as a single row of text items, one per position. Each item
 * shows the entry's itemName. The last item is drawn selected and its pathTag is hidden, while
 * every earlier item keeps its tag visible. A tap on a name is passed to the registered listener
 * with its position and entry. updateFileList swaps the backing list that getItemCount and binding
 * read from.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilePath

class FilePathAdapter(private var filePathList: List<FilePath>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnFilePathItemClickListener is called, and until then clicks are
     * ignored.
     */
    private var mOnFilePathItemStateListener: OnFilePathItemStateListener? = null

    companion object {
        const val TAG = "FilePathAdapter"
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        NLog.d(TAG, "onCreateViewHolder ${filePathList.size}")
        return Holder(
            LayoutInflater
                .from(viewGroup.context)
                .inflate(R.layout.file_browser_path_item, viewGroup, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            // Holders are recycled, so the tag and selection are reset here before the
            // last-position check. Otherwise a holder last bound as the final item would keep its
            // tag hidden at another position. With 3 entries, only position 2 is selected and
            // tagless.
            holder.pathTag.visibility = View.VISIBLE
            holder.pathName.isSelected = false
            holder.pathName.text = if (position == (itemCount - 1)) {
                NLog.d(TAG, " 最后一个路径是 = ${holder.pathName}")
                holder.pathName.isSelected = true
                holder.pathTag.visibility = View.GONE
                filePathList[position].itemName
            } else {
                filePathList[position].itemName
            }
            holder.pathName.setOnClickListener {
                // The position is captured when the item is bound, but the list may be replaced by
                // updateFileList before the next rebind. With a list shrunk from 4 to 2, a tap on
                // an item bound at position 3 is dropped.
                if (position < filePathList.size) {
                    mOnFilePathItemStateListener?.onFilePathItemClick(
                        position,
                        filePathList[position]
                    )
                }
            }
        }
    }

    override fun getItemCount() = filePathList.size

    fun setOnFilePathItemClickListener(onFilePathItemStateListener: OnFilePathItemStateListener) {
        mOnFilePathItemStateListener = onFilePathItemStateListener
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pathName: TextView = itemView.findViewById(R.id.pathName)
        val pathTag: TextView = itemView.findViewById(R.id.pathTag)
    }

    interface OnFilePathItemStateListener {
        fun onFilePathItemClick(position: Int, filePath: FilePath)
    }

    /**
     * Only replaces the reference. getItemCount and later binds read the new list.
     */
    fun updateFileList(fileItemList: List<FilePath>) {
        this.filePathList = fileItemList
    }
}
