/*
 * Declares the single callback a view implements to display route-detection output text.
 */
package com.evrebex.captain.fenranor.ui.home.network

import com.evrebex.captain.fenranor.ui.IView

interface INetRouteDetectView : IView {

    fun updateOutputText(outputText: String)
}
