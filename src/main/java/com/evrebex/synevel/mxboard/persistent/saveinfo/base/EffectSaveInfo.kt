package com.evrebex.synevel.mxboard.persistent.saveinfo.base

/**
 * 外观效果的基类，通过继承此基类可以实现不同类型的效果
 */
open class EffectSaveInfo : SaveInfo()
