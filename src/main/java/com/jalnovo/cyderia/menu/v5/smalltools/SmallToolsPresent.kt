/*
 * Presenter for a small-tools menu. It loads widget items off the main thread and hands them to
 * the view, and it launches a tool as an activity or a service from its intent description. It
 * opens or closes a note generator through a note SDK observable. Note JSON is parsed into a memo
 * element, a free spot around the generator rect is picked on a background thread, and the spot is
 * converted to board coordinates and passed to the view on the main thread. Every subscription
 * goes into one CompositeDisposable, which release() clears along with the view reference.
 */
package com.jalnovo.cyderia.menu.v5.smalltools

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.memo.MemoElement
import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.note.api.bean.MemoBean
import com.jalnovo.note.api.bean.toSaveInfo
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.smalltools.widget.AppIntent
import com.jalnovo.cyderia.menu.v5.smalltools.widget.WidgetItem
import com.jalnovo.cyderia.menu.v5.smalltools.widget.WidgetModel
import com.jalnovo.cyderia.note.NoteManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Random

class SmallToolsPresent : SmallToolsContract.Presenter {

    companion object {
        private const val TAG = "SmallToolsPresent"
    }

    private var mView: SmallToolsContract.View? = null
    /**
     * Holds every subscription made here; clearing it in release() stops pending work from
     * reaching the view.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private var mWidgetModel: WidgetModel? = null
    private var mGson: Gson = GsonBuilder().create()

    override fun start(view: SmallToolsContract.View) {
        mView = view
    }

    override fun stop() {
    }

    override fun release() {
        mView = null
        mCompositeDisposable.clear()
    }

    /**
     * 加载小工具数据
     */
    override fun loadSmallToolList(context: Context) {
        // The model is created once and reused by later loads, so only the context from the first
        // call is kept.
        if (mWidgetModel == null) {
            mWidgetModel = WidgetModel(context)
        }
        // The emitter only calls onNext, so the view gets one list and the stream never completes;
        // an exception from widgetItem goes to the logging handler instead of the view.
        val disposable = Observable.create(ObservableOnSubscribe<List<WidgetItem>> {
            //加载组件列表(耗时操作)
            it.onNext(mWidgetModel!!.widgetItem)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // After release() mView is null and the list is dropped.
                mView?.refreshSmallTools(it)
            }, {
                //异常处理, 记录日志
                NLog.d(TAG, "throwable$it")
            })
        mCompositeDisposable.add(disposable)
    }

    /**
     * 拉起小工具
     */
    override fun openSmallTool(context: Context, appIntent: AppIntent) {
        NLog.d(TAG, "openSmallTool $appIntent")
        //目标应用包名。可选，但是否指定会影响能否找到目标
        val packageName: String? = appIntent.packageName
        //目标应用启动类名
        val className: String? = appIntent.className
        //目标应用action，可选
        val action: String? = appIntent.action
        //目标应用category, 可选
        val categories: List<String?>? = appIntent.categories
        val intent = Intent()
        //目标应用是否指定
        if (!TextUtils.isEmpty(appIntent.packageName)) {
            intent.setPackage(packageName)
            if (!TextUtils.isEmpty(className)) {
                intent.setClassName(packageName!!, className!!)
            }
        }
        //0: Activity, 1: Service
        when (appIntent.type) {
            // Action, categories and FLAG_ACTIVITY_NEW_TASK apply only to the activity branch; any
            // type other than 0 or 1 does nothing.
            0 -> {
                if (!TextUtils.isEmpty(action)) {
                    intent.action = action
                }
                if (categories != null) {
                    for (category in categories) {
                        intent.addCategory(category)
                    }
                }
                // don't forget add the flag when use startActivity() outside of the Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            1 -> {
                // The service intent carries only the package and class set above.
                context.startService(intent)
            }
            else -> {
            }
        }
    }

    override fun openNoteGenerator(availableRect: Rect?) {
        // The SDK is fetched on the io scheduler and openNote runs on the main thread; a null
        // emission skips the call, and the note config is read when the SDK arrives.
        val disposable: Disposable = NoteManager.getNoteSDKObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it?.openNote(
                    availableRect = availableRect,
                    url = ConfigManager.configBean.smallToolConfig.noteUrl,
                    msgServer = ConfigManager.configBean.smallToolConfig.noteMsgServer
                )
            }
        mCompositeDisposable.add(disposable)
    }

    override fun closeNoteGenerator() {
        // Same threading as openNoteGenerator; a null SDK emission closes nothing.
        val disposable: Disposable = NoteManager.getNoteSDKObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it?.closeNote()
            }
        mCompositeDisposable.add(disposable)
    }

    /**
     * 解析便签字符串，并进行添加到白板的操作
     * @param context 上下文
     * @param jsonStr 便签字符串
     * @param x 便签在白板上的小X坐标（当前窗口的坐标）
     * @param y 便签在白板上的小Y坐标
     * @param generatorRect 便签的生成器Rect
     * @param mxBoard 白板对象
     */
    override fun parseNoteStr(
        context: Context,
        jsonStr: String,
        x: Float,
        y: Float,
        generatorRect: Rect,
        mxBoard: MXBoard
    ) {
        //反序列化为便签对象
        val memoBean: MemoBean = mGson.fromJson(jsonStr, MemoBean::class.java)
        //创建便签元素
        val memo = MemoElement(context)
        //转换为SaveInfo对象，并设置给memo
        memo.setSaveInfo(memoBean.toSaveInfo())
        //处理背景颜色Alpha值问题
        memo.backgroundColor = convertBackGroundColor(memo.backgroundColor)
        NLog.d(TAG, "memo.backgroundColor(after): ${memo.backgroundColor}")
        // These are window coordinates; randomMemoPosition converts them to board coordinates when
        // either is non-zero.
        memo.x = x
        memo.y = y
        // The slide is read on the main thread, the position is computed on io, and the result
        // returns to the main thread to add the element.
        val slideObservable: Observable<Slide> = Observable.create {
            it.onNext(mxBoard.slidesManager.getSlide())
        }

        val disposable = slideObservable.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMap {
                randomMemoPosition(context, generatorRect, memo, it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The board-coordinate point is truncated to Int before it is handed to the view.
                mView?.addMemoElementToSlide(memo, it.x.toInt(), it.y.toInt())
            }
        mCompositeDisposable.add(disposable)
    }

    private fun convertBackGroundColor(color: String): String {
        // Only a 7-character "#RRGGBB" form is changed: "#123456" becomes "#FF123456", a fully
        // opaque colour. Any other string is returned unchanged.
        return if (color.startsWith("#") && color.length == 7) {
            color.replaceFirst("#", "#FF")
        } else {
            color
        }
    }

    /**
     * 便签进行随机排列
     */
    private fun randomMemoPosition(
        context: Context,
        generatorRect: Rect, memo: MemoElement, slide: Slide
    ): Observable<MXPoint> {
        // Generator bounds are in screen pixels, the same space as the random targets below.
        val generatorX: Int = generatorRect.left
        val generatorY: Int = generatorRect.top
        val generatorWidth: Int = generatorRect.width()

        //不可用屏幕宽度(全屏幕宽度)
        val screenWidth: Int = context.resources.displayMetrics.widthPixels
        //不可用屏幕高度(全屏幕高度)
        val screenHeight: Int = context.resources.displayMetrics.heightPixels
        //Slide坐标偏移量
        val slideContentOffset: ContentOffset = slide.getParentContentOffset()
        //Slide坐标缩放倍率
        val slideContentScale: Float = slide.getParentContentScale()
        //Slide坐标偏移x
        val offsetX: Float = slideContentOffset.x
        //Slide坐标偏移y
        val offsetY: Float = slideContentOffset.y

        //实际便签宽度
        val memoWidth = (memo.layoutParams.width * slideContentScale).toInt()
        //实际便签高度
        val memoHeight = (memo.layoutParams.height * slideContentScale).toInt()

        // The memo's own x and y are converted here, but the returned point is computed from
        // targetX and targetY.
        if (memo.x != 0F || memo.y != 0F) {
            memo.x = TransformUtil.screenToMhbCoordinate(memo.x, slideContentScale, offsetX)
            memo.y = TransformUtil.screenToMhbCoordinate(memo.y, slideContentScale, offsetY)
        }
        val random = Random()
        var targetX = -1
        var targetY = -1

        //生成器左侧或右侧有足够宽度放置便签
        if (isMemoEnoughWidthSpace(screenWidth, memoWidth, generatorRect)) {
            // Draws until both coordinates are non-negative. X lies in [0, screenWidth -
            // memoWidth). If X overlaps the generator's horizontal span, Y is redrawn above or
            // below it, or set to -1 to retry. Example: left 400, width 200, memoWidth 150 means
            // any X from 251 to 599 overlaps.
            while (targetX < 0 || targetY < 0) {
                //随机一个X坐标
                targetX = random.nextInt(screenWidth - memoWidth)
                //随机一个Y坐标
                targetY = random.nextInt(screenHeight - memoHeight)

                //MaxSmallToolsItem上下方向重叠区域的坐标
                if (targetX > generatorX - memoWidth
                    && targetX < generatorX + generatorWidth
                ) {
                    // With no room either above or below, the -1 forces a new X as well, so the
                    // loop ends only with an X clear of the generator.
                    if (isMemoEnoughHeightSpace(screenHeight, memoHeight, generatorRect)) {
                        targetY = if (isMemoEnoughHeightSpaceInTop(
                                memoHeight,
                                generatorRect
                            ) && isMemoEnoughHeightSpaceInBottom(
                                screenHeight, memoHeight, generatorRect
                            )
                        ) {
                            //上下都有足够空间, 可随机到上下两个区域
                            if (random.nextInt(2) == 0) {
                                // Range [0, generatorY - memoHeight) keeps the memo's bottom above
                                // the generator's top.
                                random.nextInt(generatorY - memoHeight)
                            } else {
                                // Example: screenHeight 1000, bottom 700, memoHeight 200 gives
                                // nextInt(100) + 700, so Y is 700 to 799 and the memo ends above
                                // the screen edge.
                                random.nextInt(screenHeight - generatorRect.bottom - memoHeight) + generatorRect.bottom
                            }
                        } else if (isMemoEnoughHeightSpaceInTop(
                                memoHeight,
                                generatorRect
                            )
                        ) {
                            //上边足够空间
                            random.nextInt(generatorY - memoHeight)
                        } else {
                            //下边足够空间
                            random.nextInt(screenHeight - generatorRect.bottom - memoHeight) + generatorRect.bottom
                        }
                    } else {
                        //上下无法放
                        //重新随机
                        targetY = -1
                    }
                }
            }
        } else {
            // Without room on either side, the position ignores the generator and may overlap it.
            targetX = random.nextInt(screenWidth - memoWidth)
            targetY = random.nextInt(screenHeight - memoHeight)
        }
        NLog.d(TAG, "targetX:$targetX, targetY:$targetY")

        //设置坐标
        val mhbX = TransformUtil.screenToMhbCoordinate(targetX.toFloat(), slideContentScale, offsetX)
        val mhbY = TransformUtil.screenToMhbCoordinate(targetY.toFloat(), slideContentScale, offsetY)
        // Emits a single point and never completes, which is enough for flatMap to forward it.
        return Observable.create {
            it.onNext(MXPoint(mhbX, mhbY))
        }
    }

    /**
     * 判断便签是否有足够的宽度空间
     */
    private fun isMemoEnoughWidthSpace(
        screenWidth: Int,
        memoWidth: Int,
        generatorRect: Rect
    ): Boolean {
        // True when the memo fits entirely left of the generator (between 0 and left) or entirely
        // right of it (between right and screenWidth).
        return generatorRect.left - memoWidth >= 0 || generatorRect.right + memoWidth <= screenWidth
    }

    /**
     * 是否有足够的空间来放置便签,而不重叠
     */
    private fun isMemoEnoughHeightSpace(
        screenHeight: Int,
        memoHeight: Int,
        generatorRect: Rect
    ): Boolean {
        return isMemoEnoughHeightSpaceInTop(memoHeight, generatorRect)
                || isMemoEnoughHeightSpaceInBottom(screenHeight, memoHeight, generatorRect)
    }

    /**
     * 是否有足够的空间来在上方放便签
     */
    private fun isMemoEnoughHeightSpaceInTop(memoHeight: Int, generatorRect: Rect): Boolean {
        // Strictly greater, so a gap exactly equal to the memo height does not count.
        return generatorRect.top > memoHeight
    }

    /**
     * 是否有足够的空间来在下方放便签
     */
    private fun isMemoEnoughHeightSpaceInBottom(
        screenHeight: Int,
        memoHeight: Int,
        generatorRect: Rect
    ): Boolean {
        // Strict comparison, matching the top check.
        return generatorRect.bottom + memoHeight < screenHeight
    }
}
