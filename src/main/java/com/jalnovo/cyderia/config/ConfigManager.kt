/*
 * Loads the whiteboard configuration once and gives access to stored user settings. init reads a
 * JSON file from external storage, or a bundled asset when that file is absent, and uses a default
 * ConfigBean on any read or parse exception. It then adjusts that bean in place: thin-pen support
 * per platform, mail availability, the notes toggle, pen and eraser sizes and the MHB save format.
 * Local, write, share-network and per-pen settings live in ObjectBox boxes. Each of these reads
 * the first stored record or returns an unsaved default, so init must run before configBean is
 * touched.
 */
package com.jalnovo.cyderia.config

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Environment
import android.os.IBinder
import android.util.Log
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.extension.dp2px
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.dss.helper.MimeHelper
import com.evrebex.dss.helper.MimeHelper.MimeCategory
import com.evrebex.dss.helper.MimeHelper.MimeTypeInfo
import com.evrebex.synevel.business.write.TouchType
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mci.sdk.ModuleLoader
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.cyderia.config.entity.LocalSettingConfig
import com.jalnovo.cyderia.config.entity.PenSettingConfig
import com.jalnovo.cyderia.config.entity.PenSettingConfig_
import io.objectbox.query.QueryBuilder
import com.jalnovo.cyderia.config.entity.ShareNetworkConfig
import com.jalnovo.cyderia.config.entity.WriteSettingConfig
import com.jalnovo.cyderia.mda.HALManager
import com.jalnovo.cyderia.note.NoteManager
import com.jalnovo.cyderia.util.FileSaveConstant
import com.jalnovo.cyderia.util.ObjectBox
import com.google.gson.GsonBuilder
import java.io.File
import java.util.Locale

object ConfigManager {
    private const val TAG = "ConfigManager"
    private const val JSON_FILE = "cyderia_config.json"
    private const val MAIL_PACKAGE = "com.jalnovo.mail"
    private const val MAIL_SERVICE = "com.jalnovo.mail.MailService"
    private const val MODULE_NAME = "com.evrebex.synevel.writing.whiteboard"
    /**
     * A file at this hidden folder under the external storage root takes precedence over the asset
     * of the same name.
     */
    private val mJsonFilePath = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}" +
            ".whiteboard_config${File.separator}$JSON_FILE"
    /**
     * Assigned only in init; any read before init throws UninitializedPropertyAccessException.
     */
    lateinit var configBean: ConfigBean
    /**
     * Boxes are opened when the object is first accessed, so ObjectBox.boxStore must already be
     * usable at that moment.
     */
    private val mLocalSettingBox = ObjectBox.boxStore.boxFor(LocalSettingConfig::class.java)
    private val mWriteSettingBox = ObjectBox.boxStore.boxFor(WriteSettingConfig::class.java)
    private val mPenSettingBox = ObjectBox.boxStore.boxFor(PenSettingConfig::class.java)
    private val mShareNetworkBox = ObjectBox.boxStore.boxFor(ShareNetworkConfig::class.java)
    val appInfoConfig = AppInfoConfig()

    fun init(context: Context) {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // A missing asset, an IO error or malformed JSON all land in the catch and yield
        // ConfigBean() defaults.
        configBean = try {
            val file = File(mJsonFilePath)
            val json = if (file.exists()) {
                NLog.d(TAG, "try parse from $mJsonFilePath")
                file.inputStream().bufferedReader().use { it.readText() }
            } else {
                NLog.d(TAG, "try parse from assets $JSON_FILE")
                context.resources.assets.open(JSON_FILE).bufferedReader().use { it.readText() }
            }
            NLog.d(TAG, "$JSON_FILE, $json")
            gson.fromJson(json, ConfigBean::class.java)
        } catch (e: Exception) {
            NLog.d(TAG, "use default config bean, exception = $e")
            ConfigBean()
        }
        NLog.d(TAG, "configBean, ${gson.toJson(configBean)}")
        // 按平台适配是否启用细笔
        enableThinPen()
        // 加载本地设置
        loadLocalSetting()
        // 判断是否可以邮件发送
        if (isSendMailByMCI()) {
            Log.d(TAG, "can send mail")
            // Runs only when the MCI check allows mail, so a module value of false leaves sendMail
            // false without binding.
            checkEmailValid(context)
        }
        NoteManager.enable = configBean.smallToolConfig.note
        // 对笔粗处理做处理
        adapterPenThickness()
        // After these two calls configBean holds values scaled by dp2px and dp2pxInt, not the raw
        // JSON numbers.
        adapterEraserConfig()
        // Example: extension "MHB" gives value ".mhb" and formatName "MHB", and registers "mhb" as
        // a note MIME type.
        configBean.mhbConfig.extension.let { mhb ->
            val extension = mhb.lowercase(Locale.getDefault())
            SaveFormat.MHB.apply {
                value = ".$extension"
                formatName = extension.uppercase(Locale.getDefault())
            }
            MimeHelper.addMimeType(
                extension,
                MimeTypeInfo(MimeCategory.NOTE, extension, "application/mhb")
            )
        }
    }

    private fun enableThinPen() {
        // Returning here means a thin pen disabled in JSON is never enabled; the branches below
        // only decide whether true stays true, and unlisted platforms keep it.
        if (!configBean.penConfig.enableThinPen) {
            return
        }
        val platform = PlatformUtil
        when (platform.icName) {
            "810" -> {
                configBean.penConfig.enableThinPen =
                    "customNetural" == "odm"
            }
            "811" -> {
                if (platform.flavorName == "general_tc01") {
                    configBean.penConfig.enableThinPen = false
                }
            }
            "972", "982" -> {
                configBean.penConfig.enableThinPen = platform.enableThinPen()
            }
            "3399" -> {
                // 3399 通过 HAL 获取屏幕类型，红外屏才启用细笔
                HALManager.getScreenType {
                    // Set inside the callback, so the flag changes only when getScreenType invokes
                    // it, which may be after init returns.
                    configBean.penConfig.enableThinPen = it == "IR_TOUCH"
                }
            }
        }
    }

    // 绑定邮件服务，能绑定上才允许发送邮件
    private fun checkEmailValid(context: Context) {
        val mailIntent = Intent()
        mailIntent.setClassName(MAIL_PACKAGE, MAIL_SERVICE)
        try {
            // Takes bindService's immediate result first; the connection callbacks later flip it
            // to true on connect and false on disconnect.
            configBean.fileMenuConfig.sendMail = context.bindService(
                mailIntent,
                object : ServiceConnection {
                    override fun onServiceDisconnected(name: ComponentName?) {
                        configBean.fileMenuConfig.sendMail = false
                    }

                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        configBean.fileMenuConfig.sendMail = true
                    }
                },
                Context.BIND_AUTO_CREATE
            )
        } catch (e: Exception) {
            // A thrown exception during binding, such as a security failure, disables mail
            // sending.
            configBean.fileMenuConfig.sendMail = false
        }
    }

    /**
     * With the module present, its "show_send_mail" value wins, defaulting to the JSON sendMail;
     * without it, true is returned and binding alone decides.
     */
    private fun isSendMailByMCI(): Boolean {
        val loader = ModuleLoader()
        if (loader.contains(MODULE_NAME)) {
            val reader = loader.loadModule(MODULE_NAME)
            return reader.getBoolean("show_send_mail", configBean.fileMenuConfig.sendMail)
        }
        Log.d(TAG, "not contain mci module")
        return true
    }

    private fun loadLocalSetting() {
        localSetting.let {
            NLog.d(TAG, "loadLocalSetting saveFormat ${it.saveFormat}")
            // 设置默认的保存格式
            FileSaveConstant.fileSaveFormat = it.saveFormat
            // 如果不允许保存背景，并且背景类型不为0，则重置为方格背景
            if (configBean.backgroundConfig.saveBackground.not() && it.bgType != 0) {
                it.bgType = 1
                it.textureType = TextureType.Square
                localSetting = it
            }
        }
    }

    /**
     * Each get queries the box again, so edits to the returned object persist only after assigning
     * it back through the setter, which calls put.
     */
    var localSetting: LocalSettingConfig
        get() {
            return mLocalSettingBox.query().build().findFirst() ?: LocalSettingConfig()
        }
        set(value) {
            mLocalSettingBox.put(value)
        }

    var shareNetworkConfig: ShareNetworkConfig
        get() {
            return mShareNetworkBox.query().build().findFirst() ?: ShareNetworkConfig()
        }
        set(value) {
            mShareNetworkBox.put(value)
        }

    var writeSetting: WriteSettingConfig
        get() {
            return mWriteSettingBox.query().build().findFirst() ?: WriteSettingConfig()
        }
        set(value) {
            mWriteSettingBox.put(value)
        }

    /**
     * Matches the simple class name of touchType.type against the type string stored in
     * PenSettingConfig.
     */
    fun getPenSetting(touchType: TouchType): PenSettingConfig? {
        return getPenSettingByTypeName(touchType.type.simpleName)
    }

    /**
     * 设置笔粗、笔的颜色之类的数据
     */
    fun setPenSetting(penSettingConfig: PenSettingConfig) {
        // Upsert keyed by type: an existing record keeps its id and receives only color and
        // thickness; otherwise the given object is stored as a new record.
        val oldSetting = getPenSettingByTypeName(penSettingConfig.type)
        if (oldSetting != null) {
            NLog.d(TAG, "setPenSetting update ${oldSetting.id}")
            oldSetting.strokeColor = penSettingConfig.strokeColor
            oldSetting.strokeThickness = penSettingConfig.strokeThickness
            mPenSettingBox.put(oldSetting)
        } else {
            NLog.d(TAG, "setPenSetting add ${penSettingConfig.id}")
            mPenSettingBox.put(penSettingConfig)
        }
    }

    /**
     * 根据笔的类型获取笔的一些个性显示数据
     */
    private fun getPenSettingByTypeName(typeName: String?): PenSettingConfig? {
        // Null or empty names return null without querying; otherwise the first case-sensitive
        // match is returned, or null.
        return if (typeName.isNullOrEmpty()) {
            null
        } else {
            mPenSettingBox.query().equal(PenSettingConfig_.type, typeName, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
        }
    }

    private fun adapterPenThickness() {
        configBean.penConfig.apply {
            // Sizes are overwritten in place with dp2px, so running this twice on the same bean
            // scales them twice.
            thicknessS = thicknessS.dp2px()
            thicknessM = thicknessM.dp2px()
            thicknessL = thicknessL.dp2px()
        }
    }

    private fun adapterEraserConfig() {
        configBean.eraserConfig.apply {
            // Eraser bounds use the Int variant and are overwritten in place like the pen
            // thicknesses.
            minWidth = minWidth.dp2pxInt()
            minHeight = minHeight.dp2pxInt()
            maxWidth = maxWidth.dp2pxInt()
            maxHeight = maxHeight.dp2pxInt()
        }
    }
}
