package com.jalnovo.cyderia.toolbar

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.boardview.menu.IMenuOperate
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.map.TourMapManager
import com.jalnovo.cyderia.menu.v5.share.ISharePresenter
import com.jalnovo.cyderia.toolbar.view.WindowBean

/**
 * 工具条抽象结构
 */
interface IToolBar {
    /**
     * 当前Act根View
     */
    fun getRootView(): ViewGroup

    /**
     * 工具类容器根View
     */
    fun getToolRootView(): ViewGroup

    /**
     * 组件View的根布局,会随组件的变化而变化
     * 如： 换页组件，就是翻页控制器布局
     *     音频组件，就是音频控制器的布局
     *     等等
     */
    fun getWindowRootView(): ViewGroup

    /**
     * 负责人操作
     */
    var presenter: BoardContract.Presenter
    /**
     * 底部工具条区域 RectList
     */
    fun getRects(): List<Rect>

    /**
     * 点击退出按钮
     * @return 是否成功，不成功ToolBar执行默认操作
     */
    fun performClickExit(): Boolean

    /**
     * 拦截处理特殊按键操作
     * @return 是否拦截该键码 不为true则默认执行父类操作
     */
    fun handleSPKeyCode(keyCode: Int, event: KeyEvent?): Boolean

    /**
     * 显示指定图层的菜单
     */
    fun showMenu(@IdRes fragmentId: Int, fragment: Fragment, adjustPosition: Boolean = true)

    /** 显示或隐藏当前页/总页数*/
    fun setPageRatio(visible: Int? = View.VISIBLE, text: String? = null)

    /**
     * 刷新页码显示
     */
    fun refreshSlideNum(curIndex: Int, totalIndex: Int)

    /**
     *  隐藏指定图层的菜单
     */
    fun hideMenu(fragmentIds: List<Int>, clearState: Boolean = true, allowStateLoss: Boolean = false)

    /**
     * 隐藏所有菜单
     */
    fun hideAllMenu(allowStateLoss: Boolean = false)

    /**
     * 展示分享菜单
     */
    fun showShareView()

    /**
     * 展示笔记菜单
     */
    fun showNoteView()

    /**
     * 跳转到保存菜单
     */
    fun jumpToSaveMenu()

    /**
     * 切换到特定笔刷
     */
    fun switchToPen()

    /**
     * 切换到选择工具
     */
    fun switchToSelect()

    /**
     * 页面创建
     */
    fun onCreate()

    /**
     * 页面销毁
     */
    fun onDestroy()

    /**
     * 页面开始展示
     */
    fun onStart()

    /**
     * 页面结束展示
     */
    fun onStop()

    /**
     * 重置工具条状态
     */
    fun clearState(@IdRes withHoldFid: Int? = null)

    /**
     * 设置合作管理
     */

    /**
     * 获取合作管理
     */
    var collManager: CollaborationManager

    /**
     * 设置planT管理
     */

    /**
     * 获取planT管理
     */
    var tourMapManager: TourMapManager

    /**------------------------------------- 分享组件相关 ------------------------------------------**/

    /**
     * 分享组件逻辑代理对象
     */
    fun getSharePresenter(): ISharePresenter?
    /**
     * 菜单显示隐藏通知
     */

    /**
     * 获取菜单显示隐藏通知
     */
    var menuOperator: IMenuOperate

    /**------------------------------------- 组件右键菜单相关 ------------------------------------------**/

    /**
     * 向右键菜单添加图标
     */
    fun addMinimizeItem(windowBean: WindowBean)

    /**
     * 移除图标
     */
    fun removeMinimizeItem(windowBean: WindowBean)

    /**
     * 更新图标
     *
     */
    fun updateMinimizeItem(windowBean: WindowBean)

    /**
     * 关闭右键菜单
     */
    fun clearWindowItem()

    /**------------------------------------- 组件右键菜单相关 ------------------------------------------**/

}
