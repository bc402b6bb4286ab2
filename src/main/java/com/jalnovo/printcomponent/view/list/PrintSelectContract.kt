/*
 * Declares the operations a print selection view offers for showing, loading beans and updating
 * its selection controls.
 */
package com.jalnovo.printcomponent.view.list

import com.jalnovo.printcomponent.PrintBean

interface PrintSelectContract {

    interface View {

        fun show()

        fun hide()

        fun setBeans(beans: List<PrintBean>)

        fun updateSelectText(count: Int)

        fun updateSelectAllBtnText(isSelectAll: Boolean)

        fun enableSendBtn(isEnabled: Boolean)

    }
}
