/*
 * Contract for a select box's options: toggling edit and move, colours and drawables looked up by
 * string key, and transform-direction notification.
 */
package com.evrebex.synevel.display.selectbox.view

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface IConfig {
    fun enableEdit(enable: Boolean)

    fun enableMove(enable: Boolean)

    fun setColorResource(type: String, @ColorRes res: Int)

    fun setDrawableResource(type: String, @DrawableRes res: Int)

    var enableNotifyTransformDirection: Boolean
}
