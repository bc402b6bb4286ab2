package com.evrebex.synevel.mxboard.persistent.annonations

import com.evrebex.synevel.mxboard.persistent.converter.ISaveInfoConverter
import kotlin.reflect.KClass

/**
 * 为含有此注解的类分配一个用于序列化和反序列化的Converter
 * 使用[ISaveInfoConverter]
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SaveInfoConverter (
        val converter: KClass<out ISaveInfoConverter>
)
