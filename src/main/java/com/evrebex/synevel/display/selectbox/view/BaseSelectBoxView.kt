/*
 * Base frame layout for select boxes that holds the listener lists and applies TransformBean
 * changes to child views. Float.MAX_VALUE in a bean field means that field is not set. Changes are
 * applied either at once through transform or deferred: cacheTransform queues bean/view pairs, and
 * transformForCache applies every queued pair and then empties the queue.
 */
package com.evrebex.synevel.display.selectbox.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxTransformListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxVisibilityListener
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog

open class BaseSelectBoxView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    companion object {
        private const val TAG = "BaseSelectBoxView"
    }

    protected val mOnSelectBoxTransformListeners by lazy(LazyThreadSafetyMode.NONE) { ArrayList<OnSelectBoxTransformListener>() }
    protected val mOnSelectBoxVisibilityListeners by lazy(LazyThreadSafetyMode.NONE) { ArrayList<OnSelectBoxVisibilityListener>() }
    /**
     * The element type T is left to subclasses, so each can choose its own click-listener type.
     */
    protected val mOnSelectBoxClickListeners by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }
    protected val mTempMatrix by lazy(LazyThreadSafetyMode.NONE) { Matrix() }

    /**
     * 控件显隐变化
     */
    protected fun setViewVisibility(view: View = this, visibility: Int) {
        // The assignment is skipped when the visibility is unchanged.
        if (visibility == view.visibility) {
            return
        }

        view.visibility = visibility
    }

    protected fun isPivotChange(bean: TransformBean): Boolean {
        // True only when every motion, translation, scale and rotation field holds its identity
        // value; a MAX_VALUE field counts as non-identity.
        return (bean.motionX == 0f
                && bean.motionY == 0f
                && bean.translationX == 0f
                && bean.translationY == 0f
                && bean.scaleX == 1f
                && bean.scaleY == 1f
                && bean.rotation == 0f)
    }

    /**
     * 切换支点位置
     */
    protected fun switchPivot(view: View, pivotX: Float, pivotY: Float) {
        val targetPivot = ViewUtil.convertPivotByView(pivotX, pivotY, view)
        ViewUtil.switchPivot(targetPivot.x, targetPivot.y, view)
    }

    /**
     * 使用[TransformBean]里的数据控制变换[View]
     */
    protected fun transform(view: View, bean: TransformBean) {
        // Either axis being set triggers a move, and an unset axis adds 0. For example, x 100 with
        // translationX 20 and translationY unset gives (120, y).
        if (bean.translationX != Float.MAX_VALUE || bean.translationY != Float.MAX_VALUE) {
            val left = view.x + if (bean.translationX != Float.MAX_VALUE) bean.translationX else 0f
            val top = view.y + if (bean.translationY != Float.MAX_VALUE) bean.translationY else 0f
            ViewUtil.setViewXYParams(view, left, top)
        }

        // Scale is skipped when unset or 1, and scaleX is used for both axes. The pivot is
        // converted to view-local coordinates by subtracting the view position; for example,
        // pivotX 200 at x 80 gives 120.
        if (bean.scaleX != Float.MAX_VALUE && bean.scaleX != 1f) {
            val pivotX = bean.pivotX - view.x
            val pivotY = bean.pivotY - view.y

            ViewUtil.setViewScaleParams(view, pivotX, pivotY, bean.scaleX, bean.scaleX)
        }

        if (bean.rotation != Float.MAX_VALUE && bean.rotation != 0f) {
            var pivotX = bean.pivotX - view.x
            var pivotY = bean.pivotY - view.y

            // Rotation is relative: it is added to the current angle, so 30 plus 15 gives 45.
            var rotation = view.rotation + bean.rotation

            ViewUtil.setViewRotationParams(view, rotation, pivotX, pivotY)
        }
    }

    /**
     * 变换的[TransformBean]信息缓存起来，之后由[transformForCache]统一处理这些变换。
     */
    private val mTransformCache by lazy(LazyThreadSafetyMode.NONE) { ArrayMap<TransformBean, View>() }
    /**
     * The bean is the map key, so caching a bean already present replaces its view instead of
     * adding a second entry.
     */
    protected fun cacheTransform(key: TransformBean, value: View) {
        mTransformCache[key] = value
    }

    protected fun transformForCache() {
        val cacheSize = mTransformCache.size
        NLog.d(TAG, "transformForCacheBean cache size: $cacheSize")

        // An empty cache returns early.
        if (cacheSize <= 0) {
            return
        }

        val iterator: MutableIterator<MutableMap.MutableEntry<TransformBean, View>> =
            mTransformCache.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val bean = entry.key
            val view = entry.value
            transform(view, bean)
        }

        // Clearing after the loop means each cached transform is applied only once.
        mTransformCache.clear()
    }

}
