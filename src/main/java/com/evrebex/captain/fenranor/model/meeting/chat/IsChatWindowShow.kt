package com.evrebex.captain.fenranor.model.meeting.chat

/**
 * 标识聊天窗口是否显示
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY_GETTER)
annotation class IsChatWindowShow
