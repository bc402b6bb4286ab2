/*
 * Builds the menu's small-tool list by scanning the manifest meta-data of installed applications.
 * The widgetItem getter queries the package manager on every read and keeps only apps that pass
 * isWidget. For each one it fills a WidgetItem.Builder from the meta-data, using buildAppIntent
 * and the id and analytics-name keys, and then picks a name and an icon. An item reaches the
 * result only when its id is one of DefaultSmallToolsConfig's built-in ids and is absent from
 * ConfigManager's hide list, and results keep the package manager's order.
 */
package com.jalnovo.cyderia.menu.v5.smalltools.widget

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import com.evrebex.dss.util.JsonUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.smalltools.config.DefaultSmallToolsConfig
import com.google.gson.JsonSyntaxException

/**
 * description: 小工具数据获取类
 */
class WidgetModel(private val mContext: Context) {
    /**
     * Recomputed on each read; returns a new list, which is empty when no installed app qualifies.
     */
    val widgetItem: MutableList<WidgetItem>
        /**
         * 获取 Meta Data 中声明了 CVT_WIDGET_APP_NAME 的默认小工具，并排除配置中隐藏的小工具
         *
         */
        get() {
            val widgetItemList: MutableList<WidgetItem> = ArrayList()
            // GET_META_DATA is needed so that appInfo.metaData is populated for isWidget and the
            // lookups below.
            val appInfos =
                mContext.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            if (appInfos != null) {
                for (appInfo in appInfos) {
                    if (!isWidget(appInfo)) {
                        continue
                    }
                    val builder = WidgetItem.Builder()
                    // Keeps this initial value unless the meta-data supplies one; an empty name
                    // leaves the builder's id null.
                    var cvtWidgetName: String? = ""
                    val bundle = appInfo.metaData
                    if (bundle != null) {
                        // Runs before the name checks; a missing or malformed intent only leaves
                        // appIntent null and does not skip the app.
                        buildAppIntent(builder, bundle)

                        cvtWidgetName = bundle.getString(CVT_WIDGET_APP_NAME)
                        if (!TextUtils.isEmpty(cvtWidgetName)) {
                            NLog.d(TAG, "cvtWidgetName ==" + cvtWidgetName!!)
                            builder.id(cvtWidgetName)
                        }

                        val analyzeName = bundle.getString(CVT_WIDGET_ANALYZE_NAME)
                        if (!TextUtils.isEmpty(analyzeName)) {
                            NLog.d(TAG, "analyzeName ==" + analyzeName!!)
                            builder.analyzeName(analyzeName)
                        }
                    }
                    // Built-in ids get a bundled string and icon, for example the timer id maps to
                    // small_tools_of_timer; any other id falls back to the app's label and
                    // manifest logo.
                    var drawable: Drawable?
                    if (cvtWidgetName == DefaultSmallToolsConfig.POLLKIT) {
                        val name = mContext.resources
                            .getString(R.string.small_tools_of_vote)
                        builder.name(name)

                        drawable = ResourcesCompat.getDrawable(
                            mContext.resources, R.drawable.vote_small_tool_icon_normal,
                            mContext.theme
                        )
                    } else if (cvtWidgetName == DefaultSmallToolsConfig.TIMER) {
                        val name = mContext.resources
                            .getString(R.string.small_tools_of_timer)
                        builder.name(name)

                        drawable = ResourcesCompat.getDrawable(
                            mContext.resources, R.drawable.timer_small_tool_icon_normal,
                            mContext.theme
                        )
                    } else if (cvtWidgetName == DefaultSmallToolsConfig.QUICKTRX) {
                        val name = mContext.resources
                            .getString(R.string.small_tools_of_file_transfer)
                        builder.name(name)

                        drawable = ResourcesCompat.getDrawable(
                            mContext.resources,
                            R.drawable.fastfiletransfer_small_tool_icon_normal, mContext.theme
                        )
                    } else {
                        builder.name(
                            appInfo.loadLabel(mContext.packageManager).toString()
                        )
                        drawable = appInfo.loadLogo(mContext.packageManager)
                    }
                    // loadLogo returns null when the app declares no logo, and getDrawable is
                    // nullable as well, so the file-transfer icon serves as the shared fallback.
                    if (drawable == null) {
                        drawable = ResourcesCompat.getDrawable(
                            mContext.resources, R.drawable.fastfiletransfer_small_tool_icon_normal,
                            mContext.theme
                        )
                    }
                    // Still guarded because the fallback lookup itself is nullable; in that case
                    // the item has no drawable.
                    if (drawable != null) {
                        builder.drawable(drawable)
                    }

                    // 默认小工具
                    val defaultSmallTools: ArrayList<String> =
                        DefaultSmallToolsConfig.defaultSmallTools
                    // Both checks use the raw meta-data name, so an app outside the three
                    // built-ins is built but discarded, and a built-in id listed in hideList is
                    // dropped too.
                    if (defaultSmallTools.contains(cvtWidgetName)
                        && !ConfigManager.configBean.smallToolConfig.hideList
                            .contains(cvtWidgetName)
                    ) {
                        widgetItemList.add(builder.build())
                    }
                }
            }
            return widgetItemList
        }

    /**
     * Parses the CVT_WIDGET_INTENT value as JSON into an AppIntent; a blank value or a
     * JsonSyntaxException leaves the builder untouched, and the exception is logged, not
     * propagated.
     */
    private fun buildAppIntent(builder: WidgetItem.Builder, bundle: Bundle) {
        val cvtWidgetIntent = bundle.getString(CVT_WIDGET_INTENT)
        if (!TextUtils.isEmpty(cvtWidgetIntent)) {
            try {
                val appIntent = JsonUtil.deserialize(
                    cvtWidgetIntent,
                    AppIntent::class.java
                )
                // Deserialization may yield null, which is skipped rather than passed to the
                // non-null setter.
                appIntent?.let { builder.appIntent(it) }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                NLog.e(TAG, "deserialize: " + Log.getStackTraceString(e))
            }
        }
    }

    /**
     * 判断是否是小工具的标准
     * 1、在 Meta Data中根据key去获取对应值，存在值的表示是 widget
     *
     * @param appInfo ApplicationInfo
     * @return true : 是，false : 不是
     */
    private fun isWidget(appInfo: ApplicationInfo?): Boolean {
        // Only the presence of a CVT_WIDGET_APP_NAME string counts, so an empty string still
        // passes; a null appInfo, missing meta-data or a non-string value returns false.
        if (appInfo != null) {
            val bundle = appInfo.metaData
            if (bundle != null) {
                val widgetName = bundle.getString(CVT_WIDGET_APP_NAME)
                if (widgetName != null) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private const val TAG: String = "WidgetModel"

        private const val CVT_WIDGET: String = "CVT_WIDGET"
        private const val CVT_WIDGET_APP_NAME: String = "CVT_WIDGET_APP_NAME"
        private const val CVT_WIDGET_INTENT: String = "CVT_WIDGET_INTENT"
        private const val CVT_WIDGET_ANALYZE_NAME: String = "CVT_WIDGET_ANALYZE_NAME"


        private const val SLIDE_START_POSITION: String = "SLIDE_START_POSITION"
    }
}
