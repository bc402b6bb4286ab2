/*
 * Contract for per-touch-type handlers: each carries its config and decides from a
 * MultiPointerManager's counts whether writing is allowed.
 */
package com.evrebex.synevel.business.write.multipointer.hanlder

import com.evrebex.synevel.business.write.multipointer.MultiPointerManager

interface TouchTypeHandler {
    //不同类型触碰点的配置信息
    val touchTypeConfig: TouchTypeConfig

    //判断某种触碰类型是否可以书写
    fun isCanWrite(multiPointerManager: MultiPointerManager): Boolean

}
