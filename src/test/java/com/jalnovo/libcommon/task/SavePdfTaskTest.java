/*
 * Runs SavePdfTask synchronously through run() on the test thread, then inspects both the listener
 * it reports to and the file it writes. The pictures are real JPEGs in a temporary folder, so the
 * task reads them from disk. The tests cover a two-page export, a missing picture, and a cancel
 * made before the run starts.
 */
package com.jalnovo.libcommon.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The export job: the board's page pictures become one PDF, a page per picture (save, mail and LAN share send it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavePdfTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a black JPEG of the given pixel size into the temporary folder and returns its
     * absolute path.
     */
    private String picture(String name, int width, int height) throws Exception {
        File file = new File(tmp.getRoot(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getAbsolutePath();
    }

    /**
     * Holds the success path, the failure or cancel as text, and every progress value in order. A
     * null failure means neither onFailure nor onCancel was called.
     */
    private static class Result implements OnTaskProgressListener<String> {
        String path;
        String failure;
        final List<Float> progress = new ArrayList<>();

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String result) {
            path = result;
        }

        @Override
        public void onProgress(float progress) {
            this.progress.add(progress);
        }

        @Override
        public void onFailure(int code, String msg) {
            // Code and message are joined with a space, so a test can check the code by its
            // prefix.
            failure = code + " " + msg;
        }

        @Override
        public void onCancel() {
            failure = "cancel";
        }
    }

    @Test
    public void picturesBecomeOnePdfPagePerPicture() throws Exception {
        List<String> pictures = Arrays.asList(picture("p1.jpg", 320, 180), picture("p2.jpg", 200, 300));
        // The out folder does not exist beforehand, so a successful load of this path shows the
        // task created it.
        String target = new File(tmp.getRoot(), "out/board.pdf").getAbsolutePath();
        Result result = new Result();

        new SavePdfTask(pictures, target, result).run();

        assertNull(result.failure);
        assertEquals(target, result.path);
        // Progress is pictures done over the total: with two pictures it is 1/2 = 0.5, then 2/2 =
        // 1.0.
        assertEquals(Arrays.asList(0.5f, 1.0f), result.progress);
        try (PDDocument pdf = PDDocument.load(new File(target))) {
            assertEquals(2, pdf.getNumberOfPages());
            PDRectangle second = pdf.getPage(1).getMediaBox();
            // The second page's media box is 200 by 300, the second picture's pixel size, so each
            // page takes its own picture's size.
            assertEquals(200f, second.getWidth(), 0.01f);
            assertEquals(300f, second.getHeight(), 0.01f);
        }
    }

    @Test
    public void aMissingPictureFailsWithoutWritingThePdf() throws Exception {
        String target = new File(tmp.getRoot(), "bad.pdf").getAbsolutePath();
        Result result = new Result();

        new SavePdfTask(Arrays.asList(new File(tmp.getRoot(), "none.jpg").getAbsolutePath()), target, result).run();

        // The failure text starts with code -1; the whole text is the assertion message if this
        // check fails.
        assertTrue(result.failure, result.failure.startsWith("-1"));
        assertTrue(!new File(target).exists());
    }

    @Test
    public void aSaveCancelledBeforeItStartsWritesNoPdf() throws Exception {
        String target = new File(tmp.getRoot(), "cancelled.pdf").getAbsolutePath();
        Result result = new Result();
        SavePdfTask task = new SavePdfTask(Arrays.asList(picture("p1.jpg", 320, 180)), target, result);

        // Cancelling before run() makes run() report onCancel and write nothing.
        task.cancel();
        task.run();

        assertEquals("cancel", result.failure);
        assertNull(result.path);
        assertTrue(!new File(target).exists());
    }
}
