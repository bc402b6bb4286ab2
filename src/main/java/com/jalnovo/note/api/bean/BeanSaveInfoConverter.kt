/*
 * Converts in both directions between the note's JSON beans and the board's save-info persistence
 * objects, for memos, users, ink strokes and labels. A memo converts its user, ink and label
 * children by calling the matching per-type converter, so the functions nest. Points travel as
 * "x,y,p" strings on the bean side and as StylusPoint objects on the save-info side. Missing bean
 * values fall back to fixed defaults when save-info is written.
 */
package com.jalnovo.note.api.bean

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.StylusPoint
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.LabelSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.MemoSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.TextFontSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.UserSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.InkSaveInfo
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/**
 * Shared formatter for user modification stamps: month/day/year with 24-hour time, in the device
 * locale.
 */
private val mSimpleDateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault())

/**
 * Width and height are truncated to Int, so 300.7 becomes 300; among the elements, only
 * InkSaveInfo and LabelSaveInfo are read, and zOrder and version are not set.
 */
fun MemoSaveInfo.toBean(): MemoBean {
    return MemoBean().apply {
        width = this@toBean.width.toInt()
        height = this@toBean.height.toInt()
        backgroundColor = this@toBean.background
        user = this@toBean.userInfo?.toBean()
        ink = mutableListOf()
        this@toBean.elements?.filterIsInstance<InkSaveInfo>()?.forEach {
            ink?.add(it.toBean())
        }
        // With several labels, each one overwrites the previous, so the last one wins.
        this@toBean.elements?.filterIsInstance<LabelSaveInfo>()?.forEach {
            label = it.toBean()
        }
    }
}

/**
 * Inks are added before the label, and each call makes a fresh random id, so converting the same
 * bean twice gives two different ids.
 */
fun MemoBean.toSaveInfo(): MemoSaveInfo {
    return MemoSaveInfo().apply {
        this.width = this@toSaveInfo.width.toDouble()
        this.height = this@toSaveInfo.height.toDouble()
        this.background = this@toSaveInfo.backgroundColor ?: "#FFFFFFFF"
        userInfo = this@toSaveInfo.user?.toSaveInfo()
        elements = arrayListOf()
        this@toSaveInfo.ink?.forEach {
            elements?.add(it.toSaveInfo())
        }
        this@toSaveInfo.label?.let {
            elements?.add(it.toSaveInfo())
        }
        id = UUID.randomUUID().toString()
    }
}

fun UserSaveInfo.toBean(): UserBean {
    return UserBean().also {
        it.userId = this@toBean.userId
        it.userIcon = this@toBean.userIcon
        it.userName = this@toBean.userName
    }
}

fun UserBean.toSaveInfo(): UserSaveInfo {
    return UserSaveInfo().apply {
        this.userIcon = this@toSaveInfo.userIcon
        this.userId = this@toSaveInfo.userId
        this.userName = this@toSaveInfo.userName
        // createdDateTime takes the same stamp only while it is still null or empty.
        this.modifiedDateTime = mSimpleDateFormat.format(System.currentTimeMillis())
        if (this.createdDateTime.isNullOrEmpty()) {
            this.createdDateTime = this.modifiedDateTime
        }
    }
}

fun InkSaveInfo.toBean(): InkBean {
    return InkBean().also {
        it.color = this@toBean.foreground
        it.lineWidth = this@toBean.thickness.toInt()
        it.points = this@toBean.points.map { stylusPoint ->
            stylusPoint.toStr()
        }.toMutableList()
    }
}

fun InkBean.toSaveInfo(): HardPenInkSaveInfo {
    return HardPenInkSaveInfo().apply {
        this@toSaveInfo.color?.let { this.foreground = it }
        this.thickness = this@toSaveInfo.lineWidth.toFloat()
        this@toSaveInfo.points?.forEach { pointStr ->
            val pointList = pointStr.split(',')
            // Entries with fewer than two comma parts are skipped, and a non-numeric part makes
            // toFloat throw NumberFormatException; "10,20" sets x and y and leaves p unset.
            if (pointList.isNotEmpty() && pointList.size >= 2) {
                this.points.add(StylusPoint().apply {
                    x = pointList[0].toFloat()
                    y = pointList[1].toFloat()
                    if (pointList.size >= 3) {
                        p = pointList[2].toFloat()
                    }
                })
            }
        }
    }
}

fun LabelSaveInfo.toBean(): LabelBean {
    return LabelBean().also {
        it.color = this@toBean.color
        it.text = this@toBean.text
        it.textFont = LabelBean.TextFontBean().also { textFontBean ->
            textFontBean.fontSize = this@toBean.textFont.fontSize.toDouble()
        }
    }
}

fun LabelBean.toSaveInfo(): LabelSaveInfo {
    return LabelSaveInfo().apply {
        this.color = this@toSaveInfo.color ?: "#FFFFFFFF"
        this.text = this@toSaveInfo.text ?: ""
        this.textFont = TextFontSaveInfo().apply {
            // A missing font or font size falls back to size 12.
            this.fontSize = this@toSaveInfo.textFont?.fontSize?.toFloat() ?: 12.0f
        }
    }
}

/**
 * Example: x=1, y=2, p=0.5 gives "1.0,2.0,0.5", which InkBean.toSaveInfo splits back into a point.
 */
fun StylusPoint.toStr(): String {
    return "$x,$y,$p"
}
