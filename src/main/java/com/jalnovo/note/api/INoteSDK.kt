/*
 * Declares the provider contract for a note generator reached through a bound service: binding and
 * unbinding, a connection listener, a generator callback, LAN mode, opening and closing a note,
 * and pushing or popping views. Calls marked with RemoteException cross into the remote service
 * and can fail when that call does not go through.
 */
package com.jalnovo.note.api

import android.content.Context
import android.graphics.Rect
import android.os.RemoteException
import com.alibaba.android.arouter.facade.template.IProvider
import com.jalnovo.generator.note.GeneratorCallback

interface INoteSDK: IProvider {
    override fun init(context: Context?)

    /**
     * 注册service监听，切记后续要放开
     */
    fun bindService()

    fun unbindService()

    /**
     * Receives connect and disconnect events of the remote service; it is registered through
     * setOnServiceConnectionListener.
     */
    interface OnServiceConnectionListener {
        fun onServiceConnected()
        fun onServiceDisconnected()
    }

    /**
     *  设置远程服务链接监听
     */
    fun setOnServiceConnectionListener(listener: OnServiceConnectionListener)

    /**
     * 设置回调
     */
    fun setNoteListener(callback: GeneratorCallback?)

    /**
     * 设置局域网模式
     */
    @Throws(RemoteException::class)
    fun setLanMode(enable:Boolean)

    /**
     * @param availableRect: xml生成的rect，默认tv会全屏
     * @param url: 接入平台后台url地址
     */
    @Throws(RemoteException::class)
    fun openNote(jsonStr: String? = null, availableRect: Rect? = null, url: String? = null, msgServer: String? = null)

    @Throws(RemoteException::class)
    fun closeNote()

    fun isNoteGeneratorOpen() : Boolean
    @Throws(RemoteException::class)
    fun pushViews()

    @Throws(RemoteException::class)
    fun popViews()
}
