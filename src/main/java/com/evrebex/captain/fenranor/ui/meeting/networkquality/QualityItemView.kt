/*
 * Builds one table row of up to six text cells by inflating a layout into this LinearLayout, with
 * setters that change each cell's text and text colour and the row's background. Each setter finds
 * its TextView by id on every call instead of keeping a reference, so it always acts on whatever
 * is in the inflated layout. The layout must contain all six cell ids, because each lookup is
 * assigned to a non-null TextView and Kotlin throws at once if an id is missing.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evrebex.captain.fenranor.R

class QualityItemView : LinearLayout {
    /**
     * Holds the result of inflating with this view as the parent; inflate then returns that
     * parent, so this is the row view itself.
     */
    private var mView: View? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever of the three constructors was used, so every construction path inflates
     * the layout exactly once before any setter can be called.
     */
    init {
        mView = LayoutInflater.from(context).inflate(R.layout.layout_quality_item_view, this)
    }

    /**
     * Takes a colour value, not a resource id, because it goes straight to setBackgroundColor;
     * QualityMonitorView passes the result of Color.parseColor. A missing holder view is skipped
     * quietly through the nullable lookup.
     */
    fun setQualityItemLayoutBackgroundColor(id: Int) {
        if (mView != null) {
            val qualityItemLayout: RelativeLayout? = mView!!.findViewById(R.id.qualityItemLayout)
            qualityItemLayout?.setBackgroundColor(id)
        }
    }

    /**
     * Like the other text colour setters, the argument is a packed colour int that is passed
     * directly to setTextColor.
     */
    fun setItemOneTextColor(id: Int) {
        val itemOneTv: TextView = findViewById(R.id.itemOneTv)
        itemOneTv.setTextColor(id)
    }

    fun setItemTwoTextColor(d: Int) {
        val itemTwoTv: TextView = findViewById(R.id.itemTwoTv)
        itemTwoTv.setTextColor(d)
    }

    fun setItemThreeTextColor(id: Int) {
        val itemThreeTv: TextView = findViewById(R.id.itemThreeTv)
        itemThreeTv.setTextColor(id)
    }

    fun setItemFourTextColor(id: Int) {
        val itemFourTv: TextView = findViewById(R.id.itemFourTv)
        itemFourTv.setTextColor(id)
    }

    fun setItemFiveTextColor(id: Int) {
        val itemFiveTv: TextView = findViewById(R.id.itemFiveTv)
        itemFiveTv.setTextColor(id)
    }

    fun setItemSixTextColor(id: Int) {
        val itemSixTv: TextView = findViewById(R.id.itemSixTv)
        itemSixTv.setTextColor(id)
    }

    /**
     * Text setters replace the cell's content each time they are called; passing an empty string
     * blanks the cell but does not hide it.
     */
    fun setItemOneText(text: String) {
        val itemOneTv: TextView = findViewById(R.id.itemOneTv)
        itemOneTv.setText(text)
    }

    fun setItemTwoText(text: String) {
        val itemTwoTv: TextView = findViewById(R.id.itemTwoTv)
        itemTwoTv.setText(text)
    }

    fun setItemThreeText(text: String) {
        val itemThreeTv: TextView = findViewById(R.id.itemThreeTv)
        itemThreeTv.setText(text)
    }

    fun setItemFourText(text: String) {
        val itemFourTv: TextView = findViewById(R.id.itemFourTv)
        itemFourTv.setText(text)
    }

    fun setItemFiveText(text: String) {
        val itemFourTv: TextView = findViewById(R.id.itemFiveTv)
        itemFourTv.setText(text)
    }

    fun setItemSixText(text: String) {
        val itemFourTv: TextView = findViewById(R.id.itemSixTv)
        itemFourTv.setText(text)
    }

    /**
     * Applies one colour to all six cells, including the sixth cell even when a header has hidden
     * it.
     */
    fun setAllItemTextColor(id: Int) {
        val itemOneTv: TextView = findViewById(R.id.itemOneTv)
        val itemTwoTv: TextView = findViewById(R.id.itemTwoTv)
        val itemThreeTv: TextView = findViewById(R.id.itemThreeTv)
        val itemFourTv: TextView = findViewById(R.id.itemFourTv)
        val itemFiveTv: TextView = findViewById(R.id.itemFiveTv)
        val itemSixTv: TextView = findViewById(R.id.itemSixTv)
        itemOneTv.setTextColor(id)
        itemTwoTv.setTextColor(id)
        itemThreeTv.setTextColor(id)
        itemFourTv.setTextColor(id)
        itemFiveTv.setTextColor(id)
        itemSixTv.setTextColor(id)
    }
}
