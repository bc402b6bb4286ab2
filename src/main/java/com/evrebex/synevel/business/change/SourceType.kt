/*
 * Marks whether a change began locally or came from collaboration; notifyContentChanged uses LOCAL
 * when no source is given.
 */
package com.evrebex.synevel.business.change

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 内容改变来源
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class SourceType {
    companion object {
        const val LOCAL = 1         // 本地改变
        const val COLLABORATE = 2   // 协同改变
    }
}
