/*
 * Shows local, removable-disk and cloud storage entries in a RecyclerView, each row with an icon,
 * a name, a selection border and an open button. getItemViewType turns each Storage subclass into
 * a type code, onCreateViewHolder inflates the same row layout for every code, and
 * onBindStorageViewHolder fills the row and wires its clicks. Rows share selection state through
 * mLastSelectedPosition and mLastSelectedView, so a single click on one row can hide the border of
 * the row selected before it. A double click, or the open button on the selected row, passes the
 * storage to the listener. updateStorageList and resetLastSelectedPosition call no notify method.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.CloudStorage
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.LocalStorage
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.Storage
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.UDiskStorage
import com.jalnovo.cyderia.menu.v5.filebrowser.helper.OnViewClickListener

class StorageAdapter(
    private var mStorageList: List<Storage>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Position of the selected row. -1 means no row is selected, and any negative value is handled
     * the same way by onSingleClick and at the end of binding.
     */
    private var mLastSelectedPosition: Int = -1
    /**
     * Border view of the selected row. It is kept so the next selection can hide it directly,
     * without rebinding that row.
     */
    private var mLastSelectedView: View? = null
    private var mOnItemClickedListener: OnItemClickedListener? = null

    companion object {
        const val TAG = "StorageAdapter"
        /**
         * These codes only tell the storage kinds apart; onCreateViewHolder builds the same view
         * for all of them.
         */
        private const val STORAGE_TYPE_LOCAL = -1
        private const val STORAGE_TYPE_DISK = 0
        private const val STORAGE_TYPE_CLOUD = 1
    }

    interface OnItemClickedListener {
        fun onStorageSelected(position: Int, storage: Storage)
    }

    /**
     * Codes come from getItemViewType, which already throws for unknown Storage subclasses.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            STORAGE_TYPE_LOCAL -> viewHolder = createStorageView(viewGroup)
            STORAGE_TYPE_DISK -> viewHolder = createStorageView(viewGroup)
            STORAGE_TYPE_CLOUD -> viewHolder = createStorageView(viewGroup)
            else -> throw Exception("not exist the view type")
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return mStorageList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindStorageViewHolder(holder, position)
    }

    private fun onBindStorageViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val storage: Storage = mStorageList[position]
        if (viewHolder is StorageViewHolder) {
            if (storage is LocalStorage) {
                viewHolder.ivStorageIcon.setImageResource(storage.iconRes)
                viewHolder.tvStorageName.text = storage.name
            } else if (storage is UDiskStorage) {
                viewHolder.ivStorageIcon.setImageResource(storage.iconRes)
                viewHolder.tvStorageName.text = storage.name
            } else if (storage is CloudStorage) {
                val iconUrl: String? = storage.iconUrl
                when {
                    // A null URL shows the default head image, the same drawable that onLoadFailed
                    // falls back to.
                    iconUrl == null -> viewHolder.ivStorageIcon.setImageResource(R.drawable.login_cloud_user_head_image_selector)
                    // Load the cloud user's avatar and show it as a circle
                    else -> Glide.with(viewHolder.itemView.context).asBitmap().load(iconUrl).into(object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            // Wraps the loaded bitmap in a RoundedBitmapDrawable marked circular,
                            // so the avatar is drawn clipped to a circle.
                            val circleDrawable: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(viewHolder.itemView.context.resources, resource)
                            circleDrawable.isCircular = true
                            circleDrawable.setAntiAlias(true)
                            viewHolder.ivStorageIcon.setImageDrawable(circleDrawable)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            viewHolder.ivStorageIcon.setImageResource(R.drawable.login_cloud_user_head_image_selector)
                        }
                    })
                }
                viewHolder.tvStorageName.text = storage.name
            } else {
                // getItemViewType throws first for the same unknown types, so this branch matches
                // its rule.
                throw Exception("not exist the storage type")
            }

            viewHolder.btnStorageSelectedBox.text = viewHolder.itemView.context.getString(R.string.file_browser_file_open)
            // Only the selected row gets a working open button. Every other row gets a null
            // listener, which also clears any listener a recycled holder still carries.
            viewHolder.btnStorageSelectedBox.setOnClickListener(if (mLastSelectedPosition == position) View.OnClickListener { mOnItemClickedListener?.onStorageSelected(position, storage) } else null)
            // Visibility is set again from the shared state because a recycled holder may still
            // show the border of the position it held before.
            viewHolder.ltStorageBorder.visibility = if (mLastSelectedPosition == position) View.VISIBLE else View.INVISIBLE
            if (mLastSelectedPosition == position) mLastSelectedView = viewHolder.ltStorageBorder
            // A double click opens the storage directly, even on a row that is not selected.
            viewHolder.ltStorageItem.setOnClickListener(object : OnViewClickListener() {
                override fun onDoubleClick(view: View?) {
                    NLog.d(TAG, "double click")
                    mOnItemClickedListener?.onStorageSelected(position, storage)
                }

                override fun onSingleClick(view: View?) {
                    NLog.d(TAG, "single click")
                    // Example: with -1 stored, a click on row 2 selects it and shows its border. A
                    // later click on row 5 hides row 2's border through mLastSelectedView and
                    // stores 5. Another click on row 5 passes both checks and changes nothing.
                    if (mLastSelectedPosition < 0) {
                        mLastSelectedPosition = position
                        viewHolder.ltStorageBorder.visibility = View.VISIBLE
                        mLastSelectedView = viewHolder.ltStorageBorder
                    } else if (mLastSelectedPosition != position) {
                        mLastSelectedView?.visibility = View.INVISIBLE
                        mLastSelectedPosition = position
                        mLastSelectedView = viewHolder.ltStorageBorder
                        viewHolder.ltStorageBorder.visibility = View.VISIBLE
                    }

                    // Each branch above leaves mLastSelectedPosition equal to position, so this
                    // always wires the open button after a single click.
                    if (mLastSelectedPosition == position) {
                        viewHolder.btnStorageSelectedBox.setOnClickListener {
                            mOnItemClickedListener?.onStorageSelected(position, storage)
                        }
                    }

                    // For the same reason this always takes the position branch, which shows this
                    // row's border again.
                    when (mLastSelectedPosition) {
                        position -> {
                            viewHolder.ltStorageBorder.visibility = View.VISIBLE
                            mLastSelectedView = viewHolder.ltStorageBorder
                        }
                        else -> viewHolder.ltStorageBorder.visibility = View.INVISIBLE
                    }
                }
            })

            // After resetLastSelectedPosition, the next bind hides the border that
            // mLastSelectedView still points to.
            if (mLastSelectedPosition < 0) {
                mLastSelectedView?.visibility = View.INVISIBLE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val viewType: Int
        val storage: Storage = mStorageList[position]
        when (storage) {
            is LocalStorage -> viewType = STORAGE_TYPE_LOCAL
            is UDiskStorage -> viewType = STORAGE_TYPE_DISK
            is CloudStorage -> viewType = STORAGE_TYPE_CLOUD
            else -> throw Exception("not exist the storage type")
        }
        return viewType
    }

    /**
     * The view is inflated with attachToRoot set to false, so the RecyclerView adds it to the
     * parent itself.
     */
    private fun createStorageView(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.file_browser_storage_item, parent, false)
        return StorageViewHolder(view)
    }

    /**
     * Finds each child view once per holder, so binding does no further view lookups.
     */
    inner class StorageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivStorageIcon: ImageView = itemView.findViewById(R.id.ivStorageIcon)
        val tvStorageName: TextView = itemView.findViewById(R.id.tvStorageName)
        val ltStorageItem: FrameLayout = itemView.findViewById(R.id.ltStorageItem)
        val ltStorageBorder: FrameLayout = itemView.findViewById(R.id.ltStorageSelectedBorder)
        val btnStorageSelectedBox: TextView = itemView.findViewById(R.id.btnStorageSelectedBox)
    }

    fun setOnItemClickedListener(mOnItemClickedListener: OnItemClickedListener) {
        this.mOnItemClickedListener = mOnItemClickedListener
    }

    /**
     * Only swaps the list reference. Rows already on screen keep their old data until the
     * RecyclerView is told to refresh.
     */
    fun updateStorageList(storageList: List<Storage>) {
        mStorageList = storageList
    }

    /**
     * Clears only the position. mLastSelectedView keeps its view until a later bind hides it.
     */
    fun resetLastSelectedPosition() {
        mLastSelectedPosition = -1
    }
}
