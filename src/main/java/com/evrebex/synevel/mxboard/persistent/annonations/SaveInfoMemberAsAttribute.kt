package com.evrebex.synevel.mxboard.persistent.annonations

/**
 * 指定Class的Member是否需要转存为主标签的Attribute
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SaveInfoMemberAsAttribute
