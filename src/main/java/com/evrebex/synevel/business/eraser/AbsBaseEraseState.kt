/*
 * Collects the ink fragments that one erase pass creates and removes, then turns them into a
 * single undoable MultipleAction. Each change is recorded through recordAddElement or
 * recordRemoveElement, which file the element under its container and its ink container and also
 * keep a flat ordered list. genUndoRedoAction then binds added fragments, unbinds removed ones,
 * adds an EraseElementAction and clears all four collections, so it belongs at the end of a pass,
 * after every record. Text goes through textErase on the current slide's unlocked TextElements,
 * and getVisitableElement selects unlocked ink elements that touch the visible area.
 */
package com.evrebex.synevel.business.eraser

import android.graphics.Path
import android.graphics.RectF
import android.util.SparseArray
import android.view.View
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.ContainerAction
import com.evrebex.synevel.business.undoredo.EraseElementAction
import com.evrebex.synevel.business.undoredo.EraseTextElementAction
import com.evrebex.synevel.business.undoredo.MultipleAction
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.text.TextElement
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog

/**
 * 基础的橡皮子状态
 */
abstract class AbsBaseEraseState(
    override val mxBoard: MXBoard
): IEraseState{

    companion object{
        private const val TAG = "AbsBaseEraseState"
    }

    /**
     * New fragments in record order; genUndoRedoAction copies them into the EraseElementAction and
     * then clears this list.
     */
    private val mNewElements = ArrayList<InkElementWithIndex>()

    /**
     * Exposed as a plain field to Java callers; the interface getter and setter below read and
     * write this same value.
     */
    @JvmField
    protected var enableErase = true

    override fun getEnableErase(): Boolean = enableErase

    override fun setEnableErase(enableErase: Boolean) {
        this.enableErase = enableErase
    }

    /**
     * Added fragments grouped by container; an element that has both a container and an
     * inkContainer is listed under each of them.
     */
    private val mIContainerAddMap = HashMap<IContainer, ArrayList<ElementView<*>>>()

    /**
     * Removed fragments in record order, handed to the EraseElementAction alongside mNewElements.
     */
    private val mErasedElements = ArrayList<InkElementWithIndex>()

    private val mIContainerRemoveMap = HashMap<IContainer, ArrayList<ElementView<*>>>()

    override val mOnEraseListeners: MutableList<OnEraseListener> = ArrayList()

    /**
     * The hide and show helpers only read this list; nothing in this class adds to it.
     */
    val toBeErasedInkElements: ArrayList<InkElementWithIndex> = ArrayList()

    /**
     * 记录新增橡皮碎片
     */
    fun recordAddElement(inkElementWithIndex: InkElementWithIndex){
        // Looks up the container's list or creates it; the same element can also be filed under
        // its inkContainer just below.
        inkElementWithIndex.inkElement.container?.let { container ->
            val list = if (mIContainerAddMap.containsKey(container)) {
                mIContainerAddMap[container]
            } else {
                val value: ArrayList<ElementView<*>> = ArrayList()
                mIContainerAddMap[container] = value
                value
            }
            list?.add(inkElementWithIndex.inkElement)
        }

        inkElementWithIndex.inkElement.inkContainer?.let { container ->
            val list = if (mIContainerAddMap.containsKey(container)){
                mIContainerAddMap[container]
            }else{
                val value = ArrayList<ElementView<*>>()
                mIContainerAddMap[container] = value
                value
            }
            list?.add(inkElementWithIndex.inkElement)
        }

        mNewElements.add(inkElementWithIndex)
    }

    /**
     * 记录要移除的碎片
     */
    fun recordRemoveElement(inkElementWithIndex: InkElementWithIndex){
        // Mirrors recordAddElement, but fills the remove map and mErasedElements.
        inkElementWithIndex.inkElement.container?.let { container ->
            val list = if (mIContainerRemoveMap.containsKey(container)) {
                mIContainerRemoveMap[container]
            } else {
                val value: ArrayList<ElementView<*>> = ArrayList()
                mIContainerRemoveMap[container] = value
                value
            }
            list?.add(inkElementWithIndex.inkElement)
        }

        inkElementWithIndex.inkElement.inkContainer?.let { container ->
            val list = if (mIContainerRemoveMap.containsKey(container)) {
                mIContainerRemoveMap[container]
            } else {
                val value: ArrayList<ElementView<*>> = ArrayList()
                mIContainerRemoveMap[container] = value
                value
            }
            list?.add(inkElementWithIndex.inkElement)
        }

        mErasedElements.add(inkElementWithIndex)
    }

    /**
     * 生成操作记录
     */
    fun genUndoRedoAction(): MultipleAction{
        // 处理 Container 绑定
        mIContainerAddMap.forEach { (container, inks) ->
            val inkArray: Array<ElementView<*>> = inks.toTypedArray()
            // All new fragments are bound to their containers before removals are processed, so
            // the loop below can pair each container's additions with its removals.
            container.bind(elements = inkArray, type = 1)
        }
        // 记录容器中的元素删除
        val multipleAction = MultipleAction()
        mIContainerRemoveMap.forEach { (container, inks) ->
            var toBind: List<ElementView<*>> = emptyList()
            // A container that also gained fragments has them added to boundElements, and they
            // become the unbound side of the undo state; a container with no additions gets an
            // empty list.
            mIContainerAddMap[container]?.let {
                container.boundElements.addAll(it)
                toBind = it
            }
            // Undo state: removed pieces are bound again and new pieces unbound; it is read before
            // unbind is called.
            val undoContainerBean = container.containerBean
            undoContainerBean.boundElements = inks
            undoContainerBean.unboundElements = toBind
            val inkArray: Array<ElementView<*>> = inks.toTypedArray()
            // The ContainerAction is appended inside the callback, and for a View container it is
            // posted to the view's queue, so it can reach multipleAction after the
            // EraseElementAction below and after this method has returned.
            container.unbind(elements = inkArray, type = 1, callback = {
                if (container is View){
                    container.post {
                        NLog.d(TAG, "genUndoRedoAction start add ContainerAction")
                        val redoContainerBean = container.containerBean
                        redoContainerBean.boundElements = toBind
                        redoContainerBean.unboundElements = inks
                        val unbindElementAction = ContainerAction(container, undoContainerBean, redoContainerBean)
                        multipleAction.addAction(unbindElementAction)
                    }
                }else{
                    val redoContainerBean = container.containerBean
                    redoContainerBean.boundElements = toBind
                    redoContainerBean.unboundElements = inks
                    val unbindElementAction = ContainerAction(container, undoContainerBean, redoContainerBean)
                    multipleAction.addAction(unbindElementAction)
                }
            })
        }

        // Copies are handed to the action because the member lists are cleared a few lines below.
        val addElementsCopy = ArrayList<InkElementWithIndex>(mNewElements)
        val removeElementsCopy = ArrayList<InkElementWithIndex>(mErasedElements)
        // 记录 Board 中的元素删除
        if (removeElementsCopy.isNotEmpty() || addElementsCopy.isNotEmpty()){
            multipleAction.addAction(EraseElementAction(removeElementsCopy, addElementsCopy))
        }

        // 清空
        mNewElements.clear()
        mErasedElements.clear()
        mIContainerAddMap.clear()
        mIContainerRemoveMap.clear()

        return multipleAction
    }

    /**
     * 文本擦除
     */
    fun textErase(erasePath: Path): Pair<SparseArray<TextElement>, SparseArray<TextElement>>{
        // Keys are each element's position in the slide list, so the add callback can insert a
        // replacement at that index; locked text is left out.
        val textElementArray = SparseArray<TextElement>()
        mxBoard.slidesManager.getSlide().elements.forEachIndexed { index, element ->
            if (element is TextElement && !element.isLock){
                textElementArray.put(index, element)
            }
        }
        // The callbacks change the slide at once: new text pieces are inserted at the given index,
        // and erased ones are removed.
        return TextElement.eraseTextArray(textElementArray, erasePath, { index, element ->
            // 擦除后的新增
            mxBoard.slidesManager.addElement(element, index)
        }, { _, element ->
            // 擦除后的移除
            mxBoard.slidesManager.removeElement(element)
        })
    }

    /**
     * 文本擦除，并保存到 MultipleAction
     */
    fun textEraseToRecord(erasePath: Path, multipleAction: MultipleAction){
        val pair = textErase(erasePath)
        // An action is recorded only when either array is non-empty; the pair's second array is
        // passed first to EraseTextElementAction.
        if (pair.second.size() != 0 || pair.first.size() != 0){
            val eraseTextElementAction = EraseTextElementAction(pair.second, pair.first)
            multipleAction.addAction(eraseTextElementAction)
        }
    }

    /**
     * 隐藏显示的元素
     */
    protected fun hideInkElementList(){
        // Locked elements stay visible; GONE also takes the view out of layout.
        for (element in toBeErasedInkElements){
            if (!element.inkElement.isLock){
                element.inkElement.visibility = View.GONE
            }
        }
    }

    /**
     * 显示隐藏的元素
     */
    protected fun showInkElementList(){
        // Restores only the unlocked elements that hideInkElementList hid.
        for (element in toBeErasedInkElements){
            if (!element.inkElement.isLock){
                element.inkElement.visibility = View.VISIBLE
            }

        }
    }


    /**
     * Pairs an ink element with its position in the slide's element list at the time it was
     * collected, which the undo actions use.
     */
    data class InkElementWithIndex(
        val inkElement: InkElement<*>,
        val index: Int,
    )

    /**
     * Supplied by each concrete erase state.
     */
    protected abstract var eraseAlgorithm: IEraseAlgorithm

    /**
     * 获取可擦除的元素
     */
    protected fun getVisitableElement(): ArrayList<InkElementWithIndex>{
        val inkElementList = ArrayList<InkElementWithIndex>()
        val slide = mxBoard.slidesManager.getSlide()
        // Starts from the configured slide size in screen terms, then maps it to canvas
        // coordinates with the current content offset and scale, giving the visible region in
        // element space.
        val dirtyBounds = RectF(0f, 0f, mxBoard.config.slideConfig.width.toFloat(), mxBoard.config.slideConfig.height.toFloat())
        TransformUtil.screenToCanvasCoordinatesMapRect(dirtyBounds, slide.slideExtension.contentOffset, slide.slideExtension.contentScale)
        val size = slide.getElementSize()
        if (size > 0) {
            for (i in 0 until size) {
                val element = slide.getElement(i)
                if (element is InkElement<*>) {
                    // Keeps only unlocked ink whose bounds intersect that visible region; i is the
                    // element's slide index.
                    if (!element.isLock && RectF.intersects(dirtyBounds, element.getBounds())){
                        inkElementList.add(InkElementWithIndex(element, i))
                    }
                }
            }
        }
        NLog.d(TAG, "getVisitableElement size: ${inkElementList.size}")
        return inkElementList
    }
}
