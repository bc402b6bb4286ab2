/*
 * Callbacks a save UI reports to its host: success with the saved pages and storage type, failure,
 * exit, and format change.
 */
package com.jalnovo.savecomponent.views

import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.StorageType

interface ISaveListener {
    fun onSaveSuccess(pages: List<Int>?, storageType: StorageType)

    fun onSaveFailed()

    fun onExit()

    fun onSaveFormatChange(format: SaveFormat)
}
