package com.jalnovo.savecomponent.data

/**
 * Only U_DISK entries are dropped on eject, and LOCAL entries are always moved last.
 */
enum class StorageType {
    SYNEVEL,             // 网盘
    ONE_DRIVER,         // oneDriver网盘
    GOOGLE,             // Google Drive网盘
    U_DISK,              // U盘
    LOCAL,              // sdcard和Internal_Storage
    OTHER
}
