/*
 * Opens the app's single ObjectBox store under files/objectbox/main and exposes it through
 * boxStore, which init must set before anything reads it, because reading an unset lateinit
 * property throws. If building the store fails while its folder exists, the folder is deleted, a
 * one-shot alarm relaunches the activity named in ConfigManager, and the current process is
 * killed. If the folder is absent, the build error goes to the caller.
 */
package com.jalnovo.cyderia.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.config.entity.ObjectBoxModel
import io.objectbox.BoxStore
import java.io.File

object ObjectBox {
  private const val TAG = "ObjectBox"

  private const val NAME = "main"

    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
      // Used only for the existence log and the cleanup below. It has to point at the same folder
      // the builder opens for NAME so that the delete removes that store.
      val dir = context.applicationContext.filesDir.path + File.separator + "objectbox" + File.separator + NAME
      Log.d(TAG, "object box init 数据文件是否存在： ${File(dir).exists()}")
      try {
        boxStore = ObjectBoxModel.createBoxStoreBuilder()
          .androidContext(context.applicationContext)
          //名字必须和文件夹一样
          .name(NAME)
          .build()
      } catch (e: Exception) {
        Log.e(TAG, "catch init object box exeption")
        e.printStackTrace()
        //创建失败，尝试清除数据然后重启本应用
        val objectBoxFile = File(dir)
        // Data is deleted and the app restarted only when the folder exists. Otherwise the
        // build error is rethrown to the caller.
        if (objectBoxFile.exists()) {
          FileUtil.deleteFile(dir)
          restartApp(context.applicationContext)
          // The process is killed right after the alarm is scheduled, so the relaunched app runs
          // init again against a folder that no longer exists.
          android.os.Process.killProcess(android.os.Process.myPid())
        } else {
          throw e
        }
      }
    }

  private fun restartApp(context: Context) {
    val configManager = ConfigManager
    NLog.d(TAG, "restart app..." + configManager.appInfoConfig.cyderiaActivityName)
    val it = Intent()
    val comp = ComponentName(
      configManager.appInfoConfig.packageName,
      configManager.appInfoConfig.cyderiaActivityName
    )
    it.setComponent(comp)
    // RTC at the current time makes the alarm fire as soon as possible without waking the device.
    // FLAG_ONE_SHOT lets the PendingIntent be sent only once.
    val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val restartIntent =
      PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_ONE_SHOT)
    mAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent)
  }



}
