/*
 * Forwards lifecycle and query calls to the given IPrintService. In print, it turns image paths
 * into one PDF with PdfExporter and passes that PDF's path to the service, reporting the outcome
 * to the caller's ExportListener.
 */
package com.jalnovo.printcomponent.data

import com.jalnovo.libcommon.export.FileExporter
import com.jalnovo.libcommon.export.PdfExporter
import java.io.File

/**
 * 把选中的页面图片合成一个 PDF 后交给打印服务
 */
class PrintRepository(private val printService: IPrintService) {

    fun start() = printService.start()

    fun stop() = printService.stop()

    fun isPrintable() = printService.isPrintable()

    fun hasPrintDriver() = printService.hasPrintDriver()

    fun gotoPrintSetting() = printService.gotoPrintSetting()

    fun setMPrintListener(printListener: IPrintService.PrintListener?) {
        printService.mPrintListener = printListener
    }

    /**
     * 进度从 currentProgress 报到 1
     */
    fun print(pictures: List<String>, listener: FileExporter.ExportListener, currentProgress: Float) {
        if (pictures.isEmpty()) {
            listener.onFail()
            return
        }
        // The PDF goes in the first picture's folder under a fixed name, so every print from that
        // folder targets the same path.
        val target = File(File(pictures.first()).parentFile, PRINT_FILE_NAME).absolutePath
        val exported = PdfExporter().export(pictures.map { File(it) }, target, object : FileExporter.ExportListener {
            override fun onProgress(progress: Float) {
                // With currentProgress 0.4, exporter progress 0.5 reports 0.4 + 0.6 × 0.5 = 0.7.
                listener.onProgress(currentProgress + (1 - currentProgress) * progress)
            }

            override fun onSuccess(targetFilePath: String) {}

            override fun onFail() {}
        })
        // The outcome follows export's return value, not the inner listener, whose onSuccess and
        // onFail do nothing.
        if (exported) {
            printService.print(target)
            listener.onSuccess(target)
        } else {
            listener.onFail()
        }
    }

    companion object {
        private const val PRINT_FILE_NAME = "print.pdf"
    }
}
