/*
 * A row view for the unbind list that inflates item_controller_unbind into itself. It carries the
 * id of the controller it shows, which the adapter sets on each bind.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs.controller

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.evrebex.captain.fenranor.R

@SuppressLint("ViewConstructor")
class ControllerUnbindItemView(context: Context) : FrameLayout(context) {

    /** 设备控制控件的Id **/
    private var mControlId: String = ""

    var controlId: String
        get() = mControlId
        set(value) {
            mControlId = value
        }

    companion object {
        private const val TAG = "ControllerUnbindItemView"
    }

    init {
        initView(context)
    }


    private fun initView(context: Context) {
        // Passing this as the root attaches the inflated layout as a child of this frame.
        LayoutInflater.from(context).inflate(R.layout.item_controller_unbind, this)
    }


}
