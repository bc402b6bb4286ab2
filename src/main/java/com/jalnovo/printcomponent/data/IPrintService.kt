/*
 * Contract for a print backend. start and stop bracket its use, the two query methods report
 * whether printing is possible, and print takes a file path. Outcomes are reported through the two
 * listener properties rather than return values: one for connection changes, one for print results
 * and UI events.
 */
package com.jalnovo.printcomponent.data

/**
 * 打印服务（通过打印机应用完成打印）
 */
interface IPrintService {

    var mPrintServiceConnectedListener: PrintServiceConnectedListener?

    var mPrintListener: PrintListener?

    fun start()

    fun stop()

    fun isPrintable(): Boolean

    fun hasPrintDriver(): Boolean

    fun print(filePath: String)

    fun gotoPrintSetting()

    interface PrintServiceConnectedListener {
        fun onPrintServiceConnected()
        fun onPrintServiceDisConnected()
    }

    interface PrintListener {
        fun onPrintSuccess(file: String?)
        fun onPrintFailed(file: String?)
        fun onPrintUIVisibleChanged(visible: Boolean)
        fun onPrintGoToSetting()
        fun onDriveListViewClose()
    }
}
