/*
 * Stand-in for the platform's PDF engine (android.graphics.pdf.PdfProcessor over libpdfium, which
 * PdfRenderer uses from API 35 and which Robolectric does not have): the document is read with
 * pdfbox-android, which gives the page count and each page's size in points; a page renders as a
 * white sheet (no text or images are drawn).
 */
package pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false, minSdk = 35)
public class ShadowPdfProcessor {

    /** Width and height in points of each page, in order. */
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams loadParams) throws IOException {
        // the descriptor stays open: PdfRenderer closes it
        try (PDDocument document = PDDocument.load(new FileInputStream(input.getFileDescriptor()))) {
            for (PDPage page : document.getPages()) {
                PDRectangle box = page.getMediaBox();
                pages.add(new int[] {Math.round(box.getWidth()), Math.round(box.getHeight())});
            }
        }
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return pages.get(index)[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return pages.get(index)[1];
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean forPrint) {
        bitmap.eraseColor(Color.WHITE);
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        pages.clear();
    }
}
