package com.evrebex.captain.fenranor.service.keyevent

/**
 * 设备按键事件处理
 *
 */
interface IHandleEventService {

    /**
     * home 按键处理
     */
    fun homeEvent() {

    }
    /**
     * menu 按键处理
     */
    fun menuEvent() {

    }
    /**
     * back 按键处理
     * @return Int 处理结果
     */
    fun backEvent():Int

    /**
     * 弹出顶部工具条后，挂断按键点击处理
     */
    fun hangupEvent() {

    }

    /**
     * 隐藏顶部工具条处理
     */
    fun hideMenuEvent() {

    }

    /**
     * 静音点击事件
     */
    fun muteEvent() {

    }

    /**
     * 两个连续keycode来切换摄像头
     * @param keyCode 当前keycode
     */
    fun cameraSelectEvent(keyCode: Int)

}
