/*
 * View contract the presenter drives: it receives the join delegate, toggles a joining prompt (a
 * no-op by default) and clears the entered code.
 */
package com.evrebex.captain.fenranor.ui.home.more.joinlive

import com.evrebex.captain.fenranor.ui.IView

interface IJoinLiveView : IView {

    /** 设置加入直播委派 */
    fun setJoinLiveDelegate(delegate: IJoinLiveDelegate)

    /** 显示正在加入直播提示 */
    fun showJoiningLive() {}

    /** 隐藏正在加入直播提示 */
    fun hideJoiningLive() {}

    /** 清除直播码 */
    fun clearLiveCode()
}
