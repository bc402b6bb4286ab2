/*
 * Shows a grid of preset shape buttons and inserts the chosen shape into the board's current
 * slide. A click builds the shape in createShapeByBtn, places it with the shared
 * ElementDisplayLocation, adds it to the slide, records an undo action, sends an analytics event
 * and selects it. A long click instead starts a drag that carries the built shape, and onDrag does
 * the same insertion at the drop point unless the drop falls over this menu or the insert menu.
 * init measures those two no-drop rectangles, and initView wires the buttons and registers with
 * the board, which onDestroyView undoes.
 */
package com.jalnovo.cyderia.menu.v5.insert.shape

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
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.LineType
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.PresetGeometry
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.common.ui.VsGridLayout
import com.jalnovo.cyderia.menu.v5.insert.InsertMenuFragment
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

/**
 * The fragment is itself the listener for all six interfaces, so this one instance is handed to
 * every button, the board content view, the roam transformer and the content-change manager.
 */
class ShapeMenuFragment : BaseFragment(), View.OnClickListener, View.OnDragListener,
    View.OnLongClickListener, OnRoamListener, ContentChangedManager.OnContentChangedListener {
    /**
     * Builds an unplaced shape for the pressed button, with its own default pixel size and the
     * current pen's stroke. It returns null when the fragment has no context. It also returns null
     * when the view matches none of the buttons, and a long click passes that null straight into
     * the drag.
     */
    private fun createShapeByBtn(btn: View): ShapeElement<PresetGeometry>? {
        var shapeElement: ShapeElement<PresetGeometry>? = null
        val context = context ?: return null
        // Each branch finds its button in the fragment's view again and compares it with btn, so a
        // button missing from the layout never matches its branch.
        when (btn) {
            view?.findViewById<View>(R.id.btnLine) -> {
                shapeElement = ShapeElementFactory.createLineShapeElement(context)
                // Sizes are given in dp and converted to pixels for this screen. All four line
                // kinds share one size, while the other shapes use their own width and height.
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 170.666f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 33.333f)
            }

            view?.findViewById<View>(R.id.btnDotLine) -> {
                shapeElement = ShapeElementFactory.createLineShapeElement(context)
                // Same element as the plain line; only the line type differs.
                shapeElement.lineType = LineType.Dash
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 170.666f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 33.333f)
            }

            view?.findViewById<View>(R.id.btnLineEndArrow) -> {
                shapeElement = ShapeElementFactory.createLineArrowEndShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 170.666f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 33.333f)
            }

            view?.findViewById<View>(R.id.btnLineStartEndArrow) -> {
                shapeElement = ShapeElementFactory.createLineStartEndShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 170.666f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 33.333f)
            }

            view?.findViewById<View>(R.id.btnTriangle) -> {
                shapeElement = ShapeElementFactory.createEquilateralTriangleShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnRightTriangle) -> {
                shapeElement = ShapeElementFactory.createRightTriangleShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnCircle) -> {
                shapeElement = ShapeElementFactory.createCircleShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnFan) -> {
                shapeElement = ShapeElementFactory.createFanShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnSquare) -> {
                shapeElement = ShapeElementFactory.createSquareShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnRectangle) -> {
                shapeElement = ShapeElementFactory.createRectangleShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 201f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnRoundRectangle) -> {
                shapeElement = ShapeElementFactory.createRoundRectangleShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 201f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnParallelogram) -> {
                shapeElement = ShapeElementFactory.createParallelogramShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 256f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnTrapezoid) -> {
                shapeElement = ShapeElementFactory.createTrapezoidShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnRightAngleTrapezoid) -> {
                shapeElement = ShapeElementFactory.createRightTrapezoidShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnPentagon) -> {
                shapeElement = ShapeElementFactory.createPentagonShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 134.582f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnHexagon) -> {
                shapeElement = ShapeElementFactory.createHexagonShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 110.811f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnRhombus) -> {
                shapeElement = ShapeElementFactory.createRhombusShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 128f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnFourStar) -> {
                shapeElement = ShapeElementFactory.createFourStarShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 134.582f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnFiveStar) -> {
                shapeElement = ShapeElementFactory.createFiveStarShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 134.582f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }

            view?.findViewById<View>(R.id.btnSixStar) -> {
                shapeElement = ShapeElementFactory.createSixStarShapeElement(context)
                shapeElement.layoutParams.width = DisplayUtil.dp2px(context, 110.811f)
                shapeElement.layoutParams.height = DisplayUtil.dp2px(context, 128f)
            }
        }

        // The stroke colour and thickness come from the ink builder for the current touch type.
        // When no builder exists, or no shape was made, the factory's defaults stay.
        val writeState = mMxBoard.stateHolder.writeState
        val builder = writeState.getTouchTypeInkElementBuilder(mMxBoard.currentTouchType)
        builder?.run {
            shapeElement?.strokeColor = strokeColor
            shapeElement?.strokeThickness = strokeThickness
        }
        return shapeElement
    }

    private fun sendAnalyzeEvent(insertWay: String, shapeElement: ShapeElement<*>) {
        // Converts the element's shape type into the analytics name. Any type not listed here,
        // such as the triangles or stars, is reported as the literal text "null".
        val shapeType = when (shapeElement.shapeType) {
            "Rectangle" -> {
                "rectangle"
            }
            "Circle" -> {
                "round"
            }
            "LineArrowEnd" -> {
                "arrow"
            }
            "Rhombus" -> {
                "diamond"
            }
            "Rhomboid" -> {
                "quadrilateral"
            }
            "RoundRectangle" -> {
                "roundedrectangle"
            }
            else -> {
                "null"
            }
        }

        // insertWay is "click" from onClick or "drag" from onDrag; path and chart are fixed for
        // this menu.
        AnalyzeProxy.onEvent(
            "whiteboard_insert",
            mutableMapOf<String, Any>(
                "insert_way" to insertWay,
                "path" to "local",
                "chart" to "shape",
                "shape" to shapeType,
            )
        )
    }

    /**
     * The toolbar is switched to select mode first. Selecting the new element is then queued with
     * post, which runs on a later main-loop turn, or once the view is attached if it is not yet
     * attached.
     */
    private fun setSelectMode(shapeElement: ShapeElement<*>) {
        getToolBoardView()?.switchToolBarToSelect()
        shapeElement.post {
            mMxBoard.stateHolder.selectState.select(listOf(shapeElement))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.layout_main_toolbar_shape_menu,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws at once if the board is missing; later callbacks and onDestroyView rely on
        // mMxBoard being set.
        mMxBoard = getMxBoard()!!
        initView()
        init()
    }

    /**
     * Inserts the shape at a spot chosen by mDisplayLocation rather than at the touch. Steps run
     * in order: place, add to the slide, push the undo action, report, select.
     */
    override fun onClick(v: View) {
        val shapeElement = createShapeByBtn(v)
        shapeElement?.let {
            // The location is computed from the element's pixel size, so the size must already be
            // set by createShapeByBtn.
            val p = mDisplayLocation.getDisplayLocation(
                it.layoutParams.width,
                it.layoutParams.height
            )
            // Rounded to whole pixels; for example 120.6 becomes 121.0. The drag path does not
            // round its position.
            it.x = p.x.roundToInt().toFloat()
            it.y = p.y.roundToInt().toFloat()
            mMxBoard.slidesManager.addElement(it)
            val action = AddElementAction(mutableListOf<ElementView<*>>(it))
            mMxBoard.undoRedoManager.addActionToUndos(action)
            sendAnalyzeEvent("click", it)
            setSelectMode(it)
        }
    }

    /**
     * 初始化所需的数据
     */
    fun init() {
        // The 48 dp drag size in pixels; at a density of 2 that is 96 px, and the quarter used
        // below is 24 px.
        val mDragShapeWidth = DisplayUtil.dp2pxFloat(requireContext(), DRAG_SHAPE_WIDTH)
        val mDragShapeHeight = DisplayUtil.dp2pxFloat(requireContext(), DRAG_SHAPE_HEIGHT)

        val ltShap =
            requireView().findViewById<ConstraintLayout>(R.id.ltShape)
        // Screen position and size are only valid after layout, so this rectangle is filled in on
        // a later main-loop turn and not during init.
        ltShap.post {
            val location = IntArray(2)
            val ltShape =
                requireView().findViewById<ConstraintLayout>(R.id.ltShape)
            ltShape.getLocationOnScreen(location)
            val shapeMenuX = location[0].toFloat()
            val shpeMenuY = location[1].toFloat()
            val shapMenuWidth = ltShape.width
            val shpeMenuHeight = ltShape.height
            // The shape menu's screen rectangle grown by a quarter of the drag size on every side.
            // A menu at x 100 with width 400 and a 24 px quarter spans 76 to 524.
            mShapeFragmentRect = RectF(
                shapeMenuX - mDragShapeWidth / 4, shpeMenuY - mDragShapeHeight / 4,
                shapeMenuX + shapMenuWidth + mDragShapeWidth / 4,
                shpeMenuY + shpeMenuHeight + mDragShapeHeight / 4
            )
        }
        // The insert menu is looked up through menuOperate. If either is missing,
        // mInsertFragmentRect is not set here.
        val menu = menuOperate?.getMenu(
            InsertMenuFragment::class.java,
            R.id.main1stLevelMenu
        )
        menu?.let {
            val rootView = it.getRootView()

            val location = IntArray(2)
            rootView.getLocationOnScreen(location)
            // The insert-menu rect's origin is moved up and left by a quarter of the drag size.
            // Its right and bottom edges are moved out by the same quarter.
            val menuX = location[0].toFloat() - mDragShapeWidth / 4
            val menuY = location[1] - mDragShapeHeight / 4
            val menuWidth = rootView.width
            val menuHeight = rootView.height
            // Unlike the posted block above, this uses the menu root's location and size at the
            // moment of the call. With x 100, width 400 and a 24 px quarter: left 76, right 76 +
            // 400 + 48 = 524.
            mInsertFragmentRect = RectF(
                menuX,
                menuY,
                menuX + menuWidth + mDragShapeWidth / 2,
                menuY + menuHeight + mDragShapeHeight / 2
            )
        }

    }

    /**
     * Each roam or zoom that starts resets placement, so the next click placement is computed
     * afresh; the other two roam callbacks do nothing.
     */
    override fun onTransformStart(ratio: Float) {
        mDisplayLocation.reset()
    }

    override fun onTransforming(ratio: Float) {
    }

    override fun onTransformEnd(ratio: Float) {
    }

    /**
     * Keeps mDisplayLocation in step with slide content. One code passes on the slide index, one
     * clears it and one resets it; any other type is ignored.
     */
    override fun onContentChanged(
        type: Int,
        source: Int,
        index: Int,
        vararg elements: ElementView<*>,
    ) {
        // Change type codes as reported by ContentChangedManager
        when (type) {
            2 -> mDisplayLocation.notifyDataChangeByRemoveSlide(
                index
            )

            4 -> mDisplayLocation.clear()
            7 -> mDisplayLocation.reset()
        }
    }

    /**
     * The shape is built at press time and travels as the drag's local state, so onDrag receives
     * the same element instance. Returning true consumes the long click, so no click follows it.
     */
    override fun onLongClick(v: View): Boolean {
        val shadowBuilder = View.DragShadowBuilder(v)
        val shapeElement = createShapeByBtn(v)
        // No ClipData is sent, and the shadow is a picture of the pressed button, not of the
        // shape.
        v.startDrag(
            null, shadowBuilder,
            shapeElement, 0
        )
        return true
    }

    /**
     * Registered on the board's content view, so the coordinates are relative to that view. It
     * returns true for every action; a view that did not return true for the drag start would not
     * receive the later events, including the drop.
     */
    override fun onDrag(v: View, event: DragEvent): Boolean {
        val x = event.x.toDouble()
        val y = event.y.toDouble()
        when (event.action) {
            DragEvent.ACTION_DROP -> {

                // A drop inside either grown menu rectangle is taken as a cancelled insert, and
                // nothing is added.
                if (!mShapeFragmentRect.contains(x.toFloat(), y.toFloat())) {
                    if (!mInsertFragmentRect.contains(x.toFloat(), y.toFloat())) {
                        val view = event.localState
                        // A drag begun on a button that produced no shape carries null, so it
                        // fails this check and adds nothing.
                        if (view is ShapeElement<*>) {
                            // The drop point and the element size are turned into slide
                            // coordinates, and the result is used without rounding.
                            val p = mDisplayLocation.transformScreenToSlide(
                                PointF(
                                    event.x,
                                    event.y
                                ), view.layoutParams.width, view.layoutParams.height
                            )
                            view.x = p.x
                            view.y = p.y
                            mMxBoard.slidesManager.addElement(view)
                            val action = AddElementAction(mutableListOf<ElementView<*>>(view))
                            mMxBoard.undoRedoManager.addActionToUndos(action)
                            sendAnalyzeEvent("drag", view)
                            setSelectMode(view)
                        }
                    }
                }
            }
        }
        // Drops the check above rejects are still reported as handled.
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        requireView().findViewById<TextView>(R.id.btnLine)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnLine)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnDotLine)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnDotLine)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnLineEndArrow)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnLineEndArrow)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnLineStartEndArrow)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnLineStartEndArrow)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnTriangle)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnTriangle)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnRightTriangle)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnRightTriangle)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnCircle)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnCircle)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnFan)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnFan)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnSquare)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnSquare)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnRectangle)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnRectangle)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnRoundRectangle)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnRoundRectangle)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnParallelogram)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnParallelogram)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnTrapezoid)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnTrapezoid)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnRightAngleTrapezoid)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnRightAngleTrapezoid)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnPentagon)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnPentagon)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnHexagon)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnHexagon)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnRhombus)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnRhombus)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnFourStar)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnFourStar)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnFiveStar)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnFiveStar)
            .setOnLongClickListener(this)
        requireView().findViewById<TextView>(R.id.btnSixStar)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnSixStar)
            .setOnLongClickListener(this)

        // Set again even though onViewCreated already set it, so initView also works when called
        // on its own.
        mMxBoard = getMxBoard()!!
        mMxBoard.stateHolder.roamState.roamResizeTransformer.addRoamListener(this)
        mMxBoard.contentChangedManager.registerListener(this)
        // The drag target is the board's content view, if it is a View; otherwise mListenerView
        // stays null and drops onto the board are not handled.
        mListenerView = mMxBoard.boardView.contentView as? View

        mListenerView?.setOnDragListener(this)
        // Touch listeners go on every child of the grid, not only the listed buttons.
        for (i in 0 until requireView().findViewById
            <VsGridLayout>(R.id.rl).childCount) {
            val childAt: View =
                requireView().findViewById<VsGridLayout>(R.id.rl)
                    .getChildAt(i)
            // The listener returns false, so the touch still reaches the click and long-click
            // handling. It lets the board judge the touch type on the press, before either of
            // those handlers runs.
            childAt.setOnTouchListener { _, event ->
                judgeTouchType(event!!)
                false
            }
        }
    }

    /**
     * When the fragment is shown again it reclaims the board's drag listener. Hiding it does not
     * clear that listener.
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
     * Only the first finger down and any extra finger down are judged; moves and ups are ignored.
     * Nothing happens if the board is gone.
     */
    private fun judgeTouchType(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                getMxBoard()?.touchTypeJudger?.judge(event)
            }
        }
    }

    /**
     * Screen rectangle in which drops are ignored. It is only assigned inside the posted block in
     * init.
     */
    private lateinit var mShapeFragmentRect: RectF
    /**
     * Second no-drop rectangle, around the insert menu. It is only assigned in init when that menu
     * is found.
     */
    private lateinit var mInsertFragmentRect: RectF
    /**
     * The board that receives shapes, undo actions, selection and listener registrations. It is
     * set in onViewCreated and read by onDestroyView.
     */
    private lateinit var mMxBoard: MXBoard
    /**
     * The board view this fragment acts as drag listener for, kept so its listener can be restored
     * or cleared.
     */
    private var mListenerView: View? = null
    /**
     * Created on first use without locking, so it must only be touched from the main thread, as
     * the UI callbacks here are.
     */
    private val mDisplayLocation by lazy(LazyThreadSafetyMode.NONE) { ElementDisplayLocation(getMxBoard()!!) }

    /**
     * Drag size in dp, used only to pad the two no-drop rectangles.
     */
    companion object {
        private const val DRAG_SHAPE_WIDTH = 48f
        private const val DRAG_SHAPE_HEIGHT = 48f
    }
}
