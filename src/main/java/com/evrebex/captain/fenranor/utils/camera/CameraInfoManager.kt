/*
 * Scans the Linux video4linux sysfs directory to describe attached video devices, and answers
 * lookups by USB ids against that scan. getCameraInfoList reads each device's name and modalias
 * files into CameraInfo entries. The two lookup methods rescan on every call instead of caching,
 * so their results follow devices being plugged in or removed. Ids are stored as lowercase strings
 * such as "0x1234", so callers must pass ids in that exact form for them to match.
 */
package com.evrebex.captain.fenranor.utils.camera

import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object CameraInfoManager {
    private const val TAG = "CameraInfoManager"
    const val SYS_FS_PATH_VIDEO4LINUX = "/sys/class/video4linux"
    private const val VIDEO = "video"
    private const val MOD_ALIAS = "/device/modalias"
    private const val NAME = "name"
    private const val SPLIT_WITH_COLON = ":"
    private const val START_WITH_USB = "usb"
    private const val START_WITH_P = "p"
    private const val START_WITH_V = "v"
    private const val START_WITH_0X = "0x"

    /**
     * True only when the scan holds a device with exactly this number and both ids. A negative id
     * or a missing id returns false without scanning.
     */
    fun isCameraIdMatchPid(id: Int, pid: String?, vid: String?): Boolean {
        Log.d(TAG, "isCameraIdMatchPid: id=$id vid=$vid pid=$pid ")
        if (id < 0 || pid.isNullOrEmpty() || vid.isNullOrEmpty()) {
            return false
        }
        return getCameraInfoList().any {
            it.id == id && it.pid == pid && it.vid == vid
        }
    }

    /**
     * Returns the number of the first device in name order whose ids both match. Returns -1 when
     * none matches or when either id is missing.
     */
    fun getCameraIdByPidVid(pid: String?, vid: String?): Int {
        if (pid.isNullOrEmpty() || vid.isNullOrEmpty()) {
            return -1
        }
        return getCameraInfoList().find {
            it.pid == pid && it.vid == vid
        }?.id ?: -1
    }

    /**
     * Entries whose names or files fail to parse are skipped, so the list may be empty but is
     * never null.
     */
    fun getCameraInfoList(): ArrayList<CameraInfo> {
        val cameras = ArrayList<CameraInfo>()
        val rootFile = File(SYS_FS_PATH_VIDEO4LINUX)
        // listFiles gives null when the directory is absent or unreadable, which yields an empty
        // list.
        val childFiles = rootFile.listFiles() ?: return cameras
        // sorted orders by path text, so video10 would sort before video2. The find in
        // getCameraIdByPidVid depends on this order.
        childFiles.sorted().forEach { childFile ->
            try {
                // For "video3" this gives 3. A non-numeric suffix throws, and the catch below
                // skips that entry.
                val id = childFile.name.substring(VIDEO.length).toInt()
                // only device nodes video0 .. video9 are listed
                if (id >= 10) return@forEach
                val file = File(childFile, NAME)
                val name = readTextFile(file).replace("\n", "")
                val pidFile = File(childFile, MOD_ALIAS)
                // Non-USB devices get empty ids but are still listed.
                val (pid, vid) = readPidVidPair(pidFile)
                cameras.add(CameraInfo(id, pid, vid, name))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.d(TAG, "getCameraInfoList: $cameras")
        return cameras
    }

    /**
     * Modalias text such as "usb:v1234p5678d..." is split on colons. The ten characters after the
     * first colon hold the vendor and then the product, giving vid "0x1234" and pid "0x5678". The
     * result is returned as (pid, vid).
     */
    private fun readPidVidPair(file: File): Pair<String, String> {
        val text = readTextFile(file).replace("\n", "").trim()
        val splits = text.split(SPLIT_WITH_COLON)
        if (!splits[0].equals(START_WITH_USB, true)) return Pair("", "")
        // Text with no colon or fewer than ten characters there throws here; getCameraInfoList
        // catches the exception and drops the device.
        val pidVid = splits[1].substring(startIndex = 0, endIndex = 10)
        Log.d(TAG, "readPidVid: $pidVid")
        val vid = getId(pidVid.substring(0, 5).lowercase(), START_WITH_V)
        val pid = getId(pidVid.substring(5, 10).lowercase(), START_WITH_P)
        Log.d(TAG, "readPidVidPair: vid=$vid pid=$pid")
        return Pair(pid, vid)
    }


    /**
     * "v1234" with start "v" becomes "0x1234". A string that does not start with the letter gives
     * an empty id.
     */
    private fun getId(string: String, start: String): String =
        if (string.startsWith(start)) string.replace(start, START_WITH_0X)
        else ""


    /**
     * Reads byte by byte and decodes with the platform default charset. On an IOException it
     * returns whatever was read so far, possibly nothing. file.length() only sets the starting
     * buffer size.
     */
    private fun readTextFile(file: File): String {
        val bytes = ByteArrayOutputStream(file.length().toInt())
        try {
            FileInputStream(file).use { inputStream ->
                var byteIn: Int
                while (inputStream.read().also { byteIn = it } >= 0) {
                    bytes.write(byteIn)
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "readTextFile: $e")
        } finally {
            bytes.close()
        }
        return bytes.toString()
    }
}
