/*
 * Binds PrintService to a recording printer service that is registered with Robolectric for
 * PrinterStandIn.COMPONENT. The test then acts as the printer by calling the listener it captured.
 * A second print made while the first job is open never reaches the printer. A print made after
 * that job reports completion and hides its UI goes through. The view listener hears success and
 * UI visibility, and no failure.
 */
package com.jalnovo.printcomponent.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jalnovo.printsdk.PrintManagerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import printer.PrinterStandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * The print job: the exported PDF goes to the printer app's service (com.jalnovo.printer), which
 * the test stands in for, and its answer reaches the print view's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintServiceTest {

    /** The printer app, holding each job it is asked to print until the test answers it. */
    private static class PrinterApp extends PrinterStandIn {
        /**
         * Each url in the order print was called.
         */
        final List<String> printed = new ArrayList<>();
        /**
         * Only the latest job's listener, since each print call replaces it.
         */
        PrintManagerListener listener;

        @Override
        public void print(String url, PrintManagerListener listener) {
            printed.add(url);
            this.listener = listener;
        }
    }

    @Test
    public void pdfIsPrintedOnceAtATimeAndTheResultReachesTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterApp printer = new PrinterApp();
        shadowOf(app).setComponentNameAndServiceForBindService(PrinterStandIn.COMPONENT, printer);
        List<String> results = new ArrayList<>();

        PrintService service = new PrintService(app);
        service.setMPrintListener(new IPrintService.PrintListener() {
            @Override
            public void onPrintSuccess(String file) {
                results.add("ok " + file);
            }

            @Override
            public void onPrintFailed(String file) {
                results.add("failed " + file);
            }

            @Override
            public void onPrintUIVisibleChanged(boolean visible) {
                results.add("ui " + visible);
            }

            @Override
            public void onPrintGoToSetting() {
            }

            @Override
            public void onDriveListViewClose() {
            }
        });
        // Lets the main looper deliver the service connection; after that, isPrintable is true.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.isPrintable());
        service.print("/sdcard/board.pdf");
        service.print("/sdcard/other.pdf");
        // The call reaches the printer without any looper idling, but the second call is not
        // passed on while the first job is open.
        assertEquals(List.of("/sdcard/board.pdf"), printer.printed);

        // Acting as the printer: finish receiving the first file, then hide its print UI. The view
        // hears "ok" and "ui false" in that order.
        printer.listener.onDataReceiveCompleted("/sdcard/board.pdf");
        printer.listener.onPrintUIVisibleChanged("/sdcard/board.pdf", false);
        service.print("/sdcard/other.pdf");

        assertEquals(List.of("/sdcard/board.pdf", "/sdcard/other.pdf"), printer.printed);
        assertEquals(List.of("ok /sdcard/board.pdf", "ui false"), results);
        service.stop();
    }
}
