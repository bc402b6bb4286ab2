/*
 * Permits writing while the summed pointer count stays below the configured limit.
 */
package com.evrebex.synevel.business.write.multipointer.hanlder

import com.evrebex.synevel.business.write.multipointer.MultiPointerManager

class DefaultHandler(
    /**
     * 获取默认的多指配置
     */
    override val touchTypeConfig:TouchTypeConfig = TouchTypeConfig()
): TouchTypeHandler{

    /**
     * With the default limit of 1, a total of 0 gives true and a total of 1 gives false, so only
     * one pointer may write.
     */
    override fun isCanWrite(multiPointerManager: MultiPointerManager) = multiPointerManager.getTotalPointerCount() < this.touchTypeConfig.multiPointerCount

}
