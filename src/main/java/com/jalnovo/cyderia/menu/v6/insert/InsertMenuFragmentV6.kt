/*
 * Runs the insert menu of the board toolbar. Each shape button inserts a preset shape either by
 * click or by a long-press drag, and the table button adds a table. A click places the new shape
 * at a position from ElementDisplayLocation. A drag carries the shape as the drag's local state to
 * the board content view, whose drag listener adds it where it is dropped outside the menu area.
 * Both paths add the element to the slides manager, push an AddElementAction for undo, send an
 * analytics event and then select the shape. Board roam and content-change callbacks keep the
 * display location in step, and these registrations are removed in onDestroyView.
 */
package com.jalnovo.cyderia.menu.v6.insert

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.roam.OnRoamListener
import com.evrebex.synevel.business.slide.ElementDisplayLocation
import com.evrebex.synevel.business.undoredo.AddElementAction
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.shape.ShapeElement
import com.evrebex.synevel.display.element.shape.ShapeElementFactory
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.LineType
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.PresetGeometry
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.InsertMenuV6Binding
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.insert.table.InsertTableManager
import kotlinx.android.synthetic.main.v6_layout_main_toolbar_insert_menu.*
import kotlin.math.roundToInt

/**
 * One instance is the click and long-click listener for every shape button, so which shape is made
 * depends only on which button it is, as checked in createShapeByBtn. The same instance is also
 * the drag listener of the board content view, and it receives board roam and content-change
 * callbacks.
 */
class InsertMenuFragmentV6 :
    BaseFragment(),
    View.OnClickListener,
    View.OnDragListener,
    View.OnLongClickListener,
    OnRoamListener, ContentChangedManager.OnContentChangedListener {

    /**
     * Assigned from mxBoard!! in onViewCreated, so any member that reads it before then throws.
     * After that, the code here uses it instead of the nullable mxBoard.
     */
    private lateinit var mMxBoard: MXBoard
    /**
     * Built on the first table click. LazyThreadSafetyMode.NONE skips locking, so first access
     * must not race across threads.
     */
    private val mInsertTableManager: InsertTableManager by lazy(LazyThreadSafetyMode.NONE) {
        InsertTableManager(mxBoard!!)
    }
    /**
     * Gives click-insert positions and converts drop points to slide coordinates. Transform and
     * content-change callbacks reset it, clear it or tell it a slide was removed.
     */
    private val mDisplayLocation by lazy(LazyThreadSafetyMode.NONE) {
        ElementDisplayLocation(mxBoard!!)
    }
    /**
     * Screen rectangle of ltInsertMenu, grown on every side by a quarter of the drag shape size.
     * It is assigned only inside a posted runnable, so it stays uninitialized until the menu has
     * been laid out and that runnable has run.
     */
    private lateinit var mShapeFragmentRect: RectF
    /**
     * Shares the shifted top-left corner of the rectangle above but keeps the menu's own width and
     * height, so it is the menu rectangle moved up and left by a quarter of the drag shape size
     * rather than enlarged.
     */
    private lateinit var mInsertFragmentRect: RectF
    /**
     * Board content view, kept only when it is a View. It is held so the drag listener can be set
     * again in onHiddenChanged and removed in onDestroyView.
     */
    private var mListenerView: View? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The layout is bound to the insert config and a collaboration flag. The flag is null when
        // any link of the toolBoardView chain is null.
        val binding: InsertMenuV6Binding =
                DataBindingUtil.inflate(inflater, R.layout.v6_layout_main_toolbar_insert_menu, container, false)
        binding.insertConfig = ConfigManager.configBean.insertConfig

        binding.isInCollaboration = toolBoardView?.collManager?.stateChangeManager?.isInCollaboration
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMxBoard = mxBoard!!
        // initView registers the button and board listeners before init posts the rectangle work,
        // and that posted work only reads the laid-out ltInsertMenu.
        initView()
        init()
        initOnClickListener()
        // Hides the shader view only when the scroll view sits at its very bottom. Example: child
        // height 800, view height 500 and scrollY 300 give 500 + 300 == 800, so the shader is
        // gone; at scrollY 299 it shows again.
        slInsertShape.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val childHeight = slInsertShape.getChildAt(0).height
            val height = slInsertShape.height
            if (height + scrollY == childHeight) {
                vShader.visibility = View.GONE
            } else {
                vShader.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both rectangles are built in runnables posted to ltInsertMenu, so getLocationOnScreen, width
     * and height are read after layout. Example with a 24 px quarter: a menu at (100, 200), 300
     * wide and 150 tall, gives a shape rectangle of (76, 176, 424, 374) and an insert rectangle of
     * (76, 176, 376, 326).
     */
    fun init() {
        // DRAG_SHAPE_WIDTH and DRAG_SHAPE_HEIGHT are in dp and are turned into pixels here,
        // because the rectangles are compared with screen pixel coordinates in onDrag.
        val shapeMenuWidth = DisplayUtil.dp2pxFloat(requireContext(), DRAG_SHAPE_WIDTH)
        val shpeMenuHeight = DisplayUtil.dp2pxFloat(requireContext(), DRAG_SHAPE_HEIGHT)
        ltInsertMenu.post {
            val shapeMenuLocations = IntArray(2)
            ltInsertMenu.getLocationOnScreen(shapeMenuLocations)
            val shapeMenuStartX = shapeMenuLocations[0].toFloat()
            val shpeMenuStartY = shapeMenuLocations[1].toFloat()
            val shapeMenuEndX = shapeMenuStartX + ltInsertMenu.width
            val shapeMenuEndY = shpeMenuStartY + ltInsertMenu.height
            mShapeFragmentRect = RectF(
                    shapeMenuStartX - shapeMenuWidth / 4,
                    shpeMenuStartY - shpeMenuHeight / 4,
                    shapeMenuEndX + shapeMenuWidth / 4,
                    shapeMenuEndY + shpeMenuHeight / 4
            )
        }
        ltInsertMenu.post {
            val mainMenuLocations = IntArray(2)
            ltInsertMenu.getLocationOnScreen(mainMenuLocations)
            // The quarter offset is subtracted before the end is computed, so the end edges move
            // left and up together with the start edges.
            val mainMenuStartX = mainMenuLocations[0].toFloat() - shapeMenuWidth / 4
            val mainMenuStartY = mainMenuLocations[1].toFloat() - shpeMenuHeight / 4
            val mainMenuEndX = mainMenuStartX + ltInsertMenu.width
            val mainMenuEndY = mainMenuStartY + ltInsertMenu.height
            mInsertFragmentRect = RectF(mainMenuStartX, mainMenuStartY, mainMenuEndX, mainMenuEndY)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // The edge backgrounds are set in a posted runnable, so they are applied after rl has its
        // children laid out.
        setEdgeItemBackground(rl)
        btnLine.setOnClickListener(this)
        btnLine.setOnLongClickListener(this)
        btnDotLine.setOnClickListener(this)
        btnDotLine.setOnLongClickListener(this)
        btnLineEndArrow.setOnClickListener(this)
        btnLineEndArrow.setOnLongClickListener(this)
        btnLineStartEndArrow.setOnClickListener(this)
        btnLineStartEndArrow.setOnLongClickListener(this)
        btnTriangle.setOnClickListener(this)
        btnTriangle.setOnLongClickListener(this)
        btnRightTriangle.setOnClickListener(this)
        btnRightTriangle.setOnLongClickListener(this)
        btnCircle.setOnClickListener(this)
        btnCircle.setOnLongClickListener(this)
        btnFan.setOnClickListener(this)
        btnFan.setOnLongClickListener(this)
        btnSquare.setOnClickListener(this)
        btnSquare.setOnLongClickListener(this)
        btnRectangle.setOnClickListener(this)
        btnRectangle.setOnLongClickListener(this)
        btnRoundRectangle.setOnClickListener(this)
        btnRoundRectangle.setOnLongClickListener(this)
        btnParallelogram.setOnClickListener(this)
        btnParallelogram.setOnLongClickListener(this)
        btnTrapezoid.setOnClickListener(this)
        btnTrapezoid.setOnLongClickListener(this)
        btnRightAngleTrapezoid.setOnClickListener(this)
        btnRightAngleTrapezoid.setOnLongClickListener(this)
        btnPentagon.setOnClickListener(this)
        btnPentagon.setOnLongClickListener(this)
        btnHexagon.setOnClickListener(this)
        btnHexagon.setOnLongClickListener(this)
        btnRhombus.setOnClickListener(this)
        btnRhombus.setOnLongClickListener(this)
        btnFourStar.setOnClickListener(this)
        btnFourStar.setOnLongClickListener(this)
        btnFiveStar.setOnClickListener(this)
        btnFiveStar.setOnLongClickListener(this)
        btnSixStar.setOnClickListener(this)
        btnSixStar.setOnLongClickListener(this)

        mMxBoard = mxBoard!!
        // The roam listener, the content-change listener and the content view's drag listener are
        // registered here and all three are removed in onDestroyView. The drag listener is what
        // receives drops from long-press drags started on the buttons.
        mMxBoard.stateHolder.roamState.roamResizeTransformer.addRoamListener(this)
        mMxBoard.contentChangedManager.registerListener(this)
        mListenerView = mMxBoard.boardView.contentView as? View
        mListenerView?.setOnDragListener(this)

        // Each child of rl forwards its touches to judgeTouchType and returns false. The touch is
        // not consumed, so click and long-click handling on the same button still runs.
        val childCount = rl.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                rl.getChildAt(i).setOnTouchListener { _, event ->
                    judgeTouchType(event)
                    false
                }
            }
        }
    }

    /**
     * Walks the children in order and counts TextView children. The background is set on each
     * child while the running count equals 1 (left-bottom selector) and while it equals
     * ROW_MAX_ITEM_COUNT, which is 3 (right-bottom selector).
     */
    private fun setEdgeItemBackground(root: ViewGroup) {
        root.post {
            // 只处理第一排边缘图标的选中背景
            var itemCount = 0
            val childCount = root.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    if (root[i] is TextView) {
                        itemCount++
                        NLog.d(TAG, "item count: view: ${root[i]} $itemCount")
                    }
                    if (itemCount == 1) {
                        // item 1
                        root[i].setBackgroundResource(R.drawable.main_toolbar_menu_icon_leftbottom_bg_selector)
                    }
                    if (itemCount == ROW_MAX_ITEM_COUNT) {
                        // item n
                        root[i].setBackgroundResource(R.drawable.main_toolbar_menu_icon_rightbottom_bg_selector)
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initOnClickListener() {
        btnTable.setOnClickListener(this)
        // Returning false leaves the touch unconsumed, so the table click still fires after the
        // touch type has been judged.
        btnTable.setOnTouchListener { _, event ->
            judgeTouchType(event)
            false
        }
    }

    /**
     * The table button is handled first and returns early. Every other view goes through
     * createShapeByBtn, and nothing is inserted when that returns null.
     */
    override fun onClick(view: View) {
        if (view == btnTable) {
            // 点击插入菜单表格，切换为选择模式
            toolBoardView?.switchToolBarToSelect()
            mInsertTableManager.addTableElement(requireContext())
            toolBoardView?.hideAllMenu()
            // 添加埋点
            AnalyzeProxy.onEvent("whiteboard_click_insert_form")
            // The analytics map records a click insert of a local table, matching the drag and
            // click keys used for shapes in sendAnalyzeEvent.
            val dataMap = mutableMapOf<String, Any>("insert_way" to "click")
            dataMap["path"] = "local"
            dataMap["chart"] = "form"
            AnalyzeProxy.onEvent("whiteboard_insert", dataMap)
            return
        }
        val shapeElement = createShapeByBtn(view)
        if (shapeElement != null) {
            // The position is asked for using the shape's pixel size, so the display location can
            // fit the whole shape.
            val location =
                    mDisplayLocation.getDisplayLocation(shapeElement.layoutParams.width, shapeElement.layoutParams.height)
            // Coordinates are rounded to whole pixels but stored as Float. For example, 12.6
            // becomes 13f and 12.4 becomes 12f.
            shapeElement.x = (location.x).roundToInt().toFloat()
            shapeElement.y = (location.y).roundToInt().toFloat()

            mMxBoard.slidesManager.addElement(shapeElement)
            // The undo action is pushed only after addElement, so undoing removes an element that
            // is already on the board.
            val addElementActionReverse = AddElementAction(mutableListOf(shapeElement))
            mMxBoard.undoRedoManager.addActionToUndos(addElementActionReverse)
            // 点击插图形埋点
            sendAnalyzeEvent("click", shapeElement)
            // 点击插入菜单图形图标，切换为选择模式
            setSelectMode(shapeElement)
        }
    }

    /**
     * Any roam transform start resets the display location. onTransforming and onTransformEnd do
     * nothing.
     */
    override fun onTransformStart(ratio: Float) {
        mDisplayLocation.reset()
    }

    override fun onTransforming(ratio: Float) {
    }

    override fun onTransformEnd(ratio: Float) {
    }

    override fun onContentChanged(
            type: Int,
            source: Int,
            index: Int,
            vararg elements: ElementView<*>
    ) {
        // Only types 2, 4 and 7 are handled; every other type is ignored. Only type 2 passes the
        // index on.
        when(type) {
            2 -> {
                mDisplayLocation.notifyDataChangeByRemoveSlide(index)
            }
            4 -> {
                mDisplayLocation.clear()
            }
            7 -> {
                mDisplayLocation.reset()
            }
        }
    }

    /**
     * The shape is created when the drag starts and travels as the drag's local state, so onDrag
     * needs no button lookup. If createShapeByBtn gives null, the drop is ignored. Returning true
     * consumes the long press, so no click follows.
     */
    override fun onLongClick(v: View): Boolean {
        val shadowBuilder = View.DragShadowBuilder(v)
        val shapeElement = createShapeByBtn(v)
        v.startDrag(null, shadowBuilder, shapeElement, 0)
        return true
    }

    /**
     * Every action returns true, including ACTION_DRAG_STARTED, which keeps the content view
     * receiving events for the whole drag up to the drop. x and y are the event point moved into
     * screen coordinates using this view's screen origin.
     */
    override fun onDrag(v: View, event: DragEvent): Boolean {
        val listenerLocations = IntArray(2)
        v.getLocationOnScreen(listenerLocations)
        val x = event.x + listenerLocations[0]
        val y = event.y + listenerLocations[1]
        if (event.action == DragEvent.ACTION_DROP) {
            // A drop only inserts a shape when it lands outside both menu areas, so releasing over
            // the menu itself cancels the insert. Both rectangles are in screen coordinates, and
            // the drop point is moved to screen coordinates before it is compared with them.
            if (!mShapeFragmentRect.contains(x, y) && !mInsertFragmentRect.contains(x, y)) {
                val localState = event.localState
                // Drags whose local state is not a ShapeElement, including those that carry null,
                // are consumed without inserting anything.
                if (localState == null || localState !is ShapeElement<*>) {
                    return true
                }

                // The conversion is given the event's view-local point together with the shape's
                // pixel size.
                val slidePointF = mDisplayLocation.transformScreenToSlide(
                    PointF(event.x, event.y),
                    localState.layoutParams.width,
                    localState.layoutParams.height)

                // These values are not rounded, unlike the click path.
                localState.x = slidePointF.x
                localState.y = slidePointF.y

                mMxBoard.slidesManager.addElement(localState)
                val addElementActionReverse = AddElementAction(mutableListOf(localState))
                mMxBoard.undoRedoManager.addActionToUndos(addElementActionReverse)
                // 拖动图形埋点
                sendAnalyzeEvent("drag", localState)
                setSelectMode(localState)
            }
        }
        return true
    }

    /**
     * Each time the fragment becomes visible, the content view's drag listener is set back to this
     * fragment. Hiding the fragment does not remove it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mListenerView?.setOnDragListener(this)
        }
    }

    /**
     * Drops what initView gave the board, so the board keeps no destroyed view; onViewCreated
     * registers again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mMxBoard.stateHolder.roamState.roamResizeTransformer.removeRoamListener(this)
        mMxBoard.contentChangedManager.unRegisterListener(this)
        mListenerView?.setOnDragListener(null)
    }

    /**
     * Only first-finger and extra-finger down events reach the board's touch type judger; move and
     * up events are ignored. If mxBoard or its judger is null, the call is skipped.
     */
    private fun judgeTouchType(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            mxBoard?.touchTypeJudger?.judge(event)
        }
    }

    /**
     * Returns null when the fragment has no context or the view matches no shape button. Sizes are
     * given in dp and turned into pixels. Lines are 170.666 by 33.333 dp. Most other shapes are
     * 128 dp tall, with widths of 128, 201, 256, 134.582 or 110.811 dp depending on the shape.
     */
    private fun createShapeByBtn(btn: View): ShapeElement<PresetGeometry>? {
        var shapeElement: ShapeElement<PresetGeometry>? = null
        val context = context ?: return null
        if (btn == btnLine) {
            shapeElement = ShapeElementFactory.createLineShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 170.666f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 33.333f)
        } else if (btn == btnDotLine) {
            shapeElement = ShapeElementFactory.createLineShapeElement(context)
            // The dashed line is the plain line shape with its line type changed, so its analytics
            // name comes from the type that shapeType reports after this change.
            shapeElement.lineType = LineType.Dash
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 170.666f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 33.333f)
        } else if (btn == btnLineEndArrow) {
            shapeElement = ShapeElementFactory.createLineArrowEndShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 170.666f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 33.333f)
        } else if (btn == btnLineStartEndArrow) {
            shapeElement = ShapeElementFactory.createLineStartEndShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 170.666f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 33.333f)
        } else if (btn == btnTriangle) {
            shapeElement = ShapeElementFactory.createEquilateralTriangleShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnRightTriangle) {
            shapeElement = ShapeElementFactory.createRightTriangleShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnCircle) {
            shapeElement = ShapeElementFactory.createCircleShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnFan) {
            shapeElement = ShapeElementFactory.createFanShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnSquare) {
            shapeElement = ShapeElementFactory.createSquareShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnRectangle) {
            shapeElement = ShapeElementFactory.createRectangleShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 201f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnRoundRectangle) {
            shapeElement = ShapeElementFactory.createRoundRectangleShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 201f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnParallelogram) {
            shapeElement = ShapeElementFactory.createParallelogramShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 256f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnTrapezoid) {
            shapeElement = ShapeElementFactory.createTrapezoidShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnRightAngleTrapezoid) {
            shapeElement = ShapeElementFactory.createRightTrapezoidShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnPentagon) {
            shapeElement = ShapeElementFactory.createPentagonShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 134.582f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnHexagon) {
            shapeElement = ShapeElementFactory.createHexagonShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 110.811f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnRhombus) {
            shapeElement = ShapeElementFactory.createRhombusShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnFourStar) {
            shapeElement = ShapeElementFactory.createFourStarShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 134.582f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnFiveStar) {
            shapeElement = ShapeElementFactory.createFiveStarShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 134.582f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        } else if (btn == btnSixStar) {
            shapeElement = ShapeElementFactory.createSixStarShapeElement(context)
            shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 110.811f)
            shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
        }
        // Stroke color and thickness are copied from the ink builder for the current touch type,
        // so a new shape follows the current pen settings. When no builder exists, the factory
        // defaults stay.
        val mxBoard = mMxBoard
        val writeState = mxBoard.stateHolder.writeState
        val paramBuilder = writeState.getTouchTypeInkElementBuilder(mxBoard.currentTouchType)
        if (paramBuilder != null) {
            shapeElement?.strokeColor = paramBuilder.strokeColor
            shapeElement?.strokeThickness = paramBuilder.strokeThickness
        }
        return shapeElement
    }

    /**
     * Maps the element's shapeType to an analytics name. Any unlisted type is sent as the literal
     * string "null", not a null value.
     */
    private fun sendAnalyzeEvent(insertWay: String, shapeElement: ShapeElement<*>) {
        val shapeType =
                when (shapeElement.shapeType) {
                    "Line" -> "line"
                    "DashLine" -> "dotted"
                    "LineArrowEnd" -> "arrow"
                    "LineArrowStartEnd" -> "double_arrow"
                    "Triangle" -> "triangle"
                    "RightTriangle" -> "right_triangle"
                    "Circle" -> "circular"
                    "Fan" -> "fan_shaped"
                    "Square" -> "square"
                    "Rectangle" -> "rectangle"
                    "RoundRectangle" -> "rounded_rectangle"
                    "Rhomboid" -> "quadrilateral"
                    "Trapezoid" -> "trapezoid"
                    "RightTrapezoid" -> "right_trapezoid"
                    "Rhombus" -> "diamond"
                    "Pentagon" -> "pentagon"
                    "Hexagon" -> "hexagon"
                    "Star" -> "five_point"
                    "FourPointedStar" -> "four_point"
                    "SixPointedStar" -> "six_point"
                    else -> "null"
                }
        // The way value is "click" or "drag", as passed by onClick and onDrag.
        val dataMap = mutableMapOf<String, Any>("way" to insertWay)

        dataMap["graph_type"] = shapeType
        AnalyzeProxy.onEvent("whiteboard_insert_select_graph", dataMap)
    }

    /**
     * 将图形元素设置为选择状态
     */
    private fun setSelectMode(shapeElement: ShapeElement<*>) {
        // The toolbar is switched first. Selection is posted to the shape's own view, so it runs
        // later from that view's queue rather than right after addElement returns.
        toolBoardView?.switchToolBarToSelect()
        shapeElement.post {
            mMxBoard.stateHolder.selectState.select(listOf(shapeElement))
        }
    }

    companion object {
        private const val TAG = "InsertMenuFragmentV6"
        /**
         * Drag shape size in dp. Only a quarter of it is used, as the margin around the menu
         * rectangles.
         */
        private const val DRAG_SHAPE_WIDTH = 48f
        private const val DRAG_SHAPE_HEIGHT = 48f
        /**
         * Number of items in the first row. The item at this count gets the right-bottom edge
         * background.
         */
        private const val ROW_MAX_ITEM_COUNT = 3
    }
}
