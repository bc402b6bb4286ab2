/*
 * Builds and configures an MXBoard drawing board on top of a BoardView. build() creates the board
 * with a square texture and a default background colour, picks a render pipeline for the platform,
 * registers write, roam and touch listeners, then finishes through a chain of MXBoard
 * initialisers. Work that needs the laid-out view (select-box resources and listeners, render-view
 * creation, texture backgrounds) is deferred with mBoardView.post. The write callbacks and the
 * shape-prediction callbacks share the mIsPredicting flag, which decides which of them releases
 * the RenderTurbo executor lock after a stroke.
 */
package com.jalnovo.cyderia.board

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.synevel.business.Config
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.recognition.PredictTaskListener
import com.evrebex.synevel.business.roam.OnRoamListener
import com.evrebex.synevel.business.stateholder.filter.RoamFilter
import com.evrebex.synevel.business.write.OnWriteListener
import com.evrebex.synevel.display.IContentView
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.TextureRenderView
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxTransformListener
import com.evrebex.synevel.display.selectbox.view.GeneralSelectBoxView
import com.evrebex.synevel.display.selectbox.view.ISelectBoxView
import com.evrebex.synevel.display.selectbox.view.PictureSelectBoxView
import com.evrebex.synevel.display.selectbox.view.TableSelectBoxView
import com.evrebex.synevel.display.undoredo.bean.ContainerBean
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.extension.render.FBRenderView
import com.jalnovo.extension.render.RenderTurbo
import com.jalnovo.libcommon.util.KeyboardktUtil
import com.evrebex.dss.util.NetworkUtil
import com.jalnovo.cyderia.boardview.BoardView
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.config.ConfigBean
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.mda.HALManager
import com.jalnovo.cyderia.util.EventValueUtil
import com.jalnovo.cyderia.util.WrapperTextToast
import com.jalnovo.cyderia.util.createToast
import kotlin.math.roundToInt

class MxBoardBuilder(private val context: Context) {

    private companion object {
        const val TAG = "MxBoardBuilder"
    }

    /**
     * Set through setConfigBean and read by build() in initBackground, so build() throws
     * UninitializedPropertyAccessException if setConfigBean was never called.
     */
    private lateinit var mConfigBean: ConfigBean
    /**
     * Set through setBoardView and needed before build(); every listener registered here also
     * reads it later to hide menus, show the page ratio or update the move-to view.
     */
    private lateinit var mBoardView: BoardView
    /**
     * Assigned in build(); initSelectBoxView, which runs later from the posted block, reads it at
     * that time rather than taking the board as a parameter.
     */
    private lateinit var mMxBoard: MXBoard

    /**
     * True from onStartPredictShape until a prediction ends. While it is true and recognition is
     * enabled, onEndWrite keeps the render lock so that onPredictElement or onPredictNone can
     * release it.
     */
    private var mIsPredicting = false

    /**
     * Lazy, so the toast is only created the first time text recognition fails; the same instance
     * is reused afterwards, with its text swapped through updateText.
     */
    private val mRecognizeToast: WrapperTextToast by lazy {
        createToast(context, R.string.cannot_recognize_no_internet)
    }

    /**
     * Returns this so the setters can be chained before build().
     */
    fun setBoardView(boardView: BoardView): MxBoardBuilder {
        mBoardView = boardView
        return this
    }

    fun setConfigBean(configBean: ConfigBean): MxBoardBuilder {
        mConfigBean = configBean
        return this
    }

    /**
     * isSupportMultiWindow only affects the pipeline chosen on the "811" branch and the clear-time
     * scale on the "810" chip. The calls that follow must run after MXBoard is constructed,
     * because the listeners attach to its stateHolder.
     */
    fun build(isSupportMultiWindow: Boolean = false): MXBoard {
        val config = Config().apply {
            backgroundConfig.defaultTextureType =
                TextureType.Square
            backgroundConfig.defaultColor = context.getString(R.color.write_bg_item2_color) //进入书写模式默认生成背景色
        }

        // Created before the adapter calls, which read mBoardView.contentView and may switch the
        // render pipeline.
        mMxBoard = MXBoard(mBoardView, context, config)
        val contentView = mBoardView.contentView
        adapterContentView(contentView)
        adapterMxBoardView(isSupportMultiWindow)

        // Caps the undo/redo history at 10 steps.
        mMxBoard.undoRedoManager.initMaxStep(10);

        //画布状态监听
        initWriteStateListener(mMxBoard)

        //漫游状态监听
        initRoamStateListener(mMxBoard)

        //触摸事件监听
        initTouchListener(mMxBoard)

        // The block runs on the view's UI queue after build() has returned. By then the board
        // exists and the view has had a chance to be measured, which lazyInit needs for its width
        // and height.
        mBoardView.post {
            initSelectBoxView()
            lazyInit(mMxBoard)
        }

        // 810 且支持多窗口时
        if (PlatformUtil.icName == "810" && isSupportMultiWindow) {
            // Applies only to the "810" chip with multi-window support; the eraser and write
            // configs always get the same scale.
            mMxBoard.config.eraserConfig.renderViewClearTimeScale = 3f
            mMxBoard.config.writeConfig.renderViewClearTimeScale = 3f
        }

        // 982 设置画布清空时机
        if (PlatformUtil.icName == "982") {
            // Applies on "982" whether or not multi-window is supported. This block runs after the
            // "810" one, so it would win if both matched.
            mMxBoard.config.eraserConfig.renderViewClearTimeScale = 2f
            mMxBoard.config.writeConfig.renderViewClearTimeScale = 2f
        }

        // The initialisers run in this order on the board, and the value returned by
        // addLongClickState is what build() returns. initBackground is the only step that reads
        // mConfigBean.
        return mMxBoard
            .initBackground(mConfigBean)
            .initWriteConfig()
            .initEraserConfig()
            .initEraserStateListener()
            .initRoamConfig()
            .initSelectStateListener()
            .addLongClickState()
    }

    /**
     * Creates the render view only once, while boardView.renderView is still null. With FB
     * rendering it is a full-display FBRenderView plus the executor lock; otherwise it is a
     * TextureRenderView added as a child. The steps after the null check run on every call.
     */
    private fun lazyInit(mxBoard: MXBoard) {
        val width = mxBoard.boardView.getWidth()
        val height = mxBoard.boardView.getHeight()
        //只在首次进入书写模式的时候创建renderView
        if (mxBoard.boardView.renderView == null) {
            if (PlatformUtil.enableFBRender()) {
                val wm = mxBoard.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val rotation = wm.defaultDisplay.rotation
                val size = Point()
                // getRealSize returns the whole display size, so the FBRenderView covers the
                // physical screen (for example 1920x1080) rather than the board view's own bounds.
                // It also receives the current display rotation.
                wm.defaultDisplay.getRealSize(size)

                val fbRenderView =
                    FBRenderView(
                        size.x,
                        size.y,
                        mRotation = rotation
                    )
                mxBoard.boardView.renderView = fbRenderView
                NLog.d(TAG, "lazyInit, getRealSize = $size")
                // Edge auto-fill is switched on only on the FB render path.
                mxBoard.config.autoFillEdge = true

                //初始化渲染逻辑锁
                RenderTurbo.executor.initLock(mxBoard.boardView as View)
            } else {
                val contentView = mxBoard.boardView
                // If the board view is not a ViewGroup, no render view is attached and renderView
                // stays null, so a later lazyInit would attempt this again.
                if (contentView is ViewGroup) {
                    val renderView = TextureRenderView(mxBoard.context)
                    mxBoard.boardView.renderView = renderView
                    // Index 1 places the render view just above the first existing child.
                    // ViewGroup.addView throws if the group has no children, because the index
                    // would exceed the child count.
                    contentView.addView(renderView, 1)
                }
            }
        }
        // width and height are those of the board view when the posted block runs; they are passed
        // through to the texture background files.
        mxBoard.initTextureColorBg(width, height)
        // This runs after build() has already chosen a pipeline in adapterMxBoardView, so on API
        // 26 and 27 the default pipeline replaces that choice once the posted block executes.
        tryChangeRenderPipeline(PlatformUtil.RENDERER_PIPELINE_DEFAULT)
        mxBoard.changToWriteScene(true) // 提前初始化书写画布
        HALManager.multiPenMode(true) //进入书写模式需设置多写规则
    }

    /**
     * Forces software layering below API 26 or on the "general_tc01" flavour. The cast assumes the
     * IContentView is a View and throws ClassCastException otherwise.
     */
    private fun adapterContentView(contentView: IContentView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || PlatformUtil.flavorName == "general_tc01") {
            (contentView as View).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * 适配mxBoard
     */
    private fun adapterMxBoardView(isSupportMultiWindow: Boolean) {

        // The flavour check comes first and returns early, so "general_tc01" always gets Skia GL
        // whatever the chip is.
        if (PlatformUtil.flavorName == "general_tc01") {
            tryChangeRenderPipeline(PlatformUtil.RENDERER_PIPELINE_SKIA_GL)
            return
        }

        // Vulkan is chosen only when all of these hold: chip "811", AFBC disabled, a productDevice
        // other than "Hi3751V810", and no multi-window support. Multi-window on that same chip
        // falls back to Skia GL.
        if (PlatformUtil.icName == "811" && !PlatformUtil.isAFBCEnable() && PlatformUtil.productDevice != "Hi3751V810") {
            if (isSupportMultiWindow) {
                tryChangeRenderPipeline(PlatformUtil.RENDERER_PIPELINE_SKIA_GL)
            } else {
                tryChangeRenderPipeline(PlatformUtil.RENDERER_PIPELINE_SKIA_VK)
            }
            return
        }

        // All other devices get Skia GL. tryChangeRenderPipeline still ignores this outside API 26
        // and 27.
        tryChangeRenderPipeline(PlatformUtil.RENDERER_PIPELINE_SKIA_GL)
    }

    /**
     * Ties each stroke to the RenderTurbo executor lock: it locks on start and unlocks on end or
     * abort, unless a shape prediction is pending.
     */
    private fun initWriteStateListener(mxBoard: MXBoard) {
        mxBoard.stateHolder.writeState.addWriteListener(object : OnWriteListener {
            override fun onStartWrite() {
                // All three write callbacks return at once without FB rendering, so the lock and
                // the all-event reporting are only touched on that path.
                if (!PlatformUtil.enableFBRender()) return
                NLog.d(TAG, "onStartWrite")
                // For example, multipointWriteNumber 3 turns on full reporting. A value of 10
                // turns it on only while a RoamFilter is installed.
                if (ConfigManager.configBean.penConfig.multipointWriteNumber <= 5 ||
                    mxBoard.stateHolder.findEventFilter(RoamFilter::class.java) != null
                ) { // 多写数不超过5或处于漫游时上报全部触摸事件
                    PlatformUtil.enableReportAllMotionEvent(true)
                }
                // If a menu is showing, the lock is taken with a 100L argument; otherwise the
                // no-argument form is used.
                if (mBoardView.menuOperator.hasMenuShowing()) {
                    RenderTurbo.executor.lock(100L)
                } else {
                    RenderTurbo.executor.lock()
                }
            }

            override fun onEndWrite() {
                if (!PlatformUtil.enableFBRender()) return
                // Reporting is switched off at every stroke end, even when onStartWrite never
                // switched it on.
                PlatformUtil.enableReportAllMotionEvent(false)
                AnalyzeProxy.onEvent(
                    "whiteboard_pen_write",
                    mapOf(EventValueUtil.getTouchTypePair(mxBoard.currentTouchType))
                )

                // The lock stays held while a prediction is running with recognition enabled.
                // onPredictElement or onPredictNone releases it later.
                if (mxBoard.recognitionManager.enable && mIsPredicting) {
                    NLog.d(TAG, "onEndWrite: enableSmartChart && mIsPredicting return")
                } else {
                    RenderTurbo.executor.unlock()
                }
            }

            // Abort releases the lock without checking mIsPredicting.
            override fun abortWrite() {
                if (!PlatformUtil.enableFBRender()) return
                RenderTurbo.executor.unlock()
                PlatformUtil.enableReportAllMotionEvent(false)
            }

            /**
             * 多指绘制
             */
            override fun onContinuePointerWrite(inkId: String, point: MXPoint) {

            }
        })

        // Prediction callbacks run whether or not FB rendering is enabled, and the two result
        // callbacks call unlock without that check.
        mxBoard.stateHolder.writeState.predictTaskListener = (object : PredictTaskListener {
            override fun onStartPredictShape() {
                NLog.d(TAG, "onStartPredictShape =")
                mIsPredicting = true
            }

            // Clears the flag only and makes no unlock call.
            override fun onCancelPredictShape() {
                NLog.d(TAG, "onCancelPredictShape =")
                mIsPredicting = false
            }

            override fun onPredictElement(result: ElementView<*>) {
                RenderTurbo.executor.unlock()
                mIsPredicting = false
            }


            // Unlocks and clears the flag like onPredictElement. When text recognition is enabled,
            // it also shows a toast whose text depends on whether a network connection is present.
            override fun onPredictNone() {
                RenderTurbo.executor.unlock()
                mIsPredicting = false
                //文字识别失败时提示网络状态
                if (mxBoard.recognitionManager.enableText) {
                    if (!NetworkUtil.isNetworkConnectState(mxBoard.context)) {
                        NLog.d(TAG, "未连接网络，无法识别")
                        mRecognizeToast.updateText(R.string.cannot_recognize_no_internet)
                        mRecognizeToast.show()
                    } else {
                        NLog.d(TAG, "网络异常，无法识别")
                        mRecognizeToast.updateText(R.string.cannot_recognize_internet_error)
                        mRecognizeToast.show()
                    }
                }
            }

        })
    }

    /**
     * 初始化选择框控件
     */
    private fun initSelectBoxView() {
        // Runs from the posted block in build(). Drawables and colours are registered under string
        // keys that the selectBoxManager resolves, and a misspelt key is not checked here.
        mMxBoard.stateHolder.selectState.setSelectPenStrokeColor(
            context.getColor(R.color.select_pen_line))
        mMxBoard.stateHolder.selectState.selectBoxManager.setDrawableResource(
            "delete_button",
            R.drawable.select_box_delete_selector
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setDrawableResource(
            "copy_button",
            R.drawable.select_box_copy_selector
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setDrawableResource(
            "select_box_rotate_button",
            R.drawable.select_box_rotate_selector
        )
        // The select and edit scale buttons both use the same normal scale drawable, not a
        // selector.
        mMxBoard.stateHolder.selectState.selectBoxManager.setDrawableResource(
            "select_box_scale_button",
            R.drawable.select_box_scale_normal
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setDrawableResource(
            "edit_box_scale_button",
            R.drawable.select_box_scale_normal
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setDrawableResource(
            "edit_button",
            R.drawable.select_box_crop_selector
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setDrawableResource(
            "edit_table_button",
            R.drawable.selectbox_edit_selector
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setDrawableResource(
            "edit_cancel_button",
            R.drawable.select_box_cancel_selector
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setDrawableResource(
            "edit_confirm_button",
            R.drawable.select_box_ok_selector
        )

        // 长按绘制选择框
        mMxBoard.stateHolder.selectState.selectBoxManager.setColorResource(
            "long_click_select_box_line_color",
            R.color.loading_box_line
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setColorResource(
            "long_click_select_box_wave_color",
            R.color.loading_box_rect
        )

        // The select-box and edit-box buttons share one background colour, and the two line
        // colours below likewise share one resource.
        mMxBoard.stateHolder.selectState.selectBoxManager.setColorResource(
            "select_box_button_bg_color",
            R.color.select_box_tool_bg
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setColorResource(
            "edit_box_button_bg_color",
            R.color.select_box_tool_bg
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setColorResource(
            "select_box_line_color",
            R.color.select_box_line
        )
        mMxBoard.stateHolder.selectState.selectBoxManager.setColorResource(
            "edit_box_line_color",
            R.color.select_box_line
        )

        // Of the four transform callbacks, only onStartTransform acts: it hides every menu when a
        // rotate, skew or scale begins.
        mMxBoard.stateHolder.selectState.selectBoxManager.addOnSelectBoxTransformListener(object :
            OnSelectBoxTransformListener {
            /**
             * 开始拉伸时调用
             * @param type  固定值为ROTATE 、SKEW、SCALE
             * @param x 初始传入MotionEvent的x值
             * @param y 初始传入MotionEvent的y值
             * @param matrix 当前需要操作的图片元素的Matrix
             * @param elements 当前需要操作(拉伸、旋转)的图片元素
             */
            override fun onStartTransform(
                type: String,
                x: Float,
                y: Float,
                matrix: Matrix,
                elements: List<ElementView<*>>
            ) {
                mBoardView.hideAllMenu()
            }

            /**
             * 准备缩放时调用
             * @param type  固定值为ROTATE 、SKEW、SCALE
             * @param elements 当前需要操作(拉伸、旋转)的图片元素
             */
            override fun onPrepareContinueTransform(
                type: String, elements: List<ElementView<*>>
            ) {

            }

            /**
             * 开始缩放时调用
             * @param type  固定值为ROTATE 、SKEW、SCALE
             * @param x 初始传入MotionEvent的x值
             * @param y 初始传入MotionEvent的y值
             * @param matrix 当前需要操作的图片元素的Matrix
             * @param elements 当前需要操作(拉伸、旋转)的图片元素
             */
            override fun onContinueTransform(
                type: String,
                x: Float,
                y: Float,
                matrix: Matrix,
                elements: List<ElementView<*>>
            ) {
            }

            /**
             * 缩放结束调用
             * @param type  固定值为ROTATE 、SKEW、SCALE
             * @param x 初始传入MotionEvent的x值
             * @param y 初始传入MotionEvent的y值
             * @param matrix 当前需要操作的图片元素的Matrix
             * @param elements 当前需要操作(拉伸、旋转)的图片元素
             */
            override fun onEndTransform(
                type: String,
                x: Float,
                y: Float,
                matrix: Matrix,
                elements: List<ElementView<*>>
            ) {
            }

        })
        // A select-box view is looked up for each element class. Each result is type-checked with
        // is, so a null or unexpected view simply gets no click listener.
        var selectBoxView: ISelectBoxView<*>? =
            mMxBoard.stateHolder.selectState.selectBoxManager.getSelectBoxView(ElementView::class.java)
        if (selectBoxView is GeneralSelectBoxView) {
            selectBoxView.addOnSelectBoxClickListener(object :
                GeneralSelectBoxView.OnGeneralSelectBoxClickListener {
                /**
                 * 移动控件监听，如果选择移动控件时
                 * @param elements 当前选中的图片元素集合
                 * @param bounds 移动到Rect（类似于Rect中的窗口管理器）
                 */
                override fun onMove(elements: List<ElementView<*>>, bounds: RectF) {
                    // Move, copy and delete each log an analytics event with the selected elements
                    // and hide the menus; move also hands the target bounds to the board view.
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_select_move",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                    mBoardView.hideAllMenu()
                    mBoardView.updateMoveToView(bounds, elements)
                }

                /**
                 * 复制控件监听，如果选择复制控件时
                 * @param elements 当前选中的图片元素集合
                 */
                override fun onCopy(elements: List<ElementView<*>>) {
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_select_copy",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                    mBoardView.hideAllMenu()
                }

                /**
                 * 删除控件监听，如果选择删除控件时
                 * @param elements 当前选中的图片元素集合
                 */
                override fun onDelete(elements: List<ElementView<*>>) {
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_select_delete",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                    mBoardView.hideAllMenu()

                }
            })
        }

        //@图片
        selectBoxView =
            mMxBoard.stateHolder.selectState.selectBoxManager.getSelectBoxView(PictureElement::class.java)
        // The picture box repeats the general move, copy and delete handling and adds crop events.
        if (selectBoxView is PictureSelectBoxView) {
            selectBoxView.addOnSelectBoxClickListener(object :
                PictureSelectBoxView.OnPictureSelectBoxClickListener {
                override fun onCrop(elements: List<ElementView<*>>) {
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_cut_picture",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                    mBoardView.hideAllMenu()
                }

                override fun onMove(elements: List<ElementView<*>>, bounds: RectF) {
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_select_move",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                    mBoardView.hideAllMenu()
                    mBoardView.updateMoveToView(bounds, elements)
                }

                override fun onCopy(elements: List<ElementView<*>>) {
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_select_copy",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                    mBoardView.hideAllMenu()
                }

                override fun onDelete(elements: List<ElementView<*>>) {
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_select_delete",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                    mBoardView.hideAllMenu()
                }

                // Confirming a crop logs a fixed event and hides menus; the clip bounds and the
                // element are not used here.
                override fun onConfirmCrop(
                    newClipBounds: RectF,
                    oldClipBounds: RectF,
                    element: PictureElement
                ) {
                    AnalyzeProxy.onEvent("whiteboard_click_picture_confirm")
                    mBoardView.hideAllMenu()
                }

                // isClickType picks the cancel_way value: "button" for a tap on the cancel button,
                // "blank" otherwise.
                override fun onCancelCrop(isClickType: Boolean, element: PictureElement) {
                    if (isClickType) {
                        AnalyzeProxy.onEvent(
                            "whiteboard_click_picture_cancel",
                            EventValue.getOneMap("cancel_way", "button")
                        )
                    } else {
                        AnalyzeProxy.onEvent(
                            "whiteboard_click_picture_cancel",
                            EventValue.getOneMap("cancel_way", "blank")
                        )
                    }
                }

                // Moving and scaling the crop bounds log the same event and differ only in
                // adjust_way ("move" or "scale").
                override fun onMoveCropBounds() {
                    AnalyzeProxy.onEvent(
                        "whiteboard_adjust_picture",
                        EventValue.getOneMap("adjust_way", "move")
                    )
                }

                override fun onScaleCropBounds() {
                    AnalyzeProxy.onEvent(
                        "whiteboard_adjust_picture",
                        EventValue.getOneMap("adjust_way", "scale")
                    )
                }
            })
        }

        //@表格
        selectBoxView =
            mMxBoard.stateHolder.selectState.selectBoxManager.getSelectBoxView(TableElement::class.java)
        // Unlike the general and picture boxes, the table box's move, copy and delete handlers do
        // not hide menus. The row, column, size and colour callbacks do nothing.
        if (selectBoxView is TableSelectBoxView) {
            selectBoxView.addOnSelectBoxClickListener(object :
                TableSelectBoxView.OnTableSelectBoxClickListener {
                override fun onEdit(elements: List<ElementView<*>>) {
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_cut_picture",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                }

                /**
                 * 移动控件监听，如果选择移动控件时
                 * @param elements 当前选中的图片元素集合
                 * @param bounds 移动到Rect（类似于Rect中的窗口管理器）
                 */
                override fun onMove(elements: List<ElementView<*>>, bounds: RectF) {
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_select_move",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                    mBoardView.updateMoveToView(bounds, elements)

                }

                /**
                 * 复制控件监听，如果选择复制控件时
                 * @param elements 当前选中的图片元素集合
                 */
                override fun onCopy(elements: List<ElementView<*>>) {
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_select_copy",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                }

                /**
                 * 删除控件监听，如果选择删除控件时
                 * @param elements 当前选中的图片元素集合
                 */
                override fun onDelete(elements: List<ElementView<*>>) {
                    AnalyzeProxy.onEvent(
                        "whiteboard_click_select_delete",
                        mapOf(EventValueUtil.getSelectElementPair(elements))
                    )
                }

                override fun onAddRow(element: TableElement, rowNum: Int) {
                }

                override fun onSubRow(element: TableElement, rowNum: Int) {
                }

                override fun onAddColumn(element: TableElement, columnNum: Int) {
                }

                override fun onSubColumn(element: TableElement, columnNum: Int) {
                }

                override fun onUpdateWidthAndHeight(
                    element: TableElement,
                    oldContainerBean: ContainerBean
                ) {
                }

                override fun onUpdateColor(element: TableElement, color: Int) {
                }


            })


        }
    }

    /**
     * 监听画布的漫游按钮
     */
    private fun initRoamStateListener(mxBoard: MXBoard) {
        // Shows the zoom ratio live during a roam transform and logs the final ratio once it ends.
        mxBoard.stateHolder.roamState.roamResizeTransformer.addRoamListener(object :
            OnRoamListener {
            override fun onTransformStart(ratio: Float) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTransforming(ratio: Float) {
                mBoardView.showPageRatio(ratio)
            }

            override fun onTransformEnd(ratio: Float) {
                // Converts the ratio to a whole percentage, for example ratio 1.256 becomes 125.6,
                // which rounds to 126 and is logged as "126".
                val percentum = (ratio * 100).roundToInt()
                AnalyzeProxy.onEvent(
                    "whiteboard_page_size",
                    EventValue.getOneMap("size", percentum.toString())
                )
            }
        })
    }

    /**
     * 监听画布的手势触摸
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchListener(mxBoard: MXBoard) {
        // Only ACTION_DOWN is handled; a null event or any other action returns false.
        mxBoard.onTouchListener = (object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    // 切换书写场景，加载书写画布。
                    mxBoard.changToWriteScene(true)

                    // If any menu is open, all menus are hidden. The return value is true only
                    // when one of the four listed menus was open, and only then is the keyboard
                    // hidden. A down that closes some other menu therefore returns false.
                    if (mBoardView.menuOperator.hasMenuShowing()) {
                        val hasMenuShowing = mBoardView.menuOperator.hasMenuShowing(
                            arrayListOf(
                                R.id.sketchpadMenu,
                                R.id.system1stLevelMenu,
                                R.id.exitMenu,
                                R.id.saveMenu
                            )
                        )
                        if (hasMenuShowing) {
                            // The keyboard is hidden through the toolbar view; the step is skipped
                            // when toolbarView is null.
                            mxBoard.boardView.toolbarView?.apply {
                                KeyboardktUtil.hideKeyboard(this)
                            }
                        }
                        mBoardView.hideAllMenu()
                        return hasMenuShowing
                    }
                    return false
                }
                return false
            }
        })
    }

    /**
     * Acts only on API 26 and 27 (O and O_MR1); on every other level the call does nothing, so
     * every pipeline choice in this class is limited to those two levels.
     */
    private fun tryChangeRenderPipeline(pipelineName: String) {
        when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1 -> PlatformUtil.setRenderPipeline(
                pipelineName
            )
        }
    }

    /**
     * Inside this extension, context and slidesManager resolve to the MXBoard receiver, not the
     * builder's own context field. Colour resources are read in their string form through
     * getString, which is why the ResourceType lint check is suppressed.
     */
    @SuppressLint("ResourceType")
    private fun MXBoard.initTextureColorBg(width: Int, height: Int) {
        NLog.d(TAG, "initTextureColorBg: ")
        // Four background colours, passed together with the texture list below so that the board
        // can save backgrounds for these combinations.
        val colorArray = context.run {
            arrayOf(
                getString(R.color.write_bg_item2_color),
                getString(R.color.write_bg_item3_color),
                getString(R.color.write_bg_item4_color),
                getString(R.color.write_bg_item5_color)
            )
        }
        // Seven texture types, including None for a plain colour background.
        val textureTypeArray = arrayOf(
            TextureType.None,
            TextureType.Square,
            TextureType.NarrowLine,
            TextureType.Graph,
            TextureType.Dot,
            TextureType.WideLine,
            TextureType.Tianzige
        )
        // The width and height come from lazyInit, which read them from the board view when the
        // posted block ran.
        slidesManager.saveAllTextureColorBgToFile(
            context,
            colorArray,
            textureTypeArray,
            width,
            height
        )
    }

}
