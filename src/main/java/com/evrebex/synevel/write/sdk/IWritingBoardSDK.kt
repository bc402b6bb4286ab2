/*
 * Defines the client contract for a writing-board service. Callers bind first, then enable,
 * disable, expand, collapse or query the board, and unbind when done. Methods declared with
 * RemoteException may fail in the remote call behind them.
 */
package com.evrebex.synevel.write.sdk

import android.os.RemoteException
import com.evrebex.synevel.writingboard.OnExpandChangeListener

/**
 * @name IWritingBoardSDK
 * @desc 白板 sdk 接口定义
 */
interface IWritingBoardSDK {
  /**
   * 绑定白板服务
   */
  fun bindService()

  /**
   * 解绑白板服务
   */
  fun unbindService()

  /**
   * 白板服务是否绑定成功
   */
  fun isBindService(): Boolean

  /**
   * 停用白板
   */
  fun disable()

  /**
   * 启用白板
   */
  fun enable()

  /**
   * 白板当前是否启用
   */
  @Throws(RemoteException::class)
  fun isEnable(): Boolean

  /**
   * 展开白板
   */
  @Throws(RemoteException::class)
  fun expand()

  /**
   * 收起白板
   */
  @Throws(RemoteException::class)
  fun collapse()

  /**
   * 当前白板展开状态
   */
  @Throws(RemoteException::class)
  fun isExpand(): Boolean

  /**
   * 设置是否自动清空白板
   */
  @Throws(RemoteException::class)
  fun setIsAutoClean(autoClean: Boolean)

  /**
   * 注册白板展开事件回调
   */
  @Throws(RemoteException::class)
  fun setOnExpandChangeListener(listener: OnExpandChangeListener)

  /**
   * 白板服务绑定状态回调
   */
  interface OnServiceConnectionListener {
    // Reports asynchronously when the service binding is established, and when it is later lost.
    fun onServiceConnected()
    fun onServiceDisconnected()
  }
}
