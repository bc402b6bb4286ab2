/*
 * Turns save-info objects into JSON text with Gson and reads them back. Each JSON document is an
 * object with one key, the class alias, around the serialized value. The constructor first runs
 * annotation processing for a fixed list of save-info, brush, region and geometry classes. It then
 * builds a single Gson instance whose adapter factories get the two alias maps and the shared
 * converters manager. parse() finds the target class only through aliasToClassMap, so an alias
 * must be registered with aliasClass before a document using it can be read.
 */
package com.evrebex.synevel.mxboard.persistent.parser

import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoOmitField
import com.evrebex.synevel.mxboard.persistent.converter.DefaultConvertersManager
import com.evrebex.synevel.mxboard.persistent.converter.IConvertersManager
import com.evrebex.synevel.mxboard.persistent.converter.ISaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.converter.json.JsonCollectionConverter
import com.evrebex.synevel.mxboard.persistent.converter.json.JsonComplexTypeConverter
import com.evrebex.synevel.mxboard.persistent.converter.json.JsonConvertAdapter
import com.evrebex.synevel.mxboard.persistent.mapper.AnnotationMapper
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
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import java.io.File
import java.io.FileReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.io.StringWriter
import java.util.LinkedHashMap

/**
 * The XML-only options of the interface are accepted here but only log an error.
 */
class JsonSaveInfoParser : ISaveInfoParser {

    companion object {
        private const val TAG = "JsonSaveInfoParser"
    }

    /**
     * A single manager is shared by the annotation mapper, both Gson adapter factories that take
     * it, and registerSaveInfoConverter, so a converter registered later goes to the same manager
     * they were given.
     */
    private val mConvertersManager: IConvertersManager = DefaultConvertersManager()

    /**
     * 类型和别名的映射表，使用LinkedHashMap以保持顺序, 服务于aliasClass方法，供序列化时，
     * 检查类是否有别名以添加到输出Json字符串中
     */
    private var classToAliasMap: MutableMap<Class<*>, String> = LinkedHashMap()

    /**
     * 别名和类型的映射表，使用LinkedHashMap以保持顺序，传给通过
     * [GsonBuilder.registerTypeAdapterFactory] 注册的转换器，
     * 在反序列化时可根据指定名称使用具体类型解析数据
     *
     */
    private var aliasToClassMap: MutableMap<String, Class<*>> = LinkedHashMap()
    /**
     * Kotlin runs property initializers in declaration order before the init block, so this mapper
     * and the two alias maps above already exist when init calls processAnnotation.
     */
    private var mAnnotationMapper = AnnotationMapper(this, mConvertersManager)


    /**
     * Assigned only at the end of init; processAnnotation calls made during init do not touch it.
     */
    private var mGson: Gson

    init {
        val annotationStart = System.currentTimeMillis()
        /** 1.处理注解  */
        processAnnotation(SlideSaveInfo::class.java)
        processAnnotation(BoardSaveInfo::class.java)
        processAnnotation(DocumentSaveInfo::class.java)
        processAnnotation(ReferenceSaveInfo::class.java)
        processAnnotation(ContentTypes::class.java)
        processAnnotation(HardPenInkSaveInfo::class.java)
        processAnnotation(PictureSaveInfo::class.java)
        processAnnotation(ShapeSaveInfo::class.java)
        processAnnotation(TableSaveInfo::class.java)
        processAnnotation(MemoSaveInfo::class.java)
        processAnnotation(LabelSaveInfo::class.java)
        processAnnotation(UserSaveInfo::class.java)

        processAnnotation(ImageBrush::class.java)
        processAnnotation(ColorBrush::class.java)
        processAnnotation(LinearGradientBrush::class.java)

        processAnnotation(RectangleRegion::class.java)
        processAnnotation(CircleRegion::class.java)
        processAnnotation(EllipseRegion::class.java)

        processAnnotation(PresetGeometry::class.java)
        processAnnotation(CustomGeometry::class.java)


        val annotationEnd = System.currentTimeMillis() - annotationStart
        NLog.d(TAG, "注解解析耗时: $annotationEnd")
        /** 2.注册转换器  */
        val jsonConvertAdapterFactory = JsonConvertAdapter(mConvertersManager, classToAliasMap, aliasToClassMap)

        processAnnotation(HardPenInkSaveInfo::class.java)

        // Factories are registered in this order: collection converter, alias-aware adapter,
        // complex-type converter.
        mGson = GsonBuilder()
            .registerTypeAdapterFactory(JsonCollectionConverter(aliasToClassMap))
            .registerTypeAdapterFactory(jsonConvertAdapterFactory)
            .registerTypeAdapterFactory(
                JsonComplexTypeConverter(
                    classToAliasMap,
                    aliasToClassMap,
                    mConvertersManager
                )
            )
            .addSerializationExclusionStrategy(object : ExclusionStrategy {
                // Applies to serialization only: a field marked SaveInfoOmitField is left out of
                // the output, but a matching key in input JSON is still read.
                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return f.getAnnotation(SaveInfoOmitField::class.java) != null
                }

                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return false
                }
            })
            .setFieldNamingStrategy {
                // Used in both directions, so a field annotated with alias "Guid" is written and
                // read under "Guid"; unannotated fields keep their Java name.
                val saveInfoMember = it.getAnnotation(SaveInfoMember::class.java)
                if (saveInfoMember != null) {
                    return@setFieldNamingStrategy saveInfoMember.alias
                }
                it.name
            }
            .create()
    }

    /**
     * The value is serialized first and then written raw under the alias key, e.g.
     * {"UserSaveInfo":{...}}.
     */
    override fun <T> deparse(saveInfo: T): String {
        val saveInfoJsonString = mGson.toJson(saveInfo)
        // A null saveInfo fails at this cast after toJson has already run.
        val clazz = (saveInfo as Any)::class.java
        val alias: String =
            clazz.getAnnotation(SaveInfoContract::class.java)?.alias ?: classToAliasMap[clazz] ?: clazz.simpleName

        // 以别名作为根节点包装序列化结果
        val stringWriter = StringWriter()
        val jsonWriter = mGson.newJsonWriter(Streams.writerForAppendable(stringWriter))
        jsonWriter.beginObject()
        // jsonValue writes the already serialized text verbatim instead of escaping it as a
        // string.
        jsonWriter.name(alias).jsonValue(saveInfoJsonString)
        jsonWriter.endObject()
        return stringWriter.toString()
    }

    override fun <T> parse(content: String): T {
        val jsonContent = StringReader(content)
        val jsonReader = mGson.newJsonReader(jsonContent)
        return parse(jsonReader)
    }

    override fun <T> parse(inputStream: InputStream): T {
        // Uses the platform default charset and leaves closing the caller's stream to the caller.
        val isReader = InputStreamReader(inputStream)
        val jsonReader = JsonReader(isReader)
        return parse(jsonReader)
    }

    override fun <T> parse(file: File): T {
        val fileReader = FileReader(file)
        val fileJsonReader = JsonReader(fileReader)
        // use closes the file reader even when parsing throws.
        return fileJsonReader.use { parse<T>(it) }
    }

    /**
     * Json中必须存在别名.
     *  {
     *      "UserSaveInfo": {
     *          ...
     *      },
     *      "CircleRegion": {
     *          ...
     *      }
     *  }
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> parse(jsonReader: JsonReader): T {
        // Reads only the first key; endObject then needs the object to end right after that value,
        // so a second key makes it fail.
        jsonReader.beginObject()
        val name: String = jsonReader.nextName()
        val parseToClass: Class<*> =
            aliasToClassMap[name] ?: throw JsonParseException("SaveInfo Json的格式不符合标准")
        println("name = $name")
        // Lenient mode is set after the root key has been read, so it covers only the wrapped
        // value.
        jsonReader.isLenient = true
        // Gson returns the class chosen by the alias, and the cast to T is unchecked, so a type
        // mismatch only shows up at the caller.
        val result: T = mGson.fromJson(jsonReader, parseToClass)
        jsonReader.endObject()
        return result
    }

    override fun registerSaveInfoConverter(
        saveInfoConverter: ISaveInfoConverter,
        type: Class<*>
    ) {
        // Goes to the same manager the adapter factories were built with.
        mConvertersManager.registerConverter(saveInfoConverter, type)
    }

    /**
     * Both maps are updated together. Giving a type a second alias leaves the old alias in
     * aliasToClassMap, still resolving to that type. Reusing an alias for another type sends the
     * alias to the new type, while the old type keeps it for output.
     */
    override fun aliasClass(alias: String, type: Class<*>) {
        classToAliasMap[type] = alias
        aliasToClassMap[alias] = type
    }

    /**
     * Field names come only from SaveInfoMember through the naming strategy, so this call changes
     * nothing.
     */
    override fun aliasField(alias: String, type: Class<*>, fieldName: String) {
        // do nothing, please use SaveInfoMember annotation
        NLog.e(TAG, "请使用SaveInfoMember注解，解析器不支持该操作aliasField: ")
    }

    /**
     * Exclusion comes only from SaveInfoOmitField in the serialization strategy, so this call
     * changes nothing.
     */
    override fun omitField(type: Class<*>, fieldName: String) {
        // do nothing, please use SaveInfoOmitField annotation
        NLog.e(TAG, "请使用SaveInfoOmitField注解，解析器不支持该操作omitField: ")
    }

    /**
     * This and the remaining option methods below only log an error and leave the JSON output
     * unchanged.
     */
    override fun fieldAsAttribute(type: Class<*>, fieldName: String) {
        // do nothing
        NLog.e(TAG, "解析器不支持该操作fieldAsAttribute: ")
    }

    override fun addImplicitCollection(
        type: Class<*>,
        fieldName: String,
        itemFieldName: String?,
        itemType: Class<*>?,
        keyFieldName: String?
    ) {
        // do nothing
        NLog.e(TAG, "解析器不支持该操作addImplicitCollection: ")
    }

    override fun addOmitElementsSaveInfo(vararg elementTypes: Class<out ElementSaveInfo>) {
        // do nothing
        NLog.e(TAG, "解析器不支持该操作addOmitElementsSaveInfo: ")
    }

    override fun removeOmitElementsSaveInfo(vararg elementTypes: Class<out ElementSaveInfo>) {
        // do nothing
        NLog.e(TAG, "解析器不支持该操作removeOmitElementsSaveInfo: ")
    }

    override fun processAnnotation(type: Class<*>) {
        // Runs for each class listed in init, including HardPenInkSaveInfo a second time after the
        // adapter factory is created.
        mAnnotationMapper.processAnnotation(type = type)
    }

    /**
     * An unchecked exception thrown by the JSON parse path for an unrecognised root key, separate
     * from SaveInfoParserException.
     */
    class JsonParseException : RuntimeException {
        constructor(msg: String?) : super(msg)
        constructor(msg: String?, cause: Throwable?) : super(msg, cause)
        constructor(cause: Throwable?) : super(cause)
    }

}
