/*
 * Small text helpers for grouping, validating and shortening strings for display.
 */
package com.evrebex.captain.fenranor.utils

object StringUtil {
    /**
     * 去掉空格后，在第 location 位和第 location2 位处插入空格分组
     */
    fun format4Or8Text(s: String, location: Int = 4, location2: Int = 8): String {
        // Spaces are stripped before groups are inserted, so regrouping already grouped text gives
        // the same result; this needs location <= location2. With the defaults, twelve characters
        // become groups of 4, 4 and 4, six become 4 and 2, and four or fewer come back unchanged.
        var result = stringNoBlank(s)
        if (result.length > location2) {
            result = result.substring(0, location) + " " + result.substring(location, location2) + " " +
                    result.substring(location2)
        } else if (result.length > location) {
            result = result.substring(0, location) + " " + result.substring(location)
        }
        return result
    }

    fun stringNoBlank(s: String): String {
        return s.replace(" ", "")
    }

    fun isOnlyNum(str: String): Boolean {
        // The anchors force the whole string to match, so an empty string returns false.
        val regex = Regex("^\\d+$")
        return regex.containsMatchIn(str)
    }

    fun is8UpperLettersOrNumber(str: String): Boolean {
        val regex1 = Regex("^[A-Z0-9]{8}$")
        return regex1.containsMatchIn(str)
    }

    fun splitText(text: String, len: Int): String {
        if (text.length <= len) {
            return text
        } else {
            val result = text.substring(0, len)
            return "$result..."
        }
    }

    fun truncateText(s: String, maxLength: Int = 7): String {
        if (s.length > maxLength) {
            return s.substring(0, maxLength) + "..."
        }
        return s
    }

    fun getUrlWithoutHttpProtocol(url: String): String {
        // Every occurrence is removed, not only a leading one.
        return url.replace("http://", "").replace("https://", "")
    }

}
