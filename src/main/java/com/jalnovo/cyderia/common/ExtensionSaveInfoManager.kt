/*
 * Lazily created singleton that moves extension save records between a BoardWindowManager and
 * plain lists. Reading wraps the window's single record in a list, and writing hands each list
 * entry to the window in order.
 */
package com.jalnovo.cyderia.common

import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo
import com.jalnovo.cyderia.window.BoardWindowManager

class ExtensionSaveInfoManager private constructor() {

    companion object{
        val instance by lazy {
            Holder.INSTANCE
        }
        private const val TAG = "ExtensionSaveInfoManager"
    }

    private object Holder{
        val INSTANCE = ExtensionSaveInfoManager()
    }

    fun getExtensionSaveInfo(boardWindowManager:BoardWindowManager):MutableList<ExtensionFileSaveInfo>{
        val displayBoardSaveInfo = boardWindowManager.getSaveInfo()
        val saveInfo= mutableListOf<ExtensionFileSaveInfo>()
        // A null save info gives an empty list rather than null.
        displayBoardSaveInfo?.let {
            saveInfo.add(it)
        }
        return saveInfo
    }

    fun setExtensionSaveInfo(boardWindowManager:BoardWindowManager,saveInfo:List<ExtensionFileSaveInfo>){
        // Entries reach setSaveInfo in list order, and an empty list changes nothing.
        saveInfo.forEach {
            boardWindowManager.setSaveInfo(it)
        }
    }

}
