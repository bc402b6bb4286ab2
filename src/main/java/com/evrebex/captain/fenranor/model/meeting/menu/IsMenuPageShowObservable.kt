package com.evrebex.captain.fenranor.model.meeting.menu

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * Description:
 * 标识用来监听当前会议菜单是否显示
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY_GETTER)
annotation class IsMenuPageShowObservable(val fromEntry: FromEntry)
