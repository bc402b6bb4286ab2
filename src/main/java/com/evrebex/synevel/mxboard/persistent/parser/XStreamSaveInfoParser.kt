/*
 * Builds one XStream instance that turns save-info objects into XML and back, and exposes its
 * alias, field and converter settings through the ISaveInfoParser methods. Construction wires in a
 * field sorter driven by the SaveInfoSequence annotation, a mapper wrapper fed by the annotation
 * mapper, and three converters. It then registers each known save-info class, so its annotations
 * are read and its type hierarchy passes XStream's security filter. deparse and the parse
 * overloads all share this one configured instance and wrap any failure in
 * SaveInfoParserException. The public setters change that shared instance, so they only affect
 * conversions made after them.
 */
package com.evrebex.synevel.mxboard.persistent.parser

import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoSequence
import com.evrebex.synevel.mxboard.persistent.converter.DefaultConvertersManager
import com.evrebex.synevel.mxboard.persistent.converter.IConvertersManager
import com.evrebex.synevel.mxboard.persistent.converter.ISaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.converter.xml.XStreamCollectionConverter
import com.evrebex.synevel.mxboard.persistent.converter.xml.XStreamConverterAdapter
import com.evrebex.synevel.mxboard.persistent.converter.xml.XStreamHardPenInkSaveInfoQuickConverter
import com.evrebex.synevel.mxboard.persistent.mapper.AnnotationMapper
import com.evrebex.synevel.mxboard.persistent.mapper.XStreamMapperAdapter
import com.evrebex.synevel.mxboard.persistent.saveinfo.BoardSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.ContentTypes
import com.evrebex.synevel.mxboard.persistent.saveinfo.DocumentSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.SlideSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.CircleRegion
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.EllipseRegion
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.LinearGradientBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.RectangleRegion
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.CustomGeometry
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.PresetGeometry
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.LabelSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.MemoSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.PictureSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.ShapeSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.TableSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.UserSaveInfo
import com.thoughtworks.xstream.XStream
import com.thoughtworks.xstream.converters.reflection.FieldDictionary
import com.thoughtworks.xstream.converters.reflection.FieldKey
import com.thoughtworks.xstream.converters.reflection.FieldKeySorter
import com.thoughtworks.xstream.core.JVM
import com.thoughtworks.xstream.io.xml.Xpp3Driver
import com.thoughtworks.xstream.mapper.MapperWrapper

import java.io.File
import java.io.InputStream
import java.io.StringWriter
import java.lang.reflect.Field

class XStreamSaveInfoParser : ISaveInfoParser {
    companion object {
        private const val TAG = "XStreamSaveInfoParser"
    }

    /**
     * 转换器管理器
     */
    private val mConvertersManager: IConvertersManager = DefaultConvertersManager()

    /**
     * 不用包裹为集合的元素列表
     */
    private val mOmitCollectElementList: MutableList<Class<out ElementSaveInfo>> = ArrayList()

    /**
     * 注解映射器
     */
    private var mAnnotationMapper = AnnotationMapper(this, mConvertersManager)

    /**
     * XStreamConverter适配器
     */
    private lateinit var mXStreamConverterAdapter: XStreamConverterAdapter

    /**
     * Assigned once in init. Every deparse and parse call, and every alias or omit setting, goes
     * through this instance.
     */
    private lateinit var mXStream: XStream

    /**
     * 按SaveInfoSequence注解声明的顺序排列字段
     */
    inner class SequenceFieldKeySorter : FieldKeySorter {
        /**
         * Builds a new LinkedHashMap by walking the annotation's names in order and copying each
         * matching entry. For example, with fields a, b and c and a sequence of {"b", "a"}, the
         * result is b, a. Field c is left out, so XStream never sees it.
         */
        override fun sort(type: Class<*>, keyedByFieldKey: MutableMap<*, *>): Map<*, *> {
            val saveInfoSequence: SaveInfoSequence? = type.getAnnotation(SaveInfoSequence::class.java)
            if (saveInfoSequence != null) {
                val fieldsOrder = saveInfoSequence.value
                val result: MutableMap<Any, Any> = LinkedHashMap()
                val fields: Set<Map.Entry<*, *>> = keyedByFieldKey.entries
                for (fieldName in fieldsOrder) {
                    for (entry in fields) {
                        val key = entry.key as FieldKey
                        val value = entry.value as Field
                        // Matching is by field name only. Same-named fields declared in a class
                        // and its superclass are both copied. A name repeated in the sequence
                        // keeps its first position, because LinkedHashMap overwrites in place.
                        if (fieldName == key.fieldName) {
                            result[key] = value
                        }
                    }
                }
                return result
            }
            // Types without the annotation keep the order supplied by FieldDictionary.
            return keyedByFieldKey
        }
    }

    /**
     * This block relies on property order. mConvertersManager, mOmitCollectElementList and
     * mAnnotationMapper are declared above it, so they are already assigned when it runs.
     */
    init {
        //域排序规则
        val fieldKeySorter = SequenceFieldKeySorter()
        //读取Field
        val fieldDictionary = FieldDictionary(fieldKeySorter)
        //反射提供者
        val reflectionProvider = JVM.newReflectionProvider(fieldDictionary)
        val xppDriver = Xpp3Driver()
        // XStream calls wrapMapper from inside its own constructor. That is why mAnnotationMapper
        // must already be set before this object is created.
        mXStream = object : XStream(reflectionProvider, xppDriver) {
            override fun wrapMapper(next: MapperWrapper): MapperWrapper {
                return XStreamMapperAdapter(next, mAnnotationMapper)
            }
        }
        //忽略未知的元素
        mXStream.ignoreUnknownElements()
        //只允许解析基本类型、标准集合类型以及本程序的类型
        XStream.setupDefaultSecurity(mXStream)
        // setupDefaultSecurity first denies all types and then allows the basic ones, so this
        // allowance must come after it or it would be wiped. The pattern "**" covers the package
        // and all its subpackages.
        mXStream.allowTypesByWildcard(arrayOf("com.evrebex.synevel.**"))
        //创建XStreamConverter适配器
        mXStreamConverterAdapter = XStreamConverterAdapter(mConvertersManager, mXStream.mapper, mXStream.converterLookup)
        //设置快速转换器
        val saveInfoQuickConverter = XStreamHardPenInkSaveInfoQuickConverter(mXStream.mapper)
        //注册精简保存信息转换器
        mXStream.registerConverter(mXStreamConverterAdapter)
        // Converters registered with the same priority are consulted newest first. For types they
        // can handle, this quick converter is therefore tried before the adapter.
        mXStream.registerConverter(saveInfoQuickConverter)
        //注册集合转换器
        val collectionConverter = XStreamCollectionConverter(mXStream.mapper, mOmitCollectElementList)
        // Registered last, so for a type it accepts, this converter is tried before the other two.
        mXStream.registerConverter(collectionConverter)
        //开始处理注解
        val startTime = System.currentTimeMillis()
        //最外层的结构
        processAnnotation(SlideSaveInfo::class.java)
        processAnnotation(BoardSaveInfo::class.java)
        //资源管理器相关的类
        processAnnotation(DocumentSaveInfo::class.java)
        processAnnotation(ReferenceSaveInfo::class.java)
        processAnnotation(ContentTypes::class.java)
        //元素相关的类
        processAnnotation(HardPenInkSaveInfo::class.java)
        processAnnotation(PictureSaveInfo::class.java)
        processAnnotation(ShapeSaveInfo::class.java)
        processAnnotation(TableSaveInfo::class.java)
        processAnnotation(MemoSaveInfo::class.java)
        processAnnotation(LabelSaveInfo::class.java)
        processAnnotation(UserSaveInfo::class.java)
        //笔刷
        processAnnotation(ImageBrush::class.java)
        processAnnotation(ColorBrush::class.java)
        processAnnotation(LinearGradientBrush::class.java)
        //模型
        processAnnotation(RectangleRegion::class.java)
        processAnnotation(CircleRegion::class.java)
        processAnnotation(EllipseRegion::class.java)
        processAnnotation(PresetGeometry::class.java)
        processAnnotation(CustomGeometry::class.java)
        val endTime = System.currentTimeMillis()
        // Logs the elapsed milliseconds spent processing all of the annotations above.
        NLog.d(TAG, "processAnnotation time: ${endTime - startTime}")
    }

    /**
     * 将实体类转换为字符串
     */
    override fun <T> deparse(saveInfo: T): String {
        // A local writer, so each call builds its own output.
        val mWriter = StringWriter()
        //写入xml头部到stringWriter
        mWriter.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n")
        try {
            // XStream appends the object's XML after the declaration that was already written.
            mXStream.toXML(saveInfo, mWriter)
        } catch (e: Exception) {
            // Every exception, including the library's own, reaches callers as
            // SaveInfoParserException.
            throw SaveInfoParserException(cause = e)
        }
        return mWriter.toString()
    }

    /**
     * 将xml字符串转换成实体类
     */
    override fun <T> parse(content: String): T {
        try {
            // T is erased, so this cast is not checked here. A result of the wrong type fails
            // where the caller first uses it, outside this try.
            return mXStream.fromXML(content) as T
        } catch (e: Exception) {
            throw SaveInfoParserException(cause = e)
        }
    }

    override fun <T> parse(inputStream: InputStream): T {
        try {
            // Same wrapping as the String overload, reading from the given stream.
            return mXStream.fromXML(inputStream) as T
        } catch (e: Exception) {
            throw SaveInfoParserException(cause = e)
        }
    }

    override fun <T> parse(file: File): T {
        try {
            // XStream opens and reads the file itself. A missing or unreadable file also surfaces
            // as SaveInfoParserException.
            return mXStream.fromXML(file) as T
        } catch (e: Exception) {
            throw SaveInfoParserException(cause = e)
        }
    }

    /**
     * 注册保存信息转换器
     */
    override fun registerSaveInfoConverter(saveInfoConverter: ISaveInfoConverter, type: Class<*>) {
        // The manager is the one shared with the annotation mapper and the converter adapter, so
        // the converter is visible to both.
        mConvertersManager.registerConverter(saveInfoConverter, type)
    }

    /**
     * 类别名，会替换输出的字符串中的类名
     */
    override fun aliasClass(alias: String, type: Class<*>) {
        // The type is allowed first so that an aliased class outside the com.evrebex.synevel
        // packages can still be read back under the security setup.
        mXStream.allowTypeHierarchy(type)
        mXStream.alias(alias, type)
    }

    /**
     * 域别名，会替换输出的字符串中的属性名
     */
    override fun aliasField(alias: String, type: Class<*>, fieldName: String) {
        mXStream.aliasField(alias, type, fieldName)
    }

    /**
     * 略过不需要输出的字段
     */
    override fun omitField(type: Class<*>, fieldName: String) {
        mXStream.omitField(type, fieldName)
    }

    /**
     * 将字段作为属性输出
     */
    override fun fieldAsAttribute(type: Class<*>, fieldName: String) {
        mXStream.useAttributeFor(type, fieldName)
    }

    /**
     * 添加隐式集合
     */
    override fun addImplicitCollection(
        type: Class<*>,
        fieldName: String,
        itemFieldName: String?,
        itemType: Class<*>?,
        keyFieldName: String?
    ) {
        mXStream.addImplicitMap(type, fieldName, itemFieldName, itemType, keyFieldName)
    }

    override fun addOmitElementsSaveInfo(vararg elementTypes: Class<out ElementSaveInfo>) {
        // Takes effect on the collection converter's next use. Adding the same type twice stores
        // it twice.
        mOmitCollectElementList.addAll(elementTypes)
    }

    override fun removeOmitElementsSaveInfo(vararg elementTypes: Class<out ElementSaveInfo>) {
        // removeAll drops every occurrence of each given type, including any added more than once.
        mOmitCollectElementList.removeAll(elementTypes)
    }

    /**
     * 处理注解
     */
    override fun processAnnotation(type: Class<*>) {
        // This must be called for a class that is not under com.evrebex.synevel, or XStream's
        // security filter will reject it when reading.
        mXStream.allowTypeHierarchy(type)
        mAnnotationMapper.processAnnotation(type)
    }

}
