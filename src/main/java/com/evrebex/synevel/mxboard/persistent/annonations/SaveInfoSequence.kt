package com.evrebex.synevel.mxboard.persistent.annonations

/**
 * 指定Item在Collection中存放的顺序
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SaveInfoSequence(
    vararg val value: String
)
