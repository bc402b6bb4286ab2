/*
 * Tracks, per slide id, whether the slide's picture must be saved again. Each entry also holds a
 * random key that is renewed on every change, so a save that finishes late can clear the flag only
 * if nothing changed since. Content-change events and setNeedSave mark a slide and renew its key.
 * A caller can read the key with getNeedSaveKey before saving and pass it back to tryToSetNeedSave
 * with false when done. init must run for change events to arrive, and release drops all entries
 * and stops them.
 */
package com.evrebex.synevel.business.slide.picture

import android.text.TextUtils
import android.util.ArrayMap
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.utils.checkRunOnUIThread
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog
import java.util.UUID
import kotlin.LazyThreadSafetyMode

/**
 * Both setters call checkRunOnUIThread, and the map is a plain ArrayMap with no locking.
 */
class NeedSaveProvide(private val mMxBoard: MXBoard) : ContentChangedManager.OnContentChangedListener {

    companion object {
        private const val TAG = "NeedSaveProvide"
    }

    /**
     * Maps slide id to Pair. An id with no entry reads as needing a save, with an empty key.
     */
    private val mSlideNeedSaveMap: ArrayMap<String, Pair> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayMap<String, Pair>()
    }

    private val contentChangedManager = mMxBoard.contentChangedManager

    override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        // Only change types accepted by isNeedSavePicture mark a slide, and a null slide id for
        // the index is ignored.
        if (contentChangedManager.isNeedSavePicture(type)) {
            val slideId = mMxBoard.slidesManager.getSlideId(index)
            NLog.d(TAG, "onContentChanged ========> index: $index, slideId: $slideId")
            // Goes through setNeedSave, so any key handed out earlier for this slide no longer
            // matches.
            slideId?.let { setNeedSave(it, true) }
        }
    }

    fun tryToSetNeedSave(id: String, key: String, isNeedSave: Boolean) {
        checkRunOnUIThread()
        NLog.d(TAG, "tryToSetNeedSave ========> id: $id, key: $key, isNeedSave: $isNeedSave")
        // An existing entry is updated in place so the key check applies. Otherwise a fresh Pair
        // (random key, value true) gets the same rule, so tryToSetNeedSave(id, "k", false) on an
        // unknown id leaves it true.
        if (mSlideNeedSaveMap.containsKey(id)) {
            val item = mSlideNeedSaveMap[id]
            if (item != null) {
                item.tryToSetValue(key, isNeedSave)
                return
            }
        }
        val temp = Pair()
        temp.tryToSetValue(key, isNeedSave)
        mSlideNeedSaveMap[id] = temp
    }

    /**
     * Unlike tryToSetNeedSave, this always applies and always renews the key.
     */
    fun setNeedSave(id: String, isNeedSave: Boolean) {
        checkRunOnUIThread()
        NLog.d(TAG, "setNeedSave ========> id: $id, isNeedSave: $isNeedSave")
        if (mSlideNeedSaveMap.containsKey(id)) {
            val item = mSlideNeedSaveMap[id]
            if (item != null) {
                item.setValue(isNeedSave)
                return
            }
        }
        val temp = Pair()
        temp.setValue(isNeedSave)
        mSlideNeedSaveMap[id] = temp
    }

    fun getNeedSaveKey(id: String): String {
        val item = mSlideNeedSaveMap[id]
        NLog.d(TAG, "getNeedSaveKey ========> id: $id, key: ${item?.key}")
        return item?.key ?: ""
    }

    fun getNeedSave(id: String): Boolean {
        val item = mSlideNeedSaveMap[id]
        NLog.d(TAG, "getNeedSave ========> id: $id, isNeedSave: ${item?.value}")
        // Unknown ids default to true, so a slide never tracked is treated as needing a save.
        return item?.value ?: true
    }

    fun init() {
        contentChangedManager.registerListener(this)
    }

    fun release() {
        // The map is cleared before unregistering, so a later init starts with no entries.
        mSlideNeedSaveMap.clear()
        contentChangedManager.unRegisterListener(this)
    }

    class Pair : Cloneable {

        companion object {
            const val TAG = "Pair"
        }

        var key: String = UUID.randomUUID().toString()
            private set

        /**
         * Starts true, so a new entry needs a save until told otherwise.
         */
        private var mValue: Boolean = true

        val value: Boolean
            get() = mValue

        // 可以直接设置值
        fun setValue(value: Boolean) {
            NLog.d(TAG, "setValue ========> key: $key, value: $value, this.value: $mValue")
            // A new key invalidates any key a caller read before this change.
            key = UUID.randomUUID().toString()
            mValue = value
        }

        // 尝试设置值
        fun tryToSetValue(key: String, value: Boolean) {
            NLog.d(TAG, "tryToSetValue ========> key: $key, value: $value")
            // Setting true always applies and adopts the caller's key.
            if (value) {
                this.key = key
                this.mValue = value
            } else if (TextUtils.isEmpty(key) || key == this.key) {
                this.key = key
                this.mValue = value
            }
        }

        public override fun clone(): Pair {
            var copy: Pair? = null
            try {
                copy = super.clone() as Pair
            } catch (ignore: CloneNotSupportedException) {
                NLog.e(TAG, "clone", ignore)
            }
            // Fallback when super.clone threw: a new Pair gets both fields copied, so the result
            // is never null.
            if (copy == null) {
                copy = Pair()
                copy.key = this.key
                copy.mValue = this.mValue
            }
            return copy
        }
    }

}
