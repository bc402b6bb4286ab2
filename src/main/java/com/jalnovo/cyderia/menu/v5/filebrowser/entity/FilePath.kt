package com.jalnovo.cyderia.menu.v5.filebrowser.entity

/**
 * 路径导航条
 */
data class FilePath(
    val itemName: String,
    val itemPath: String,
    val ext: String = ""
)
