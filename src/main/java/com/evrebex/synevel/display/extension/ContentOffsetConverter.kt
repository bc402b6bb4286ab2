/*
 * Turns a ContentOffset into the text "x,y" and back for the save-info layer, reading the first
 * two comma-separated parts as floats; empty text gives a default ContentOffset.
 */
package com.evrebex.synevel.display.extension

import android.text.TextUtils
import com.evrebex.synevel.mxboard.persistent.converter.ISaveInfoConverter

public class ContentOffsetConverter : ISaveInfoConverter {

    public override fun convert(node: Any): String {
        return (node as ContentOffset).x.toString() + "," + node.y
    }

    public override fun deconvert(value: String): ContentOffset {
        if (TextUtils.isEmpty(value))
        {
            return ContentOffset()
        }
        // For "1.5,-2" this sets x to 1.5 and y to -2; a single part or a non-numeric part throws
        // instead of returning.
        val temp = value.split(",");
        val co = ContentOffset()
        co.setX(temp[0].toFloat())
        co.setY(temp[1].toFloat())
        return co
    }
}
