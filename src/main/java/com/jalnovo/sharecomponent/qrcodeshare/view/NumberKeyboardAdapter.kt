/*
 * Binds keyboard buttons from a map whose keys are adapter positions. Int or String values are
 * shown as text, and a Drawable is shown as a top icon. A caller registers an
 * OnNumberKeyboardListener and may set a shared background and text colour, which are read during
 * binding. Each tap becomes a listener callback, chosen by the item's type and by its position.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.jalnovo.libcommon.util.dp2px
import com.jalnovo.sharecomponent.R

/**
 * Keys must run from 0 to size minus 1, because the item count is the map size and each position
 * is looked up as a key. A missing key gives null, which matches no branch and leaves the button
 * blank.
 */
class NumberKeyboardAdapter(private var mItemList: MutableMap<Int, Any>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mNumberKeyBoardListener:OnNumberKeyboardListener?=null
    /**
     * These hold the resource ids stored by setButtonBackground: a drawable for the background and
     * a colour state list for the text. While they are null, the layout's own style is kept.
     */
    private var mButtonBackground:Int?=null
    private var mButtonTextColor:Int?=null

    companion object{
        private const val TAG = "NumberKeyboardAdapter"
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.password_keyboard_button_item, viewGroup, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val keyboardButtonItem: TextView = view.findViewById(R.id.tvKeyboardButtonItem)
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val adapter=this@NumberKeyboardAdapter
            val itemData = mItemList[position]
            Log.d(TAG, "item($position) is $itemData")
            val item = mItemList[position]
            if (item is Int||item is String) {
                holder.keyboardButtonItem.text= itemData.toString()
            }else if (item is Drawable){
                // A drawable item has no text, so 10.67 dp (converted to pixels) of top padding is
                // added above the icon.
                holder.keyboardButtonItem.setPadding(0,dp2px(10.67f).toInt(),0,0)
                holder.keyboardButtonItem.setCompoundDrawablesWithIntrinsicBounds(null,
                    itemData as Drawable
                    ,null,null)
            }
            mButtonBackground?.let {
                holder.keyboardButtonItem.setBackgroundResource(it)
            }
            mButtonTextColor?.let {
                val buttonTextList = AppCompatResources.getColorStateList(holder.itemView.context, it)
                holder.keyboardButtonItem.setTextColor(buttonTextList)
            }
            // An Int item reports its digit as a string. Positions 9 and 11 fire clear and delete
            // by position alone, whatever item sits there. An Int placed at either position would
            // report its number as well.
            holder.keyboardButtonItem.setOnClickListener {
                if (itemData is Int) {
                    adapter.mNumberKeyBoardListener?.onNumberClicked(itemData.toString())
                }
                if (position == 11) {
                    mNumberKeyBoardListener?.onDeleteClicked()
                }
                if(position==9){
                    mNumberKeyBoardListener?.onClearClicked()
                }
            }
        }
    }
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setKeyboardListener(listener: OnNumberKeyboardListener){
        this.mNumberKeyBoardListener=listener
    }
    interface OnNumberKeyboardListener{
        fun onClearClicked()
        fun onNumberClicked(number:String)
        fun onDeleteClicked()
    }

    /**
     * 设置自定义按钮的背景和字体颜色
     * @param background 背景
     * @param textColor 颜色
     */
    fun setButtonBackground(background:Int,textColor:Int){
        // Both ids are applied only in onBindViewHolder, so buttons already on screen change only
        // after they are rebound, for example after notifyDataSetChanged.
        this.mButtonBackground=background
        this.mButtonTextColor=textColor
    }
}
