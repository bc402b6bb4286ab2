/*
 * Lets the record settings view push the selected clarity to the service layer and query network
 * availability.
 */
package com.evrebex.captain.fenranor.ui.home.more

interface IOperateRecordSettingDelegate {


    /**
     * 设置录制清晰度到业务层
     */
    fun setRecordClarityToService();

    /***
     * 获取网络状态
     */
    fun isNetworkAvailable():Boolean;
}
