package com.fenranor.maxme.model

/**
 * Open for subclassing; code starts at 0 and strings start empty.
 */
open class MaxRet {

    ///错误码
    var code: Int = 0
    ///错误描述
    var desc: String = ""
    ///信息
    var msg: String = ""
    /// 扩展信息
    var extras = hashMapOf<String, String>()
}
