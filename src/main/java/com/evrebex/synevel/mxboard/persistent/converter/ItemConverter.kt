/*
 * Stores an Item as its value string, unchanged.
 */
package com.evrebex.synevel.mxboard.persistent.converter

import android.text.TextUtils
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Item

class ItemConverter : ISaveInfoConverter {

    override fun deconvert(value: String): Item {
        // Empty input maps to an Item holding an empty string.
        return if (TextUtils.isEmpty(value)) {
            Item("")
        } else {
            Item(value)
        }
    }

    override fun convert(node: Any): String {
        // Any node that is not an Item fails this cast.
        return (node as Item).value
    }
}
