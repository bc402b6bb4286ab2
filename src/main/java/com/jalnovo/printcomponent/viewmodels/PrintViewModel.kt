/*
 * Connects a print screen to a print repository and a picture provider. Printing runs on the IO
 * dispatcher inside viewModelScope. Bitmap and path requests launch on the scope's main dispatcher
 * and report their results through the listeners passed in. stop shuts the repository down and
 * then cancels the scope, so any later launch from this view model never runs its body.
 */
package com.jalnovo.printcomponent.viewmodels

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.export.FileExporter
import com.jalnovo.libcommon.task.OnTaskListener
import com.jalnovo.libcommon.task.OnTaskProgressListener
import com.jalnovo.printcomponent.data.IPrintService
import com.jalnovo.printcomponent.data.PrintRepository
import com.jalnovo.printcomponent.data.PrintService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PrintViewModel(context: Context, private val picDataProvider: IPicDataProvider) : ViewModel() {

    /**
     * Built on first use, so the print service and repository are created only when a method first
     * touches them.
     */
    private val printRepository by lazy {
        PrintRepository(PrintService(context))
    }

    fun start(){
        printRepository.start()
    }

    fun stop(){
        printRepository.stop()
        viewModelScope.cancel()
    }

    /**
     * 打印
     */
    fun print(pictures: List<String>, onTaskProgressListener: FileExporter.ExportListener, currentProgress: Float = 0.4f) {
        // The repository call runs off the main thread on IO, and currentProgress, 0.4 by default,
        // is passed through unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            printRepository.print(pictures, onTaskProgressListener, currentProgress)
        }

    }

    fun gotoPrintSetting() {
        printRepository.gotoPrintSetting()
    }

    fun setPrintListener(printListener: IPrintService.PrintListener) {
        printRepository.setMPrintListener(printListener)
    }

    fun getPicBitmap(index: Int, width: Int, height: Int, listener: OnTaskListener<Bitmap>) {
        viewModelScope.launch {
            picDataProvider.getPicBitmap(index, width, height, listener)
        }
    }

    fun getPicPathList(picIndexList: List<Int>, listener: OnTaskProgressListener<List<String>>, isGrayStyle: Boolean = false) {
        viewModelScope.launch {
            // Passes a mutable copy, so the provider never gets the caller's own list.
            picDataProvider.getPicPathList(picIndexList.toMutableList(), listener ,isGrayStyle)
        }
    }

    fun isPrintable() = printRepository.isPrintable()

    fun hasPrintDriver() = printRepository.hasPrintDriver()

    fun getPicCount() = picDataProvider.getPicCount()
}
