package com.evrebex.synevel.mxboard.persistent.converter

/**
 * 一个实现了ISaveInfoConverter的类可以实现序列化(convert)和反序列化(deconvert)的功能
 * 该接口应由SaveInfo相关的类实现
 */
interface ISaveInfoConverter {

    /**
     * 将value反序列化
     */
    fun deconvert(value: String): Any

    /**
     * 将node序列化
     */
    fun convert(node: Any): String
}
