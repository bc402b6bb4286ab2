/*
 * Turns a text string into a black-and-white QR code bitmap using ZXing. The text is encoded into
 * a bit matrix with UTF-8 and a margin hint, and each module is then copied into a pixel. If
 * encoding fails, the method returns null instead of throwing.
 */
package com.jalnovo.toolwindow.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

class QRCodeUtil {
    companion object {
        /**
         *生成二维码
         * @param text 内容
         * @param width 宽
         * @param height 高
         * @param margin 边界距离
         */
        fun generateQRCode(text: String, width: Int, height: Int, margin: Int = 0, ): Bitmap? {
            return try {
                // 配置参数
                val hints = Hashtable<EncodeHintType, Any>()
                hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                // The margin is the width of the blank border around the code; with the default of
                // 0, the code runs to the bitmap's edge.
                hints[EncodeHintType.MARGIN] = margin
                val writer = QRCodeWriter()
                // 生成二维矩阵
                val matrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints)
                // The bitmap takes its size from the matrix rather than from width and height,
                // because the writer can return a matrix larger than requested when the code does
                // not fit.
                val w = matrix.width
                val h = matrix.height
                // 生成 bitmap
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                for (x in 0 until w) {
                    for (y in 0 until h) {
                        bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                    }
                }
                bitmap
            } catch (e: WriterException) {
                e.printStackTrace()
                null
            }
        }
    }
}
