package com.evrebex.synevel.mxboard.persistent.mapper

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoImplicitCollection
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMemberAsAttribute
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoOmitField
import com.evrebex.synevel.mxboard.persistent.converter.IConvertersManager
import com.evrebex.synevel.mxboard.persistent.parser.ISaveInfoParser
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 注解映射器: reads the SaveInfo annotations of a class, of its super classes and of the classes
 * its fields hold, and hands each one to the parser (class and field aliases, attributes, omitted
 * fields, implicit collections, converters). A class is read once.
 */
class AnnotationMapper(
    private val parser: ISaveInfoParser,
    private val convertersManager: IConvertersManager
) {
    private val processedTypes = HashSet<Class<*>>()

    @Synchronized
    fun processAnnotation(type: Class<*>) {
        var current: Class<*>? = type
        while (current != null && current != Any::class.java && processedTypes.add(current)) {
            processType(current)
            current = current.superclass
        }
    }

    private fun processType(type: Class<*>) {
        // A complex type without a contract is written under its simple class name.
        (type.getAnnotation(SaveInfoContract::class.java)?.alias
            ?: type.simpleName.takeIf { type.isAnnotationPresent(SaveInfoComplexType::class.java) })
            ?.let { parser.aliasClass(it, type) }
        type.getAnnotation(SaveInfoConverter::class.java)?.let {
            if (convertersManager.lookupConverterForType(type) == null) {
                parser.registerSaveInfoConverter(it.converter.java.newInstance(), type)
            }
        }
        for (field in type.declaredFields) {
            if (Modifier.isStatic(field.modifiers) || field.isSynthetic) continue
            processField(type, field)
        }
    }

    private fun processField(type: Class<*>, field: Field) {
        if (field.getAnnotation(SaveInfoOmitField::class.java) != null) {
            parser.omitField(type, field.name)
            return
        }
        val member = field.getAnnotation(SaveInfoMember::class.java)
        val implicitCollection = field.getAnnotation(SaveInfoImplicitCollection::class.java)
        if (implicitCollection != null) {
            parser.addImplicitCollection(
                type, field.name,
                implicitCollection.itemFieldName.takeIf { it.isNotEmpty() }
            )
        } else if (member != null) {
            parser.aliasField(member.alias, type, field.name)
        }
        if (field.getAnnotation(SaveInfoMemberAsAttribute::class.java) != null) {
            parser.fieldAsAttribute(type, field.name)
        }
        processFieldType(field.genericType)
    }

    /**
     * The classes of the project that a field holds, directly or as the items of a collection,
     * carry annotations of their own.
     */
    private fun processFieldType(type: Type) {
        when (type) {
            is Class<*> -> if (!type.isPrimitive && type.name.startsWith(PROJECT_PACKAGE)) {
                processAnnotation(type)
            }
            is ParameterizedType -> type.actualTypeArguments.forEach { processFieldType(it) }
        }
    }

    companion object {
        private const val PROJECT_PACKAGE = "com.evrebex.synevel."
    }
}
