package com.evrebex.synevel.mxboard.persistent.saveinfo.base

/**
 * 扩展基类
 */
open class SaveInfoExtension {
}
