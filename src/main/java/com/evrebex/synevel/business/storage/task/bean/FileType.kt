/*
 * Source-only int constants for an IntDef that restricts annotated types and parameters to one of
 * three file kinds.
 */
package com.evrebex.synevel.business.storage.task.bean

import androidx.annotation.IntDef

@IntDef(
    FileType.MHB,
    FileType.PICTURE,
    FileType.PDF,
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class FileType {
    companion object {
        const val MHB = 0
        const val PICTURE = 1
        const val PDF = 2
    }
}
