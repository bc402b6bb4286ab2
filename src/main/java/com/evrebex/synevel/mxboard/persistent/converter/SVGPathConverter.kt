/*
 * Wraps the path data string in an SVGPath and unwraps it again, unchanged.
 */
package com.evrebex.synevel.mxboard.persistent.converter

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.SVGPath

class SVGPathConverter : ISaveInfoConverter {

    override fun deconvert(value: String): Any {
        return SVGPath(value)
    }

    override fun convert(node: Any): String {
        return (node as SVGPath).pathData
    }
}
