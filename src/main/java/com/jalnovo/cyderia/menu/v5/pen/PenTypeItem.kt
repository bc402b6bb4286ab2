package com.jalnovo.cyderia.menu.v5.pen

import androidx.annotation.DrawableRes

/**
 * 当前触摸类型（手指、笔）在笔设置面板上的图标与名称
 */
data class PenTypeItem(@DrawableRes val icon: Int, val text: String)
