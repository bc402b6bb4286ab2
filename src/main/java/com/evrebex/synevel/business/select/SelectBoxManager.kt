/*
 * Keeps one select box view per registered key class, shows the one matching a selection, and
 * forwards touch, transform, listener and config calls to the current box or to every box.
 * Callbacks from the boxes become board changes and undo actions: copy, delete, picture crop,
 * table row and column edits, and the end of a drag, which also rebinds ink to containers.
 * mCurrentType marks the shown box; showSelectBoxView sets it and hideSelectBoxView or
 * resetSelectBoxView clears it. mCurrentContainer is set while a Gesture moves ink, then consumed
 * and cleared when that transform ends.
 */
package com.evrebex.synevel.business.select

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.collection.ArrayMap
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.ContainerAction
import com.evrebex.synevel.business.undoredo.CropPictureAction
import com.evrebex.synevel.business.undoredo.MultipleAction
import com.evrebex.synevel.business.undoredo.RemoveElementAction
import com.evrebex.synevel.business.undoredo.SelectAction
import com.evrebex.synevel.business.utils.checkRunOnUIThread
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.selectbox.SelectElementUtil
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxTransformListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxVisibilityListener
import com.evrebex.synevel.display.selectbox.view.AbsScaleRotateSelectBoxView
import com.evrebex.synevel.display.selectbox.view.CanvasSelectBoxView
import com.evrebex.synevel.display.selectbox.view.GeneralSelectBoxView
import com.evrebex.synevel.display.selectbox.view.IConfig
import com.evrebex.synevel.display.selectbox.view.ILoading
import com.evrebex.synevel.display.selectbox.view.ISelectBoxView
import com.evrebex.synevel.display.selectbox.view.ISubState
import com.evrebex.synevel.display.selectbox.view.LoadingSelectBoxView
import com.evrebex.synevel.display.selectbox.view.PictureSelectBoxView
import com.evrebex.synevel.display.selectbox.view.ShadowSelectBoxView
import com.evrebex.synevel.display.selectbox.view.TableSelectBoxView
import com.evrebex.synevel.display.undoredo.bean.ContainerBean
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog

/**
 * Registers itself as the transform listener of every box it creates in init, so ends of drags on
 * any box reach onEndTransform and the undo stack.
 */
class SelectBoxManager(private val mMXBoard: MXBoard) : OnSelectBoxTransformListener {

    companion object {
        private const val TAG = "SelectBoxManager"
        /**
         * Highlight given to the container under a Gesture-moved ink selection; it is replaced
         * with Color.TRANSPARENT when the pointer leaves the container or the transform ends.
         */
        private const val ICONTAINER_BACKGROUND_COLOR = 0x28038DFF
    }

    /**
     * 设置强制显示的类型
     */
    var forceDisplayType: String? = null
        set(value) {
            NLog.i(TAG, "set forceDisplayType $field")
            // While non-null, showSelectBoxView uses this value instead of both the caller's
            // displayType and the one computed by getDisplayType.
            field = value
        }

    private var mColorResourceMap = ArrayMap<Class<*>, Int>()

    private var mDrawableResourceMap = ArrayMap<Class<*>, Int>()

    /**
     * 存所有的SelectBoxView
     * key: clz
     */
    private var mSelectBoxViewMap = ArrayMap<Class<*>, ISelectBoxView<*>>()
    /**
     * Key of the box now in use. getSelectBoxView() and every method that forwards to the current
     * box use it, and they return false, null or do nothing while it is null.
     */
    private var mCurrentType: Class<*>? = null
    /**
     * Container under the last Gesture move of an all-ink selection, found in
     * updateContainerBackground; changeBindRelation binds the ink to it and then sets it back to
     * null.
     */
    private var mCurrentContainer: IContainer? = null
    /**
     * Hit-test result taken at ACTION_DOWN and returned unchanged for the later events of the same
     * gesture.
     */
    private var mIsTouchDownInSelectBox = false
    /**
     * Built on first copy or delete. The NONE mode does no locking, so the first access must
     * happen on one thread.
     */
    private val mElementHelper by lazy(LazyThreadSafetyMode.NONE) { ElementHelper(mMXBoard) }

    /**
     * 处理视图内的点击事件
     */
    private val mOnGeneralSelectBoxClickListener =
        object : GeneralSelectBoxView.OnGeneralSelectBoxClickListener {
            override fun onMove(elements: List<ElementView<*>>, bounds: RectF) {}
            // Copies the elements, then posts the selection of the copies on the first original's
            // queue so it runs after this callback returns. With an empty list no selection is
            // posted.
            override fun onCopy(elements: List<ElementView<*>>) {
                val newElements = mElementHelper.copyElements(elements)
                if (elements.isNotEmpty()) {
                    elements[0].post { mMXBoard.stateHolder.selectState.select(newElements) }
                }
            }

            // Deletion is left entirely to ElementHelper; this box does nothing more.
            override fun onDelete(elements: List<ElementView<*>>) {
                mElementHelper.deleteElements(elements)
            }
        }

    private val mOnPictureSelectBoxClickListener =
        object : PictureSelectBoxView.OnPictureSelectBoxClickListener {
            override fun onMove(elements: List<ElementView<*>>, bounds: RectF) {}

            // Same copy handling as the general box: the selection of the copies is posted on the
            // first source element.
            override fun onCopy(elements: List<ElementView<*>>) {
                val newElements = mElementHelper.copyElements(elements)
                if (elements.isNotEmpty()) {
                    elements[0].post { mMXBoard.stateHolder.selectState.select(newElements) }
                }
            }

            override fun onDelete(elements: List<ElementView<*>>) {
                mElementHelper.deleteElements(elements)
            }

            override fun onCrop(elements: List<ElementView<*>>) {
            }

            override fun onConfirmCrop(
                newClipBounds: RectF,
                oldClipBounds: RectF,
                element: PictureElement
            ) {
                // Both clip bounds go into one undo action, so undo and redo can switch the
                // picture between the old and new crop.
                mMXBoard.undoRedoManager.addActionToUndos(
                    CropPictureAction(
                        newClipBounds,
                        oldClipBounds,
                        element
                    )
                )

                reselect(element)
            }

            override fun onCancelCrop(isClickType: Boolean, element: PictureElement) {
                reselect(element)
            }

            override fun onMoveCropBounds() {
            }

            override fun onScaleCropBounds() {
            }

            // Waits 200 ms on the picture box view, clears the selection, and selects the picture
            // again only if the select state is still the chosen state and no other state is
            // active. Nothing happens if no box is registered under PictureElement, for example
            // after release.
            private fun reselect(element: PictureElement) {
                val selectBox = getSelectBoxView(PictureElement::class.java)
                selectBox?.asView()?.let {
                    it.postDelayed({
                        mMXBoard.stateHolder.selectState.reset()
                        if (mMXBoard.stateHolder.curSelectedState == mMXBoard.stateHolder.selectState &&
                            mMXBoard.stateHolder.curActiveState == null
                        ) {
                            mMXBoard.stateHolder.selectState.select(listOf<ElementView<*>>(element))
                        }
                    }, 200)
                }
            }
        }

    /**
     * 处理内部的点击事件
     */
    private val mOnTableSelectBoxClickListener =
        object : TableSelectBoxView.OnTableSelectBoxClickListener {
            override fun onEdit(elements: List<ElementView<*>>) {}

            override fun onMove(elements: List<ElementView<*>>, bounds: RectF) {}

            override fun onCopy(elements: List<ElementView<*>>) {
                val newElements = mElementHelper.copyElements(elements)
                // firstOrNull makes an empty list a no-op, the same as the explicit guard in the
                // other listeners.
                elements.firstOrNull()?.post { mMXBoard.stateHolder.selectState.select(newElements) }
            }

            override fun onDelete(elements: List<ElementView<*>>) {
                mElementHelper.deleteElements(elements)
            }

            // Hides the box, takes an undo snapshot, tints the new row unless
            // isChangeLocationByCenterLine is true, adds the row, records undo, then selects again
            // and re-enters edit mode.
            override fun onAddRow(element: TableElement, rowNum: Int) {
                hideSelectBoxView()

                // Snapshot taken before addRow so it describes the table without the new row; the
                // redo snapshot is taken later, after a post.
                val undoBean = element.containerBean

                if (!element.isChangeLocationByCenterLine()) {
                    changeCellBackground(
                        element,
                        rowNum = rowNum,
                        color = element.addBgColor
                    )
                }

                element.addRow(rowNum, false)

                addAddRowColumnUndoRedo(undoBean, element)
                refreshByAddRowColumn(element)
            }

            // Two phases: first the row is tinted with removeBgColor and redrawn, then after 400
            // ms it is actually removed, so the tint shows before the row disappears.
            override fun onSubRow(element: TableElement, rowNum: Int) {
                if (!element.canRemoveRow(rowNum)) {
                    return
                }

                // Ink bound to the row is collected before removeRow changes the table, so the
                // list refers to the row as it was.
                val removeElements = element.elementBean.findBindElementsByRow(rowNum)

                changeCellBackground(
                    element,
                    rowNum = rowNum,
                    color = element.removeBgColor
                )

                postCanvasInvalidate()

                element.postDelayed({
                    hideSelectBoxView()

                    val undoBean = element.containerBean
                    // The undo snapshot lists the removed ink as bound, so undoing restores their
                    // binding to the table.
                    undoBean.boundElements = removeElements

                    element.removeRow(rowNum, false)
                    // Returns a non-null action only if the table is left with zero rows or zero
                    // columns; in that case the table has already been removed from the slide.
                    val removeElementAction = tryRemoveElement(element)

                    addRemoveRowColumnUndoRedo(
                        removeElements,
                        undoBean,
                        removeElementAction,
                        element
                    )

                    // Clears the tint set by changeCellBackground: -1 for both indexes and a
                    // transparent colour.
                    element.currentEditRow = -1
                    element.currentEditColumn = -1
                    element.editCellBackground = Color.TRANSPARENT

                    refreshBySubRowColumn(element)
                }, 400)
            }

            // Same flow as onAddRow, for a column.
            override fun onAddColumn(element: TableElement, columnNum: Int) {
                hideSelectBoxView()

                val undoBean = element.containerBean
                if (!element.isChangeLocationByCenterLine()) {
                    changeCellBackground(
                        element,
                        columnNum = columnNum,
                        color = element.addBgColor
                    )
                }

                element.addColumn(columnNum, false)

                addAddRowColumnUndoRedo(undoBean, element)
                refreshByAddRowColumn(element)
            }

            // Same two-phase flow as onSubRow, using the ink bound to the column.
            override fun onSubColumn(element: TableElement, columnNum: Int) {
                if (!element.canRemoveColumn(columnNum)) {
                    return
                }

                val removeElements = element.elementBean.findBindElementsByColumn(columnNum)

                changeCellBackground(
                    element,
                    columnNum = columnNum,
                    color = element.removeBgColor
                )

                postCanvasInvalidate()

                element.postDelayed({
                    hideSelectBoxView()

                    val undoBean = element.containerBean
                    undoBean.boundElements = removeElements

                    element.removeColumn(columnNum, false)

                    val removeElementAction = tryRemoveElement(element)
                    addRemoveRowColumnUndoRedo(
                        removeElements,
                        undoBean,
                        removeElementAction,
                        element
                    )

                    element.currentEditRow = -1
                    element.currentEditColumn = -1
                    element.editCellBackground = Color.TRANSPARENT

                    refreshBySubRowColumn(element)
                }, 400)
            }

            // The box supplies the snapshot from before the resize; the after snapshot is taken in
            // addContainBeanUndoRedo.
            override fun onUpdateWidthAndHeight(
                element: TableElement,
                oldContainerBean: ContainerBean
            ) {
                addContainBeanUndoRedo(oldContainerBean, element)
            }

            override fun onUpdateColor(element: TableElement, color: Int) {
                // Snapshot taken before updateElementColor so undo returns the old colour.
                val undoBean = element.containerBean
                element.updateElementColor(color)
                addContainBeanUndoRedo(undoBean, element)
            }

            // -1 means the axis is not targeted; for example, tinting row 2 gives
            // currentEditRow=2, currentEditColumn=-1 and editCellBackground=color.
            private fun changeCellBackground(
                element: TableElement,
                rowNum: Int = -1,
                columnNum: Int = -1,
                @ColorInt color: Int
            ) {
                element.currentEditRow = rowNum
                element.currentEditColumn = columnNum
                element.editCellBackground = color
            }

            // An empty table (0 rows or 0 columns) clears the selection. Otherwise the table and
            // its bound elements are selected again on the next post, and the table box goes into
            // edit mode.
            private fun refreshBySubRowColumn(element: TableElement) {
                val rowSize = element.getRowNum()
                val columnSize = element.getColumnNum()
                if (rowSize == 0 || columnSize == 0) {
                    mMXBoard.stateHolder.selectState.reset()
                } else {
                    element.post {
                        val list: MutableList<ElementView<*>> = ArrayList()
                        list.add(element)
                        list.addAll(element.boundElements)
                        mMXBoard.stateHolder.selectState.select(list)
                        tryEnterTableEditState()
                    }
                }
            }

            private fun tryRemoveElement(element: TableElement): RemoveElementAction? {
                var removeElementAction: RemoveElementAction? = null
                val rowSize = element.getRowNum()
                val columnSize = element.getColumnNum()
                if (rowSize == 0 || columnSize == 0) {
                    mMXBoard.slidesManager.removeElement(element)
                    removeElementAction =
                        RemoveElementAction(
                            mutableListOf<ElementView<*>>(element)
                        )
                }
                return removeElementAction
            }

            // Both call sites pass only element, so the block delayed by 400 ms resets both edit
            // indexes to -1 and clears the add tint. It runs only when the tint was set, that is
            // when isChangeLocationByCenterLine is false.
            private fun refreshByAddRowColumn(
                element: TableElement,
                rowNum: Int = -1,
                columnNum: Int = -1
            ) {
                element.post {
                    val views: MutableList<ElementView<*>> =
                        ArrayList()
                    views.add(element)
                    views.addAll(element.boundElements)
                    mMXBoard.stateHolder.selectState.select(views)
                    tryEnterTableEditState()
                }

                if (!element.isChangeLocationByCenterLine()) {
                    element.postDelayed({
                        element.currentEditRow = rowNum
                        element.currentEditColumn = columnNum
                        element.editCellBackground = Color.TRANSPARENT
                        postCanvasInvalidate()
                    }, 400)
                }
            }

            // Reaches edit mode by clicking the box's own btnEdit, and only when the current box
            // is the table box.
            private fun tryEnterTableEditState() {
                val selectBoxView = getSelectBoxView()
                if (selectBoxView is TableSelectBoxView) {
                    selectBoxView.performClick(R.id.btnEdit)
                }
            }

            // Builds one undo step in this order: removal of the ink from the slide, then the
            // table's container change, then, if present, the removal of the emptied table.
            private fun addRemoveRowColumnUndoRedo(
                removeElements: List<ElementView<*>>,
                undoBean: ContainerBean,
                removeAction: RemoveElementAction?,
                element: TableElement
            ) {
                val multipleAction = MultipleAction()

                if (removeElements.isNotEmpty()) {
                    for (inkElement in removeElements) {
                        mMXBoard.slidesManager.removeElement(inkElement)
                    }
                    multipleAction.addAction(RemoveElementAction(removeElements))
                    // The removed ink is also unbound from the table, so the container no longer
                    // lists elements that are gone from the slide.
                    element.unbind(0f, 0f, removeElements.toTypedArray<ElementView<*>>())
                }

                // Taken right away, after removeRow and unbind, so redo holds the table without
                // the row and without those bindings.
                val redoBean = element.containerBean
                redoBean.unboundElements = removeElements
                val unbindElementAction = ContainerAction(element, undoBean, redoBean)
                multipleAction.addAction(unbindElementAction)
                if (removeAction != null) {
                    multipleAction.addAction(removeAction)
                }
                mMXBoard.undoRedoManager.addActionToUndos(multipleAction)
            }

            // The redo snapshot and the push to the undo stack wait for a post, so they reflect
            // the table after addRow has been handled.
            private fun addAddRowColumnUndoRedo(
                undoBean: ContainerBean,
                element: TableElement
            ) {
                val multipleAction = MultipleAction()
                element.post {
                    val redoBean = element.containerBean
                    val unbindElementAction = ContainerAction(element, undoBean, redoBean)
                    multipleAction.addAction(unbindElementAction)
                    mMXBoard.undoRedoManager.addActionToUndos(multipleAction)
                }
            }

            private fun addContainBeanUndoRedo(
                undoBean: ContainerBean,
                element: TableElement
            ) {
                // Same deferral: the after snapshot is taken on the next post, when the resize or
                // colour change has been applied.
                element.post {
                    val redoBean = element.containerBean
                    val updateWidthHeightAction =
                        ContainerAction(element, undoBean, redoBean)
                    mMXBoard.undoRedoManager.addActionToUndos(updateWidthHeightAction)
                }
            }

            // Redraws the tvElementsCanvas child of the current box so a tint change becomes
            // visible. Does nothing if no box is current or the view has no such child.
            private fun postCanvasInvalidate() {
                getSelectBoxView()?.asView()
                    ?.findViewById<View>(R.id.tvElementsCanvas)?.postInvalidate()
            }
        }

    /**
     * Keys: the canvas, shadow and loading boxes are stored under their own classes, while the
     * general, picture and table boxes are stored under ElementView, PictureElement and
     * TableElement. Only the last three get click listeners.
     */
    init {
        // 初始化CanvasSelectBoxView
        var selectBoxView: ISelectBoxView<*> = CanvasSelectBoxView(mMXBoard.context)
        addSelectBoxView(CanvasSelectBoxView::class.java, selectBoxView)
        selectBoxView.addOnSelectBoxTransformListener(this)

        // 初始化阴影SelectBoxView
        selectBoxView = ShadowSelectBoxView(mMXBoard.context)
        addSelectBoxView(ShadowSelectBoxView::class.java, selectBoxView)
        selectBoxView.addOnSelectBoxTransformListener(this)

        // 初始化GeneralSelectBoxView
        selectBoxView = GeneralSelectBoxView(mMXBoard.context)
        selectBoxView.addOnSelectBoxClickListener(mOnGeneralSelectBoxClickListener)
        addSelectBoxView(ElementView::class.java, selectBoxView)
        selectBoxView.addOnSelectBoxTransformListener(this)

        // 初始化PictureSelectBoxView
        selectBoxView = PictureSelectBoxView(mMXBoard.context)
        selectBoxView.addOnSelectBoxClickListener(mOnPictureSelectBoxClickListener)
        addSelectBoxView(PictureElement::class.java, selectBoxView)
        selectBoxView.addOnSelectBoxTransformListener(this)

        // 初始化LoadingSelectBoxView
        selectBoxView = LoadingSelectBoxView(mMXBoard.context)
        addSelectBoxView(LoadingSelectBoxView::class.java, selectBoxView)
        selectBoxView.addOnSelectBoxTransformListener(this)

        // 初始化TableSelectBoxView
        selectBoxView = TableSelectBoxView(mMXBoard.context)
        selectBoxView.addOnSelectBoxClickListener(mOnTableSelectBoxClickListener)
        addSelectBoxView(TableElement::class.java, selectBoxView)
        selectBoxView.addOnSelectBoxTransformListener(this)
    }

    /**
     * 任意变换开始接口
     */
    override fun onStartTransform(
        type: String,
        x: Float,
        y: Float,
        matrix: Matrix,
        elements: List<ElementView<*>>
    ) {
    }

    /**
     * 准备变换接口
     */
    override fun onPrepareContinueTransform(type: String, elements: List<ElementView<*>>) {
        // Every transform type except "Gesture" brings the elements to the front before it
        // continues.
        if (type != "Gesture") {
            bringChildToFront(elements)
        }
    }

    /**
     * 中间任意变换接口
     */
    override fun onContinueTransform(
        type: String,
        x: Float,
        y: Float,
        matrix: Matrix,
        elements: List<ElementView<*>>
    ) {
        NLog.d(TAG, "onContinueTransform type: $type")
        // Only Gesture moves track the container under the pointer; that container is what
        // changeBindRelation binds the ink to.
        if (type == "Gesture") {
            updateContainerBackground(elements, x, y)
        }
    }

    /**
     * 任意变换结束接口
     */
    override fun onEndTransform(
        type: String,
        x: Float,
        y: Float,
        matrix: Matrix,
        elements: List<ElementView<*>>
    ) {
        NLog.d(TAG, "onEndTransform type: $type")
        // The final matrix is recorded as a SelectAction and put into the same undo step as any
        // binding changes. Only after that is the slide told about the transformed elements.
        val selectAction = SelectAction(matrix, elements)
        changeBindRelation(elements, selectAction)
        mMXBoard.slidesManager.selectTransform(*elements.toTypedArray())
    }

    /**
     * 清空选框和资源缓存
     */
    fun release() {
        // After this the map is empty, so getSelectBoxView returns null and showSelectBoxView logs
        // an error and returns.
        mSelectBoxViewMap.clear()
        mColorResourceMap.clear()
        mDrawableResourceMap.clear()
    }

    /**
     * 添加OnSelectBoxTransformListener
     */
    fun addOnSelectBoxTransformListener(listener: OnSelectBoxTransformListener) {
        // Reaches only the boxes registered now; a box added later with addSelectBoxView does not
        // get this listener.
        for ((_, selectBoxView) in mSelectBoxViewMap) {
            selectBoxView.addOnSelectBoxTransformListener(listener)
        }
    }

    /**
     * 移除OnSelectBoxTransformListener
     */
    fun removeOnSelectBoxTransformListener(listener: OnSelectBoxTransformListener) {
        for ((_, selectBoxView) in mSelectBoxViewMap) {
            selectBoxView.removeOnSelectBoxTransformListener(listener)
        }
    }

    /**
     * 添加SelectBoxView显示/隐藏监听器
     * @param listener 监听器
     *
     */
    fun addOnSelectBoxVisibilityListener(listener: OnSelectBoxVisibilityListener) {
        for ((_, value) in mSelectBoxViewMap) {
            value.addOnSelectBoxVisibilityListener(listener)
        }
    }

    /**
     * 移除SelectBoxView显示/隐藏监听器
     *
     * @param listener 监听器
     */
    fun removeOnSelectBoxVisibilityListener(listener: OnSelectBoxVisibilityListener) {
        for ((_, value) in mSelectBoxViewMap) {
            value.removeOnSelectBoxVisibilityListener(listener)
        }
    }

    /**
     * 设置颜色资源。
     * @param resourceType 资源类型
     * @param res 对应的颜色资源Id
     */
    fun setColorResource(resourceType: String, @ColorRes res: Int) {
        // Only boxes that implement IConfig take resources; the rest are logged and skipped.
        for ((_, value) in mSelectBoxViewMap) {
            val selectBoxView = value
            if (selectBoxView !is IConfig) {
                NLog.d(TAG, "setColorResource view: $selectBoxView not implement IResource")
                continue
            }
            selectBoxView.setColorResource(resourceType, res)
        }
    }

    /**
     * 设置drawable资源。
     * @param resourceType 资源类型
     * @param res 对应的drawable资源Id
     */
    fun setDrawableResource(resourceType: String, @DrawableRes res: Int) {
        for ((_, value) in mSelectBoxViewMap) {
            val selectBoxView = value
            if (selectBoxView !is IConfig) {
                NLog.d(TAG, "setDrawableResource view: $selectBoxView not implement IResource")
                continue
            }
            selectBoxView.setDrawableResource(resourceType, res)
        }
    }

    /**
     * 当前选框是否处于子状态
     * @return true处于子状态，false不处于子状态
     */
    fun isSubState(): Boolean {
        // A box that does not implement ISubState is never treated as in a sub-state.
        val selectBoxView = getSelectBoxView()
        if (selectBoxView !is ISubState) {
            return false
        }
        return selectBoxView.isSubState
    }

    /**
     * 尝试退出子状态，返回值代表是否退出
     */
    fun tryExitSubState(isNotifyReselect: Boolean = true): Boolean {
        val selectBoxView = getSelectBoxView()
        if (selectBoxView !is ISubState) {
            return false
        }
        return selectBoxView.exitSubState(isNotifyReselect)
    }

    /**
     * 通知子状态保存状态。
     */
    fun notifySaveState() {
        val selectBoxView = getSelectBoxView()
        if (selectBoxView !is ISubState) {
            return
        }
        selectBoxView.saveState()
    }

    /**
     * 通知子状态恢复状态。
     */
    fun notifyRestoreState() {
        val selectBoxView = getSelectBoxView()
        if (selectBoxView !is ISubState) {
            return
        }
        // Only restore checks the thread, and only after the ISubState check has passed.
        checkRunOnUIThread()
        selectBoxView.restoreState()
    }

    /**
     * 判断触摸点是否落在选框区域内
     * @param x X坐标
     * @param y Y坐标
     * @return true:落在选框区域内
     */
    fun isHitSelectBox(x: Float, y: Float): Boolean {
        val selectBoxView = getSelectBoxView()
        return selectBoxView?.isHitSelectBox(x, y) ?: false
    }

    /**
     * 判断触摸点是否在SelectBox内，并记录上次按下事件是否在SelectBox内。
     */
    fun isOnTouchDownInSelectBox(event: MotionEvent): Boolean {
        // Only ACTION_DOWN runs the hit test again; move and up events return the value stored at
        // the last down.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            mIsTouchDownInSelectBox = isHitSelectBox(event.x, event.y)
        }
        return mIsTouchDownInSelectBox
    }

    /**
     * 开启/关闭编辑
     * @param enable true 开启
     */
    fun enableEdit(enable: Boolean) {
        for ((_, value) in mSelectBoxViewMap) {
            val selectBoxView = value
            if (selectBoxView !is IConfig) {
                continue
            }
            selectBoxView.enableEdit(enable)
        }
    }

    /**
     * 开启/关闭移动
     * @param enable true 开启
     */
    fun enableMove(enable: Boolean) {
        for ((_, value) in mSelectBoxViewMap) {
            val selectBoxView = value
            if (selectBoxView !is IConfig) {
                continue
            }
            selectBoxView.enableMove(enable)
        }
    }

    /**
     * Like enableEdit and enableMove, this reaches IConfig boxes only and skips the others
     * silently.
     */
    fun enableNotifyTransformDirection(enable: Boolean) {
        for ((_, value) in mSelectBoxViewMap) {
            val selectBoxView = value
            if (selectBoxView !is IConfig) {
                continue
            }
            selectBoxView.enableNotifyTransformDirection = enable
        }
    }

    /**
     * 开启/关闭旋转按钮
     * @param type 选框注册时对应的类型
     * @param enable true 开启
     */
    fun enableRotateButton(type: Class<*>, enable: Boolean) {
        // Looks the box up by the given key rather than the current type, so it works even while
        // that box is hidden.
        val selectBoxView = mSelectBoxViewMap[type]
        if (selectBoxView is AbsScaleRotateSelectBoxView<*>) {
            selectBoxView.enableRotateButton(enable)
        }
    }

    /**
     * 是否正在展示选框
     * @return true：展示选框; false：未展示选框
     */
    fun isShownSelectBoxView(): Boolean {
        return getSelectBoxView()?.isShowing ?: false
    }

    /**
     * 获取当前显示的选框的bounds
     * @return 矩形区域
     */
    fun getCurrentSelectBoxBounds(): RectF? {
        // Bounds are the view's position in its parent plus its size; for example x=100, y=50,
        // width 200, height 80 give (100, 50, 300, 130).
        if (!isShownSelectBoxView()) {
            return null
        }
        val selectBoxView = getSelectBoxView()
        val view = selectBoxView?.asView() ?: return null

        val left = view.x
        val top = view.y
        val right = left + view.width
        val bottom = top + view.height
        return RectF(left, top, right, bottom)
    }

    /**
     * 得到当前选框
     */
    fun getSelectBoxView(type: Class<*>? = mCurrentType): ISelectBoxView<*>? {
        NLog.d(TAG, "getSelectBoxView mCurrentType: $mCurrentType")
        // addSelectBoxView takes a non-null type, so a null mCurrentType never matches an entry
        // and this returns null.
        return mSelectBoxViewMap[type]
    }

    /**
     * 添加SelectBoxView
     * @param type 选框对应的类型
     * @param selectBoxView 实现ISelectBoxView接口的View
     */
    fun addSelectBoxView(type: Class<*>, selectBoxView: ISelectBoxView<*>) {
        NLog.d(TAG, "addSelectBoxView type: $type, selectBoxView: $selectBoxView")
        // A second box with the same type replaces the first; the replaced box keeps any listeners
        // already added to it.
        mSelectBoxViewMap[type] = selectBoxView
    }

    /**
     * 显示选框
     * @param type          选框类型
     * @param displayType   显示类型
     * @param x             选框定位时，x坐标 如果为初始值，就不显示定位图
     * @param y             选框定位时，y坐标 如果为初始值，就不显示定位图
     * @param elements      选中的元素
     */
    fun showSelectBoxView(
        x: Float = Float.MIN_VALUE,
        y: Float = Float.MIN_VALUE,
        type: Class<*>,
        displayType: String? = null,
        elements: List<ElementView<*>>
    ) {
        // displayType is resolved in this order: forceDisplayType, then the caller's non-empty
        // value, then "canvas" for ILoading boxes, then getDisplayType.
        var displayType = displayType
        mCurrentType = type
        val selectBoxView = getSelectBoxView(type)

        if (selectBoxView == null) {
            NLog.e(TAG, "showSelectBoxView selectBoxView($type) not add, please add first")
            return
        }

        // 检测是否需要添加到父容器中
        checkIfNeedAddToRootView(selectBoxView)

        // 设置默认值
        if (forceDisplayType == null) {
            if (displayType.isNullOrEmpty()) {
                displayType = if (selectBoxView is ILoading) {
                    // 选框loading
                    "canvas"
                } else {
                    // 获取显示类型
                    getDisplayType(elements)
                }
            }
        } else {
            displayType = forceDisplayType
        }

        NLog.d(TAG, "showSelectBoxView type: $type, finalDisplayType: $displayType, elements size: ${elements.size}")

        // On a single thread displayType is non-null here, as every branch above gives it a value.
        selectBoxView.show(displayType!!, elements.toMutableList())

        // 加载loading
        if (selectBoxView is ILoading && x != Float.MIN_VALUE && y != Float.MIN_VALUE) {
            selectBoxView.startLoading(x, y)
        }
    }

    /**
     * 刷新所有选框内文本
     */
    fun refreshSelectBoxViewText() {
        // One try covers the whole loop, so an exception on one view stops the refresh of the
        // views after it.
        try {
            mSelectBoxViewMap.forEach {
                ViewUtil.refreshText(it.value.asView())
            }
        } catch (e: Exception) {
            NLog.e(TAG, "onConfigurationChanged", e)
        }
    }

    /**
     * 尝试停止动画
     * @return 是否停止
     */
    fun tryStopAnimation(): Boolean {
        val selectBoxView = getSelectBoxView()

        var isStop = false
        // Non-loading boxes report false without any call.
        if (selectBoxView is ILoading) {
            isStop = selectBoxView.stopLoading()
        }

        NLog.d(TAG, "tryStopAnimation isStop: $isStop, selectBoxView: $selectBoxView")
        return isStop
    }

    /**
     * 隐藏选框
     */
    fun hideSelectBoxView() {
        // If the shadow was showing, selectTransform is called with no elements before the box
        // hides. Clearing mCurrentType makes later forwarding calls no-ops until the next show.
        val selectBoxView = getSelectBoxView()
        if (selectBoxView != null && selectBoxView.isShadowShowing) {
            mMXBoard.slidesManager.selectTransform()
        }
        selectBoxView?.isShadowShowing = false
        selectBoxView?.hide()
        mCurrentType = null
    }

    /**
     * 重置选框
     */
    fun resetSelectBoxView() {
        // Same as hideSelectBoxView, except that the box is reset instead of hidden.
        val selectBoxView = getSelectBoxView()
        if (selectBoxView != null && selectBoxView.isShadowShowing) {
            mMXBoard.slidesManager.selectTransform()
        }
        selectBoxView?.isShadowShowing = false
        selectBoxView?.reset()
        mCurrentType = null
    }

    /**
     * 开始变换
     * @param transform
     */
    fun startTransform(transform: TransformBean): Boolean {
        // The start, continue and end calls all return false when no box is current.
        val selectBoxView = getSelectBoxView()
        return selectBoxView?.startTransform(transform) ?: false
    }

    /**
     * 继续变换
     * @param transform
     */
    fun continueTransform(transform: TransformBean): Boolean {
        val selectBoxView = getSelectBoxView()
        return selectBoxView?.continueTransform(transform) ?: false
    }

    /**
     * 结束变换
     * @param transform
     */
    fun endTransform(transform: TransformBean): Boolean {
        val selectBoxView = getSelectBoxView()
        return selectBoxView?.endTransform(transform) ?: false
    }

    /**
     * Gives the box to the board view only if its view has no parent, so a box already attached is
     * not assigned again.
     */
    private fun checkIfNeedAddToRootView(selectBoxView: ISelectBoxView<*>) {
        val view = selectBoxView.asView()
        if (view.parent == null) {
            mMXBoard.boardView.selectBoxView = selectBoxView
        }
    }

    /**
     * "canvas" is returned if the elements contain a PencilInkElement or number more than 10;
     * otherwise "element". For example, 10 plain elements give "element" and 11 give "canvas".
     */
    private fun getDisplayType(elements: List<ElementView<*>>): String {
        val element = SelectElementUtil.isContainElement(PencilInkElement::class.java, elements)
        var type = "canvas"
        if (!element && elements.size <= 10) {
            type = "element"
        }

        NLog.d(TAG, "getDisplayType isContainPencilInkElement: $element, type: $type, elements size: ${elements.size}")
        return type
    }

    /**
     * Acts only when every element is ink; an empty list passes this test. The screen point is
     * converted to board coordinates with the slide offset and scale, and the container under it
     * is tinted. The old container is cleared when the target changes, including to none.
     */
    private fun updateContainerBackground(
        elements: List<ElementView<*>>,
        x: Float,
        y: Float
    ) {
        val inkElements = elements.filterIsInstance<InkElement<*>>()
        if (inkElements.size == elements.size) {
            val offset = mMXBoard.slidesManager.getSlideContentOffsetByClone()
            val contentScale = mMXBoard.slidesManager.getSlideContentScale()
            val downX = TransformUtil.screenToMhbCoordinate(x, contentScale, offset.x)
            val downY = TransformUtil.screenToMhbCoordinate(y, contentScale, offset.y)

            val container = mMXBoard.slidesManager.getPointInContainer(PointF(downX, downY))
            container?.containerBackground = ICONTAINER_BACKGROUND_COLOR
            if (mCurrentContainer != container) {
                mCurrentContainer?.containerBackground = Color.TRANSPARENT
                mCurrentContainer = container
            }
        }
    }

    /**
     * The ink is first unbound from partly selected ink containers. Then one of two paths runs:
     * either all the ink is rebound to the same highlighted container it already belongs to, or
     * the ink leaves its old containers and is bound to the highlighted one.
     */
    private fun changeBindRelation(
        elements: List<ElementView<*>>,
        selectAction: SelectAction
    ) {
        val multipleAction = MultipleAction()
        multipleAction.addAction(selectAction)

        val inkElements = elements.filterIsInstance<InkElement<*>>()
        val selectContainers = elements.filterIsInstance<IContainer>()
        val containers = inkElements.groupBy { inkElement ->
            inkElement.container
        }
        unbindInkContainer(inkElements, multipleAction)

        // Early path: all elements are ink, they share one container, and that container is
        // mCurrentContainer. The binding is refreshed in place rather than moved.
        if (containers.size == 1 && mCurrentContainer != null && containers[mCurrentContainer] != null && inkElements.size == elements
                .size
        ) {
            mCurrentContainer?.containerBackground = Color.TRANSPARENT
            val undoBean = mCurrentContainer!!.containerBean
            undoBean.boundElements = inkElements
            mCurrentContainer!!.unbind(0f, 0f, emptyArray(), type = 2)
            mCurrentContainer!!.onBind(inkElements, 2)
            (mCurrentContainer as View).post(Runnable {
                val redoBean = mCurrentContainer!!.containerBean
                redoBean.unboundElements = ArrayList<ElementView<*>>()
                val unbindElementAction = ContainerAction(mCurrentContainer!!, undoBean, redoBean)
                multipleAction.addAction(unbindElementAction)
                mCurrentContainer = null
                mMXBoard.undoRedoManager.addActionToUndos(multipleAction)
            })
            return
        }

        // Containers that are themselves selected are skipped, since they moved with their ink.
        // Each ContainerAction is appended in a post, after the MultipleAction has already been
        // pushed below, so it joins that undo step by reference.
        for ((container, inks) in containers) {
            if (!selectContainers.contains(container) && container != null) {
                container.containerBackground = Color.TRANSPARENT
                val undoBean = container.containerBean
                undoBean.boundElements = inks
                container.unbind(0f, 0f, inks.toTypedArray<ElementView<*>>(), type = 2)
                val finalContainer: IContainer = container
                (container as View).post(Runnable {
                    val redoBean = finalContainer.containerBean
                    redoBean.unboundElements = inks
                    val unbindElementAction = ContainerAction(finalContainer, undoBean, redoBean)
                    multipleAction.addAction(unbindElementAction)
                })
            }
        }

        // Binding to the highlighted container happens only when every selected element is ink and
        // a container was found during the Gesture.
        if (inkElements.size == elements.size) {
            val container = mCurrentContainer
            if (container != null) {
                container.containerBackground = Color.TRANSPARENT
                val undoBean = container.containerBean
                undoBean.unboundElements = inkElements
                container.bind(0f, 0f, inkElements.toTypedArray<ElementView<*>>(), type = 2)
                (container as View).post(Runnable {
                    val redoBean = container.containerBean
                    redoBean.boundElements = inkElements
                    val bindElementAction = ContainerAction(container, undoBean, redoBean)
                    multipleAction.addAction(bindElementAction)
                })
            }
        }
        mCurrentContainer = null

        mMXBoard.undoRedoManager.addActionToUndos(multipleAction)
    }

    /**
     * A container is touched only when the selected ink is a strict subset of its bound elements,
     * compared by count. For example, 2 of 5 bound inks are unbound, while all 5 moved together
     * stay bound.
     */
    private fun unbindInkContainer(
        inkElements: List<InkElement<*>>,
        multipleAction: MultipleAction
    ) {
        val inkContainers = inkElements.groupBy { inkElement -> inkElement.inkContainer }
        for ((container, inks) in inkContainers) {
            if (container == null) {
                continue
            }

            if (container.boundElements.size != inks.size) {
                val undoBean = container.containerBean
                undoBean.boundElements = inks
                container.unbind(0f, 0f, inks.toTypedArray<ElementView<*>>())
                val redoBean = container.containerBean
                redoBean.unboundElements = inks
                val unbindElementAction = ContainerAction(container, undoBean, redoBean)
                multipleAction.addAction(unbindElementAction)
            }
        }
    }

    /**
     * Elements are raised one by one in list order through the slides manager.
     */
    private fun bringChildToFront(elements: List<ElementView<*>>) {
        NLog.i(TAG, "bringChildToFront start")
        for (view in elements) {
            mMXBoard.slidesManager.bringChildToFront(view)
        }
    }
}
