/*
 * Backs a "move to slide" picker: it builds one bean per slide, plus a trailing placeholder cell
 * that stands for a new slide, and sizes the picker grid in rows of four cells. notifyGetData
 * renders thumbnails on a single background thread and hands the finished list back on the main
 * thread, where mBeans is replaced. moveToSlide moves the chosen elements onto the target slide,
 * creating that slide first when the placeholder index is chosen. Every step of the move is
 * recorded in one MultipleAction, so a single undo reverses it. release shuts the worker down and
 * drops pending main-thread posts.
 */
package com.jalnovo.cyderia.select.move

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.AddElementAction
import com.evrebex.synevel.business.undoredo.ContainerAction
import com.evrebex.synevel.business.undoredo.IAction
import com.evrebex.synevel.business.undoredo.MultipleAction
import com.evrebex.synevel.business.undoredo.RemoveElementAction
import com.evrebex.synevel.business.undoredo.SelectAction
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.toolbar.helper.undoredo.AddSlideAction
import com.jalnovo.cyderia.toolbar.helper.undoredo.SwitchSlideAction
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MoveToPresenter(private val mMXBoard: MXBoard) : MoveToContract.Presenter<MoveToBean> {

    private var mView: MoveToContract.View? = null
    private var mExecutor: ExecutorService? = null

    /**
     * All sizes are fixed dp values converted to pixels once, when the presenter is constructed.
     */
    private val mWidth = 474.67f.dp2pxInt()
    private val mOneRowHeight = 101.33f.dp2pxInt()
    private val mTwoRowHeight = 186.67f.dp2pxInt()
    private val mThreeRowHeight = 226.67f.dp2pxInt()
    private val mOneRowParentHeight = 183.33f.dp2pxInt()
    private val mTwoRowParentHeight = 268.67f.dp2pxInt()
    private val mThreeRowParentHeight = 308.0f.dp2pxInt()

    private val mSingleItemWidth = 106.67f.dp2pxInt()
    private val mSingleItemHeight = 60.67f.dp2pxInt()

    private val mOffsetWidth = 5.33f.dp2pxInt()
    private val mOffsetHeight = 10.67f.dp2pxInt()

    private val mLastOffsetHeight = 26.67f.dp2pxInt()
    private val mPadding = 16.0f.dp2pxInt()
    private val mPaddingBottom = 10.67f.dp2pxInt()
    private val mMarginRight = 5.33f.dp2pxInt()

    /**
     * The NONE lazy mode takes no lock, which holds because the worker builds its own list and
     * only the block posted to the main thread touches mBeans.
     */
    private val mBeans by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<MoveToBean>()
    }

    private val mHandler = Handler(Looper.getMainLooper())

    fun getOffsetItemWidth(): Int {
        return mOffsetWidth
    }

    fun getOffsetItemHeight(): Int {
        return mOffsetHeight
    }

    private fun getBottomPadding(): Int {
        // Bottom padding only applies above 8 cells (slides plus the placeholder), the point
        // where cells spill into a third row.
        return if (mMXBoard.slidesManager.getTotalSlideSize() + 1 > 8) mPaddingBottom else 0
    }

    override fun init() {
        mBeans.clear()
        val size = mMXBoard.slidesManager.getTotalSlideSize()
        val index = mMXBoard.slidesManager.currentIndex
        NLog.d(TAG, "init slideSize: $size, currentIndex: $index")
        if (size > 0) {
            for (i in 0 until size) {
                val bean = MoveToBean(id = i.toString(), index = i, currentIndex = index, bitmap = null, isRealSlide = true)
                mBeans.add(bean)
            }
        }
        // The placeholder gets index = size, one past the last slide, so picking it makes
        // moveToSlide append a slide. It is left out once 20 slides exist.
        if (size < 20) {
            mBeans.add(MoveToBean(id = "", index = size, currentIndex = index, bitmap = null, isRealSlide = false))
        }
    }

    override fun start(view: MoveToContract.View) {
        mView = view
    }

    override fun stop() {
        mView = null
    }

    override fun release() {
        NLog.d(TAG, "release")
        mBeans.clear()
        // shutdownNow interrupts a thumbnail job that is still running, and clearing the handler
        // drops any result already posted, so onSuccess cannot fire after release.
        mExecutor?.shutdownNow()
        mExecutor = null
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun getBeans(): ArrayList<MoveToBean> {
        NLog.d(TAG, "getBeans size: ${mBeans.size}")
        return mBeans
    }

    override fun notifyGetData(onFail: ((String) -> Unit)?, onSuccess: ((ArrayList<MoveToBean>) -> Unit)?) {
        initExecutor()
        // The slide list is captured on the calling thread before dispatch, so the worker only
        // iterates this list. An empty list fails at once, without queuing work.
        val slides = mMXBoard.slidesManager.getSlidesByClone()
        if (slides.isEmpty()) {
            onFail?.invoke("slide is null")
            return
        }
        val index = mMXBoard.slidesManager.currentIndex
        // The non-null assertion relies on initExecutor having just created an executor if the old
        // one was missing or shut down.
        mExecutor!!.execute {
            val list = arrayListOf<MoveToBean>()
            slides.forEach {
                val bitmap = mMXBoard.slidePictureCenter.getSlideThumbnailBitmapAt(it, mSingleItemWidth, mSingleItemHeight)
                // The index passed here is not final: it is replaced on the main thread below,
                // using each slide's id to look up its position in the board.
                list.add(MoveToBean(id = it.id, index = 1, bitmap = bitmap, currentIndex = index))
            }
            NLog.d(TAG, "slides.size: ${slides.size}")
            runOnUIMain {
                mBeans.clear()
                mBeans.addAll(list)
                mBeans.forEach {
                    val i = mMXBoard.slidesManager.getIndexOfBySlideId(it.id)
                    it.index = i
                }
                // Here the check uses the bean count, which equals the slide count because the
                // list was just refilled with one bean per slide.
                if (mBeans.size < 20) {
                    mBeans.add(MoveToBean(id = "", index = slides.size, currentIndex = index, bitmap = null, isRealSlide = false))
                }
                onSuccess?.invoke(mBeans)
            }
        }
    }

    override fun moveToSlide(id: String, index: Int, elements: List<ElementView<*>>) {
        // Actions go in this order: remove from the old slide, one select per element, container
        // unbinds, slide add or switch, then add to the new slide.
        val multipleAction = MultipleAction()
        // 移除旧页的元素
        val removeElementAction = RemoveElementAction(elements)
        multipleAction.addAction(removeElementAction)
        elements.forEach {
            mMXBoard.slidesManager.removeElement(it)
        }
        var action: IAction? = null
        val oldIndex = mMXBoard.slidesManager.currentIndex
        val slideExOrigin = mMXBoard.slidesManager.getSlide().slideExtension
        // An index at or past the total only comes from the placeholder cell. The empty slide is
        // appended first so that switchSlide(index) has a slide to land on.
        if (index >= mMXBoard.slidesManager.getTotalSlideSize()) {
            // 新增页面
            mMXBoard.slidesManager.addEmptySlide()
            action = AddSlideAction().apply {
                indexOrigin = oldIndex
                indexAdded = index
                slideAdded = mMXBoard.slidesManager.getSlideByCopy(index)
            }
        }
        mMXBoard.slidesManager.switchSlide(index)
        // An AddSlideAction already covers the move to the new slide, so a SwitchSlideAction is
        // recorded only for an existing target.
        if (action == null) {
            action = SwitchSlideAction().apply {
                this.oldIndex = oldIndex
                newIndex = mMXBoard.slidesManager.currentIndex
            }
        }
        val slideExTarget = mMXBoard.slidesManager.getSlide().slideExtension

        elements.forEach {
            // 页面1上的相对位置
            val screenLeft1 = TransformUtil.mhbToScreenCoordinate(it.x, slideExOrigin.contentScale, slideExOrigin.contentOffset.x)
            val screenTop1 = TransformUtil.mhbToScreenCoordinate(it.y, slideExOrigin.contentScale, slideExOrigin.contentOffset.y)

            // 换算到页面2上的坐标
            val l = TransformUtil.screenToMhbCoordinate(screenLeft1, slideExTarget.contentScale, slideExTarget.contentOffset.x)
            val t = TransformUtil.screenToMhbCoordinate(screenTop1, slideExTarget.contentScale, slideExTarget.contentOffset.y)

            // The matrix first translates the element so its top-left keeps the same screen
            // position on the target slide. It then scales around that new corner by the ratio of
            // content scales. With an origin scale of 2 and a target scale of 1, transformScale is
            // 2, so the element doubles in model units and looks the same size on screen.
            val matrixNew = Matrix()
            val offsetX = l - it.x
            val offsetY = t - it.y
            matrixNew.postTranslate(offsetX, offsetY)
            // 按两页内容缩放比例调整大小
            val transformScale = slideExOrigin.contentScale / slideExTarget.contentScale
            matrixNew.postScale(transformScale, transformScale, l, t)

            val selectAction = SelectAction(matrixNew, listOf(it))
            multipleAction.addAction(selectAction)
            // The matrix is applied through select and exit-select, and the element is only then
            // added to the target slide, already at its converted position.
            it.onSelect(matrixNew)
            it.exitSelect(matrixNew)
            mMXBoard.slidesManager.addElement(it)
        }

        // Unbinding runs after the elements are moved but before the slide action is added, so the
        // container actions sit between the selects and the slide switch.
        tryUnBindContainerAndAddToUndoRedo(multipleAction, elements)

        multipleAction.addAction(action)
        val addElementAction = AddElementAction(elements)
        multipleAction.addAction(addElementAction)
        mMXBoard.undoRedoManager.addActionToUndos(multipleAction)
        NLog.d(TAG, "moveToSlide end")
    }

    private fun tryUnBindContainerAndAddToUndoRedo(multipleAction: MultipleAction, elements: List<ElementView<*>>) {
        val selectInks = elements.filterIsInstance<InkElement<*>>()
        val selectContainers = elements.filterIsInstance<IContainer>()

        // 笔记中的笔迹元素
        val elementsInContainer = selectInks.groupBy { it.inkContainer }
        elementsInContainer.entries.forEach { entry ->
            val inkContainer = entry.key
            val selectInkInks = entry.value
            if (inkContainer == null) return@forEach
            NLog.d(TAG, "tryUnBindContainerAndAddToUndoRedo ink container: $inkContainer")
            // 比较笔记中的笔迹 跟 选中的笔迹
            if (inkContainer.boundElements.size != selectInkInks.size) {
                // 选择的笔迹不完整
                val containerInkBeanBefore = inkContainer.containerBean
                containerInkBeanBefore.boundElements = selectInkInks

                inkContainer.unbind(elements = selectInkInks.toTypedArray<ElementView<*>>())

                val containerInkBeanAfter = inkContainer.containerBean
                containerInkBeanAfter.unboundElements = selectInkInks
                val unbindElementAction = ContainerAction(inkContainer, containerInkBeanBefore, containerInkBeanAfter)
                multipleAction.addAction(unbindElementAction)
            }
        }

        // 元素合成关系 分组
        elements.filterIsInstance<InkElement<*>>().groupBy { it.container }.entries.forEach { entry ->
            val container = entry.key
            val inks = entry.value
            NLog.d(TAG, "tryUnBindContainerAndAddToUndoRedo container: $container")
            // A container that is itself among the moved elements keeps its inks, because they
            // travel together.
            if (container == null || selectContainers.contains(container)) {
                return@forEach
            }
            container.containerBackground = Color.TRANSPARENT

            val containerBeanBefore = container.containerBean
            containerBeanBefore.boundElements = inks

            // 解除绑定
            container.unbind(elements = inks.toTypedArray<ElementView<*>>(), type = 3)

            val containerBeanAfter = container.containerBean
            containerBeanAfter.unboundElements = inks
            val unbindElementAction = ContainerAction(container, containerBeanBefore, containerBeanAfter)
            multipleAction.addAction(unbindElementAction)
        }
    }

    fun getParentSize(): Pair<Int, Int> {
        val row = mMXBoard.slidesManager.getTotalSlideSize() + 1
        // row counts the cells, slides plus the placeholder. Up to 4 cells fit one row and up to 8
        // fit two. For example, 7 slides give 8 cells and the two-row height, while 8 slides give
        // 9 cells and the three-row height.
        val height = when {
            row <= 4 -> mOneRowParentHeight
            row <= 8 -> mTwoRowParentHeight
            else -> mThreeRowParentHeight
        }
        NLog.d(TAG, "getParentSize size: $row, w: $mWidth, h: $height")
        return Pair(mWidth, height)
    }

    fun getContentSize(): Pair<Int, Int> {
        val row = mMXBoard.slidesManager.getTotalSlideSize() + 1
        val height = when {
            row <= 4 -> mOneRowHeight
            row <= 8 -> mTwoRowHeight
            else -> mThreeRowHeight
        }
        NLog.d(TAG, "getContentSize size: $row, w: $mWidth, h: $height")
        // The content width is reduced by the right margin so it sits inside the parent width.
        return Pair(mWidth - mMarginRight, height)
    }

    fun getContentPadding(): Rect {
        // The right padding is reduced by the same margin as the content width. The bottom padding
        // appears only once a third row exists.
        return Rect(mPadding, mPadding, mPadding - mMarginRight, getBottomPadding())
    }

    private fun initExecutor() {
        // The safe call yields null when there is no executor, so the condition holds both for a
        // missing executor and for one shut down by release. A new executor is then created.
        if (mExecutor?.isShutdown != false) {
            mExecutor = Executors.newSingleThreadExecutor()
        }
    }

    private fun runOnUIMain(block: () -> Unit) {
        // On the main thread the block runs inline. Otherwise it is posted through mHandler, so
        // release can cancel it.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            block.invoke()
        } else {
            mHandler.post {
                block.invoke()
            }
        }
    }

    companion object {
        private const val TAG = "MoveToPresenter"
    }

}
