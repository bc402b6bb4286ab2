package com.jalnovo.cyderia.mark;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.jalnovo.cyderia.activity.CydeRiaActivity;
import com.jalnovo.cyderia.boardview.config.DispatchConfigModel;
import com.jalnovo.cyderia.common.CommonConfigManager;
import com.jalnovo.cyderia.common.CydeRiaActivityInfo;
import com.jalnovo.document.DocumentSavedState;
import com.jalnovo.mark.api.IMarkSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

import pdf.ShadowPdfProcessor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The screen annotation as the app opens it: a document window goes full screen through ARouter's
 * /mark/activity with the whiteboard's config, the activity info and the document's saved state.
 */
@Config(application = CaptainApplication.class, shadows = ShadowPdfProcessor.class)
public class MarkActivityTest extends AppHost {

    /** A one-page document, as a window holds it. */
    private static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 960 540]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n";

    private MarkActivity mark;

    @Before
    public void openMark() throws Exception {
        Application app = createApplication();
        // what the whiteboard does before a window can go full screen (the app has read its config)
        new DispatchConfigModel().active();
        IMarkSDK sdk = (IMarkSDK) ARouter.getInstance().build("/mark/sdk").navigation();
        CydeRiaActivityInfo info = new CydeRiaActivityInfo(app.getPackageName(),
                CydeRiaActivity.class.getName(), sdk.getMarkActivityName());
        File pdf = new File(app.getCacheDir(), "doc.pdf");
        Files.write(pdf.toPath(), PDF.getBytes(StandardCharsets.US_ASCII));
        DocumentSavedState state = new DocumentSavedState("doc.pdf", pdf.getPath(), "application/pdf",
                0, 0, 0, 0, 0f, 0, 0);
        ARouter.getInstance().build("/mark/activity")
                .withParcelable("commonConfigBean", CommonConfigManager.INSTANCE.getCommonConfigBean())
                .withParcelable("cydeRiaActivityInfo", info)
                .withParcelable("documentSavedState", state)
                .withString("windowId", "window-1")
                .navigation();
        runUntil("the mark screen", () -> current() instanceof MarkActivity);
        mark = (MarkActivity) current();
    }

    private void stroke(float x0, float y0, float x1, float y1) {
        // a hand comes down some time after the last one lifted (the board takes a quick re-touch
        // for the same gesture)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
            properties[0].toolType = MotionEvent.TOOL_TYPE_FINGER;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
            coords[0].x = x0 + (x1 - x0) * i / 7f;
            coords[0].y = y0 + (y1 - y0) * i / 7f;
            coords[0].pressure = 1f;
            mark.dispatchTouchEvent(MotionEvent.obtain(down, down + 16L * i, action, 1, properties, coords,
                    0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void markOpensWithItsToolbarAndAStrokeLands() throws Exception {
        View toolbar = mark.findViewById(R.id.markToolBar);
        assertNotNull(toolbar);
        assertTrue(toolbar.isShown());
        stroke(300, 300, 700, 500);
        assertEquals(1, mark.getMarkPresenter().getMxBoard().getSlidesManager().getSlide(0).getElements().size());
    }
}
