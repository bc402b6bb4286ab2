/*
 * Holds one USB volume found by StorageManager: uuid, label, icon and root path.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.entity

data class UDiskStorage(val uuid: String, override val name: String, val iconRes: Int, val rootPath: String) :
        Storage(name)
