package com.jalnovo.cyderia.menu.v5.filebrowser.entity

/**
 * 本地存储设备
 */
data class LocalStorage(
    override val name: String,
    val iconRes: Int,
    val rootPath: String
) : Storage(name) {

}
