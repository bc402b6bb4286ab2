/*
 * Presenter for the storage box whose start, stop and release do nothing.
 */
package com.jalnovo.cyderia.toolbar.v6.storagebox

class StorageBoxPresenter : BasePresenter2 {
    override fun start(view: StorageBoxContract.View) {

    }

    override fun stop() {

    }

    override fun release() {

    }
}
