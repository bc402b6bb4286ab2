package com.evrebex.synevel.mxboard.persistent.annonations

/**
 * 设定Member在转存时的标签别名
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SaveInfoMember(
        val alias: String,
        val description: String = "",
        val isRequired: Boolean = false
)
