/*
 * Gson factory that handles every Collection type, storing each element under a name so that mixed
 * element types can be read back. On write, each element becomes a one-key object inside a JSON
 * array, keyed by its SaveInfoContract alias or else its simple class name. On read, each key is
 * looked up in aliasToClassMap to choose the element's class and adapter. Keys that are not in the
 * map are skipped, so those elements are dropped.
 */
package com.evrebex.synevel.mxboard.persistent.converter.json

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

internal class JsonCollectionConverter(
    private val aliasToClassMap: Map<String, Class<*>>) : TypeAdapterFactory {

    /**
     * Built with no instance creators, so Gson falls back to a no-arg constructor or its default
     * implementation for interfaces such as List or Set.
     */
    private val constructorConstructor = ConstructorConstructor(emptyMap())

    override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        val type: Type = typeToken.type
        @Suppress("UNCHECKED_CAST")
        if (Collection::class.java.isAssignableFrom(typeToken.rawType)) {
            // Resolves the declared element type from generic supertypes; a raw collection gives
            // Object.
            val elementType = `$Gson$Types`.getCollectionElementType(type, typeToken.rawType)
            @Suppress("UNCHECKED_CAST")
            return Adapter<Any>(
                gson,
                elementType,
                constructorConstructor[typeToken] as ObjectConstructor<MutableCollection<Any>>,
                aliasToClassMap) as TypeAdapter<T>
        }
        // Returning null lets Gson try the next factory for non-collection types.
        return null
    }

    private class Adapter<E : Any>(
        private val context: Gson,
        private val elementType: Type,
        private val constructor: ObjectConstructor<out MutableCollection<E>>,
        private val aliasToClass: Map<String, Class<*>>
    ): TypeAdapter<Collection<E>>() {


        /**
         * Expects the shape [{"AliasA": {...}}, {"AliasB": {...}}]; a JSON null gives a null
         * collection.
         */
        override fun read(`in`: JsonReader): Collection<E>? {
            if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull()
                return null
            }
            `in`.beginArray()
            val collection = constructor.construct()
            while (`in`.hasNext()) {
                `in`.beginObject()

                // Only the first name is read; an object with a second key makes endObject throw.
                val className = `in`.nextName()
                val elementClass = aliasToClass[className]
                // Only aliases in aliasToClass can round-trip, even though write falls back to
                // simple class names.
                elementClass?.let {
                    val elementTypeAdapter: TypeAdapter<*> = context.getAdapter(it)
                    @Suppress("UNCHECKED_CAST")
                    val instance = elementTypeAdapter.read(`in`) as E
                    collection.add(instance)
                } ?: `in`.skipValue()
                `in`.endObject()
            }
            `in`.endArray()
            return collection
        }

        override fun write(out: JsonWriter, collection: Collection<E>?) {
            if (collection == null) {
                out.nullValue()
                return
            }
            out.beginArray()
            for( element in collection){
                // Alias and adapter come from the runtime class, not elementType, so a subclass is
                // written with its own fields and name.
                val saveInfoContract = element.javaClass.getAnnotation(SaveInfoContract::class.java)
                val aliasName = saveInfoContract?.alias ?: element.javaClass.simpleName
                val elementTypeAdapter: TypeAdapter<*> = context.getAdapter(element.javaClass)
                out.beginObject()
                out.name(aliasName)
                @Suppress("UNCHECKED_CAST")
                (elementTypeAdapter as TypeAdapter<E>).write(out, element)
                out.endObject()
            }
            out.endArray()
        }
    }
}
