/*
 * Binds to the writing-board service by explicit package and class name, and forwards each board
 * command to the AIDL proxy obtained on connection. The proxy and isBind are shared by the
 * ServiceConnection callbacks, unbindService and a binder death recipient. Connecting fills both,
 * and disconnecting or unbinding clears both. Until the connection callback runs, every command
 * does nothing and the queries return false, so bindService must be called and onServiceConnected
 * awaited first.
 */
package com.evrebex.synevel.write.sdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.evrebex.synevel.writingboard.IWritingboardManagerService
import com.evrebex.synevel.writingboard.OnExpandChangeListener

/**
 * @name WritingBoardSDKImpl
 * @desc 白板 sdk 实现类
 *
 */
class WritingBoardSDKImpl(
  private val context: Context,
  private val serviceConnectionListener: IWritingBoardSDK.OnServiceConnectionListener? = null,
) : IWritingBoardSDK {
  /**
   * Set by the connection callbacks and cleared by unbindService, never set by bindService.
   */
  private var isBind = false
  /**
   * Null before connection and after disconnect or unbind; the ?. calls on it make each forwarding
   * method skip quietly when it is absent.
   */
  private var writingBoardServiceManager: IWritingboardManagerService? = null

  companion object {
    // 白板 service aidl 服务名称
    private const val INK_BOARD_MANAGER_SERVICE =
      "com.evrebex.synevel.writingboard.WritingBoardService"
    private const val INK_BOARD_PACKAGE_NAME = "com.evrebex.synevel.writingboard"
  }

  private val serviceConnection: ServiceConnection =
    object : ServiceConnection {
      override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) {
          // Registers for death notification, so that loss of the service's process calls
          // onServiceDie; 0 is the flags argument.
          service.linkToDeath(
            object : IBinder.DeathRecipient {
              override fun binderDied() {
                onServiceDie()
              }
            },
            0
          )
        }
        writingBoardServiceManager = IWritingboardManagerService.Stub.asInterface(service)
        serviceConnectionListener?.onServiceConnected()
        // Set only after the listener has run, so isBindService still reads false inside the
        // listener's onServiceConnected.
        isBind = true
      }

      override fun onServiceDisconnected(name: ComponentName?) {
        isBind = false
        serviceConnectionListener?.onServiceDisconnected()
        writingBoardServiceManager = null
      }
    }

  private fun onServiceDie() {
    // 白板服务异常断开时重新绑定
    if (isBind) {
      bindService()
    }
  }

  override fun bindService() {
    val intent = Intent()
    val componentName = ComponentName(INK_BOARD_PACKAGE_NAME, INK_BOARD_MANAGER_SERVICE)
    intent.component = componentName
    // The result arrives later through serviceConnection, and BIND_AUTO_CREATE starts the service
    // if it is not running.
    context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
  }
  override fun unbindService() {
    // Android does not call onServiceDisconnected on unbind, so isBind and the manager are cleared
    // here.
    context.unbindService(serviceConnection)
    isBind = false
    writingBoardServiceManager = null
  }

  override fun isBindService(): Boolean {
    return isBind
  }

  override fun disable() {
    writingBoardServiceManager?.disable()
  }

  override fun enable() {
    writingBoardServiceManager?.enable()
  }

  @Throws(RemoteException::class)
  override fun isEnable(): Boolean {
    // Comparing to true turns a missing proxy into false instead of null; before connection,
    // isEnable therefore returns false.
    return writingBoardServiceManager?.isEnable == true
  }

  @Throws(RemoteException::class)
  override fun expand() {
    writingBoardServiceManager?.expand()
  }

  @Throws(RemoteException::class)
  override fun collapse() {
    writingBoardServiceManager?.collapse()
  }

  @Throws(RemoteException::class)
  override fun isExpand(): Boolean {
    // Same rule as isEnable: with no proxy, this reports collapsed (false).
    return writingBoardServiceManager?.isExpand == true
  }

  @Throws(RemoteException::class)
  override fun setIsAutoClean(autoClean: Boolean) {
    writingBoardServiceManager?.setIsAutoClean(autoClean)
  }

  @Throws(RemoteException::class)
  override fun setOnExpandChangeListener(listener: OnExpandChangeListener) {
    writingBoardServiceManager?.setOnExpandChangeListener(listener)
  }
}
