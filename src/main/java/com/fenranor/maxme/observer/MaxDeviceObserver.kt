package com.fenranor.maxme.observer

import com.fenranor.maxme.model.MaxDeviceInfo
import com.fenranor.maxme.model.MaxRet

/**
 * Every callback carries the full MaxDeviceInfo, so one observer can tell several devices apart.
 * Errors also carry a MaxRet code.
 */
interface MaxDeviceObserver {
    /**
     * 设备添加回调
     * @param device 输入设备
     */
    fun onDeviceAdded(device: MaxDeviceInfo)

    /**
     * 设备移除回调
     * @param device 移除的设备
     */
    fun onDeviceRemoved(device: MaxDeviceInfo)

    /**
     * 设备异常回调
     * @param device 输入设备
     * @param errorCode 错误码
     */
    fun onDeviceError(device: MaxDeviceInfo, errorCode: MaxRet)

}
