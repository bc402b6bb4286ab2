/*
 * The presenter builds or refreshes the file browser's storage list and hands it to the view to
 * show.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.home

import com.jalnovo.cyderia.menu.v5.filebrowser.entity.Storage

/**
 * 文件浏览首页：存储列表（云盘、U 盘、本地）
 */
interface FileBrowserHomeContract {
    interface View {
        fun updateStorageList(storageList: List<Storage>)
    }

    interface Presenter {
        fun initStorageList()
        fun refreshStorageList()
    }
}
