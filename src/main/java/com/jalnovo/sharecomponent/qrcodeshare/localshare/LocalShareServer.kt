/*
 * Serves one shared local file, and the web page assets that preview it, over embedded HTTP. A
 * request with name and url parameters, where url is inside fileTargetDir, sets the shared path
 * for all later requests. Every request is refused once that file is missing or more than an hour
 * old, and an old file is deleted. Paths containing fileTargetDir stream the file itself; any
 * other path is opened from the app assets after the /qrcode/ prefix is stripped.
 */
package com.jalnovo.sharecomponent.qrcodeshare.localshare

import android.content.res.AssetManager
import android.util.Log
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class LocalShareServer(
        private val fileTargetDir: String,
        port: Int,
        private val mAssetManager: AssetManager) : NanoHTTPD(port) {
    private var mFileUrl: String?=null


    override fun serve(uri: String, method: Method?, headers: Map<String, String>?, params: Map<String, String>, files: Map<String, String>?): Response? {
        Log.i("QrCodeServer:", "serve: uri=$uri")
        Log.i("QrCodeServer:", "serve: params=$params")
        var assetPath = uri.replace("/qrcode/", "")

        val fileName = params["name"]
        val fileUrl = params["url"]
        if (null != fileName && null != fileUrl) {
            if (!isInTargetDir(fileUrl)) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found")
            }
            // Kept across requests, so a request lacking either parameter reuses the last accepted
            // path.
            mFileUrl = fileUrl
        }

        val file = File(mFileUrl ?: "")
        if (file.exists()) {
            val lastModified = file.lastModified()
            val currentTime = System.currentTimeMillis()
            // Shared files expire one hour after they were last modified
            if (currentTime - lastModified > ONE_HOUR) {
                file.delete()
                return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found")
            }
            try {
                var mimeType : String = "*/*"

                if (assetPath.contains(fileTargetDir)){
                    val targetFile = File(mFileUrl)
                    if (targetFile.exists()) {
                        if (assetPath.contains("pdf")) {
                            mimeType = "application/pdf"
                        }
                        return newChunkedResponse(Response.Status.OK, mimeType, FileInputStream(targetFile))
                    }
                }
                if (assetPath.contains("images")) {
                    mimeType = "image/*"
                }else if (assetPath.contains("css")) {
                    mimeType = "text/css"
                }
                return newChunkedResponse(Response.Status.OK, mimeType, mAssetManager.open(assetPath))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found")
        }

        return super.serve(uri, method, headers, params, files)
    }

    private fun isInTargetDir(path: String): Boolean {
        // An empty target directory accepts any path.
        if (fileTargetDir.isEmpty()) {
            return true
        }
        return try {
            val canonical = File(path).canonicalPath
            val base = File(fileTargetDir)
            // The appended separator rejects a sibling such as /data/shareX/a for base
            // /data/share, and canonicalization turns /data/share/../x into /data/x, which also
            // fails the check.
            canonical.startsWith(base.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    companion object {
        /**
         * 3,600,000 milliseconds.
         */
        const val ONE_HOUR = 1000 * 60 * 60
    }
}
