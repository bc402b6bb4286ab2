/*
 * Generates QR bitmaps with QRCodeUtil and decodes them with ZXing, checking that the encoded text
 * comes back unchanged.
 */
package com.jalnovo.toolwindow.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The share job's QR code: the bitmap that the share window shows reads back as the share link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeUtilTest {

    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies the ARGB pixels row by row, with a stride equal to the width, into the flat array
        // that RGBLuminanceSource expects. HybridBinarizer then turns them black and white for
        // QRCodeReader.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new QRCodeReader().decode(binary).getText();
    }

    @Test
    public void shareLinkReadsBackFromTheQrCode() throws Exception {
        // The link's percent-encoded query has to come back as is.
        String link = "http://192.0.2.10:8080/qrcode/index.html?name=%E6%9D%BF.pdf&url=/share/board.pdf";

        Bitmap bitmap = QRCodeUtil.Companion.generateQRCode(link, 300, 300, 2);

        // The bitmap is at least the requested 300 pixels wide.
        assertTrue(bitmap.getWidth() >= 300);
        assertEquals(link, decode(bitmap));
    }

    @Test
    public void nonAsciiTextIsEncodedAsUtf8() throws Exception {
        String text = "白板分享 ✓";

        // Non-ASCII characters must read back exactly, not only ASCII text.
        assertEquals(text, decode(QRCodeUtil.Companion.generateQRCode(text, 200, 200, 2)));
    }
}
