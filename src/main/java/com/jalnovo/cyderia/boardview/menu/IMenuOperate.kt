/*
 * Declares how board code shows, hides and queries menu fragments held by a FragmentManager. Each
 * menu is addressed either by its container id or by its BaseFragment class, and several menus can
 * be hidden or checked at once by a list of ids. The optional id, list and state-loss parameters
 * default to null or false, so callers can leave them out.
 */
package com.jalnovo.cyderia.boardview.menu

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalnovo.cyderia.common.base.BaseFragment

interface IMenuOperate {

    /**
     * 获取容纳菜单的FragmentMgr
     * */
    val manager: FragmentManager?

    /**
     * 显示一个菜单
     * */
    fun showMenu(@IdRes fragmentId: Int, fragment: Fragment)

    /**
     * 是否有菜单正在显示
     * */
    fun hasMenuShowing(fragmentIds: List<Int>? = null): Boolean

    /**
     * 隐藏一个指定的菜单
     * */
    fun hideMenu(@IdRes fragmentId: Int, isAllowingStateLoss: Boolean = false)

    /**
     * 获取指定的菜单
     * */
    fun <T : BaseFragment> getMenu(menu: Class<T>, @IdRes fragmentId: Int? = null): T?

    /**
     * 隐藏一个指定的菜单
     * */
    fun <T : BaseFragment> hideMenu(menu: Class<T>, isAllowingStateLoss: Boolean = false)

    /**
     * 查看指定菜单是否显示
     * */
    fun <T : BaseFragment> isMenuShowing(menu: Class<T>, @IdRes containerId: Int? = null): Boolean

    /**
     * 查看指定的菜单是否显示
     * */
    fun isMenuShowing(@IdRes fragmentId: Int): Boolean

    /**
     * 隐藏多个指定的菜单
     * */
    fun hideMenus(fragmentIds: List<Int>, isAllowingStateLoss: Boolean = false)
}
