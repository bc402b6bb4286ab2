/*
 * Adapts the platform PdfRenderer to IRender<Bitmap>. open() must succeed first; until then every
 * query logs and returns 0, -1, null or false. At most one page is held open in mCurrentPage. The
 * size getters open page 0 lazily, render() swaps it for the requested page, and close() releases
 * the page, the renderer and the descriptor.
 */
package com.jalnovo.document.persistent

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.evrebex.synevel.log.NLog
import java.io.File

/**
 * See [android.graphics.pdf.PdfRenderer]
 */
class AndroidRender : IRender<Bitmap> {

    companion object {
        private const val TAG = "AndroidRender"
    }

    /**
     * This is the single open page, because PdfRenderer allows only one page open at a time, so it
     * is closed before another is opened.
     */
    private var mCurrentPage: PdfRenderer.Page? = null
    private var mFileDescriptor: ParcelFileDescriptor? = null
    private var mPdfRenderer: PdfRenderer? = null

    override fun open(path: String): Boolean {
        val file = File(path)
        val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            ?: return false
        mFileDescriptor = fileDescriptor
        mPdfRenderer = PdfRenderer(fileDescriptor)
        return true
    }

    override fun getPageWidth(): Int {
        val pdfRenderer = mPdfRenderer ?: run {
            NLog.d(TAG, "PdfRenderer is null, please call open method first")
            return 0
        }
        // Size comes from whichever page is open, or page 0 if none is, so after render(3, ...)
        // this reports page 3's width.
        if (mCurrentPage == null) {
            mCurrentPage = pdfRenderer.openPage(0)
        }
        return mCurrentPage!!.width
    }

    override fun getPageHeight(): Int {
        val pdfRenderer = mPdfRenderer ?: run {
            NLog.d(TAG, "PdfRenderer is null, please call open method first")
            return 0
        }
        if (mCurrentPage == null) {
            mCurrentPage = pdfRenderer.openPage(0)
        }
        return mCurrentPage!!.height
    }

    override fun getPageSize(): Pair<Int, Int>? {
        val pdfRenderer = mPdfRenderer ?: run {
            NLog.d(TAG, "PdfRenderer is null, please call open method first")
            return null
        }
        if (mCurrentPage == null) {
            mCurrentPage = pdfRenderer.openPage(0)
        }
        val width = mCurrentPage!!.width
        val height = mCurrentPage!!.height
        return Pair(width, height)
    }

    override fun getPageCount(): Int {
        val pdfRenderer = mPdfRenderer ?: run {
            NLog.d(TAG, "PdfRenderer is null, please call open method first")
            return 0
        }
        return pdfRenderer.pageCount
    }

    override fun getPageIndex(): Int {
        val pdfRenderer = mPdfRenderer ?: run {
            NLog.d(TAG, "PdfRenderer is null, please call open method first")
            return -1
        }
        // Gives the index of the page last opened by render or a size getter, or -1 when none is
        // open.
        val currentPage = mCurrentPage
        return currentPage?.index ?: -1
    }

    /**
     * Synchronized so tasks on different threads cannot interleave closing and opening pages on
     * the shared renderer.
     */
    @Synchronized
    override fun render(index: Int, result: Bitmap): Boolean {
        val pdfRenderer = mPdfRenderer ?: run {
            NLog.d(TAG, "PdfRenderer is null, please call open method first")
            return false
        }
        val totalCount = pdfRenderer.pageCount
        // Rejects indices past the end; for example, with pageCount 5, index 5 returns false and
        // leaves the open page untouched.
        if (totalCount <= index) {
            NLog.d(TAG, "pageCount is $totalCount, request index is $index, totalCount <= index")
            return false
        }
        mCurrentPage?.close()
        mCurrentPage = pdfRenderer.openPage(index)
        // A null clip and transform make the page fill the whole bitmap, scaled to its size.
        mCurrentPage!!.render(result, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        return true
    }

    @Synchronized
    override fun close() {
        NLog.d(TAG, "Android render close")
        // Closes the page before the renderer and the renderer before the descriptor; nulling the
        // fields sends later calls down the not-open path.
        mCurrentPage?.close()
        mPdfRenderer?.close()
        mFileDescriptor?.close()
        mCurrentPage = null
        mPdfRenderer = null
        mFileDescriptor = null
    }
}
