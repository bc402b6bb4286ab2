/*
 * Gson factory that serves every raw type the converters manager has a converter for, storing
 * values as converter-produced strings. For a declared type without SaveInfoComplexType the string
 * is written bare. For an annotated type it is wrapped as {alias: string}. When wrapped, reading
 * picks the converter from the stored alias rather than the declared type.
 * JsonComplexTypeConverter also constructs Adapter directly for its own values.
 */
package com.evrebex.synevel.mxboard.persistent.converter.json

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.converter.IConvertersManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class JsonConvertAdapter(
    private val convertersManager: IConvertersManager,
    private val classToAliasMap: Map<Class<*>, String>,
    private val aliasToClassMap: Map<String, Class<*>>
) : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        type.rawType?.let { typeToken ->
            convertersManager.lookupConverterForType(typeToken)?.let {
                @Suppress("UNCHECKED_CAST")
                return Adapter(
                    type as TypeToken<Any>,
                    convertersManager,
                    classToAliasMap,
                    aliasToClassMap) as TypeAdapter<T>
            }
        }
        return null
    }

    class Adapter(
        private val type: TypeToken<Any>,
        private val convertersManager: IConvertersManager,
        private val classToAliasMap: Map<Class<*>, String>,
        private val aliasToClassMap: Map<String, Class<*>>
    ): TypeAdapter<Any>() {
        override fun write(out: JsonWriter, value: Any?) {
            if (value == null) {
                out.nullValue()
                return
            }
            val tree = serialize(value)

            Streams.write(tree, out)
        }

        override fun read(`in`: JsonReader): Any? {
            // Parses the whole value into a tree first so that deserialize can check whether it is
            // a bare string or a wrapped object.
            val tree = Streams.parse(`in`)
            if (tree.isJsonNull) {
                return null
            }

            return deserialize(tree)
        }

        private fun serialize(src: Any): JsonElement {
            // The converter is found by the value's runtime class, but the output form depends on
            // the annotation of the adapter's declared type.
            val saveInfoConverter = convertersManager.lookupConverterForType(src.javaClass)?.convert(src)
            if (type.rawType.getAnnotation(SaveInfoComplexType::class.java) == null) {
                return JsonPrimitive(saveInfoConverter)
            }
            val rootElement = JsonObject()
            // Falls back to the simple class name, but on read only names in aliasToClassMap
            // resolve to a converter.
            val containerName =  classToAliasMap[src.javaClass] ?: src.javaClass.simpleName

            rootElement.add(containerName, JsonPrimitive(saveInfoConverter))
            return rootElement
        }

        private fun deserialize(json: JsonElement): Any? {
            // Bare form: the string goes to the declared type's converter, and JSON that is not a
            // primitive makes the cast throw.
            if (type.rawType.getAnnotation(SaveInfoComplexType::class.java) == null) {
                val typeIn = type.rawType
                val convertIn = convertersManager.lookupConverterForType(typeIn)
                json as JsonPrimitive
                return  convertIn?.deconvert(json.asString)
            } else {
                json as JsonObject
                // Wrapped form: only the first key is read, and the converter comes from the
                // alias's class, so a subtype alias gives back the subtype. An unknown alias
                // returns null.
                val containerName = json.keySet().first()
                val valueElement = json.get(containerName)
                val converIn = aliasToClassMap[containerName]
                    ?.let { type ->convertersManager.lookupConverterForType(type) }
                return converIn?.deconvert(valueElement.asString)
            }
        }
    }
}
