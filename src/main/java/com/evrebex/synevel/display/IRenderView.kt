/*
 * Render layer contract: draw one or many IRenderable items, and clear the screen now or after a
 * cancellable delay.
 */
package com.evrebex.synevel.display

interface IRenderView {

    //请求渲染
    fun requestRender(renderable: IRenderable)

    //请求渲染
    fun requestRender(renderableList: Collection<IRenderable>)

    //延迟清屏
    fun requestClear(delayTime: Long)

    //取消清屏操作
    fun cancelClear()

    //清空屏幕
    fun clear()

}
