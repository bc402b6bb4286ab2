/*
 * Permission helpers: checks for runtime permissions, overlay drawing and intent resolution, an
 * app settings shortcut, a prompt queued when overlays are off, and a reflective route to a
 * screen-capture intent. checkFloatWindowPermission only builds an AlertConfig and hands it to the
 * given AlertInfo; the alert's confirm button is what opens the overlay settings screen.
 */
package com.evrebex.captain.fenranor.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig

object PermissionUtil {

    /**
     * 会中申请麦克风、摄像头权限的请求码
     */
    const val REQUEST_AUDIO = 1001
    const val REQUEST_CAMERA = 1002

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * all is true for an empty array, so asking for no permissions counts as granted.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { hasPermission(context, it) }

    fun canDrawOberlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * MATCH_DEFAULT_ONLY limits the match to activities that accept CATEGORY_DEFAULT, as
     * startActivity with an implicit intent requires; true when at least one remains.
     */
    fun isIntentAvaliable(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

    /**
     * 应用详情页(权限设置)
     */
    fun openPermissionSettingActivity(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
        // Needed when context is not an Activity, since starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 没有悬浮窗权限时弹窗引导去开启
     */
    fun checkFloatWindowPermission(activity: Activity?, alertInfo: AlertInfo) {
        // Nothing is queued when there is no activity or overlay drawing is already allowed.
        if (activity == null || canDrawOberlays(activity)) return
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
        alertInfo.addAlert(AlertConfig().apply {
            alertStyle = AlertConfig.AlertStyle.TITLE
            title = activity.getString(R.string.text_request_float_window_title)
            subContent = activity.getString(R.string.text_request_float_window_content)
            cancelBtnContent = activity.getString(R.string.text_not_open)
            confirmBtnContent = activity.getString(R.string.text_to_open)
            confirmBtnClickListener = android.view.View.OnClickListener { activity.startActivityForResult(intent, 1) }
            priority = AlertConfig.PRIORITY_PERMISSION
        })
    }

    /**
     * 系统应用直接取得录屏授权(不弹系统确认框)，拿不到时返回null
     */
    fun getProjectionIntent(context: Context, uid: Int, packageName: String): Intent? {
        // Each step uses reflection on hidden platform classes; a missing class or method, a null
        // result hit by !!, or a refused call throws and is caught, so any failure returns null.
        return try {
            val binder = Class.forName("android.os.ServiceManager")
                .getMethod("getService", String::class.java)
                .invoke(null, Context.MEDIA_PROJECTION_SERVICE) as IBinder? ?: return null
            val manager = Class.forName("android.media.projection.IMediaProjectionManager\$Stub")
                .getMethod("asInterface", IBinder::class.java).invoke(null, binder)!!
            val projection = manager.javaClass.getMethod(
                "createProjection", Int::class.java, String::class.java, Int::class.java, Boolean::class.java
            ).invoke(manager, uid, packageName, 0, false)!!
            val projectionBinder = projection.javaClass.getMethod("asBinder").invoke(projection) as IBinder
            Intent().apply {
                putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projectionBinder)
            }
        } catch (e: Exception) {
            null
        }
    }
}
