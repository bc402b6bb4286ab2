package com.evrebex.synevel.mxboard.persistent.annonations

/**
 * 指定不转存某Member
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SaveInfoOmitField
