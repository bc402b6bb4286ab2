/*
 * Turns text into a QR code bitmap with ZXing and can stamp a logo in the middle. createQrcode
 * encodes at error correction level H in UTF-8 and crops the result to its dark pattern through
 * removeWhiteEdge. It then paints each module black or white into an ARGB_8888 bitmap and passes
 * that bitmap to mergeBitmaps when a logo is given.
 */
package com.evrebex.captain.fenranor.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.synevel.logger.AppLogger
import java.nio.charset.StandardCharsets
import java.util.HashMap

object QrcodeUtil {

    private const val TAG = "QrcodeUtil"

    /**
     * 生成二维码方法
     * @param content String 需要生成二维码的内容
     * @param width Int 宽度
     * @param height Int 高度
     * @param logo Bitmap? 默认为空
     */
    @Throws(WriterException::class)
    fun createQrcode(content : String, width : Int, height: Int, logo: Bitmap? = null): Bitmap? {
        AppLogger.verboseWithTag(TAG, "createQrcode content: $content")
        // Empty content returns null before any encoding.
        if (TextUtils.isEmpty(content)) {
            return null
        } else {
            val hints: MutableMap<EncodeHintType, Any> = HashMap()
            // Level H lets a scanner recover up to about 30% damaged codewords, which leaves room
            // for a logo covering the center.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
            val matrix: BitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)

            // With margin 0 the quiet zone that ZXing adds is cut away, so the bitmap can be
            // smaller than the requested width and height.
            val bitMapMatrix : BitMatrix = removeWhiteEdge(matrix, 0)

            val bitMatrixWidth = bitMapMatrix.width
            val bitMatrixHeight = bitMapMatrix.height
            val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
            for (y in 0 until bitMatrixHeight) {
                // Pixels are row-major, at index y * width + x, which matches the stride passed to
                // setPixels.
                val offset = y * bitMatrixWidth
                for (x in 0 until bitMatrixWidth) {
                    pixels[offset + x] = if (bitMapMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            val qrcode = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888)
            qrcode.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight)

            return if (logo != null) {
                mergeBitmaps(logo, qrcode)
            } else {
                qrcode
            }
        }
    }


    private fun mergeBitmaps(logo: Bitmap, qrcode: Bitmap): Bitmap {
        val combined: Bitmap
        val logoHeight = qrcode.height
        val logoWidth = qrcode.width
        combined = Bitmap.createBitmap(logoWidth, logoHeight, qrcode.config)
        val canvas = Canvas(combined)
        val qrcodeWidth = canvas.width
        val qrcodeHeight = canvas.height
        canvas.drawBitmap(qrcode, Matrix(), null)
        // The logo is scaled to a quarter of the code's size and centered, so for a 400x400 code
        // it becomes 100x100 and is drawn at (150, 150) over the code painted first.
        val newWidth = logoHeight / 4
        val newHeight = logoWidth / 4
        val scaledlogo = Bitmap.createScaledBitmap(logo, newWidth, newHeight, true)
        val logoX = (qrcodeWidth - scaledlogo.width) / 2f
        val logoY = (qrcodeHeight - scaledlogo.height) / 2f
        canvas.drawBitmap(scaledlogo, logoX, logoY, null)
        return combined
    }
    /**
     * enclosingRectangle gives the left, top, width and height of the set bits, and that box is
     * copied into a new matrix with margin blank bits on each side. For example, rect [20, 20,
     * 260, 260] with margin 2 gives a 264x264 matrix, and source bit (20, 20) lands at (2, 2).
     */
    private fun removeWhiteEdge(matrix: BitMatrix, margin: Int): BitMatrix {
        val tempM = margin * 2
        val rec = matrix.enclosingRectangle  // 获取二维码图案的属性
        val resWidth = rec[2] + tempM
        val resHeight = rec[3] + tempM
        val resMatrix = BitMatrix(resWidth, resHeight)  // 按照自定义边框生成新的BitMatrix
        resMatrix.clear()
        for (i in margin until resWidth - margin) {   // 循环，将二维码图案绘制到新的bitMatrix中
            for (j in margin until resHeight - margin) {
                if (matrix.get(i - margin + rec[0], j - margin + rec[1])) {
                    resMatrix.set(i, j)
                }
            }
        }
        return resMatrix
    }
}
