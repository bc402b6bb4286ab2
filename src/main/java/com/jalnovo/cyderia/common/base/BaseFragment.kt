/*
 * Gives the fragment the host activity's menu operator, tool board view and board object, looked
 * up again on every access by casting the activity to IToolBarMenu. Each getter yields null when
 * there is no activity or it does not implement that interface.
 */
package com.jalnovo.cyderia.common.base

import androidx.fragment.app.Fragment
import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.boardview.menu.IMenuOperate
import com.jalnovo.cyderia.boardview.menu.IToolBarMenu

open class BaseFragment : Fragment() {

    val menuOperate: IMenuOperate?
        get() {
            val menu = activity as? IToolBarMenu
            return menu?.getMenuOperator()
        }

    val toolBoardView: BoardContract.View?
        get() {
            val menu = activity as? IToolBarMenu
            return menu?.getToolBoardView()
        }

    val mxBoard: MXBoard?
        get() {
            val menu = activity as? IToolBarMenu
            return menu?.getMxBoard()
        }

    /**
     * Renamed for the JVM because the property getter above already compiles to getMenuOperate(),
     * and the two signatures would clash without the rename. The same holds for the two functions
     * below.
     */
    @JvmName("menuOperateCompat")
    fun getMenuOperate(): IMenuOperate? = menuOperate

    @JvmName("toolBoardViewCompat")
    fun getToolBoardView(): BoardContract.View? = toolBoardView

    @JvmName("mxBoardCompat")
    fun getMxBoard(): MXBoard? = mxBoard
}
