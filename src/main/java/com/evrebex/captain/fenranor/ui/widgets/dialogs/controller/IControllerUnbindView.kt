/*
 * Calls the presenter makes on the controller unbind dialog: setting the delegate, loading the
 * initial controller list, and applying add, remove and rename updates.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs.controller

import com.evrebex.captain.fenranor.model.pair.ControllerInfo
import com.evrebex.captain.fenranor.ui.IView

interface IControllerUnbindView : IView {
    fun setDelegate(delegate: IControllerUnbindDelegate)

    fun initControllers(controllers: ArrayList<ControllerInfo>)

    fun onControllerRemoved(id: String)

    fun onControllerAdded(info: ControllerInfo)

    fun onControllerNameUpdated(info: ControllerInfo)
}
