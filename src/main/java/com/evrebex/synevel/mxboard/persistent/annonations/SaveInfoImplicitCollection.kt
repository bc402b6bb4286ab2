package com.evrebex.synevel.mxboard.persistent.annonations

/**
 * 指定Collection作为Implicit Collection，其Item标签名为ItemFieldName
 * 当不指定 ItemFieldName 时，其标签名为默认值
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SaveInfoImplicitCollection (
        val itemFieldName: String = ""
)
