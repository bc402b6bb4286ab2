/*
 * Collects SDK and app log files from two folders, packs them into zip archives under the app's
 * files folder, and returns each archive as an UpLoadFile. The entry points choose files in
 * different ways: the newest logs, an eight-character name prefix matched against a date string,
 * modification time within a number of days, or one set per timestamp entry stored in
 * SharedPreferences. Every path then goes through checkFileValid, which drops empty or missing
 * paths, and compress, which writes the zip. Callbacks run only after a successful zip. The stored
 * map is one JSON object of timestamp keys to meeting IDs. addTimeStampAndMeetingId adds entries,
 * and getZipFileFromSharedPreference removes each entry once its zip is written.
 */
package com.synevel.liblogreporter.file

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.synevel.liblogreporter.Errors

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import org.json.JSONObject

/**
 * Default preferences file. The single key below holds the whole timestamp-to-meeting map as one
 * JSON string.
 */
private const val SHARED_PREFERENCE_NAME = "MaxMELog"
private const val SHARED_PREFERENCE_KEY = "uploadLog"
/**
 * Appended straight to filesDir's absolute path, so it must begin with a separator.
 * compressFilesByDate adds a further subfolder below it.
 */
private const val ZIP_DIR = "/Logs/ZipLog"
/**
 * Used both as the read buffer length and as the BufferedInputStream size in compress.
 */
private const val BUFFER_SIZE = 2048

/**
 * Lists the zips that compressFiles writes directly into this folder.
 */
internal fun getZipDirFiles(context: Context) : Array<File>? {
    val filesDir = context.filesDir
    val logDir = File("${filesDir.absolutePath}$ZIP_DIR")
    if (logDir.exists() && logDir.isDirectory) {
        // This returns null when the folder is missing or is not a directory. The dated
        // subfolders of compressFilesByDate are left out: only zip files are listed.
        return logDir.listFiles()?.filter { it.isFile }?.toTypedArray()
    }
    return null
}

/**
 * Builds one zip per stored timestamp entry. Each zip holds the SDK and client logs chosen
 * relative to that timestamp and is named after the entry's meeting ID. The method returns an
 * empty list when nothing is stored.
 */
@JvmOverloads
internal fun getZipFileFromSharedPreference(
    sdkLogPath:String, appLogPath:String, context: Context,
    spName:String = SHARED_PREFERENCE_NAME): ArrayList<UpLoadFile> {
    val ret = ArrayList<UpLoadFile>()
    val sharedPreference = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    val logMap = loadMap(sharedPreference)
    if (logMap.isEmpty() == true) {
        return ret
    }
    // Keys are sorted as strings. This matches numeric order only while every timestamp has the
    // same number of digits.
    for (key in logMap.keys.sortedDescending()) {
        val files: ArrayList<String> = arrayListOf()
        // Keys come from addTimeStampAndMeetingId as decimal Long text, so toLong reads them back.
        val timestamp = key.toLong()
        // This is the .log.gz with the largest numeric second name part among files modified after
        // the timestamp, or an empty string when none qualifies.
        val lastSDKFile = getLatestSDKLog(sdkLogPath, true, "", timestamp)
        files.add(lastSDKFile)
        // The uncompressed branch of getLatestSDKLog ignores afterTimeStamp. So maxme.log is taken
        // whenever it exists, and the second-newest .log.gz fills this slot only when it is
        // missing.
        var maxmeLog = getLatestSDKLog(sdkLogPath, false, afterTimeStamp = timestamp)
        if (maxmeLog == "") {
            // Passing the first pick as excludeFile yields the next-newest archive. An empty first
            // pick excludes nothing, but then no archive qualifies anyway.
            val last2SDKFile = getLatestSDKLog(sdkLogPath, true, lastSDKFile, timestamp)
            files.add(last2SDKFile)
        } else {
            files.add(maxmeLog)
        }
        val lastClientFile = getLatestClientLog(appLogPath, context, "", timestamp)
        val last2ClientFile = getLatestClientLog(
            appLogPath,
            context,
            lastClientFile,
            timestamp
        )
        files.add(lastClientFile)
        files.add(last2ClientFile)
        // For example, meeting ID "m1" gives .../Logs/ZipLog/m1-log.zip. The entry is removed and
        // the map saved only after compress succeeds, so a failed entry stays for the next call.
        // Removing from logMap here does not disturb the loop, which walks a sorted copy of the
        // keys.
        compressFiles(context, files, logMap[key], "-log") {
            logMap.remove(key)
            saveMap(sharedPreference, logMap)
        }?.let { ret.add(it) }
    }
    return ret
}

/**
 * Zips every SDK and app log whose name encodes the given date, or all of them when date is null
 * or empty.
 */
@JvmOverloads
internal fun getSpecifiedDateFiles(
    context: Context, sdkLogPath: String,
    appLogPath: String, date: String? = null): UpLoadFile? {
    Log.d("LogReporterAgent", "getSpecifiedDateFiles sdkLogPath $sdkLogPath appLogPath $appLogPath date $date")
    val dirFile = File(sdkLogPath)
    val fileList = arrayListOf<String>()
    if (dirFile.exists() && dirFile.isDirectory) {
        // The date is the first eight characters of the second dot-separated part. For example,
        // "a.12345678901.log.gz" gives "12345678". That part must be at least eight characters
        // long, or substring throws.
        val zipFiles = dirFile.listFiles { _, name -> name.contains(".log.gz", true) }
        zipFiles.forEach {
            if (date.isNullOrEmpty()) {
                fileList.add(it.absolutePath)
            } else {
                val fileNameParts = it.name.split(".")
                val currentDate = if (fileNameParts.size > 1) fileNameParts[1].substring(0, 8) else ""
                Log.d("LogReporterAgent", "getSpecifiedDateFiles sdk fileNameParts $currentDate")
                if (currentDate == date) {
                    Log.d("LogReporterAgent", "getSpecifiedDateFiles find sdk zipFiles date $date file ${it.name}")
                    fileList.add((it.absolutePath))
                }
            }
        }
        // For these names the date is the first eight characters of the text before the first dot.
        val files = dirFile.listFiles { _, name -> name.contains(".maxme.log", true) }
        files.forEach {
            if (date.isNullOrEmpty()) {
                fileList.add(it.absolutePath)
            } else {
                val fileNameParts = it.name.split(".")
                val currentDate = if (fileNameParts.isNotEmpty()) fileNameParts[0].substring(0, 8) else ""
                Log.d("LogReporterAgent", "getSpecifiedDateFiles unzip fileNameParts $currentDate")
                if (currentDate == date) {
                    Log.d("LogReporterAgent", "getSpecifiedDateFiles find sdk date unzip date $date file ${it.name}")
                    fileList.add(it.absolutePath)
                }
            }
        }
        // The exact name "maxme.log" lacks the leading dot the previous filter needs, so it is
        // added once here, whatever the date.
        val maxMeFile = dirFile.listFiles { _, name -> name == "maxme.log" }
        maxMeFile.forEach {
            Log.d("LogReporterAgent", "getSpecifiedDateFiles find sdk maxme.log date $date file ${it.name}")
            fileList.add(it.absolutePath)
        }
    }

    val dirAppLogFile = File(appLogPath)
    if (dirAppLogFile.exists() && dirAppLogFile.isDirectory) {
        // Any name containing "teams" in any case is skipped, here and in
        // getCurrentDateBeforeFiles and getLatestClientLog.
        val files = dirAppLogFile.listFiles { _, name -> !name.contains("teams", true) }
        files.forEach {
            if (date.isNullOrEmpty()) {
                fileList.add(it.absolutePath)
            } else {
                val fileNameParts = it.name.split(".")
                // Dashes are removed from the part before the first dot. For example,
                // "1234-56-78.log" gives "12345678".
                val currentDate = if (fileNameParts.isNotEmpty()) fileNameParts[0].replace("-", "") else ""
                Log.d("LogReporterAgent", "getSpecifiedDateFiles app client fileNameParts $currentDate")
                if (currentDate == date) {
                    Log.d("LogReporterAgent", "getSpecifiedDateFiles find app client logs date $date file ${it.name}")
                    fileList.add(it.absolutePath)
                }
            }
        }
    }
    // Only null maps to the "all" folder. An empty date string puts the zip directly in the
    // ZIP_DIR root.
    return compressFilesByDate(
        context, fileList, null, date?: "all") {
    }
}

/**
 * Zips SDK and app logs modified within the last duration days. With duration zero or below, every
 * matching file is taken and the cutoff is ignored.
 */
@JvmOverloads
internal fun getCurrentDateBeforeFiles(
    context: Context,
    sdkLogPath: String,
    appLogPath: String,
    duration: Int = 1): UpLoadFile? {
    Log.d("LogReporterAgent", "getCurrentDateBeforeFiles sdkLogPath $sdkLogPath appLogPath $appLogPath duration $duration")

    val dirFile = File(sdkLogPath)
    val fileList = arrayListOf<String>()
    // The cutoff is in epoch milliseconds and is compared with File.lastModified.
    val time = getLastDates(duration)
    Log.d("LogReporterAgent", "getCurrentDateBeforeFiles time $time")
    if (dirFile.exists() && dirFile.isDirectory) {
        val zipFiles = dirFile.listFiles { _, name -> name.contains(".log.gz", true) }
        zipFiles.forEach {
            if (duration > 0) {
                Log.d("LogReporterAgent", "getCurrentDateBeforeFiles find sdk zipFiles file ${it.name} lastModified ${it.lastModified()}")
                if (it.lastModified() >= time) {
                    fileList.add((it.absolutePath))
                }
            } else {
                fileList.add((it.absolutePath))
            }
        }
        val files = dirFile.listFiles { _, name -> name.contains(".maxme.log", true) }
        files.forEach {
            if (duration > 0) {
                Log.d("LogReporterAgent", "getCurrentDateBeforeFiles find sdk unzip file ${it.name} lastModified ${it.lastModified()}")
                if (it.lastModified() >= time) {
                    fileList.add((it.absolutePath))
                }
            } else {
                fileList.add((it.absolutePath))
            }
        }
        // maxme.log is included without the time check.
        val maxMeFile = dirFile.listFiles { _, name -> name == "maxme.log" }
        maxMeFile.forEach {
            fileList.add(it.absolutePath)
        }
    }

    val dirAppLogFile = File(appLogPath)
    if (dirAppLogFile.exists() && dirAppLogFile.isDirectory) {
        val files = dirAppLogFile.listFiles { _, name -> !name.contains("teams", true) }
        files.forEach {
            if (duration > 0) {
                Log.d("LogReporterAgent", "getCurrentDateBeforeFiles find client logs file ${it.name} lastModified ${it.lastModified()}")
                if (it.lastModified() >= time) {
                    fileList.add((it.absolutePath))
                }
            } else {
                fileList.add((it.absolutePath))
            }
        }
    }

    // The folder name is always "all", which is the same folder getSpecifiedDateFiles uses for a
    // null date.
    return compressFilesByDate(context, fileList, null, "all") {}
}

/**
 * Moves the current time back by whole calendar days, keeping the time of day. With duration 1,
 * the result is this moment yesterday. A negative duration gives a future time, so no file passes
 * the check.
 */
internal fun getLastDates(duration: Int):Long {
    val c = Calendar.getInstance()
    c.time = Date()
    c.add(Calendar.DATE, -duration)
    return c.time.time
}

/**
 * Works like compressFiles, except that the zip goes into a per-date subfolder and its name has no
 * suffix.
 */
private fun compressFilesByDate(context: Context,
                                files:ArrayList<String>,
                                meetingID:String?, date: String,
                                callback: () -> Unit): UpLoadFile?
{
    val validFiles = checkFileValid(files)

    if (validFiles.isEmpty()) {
        Log.i("LogReporterAgent", "upload log fail because file is not exist or readable")
        return null
    }

    val filesDir = context.filesDir
    // The folder name joins ZIP_DIR and date with File.separator, making it a subfolder. Line 229
    // uses the same join, so the zip lands inside this folder.
    val zipDirectory = File("${filesDir.absolutePath}$ZIP_DIR${File.separator}$date")
    // File.delete removes a directory only when it is empty. If earlier zips are present, the
    // folder stays and the mkdirs below is skipped.
    if (zipDirectory.exists()) {
        zipDirectory.delete()
    }
    if (!zipDirectory.exists() || !zipDirectory.isDirectory) {
        zipDirectory.mkdirs()
    }
    val filesDir2 = context.filesDir
    var outputPath = "${filesDir2.absolutePath}$ZIP_DIR${File.separator}$date"
    // The shown callers pass a null meetingID, so the name is the current time in milliseconds
    // plus ".zip".
    if (!meetingID.isNullOrEmpty()) {
        outputPath += "${File.separator}$meetingID-"
        outputPath = outputPath.substringBeforeLast("-")
    } else {
        outputPath += "${File.separator}${System.currentTimeMillis()}"
    }
    outputPath += ".zip"

    val compressRet = compress(validFiles, outputPath)
    if (compressRet == Errors.ZIP_OK.code) {
        callback()
    } else {
        return null
    }

    return UpLoadFile(outputPath, meetingID)
}

/**
 * Zips the newest SDK and client logs, with no timestamp filter, under a "<millis>-log.zip" name.
 */
internal fun getLastModifiedLogZipFile(
    sdkLogPath:String,
    appLogPath:String,
    context: Context): UpLoadFile? {

    val files = getLastModifyLogFiles(sdkLogPath, appLogPath, context)
    return compressFiles(context, files, null ,"-log") {
    }
}

/**
 * The .wav dumps come first, followed by the same four log choices as getLastModifiedLogZipFile.
 * The zip name ends in "-audio.zip".
 */
internal fun getAudioDumpZipFile(
    sdkLogPath:String,
    appLogPath:String,
    context: Context): UpLoadFile? {
    val files = getAudioDumpFiles(sdkLogPath)
    files.addAll(getLastModifyLogFiles(sdkLogPath, appLogPath, context))
    return compressFiles(context, files, null ,"-audio") {
    }
}

/**
 * Returns four slots, which may be empty strings: the newest .log.gz, then maxme.log or the
 * second-newest .log.gz, then the two newest client logs. checkFileValid later drops the empty
 * slots.
 */
private fun getLastModifyLogFiles(sdkLogPath: String,
                        appLogPath: String, context: Context):ArrayList<String> {
    val files: ArrayList<String> = arrayListOf()
    val lastSDKFile = getLatestSDKLog(sdkLogPath, true)
    files.add(lastSDKFile)
    var maxmeLog = getLatestSDKLog(sdkLogPath, false)
    if (maxmeLog == "") {
        val last2SDKFile = getLatestSDKLog(sdkLogPath, true, lastSDKFile)
        files.add(last2SDKFile)
    } else {
        files.add(maxmeLog)
    }
    val lastClientFile = getLatestClientLog(appLogPath, context)
    val last2ClientFile = getLatestClientLog(
        appLogPath,
        context,
        lastClientFile
    )
    files.add(lastClientFile)
    files.add(last2ClientFile)
    return files
}

/**
 * Matches any name containing ".wav" in any case, anywhere in the name. An empty path returns an
 * empty list.
 */
internal fun getAudioDumpFiles(path: String): ArrayList<String> {
    val audioDumpFiles = arrayListOf<String>()
    if (path.isNotEmpty()) {
        val dirFile = File(path)
        if (dirFile.exists() && dirFile.isDirectory) {
            val files = dirFile.listFiles { _, name -> name.contains(".wav", true)
            }
            files.forEach {
                audioDumpFiles.add(it.absolutePath)
            }
        }
    }
    return audioDumpFiles
}

/**
 * The timestamp becomes the map key, so a repeated timestamp replaces the earlier meeting ID. The
 * whole map is read, changed and written back.
 */
@JvmOverloads
internal fun addTimeStampAndMeetingId(context: Context, timestamp: Long,
                                      meetingID: String, spName:String = SHARED_PREFERENCE_NAME) {
    val sharedPreference = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    val inputMap = loadMap(sharedPreference)
    inputMap.put("$timestamp",  meetingID)
    Log.i("LogReporterAgent", "addTimeStampAndMeetingId timestamp:${timestamp}, meetingID:${meetingID}")
    saveMap(sharedPreference, inputMap)
}

/**
 * A missing key reads as "{}" and gives an empty map. Parsing stops at the first error, keeping
 * the entries read before it.
 */
private fun loadMap(sharedPreferences: SharedPreferences): HashMap<String, String> {
    val outputMap = HashMap<String, String>()
    try {
        val jsonString = sharedPreferences.getString(SHARED_PREFERENCE_KEY, JSONObject().toString())
        val jsonObject = JSONObject(jsonString)
        val keysItr = jsonObject.keys()
        while (keysItr.hasNext()) {
            val k = keysItr.next()
            // A value that is not a JSON string throws ClassCastException here, which the catch
            // below absorbs.
            val v = jsonObject.get(k) as String
            outputMap[k] = v
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return outputMap
}

/**
 * Writes the whole map as one JSON string, replacing the previous value under the key.
 */
private fun saveMap(sharedPreferences: SharedPreferences, inputMap: HashMap<String, String>) {
    val jsonObject = JSONObject(inputMap as Map<*, *>)
    val jsonString = jsonObject.toString()
    val editor = sharedPreferences.edit()
    // The removal is applied at once. The same editor then stages the new string, and commit
    // writes it synchronously.
    editor.remove(SHARED_PREFERENCE_KEY).apply()
    editor.putString(SHARED_PREFERENCE_KEY, jsonString)
    editor.commit()
}

/**
 * Picks the client log whose name, with dashes and ".log" removed, gives the largest Int. Only
 * files modified after afterTimeStamp count, and excludeFile is skipped. The method returns an
 * empty string when nothing qualifies.
 */
private fun getLatestClientLog(appLogPath: String, context: Context,
                               excludeFile: String = "", afterTimeStamp:Long = 0): String {
    var tempFilePath: String = ""
    var biggestDateAsNumber = 0
    if (appLogPath.isNotEmpty()) {
        val dirFile = File(appLogPath)
        if (dirFile.exists() && dirFile.isDirectory) {
            val files = dirFile.listFiles { dir, name ->
                !name.contains("teams", true)
            }
            files.forEach {
                if (it.absolutePath != excludeFile) {
                    if (it.lastModified() > afterTimeStamp) {
                        // For example, "1234-56-78.log" gives 12345678. Names with other text, or
                        // numbers beyond the Int range, give null and are ignored.
                        val fileDateAsNumber = it.name
                            .replace("-", "", true)
                            .replace(".log", "", true)
                            .toIntOrNull()
                        if (fileDateAsNumber != null && fileDateAsNumber > biggestDateAsNumber) {
                            biggestDateAsNumber = fileDateAsNumber
                            tempFilePath = it.absolutePath
                        }
                    }
                }
            }
        }
    }
    return tempFilePath
}

/**
 * In compressed mode, the method picks the newest .log.gz by its second name part. Otherwise it
 * returns the path of "maxme.log" if that file exists.
 */
private fun getLatestSDKLog(sdkLogPath: String, compressed:Boolean = false,
                           excludeFile: String = "", afterTimeStamp:Long = 0):String {
    var tempFilePath: String = ""
    if (sdkLogPath.isNotEmpty()) {
        val dirFile = File(sdkLogPath)

        if (dirFile.exists() && dirFile.isDirectory) {
            val files = dirFile.listFiles { dir, name ->
                (compressed && name.contains(".log.gz", true))
                        || (!compressed && name == "maxme.log")
            }

            if (compressed) {
                // 文件名第二段为数字形式的时间
                var biggestDateAsNumber =
                    0L
                files.forEach {
                    if (it.absolutePath != excludeFile) {
                        if (it.lastModified() > afterTimeStamp) {
                            // The parts are compared as numbers, so "a.20.log.gz" beats
                            // "a.3.log.gz".
                            val fileNameParts = it.name.split(".")
                            val fileDateAsNumber: Long? =
                                if (fileNameParts.size > 1) fileNameParts[1].toLongOrNull() else null
                            if (fileDateAsNumber != null && fileDateAsNumber > biggestDateAsNumber) {
                                biggestDateAsNumber = fileDateAsNumber
                                tempFilePath = it.absolutePath
                            }
                        }
                    }
                }
            } else {
                // The filter matches only the exact name "maxme.log", so the list has at most one
                // file. excludeFile and afterTimeStamp play no part here.
                files.let {
                    if (it.isNotEmpty()) {
                        return it[0].absolutePath
                    }
                }
            }
        }
    }
    return tempFilePath
}

/**
 * The zip is written directly in ZIP_DIR. It is named after meetingID when one is given, or the
 * current milliseconds otherwise, and ends in the suffix. The callback runs only when compress
 * reports success.
 */
private fun compressFiles(context: Context, files:ArrayList<String>,
                          meetingID:String?, suffix: String,
                          callback: () -> Unit): UpLoadFile?
{
    val validFiles = checkFileValid(files)

    if (validFiles.isEmpty()) {
        Log.i("LogReporterAgent", "upload log fail because file is not exist or readable")
        return null
    }

    val filesDir = context.filesDir
    val zipDirectory = File("${filesDir.absolutePath}$ZIP_DIR")
    if (!zipDirectory.exists() || !zipDirectory.isDirectory) {
        zipDirectory.mkdirs()
    }
    val filesDir2 = context.filesDir
    var outputPath = "${filesDir2.absolutePath}$ZIP_DIR"
    if (!meetingID.isNullOrEmpty()) {
        outputPath += "${File.separator}$meetingID-"
        outputPath = outputPath.substringBeforeLast("-")
    } else {
        outputPath += "${File.separator}${System.currentTimeMillis()}"
    }
    // For example, "m1" with "-log" gives .../m1-log.zip. Only the trailing dash added above is
    // cut, so an ID like "a-b" stays intact.
    outputPath += "$suffix.zip"

    val compressRet = compress(validFiles, outputPath)
    if (compressRet == Errors.ZIP_OK.code) {
        callback()
    } else {
        return null
    }

    return UpLoadFile(outputPath, meetingID)
}

/**
 * Keeps input order and duplicates, and drops empty strings and paths that do not exist.
 */
private fun checkFileValid(files:ArrayList<String>):ArrayList<String> {
    if (files.isEmpty()) {
        return arrayListOf()
    }

    val ret = arrayListOf<String>()
    files.forEach {
        if (it.isEmpty()) {
            return@forEach
        }
        val tempFile = File(it)
        if (tempFile.exists() == false) {
            return@forEach
        }
        ret.add(it)
    }

    return ret
}

//将文件按文件名（不含目录）打包到 outputPath，返回 Errors 中的结果码
private fun compress(srcFiles: ArrayList<String>, outputPath: String): Int {
    // The output file is created, or overwritten when it already exists.
    val out = ZipOutputStream(BufferedOutputStream(FileOutputStream(outputPath)))
    try {
        var data = ByteArray(BUFFER_SIZE)
        for (i in srcFiles.indices) {
            Log.i("LogReporterAgent", "zip file: " + srcFiles[i])
            // A missing source throws FileNotFoundException outside the inner try. The outer catch
            // turns it into ZIP_FATAL.
            val fi = FileInputStream(srcFiles[i])
            val origin = BufferedInputStream(fi, BUFFER_SIZE)
            try {
                // The entry name is the text after the last "/". Two sources with the same name
                // from different folders give a duplicate entry, which ZipOutputStream rejects
                // with an IOException, ending in ZIP_FATAL.
                val iIndex = srcFiles[i].lastIndexOf("/") + 1
                val entry = ZipEntry(srcFiles[i].substring(iIndex))
                out.putNextEntry(entry)
                var count: Int
                // Copies each source in chunks of up to BUFFER_SIZE bytes, reusing one buffer,
                // until read returns -1.
                while (origin.read(data, 0, BUFFER_SIZE).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
            } catch (e: IOException) {
                return Errors.ZIP_FATAL.code
            } finally {
                origin.close()
            }
        }
    } catch (e: IOException) {
        return Errors.ZIP_FATAL.code
    } finally {
        // The stream is closed even on failure, so a failed run can leave a partial zip at
        // outputPath.
        out.close()
    }
    return Errors.ZIP_OK.code
}
