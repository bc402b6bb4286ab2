package com.evrebex.synevel.mxboard.persistent.annonations

/**
 * 用于标注类具有的alias
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SaveInfoContract(
        val alias: String,
        val description: String = ""
)
