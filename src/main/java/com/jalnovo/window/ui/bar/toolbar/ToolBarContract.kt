/*
 * Declares the toolbar's view and presenter pair. Most presenter methods mirror a view method of
 * the same name, so callers reach the view through the presenter, which adds size mode, per-type
 * enabling and click handling.
 */
package com.jalnovo.window.ui.bar.toolbar

import com.jalnovo.cyderia.common.BaseContract
import com.jalnovo.window.common.SizeMode
import com.jalnovo.window.ui.bar.IBarView

interface ToolBarContract {

    interface View : BaseContract.BaseView<Presenter, ToolBarView>, IBarView {
        fun setData(beans: ArrayList<ToolBarBean>)

        fun showItemView(isShow: Boolean)

        fun showWidowName(name: String)

        fun showChildren(isShow: Boolean)

        fun getItemPosition(type:String): Int

        /**
         * A resId of -1 keeps the item's current icon, and only the enabled flag changes.
         */
        fun notifyItemChanged(position: Int, resId: Int, isEnabled: Boolean)

        fun updateWindowNameShow()
    }

    interface Presenter : BaseContract.BasePresenter<View> {
        var sizeMode: SizeMode

        fun enableType(enable: Boolean, type: String)

        fun showMenu(isShow: Boolean)

         fun showItemView(isShow: Boolean)

        fun showChildren(isShow: Boolean)

        fun setData(beans: ArrayList<ToolBarBean>)

        fun getItemPosition(type: String):Int

        fun notifyItemChanged(position: Int, resId: Int, isEnabled: Boolean)

        fun onClickView(type: String, view: android.view.View)
    }
}
