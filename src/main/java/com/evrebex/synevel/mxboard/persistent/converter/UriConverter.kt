package com.evrebex.synevel.mxboard.persistent.converter

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri

class UriConverter : ISaveInfoConverter {

    override fun deconvert(value: String): Any {
        val ids = value.substringAfterLast("//")
        return MXUri(ids)
    }

    override fun convert(node: Any): String {
        return "id://${(node as MXUri).id}"
    }
}
