/*
 * Receives callbacks about shared-document content: the first rendered frame, remote frame size
 * changes, sharing state, network direction, and the share being paused or resumed.
 */
package com.fenranor.maxme.observer

import com.fenranor.maxme.model.MaxContentState
import com.fenranor.maxme.model.MaxNetworkDirection

/**
 * No method has a default body, so an implementer must provide all five.
 */
interface MaxContentObserver {
    /**
     * 文档共享首帧
     */
    fun onContentFirstFrameRender(activeId: Int)

    /**
     * 远程文档共享大小变化
     */
    fun onContentFrameSize(activeId: Int, newWidth: Int, newHeight: Int)

    /**
     * 文档共享状态变化
     * 注意： 该参数只针对MaxShare有效。官方MaxRoom不做这个参数的回调，以做区分
     */
    fun onContentState(state: MaxContentState)

    /**
     * 文档共享网络状态
     */
    fun onContentNetwork(type: MaxNetworkDirection)

    /**
     * 文本共享暂停后的回调
     * @param activeId 渲染ID。内部占位用，未使用。
     * @param suspend true：暂停共享；false：取消暂停。
     */
    fun onContentShareSuspend(activeId: Int, suspend: Boolean)
}
