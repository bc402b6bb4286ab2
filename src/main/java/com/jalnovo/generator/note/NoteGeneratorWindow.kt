/*
 * Shows a floating sticky-note window where the user writes, erases or types on a single MXBoard
 * slide over a chosen background color, and `generatorElement` turns that slide into a
 * `MemoElement`. The `init` block builds the QR view and edit text, sets the content layout and
 * then calls `initView`, which creates the board in `initMxBoard` and wires the switch, radio
 * groups and eraser. A render view is attached to the board the first time the window gains focus.
 * Its screen position is refreshed on attach, on every touch down and after each drag. Write and
 * erase listeners lock `RenderTurbo.executor` at the start of a stroke and unlock it on end or
 * abort. `onContentChanged` keeps the create button enabled only while the slide holds elements.
 */
package com.jalnovo.generator.note

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch

import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.extension.refreshText
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager.OnContentChangedListener
import com.evrebex.synevel.business.eraser.AbsBaseEraseState.InkElementWithIndex
import com.evrebex.synevel.business.eraser.OnEraseListener
import com.evrebex.synevel.business.write.BlackEPenJudger
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.business.write.OnWriteListener
import com.evrebex.synevel.business.write.SP20VRedPenHeadJudger
import com.evrebex.synevel.business.write.SP20VWhitePenHeadJudger
import com.evrebex.synevel.business.write.ThinPenJudger
import com.evrebex.synevel.business.write.WhiteEPenJudger
import com.evrebex.synevel.display.MXBoardView
import com.evrebex.synevel.display.TextureRenderView
import com.evrebex.synevel.display.converter.toMemo
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.builder.BrushInkElementBuilder
import com.evrebex.synevel.display.element.memo.MemoElement
import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.jalnovo.extension.render.FBRenderView
import com.jalnovo.extension.render.RenderTurbo
import com.jalnovo.generator.note.edit.NoteEditText
import com.jalnovo.generator.note.eraser.EraserRenderCircle
import com.jalnovo.generator.note.qrcode.QrCodeView
import com.jalnovo.generator.note.qrcode.QrCodeView.OnReceiverListener
import com.jalnovo.libcommon.util.KeyboardktUtil
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.toolwindow.AbsGeneratorWindow
import com.jalnovo.toolwindow.drag.IDragManager
import com.renvivex.sdk.WindowModeChecker

import java.util.Locale

/**
 * `mDragManager` adds and removes the separate QR window and switches this window's focus flags
 * between `FLAG_RECEIVE_FOCUS` and `FLAG_NOT_RECEIVE_FOCUS`.
 */
class NoteGeneratorWindow constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val mDragManager: IDragManager
) :
    AbsGeneratorWindow<MemoElement>(mContext, attrs, defStyleAttr), OnContentChangedListener {
    /**
     * Assigned in `initMxBoard`, which `initView` calls from `init`, so every later callback can
     * use it; reading it earlier would throw `UninitializedPropertyAccessException`.
     */
    private lateinit var mMXBoard: MXBoard
    /**
     * Shown as its own window through `mDragManager`, using `mLayoutParams`, only while the
     * `swBtn` switch is checked.
     */
    private var mQrCodeView: QrCodeView
    /**
     * Memos forwarded from the QR view are dropped while this is null, that is, until
     * `setQrCodeReceiverListener` is called.
     */
    private var mQrCodeMemoListener: OnReceiverListener? = null
    /**
     * Used only for the QR view's window, not for this window.
     */
    private lateinit var mLayoutParams: WindowManager.LayoutParams
    /**
     * Themed with the `NoteEditText` style, and handed to the board whenever text mode is entered.
     */
    private val mEditText: NoteEditText
    /**
     * One instance is shared by every color change; `updateEraserColor` recolors it and installs
     * it again on the eraser state.
     */
    private val mEraserRenderCircle: EraserRenderCircle = EraserRenderCircle()
    /**
     * Last locale seen; `onConfigurationChanged` compares against it to refresh text only when the
     * language actually changes.
     */
    private var mLocale: Locale? = null

    /**
     * `mQrCodeView` and `mEditText` must exist before `initView` attaches listeners to them, and
     * `setContentView` must run before `initView` because every `findViewById` lookup depends on
     * the inflated layout.
     */
    init {
        mQrCodeView = QrCodeView(context)
        val contextThemeWrapper = ContextThemeWrapper(mContext, R.style.NoteEditText)
        mEditText = NoteEditText(contextThemeWrapper)
        setTitle(R.string.note)
        setContentView(R.layout.layout_generator_note_content)
        initLayoutParams()
        initView()
        mLocale = mContext.resources.configuration.locales[0]
    }

    /**
     * Margins are fractions of screen size, not pixels. verticalMargin is 16 dp divided by
     * heightPixels. For example, density 2 and 1080 px gives 32 / 1080 ≈ 0.0296.
     */
    private fun initLayoutParams() {
        // `TYPE_APPLICATION_OVERLAY` draws the QR window above other apps, and
        // `FLAG_NOT_FOCUSABLE` keeps it from taking key input; gravity pins it to the top-right
        // corner, inset by the margins.
        mLayoutParams = WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.TRANSLUCENT
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP or Gravity.END
            verticalMargin =
                16F * context.resources.displayMetrics.density / context.resources.displayMetrics.heightPixels
            horizontalMargin =
                16F * context.resources.displayMetrics.density / context.resources.displayMetrics.widthPixels
        }
    }

    /**
     * The render view is created only while `renderView` is null, so later focus gains reuse it.
     * On the FB path it is built from the screen size, the board's screen position and the display
     * rotation; otherwise a `TextureRenderView` is inserted into the board layout.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        NLog.i(TAG, "onWindowFocusChanged $hasWindowFocus")
        if (hasWindowFocus) {
            if (mMXBoard.boardView.renderView == null) {
                if (PlatformUtil.enableFBRender()) {
                    // `getLocationOnScreen` fills `pos` with the board's top-left x and y in
                    // screen pixels.
                    val pos = IntArray(2)
                    findViewById<MXBoardView>(R.id.noteContent).getLocationOnScreen(pos)
                    NLog.i(TAG, "enableFBRender ${pos[0]}, ${pos[1]}")
                    RenderTurbo.executor.initLock(findViewById<MXBoardView>(R.id.noteContent))
                    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = wm.defaultDisplay
                    val rotation = display.rotation
                    mMXBoard.boardView.renderView =
                        FBRenderView(
                            mContext.resources.displayMetrics.widthPixels,
                            mContext.resources.displayMetrics.heightPixels,
                            pos[0],
                            pos[1],
                            mRotation = rotation
                        )
                } else {
                    val renderLayout = mMXBoard.boardView
                    // The texture view is attached only when the board view is a `ViewGroup`; in
                    // any other case `renderView` stays null and creation is retried on the next
                    // focus gain.
                    if (renderLayout is ViewGroup) {
                        val textureRenderView = TextureRenderView(mContext)
                        mMXBoard.boardView.renderView = textureRenderView
                        // Inserted as the second child, so it draws after whatever sits at index
                        // 0.
                        renderLayout.addView(textureRenderView, 1)
                    }
                }
            }
            // Runs on every focus gain, not only when the render view was just created.
            changToWriteScene(true)
        }
    }

    override fun onOpen() {
    }

    /**
     * Setting these controls back to their defaults fires their listeners when the state changes.
     * A checked switch therefore closes and removes the QR window, and selecting yellow again
     * recolors both the background and the eraser.
     */
    override fun onClose() {
        clean()
        findViewById<Switch>(R.id.swBtn).isChecked = false
        findViewById<RadioButton>(R.id.rbYellow).isChecked = true
        findViewById<RadioButton>(R.id.rbWrite).isChecked = true
        mQrCodeView.visibility = View.GONE
        AnalyzeProxy.onEvent("whiteboard_stickynotes_close")
        // Flushes queued analytics, including the close event recorded just above.
        AnalyzeProxy.sendEvents()
    }

    override fun onMinimize() {
    }

    /**
     * Does nothing unless FB rendering is enabled and the current render view is an
     * `FBRenderView`; the callback passed to `enableFB` posts a redraw of `vNoteLine`.
     */
    private fun changToWriteScene(enable: Boolean) {
        NLog.i(TAG, "changToWriteScene, enable = $enable")
        if (!PlatformUtil.enableFBRender()) {
            return
        }
        val renderView = mMXBoard.boardView.renderView
        if (renderView is FBRenderView) {
            renderView.enableFB(enable) {
                findViewById<View>(R.id.vNoteLine).postInvalidate()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initMxBoard() {
        mMXBoard = MXBoard(findViewById<MXBoardView>(R.id.noteContent), mContext)
        // Each touch type gets its own `BrushInkElementBuilder` instance, so no builder is shared
        // across input kinds.
        val touchTypeList = arrayOf(
            ThinPenJudger.getTouchType(),
            FingerJudger.getTouchType(),
            BlackEPenJudger.getTouchType(),
            WhiteEPenJudger.getTouchType(),
            SP20VWhitePenHeadJudger.getTouchType(),
            SP20VRedPenHeadJudger.getTouchType()
        )
        for (touchType in touchTypeList) {
            val brushInkElementBuilder = BrushInkElementBuilder(mContext)
            mMXBoard.stateHolder.writeState.addTouchTypeInkElementBuilder(
                touchType,
                brushInkElementBuilder
            )
        }
        mMXBoard.stateHolder.removeAllEventFilter()
        mMXBoard.config.autoFillEdge = true
        // Only for `icName` "982", the clear time scale for both erasing and writing is set to 2.
        if (PlatformUtil.icName == "982") {
            mMXBoard.config.eraserConfig.renderViewClearTimeScale = 2f
            mMXBoard.config.writeConfig.renderViewClearTimeScale = 2f
        }
        // Returning false leaves the event to the board's normal handling; each `ACTION_DOWN` only
        // re-enables the FB write scene first.
        mMXBoard.onTouchListener = View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                changToWriteScene(true)
            }
            false
        }
        // Every lock taken in `onStartWrite` is paired with an unlock on both normal end and
        // abort. The writing analytics event is sent only on a normal end.
        mMXBoard.stateHolder.writeState.addWriteListener(object : OnWriteListener {
            override fun onStartWrite() {
                RenderTurbo.executor.lock()
            }

            override fun onEndWrite() {
                RenderTurbo.executor.unlock()
                AnalyzeProxy.onEvent(
                    "whiteboard_click_stickynotes_writing",
                    EventValue.getOneMap("operate_way", "local")
                )
            }

            override fun abortWrite() {
                RenderTurbo.executor.unlock()
            }
        })
        // Erasing mirrors writing: it locks on start, unlocks on end or abort, and logs its
        // analytics event at the start rather than the end.
        mMXBoard.stateHolder.eraserState.addEraserListener(object : OnEraseListener {
            override fun onStartErase(event: MotionEvent) {
                RenderTurbo.executor.lock()
                AnalyzeProxy.onEvent(
                    "whiteboard_click_stickynotes_erase",
                    EventValue.getOneMap("operate_way", "local")
                )
            }

            override fun onTouchWhenDisabled(event: MotionEvent) {
            }

            override fun onErasing(
                point: Point,
                erasedElements: List<InkElementWithIndex>?,
                newElements: List<InkElementWithIndex>?
            ) {
            }

            override fun onEndErase(event: MotionEvent) {
                RenderTurbo.executor.unlock()
            }

            override fun onAbort() {
                RenderTurbo.executor.unlock()
            }

            override fun onContinueErase(event: MotionEvent) {

            }

        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // `ACTION_OUTSIDE` arrives only while `FLAG_WATCH_OUTSIDE_TOUCH` is set, which
        // `FLAG_RECEIVE_FOCUS` includes. A window that was given focus therefore drops it on the
        // first outside tap.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                //点击窗口外部时不再获取焦点
                mDragManager.updateLayoutParamFlag(this@NoteGeneratorWindow, FLAG_NOT_RECEIVE_FOCUS)
            }
            false
        }
        // Touching the edit text makes the window focusable, so the soft keyboard can deliver
        // input to it.
        mEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                mDragManager.updateLayoutParamFlag(this@NoteGeneratorWindow, FLAG_RECEIVE_FOCUS)
            }
            false
        }
        initMxBoard()
        //设置创建按钮为禁用
        setGeneratorBtnEnable(false)
        mQrCodeView.visibility = View.GONE

        // Relays memos to whatever listener is set later, so callers may register after
        // construction.
        mQrCodeView.setOnReceiverListener(object : OnReceiverListener {
            override fun onReceiverMemo(jsonStr: String) {
                mQrCodeMemoListener?.onReceiverMemo(jsonStr)
            }
        })
        // Checking the switch opens the QR view and adds its window, and unchecking closes and
        // removes it. Attach and detach repeat the add and remove according to the switch state.
        findViewById<Switch>(R.id.swBtn).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mQrCodeView.open()
                mDragManager.addView(mQrCodeView, mLayoutParams)
                AnalyzeProxy.onEvent(
                    "whiteboard_click_tools_qrcode_switch",
                    EventValue.getOneMap("code_switch", "on")
                )
            } else {
                mQrCodeView.close()
                mDragManager.removeView(mQrCodeView)
                AnalyzeProxy.onEvent(
                    "whiteboard_click_tools_qrcode_switch",
                    EventValue.getOneMap("code_switch", "off")
                )
            }
        }
        // Yellow is selected before the group listener is attached at the next step, so no
        // analytics event fires here; the eraser's initial yellow comes from the post in
        // `initEraser`.
        findViewById<RadioButton>(R.id.rbYellow).isChecked = true
        updateBackGroundColor(COLOR_YELLOW)

        // Each choice recolors the slide background and the eraser circle with the same constant.
        findViewById<RadioGroup>(R.id.rgColorSelect).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rbYellow -> {
                    updateBackGroundColor(COLOR_YELLOW)
                    updateEraserColor(COLOR_YELLOW)
                }

                R.id.rbBlue -> {
                    updateBackGroundColor(COLOR_BLUE)
                    updateEraserColor(COLOR_BLUE)
                }

                R.id.rbOrange -> {
                    updateBackGroundColor(COLOR_ORANGE)
                    updateEraserColor(COLOR_ORANGE)
                }

                R.id.rbGreen -> {
                    updateBackGroundColor(COLOR_GREEN)
                    updateEraserColor(COLOR_GREEN)
                }

                R.id.rbPink -> {
                    updateBackGroundColor(COLOR_PINK)
                    updateEraserColor(COLOR_PINK)
                }
            }
            // Reports the color read back from the slide rather than `checkId`; any background
            // that is not a `ColorBrush` is reported as yellow.
            val background = mMXBoard.slidesManager.getSlide().background
            val color: String = if (background is ColorBrush) {
                background.color
            } else {
                COLOR_YELLOW
            }
            val map = mapOf("color" to color, "operate_way" to "local")
            AnalyzeProxy.onEvent("whiteboard_click_stickynotes_color", map)
        }
        // Write and erase take focus away, hide the keyboard and leave text mode before selecting
        // their board state. Text does the reverse and leaves `curSelectedState` unchanged.
        findViewById<RadioGroup>(R.id.rgStateSelect).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rbWrite -> {
                    mDragManager.updateLayoutParamFlag(
                        this@NoteGeneratorWindow,
                        FLAG_NOT_RECEIVE_FOCUS
                    )
                    KeyboardktUtil.hideKeyboard(this@NoteGeneratorWindow)
                    mMXBoard.exitTextMode()
                    mMXBoard.stateHolder.curSelectedState = mMXBoard.stateHolder.writeState
                }

                R.id.rbErase -> {
                    mDragManager.updateLayoutParamFlag(
                        this@NoteGeneratorWindow,
                        FLAG_NOT_RECEIVE_FOCUS
                    )
                    KeyboardktUtil.hideKeyboard(this@NoteGeneratorWindow)
                    mMXBoard.exitTextMode()
                    mMXBoard.stateHolder.curSelectedState = mMXBoard.stateHolder.eraserState
                }

                R.id.rbText -> {
                    mDragManager.updateLayoutParamFlag(
                        this@NoteGeneratorWindow,
                        FLAG_RECEIVE_FOCUS
                    )
                    mMXBoard.enterTextMode(mEditText)
                    KeyboardktUtil.showKeyboard(mEditText)
                }
            }
        }
        // Checked after the group listener is attached, so the write branch runs once during setup
        // if the state changes.
        findViewById<RadioButton>(R.id.rbWrite).isChecked = true
        initEraser()
    }

    /**
     * Passed straight to the QR view; nothing is stored in this window.
     */
    fun setNoteUrl(url: String, msgServer: String) {
        NLog.d(TAG, "setNoteUrl $url $msgServer")
        mQrCodeView.setNoteUrl(url, msgServer)
    }

    /**
     * Minimum and maximum are set to the same value, so the eraser keeps a fixed size. With
     * density 2, 16 × 2 gives 32 px per side; with density 1.5 it gives 24 px.
     */
    private fun initEraser() {
        val eraserSize = ERASER_WIDTH * mMXBoard.context.resources.displayMetrics.density
        val minWidth = eraserSize.toInt()
        val minHeight = (ERASER_HEIGHT * mMXBoard.context.resources.displayMetrics.density).toInt()
        mMXBoard.config.eraserConfig.minWidth = minWidth
        mMXBoard.config.eraserConfig.minHeight = minHeight
        mMXBoard.config.eraserConfig.maxWidth = minWidth
        mMXBoard.config.eraserConfig.maxHeight = minHeight

        mEraserRenderCircle.borderColor = Color.parseColor(COLOR_ERASER_BORDER)
        mEraserRenderCircle.borderWidth = ERASER_BORDER_WIDTH * mContext.resources.displayMetrics.density
        // Deferred to the view's message queue, so it runs after the current initialization
        // returns; it installs the custom circle in yellow and applies the same density-scaled
        // size to the eraser state.
        post {
            val eraserState = mMXBoard.stateHolder.eraserState
            mEraserRenderCircle.eraserColor = Color.parseColor(COLOR_YELLOW)
            eraserState.customEraserRender = mEraserRenderCircle
            val eraserWidth = (ERASER_WIDTH * mMXBoard.context.resources.displayMetrics.density).toInt()
            val eraserHeight = (ERASER_HEIGHT * mMXBoard.context.resources.displayMetrics.density).toInt()
            eraserState.setEraserSize(eraserWidth, eraserHeight)
        }
    }

    /**
     * The `ColorBrush` stored on the slide is what `toMemo` and the color analytics read back. The
     * `GradientDrawable` with 2.67 dp rounded corners is only what the board view shows.
     * `Color.parseColor` throws on a malformed string.
     */
    private fun updateBackGroundColor(color: String) {
        val brush = ColorBrush()
        brush.color = color
        mMXBoard.slidesManager.getSlide().background = brush
        val background = GradientDrawable()
        background.cornerRadius = ViewUtil.dpToPx(mContext, 2.67f)
        background.setColor(Color.parseColor(brush.color))
        findViewById<MXBoardView>(R.id.noteContent).setBackground(background)
    }

    /**
     * The shared circle is installed again after recoloring, so the eraser state holds the updated
     * render.
     */
    private fun updateEraserColor(color: String) {
        mEraserRenderCircle.eraserColor = Color.parseColor(color)
        val eraserState = mMXBoard.stateHolder.eraserState
        eraserState.customEraserRender = mEraserRenderCircle
    }


    /**
     * Registers for content changes, which drive the create button, and re-adds the QR window if
     * the switch was left on; `onDetachedFromWindow` undoes each step.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mMXBoard.contentChangedManager.registerListener(this)
        mMXBoard.stateHolder.eraserState.addEraserListener(mEraserListener)
        val pos = IntArray(2)
        findViewById<MXBoardView>(R.id.noteContent).getLocationOnScreen(pos)
        updateRenderViewPos()
        if (findViewById<Switch>(R.id.swBtn).isChecked) {
            mDragManager.addView(mQrCodeView, mLayoutParams)
        }
    }

    /**
     * Refreshes the render position on every touch down before normal dispatch, so strokes map to
     * the window's current place on screen.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            updateRenderViewPos()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mMXBoard.contentChangedManager.unRegisterListener(this)
        mMXBoard.stateHolder.eraserState.removeEraserListener(mEraserListener)
        if (findViewById<Switch>(R.id.swBtn).isChecked) {
            mDragManager.removeView(mQrCodeView)
        }
    }

    /**
     * While dragging, the board ignores input and the render view is cleared; `onEndDrag`
     * re-enables the board and moves the render view to the new position.
     */
    override fun onStartDrag() {
        mMXBoard.config.enable = false
        mMXBoard.boardView.renderView?.clear()
    }

    override fun onEndDrag() {
        mMXBoard.config.enable = true
        updateRenderViewPos()
    }

    /**
     * Applies only to an `FBRenderView`. The position is read in a post on the board view, after
     * the pending layout. In custom window mode the top is pushed down by half the screen height;
     * for example, y 100 on a 1920 px screen gives 1060.
     */
    private fun updateRenderViewPos() {
        val renderView = mMXBoard.boardView.renderView
        if (renderView is FBRenderView) {
            findViewById<MXBoardView>(R.id.noteContent).post {
                val pos = IntArray(2)
                findViewById<MXBoardView>(R.id.noteContent).getLocationOnScreen(pos)
                if (WindowModeChecker.queryCustomWindowMode()) {
                    val top = pos[1] + DisplayUtil.getScreenHeight(context) / 2
                    renderView.updatePosition(pos[0], top)
                } else {
                    renderView.updatePosition(pos[0], pos[1])
                }
                NLog.d(
                    TAG,
                    "updateRenderViewPos: isCustomWindowMode = ${WindowModeChecker.queryCustomWindowMode()}"
                )
            }
        }
    }

    /**
     * Added to the eraser state on attach and removed on detach; each of its callbacks takes no
     * action.
     */
    private val mEraserListener = object : OnEraseListener {
        override fun onStartErase(event: MotionEvent) {
        }

        override fun onTouchWhenDisabled(event: MotionEvent) {
        }

        override fun onErasing(
            point: Point,
            erasedElements: List<InkElementWithIndex>?,
            newElements: List<InkElementWithIndex>?,
        ) {
        }

        override fun onEndErase(event: MotionEvent) {
        }

        override fun onAbort() {
        }

        override fun onContinueErase(event: MotionEvent) {

        }

    }

    /**
     * Converts the current slide and then clears it, so each call returns the note as it stood and
     * leaves an empty board.
     */
    override fun generatorElement(): MemoElement {
        val element = mMXBoard.slidesManager.getSlide().toMemo(context)
        clean()
        return element
    }

    fun setQrCodeReceiverListener(listener: OnReceiverListener) {
        mQrCodeMemoListener = listener
    }

    private fun clean() {
        mMXBoard.slidesManager.clearCurrentSlide()
    }

    /**
     * Acts only for change types that `isNeedSaveMHB` accepts; the button is enabled exactly when
     * the slide has at least one element.
     */
    override fun onContentChanged(
        type: Int,
        source: Int,
        index: Int,
        vararg elements: ElementView<*>
    ) {
        if (mMXBoard.contentChangedManager.isNeedSaveMHB(type)) {
            if (mMXBoard.slidesManager.getSlide().elements.size > 0) {
                setGeneratorBtnEnable(true)
            } else {
                setGeneratorBtnEnable(false)
            }
        }
    }

    /**
     * Writes the board's screen x and y into indices 0 and 1, so the caller's array needs at least
     * two slots.
     */
    fun getMxBoardViewLocation(intArray: IntArray) {
        findViewById<MXBoardView>(R.id.noteContent).getLocationOnScreen(intArray)
    }

    /**
     * Uses the same element-count test that drives the create button.
     */
    fun hasContent(): Boolean {
        return mMXBoard.slidesManager.getSlide().elements.size > 0
    }

    /**
     * Locales are compared by their string form. A failure while refreshing text is logged and
     * swallowed, and the new locale has already been stored by then.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig != null) {
            if (mLocale?.toString() != newConfig.locales[0].toString()) {
                mLocale = newConfig.locales[0]
                try {
                    refreshText(this)
                    refreshText(mQrCodeView)
                } catch (e: Exception) {
                    NLog.e(TAG, "onConfigurationChanged", e)
                }
            }
        }
    }

    companion object {
        private const val TAG = "NoteGenerator"
        /**
         * Leaves out `FLAG_NOT_FOCUSABLE`, so the window can take focus for typing.
         * `FLAG_NOT_TOUCH_MODAL` lets touches outside it reach other windows, and
         * `FLAG_WATCH_OUTSIDE_TOUCH` still reports them as `ACTION_OUTSIDE`.
         */
        private const val FLAG_RECEIVE_FOCUS = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        /**
         * Keeps the window unable to take focus, which is the state used for writing and erasing.
         */
        private const val FLAG_NOT_RECEIVE_FOCUS =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED

        // content color
        private const val COLOR_YELLOW = "#FFF8EF9A"
        /**
         * These strings are parsed by `Color.parseColor`, stored in the slide's `ColorBrush` and
         * sent as the analytics color value.
         */
        private const val COLOR_BLUE = "#FFAEDDED"
        private const val COLOR_ORANGE = "#FFF2C078"
        private const val COLOR_GREEN = "#FFB5EBCB"
        private const val COLOR_PINK = "#FFFFB7C4"

        // eraser border color
        private const val COLOR_ERASER_BORDER = "#FF999999"

        // eraser size
        private const val ERASER_WIDTH = 16f
        /**
         * Sizes are in dp and are multiplied by the display density before use.
         */
        private const val ERASER_HEIGHT = 16f
        /**
         * Also in dp, scaled by density to set the circle's border width in pixels.
         */
        private const val ERASER_BORDER_WIDTH = 1.33f
    }
}
