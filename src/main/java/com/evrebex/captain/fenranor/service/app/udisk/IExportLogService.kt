package com.evrebex.captain.fenranor.service.app.udisk

import com.evrebex.captain.fenranor.service.IService

/**
 * Description: 导出日志服务 <br>
 */
interface IExportLogService : IService {
    /**
     * 导出日志到U盘
     */
    fun exportLogToUDisk()
}
