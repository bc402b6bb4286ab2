/*
 * Connects a board view to a set of managers and sends its touch input through a state holder.
 * Construction sets up resources and the motion helper, routes the view's touch listener to
 * handleTouchEvent, and opens one empty slide. It also scales the pixel sizes in config by screen
 * density, then waits for the first layout pass to record the view size and mark the lifecycle
 * ready. Each touch event passes an enable gate, optional edge clamping, an external listener and
 * pointer-type judging before it reaches the state holder. Storage and document calls go to lazily
 * created managers, and text mode blocks new gestures until it exits.
 */
package com.evrebex.synevel.business

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.change.StateChangeManager
import com.evrebex.synevel.business.eraser.EraserBitmapEngine
import com.evrebex.synevel.business.lifecycle.Lifecycle
import com.evrebex.synevel.business.lifecycle.LifecycleManager
import com.evrebex.synevel.business.mode.text.BaseEditText
import com.evrebex.synevel.business.mode.text.TextMode
import com.evrebex.synevel.business.picture.ImageManager
import com.evrebex.synevel.business.recognition.RecognitionManager
import com.evrebex.synevel.business.slide.SlidesManager
import com.evrebex.synevel.business.slide.picture.SlidePictureCenter
import com.evrebex.synevel.business.stateholder.IStateHolder
import com.evrebex.synevel.business.stateholder.StateHolder
import com.evrebex.synevel.business.storage.StorageTaskManager
import com.evrebex.synevel.business.storage.mhb.DocumentManager
import com.evrebex.synevel.business.storage.task.LoadMHBTaskListener
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.business.undoredo.UndoRedoManager
import com.evrebex.synevel.business.utils.GrayPictureHelper
import com.evrebex.synevel.business.utils.MotionEventManager
import com.evrebex.synevel.business.write.TouchType
import com.evrebex.synevel.business.write.TouchTypeManager
import com.evrebex.synevel.display.IBoardView
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.MHBLoadManager
import com.evrebex.synevel.mxboard.persistent.MHBSaveManager
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class MXBoard(val boardView: IBoardView, val context: Context, var config: Config = Config()) {
    companion object {
        private val TAG = "MXBoard"
    }

    internal val lifecycle: Lifecycle = LifecycleManager()

    var onTouchListener: View.OnTouchListener? = null

    val stateChangeManager = StateChangeManager()

    val touchTypeJudger = TouchTypeManager()
    /**
     * Reads always come from touchTypeJudger, so right after judge() runs in handleTouchEvent this
     * holds the freshly judged type.
     */
    var currentTouchType: TouchType = TouchTypeManager.defaultTouchType
        get() = touchTypeJudger.currentTouchType
        private set

    val contentChangedManager = ContentChangedManager()

    val slidesManager = SlidesManager(context, this)

    val eraserBitmapEngine = EraserBitmapEngine(this)

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so these lazy managers expect their first access
     * to come from a single thread.
     */
    val recognitionManager by lazy(LazyThreadSafetyMode.NONE) { RecognitionManager(this) }

    internal val documentManager by lazy(LazyThreadSafetyMode.NONE) { DocumentManager() }

    val resourceManager = ResourceManager

    val storageTaskManager by lazy(LazyThreadSafetyMode.NONE) { StorageTaskManager(this) }

    internal val imageManager = ImageManager(this)

    var stateHolder: IStateHolder = StateHolder(this)

    private val textMode by lazy(LazyThreadSafetyMode.NONE) { TextMode(this) }

    var enable = true

    val slidePictureCenter by lazy(LazyThreadSafetyMode.NONE) { SlidePictureCenter(this) }

    val undoRedoManager: UndoRedoManager = UndoRedoManager()

    /**
     * The same map instance is passed to both the load and save managers, so both read and write
     * one shared slide mapping.
     */
    private val slidesMap = HashMap<String, Int>()

    val mhbLoadManager by lazy(LazyThreadSafetyMode.NONE) { MHBLoadManager(slidesMap) }

    val mhbSaveManager by lazy(LazyThreadSafetyMode.NONE) { MHBSaveManager(slidesMap) }

    /*
     * 函数执行流程：
     * 1. resourceManager.initResourceDir 初始化资源路径
     */
    init {
        // 第一步：初始化资源管理类
        resourceManager.initResourceDir(context)
        // 第二步：初始化移动轨迹帮助类
        MotionEventManager.init(context)
        // 设置监听事件
        boardView.onTouchEventListener = View.OnTouchListener { view: View, event: MotionEvent ->
            handleTouchEvent(
                view,
                event
            )
        }
        // 初始化一个空白Page
        slidesManager.addEmptySlide()
        // Index 0 is the slide added on the line above, so the board starts on one blank slide.
        slidesManager.switchSlide(0)

        // 获取View的宽高
        (boardView as View).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Width and height are only reliable after layout. The listener removes itself after
            // the first call, so the sizes are copied into config once.
            override fun onGlobalLayout() {
                initMXBoardConfig((boardView as View).width, (boardView as View).height)
                (boardView as View).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        )
        // 将像素单位配置自适应
        val density = context.resources.displayMetrics.density
        // The Config object is changed in place. For example, an eraser minWidth of 20 at density
        // 2.0 becomes 40; passing the same Config to a second board would scale it again.
        config.apply {
            eraserConfig.apply {
                minWidth = (minWidth * density).roundToInt()
                minHeight = (minHeight * density).roundToInt()
                maxWidth = (maxWidth * density).roundToInt()
                maxHeight = (maxHeight * density).roundToInt()
            }
            pictureConfig.apply {
                // Picture limits stay floats and are not rounded, unlike the eraser sizes above.
                displayMaxWidth = displayMaxWidth * density
                displayMaxHeight = displayMaxHeight * density
            }
        }
    }

    /**
     * 处理触碰事件
     */
    fun handleTouchEvent(view: View, event: MotionEvent): Boolean {
        // Only the start of a new gesture is refused. MOVE and UP events of a gesture already in
        // progress still flow through, so the active state can finish it.
        if (!config.enable && (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN)) {
            return false
        }

        // Clamping runs before the external listener and the state holder, so both see the
        // corrected coordinates.
        if (config.autoFillEdge) autoFillEdgeWhenBeyond(view, event)
        // 如果MotionEvent为无效的pointer，则不处理
        if (event.action == MotionEvent.INVALID_POINTER_ID) {
            NLog.d(TAG, "handleTouchEvent，INVALID_POINTER_ID")
            return false
        }
        // A listener that returns true consumes the event. Pointer judging, the state holder and
        // touch-type cleanup are then all skipped for that event.
        onTouchListener?.let {
            val onTouch = it.onTouch(view, event)
            if (onTouch) {
                return true
            }
        }
        // For DOWN and POINTER_DOWN this is the new pointer, and for POINTER_UP it is the pointer
        // being lifted. The cleanup below relies on that.
        val id = event.getPointerId(event.actionIndex)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 【判笔】 当按下的时候，重新判笔
                touchTypeJudger.judge(event)
                // Stores the judged type per pointer id, so each finger or pen keeps its own type
                // for the rest of the gesture.
                touchTypeJudger.setPointerTouchType(id, currentTouchType)
            }
            else -> null
        }
        // The state holder runs before cleanup, so states still see the pointer types while
        // handling the up event.
        val handled = stateHolder.onTouch(event)
        when (event.actionMasked) {
            // A full UP or CANCEL clears every pointer's type, while POINTER_UP drops only the
            // lifted pointer.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchTypeJudger.clearAllTouchType()
            MotionEvent.ACTION_POINTER_UP -> touchTypeJudger.removePointerTouchType(id)
            else -> null
        }
        return handled
    }

    /**
     * 当忽略出界点时，将滑出的点的坐标改为边界值
     */
    private fun autoFillEdgeWhenBeyond(view: View, event: MotionEvent) {
        // Keeps x within 0 to width-1. For example, with width 1080 an x of 1100 becomes 1079.0
        // and an x of -5 becomes 0.
        val fillX = when {
            event.x > view.width - 1 -> {
                (view.width - 1).toFloat()
            }
            event.x < 0 -> {
                0f
            }
            else -> {
                event.x
            }
        }
        val fillY = when {
            event.y > view.height - 1 -> {
                (view.height - 1).toFloat()
            }
            event.y < 0 -> {
                0f
            }
            else -> {
                event.y
            }
        }
        // Changes the caller's MotionEvent itself, not a copy.
        event.setLocation(fillX, fillY)
    }

    /**
     * 加载mhb文件
     */
    fun loadMHB(mhbPath: String, loadMHBTaskListener: LoadMHBTaskListener<ArrayList<Slide>>) {
        // The first call creates storageTaskManager, since it is lazy.
        storageTaskManager.loadMHB(mhbPath, loadMHBTaskListener)
    }

    /**
     * 保存为.mhb文件
     */
    fun saveAsMHB(mhbPath: String, onTaskListener: OnTaskListener<String>, extensionFiles: List<ExtensionFileSaveInfo>? = null): String {
        return storageTaskManager.saveAsMHBAndUpdateStatus(mhbPath, onTaskListener, extensionFiles)
    }

    /**
     * 导出pdf。
     */
    fun saveAsPDF(pdfPath: String, picturePath: String = "", onTaskListener: OnTaskListener<String>): String {
        return storageTaskManager.saveAsPDF(pdfPath, picturePath, onTaskListener)
    }

    /**
     * 取消保存任务
     */
    fun cancelSaveTask(uuid: String) {
        storageTaskManager.cancelTask(uuid)
    }

    /**
     * 获得目前内存中白板的全部缩略图存储路径的根路径
     */
    fun getPictureCacheBasePath(): String {
        return storageTaskManager.getPictureCacheBasePath()
    }

    fun getDocumentCreateTime(): String {
        return documentManager.getCreateTime()
    }

    fun getDocumentModifyTime(): String {
        return documentManager.getModifyTime()
    }
    
    /**
     * This has an effect only while stateHolder is a StateHolder. A replacement of another
     * IStateHolder type is left as it is.
     */
    fun disableHandleTouch() {
        (stateHolder as? StateHolder)?.canHandleTouch = false
    }

    /**
     * Slide and picture config get the same view size, and the lifecycle becomes ready only once
     * that size is known. The cast holds because lifecycle is always built as a LifecycleManager.
     */
    private fun initMXBoardConfig(width: Int, height: Int) {
        config.slideConfig.width = width
        config.slideConfig.height = height
        config.pictureConfig.width = width
        config.pictureConfig.height = height
        /**
         * 当完成了MXBoard的初始化以后，设为可用状态
         */
        (lifecycle as LifecycleManager).ready()
    }

    /**
     * 白板生命周期停止，释放内存
     */
    fun destroy() {
        (lifecycle as LifecycleManager).destroy()
        // GrayPictureHelper is called through its type rather than through this board, so its
        // release is not tied to this one instance.
        GrayPictureHelper.release()
        eraserBitmapEngine.destroy()
    }

    /**
     * Setting config.enable to false makes handleTouchEvent refuse new gestures while text is
     * being edited. The edit text is assigned before enter() so the mode has it when entering.
     */
    fun enterTextMode(editText: BaseEditText) {
        config.enable = false
        textMode.editText = editText
        textMode.enter()
    }

    fun exitTextMode() {
        // Touch is re-enabled before the text mode exits.
        config.enable = true
        textMode.exit()
    }
}
