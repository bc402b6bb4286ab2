/*
 * Extension functions on MXBoard that set up a whiteboard at startup: background, write settings,
 * pen-type judgers and ink builders, eraser size and listeners, roaming, and click and long-press
 * selection. Most read their values from ConfigManager and choose per-device behaviour from
 * PlatformUtil. Most of them return the receiver, so the init calls can be chained. Erase and
 * select listeners lock RenderTurbo.executor when an action starts and unlock it on end or abort,
 * so each lock has a matching unlock. Gesture listeners collect scale, rotate and move flags
 * during a gesture and report them as analytics events when it ends.
 */
package com.jalnovo.cyderia.board

import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.view.MotionEvent
import android.view.View

import com.evrebex.dss.business.PlatformUtil
import com.evrebex.synevel.business.Config
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.AbsBaseEraseState
import com.evrebex.synevel.business.eraser.CircleEraserRender
import com.evrebex.synevel.business.eraser.OnEraseListener
import com.evrebex.synevel.business.select.LongClickSelectState
import com.evrebex.synevel.business.select.gesture.BaseGestureDetector
import com.evrebex.synevel.business.select.listener.OnSelectListener
import com.evrebex.synevel.business.stateholder.filter.GesturesEraseFilter
import com.evrebex.synevel.business.stateholder.filter.KeJiaPenEraserFilter
import com.evrebex.synevel.business.stateholder.filter.LongClickFilter
import com.evrebex.synevel.business.stateholder.filter.RoamFilter
import com.evrebex.synevel.business.write.BlackEPenJudger
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.business.write.SP20VRedPenHeadJudger
import com.evrebex.synevel.business.write.SP20VRedPenTailJudger
import com.evrebex.synevel.business.write.SP20VWhitePenHeadJudger
import com.evrebex.synevel.business.write.SP20VWhitePenTailJudger
import com.evrebex.synevel.business.write.ThinPenJudger
import com.evrebex.synevel.business.write.TouchType
import com.evrebex.synevel.business.write.TouchTypeJudger
import com.evrebex.synevel.business.write.WhiteEPenJudger
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.builder.BrushInkElementBuilder
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.graphics.eraser.NativeEraser
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.extension.render.FBRenderView
import com.jalnovo.extension.render.RenderTurbo
import com.jalnovo.cyderia.config.ConfigBean
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.toolbar.helper.background.BackgroundHelper
import com.jalnovo.cyderia.util.EventValueUtil
import com.jalnovo.cyderia.util.PathConstant
import com.jalnovo.cyderia.util.addThinPenTouchTypeJudger
import com.jalnovo.cyderia.util.getVendorModel

private const val TAG = "MxBoardExtend"

/**
 * 重置选择框状态
 */
fun MXBoard.resetSelectState() {
    // Reset happens only when the select state is the current selected state; with any other state
    // active the call does nothing.
    if (stateHolder.curSelectedState == stateHolder.selectState) {
        stateHolder.selectState.reset()
    }
}

/**
 * 初始化背景
 */
fun MXBoard.initBackground(configBean: ConfigBean): MXBoard {
    // The defaults are stored before the branch because the else branch reads them back through
    // defaultColorBg and defaultTextureBg.
    slidesManager.apply {
        defaultColorBg = BackgroundHelper.createBackgroundBrush(1)
        defaultTextureBg = TextureType.Square
    }
    // When saving is enabled, the background type and texture come from the stored localSetting
    // instead of the defaults.
    if (configBean.backgroundConfig.saveBackground) {
        ConfigManager.localSetting.apply {
            BackgroundHelper.setBackground(bgType, slidesManager)
            if (textureType == TextureType.Custom) {
                // A Custom texture is loaded from a fixed file path; both callbacks only log, so a
                // failed load leaves the background to whatever setBackground applied just above.
                slidesManager.updateBackgroundByPath(PathConstant.BACKGROUND_FILE_PATH,
                    { NLog.d(TAG, "initBackground: 成功") },
                    { NLog.e(TAG, "initBackground: 失败") })
            } else {
                slidesManager.setTextureBackground(textureType)
            }
        }
    } else {
        slidesManager.setBackground(slidesManager.defaultColorBg)
        slidesManager.setTextureBackground(slidesManager.defaultTextureBg)
    }
    return this
}

/**
 * 初始化书写的配置
 */
fun MXBoard.initWriteConfig(): MXBoard {
    val writeSetting = ConfigManager.writeSetting
    // 智能转换
    writeSetting.apply {
        // Smart conversion is forced off at startup. For example, enableSmartChart = true and
        // enableSmartText = false both become false, recognitionManager gets false for shape and
        // text, and the changed setting is written back to ConfigManager. If both flags are
        // already false, nothing is written.
        if (enableSmartChart || enableSmartText) {
            enableSmartChart = false
            enableSmartText = false
            // These lines run after the flags are cleared, so the recognition manager always
            // receives false here.
            recognitionManager.enableShape = enableSmartChart
            recognitionManager.enableText = enableSmartText
            ConfigManager.writeSetting = this
        }
    }
    // 根据配置文件添加可嘉笔擦除过滤器
    if (ConfigManager.configBean.penConfig.enableKeJiaPenEraser) {
        stateHolder.addEventFilter(KeJiaPenEraserFilter())
    }
    // Pen-type judgers and ink builders both use the writeSetting read at the top of this
    // function, after the smart flags were cleared.
    initTouchTypeJudgeByPlatform(writeSetting.enableThinPen)
    // 初始化默认的书写特效
    initInkBuilder(writeSetting.enableWriteBrush)
    return this
}

/**
 * Switches FB rendering for the write scene. It has an effect only when the platform enables FB
 * render and the board's renderView is an FBRenderView; otherwise it returns the board unchanged.
 */
fun MXBoard.changToWriteScene(enable: Boolean): MXBoard {

    fun enableFBRender(enable: Boolean) {
        val renderView = boardView.renderView
        if (renderView is FBRenderView) {
            renderView.enableFB(enable) {
                // Once enableFB calls back, the pointer view is asked to redraw.
                boardView.pointerView.postInvalidate()
            }
        }
    }
    NLog.i(TAG, "changToWriteScene, enable = $enable")
    // The request is logged before this check, so it also appears in the log when it is ignored.
    if (!PlatformUtil.enableFBRender()) {
        return this
    }
    enableFBRender(enable)
    return this
}

/**
 * 初始化橡皮擦配置
 */
fun MXBoard.initEraserConfig(): MXBoard {
    // These colors are for the circle eraser, which is separate from the eraserState configured
    // below.
    stateHolder.circleEraserState.setPenStrokeColor(
        context.getColor(R.color.circle_erase_line))
    stateHolder.circleEraserState.setPenRectColor(context.getColor(R.color.circle_erase_rect))
    // icName为空即标准android平台
    val isStandardAndroid = PlatformUtil.icName.isEmpty()
    stateHolder.eraserState.apply {
        // Full draw and full render are turned on only when isStandardAndroid is true.
        needDrawAll = isStandardAndroid
        needRenderAll = isStandardAndroid
        customEraserRender = CircleEraserRender()
    }
    // 设置线橡皮擦的ui为一样的圆圈
    stateHolder.lineEraserState.customEraserRender = CircleEraserRender()
    // 如果是标准android平台或者972、982平台，则需要把橡皮擦擦除的alpha通道改成1，否则会有不能完全擦除的问题
    if (isStandardAndroid || PlatformUtil.icName == "972" || PlatformUtil.icName == "982") {
        NativeEraser.getInstance()
            .setErasedColor(0x01000000)
    }
    // 设置橡皮擦尺寸
    this.config.eraserConfig = Config.EraserConfig(
        ConfigManager.configBean.eraserConfig.minWidth,
        ConfigManager.configBean.eraserConfig.minHeight,
        ConfigManager.configBean.eraserConfig.maxWidth,
        ConfigManager.configBean.eraserConfig.maxHeight
    )
    // config.eraserConfig keeps the min-to-max size range, while the eraser itself starts at the
    // configured minimum width and height.
    stateHolder.eraserState.setEraserSize(
        ConfigManager.configBean.eraserConfig.minWidth,
        ConfigManager.configBean.eraserConfig.minHeight
    )
    //如果是线擦除的话需要修改橡皮擦样式
    if (ConfigManager.configBean.eraserConfig.useLineEraser) {
        // If no GesturesEraseFilter is registered, the safe call skips this and the gesture erase
        // keeps its default eraser state.
        stateHolder.findEventFilter(GesturesEraseFilter::class.java)?.apply {
            activeEraserState = stateHolder.lineEraserState
        }
    }
    // sizeScale is set on the EraserConfig object assigned above; assigning a new EraserConfig
    // after this line would drop the scale for SA07 devices.
    if (PlatformUtil.getVendorModel() == "SA07") {
        config.eraserConfig.sizeScale = 4f
    }
    return this
}

/**
 * 初始化橡皮擦状态的监听
 */
fun MXBoard.initEraserStateListener(): MXBoard {
    stateHolder.eraserState.addEraserListener(object : OnEraseListener {
        override fun onStartErase(event: MotionEvent) {
            // 上报擦除方式，并在擦除期间锁定渲染加速
            if (stateHolder.curActiveState == stateHolder.eraserState) {
                AnalyzeProxy.onEvent("whiteboard_erase",
                    mapOf("clean_type" to "gesture"))
            } else {
                AnalyzeProxy.onEvent("whiteboard_erase",
                    mapOf("clean_type" to "erase"))
            }
            // This lock is released in onEndErase or onAbort. onTouchWhenDisabled and onErasing
            // leave the lock alone.
            RenderTurbo.executor.lock()
        }

        override fun onContinueErase(event: MotionEvent) {
            // On the 972 and 982 chips, the content view is redrawn at once and again 100 ms later
            // on every erase move.
            if (PlatformUtil.icName == "972" || PlatformUtil.icName == "982") {
                (boardView.contentView as View).postInvalidate()
                (boardView.contentView as View).postInvalidateDelayed(100)
            }
        }

        override fun onEndErase(event: MotionEvent) {
            RenderTurbo.executor.unlock()
        }

        override fun onTouchWhenDisabled(event: MotionEvent) {}

        override fun onAbort() {
            RenderTurbo.executor.unlock()
        }

        override fun onErasing(
            point: Point,
            erasedElements: List<AbsBaseEraseState.InkElementWithIndex>?,
            newElements: List<AbsBaseEraseState.InkElementWithIndex>?
        ) {
        }
    })
    // 圈选擦除期间锁定渲染加速
    stateHolder.circleEraserState.addEraserListener(object : OnEraseListener {
        override fun onStartErase(event: MotionEvent) {
            RenderTurbo.executor.lock()
        }

        override fun onContinueErase(event: MotionEvent) {
        }

        // Unlocking on both end and abort keeps an interrupted circle erase from leaving the
        // executor locked.
        override fun onEndErase(event: MotionEvent) {
            RenderTurbo.executor.unlock()
        }

        override fun onTouchWhenDisabled(event: MotionEvent) {
        }

        override fun onAbort() {
            RenderTurbo.executor.unlock()
        }

        override fun onErasing(
            point: Point,
            erasedElements: List<AbsBaseEraseState.InkElementWithIndex>?,
            newElements: List<AbsBaseEraseState.InkElementWithIndex>?
        ) {
        }
    })
    return this
}

/**
 * 初始化roam配置
 */
fun MXBoard.initRoamConfig(): MXBoard {
    // 读取漫游的配置
    config.roamConfig = Config.RoamConfig(
        ConfigManager.configBean.roamConfig.minScaleRatio,
        ConfigManager.configBean.roamConfig.maxScaleRatio,
        ConfigManager.configBean.roamConfig.effectScaleValue
    )
    // 检查是否要关闭漫游
    if (!ConfigManager.configBean.roamConfig.enable) {
        // Removing the filter turns roaming off, but roamConfig above is still assigned either
        // way.
        stateHolder.removeEventFilter(RoamFilter::class.java)
    }
    return this
}

/**
 * 初始化UI层的选择框监听
 */
fun MXBoard.initSelectStateListener(): MXBoard {
    // This assignment replaces any earlier select listener on selectState.
    stateHolder.selectState.onSelectListener = (object : OnSelectListener {
        override fun onStartSelect() {
            // The lock is taken only when FB render is enabled. onEndSelect and onAbort check the
            // same condition, so lock and unlock match as long as enableFBRender returns the same
            // value for the whole selection.
            if (!PlatformUtil.enableFBRender()) {
                return
            }
            RenderTurbo.executor.lock()
        }

        override fun onContinueSelect(elements: MutableList<ElementView<*>>) {
        }

        override fun onEndSelect(elements: MutableList<ElementView<*>>) {
            // The select event is reported before the FB check, so it is sent whether or not
            // rendering was locked.
            AnalyzeProxy.onEvent(
                "whiteboard_select_element",
                mapOf(
                    "choose_way" to "click",
                    EventValueUtil.getSelectElementPair(elements)
                )
            )
            if (!PlatformUtil.enableFBRender()) {
                return
            }
            RenderTurbo.executor.unlock()
        }

        override fun onAbort() {
            if (!PlatformUtil.enableFBRender()) {
                return
            }
            RenderTurbo.executor.unlock()
        }

    })
    // 选择框变换监听
    stateHolder.selectState.selectEngine.getGestureDetector().addOnGestureListener(
        createGestureDetectorListener("click"))
    return this
}

/**
 * Adds a long-press selection state that shares selectState's selectBoxManager. Its listener only
 * reports "press" selections and, unlike the click listener, never locks RenderTurbo.
 */
fun MXBoard.addLongClickState(): MXBoard {

    val longClickState =
        LongClickSelectState(this, stateHolder.selectState.selectBoxManager)
    longClickState.selectEngine.selectAlgorithm.onSelectListener = (object :
        OnSelectListener {
        override fun onStartSelect() {
        }

        override fun onContinueSelect(elements: MutableList<ElementView<*>>) {
        }

        override fun onEndSelect(elements: MutableList<ElementView<*>>) {
            AnalyzeProxy.onEvent(
                "whiteboard_select_element",
                mapOf(
                    "choose_way" to "press",
                    EventValueUtil.getSelectElementPair(elements)
                )
            )
        }
        override fun onAbort() {
        }
    })
    longClickState.selectEngine.getGestureDetector().addOnGestureListener(
        createGestureDetectorListener("press"))

    // The LongClickFilter is inserted at index 0, ahead of the filters already registered.
    stateHolder.addEventFilter(LongClickFilter(), 0)
    return this
}


/**
 * Board平台，根据菲比初始化笔型
 */
private fun MXBoard.initTouchTypeJudgeByPlatform(enableThinPen: Boolean): MXBoard {
    // 根据菲比的型号和androidOS的版本多个方式确定细笔
    if (PlatformUtil.isBoardPlatform()) {
        // 初始化笔型判断
        if (enableThinPen) {
            // With thin pen enabled, only the shared thin-pen helper runs, and none of the judgers
            // in the else branch are added.
            addThinPenTouchTypeJudger(enableThinPen)
        } else {
            // 3399平台且Android系统版本<26时，额外增加粗头、细头笔的类型判断
            val touchTypeJudgerList = arrayListOf<TouchTypeJudger>(
                SP20VRedPenHeadJudger,
                SP20VRedPenTailJudger,
                SP20VWhitePenHeadJudger,
                SP20VWhitePenTailJudger
            ).apply {
                // The two E-pen judgers are added only on the 3399 chip with an SDK below
                // Build.VERSION_CODES.O.
                if (PlatformUtil.icName == "3399" &&
                    android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                ) {
                    add(WhiteEPenJudger)
                    add(BlackEPenJudger)
                }
            }

            // The list is added in reverse. With all six entries, BlackEPenJudger is added first
            // and SP20VRedPenHeadJudger last.
            touchTypeJudgerList.reversed().forEach { touchTypeJudger ->
                this.touchTypeJudger.addJudger(touchTypeJudger)
            }
        }
    }
    return this
}

/**
 * 初始化笔锋
 *
 * 需要同时初始化渲染层的笔锋和书写状态层的笔迹特效构造器
 */
private fun MXBoard.initInkBuilder(enableWriteBrush: Boolean): MXBoard {
    // 启用笔锋
    config.writeConfig.enableBrush = enableWriteBrush
    // 强制使用测速笔锋
    if (!PlatformUtil.isBoardPlatform()) {
        // Only non-board platforms force the speed brush; board platforms keep the existing value.
        config.writeConfig.forceUseSpeedBrush = true
    }
    val penSave = ConfigManager.configBean.penConfig.savePenColorThickness
    val thicknessType = ConfigManager.configBean.penConfig.defaultThicknessIndex
    // Each of these six touch types gets its own builder, so a color or thickness set for one pen
    // does not change the others.
    val touchTypes: Array<TouchType> = arrayOf(
        ThinPenJudger.getTouchType(),
        FingerJudger.getTouchType(),
        BlackEPenJudger.getTouchType(),
        WhiteEPenJudger.getTouchType(),
        SP20VWhitePenHeadJudger.getTouchType(),
        SP20VRedPenHeadJudger.getTouchType()
    )
    NLog.d(TAG, "penSave: $penSave, thicknessIndex: $thicknessType")
    touchTypes.forEach { touchType: TouchType ->
        val inkElementBuilder = BrushInkElementBuilder(context)
        val pen = ConfigManager.getPenSetting(touchType)
        // Saved values are used only when saving is enabled and ConfigManager returns a setting
        // for this touch type. In every other case the pen is white and its thickness comes from
        // the index.
        if (pen != null && penSave) {
            // 使用保存的笔颜色和粗细
            inkElementBuilder.strokeColor = pen.strokeColor
            inkElementBuilder.strokeThickness = pen.strokeThickness
        } else {
            inkElementBuilder.strokeColor = Color.WHITE
            // Index 0, 1 and 2 select S, M and L. Any other value, such as 3 or -1, falls back to
            // S.
            val thickness = when(thicknessType) {
                0 -> ConfigManager.configBean.penConfig.thicknessS
                1 -> ConfigManager.configBean.penConfig.thicknessM
                2 -> ConfigManager.configBean.penConfig.thicknessL
                else -> ConfigManager.configBean.penConfig.thicknessS
            }
            inkElementBuilder.strokeThickness = thickness
        }
        // 添加笔迹效果构造器
        stateHolder.writeState.addTouchTypeInkElementBuilder(
            touchType,
            inkElementBuilder
        )
    }
    return this
}

/**
 * 手势检查变换监听器
 *
 * @param selectWay 移动、缩放、旋转事件的参数-选择手势：（点按: "press"、点击:  "click"）
 */
private fun MXBoard.createGestureDetectorListener(
    selectWay: String
): BaseGestureDetector.OnGestureListener {
    // 变换事件的状态判断
    var isScale = false
    // The three flags live in this function's closure, so the click and press listeners each keep
    // their own set.
    var isRotate = false
    var isMove = false

    return object : BaseGestureDetector.OnGestureListener {

        override fun onStartGesture(gestureDetector: BaseGestureDetector): Boolean {
            // Returning true for every start lets every gesture reach the continue and end
            // callbacks.
            return true
        }

        override fun onContinueGesture(gestureDetector: BaseGestureDetector): Boolean {
            // A change in either axis counts as scaling. For example, scaleX = 1.2 with scaleY = 1
            // sets isScale; rotation and translation are checked the same way against 0.
            if (gestureDetector.transformBean.run { scaleX != 1f || scaleY != 1f }) {
                isScale = true
            }
            if (gestureDetector.transformBean.rotation != 0f) {
                isRotate = true
            }
            if (gestureDetector.transformBean.run { translationX != 0f || translationY != 0f }) {
                isMove = true
            }
            return true
        }

        override fun onEndGesture(gestureDetector: BaseGestureDetector) {
            // Elements come from the long-press state when it is the active state, and otherwise
            // from the regular selectState.
            val selectedElements = if (stateHolder.curActiveState is LongClickSelectState) {
                (stateHolder.curActiveState as LongClickSelectState).selectEngine.selectAlgorithm.getSelectElements()
            } else {
                stateHolder.selectState.selectEngine.selectAlgorithm.getSelectElements()
            }
            // One gesture can report several events; a drag that also scales sends both the scale
            // and move events. Each flag is cleared after it is reported, so the next gesture
            // starts clean.
            if (isScale) {
                AnalyzeProxy.onEvent(
                    "whiteboard_scale_element",
                    mapOf("choose_way" to selectWay,
                        EventValueUtil.getSelectElementPair(selectedElements))
                )
                isScale = false
            }
            if (isRotate) {
                AnalyzeProxy.onEvent(
                    "whiteboard_rotate_element",
                    mapOf("choose_way" to selectWay,
                        EventValueUtil.getSelectElementPair(selectedElements))
                )
                isRotate = false
            }
            if (isMove) {
                AnalyzeProxy.onEvent(
                    "whiteboard_move_element",
                    mapOf("choose_way" to selectWay,
                        EventValueUtil.getSelectElementPair(selectedElements))
                )
                isMove = false
            }
        }
    }
}
