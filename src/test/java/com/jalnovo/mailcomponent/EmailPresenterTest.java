/*
 * Runs EmailPresenter end to end. It asks the page provider for picture files, turns them into one
 * PDF and hands the mail to the bound mail service, while a recording view lists what it was told.
 * MailApp is registered with Robolectric for MailStandIn.COMPONENT, so the presenter's bind to
 * that component reaches it, and its outbox shows what was sent. The send may finish after
 * sendEmail returns, so the test polls the outbox and then idles the main looper.
 */
package com.jalnovo.mailcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnovo.libcommon.IPicDataProvider;
import com.jalnovo.libcommon.pageselect.PageSelectManager;
import com.jalnovo.libcommon.task.ICancelable;
import com.jalnovo.libcommon.task.OnTaskListener;
import com.jalnovo.libcommon.task.OnTaskProgressListener;
import com.jalnovo.libmail.library.Mail;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import mail.MailStandIn;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The mail job: the chosen pages become one PDF that the mail app's service (com.jalnovo.mail,
 * played by the test) sends to the recipients; the view shows the domain limit and the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmailPresenterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The mail app: its account limited to one domain; it keeps the mails it sends. */
    private static class MailApp extends MailStandIn {
        /**
         * The presenter passes this domain to the view with an "@" put in front, as the last
         * assertion expects.
         */
        @Override
        public String getRecipientLimit() {
            return "example.com";
        }
    }

    /**
     * Collects, in call order, the view calls that the test checks at the end.
     */
    private final List<String> shown = new ArrayList<>();

    /**
     * Records only the no-network, no-config, sending, success, failure and limit calls; the rest
     * do nothing.
     */
    private class View implements EmailContract.View {
        private final ConstraintLayout layout;

        View(ConstraintLayout layout) {
            this.layout = layout;
        }

        @Override public void start(EmailContract.Presenter presenter) { }
        @Override public ConstraintLayout asView() { return layout; }
        @Override public void showNoNetworkView() { shown.add("noNetwork"); }
        @Override public void showNoEmailConfigView() { shown.add("noConfig"); }
        @Override public void showSendView(boolean reset) { }
        @Override public void showSending(List<String> recipients, String subject) { shown.add("sending " + subject); }
        @Override public void updateSendProgress(int progress) { }
        @Override public void showSendSuccess() { shown.add("success"); }
        @Override public void showSendFail(int reason) { shown.add("fail " + reason); }
        @Override public void setRecipientLimit(String recipientLimit) { shown.add("limit " + recipientLimit); }
        @Override public void updatePageCountText(String text) { }
        @Override public void reset() { }
        @Override public void hide() { }
        @Override public void release() { }
        @Override public void updateConfigView() { }
        @Override public void init(IPicDataProvider dataProvider, EmailView.EmailConfigBean configBean, PageSelectManager pageSelectManager) { }
        @Override public void show(EmailContract.EmailState state) { }
    }

    /** The board's pages as pictures on disk. */
    private class Pages implements IPicDataProvider {
        /**
         * Two pages, matching the indexes 0 and 1 that the test sends.
         */
        @Override
        public int getPicCount() {
            return 2;
        }

        @Override
        public ICancelable getPicBitmap(int picIndex, int width, int height, OnTaskListener<Bitmap> listener) {
            return () -> { };
        }

        /**
         * Writes one 160 by 90 JPEG per requested index, named after that index. It reports every
         * path at once through onSuccess on the caller's thread, before returning.
         */
        @Override
        public ICancelable getPicPathList(List<Integer> picIndexList, OnTaskProgressListener<List<String>> listener, boolean isGrayStyle) {
            List<String> paths = new ArrayList<>();
            try {
                for (int index : picIndexList) {
                    File file = new File(tmp.getRoot(), "page" + index + ".jpg");
                    ImageIO.write(new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB), "jpg", file);
                    paths.add(file.getAbsolutePath());
                }
            } catch (Exception e) {
                // A write error becomes an AssertionError, so the test fails at its cause.
                throw new AssertionError(e);
            }
            listener.onSuccess(paths);
            return () -> { };
        }
    }

    @Test
    public void chosenPagesAreMailedAsOnePdf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MailApp mailApp = new MailApp();
        shadowOf(app).setComponentNameAndServiceForBindService(MailStandIn.COMPONENT, mailApp);
        EmailPresenter presenter = new EmailPresenter(new Pages(), new EmailView.EmailConfigBean("Board"), null);

        // The mail panel sits in a shown window, as in the app, so posts to it run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstraintLayout layout = new ConstraintLayout(activity);
        activity.setContentView(layout);
        // Idling after start lets the work that start posts run before any sending begins.
        presenter.start(new View(layout));
        shadowOf(Looper.getMainLooper()).idle();
        presenter.sendEmail(List.of(0, 1), "Lesson", List.of("teacher@example.com"));
        // Waits at most 100 × 50 ms = 5 s, stopping as soon as the mail reaches the outbox.
        for (int i = 0; i < 100 && mailApp.outbox.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Runs the main-thread work left after the send, including the success update.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, mailApp.outbox.size());
        Mail mail = mailApp.outbox.get(0);
        assertEquals(List.of("teacher@example.com"), mail.getSendTo());
        assertEquals("Lesson", mail.getSubject());
        // The PDF is named after the subject, Lesson.pdf, inside a folder named email.
        assertTrue(mail.getFilePath(), mail.getFilePath().endsWith(File.separator + "email" + File.separator + "Lesson.pdf"));
        try (PDDocument pdf = PDDocument.load(new File(mail.getFilePath()))) {
            // Two pages, one for each chosen page index.
            assertEquals(2, pdf.getNumberOfPages());
        }
        // No network or config screen appears, and the limit is shown before sending starts.
        assertEquals(List.of("limit @example.com", "sending Lesson", "success"), shown);
    }
}
