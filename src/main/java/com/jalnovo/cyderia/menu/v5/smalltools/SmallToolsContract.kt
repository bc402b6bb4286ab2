/*
 * Declares the view and presenter roles for a small-tools menu. The presenter opens and lists tool
 * entries and drives a note generator. The view receives tool lists, memo elements and note
 * clicks.
 */
package com.jalnovo.cyderia.menu.v5.smalltools

import android.content.Context
import android.graphics.Rect
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.memo.MemoElement
import com.jalnovo.cyderia.common.base.BasePresenter
import com.jalnovo.cyderia.menu.v5.smalltools.widget.AppIntent
import com.jalnovo.cyderia.menu.v5.smalltools.widget.WidgetItem

interface SmallToolsContract {
    interface View {
        // PPT 备注生成相关回调
        fun performClickNote()
        fun addMemoElementToSlide(memo: MemoElement, targetX: Int, targetY: Int)
        fun refreshSmallTools(tools: List<WidgetItem>)
    }

    interface Presenter : BasePresenter<View> {
        fun openSmallTool(context: Context, appIntent: AppIntent)
        fun loadSmallToolList(context: Context)

        // PPT 备注生成相关方法
        fun openNoteGenerator(availableRect: Rect? = null)
        fun closeNoteGenerator()
        /**
         * Takes the JSON text together with a position, the generator bounds and the board, so one
         * call carries everything needed for a memo.
         */
        fun parseNoteStr(
            context: Context,
            jsonStr: String,
            x: Float,
            y: Float,
            generatorRect: Rect,
            mxBoard: MXBoard
        )
    }
}
