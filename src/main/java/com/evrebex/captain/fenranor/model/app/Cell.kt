package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

/**
 * Item 的基本信息类
 * @param x 左上角的x轴坐标 ,y轴方向是竖直向下
 * @param y 左上角的y轴坐标
 * @param width 横向像素量
 * @param height 纵向像素量
 * @param resolution 分辨率
 */
@Keep
data class Cell(
    val x: Float,
    val y: Float,
    val width : Int,
    val height : Int,
    var resolution: Int,
    val isSelf : Boolean,
    val source: ArrayList<Source> = ArrayList())
