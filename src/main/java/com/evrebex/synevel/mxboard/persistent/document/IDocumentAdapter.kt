/*
 * Contract shared by the zip and database adapters for saving and loading an MHB file, each
 * returning false on failure; the listener argument is nullable.
 */
package com.evrebex.synevel.mxboard.persistent.document

import com.evrebex.synevel.mxboard.persistent.OnLoadMHBListener
import com.evrebex.synevel.mxboard.persistent.OnSaveMHBListener

interface IDocumentAdapter {
    fun saveMHBFile(mhbPath: String, saveDir: String, onSaveTaskListener: OnSaveMHBListener?): Boolean
    fun loadMHBFile(mhbPath: String, loadDir: String, onLoadTaskListener: OnLoadMHBListener?): Boolean
}
