/*
 * Reads, writes and calls an object's members through Java reflection, lifting access checks first
 * so private members can be reached. Each method looks the member up by name on the instance's
 * runtime class and throws the lookup or access exceptions declared on it.
 */
package com.evrebex.captain.fenranor.utils

import java.lang.reflect.InvocationTargetException

object ReflectionUtil {

    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun getPrivateField(instance: Any, filedName: String): Any {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        val field = instance::class.java.getDeclaredField(filedName)
        field.isAccessible = true
        return field.get(instance)
    }

    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun setPrivateField(instance: Any, fieldName: String, value: Any) {
        val field = instance::class.java.getDeclaredField(fieldName)
        field.isAccessible = true
        field.set(instance, value)
    }

    @Throws(NoSuchMethodException::class, InvocationTargetException::class, IllegalAccessException::class)
    fun invokePrivateMethod(
        instance: Any,
        methodName: String,
        classes: Array<Class<*>>,
        vararg args: Any
    ): Any {
        // The classes array selects the overload, and args must then match those parameter types
        // in order.
        val method = instance::class.java.getDeclaredMethod(methodName, *classes)
        method.isAccessible = true
        return method.invoke(instance, *args)
    }

    @Throws(NoSuchMethodException::class, InvocationTargetException::class, IllegalAccessException::class)
    fun invokePrivateMethod(instance: Any, methodName: String): Any {
        val method = instance::class.java.getDeclaredMethod(methodName)
        method.isAccessible = true
        return method.invoke(instance)
    }

}
