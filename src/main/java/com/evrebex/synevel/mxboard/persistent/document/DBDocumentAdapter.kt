/*
 * Implements IDocumentAdapter by routing a save to insert and a load to query; both ignore their
 * paths and listener and return true, so every call reports success.
 */
package com.evrebex.synevel.mxboard.persistent.document

import com.evrebex.synevel.mxboard.persistent.OnLoadMHBListener
import com.evrebex.synevel.mxboard.persistent.OnSaveMHBListener

class DBDocumentAdapter : IDocumentAdapter {
    override fun saveMHBFile(mhbPath: String, saveDir: String, onSaveTaskListener: OnSaveMHBListener?): Boolean {
        return insert(mhbPath, saveDir)
    }

    override fun loadMHBFile(mhbPath: String, loadDir: String, onLoadTaskListener: OnLoadMHBListener?): Boolean {
        return query(mhbPath, loadDir)
    }

    private fun insert(mhbPath: String, saveDir: String): Boolean {
        return true
    }

    private fun query(mhbPath: String, loadDir: String): Boolean {
        return true
    }
}
