/*
 * Lists why a save can fail, with UN_KNOWN as the catch-all.
 */
package com.jalnovo.savecomponent.data

/**
 * 保存失败原因
 */
enum class SaveFailedReason {
    U_DISK_REMOVE,
    MEMORY_EXCEED,
    NETWORK_DISCONNECTED,
    NETWORK_ABNORMAL,
    /**
     * 不知名错误
     */
    UN_KNOWN
}
