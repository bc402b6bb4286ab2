/*
 * Builds the storage list that StorageLocalLiveData publishes: internal shared storage first as
 * LOCAL, then USB volumes as U_DISK. USB volumes are read through reflection on StorageManager and
 * StorageVolume. They are skipped altogether when the PC-mode system property is set or the user
 * has the no_usb_file_transfer restriction. A volume counts as USB when its path differs from the
 * internal storage path and is a readable directory.
 */
package com.jalnovo.savecomponent.helper

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.UserManager
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import com.evrebex.dss.util.SystemPropertyUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.savecomponent.R
import com.jalnovo.savecomponent.data.Storage
import com.jalnovo.savecomponent.data.StorageType
import java.io.File

class StorageUtils {

    companion object {
        const val TAG = "StorageUtils"

        /**
         * PC模式开启时不使用U盘
         */
        private const val PROP_PC_ENABLE = "persist.sys.pc.enable"
        /**
         * The LOCAL entry is at index 0, and USB entries follow in volume-list order.
         */
        fun getStorageItems(context: Context): MutableList<Storage> {
            val storageItems = mutableListOf<Storage>()
            storageItems.add(getSdcardItem(context))
            storageItems.addAll(getUsbStorageList(context))
            return storageItems
        }

        fun getSdcardItem(context: Context): Storage {
            val sdcardPath = getInternalStorageFile().path
            val description = context.resources.getString(R.string.storage_sdcard)
            val storageType: StorageType = StorageType.LOCAL
            return Storage(sdcardPath, description, storageType, "", "")
        }

        fun getInternalStorageFile(): File {
            return Environment.getExternalStorageDirectory()
        }

        /**
         * 获取usb存储列表
         */
        fun getUsbStorageList(context: Context): MutableList<Storage> {
            val storageList = mutableListOf<Storage>()

            // When USB use is off, the result is an empty list rather than null.
            if (!isUsbEnabled(context)) {
                NLog.d(TAG, "usb不可使用")
                return storageList
            }

            try {
                val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                // getVolumeList and the StorageVolume fields are looked up by name. If any of them
                // is missing, the exception is caught below and an empty list is returned.
                val getVolumeList = StorageManager::class.java.getMethod("getVolumeList").apply {
                    isAccessible = true
                }
                val list = getVolumeList.invoke(manager)
                if (list is Array<*>) {
                    val fieldDesc = StorageVolume::class.java.getDeclaredField("mDescription").apply {
                        isAccessible = true
                    }
                    // On Android P the path is read from mInternalPath, and on every other version
                    // from mPath.
                    val pathFiledName = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) "mInternalPath" else "mPath"

                    val fieldPath = StorageVolume::class.java.getDeclaredField(pathFiledName).apply {
                        isAccessible = true
                    }
                    val sdcardPath = getInternalStoragePath()
                    for (item in list) {
                        if (item is StorageVolume) {
                            val description = fieldDesc[item].toString()
                            val path = fieldPath[item].toString()
                            item.uuid
                            NLog.d(TAG, "$item, path = $path, description = $description")
                            // Comparing with the absolute internal path drops the primary volume,
                            // and isUsbPlugged drops volumes whose directory is absent or
                            // unreadable.
                            if (sdcardPath != path && isUsbPlugged(path)) {
                                storageList.add(
                                    Storage(
                                        path,
                                        description,
                                        StorageType.U_DISK,
                                        "",
                                        ""
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception thrown partway through the loop keeps the volumes already added.
                e.printStackTrace()
                NLog.d(TAG, "get USB exception $e")
            }
            return storageList
        }

        fun getInternalStoragePath(): String = Environment.getExternalStorageDirectory().absolutePath

        private fun isUsbEnabled(context: Context): Boolean {
            val isPcEnabled = SystemPropertyUtil.getBoolean(PROP_PC_ENABLE, false)
            // Both checks must pass: PC mode is off, with a missing property read as false, and
            // there is no USB transfer restriction.
            return !isPcEnabled && isUsbEnable(context)
        }

        /**
         * 判断usb功能是否禁用（USB传输）
         */
        private fun isUsbEnable(context: Context): Boolean {
            val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
            // The logged value is the restriction flag, so true here means USB transfer is
            // disabled.
            val isNoUsbTransfer = userManager.hasUserRestriction("no_usb_file_transfer")
            NLog.d(TAG, "isUsbEnable is :$isNoUsbTransfer")
            return !isNoUsbTransfer
        }

        private fun isUsbPlugged(path: String?): Boolean {
            // Null or empty paths count as not plugged. Any other path must be an existing,
            // readable directory.
            if (path.isNullOrEmpty()) {
                return false
            }
            val file = File(path)
            return file.isDirectory && file.canRead()
        }

    }


}
