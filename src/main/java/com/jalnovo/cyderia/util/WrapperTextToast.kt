/*
 * Builds a toast with a custom layout whose text comes from a string resource, shown near the
 * bottom for a short duration. All setup happens in the constructor, so the toast is ready to show
 * once created, and updateText later swaps the message in the same view.
 */
package com.jalnovo.cyderia.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.cyderia.R

class WrapperTextToast(private val mContext: Context, @StringRes private val resId: Int, private val maxLength: Int = 70) : AutoLanguageToast(mContext) {

    init {
        //自定义布局视图
        val inflate =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutView = inflate.inflate(R.layout.layout_toast, null)
        layoutView.findViewById<TextView>(R.id.tvToastTips).apply {
            setText(resId)
            // maxLength limits the TextView's width to that many ems.
            maxEms = maxLength
        }

        setView(layoutView)
        // Anchored to the bottom with no horizontal offset, and raised by 77.33 dp converted to
        // pixels for the current display.
        setGravity(Gravity.BOTTOM, 0, DisplayUtil.dp2px(mContext, 77.33f))
        setDuration(Toast.LENGTH_SHORT)
    }


    fun updateText(@StringRes resId: Int) {
        // Does nothing if the toast has no view or the view lacks tvToastTips, because both
        // lookups are null-safe.
        view?.findViewById<TextView>(R.id.tvToastTips)?.setText(resId)
    }

}
