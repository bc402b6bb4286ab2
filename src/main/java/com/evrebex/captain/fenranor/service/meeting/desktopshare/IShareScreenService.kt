package com.evrebex.captain.fenranor.service.meeting.desktopshare

import android.content.Intent
import android.view.SurfaceView

import com.evrebex.captain.fenranor.service.IService

/**
 * <p>
 *      请在该接口中添加服务需要对外提供的方法，Service 类通过实现该接口向 Activity 暴露对外公开的
 *  功能，而不应该返回 Service 的实例，从而令 Activity 直接操作 Service 中的 public 方法。
 * </p>
 *
 */
interface IShareScreenService : IService {
    fun stopActiveSubscribe()
    fun startActiveSubscribe()
    fun startSubscribe(uid: String)
    fun stopSubscribe()
    /**
     * publishedCallback takes and returns nothing, so callers learn only that publishing happened
     * and must read any other state elsewhere.
     */
    fun startPublish(data: Intent, publishedCallback: () -> Unit)
    fun stopPublish()
    fun prepareActiveSurfaceView(): SurfaceView
    fun handleError()
    fun onUserRejected()
}
