/*
 * Declares the lifecycle calls (init, start, stop, release) and the sharing operations a share
 * presenter offers for an MXBoard. It also declares queries for uploading, password and hidden
 * state; nothing here enforces a call order.
 */
package com.jalnovo.cyderia.menu.v5.share

import com.evrebex.synevel.business.MXBoard
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract

interface ISharePresenter {
    fun init(mxBoard: MXBoard, presenter: IQrCodeShareContract.Presenter)
    fun release()
    fun start()
    fun stop()
    fun startShareByInitState(mxBoard: MXBoard, presenter: IQrCodeShareContract.Presenter)
    fun startShare()
    fun updateShare()
    fun updateShareByHiddenState(isHidden: Boolean)
    fun isUploadingFile(): Boolean
    fun saveState()
    fun isExistSharePassword(): Boolean

}
