package com.evrebex.captain.fenranor.service.app.window

import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig

/**
 * 应用对话框视图服务
 */
interface IAppWindowViewService : IService {

    /**
     * Judge whether window is show
     *
     * @param topStyle Alert style
     * @return True if window showing,false otherwise
     */
    fun isTopWindowShowing(topStyle: AlertConfig.AlertStyle): Boolean

}
