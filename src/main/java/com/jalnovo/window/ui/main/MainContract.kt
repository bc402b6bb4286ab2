/*
 * Defines the view–presenter contract for one on-screen window element. The presenter receives the
 * content's loading lifecycle (start, progress, then success with the content view or failure),
 * drives showing, layout and child removal on the view, and reports sizes, bounds and save info.
 * Resize gestures reach it as a start/continue/end transform sequence, and multi-selection has its
 * own nested lifecycle. The view side exposes touch handling and the actual show, layout and
 * measuring calls.
 */
package com.jalnovo.window.ui.main

import android.graphics.RectF
import android.view.MotionEvent
import com.jalnovo.cyderia.common.BaseContract
import com.jalnovo.window.api.persistent.DisplayElementBaseSaveInfo
import com.jalnovo.window.api.persistent.DisplayStateType
import com.jalnovo.window.common.SizeMode
import com.jalnovo.window.select.TransformBean
import com.jalnovo.window.ui.state.StateContract

interface MainContract {
    /**
     * The view is typed on android.view.View through both BaseContract.BaseView and IMainView, so
     * callers get the platform view type rather than a wrapper.
     */
    interface View: BaseContract.BaseView<MainContract.Presenter, android.view.View>, IMainView<android.view.View> {
        fun removeChildView(view: android.view.View)

        /**
         * x and y are the position at which to show or hide the element; the presenter's show has
         * the same parameters.
         */
        fun show(isShow: Boolean, x: Float, y: Float)

        /**
         * 设置变换的时候是否需要在onTouchEvent中执行
         * */
        var handlerInOnTouchEventMethod: Boolean

        /**
         * 处理触摸事件
         * @return true:消费事件, false:没有消费
         * */
        fun handleTouch(event: MotionEvent): Boolean

        /**
         * Position is passed as floats but size as whole pixels.
         */
        fun requestLayout(x: Float, y: Float, width: Int, height: Int)

        /**
         * 获取去除填充内容后的可以大小
         * */
        fun getSizeWithoutContent(): Pair<Int, Int>
    }

    interface Presenter : BaseContract.BasePresenter<View> {
        /**
         * The state view is nullable, so a start can be reported without a state display attached.
         */
        fun onStart(mimeType: String, fileName: String, maxProgress: Int, state: StateContract.View?): Boolean

        /**
         * Receives the loaded content view on success; onFail receives an optional message
         * instead.
         */
        fun onSuccess(content: android.view.View)

        fun onFail(msg: String?, state: StateContract.View?)

        /**
         * maxProgress is passed on every progress call, not only in onStart.
         */
        fun onProgress(progress: Int, maxProgress: Int)

        fun show(isShow: Boolean, x: Float, y: Float)

        fun removeChildView(view: android.view.View)

        /**
         * 获取去除填充内容后的可以大小
         * */
        fun getContentSize(width: Int, height: Int): Pair<Int, Int>?

        /**
         * 当前的显示类型
         * */
        var displayStateType: DisplayStateType

        /**
         * 创建SizeMode
         * */
        fun createSize(width: Int, height: Int, contentWidth: Int, contentHeight: Int): SizeMode

        /**
         * 获取content的大小
         * */
        fun getContentBounds(): RectF

        /**
         * 获取保存信息
         * */
        fun getSaveInfo(): DisplayElementBaseSaveInfo

        /**
         * 通知更新资源文件路径信息
         * */
        fun notifyUpdateFileResource(resourceId: String, resourcePath: String)

        /**
         * 通知更新缩略图路径信息
         * */
        fun notifyUpdateThumbnailResource(resourceId: String, resourcePath: String)

        /**
         * 通知开始变换
         * */
        fun onStartTransform(bean: TransformBean)

        /**
         * 通知变换改变
         * */
        fun onContinueTransform(bean: TransformBean): Pair<Int, Int>?

        fun onEndTransform(isForceUpdateSize: Boolean = false, bean: TransformBean)

        /**
         * 通知开始点击
         * */
        fun notifyTouchDown(id: String, x: Float, y: Float)

        /******************************************************************************************
         * 多选相关
         *
        -----------------------------              ---------------------------
        |                  Enter                    |                 Exit                   |
        |           ----------------------           ---------------------------
        |           |                   Select                       |
        |           |       ----------------------              |
        |           |       |            Move           |              |
        |           |       ----------------------              |
        |           ----------------------------             |
        |                         Finish                             |
        ---------------------------------------------------

         ********************************************************************************************/

        fun onEnterSelect(isNeedHitWindow: Boolean = true)

        /**
         * Following the diagram above, a select session starts after onEnterSelect and nests
         * inside the Enter/Exit pair.
         */
        fun onStartSelect()

        /**
         * Closes the session opened by onEnterSelect.
         */
        fun onExitSelect()

        /**
         * Ends a selection without the normal onEndSelect path.
         */
        fun onCancelSelect()

        fun onEndSelect()

        /**
         * The three move calls are expected in start, continue, end order inside a select session;
         * onContinueMove carries the current x and y.
         */
        fun onStartMove()

        fun onContinueMove(x: Float, y: Float)

        fun onEndMove()
    }
}
