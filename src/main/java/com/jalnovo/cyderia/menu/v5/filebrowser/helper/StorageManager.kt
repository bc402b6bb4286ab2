/*
 * Finds the storage roots the browser can open: primary external storage as a LocalStorage, and
 * readable USB volumes as UDiskStorage entries. The USB lookup first requires the pc.enable system
 * property to be false and USB file transfer to be unrestricted. It then reads the platform volume
 * list by reflection and keeps each volume whose path differs from internal storage and is a
 * readable directory. A failure during the scan returns whatever was collected so far, possibly
 * nothing.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.helper

import android.content.Context
import android.os.Environment
import android.os.storage.StorageVolume

import com.evrebex.dss.util.SystemPropertyUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.LocalStorage
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.UDiskStorage

import java.io.File

class StorageManager {

    companion object {

        const val TAG = "StorageManager"

        private const val PROP_PC_ENABLE = "persist.sys.pc.enable"

        /**
         * The root path comes from getInternalStoragePath, the same value getUsbStorageList uses
         * to exclude the internal volume.
         */
        fun getLocalStorage(context: Context): LocalStorage {
            val localStorage = LocalStorage(
                context.getString(R.string.whiteboard_folder),
                R.drawable.file_browser_folder,
                getInternalStoragePath()
            )
            NLog.d(TAG,localStorage.rootPath)
            return localStorage
        }

        fun getInternalStorageFile(): File {
            return Environment.getExternalStorageDirectory()
        }

        fun getUsbStorageList(context: Context): List<UDiskStorage> {
            val storageList = mutableListOf<UDiskStorage>()

            //作为PC就不能作为U盘使用
            if (!isUsbEnabled()) {
                NLog.d(TAG, "usb不可使用")
                return storageList
            }

            try {
                val storageManager =
                    context.getSystemService(Context.STORAGE_SERVICE) as android.os.storage.StorageManager
                // 隐藏函数使用反射调用
                android.os.storage.StorageManager::class.java.getMethod("getVolumeList").apply {
                    // getVolumeList is not public API, so it is looked up by name and opened
                    // before invoking.
                    isAccessible = true
                    val volumeList = invoke(storageManager)
                    if (volumeList is Array<*>) {
                        // mDescription and mPath are private fields, read here for the label and
                        // mount path.
                        val descriptionField = StorageVolume::class.java.getDeclaredField("mDescription").apply {
                            isAccessible = true
                        }
                        val pathField = StorageVolume::class.java.getDeclaredField("mPath").apply {
                            isAccessible = true
                        }
                        val internalStorage = getInternalStoragePath()
                        volumeList.forEach {
                            if (it is StorageVolume) {
                                val description: String = descriptionField[it].toString()
                                val path = pathField[it].toString()
                                val uuid = it.uuid
                                NLog.d(TAG,it.toString())
                                // Drops the internal storage entry, which appears in the volume
                                // list too, and any path that is not a readable directory.
                                if ((internalStorage != path) && (isUsbPlugged(path))) {
                                    // uuid!! throws for a volume without a uuid; the catch below
                                    // then ends the scan, and volumes already added are kept.
                                    storageList.add(UDiskStorage(uuid!!, description, R.drawable.icon_udisk, path))
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                NLog.d(TAG, "get USB exception $e")
            }
            // Empty when USB is disabled; partial or empty after an exception.
            return storageList
        }

        /**
         * 获取内部存储路径
         */
        fun getInternalStoragePath(): String {
            return getInternalStorageFile().absolutePath
        }

        /**
         * usb是否可用
         */
        private fun isUsbEnabled(): Boolean {
            // Refreshes the cached UserManager before isUsbEnable reads it, since that call would
            // fail if the lateinit field were never set.
            USBManagerHelper.initUSBManager()
            // Returns true only when the pc.enable property is unset or false and USB file
            // transfer is not restricted for the user.
            return if (!SystemPropertyUtil.getBoolean(
                    PROP_PC_ENABLE,
                    false
                ) && USBManagerHelper.isUsbEnable()
            ) {
                true
            } else {
                false
            }
        }

        /**
         * 当前目录是否能读取
         */
        private fun isUsbPlugged(path: String?): Boolean {
            // A null or empty path is never treated as a plugged volume.
            if (path.isNullOrEmpty()) {
                return false
            }
            val file = File(path)
            return file.isDirectory && file.canRead()
        }
    }

}
