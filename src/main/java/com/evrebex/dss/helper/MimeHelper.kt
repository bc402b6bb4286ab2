/*
 * Maps file extensions to MIME types and groups related MIME types into "|"-joined filter strings.
 * getMimeType lowercases an extension and looks it up in a lazily built table; addMimeType and
 * removeMimeType change that same table. Table keys are bare extensions with no leading dot, and
 * each value carries a category label from MimeCategory. A lookup with no match returns
 * MIME_TYPE_ALL instead of null, so callers always get a usable type string. Changes made through
 * addMimeType or removeMimeType are seen by every later getMimeType call, because the object holds
 * one table for the whole process.
 */
package com.evrebex.dss.helper

object MimeHelper {
    const val MIME_TYPE_PDF = "application/pdf"
    const val MIME_TYPE_MHB = "application/mhb"
    /**
     * A "|"-separated list of PDF, Word and PowerPoint types. It has no Excel types, which appear
     * only in MIME_TYPE_CLOUD_UPLOAD.
     */
    const val MIME_TYPE_DOC = "application/pdf|" +
            "application/msword|" +
            "application/vnd.ms-powerpoint|" +
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document|" +
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow|" +
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"

    const val MIME_TYPE_JPEG = "image/jpeg"
    /**
     * None of the built-in table entries uses this value: both "jpg" and "jpeg" map to image/jpeg.
     */
    const val MIME_TYPE_JPG = "image/jpg"
    const val MIME_TYPE_BMP = "image/bmp"
    const val MIME_TYPE_PNG = "image/png"
    const val MIME_TYPE_GIF = "image/gif"

    /**
     * getMimeType falls back to this wildcard for an empty extension or one not in the table.
     */
    const val MIME_TYPE_ALL = "*/*"

    /**
     * Expands at compile time into four "|"-separated image types, including GIF.
     */
    const val MIME_TYPE_PICTURE = "$MIME_TYPE_JPEG|$MIME_TYPE_PNG|$MIME_TYPE_BMP|$MIME_TYPE_GIF"

    /**
     * This is the same as MIME_TYPE_PICTURE without image/gif.
     */
    const val MIME_TYPE_STATIC_PICTURE = "$MIME_TYPE_JPEG|$MIME_TYPE_PNG|$MIME_TYPE_BMP"

    /**
     * After the nested constants expand, this holds 15 entries: 8 office and PDF types, the mhb
     * type, 4 picture types, the APK type and application/octet-stream.
     */
    const val MIME_TYPE_CLOUD_UPLOAD = "$MIME_TYPE_PDF|" +
            "application/msword|" +
            "application/vnd.ms-excel|" +
            "application/vnd.ms-powerpoint|" +
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document|" +
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet|" +
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow|" +
            "application/vnd.openxmlformats-officedocument.presentationml.presentation|" +
            MIME_TYPE_MHB + "|" +
            MIME_TYPE_PICTURE + "|" +
            "application/vnd.android.package-archive" + "|" +
            "application/octet-stream"


    /**
     * Audio and video types are mixed here, and the list includes application/ogg. audio/x-aac is
     * absent, though MIME_TYPE_AUDIO lists it.
     */
    const val MIME_TYPE_MEDIA = "audio/mpeg|audio/x-wav|audio/x-ms-wma|" +
            "application/ogg|video/mp4|video/rmvb|video/x-msvideo|" +
            "video/3gpp|video/x-ms-wmv|video/x-flv|" +
            "video/x-matroska|video/quicktime"
    const val MIME_TYPE_AUDIO = "audio/mpeg|" +
            "audio/x-wav|audio/x-ms-wma|" +
            "audio/x-aac"

    const val ATTR_CATEGORY = "category"
    const val ATTR_EXTENSION = "extension"
    const val ATTR_ICON = "icon"
    const val ATTR_MIMETYPE = "mimetype"

    /**
     * Each value equals its own name. DIRECTORY, EXE and UNKNOWN are not used by any built-in
     * table entry.
     */
    object MimeCategory {
        val DIRECTORY: String = "DIRECTORY"
        val APK: String = "APK"
        val EXE: String = "EXE"
        val IMAGE: String = "IMAGE"
        val AUDIO: String = "AUDIO"
        val VIDEO: String = "VIDEO"
        val COMPRESS: String = "COMPRESS"
        val WEB: String = "WEB"
        val TEXT: String = "TEXT"
        val DOC: String = "DOC"
        val NOTE: String = "NOTE"
        val CERT: String = "CERT"
        val UNKNOWN: String = "UNKNOWN"
    }

    /**
     * In the built-in table, extension always repeats the map key, and category is one of the
     * MimeCategory strings.
     */
    data class MimeTypeInfo(
        val category:String,
        val extension:String,
        val mimeType:String
    )

    /**
     * The table is filled on the first call to any of the three functions below. Kotlin's default
     * lazy is synchronized, so it is built only once. Every built-in key is lowercase and has no
     * dot, for example "mp4" to VIDEO/"video/mp4".
     */
    private val mMimeTypesMap: HashMap<String, MimeTypeInfo> by lazy {
        HashMap<String, MimeTypeInfo>().apply {
            // 自定义APK文件类型
            put("apk", MimeTypeInfo(MimeCategory.APK, "apk", "application/vnd.android.package-archive"))
            // PNG
            put("png", MimeTypeInfo(MimeCategory.IMAGE, "png", "image/png"))
            // GIF
            put("gif", MimeTypeInfo(MimeCategory.IMAGE, "gif", "image/gif"))
            // JPG
            put("jpg", MimeTypeInfo(MimeCategory.IMAGE, "jpg", "image/jpeg"))
            // JPEG
            put("jpeg", MimeTypeInfo(MimeCategory.IMAGE, "jpeg", "image/jpeg"))
            // BMP
            put("bmp", MimeTypeInfo(MimeCategory.IMAGE, "bmp", "image/bmp"))
            // MP3
            put("mp3", MimeTypeInfo(MimeCategory.AUDIO, "mp3", "audio/mpeg"))
            // WAV
            put("wav", MimeTypeInfo(MimeCategory.AUDIO, "wav", "audio/x-wav"))
            // MIDI
            put("mid", MimeTypeInfo(MimeCategory.AUDIO, "mid", "audio/midi"))
            // "mid" and "midi" are separate keys, so both spellings resolve to audio/midi.
            put("midi", MimeTypeInfo(MimeCategory.AUDIO, "midi", "audio/midi"))
            // AMR
            put("amr", MimeTypeInfo(MimeCategory.AUDIO, "amr", "audio/amr"))
            // APE
            put("ape", MimeTypeInfo(MimeCategory.AUDIO, "ape", "audio/x-ape"))
            // AAC
            put("aac", MimeTypeInfo(MimeCategory.AUDIO, "aac", "audio/x-aac"))
            // WMA
            put("wma", MimeTypeInfo(MimeCategory.AUDIO, "wma", "audio/x-ms-wma"))
            // FLAC
            put("flac", MimeTypeInfo(MimeCategory.AUDIO, "flac", "audio/x-flac"))
            // M4A
            put("m4a", MimeTypeInfo(MimeCategory.AUDIO, "m4a", "audio/mp4a-latm"))
            // OGG
            put("ogg", MimeTypeInfo(MimeCategory.AUDIO, "ogg", "application/ogg"))
            // 3GP
            put("3gp", MimeTypeInfo(MimeCategory.VIDEO, "3gp", "video/3gpp"))
            // The 3GPP types come in two forms: "3gp" and "3gpp" give video/3gpp, while "3g2" and
            // "3gpp2" give video/3gpp2.
            put("3gpp", MimeTypeInfo(MimeCategory.VIDEO, "3gpp", "video/3gpp"))
            // The type changes to video/3gpp2 here, unlike the "3gp" and "3gpp" keys above.
            put("3g2", MimeTypeInfo(MimeCategory.VIDEO, "3g2", "video/3gpp2"))
            put("3gpp2", MimeTypeInfo(MimeCategory.VIDEO, "3gpp2", "video/3gpp2"))
            // VIDEOS
            put("h261", MimeTypeInfo(MimeCategory.VIDEO, "h261", "video/h261"))
            put("h263", MimeTypeInfo(MimeCategory.VIDEO, "h263", "video/h263"))
            put("h264", MimeTypeInfo(MimeCategory.VIDEO, "h264", "video/h264"))
            // "jpgv" is a video extension, separate from the "jpg" image key. Here image-like
            // extensions still get category VIDEO.
            put("jpgv", MimeTypeInfo(MimeCategory.VIDEO, "jpgv", "video/jpeg"))
            put("jpgm", MimeTypeInfo(MimeCategory.VIDEO, "jpgm", "video/jpm"))
            put("mj2", MimeTypeInfo(MimeCategory.VIDEO, "mj2", "video/mj2"))
            // Several keys can share one MIME type, as "mj2" and "mjp2" do. A reverse lookup from
            // type to extension would therefore be ambiguous.
            put("mjp2", MimeTypeInfo(MimeCategory.VIDEO, "mjp2", "video/mj2"))
            put("mp4", MimeTypeInfo(MimeCategory.VIDEO, "mp4", "video/mp4"))
            put("mp4v", MimeTypeInfo(MimeCategory.VIDEO, "mp4v", "video/mp4"))
            put("mpg4", MimeTypeInfo(MimeCategory.VIDEO, "mpg4", "video/mp4"))
            put("vob", MimeTypeInfo(MimeCategory.VIDEO, "vob", "video/vob"))
            put("tp", MimeTypeInfo(MimeCategory.VIDEO, "tp", "video/tp"))
            put("trp", MimeTypeInfo(MimeCategory.VIDEO, "trp", "video/trp"))
            put("ts", MimeTypeInfo(MimeCategory.VIDEO, "ts", "video/ts"))
            // The six MPEG keys from "m1v" to "mpg" all resolve to video/mpeg, including "mpa",
            // which is filed under VIDEO.
            put("m1v", MimeTypeInfo(MimeCategory.VIDEO, "m1v", "video/mpeg"))
            put("m2v", MimeTypeInfo(MimeCategory.VIDEO, "m2v", "video/mpeg"))
            put("mpa", MimeTypeInfo(MimeCategory.VIDEO, "mpa", "video/mpeg"))
            put("mpe", MimeTypeInfo(MimeCategory.VIDEO, "mpe", "video/mpeg"))
            put("mpeg", MimeTypeInfo(MimeCategory.VIDEO, "mpeg", "video/mpeg"))
            put("mpg", MimeTypeInfo(MimeCategory.VIDEO, "mpg", "video/mpeg"))
            put("ogv", MimeTypeInfo(MimeCategory.VIDEO, "ogv", "video/ogg"))
            // This video/rmvb value matches the entry listed in MIME_TYPE_MEDIA.
            put("rmvb", MimeTypeInfo(MimeCategory.VIDEO, "rmvb", "video/rmvb"))
            put("f4v", MimeTypeInfo(MimeCategory.VIDEO, "f4v", "video/x-f4v"))
            put("flv", MimeTypeInfo(MimeCategory.VIDEO, "flv", "video/x-flv"))
            put("m4v", MimeTypeInfo(MimeCategory.VIDEO, "m4v", "video/x-m4v"))
            put("asf", MimeTypeInfo(MimeCategory.VIDEO, "asf", "video/x-ms-asf"))
            put("asx", MimeTypeInfo(MimeCategory.VIDEO, "asx", "video/x-ms-asf"))
            // The "avi" result, video/x-msvideo, is one of the types listed in MIME_TYPE_MEDIA.
            put("avi", MimeTypeInfo(MimeCategory.VIDEO, "avi", "video/x-msvideo"))
            put("wm", MimeTypeInfo(MimeCategory.VIDEO, "wm", "video/x-ms-wm"))
            put("wmv", MimeTypeInfo(MimeCategory.VIDEO, "wmv", "video/x-ms-wmv"))
            put("wmx", MimeTypeInfo(MimeCategory.VIDEO, "wmx", "video/x-ms-wmx"))
            put("wvx", MimeTypeInfo(MimeCategory.VIDEO, "wvx", "video/x-ms-wvx"))
            put("fvt", MimeTypeInfo(MimeCategory.VIDEO, "fvt", "video/vnd.fvt"))
            put("viv", MimeTypeInfo(MimeCategory.VIDEO, "viv", "video/vnd.vivo"))
            // "mov" and "qt" share video/quicktime, which is also in MIME_TYPE_MEDIA.
            put("mov", MimeTypeInfo(MimeCategory.VIDEO, "mov", "video/quicktime"))
            put("qt", MimeTypeInfo(MimeCategory.VIDEO, "qt", "video/quicktime"))
            put("mkv", MimeTypeInfo(MimeCategory.VIDEO, "mkv", "video/x-matroska"))
            put("m4u", MimeTypeInfo(MimeCategory.VIDEO, "m4u", "video/vnd.mpegurl"))
            put("mxu", MimeTypeInfo(MimeCategory.VIDEO, "mxu", "video/vnd.mpegurl"))
            put("movie", MimeTypeInfo(MimeCategory.VIDEO, "movie", "video/x-sgi-movie"))
            put("pyv", MimeTypeInfo(MimeCategory.VIDEO, "pyv", "video/vnd.ms-playready.media.pyv"))
            // COMPRESSS
            put("zip", MimeTypeInfo(MimeCategory.COMPRESS, "zip", "application/zip"))
            put("rar", MimeTypeInfo(MimeCategory.COMPRESS, "rar", "application/rar"))
            put("gz", MimeTypeInfo(MimeCategory.COMPRESS, "gz", "application/gzip"))
            // Java archives are grouped under COMPRESS with zip, rar and gz.
            put("jar", MimeTypeInfo(MimeCategory.COMPRESS, "jar", "application/java-archive"))
            // WEBS
            put("htm", MimeTypeInfo(MimeCategory.WEB, "htm", "text/html"))
            put("html", MimeTypeInfo(MimeCategory.WEB, "html", "text/html"))
            // XML and CSV are categorized as WEB, not TEXT. Only "txt" is TEXT.
            put("xml", MimeTypeInfo(MimeCategory.WEB, "xml", "text/xml"))
            put("csv", MimeTypeInfo(MimeCategory.WEB, "csv", "text/comma-separated-values"))
            // TEXT
            put("txt", MimeTypeInfo(MimeCategory.TEXT, "txt", "text/plain"))
            // DOCS
            put("pdf", MimeTypeInfo(MimeCategory.DOC, "pdf", "application/pdf"))
            put("chm", MimeTypeInfo(MimeCategory.DOC, "chm", "application/x-chm"))
            put("doc", MimeTypeInfo(MimeCategory.DOC, "doc", "application/msword"))
            // "xls" is categorized as DOC here even though MIME_TYPE_DOC has no Excel types.
            put("xls", MimeTypeInfo(MimeCategory.DOC, "xls", "application/vnd.ms-excel"))
            put("ppt", MimeTypeInfo(MimeCategory.DOC, "ppt", "application/vnd.ms-powerpoint"))
            // This slideshow type also appears in both MIME_TYPE_DOC and MIME_TYPE_CLOUD_UPLOAD.
            put("ppsx", MimeTypeInfo(MimeCategory.DOC, "ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow"))
            put(
                "docx",
                MimeTypeInfo(
                    MimeCategory.DOC,
                    "docx",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                )
            )
            put(
                "xlsx",
                MimeTypeInfo(
                    MimeCategory.DOC,
                    "xlsx",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                )
            )
            put(
                "pptx",
                MimeTypeInfo(
                    MimeCategory.DOC,
                    "pptx",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                )
            )
            // NOTE
            put("mhb", MimeTypeInfo(MimeCategory.NOTE, "mhb", "application/mhb"))
            // Certificate
            put("crt", MimeTypeInfo(MimeCategory.CERT, "crt", "application/pkix-cert"))
            // "pem" gets its own type, while "crt" and "cer" share application/pkix-cert.
            put("pem", MimeTypeInfo(MimeCategory.CERT, "pem", "application/x-pem-file"))
            put("cer", MimeTypeInfo(MimeCategory.CERT, "cer", "application/pkix-cert"))
            put("p12", MimeTypeInfo(MimeCategory.CERT, "p12", "application/x-pkcs12"))
            // The key contains a hyphen. Lookup is an exact string match, so an extension string
            // of "wifi-config" resolves like any other key.
            put("wifi-config", MimeTypeInfo(MimeCategory.CERT, "wifi-config", "application/x-wifi-config"))
        }
    }

    fun getMimeType(extension: String): String {
        // The isNotEmpty check comes first, so an empty extension always gets MIME_TYPE_ALL, even
        // if an entry was added under the key "".
        return if (extension.isNotEmpty() && mMimeTypesMap[extension.lowercase()] != null) {
            mMimeTypesMap[extension.lowercase()]!!.mimeType
        } else MIME_TYPE_ALL
    }

    /**
     * The key is stored exactly as given, and an existing entry for it, built-in or not, is
     * replaced. The result is HashMap.put's previous value, or null. getMimeType lowercases its
     * argument, so a key containing uppercase letters can never be found by it.
     */
    fun addMimeType(extension: String, mimeTypeInfo: MimeTypeInfo) =
        mMimeTypesMap.put(extension, mimeTypeInfo)

    /**
     * The key must match exactly, with no lowercasing, so removeMimeType("PNG") leaves the "png"
     * entry in place. The result is the removed MimeTypeInfo, or null if the key was absent.
     */
    fun removeMimeType(extension: String) = mMimeTypesMap.remove(extension)
}
