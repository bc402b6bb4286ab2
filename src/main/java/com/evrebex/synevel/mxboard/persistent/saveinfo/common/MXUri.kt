/*
 * Holds a single id string that identifies an object, saved as contract Uri through UriConverter.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.converter.UriConverter

/**
 * 唯一标识一个对象
 */
@SaveInfoContract("Uri")
@SaveInfoConverter(UriConverter::class)
class MXUri(
    var id: String
): Cloneable {
    /**
     * Returns a copy with the same id; since id is a String, the shallow copy needs no further
     * work.
     */
    public override fun clone(): MXUri {
        return try {
            super.clone() as MXUri
        } catch (e: CloneNotSupportedException) {
            MXUri(id)
        }
    }
}
