/*
 * Implementers hand out their state as a typed SaveInfo and accept one back to restore it.
 */
package com.evrebex.synevel.mxboard.persistent

import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo

/**
 *
 * Description 可保存的对象
 *
 */
interface ISavable<T : SaveInfo> {
    /**
     * 保存当前数据
     */
    fun getSaveInfo(): T

    fun setSaveInfo(saveInfo: T)
}
