/*
 * Slide holds the element views and mask views of one board page, together with its size,
 * background brush and extension data. Each list has a parallel id map; addElement uses its map to
 * reject duplicate ids, and addMask uses its map to ignore them. getSaveInfo and setSaveInfo
 * convert sizes and content offsets between the device density and a 1.5-density baseline, and
 * setSaveInfo rebuilds element views from typed save records. clone copies elements one by one but
 * keeps the same mask objects.
 */
package com.evrebex.synevel.display.slide

import android.content.Context
import com.evrebex.synevel.display.IElementSlide
import com.evrebex.synevel.display.TextureBgDrawableFactory
import com.evrebex.synevel.display.TextureDrawable
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.memo.MemoElement
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.shape.ShapeElementFactory
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.element.text.TextElement
import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.display.extension.SlideExtension
import com.evrebex.synevel.display.mask.MaskView
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.IResource
import com.evrebex.synevel.mxboard.persistent.ISavable
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.SlideSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.InkSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.MemoSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.PictureSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.ShapeSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.TableSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.TextSaveInfo
import java.io.File
import java.util.UUID

/**
 * Also acts as the IElementSlide that elements query for offset, scale and their own list index.
 */
class Slide(val context: Context): ISlide, IElementSlide, ISavable<SlideSaveInfo>, Cloneable, IResource {

    companion object {
        private const val TAG: String = "Slide"
        /**
         * Colour of the ColorBrush that every new slide starts with as its background.
         */
        private const val DEFAULT_BG_COLOR: String = "#353b40"
    }

    /**
     * A boolean flag tied to a key. Writing through value always issues a new random key.
     * tryToSetValue applies true with any key but applies false only with the current key. For
     * example, tryToSetValue("a", true) sets key "a", then tryToSetValue("b", false) is ignored
     * and tryToSetValue("a", false) clears the flag.
     */
    class Pair : Cloneable
    {
        var key: String = UUID.randomUUID().toString()
            private set

        // 直接存放value，不经过setter（不会刷新key）
        private var currentValue: Boolean = true

        var value: Boolean
            get() = currentValue
            set(value) {
                NLog.d(TAG, "setValue ========> key: $key, value: $value, this.value: $currentValue")
                // A new key means a false sent with the old key no longer matches, so it cannot
                // undo this write.
                key = UUID.randomUUID().toString()
                currentValue = value
            }

        // super.clone copies key and currentValue as they are, so the copy keeps the original's
        // key.
        public override fun clone(): Pair {
            return try {
                super.clone() as Pair
            }catch (e: CloneNotSupportedException) {
                NLog.e(TAG, "clone", e)
                // 意外clone抛出异常后自定义 clone 实现，只对必要的字段赋值
                Pair().apply {
                    key = this@Pair.key
                    currentValue = this@Pair.currentValue
                }
            }
        }

        /**
         * 尝试去设置value值，
         */
        fun tryToSetValue(key: String, value: Boolean) {
            NLog.d(TAG, "tryToSetValue ========> key: $key, value: $value")
            if (value) {// 如果true，直接执行set
                this.key = key
                this.currentValue = value
            } else {
                // 如果false，那么只能对发证true的key做反向操作
                if (key == this.key) {
                    this.key = key
                    this.currentValue = value
                }
            }
        }

        companion object {
            const val TAG = "Pair"
        }
    }

    /**
     * List order is the element order: getSlideIndexOf reads it, and bringChildToFront moves an
     * element to the end.
     */
    override var elements = ArrayList<ElementView<*>>()

    override var masks: ArrayList<MaskView> = ArrayList()
    var id: String = UUID.randomUUID().toString()
    var width: Float = 0f
    var height: Float = 0f
    var x: Float = 0f
    var y: Float = 0f
    var background: Brush = ColorBrush().apply { color = DEFAULT_BG_COLOR }
    var textureBgDrawable: TextureDrawable? = null // 网格，点阵图

    /**
     * 保存内部图片状态
     */
    var isNeedSavePicturePair: Pair = Pair()

    /**
     * 保存原始内容状态
     */
    var isNeedSaveMHBPair: Pair = Pair()
    var isLoaded = true

    var slideExtension: SlideExtension = SlideExtension()

    // 以密度1.5为基准的缩放率
    private var scaledDensity = context.resources.displayMetrics.density / 1.5F

    // 以密度1.5为基准的反向缩放率
    private var deScaledDensity = 1.5F / context.resources.displayMetrics.density

    /**
     * Kept in step with elements by every add and remove call, and used only for the duplicate-id
     * check; getElementById scans the list instead.
     */
    private var elementsIdMap = HashMap<String, ElementView<*>>()
    private var masksIdMap = HashMap<String, MaskView>()

    /**
     * 添加元素
     */
    override fun <T : ElementView<*>> addElement(element: T) {
        // The duplicate check runs before anything is changed, so a rejected element leaves the
        // slide as it was.
        if (elementsIdMap.containsKey(element.id)) {
            throw IllegalArgumentException("addElement: 不允许重复element id = ${element.id}添加到Slide！")
        }
        NLog.d(TAG, "addElement: id =  ${element.id}")
        // Back-reference through which the element reaches this slide as its IElementSlide.
        element.slide = this
        elements.add(element)
        elementsIdMap[element.id] = element
    }

    override fun <T : ElementView<*>> addElement(element: T, index: Int) {
        if (elementsIdMap.containsKey(element.id)) {
            throw IllegalArgumentException("addElement: 不允许重复element id = ${element.id}添加到Slide！")
        }
        NLog.d(TAG, "addElement Index: id =  ${element.id}")
        element.slide = this
        // ArrayList accepts an index from 0 to size; any other value throws.
        elements.add(index, element)
        elementsIdMap[element.id] = element
    }

    /**
     * Because addElement throws on a duplicate id, a duplicate stops the loop; elements added
     * before it stay in the slide.
     */
    override fun <T : ElementView<*>> addElements(elements: Collection<T>) {
        elements.forEach {
            addElement(it)
        }
    }

    override fun <T : ElementView<*>> removeElement(element: T): Boolean {
        // Removes the id entry even when the element is not in the list; the returned value
        // reflects only the list removal.
        elementsIdMap.remove(element.id)
        element.slide = this
        return elements.remove(element)
    }

    override fun removeAllElement() {
        elementsIdMap.clear()
        elements.clear()
    }

    override fun clear() {
        removeAllElement()
        removeAllMask()
    }

    override fun getElement(index: Int): ElementView<*> {
        return elements[index]
    }

    /**
     * Linear scan of the list that returns the first element with a matching id, or null when none
     * matches.
     */
    override fun getElementById(id: String): ElementView<*>? {
        elements.forEach {
            if (it.id == id) {
                return it
            }
        }
        return null
    }

    override fun getElementSize(): Int {
        return elements.size
    }


    override fun addMask(mask: MaskView) {
        // Unlike addElement, a duplicate mask id is logged and skipped instead of throwing.
        if (masksIdMap.containsKey(mask.id)) {
            NLog.e(TAG, "addMask: mask已经添加了，id = ${mask.id}")
            return
        }
        masks.add(mask)
        masksIdMap[mask.id] = mask
    }

    override fun removeMask(mask: MaskView): Boolean {
        masksIdMap.remove(mask.id)
        return masks.remove(mask)
    }

    override fun removeAllMask() {
        masksIdMap.clear()
        masks.clear()
    }

    override fun bringChildToFront(element: ElementView<*>) {
        // Removing and then re-adding places the element at the last index, so getSlideIndexOf
        // then returns size - 1.
        elements.remove(element)
        elements.add(element)
    }

    /**
     * super.clone copies every field by reference, so the block below replaces the shared mutable
     * parts. Elements are cloned one by one, and the id map is rebuilt from the clones. The masks
     * list and mask map become new containers holding the same MaskView objects. The fallback path
     * builds a fresh Slide and copies only id, size and position.
     */
    public override fun clone(): Slide {
        val newSlide = try {
            super.clone() as Slide
        }catch (e: CloneNotSupportedException) {
            NLog.e("SlideBean", "clone", e)
            // 意外clone抛出异常后自定义 clone 实现，只对必要的字段赋值
            Slide(context).apply {
                id = this@Slide.id
                width = this@Slide.width
                height = this@Slide.height
                x = this@Slide.x
                y = this@Slide.y
            }
        }

        newSlide.apply {
            background = this@Slide.background.clone()
            isNeedSavePicturePair = this@Slide.isNeedSavePicturePair.clone()
            isNeedSaveMHBPair = this@Slide.isNeedSaveMHBPair.clone()
            // A new map is required; otherwise the copy would keep writing into the original's map
            // shared through super.clone.
            this.elementsIdMap = HashMap<String, ElementView<*>>()
            val tempList = ArrayList<ElementView<*>>()
            this@Slide.elements.forEach {
                val newElement =  it.clone()
                tempList.add(newElement)
                elementsIdMap[newElement.id] = newElement
            }
            this.elements = tempList
            this.masks = ArrayList(this@Slide.masks)
            this.masksIdMap = HashMap(this@Slide.masksIdMap)
            slideExtension = this@Slide.slideExtension.clone()
        }

        return newSlide
    }

    override fun getParentContentOffset(): ContentOffset {
        return slideExtension.contentOffset
    }

    override fun getParentContentScale(): Float {
        return slideExtension.contentScale
    }

    override fun getSlideIndexOf(elementView: ElementView<*>): Int {
        return elements.indexOf(elementView)
    }

    /**
     * Sizes are stored at the 1.5-density baseline. On a density-3.0 device deScaledDensity is
     * 0.5, so a width of 2000 is saved as 1000.
     */
    override fun getSaveInfo(): SlideSaveInfo {
        val slideSaveInfo = SlideSaveInfo()
        slideSaveInfo.id = this.id
        slideSaveInfo.width = this.width * deScaledDensity
        slideSaveInfo.height = this.height * deScaledDensity
        this.elements.forEach {
            val elementSaveInfo = it.getSaveInfo()
            // The safe call skips the add when SlideSaveInfo's elements list is null.
            slideSaveInfo.elements?.add(elementSaveInfo)
        }
        slideSaveInfo.background = this.background.clone()
        slideSaveInfo.isNeedSave = this.isNeedSaveMHBPair.value

        slideSaveInfo.extensions = ArrayList()

        // The extension is cloned before scaling so the live slideExtension keeps its
        // device-density offset.
        val slideExtensionSaveInfo = slideExtension.clone().apply {
            contentOffset.x *= deScaledDensity
            contentOffset.y *= deScaledDensity
        }
        slideSaveInfo.extensions?.add(slideExtensionSaveInfo)


        return slideSaveInfo
    }

    /**
     * The reverse of getSaveInfo. On a density-3.0 device scaledDensity is 2.0, so a saved width
     * of 1000 becomes 2000. Assigning value gives the new flag a fresh key. The background is
     * replaced only when the saved brush is not null.
     */
    override fun setSaveInfo(saveInfo: SlideSaveInfo) {
        this.id = saveInfo.id
        this.width = saveInfo.width * scaledDensity
        this.height = saveInfo.height * scaledDensity
        this.isNeedSaveMHBPair = Pair().apply {
            this.value = saveInfo.isNeedSave
        }

        // Existing elements are dropped before the saved ones are rebuilt; masks are left
        // untouched.
        this.elements.clear()
        this.elementsIdMap.clear()
        saveInfo.background?.let {
            this.background = it
        }

        saveInfo.extensions?.let {
            it.forEach { extension ->
                if (extension is SlideExtension) {
                    // The offset is scaled in place on the loaded object, which then becomes
                    // slideExtension itself.
                    extension.apply {
                        contentOffset.x *= scaledDensity
                        contentOffset.y *= scaledDensity
                    }
                    slideExtension = extension
                    // With no textureType, the current textureBgDrawable is kept.
                    extension.textureType?.let {
                        textureBgDrawable = TextureBgDrawableFactory.createTextureDrawable(context, this, it)
                    }
                }
            }
        }

        // With null or empty saved elements, the slide ends up with no elements.
        if (saveInfo.elements.isNullOrEmpty()) {
            return
        }

        // Any exception ends the whole loop; elements added before the failure stay in the slide.
        try {
            saveInfo.elements!!.forEach {
                val elementView: ElementView<*>? = when(it) {
                    is HardPenInkSaveInfo -> {
                        PencilInkElement(context).apply {
                            setSaveInfo(it as InkSaveInfo)
                        }
                    }
                    is PictureSaveInfo -> {
                        val path = ResourceManager.getResourcePath(it.source.id)
                        val file = File(path)
                        // Pictures whose resource file is missing are skipped rather than created.
                        if (file.exists()) {
                            PictureElement(context).apply {
                                setSaveInfo(it)
                            }
                        } else { // 文件不存在表示不需要展示
                            null
                        }
                    }
                    is ShapeSaveInfo -> {
                        val type = it.geometry?.GeometryType
                        // A shape needs a non-empty geometry type, and the factory's result is
                        // null-checked, so an unknown type yields no element.
                        if (type != null && type.isNotEmpty()) {
                            ShapeElementFactory.createShapeElement(type, context)?.apply {
                                setSaveInfo(it)
                            }
                        } else {
                            null
                        }
                    }
                    is TableSaveInfo -> {
                        TableElement(context).apply {
                            setSaveInfo(it)
                        }
                    }
                    is MemoSaveInfo -> {
                        MemoElement(context).apply {
                            setSaveInfo(it)
                        }
                    }
                    is TextSaveInfo -> {
                        TextElement(context).apply {
                            setSaveInfo(it)
                        }
                    }
                    else -> {
                        null
                    }
                }

                // A duplicate id makes addElement throw, which the catch below turns into the end
                // of loading.
                elementView?.let { element -> this.addElement(element) }
            }
        }catch (e: Exception) {
            val errorTag = "setSaveInfo: ${e.message}"
            NLog.e(TAG, errorTag, e.printStackTrace())
        }

    }

    /**
     * Only an ImageBrush background registers its source id with ResourceManager; other brushes
     * and the elements add nothing here.
     */
    override fun onBuildRelationships(referenceSaveInfo: ReferenceSaveInfo) {
        when(val brush = background) {
            is ImageBrush -> {
                ResourceManager.tryToAddRelationship(brush.source.id, referenceSaveInfo)
            }
            else -> {

            }
        }
    }
}
