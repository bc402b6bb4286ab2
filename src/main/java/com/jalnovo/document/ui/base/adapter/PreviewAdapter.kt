/*
 * Shows each page from a bitmap provider as a thumbnail with its page number, and marks one
 * position with a checked border. The item width, item height and index height must be set before
 * any holder is created, because onCreateViewHolder sizes the item and its image from them.
 * Binding asks the provider for the page at the image's size. A result is applied only if the
 * holder still shows that position. Clicks go to the listener with the position and the item view.
 */
package com.jalnovo.document.ui.base.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnovo.document.R
import com.jalnovo.document.business.provider.IProvider
import com.jalnovo.document.business.task.OnTaskListener
import com.jalnovo.document.widget.CheckedImageView

class PreviewAdapter(
    private val mProvider: IProvider<Bitmap>
) : RecyclerView.Adapter<PreviewAdapter.PreviewHolder>() {
    /**
     * Pixel sizes that stay zero until their setters run; holders created earlier keep the sizes
     * they were built with.
     */
    private var mItemWidth = 0
    private var mItemHeight = 0
    private var mIndexHeight = 0
    fun setItemWidth(width: Int) {
        mItemWidth = width
    }

    fun setItemHeight(height: Int) {
        mItemHeight = height
    }

    fun setIndexHeight(height: Int) {
        mIndexHeight = height
    }

    /**
     * Compared against the position on each bind to set the border.
     */
    var checkedPosition = 0
    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_document_preview_item, parent, false)
        view.layoutParams?.width = mItemWidth
        view.layoutParams?.height = mItemHeight

        view.findViewById<CheckedImageView>(R.id.ivPreview).layoutParams?.width = mItemWidth
        // The image takes the item height minus the index strip, e.g. item 200 and index 40 give
        // an image 160 high.
        view.findViewById<CheckedImageView>(R.id.ivPreview).layoutParams?.height = mItemHeight - mIndexHeight
        return PreviewHolder(view)
    }

    override fun getItemCount(): Int {
        return mProvider.getPageCount()
    }

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        // Shown one-based, so position 0 reads "1".
        holder.indexView.text = "${position + 1}"
        // The tag records the position this holder last bound, for the check when the load
        // finishes.
        holder.previewView.tag = position
        holder.previewView.isChecked = checkedPosition == position

        mProvider.loadPage(position, mItemWidth, mItemHeight - mIndexHeight, object : OnTaskListener<Bitmap> {
            override fun onSuccess(result: Bitmap) {
                val tag = holder.previewView.tag
                // A changed or missing tag means the holder was recycled before the load finished,
                // so the bitmap belongs to another page and is dropped.
                if (tag !is Int || position != tag) {
                    return
                }

                holder.previewView.setImageBitmap(result)
            }

            override fun onProgress(progress: Int, total: Int) {}

            override fun onCancel() {}

            override fun onFailure() {}
        })

        holder.itemView.setOnClickListener {
            // Only this holder's flag is set here, and checkedPosition is left unchanged.
            holder.previewView.isChecked = true
            onItemClickListener?.onItemClick(position, holder.itemView)
        }
    }

    class PreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indexView: TextView = itemView.findViewById(R.id.tvIndex)
        val previewView: CheckedImageView = itemView.findViewById(R.id.ivPreview)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }
}
