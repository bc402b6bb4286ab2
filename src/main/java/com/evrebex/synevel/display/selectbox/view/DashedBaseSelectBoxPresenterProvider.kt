/*
 * Acts as a function that builds a new BaseSelectBoxPresenter on each call, bound to the owner's
 * tvSelectBox view.
 */
package com.evrebex.synevel.display.selectbox.view

import android.content.Context
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.selectbox.BoundsView
import com.evrebex.synevel.display.selectbox.presenter.BaseSelectBoxPresenter

class DashedBaseSelectBoxPresenterProvider(
    private val context: Context,
    private val owner: AbsDashedSelectBoxView<*>
) : () -> BaseSelectBoxPresenter {

    /**
     * The view is looked up at call time, so the owner's layout must already be inflated.
     */
    override operator fun invoke(): BaseSelectBoxPresenter {
        return BaseSelectBoxPresenter(
            context,
            owner.findViewById<BoundsView>(R.id.tvSelectBox)
        )
    }
}
