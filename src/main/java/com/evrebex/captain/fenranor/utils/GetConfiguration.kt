/*
 * Reads a bundled asset file fully as text and closes the reader once done.
 */
package com.evrebex.captain.fenranor.utils

import android.content.Context

/**
 * @param fileName 文件名
 */
fun readFileFromAsset(fileName: String, context: Context): String {
    return context.assets.open(fileName).bufferedReader().use {
        it.readText()
    }
}
