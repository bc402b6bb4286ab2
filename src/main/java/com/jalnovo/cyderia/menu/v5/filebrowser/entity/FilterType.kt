package com.jalnovo.cyderia.menu.v5.filebrowser.entity

/**
 * 筛选文件类型
 */
enum class FilterType {
    PICTURE, //本地图片
    DOCUMENT, //本地文档
    MEDIA, //音频视频
    BACKGROUND, //背景本地图片
    MHB, //MHB文档
    /**
     * NULL is an enum constant meaning no filter, not a null reference.
     */
    NULL, //空，无筛选
}
