/*
 * Contract for a select box view that is shown for a type and a list of elements, then hidden or
 * reset. It answers hit tests, runs transforms as a start, continue and end sequence, and exposes
 * its presenter. It holds visibility, transform and click listeners. Click listeners are typed by
 * T, so an implementation can declare its own button callbacks, as GeneralSelectBoxView does.
 */
package com.evrebex.synevel.display.selectbox.view

import android.view.View
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxClickListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxTransformListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxVisibilityListener
import com.evrebex.synevel.display.selectbox.presenter.BaseSelectBoxPresenter

interface ISelectBoxView<T : OnSelectBoxClickListener> {
    fun show(type: String, elements: MutableList<ElementView<*>>)

    fun hide()

    fun reset()

    var isShowing: Boolean

    var isShadowShowing: Boolean

    var isShadowShowingInGesture: Boolean

    fun isHitSelectBox(x: Float, y: Float): Boolean

    fun startTransform(bean: TransformBean): Boolean

    fun continueTransform(bean: TransformBean): Boolean

    fun endTransform(bean: TransformBean): Boolean

    val baseSelectBoxPresenter: BaseSelectBoxPresenter

    fun addOnSelectBoxVisibilityListener(listener: OnSelectBoxVisibilityListener)

    fun removeOnSelectBoxVisibilityListener(listener: OnSelectBoxVisibilityListener)

    fun addOnSelectBoxTransformListener(listener: OnSelectBoxTransformListener)

    fun removeOnSelectBoxTransformListener(listener: OnSelectBoxTransformListener)

    fun addOnSelectBoxClickListener(listener: T)

    fun removeOnSelectBoxClickListener(listener: T)

    /**
     * Gives callers the implementation as an Android View.
     */
    fun asView(): View
}
