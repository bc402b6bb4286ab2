/*
 * Lets widgets reach the board and its view; getMenuOperator defaults to that view's menuOperator.
 */
package com.jalnovo.cyderia.boardview.menu

import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.boardview.BoardContract

/**
 * 添加这个接口 完成对widget的菜单控制,主要为菜单开关
 * 和获取 MXBoard
 *
 * */
interface IToolBarMenu {

    fun getMxBoard(): MXBoard
    fun getToolBoardView(): BoardContract.View

    fun getMenuOperator(): IMenuOperate = getToolBoardView().menuOperator
}
