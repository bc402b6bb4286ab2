/*
 * States of the device self-check, with STOP meaning the server is not yet connected.
 */
package com.evrebex.captain.fenranor.model.deviceinfo

enum class DeviceCheckState {
    /**
     * 默认状态
     */
    NONE,

    /**
     * 正在自检
     */
    CHECKING,

    /**
     * 自检完成
     */
    FINISH,

    /**
     * 还未连接上服务器
     */
    STOP
}
