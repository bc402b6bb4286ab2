/*
 * Shows a list of save destinations (Storage entries) as rows with an icon, a label and a radio
 * button, and tracks which single row is selected. updateList replaces the data and picks the
 * selected index, falling back by storage kind when the given index is out of range.
 * onBindViewHolder draws each row. On tap it moves the selection, reports the tapped storage's
 * path to the RouterSelectListener and redraws every row. mSelectedPosition is the shared state
 * read by binding and by getSelectedStorage, and cloud rows load an avatar through Glide into a
 * per-holder target that is cleared on every rebind.
 */
package com.jalnovo.savecomponent.views.main

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evrebex.dss.extension.dp2px
import com.evrebex.synevel.log.NLog
import com.jalnovo.savecomponent.R
import com.jalnovo.savecomponent.data.Storage
import com.jalnovo.savecomponent.data.StorageType

internal class SaveRouteAdapter(
    private var mLists: List<Storage>
) : RecyclerView.Adapter<SaveRouteAdapter.VH>() {

    /**
     * Receives the path of the tapped row; while null, taps still move the selection but report
     * nothing.
     */
    private var mSelectListener: RouterSelectListener? = null
    /**
     * Index into mLists of the checked row; starts at 0 and only changes through updateList and
     * row taps.
     */
    private var mSelectedPosition: Int = 0

    interface RouterSelectListener {
        fun onRouterSelect(selectStoragePath: String)
    }

    /**
     * Replaces the rows and picks the checked index. An in-range selectedPosition is kept;
     * otherwise the first cloud row (SYNEVEL, ONE_DRIVER or GOOGLE) wins, then the first U disk
     * row, then the first local row, else 0. For example, types [LOCAL, U_DISK, GOOGLE] with
     * selectedPosition -1 give 2, [LOCAL, U_DISK] give 1, and an empty list gives 0.
     */
    fun updateList(lists: List<Storage>, selectedPosition: Int) {
        this.mLists = lists
        mSelectedPosition = if (selectedPosition in lists.indices) {
            selectedPosition
        } else {
            // -1 marks a kind not yet seen, so each index keeps only the first row of its kind.
            var remoteIndex = -1
            var uDiskIndex = -1
            var localIndex = -1
            this.mLists.forEachIndexed { index, storage ->
                when (storage.storageType) {
                    StorageType.LOCAL -> {
                        if (localIndex == -1) {
                            localIndex = index
                        }
                    }

                    StorageType.U_DISK -> {
                        if (uDiskIndex == -1) {
                            uDiskIndex = index
                        }
                    }

                    StorageType.SYNEVEL, StorageType.ONE_DRIVER, StorageType.GOOGLE -> {
                        if (remoteIndex == -1) {
                            remoteIndex = index
                        }
                    }
                    else -> {
                        //ignore unsupported storage type
                    }
                }
            }
            if (remoteIndex != -1) {
                remoteIndex
            } else if (uDiskIndex != -1) {
                uDiskIndex
            } else if (localIndex != -1) {
                localIndex
            } else {
                0
            }
        }
        // Redraws all rows so the radio buttons follow the new selection.
        notifyDataSetChanged()
    }

    /**
     * Holds the row views and the pending avatar load, so a recycled row can cancel a load started
     * for its previous position.
     */
    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val ivRouteTypeIcon: ImageView
        val cbRouteSelect: RadioButton
        val tvRouteName: TextView
        var avatarTarget: CustomTarget<Bitmap>? = null

        init {
            ivRouteTypeIcon = v.findViewById(R.id.ivRouteTypeIcon)
            cbRouteSelect = v.findViewById(R.id.rbRouteSelect)
            tvRouteName = v.findViewById(R.id.tvRouteName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_save_route, parent, false)
        return VH(v)
    }

    override fun getItemCount(): Int {
        return mLists.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Cancels any avatar load from an earlier bind of this recycled holder, so a late bitmap
        // meant for another row cannot land in this icon.
        holder.avatarTarget?.let { Glide.with(holder.itemView.context).clear(it) }
        holder.avatarTarget = null
        holder.ivRouteTypeIcon.setBackgroundResource(R.drawable.shape_save_button_selector)
        val storageType: StorageType = mLists[position].storageType
        when (storageType) {
            StorageType.U_DISK -> {
                holder.ivRouteTypeIcon.setImageResource(R.drawable.ic_storage_u_disk_selector)
            }

            StorageType.LOCAL -> {
                holder.ivRouteTypeIcon.setImageResource(R.drawable.ic_storage_local_selector)
            }

            StorageType.SYNEVEL, StorageType.ONE_DRIVER, StorageType.GOOGLE -> {
                //更换云服务的标签控件占用，直接用图片的宽高作为标签尺寸
                val avatarSize = 21f.dp2px().toInt()
                // An empty or null avatarUrl shows the default cloud user image without starting a
                // load.
                if (TextUtils.isEmpty(mLists[position].avatarUrl)) {
                    holder.ivRouteTypeIcon.setImageResource(R.drawable.ic_cloud_user_image_selector)
                } else {
                    // Decodes the avatar at 21dp square, converted to pixels, so the bitmap
                    // matches the icon size.
                    val gltfRequest = Glide.with(holder.itemView.context).asBitmap()
                        .load(mLists[position].avatarUrl)
                        .override(avatarSize, avatarSize)
                    // The returned target is kept on the holder so the next bind can clear it.
                    holder.avatarTarget = gltfRequest.into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Two circular copies of the same bitmap are made; the pressed one is
                            // drawn at alpha 128 of 255, about half opacity.
                            val drawable: RoundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(holder.itemView.context.resources,resource)
                            val drawablePressed: RoundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(holder.itemView.context.resources,resource)
                            drawable.isCircular = true
                            drawable.setAntiAlias(true)
                            drawablePressed.isCircular = true
                            drawablePressed.setAntiAlias(true)
                            drawablePressed.alpha = 128
                            val stateListDrawable = StateListDrawable()
                            // The pressed state is added first because a StateListDrawable uses
                            // the first matching entry. The empty state array matches any state,
                            // so it must come last as the default.
                            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), drawablePressed)
                            stateListDrawable.addState(IntArray(0), drawable)
                            holder.ivRouteTypeIcon.setImageDrawable(stateListDrawable)
                        }

                        // A failed load falls back to the same default image as an empty URL.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            holder.ivRouteTypeIcon.setImageResource(R.drawable.ic_cloud_user_image_selector)
                        }

                        // Called when Glide clears the target, as on the next bind, so the icon
                        // stops showing the released bitmap.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            holder.ivRouteTypeIcon.setImageDrawable(placeholder)
                        }
                    })
                }
            }

            else -> {
                NLog.d("not exist the Storage Type ${mLists[position].storageType}")
            }
        }
        holder.tvRouteName.text = mLists[position].label
        // Only the row at mSelectedPosition is checked; every other rebound row is unchecked.
        holder.cbRouteSelect.isChecked = mSelectedPosition == position

        // A tap makes this row the selection and reports its path. It then redraws all rows so the
        // previously checked one is cleared.
        holder.itemView.setOnClickListener {
            mSelectedPosition = position
            mSelectListener?.onRouterSelect(mLists[position].path)
            notifyDataSetChanged()
        }
    }

    fun setRouterSelectListener(listener: RouterSelectListener) {
        this.mSelectListener = listener
    }

    /**
     * Returns the row at mSelectedPosition; with an empty list the index 0 is out of range and
     * this throws.
     */
    fun getSelectedStorage() = mLists[mSelectedPosition]
}
