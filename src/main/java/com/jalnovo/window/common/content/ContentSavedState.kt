package com.jalnovo.window.common.content

/**
 * 窗口内容（文档、音视频）可保存并恢复的状态
 */
interface ContentSavedState
