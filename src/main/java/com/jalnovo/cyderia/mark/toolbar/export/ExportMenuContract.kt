/*
 * Connects an export menu view to its presenter. The changed pages are returned as a HashSet, so a
 * page index can appear only once.
 */
package com.jalnovo.cyderia.mark.toolbar.export

import java.util.HashSet

interface ExportMenuContract {

    interface View {
        val mPresenter: Presenter

        fun onExitSaveConfirm()

        fun clearAllButtonSelected()

        fun resetInitStatus()
    }

    interface Presenter {

        fun init()

        fun release()

        fun hide2ndLevelMenu()

        fun getChangedPageIndexList(): HashSet<Int>
    }

}
