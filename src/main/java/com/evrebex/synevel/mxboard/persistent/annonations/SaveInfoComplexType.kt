/*
 * Runtime-retained marker annotation for types and classes; it carries no values.
 */
package com.evrebex.synevel.mxboard.persistent.annonations

@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SaveInfoComplexType
