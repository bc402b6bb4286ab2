/*
 * Hosts a slide's element and mask views as FrameLayout children. Every add and remove keeps three
 * records in step: the view hierarchy, an id map used to reject duplicates, and the Slide's own
 * lists. Adds that fail the parent or id checks only log and return, leaving all three records
 * untouched. When drawing, the canvas is shifted and scaled by the slide's content offset and
 * scale before the FrameLayout's own drawing.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.mask.MaskView
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog

class ContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), IContentView {

    companion object{
        private const val TAG = "ContentView"
    }

    // 课件内容数据
    override var slide: Slide = Slide(context)

    // 内容的画笔
    val paint: Paint = Paint().apply {
        strokeWidth = 3F
        color = Color.BLUE
    }

    /**
     * Holds the ids of attached elements, so a second view that carries an already used id is
     * refused even if it is a different instance.
     */
    private var elementsIdMap = HashMap<String, ElementView<*>>()
    /**
     * Holds the ids of attached masks, used in the same way as the element map.
     */
    private var masksIdMap = HashMap<String, MaskView>()

    /**
     * The checks come before any change so that a rejected element reaches none of the three
     * records.
     */
    override fun <T : ElementView<*>> addElement(element: T) {
        if (element.parent != null) {
            NLog.e(
                TAG, "This element has already been added to the " +
                        "content. You must call removeElement() on the ContentView first: element = "
                        + element.javaClass.simpleName
            )
            return
        }
        if (elementsIdMap.containsKey(element.id)) {
            NLog.e(
                TAG, "addElement: element已经添加了，id = " +
                        element.id
            )
            return
        }
        super.addView(element)
        elementsIdMap[element.id] = element
        // Passing -1 makes addElementToLocal append the element to the end of the slide's element
        // list.
        addElementToLocal(element, -1)
    }

    override fun <T : ElementView<*>> addElement(element: T, index: Int) {
        if (element.parent != null) {
            NLog.e(
                TAG, "This element has already been added to the "
                        + "content. You must call removeElement() on the ContentView first: element = "
                        + element.javaClass.simpleName
            )
            return
        }
        if (elementsIdMap.containsKey(element.id)) {
            NLog.e(
                TAG, "addElement: element已经添加了，id = " +
                        element.id
            )
            return
        }
        // The same index is used for the child list, which also holds masks, and for the slide's
        // element list.
        super.addView(element, index)
        elementsIdMap[element.id] = element
        addElementToLocal(element, index)
    }

    /**
     * Each element goes through the single-element checks, so rejected ones are logged and skipped
     * while the rest are still added.
     */
    override fun <T : ElementView<*>> addElements(elements: Collection<T>) {
        for (element in elements) {
            addElement(element)
        }
    }

    override fun <T : ElementView<*>> removeElement(element: T) {
        super.removeView(element)
        elementsIdMap.remove(element.id)
        removeElementToLocal(element)
    }

    /**
     * The loop walks the slide's list and clears that list only once, after the loop, so the list
     * is not changed while it is being iterated.
     */
    override fun removeAllElements() {
        for (element in slide!!.elements) {
            val elementView: ElementView<*> = element!!
            elementsIdMap.remove(elementView.id)
            super.removeView(elementView)
        }
        slide!!.removeAllElement()
    }

    /**
     * Bounds are checked against the slide's count. For example, with 3 elements, index 3 returns
     * null.
     */
    override fun getElement(index: Int): ElementView<*>? {
        return if (index < 0 || index >= getElementSize()) {
            null
        } else slide!!.getElement(index)
    }

    override fun getElementSize(): Int {
        return slide!!.getElementSize()
    }

    /**
     * Moves the view to the end of the child order so it draws last, and reorders the slide so
     * both records keep the same order.
     */
    override fun bringChildToFront(element: ElementView<*>) {
        element.bringToFront()
        slide!!.bringChildToFront(element)
    }

    /**
     * Any negative index means append.
     */
    private fun addElementToLocal(element: ElementView<*>, index: Int) {
        if (index < 0) {
            slide!!.addElement(element)
        } else {
            slide!!.addElement(element, index)
        }
    }

    private fun removeElementToLocal(element: ElementView<*>) {
        slide!!.removeElement(element)
    }

    override fun addMask(maskView: MaskView) {
        if (maskView.parent != null) {
            NLog.e(
                TAG, "This view has already been added to the subview. " +
                        "You must call removeMaskView() first: element = " + maskView.javaClass.simpleName
            )
            return
        }
        if (masksIdMap.containsKey(maskView.id)) {
            NLog.e(TAG, "addMask: mask已经添加了，id = " + maskView.id)
            return
        }
        super.addView(maskView)
        masksIdMap[maskView.id] = maskView
        slide!!.addMask(maskView)
    }

    override fun addMask(maskView: MaskView, index: Int) {
        if (maskView.parent != null) {
            NLog.e(
                TAG, "This view has already been added to the subview. You must call " +
                        "removeMaskView() first: element = " + maskView.javaClass.simpleName
            )
            return
        }
        if (masksIdMap.containsKey(maskView.id)) {
            NLog.e(TAG, "addMask: mask已经添加了，id = " + maskView.id)
            return
        }
        // An index beyond childCount is logged and replaced by -1, which appends. For example,
        // index 5 with 3 children adds the mask last, while an index equal to childCount passes
        // through unchanged.
        if (index > childCount) {
            NLog.e(TAG, "index:$index > childCount:$childCount")
            super.addView(maskView, -1)
        } else {
            super.addView(maskView, index)
        }
        masksIdMap[maskView.id] = maskView
        // The slide receives no index, so the mask goes into the slide's list in call order
        // whatever child position it took.
        slide!!.addMask(maskView)
    }

    override fun removeMask(maskView: MaskView) {
        super.removeView(maskView)
        masksIdMap.remove(maskView.id)
        slide!!.removeMask(maskView)
    }

    /**
     * Follows the same pattern as removeAllElements, clearing the slide's mask list only after the
     * loop.
     */
    override fun removeAllMask() {
        for (masksData in slide!!.masks) {
            val maskView = masksData!!
            masksIdMap.remove(maskView.id)
            super.removeView(maskView)
        }
        slide!!.removeAllMask()
    }


    /**
     * Translating first and then scaling maps a content point p to offset + scale * p, so the
     * offset is in unscaled pixels.
     */
    override fun onDraw(canvas: Canvas) {
        // 绘制内容
        canvas.translate(slide!!.slideExtension.contentOffset.x, slide!!.slideExtension.contentOffset.y)
        canvas.scale(slide!!.slideExtension.contentScale, slide!!.slideExtension.contentScale)

        super.onDraw(canvas)
    }

}
