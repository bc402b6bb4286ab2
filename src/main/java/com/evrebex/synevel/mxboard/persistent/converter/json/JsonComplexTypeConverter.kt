/*
 * Gson factory for classes annotated SaveInfoComplexType that acts as its own adapter and writes
 * each value as {alias: body}. If the value's class has SaveInfoConverter,
 * JsonConvertAdapter.Adapter builds the output and its result is used unchanged. Otherwise the
 * body comes from Gson's reflective adapter, cached per runtime class. Reading takes the object's
 * first key, maps it through aliasToClassMap, and uses the manager's converter if there is one,
 * else the reflective adapter. gson and the reflective factory are set in create, so create must
 * run before read or write.
 */
package com.evrebex.synevel.mxboard.persistent.converter.json

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.converter.IConvertersManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.LinkedHashMap

/**
 * 复杂类型转换器
 *
 * @param classToAliasMap 类型别名映射表
 * @param aliasToClassMap 别名类型映射表
 * @param convertersManager 转换器管理类
 */
internal class JsonComplexTypeConverter(
    private val classToAliasMap: Map<Class<*>, String>,
    private val aliasToClassMap: Map<String, Class<*>>,
    private val convertersManager: IConvertersManager): TypeAdapterFactory, TypeAdapter<Any>() {

    /**
     * Used directly because gson.getAdapter on an annotated class would return this factory again
     * and recurse.
     */
    private var reflectiveTypeAdapterFactory: ReflectiveTypeAdapterFactory? = null
    /**
     * Reassigned on every create call, so the most recent Gson is the one used.
     */
    private lateinit var gson: Gson
    /**
     * Keyed by runtime class and shared by serialize and deserialize, so each class's reflective
     * adapter is built once.
     */
    private var reflectiveTypeAdapterCacheMap: MutableMap<Class<Any>, TypeAdapter<Any>> = LinkedHashMap()

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null for classes without the annotation hands them to the next factory.
        type.rawType.getAnnotation(SaveInfoComplexType::class.java) ?: return null
        if (reflectiveTypeAdapterFactory == null) {
            reflectiveTypeAdapterFactory = getReflectiveFactory(gson)
        }
        this.gson = gson
        @Suppress("UNCHECKED_CAST")
        return this as TypeAdapter<T>
    }

    override fun write(out: JsonWriter, value: Any?) {
        if (value == null) {
            out.nullValue()
            return
        }
        val tree = serialize(value)

        Streams.write(tree, out)
    }

    override fun read(`in`: JsonReader): Any? {
        val tree = Streams.parse(`in`)
        if (tree.isJsonNull) {
            return null
        }

        return deserialize(tree)
    }

    private fun serialize(src: Any): JsonElement {
        val saveInfoConverter = src.javaClass.getAnnotation(SaveInfoConverter::class.java)
        val adapter: TypeAdapter<Any>? =  if (saveInfoConverter != null) {
            val currentType = TypeToken.get(src.javaClass)
            JsonConvertAdapter.Adapter(currentType, convertersManager, classToAliasMap, aliasToClassMap)
        } else {
            // Lookup by runtime class, so a subclass value is written with its own fields.
            reflectiveTypeAdapterCacheMap[src.javaClass]
                ?: reflectiveTypeAdapterFactory?.create(gson, TypeToken.get(src.javaClass))?.apply {
                    reflectiveTypeAdapterCacheMap[src.javaClass] = this
                }
        }

        // If no reflective factory was found, the body is an empty object.
        val contentElement = adapter?.toJsonTree(src) ?: JsonObject()

        val rootElement = JsonObject()
        val containerName = classToAliasMap[src.javaClass] ?: src.javaClass.simpleName

        // For a class that carries SaveInfoComplexType, that adapter already wraps its string as
        // {alias: string}, so wrapping again would nest it twice.
        if ((adapter is JsonConvertAdapter.Adapter)) {
            return contentElement
        }
        rootElement.add(containerName, contentElement)
        return rootElement
    }

    private fun deserialize(json: JsonElement): Any? {
        // A non-object throws ClassCastException, and an empty object makes first() throw.
        json as JsonObject
        val containerName = json.keySet().first()
        val valueElement = json.get(containerName)

        // A converter takes priority over reflection. For {"Alias":"text"}, the converter for the
        // mapped class receives "text", so the value must be a JSON string.
        val saveInfoConverter =
            aliasToClassMap[containerName]?.let { convertersManager.lookupConverterForType(it) }
        if (saveInfoConverter != null) {
            return saveInfoConverter.deconvert(valueElement.asString)
        }

        @Suppress("UNCHECKED_CAST")
        val clazz = aliasToClassMap[containerName] as Class<Any>?
        val adapter = reflectiveTypeAdapterCacheMap[clazz]
            ?: reflectiveTypeAdapterFactory?.create(gson, TypeToken.get(clazz))?.apply {
                reflectiveTypeAdapterCacheMap[clazz as Class<Any>] = this
            }
        // Returns null when no reflective factory is available.
        return adapter?.fromJsonTree(valueElement)
    }

    // Gson keeps its ReflectiveTypeAdapterFactory as the last entry of its private "factories" list
    private fun getReflectiveFactory(gson: Gson): ReflectiveTypeAdapterFactory? {
        // Scans the fields declared on the runtime class of gson and opens each one for access. It
        // returns null if there is no "factories" field, and the cast throws if the last entry has
        // another type.
        val gsonClazz = gson::class.java
        val fields =  gsonClazz.declaredFields
        for (field in fields) {
            field.isAccessible = true
            if (field.name == "factories") {
                val factories = field.get(gson) as List<*>
                return factories.last() as ReflectiveTypeAdapterFactory
            }
        }
        return null
    }
}
