/*
 * Checks that AppLogger writes formatted lines to a per-day file under external storage for the
 * given module. Writes happen on a writer thread, so the test polls the day file until the
 * expected text shows up or about 5 s pass. After each test, tearDown resets the logger and
 * restores the verbose file level so the next test starts from a known state.
 */
package com.synevel.logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppLoggerTest {
    /**
     * The module name doubles as the folder under Logs/ where the day files are written.
     */
    private static final String MODULE = "com.example.logtest";

    @After
    public void tearDown() {
        AppLogger.reset();
        AppLogger.setFileLevel(Log.VERBOSE);
    }

    private static File todaysFile() {
        // Matches the logger's yyyy-MM-dd file naming; a run that crosses midnight would look at
        // the wrong day's file.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return new File(Environment.getExternalStorageDirectory(), "Logs/" + MODULE + "/" + day + ".log");
    }

    /** Waits for the writer thread until the day file holds the expected text. */
    private static String waitForText(String expected) throws Exception {
        File file = todaysFile();
        String text = "";
        // 100 tries at 50 ms give the writer thread about 5 s.
        for (int i = 0; i < 100; i++) {
            if (file.exists()) {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                if (text.contains(expected)) {
                    return text;
                }
            }
            Thread.sleep(50);
        }
        // The last text read (or empty) is returned instead of failing here, so the caller's
        // assertion message shows what the file did hold.
        return text;
    }

    @Test
    public void taggedLineGoesToTheDayFile() throws Exception {
        AppLogger.init(MODULE);
        AppLogger.infoWithTag("Meeting", "joined %s", "room-1");

        String text = waitForText("Meeting joined room-1");
        // The level is padded to a fixed width, so an INFO line starts with "INFO" followed by
        // four spaces, and the tag comes before the message.
        assertTrue(text, text.startsWith("INFO    "));
        assertTrue(text, text.contains(" Meeting joined room-1"));
    }

    @Test
    public void fileLevelDropsLowerLevelsAndExceptionsCarryTheirTrace() throws Exception {
        AppLogger.init(MODULE);
        // With the file level at ERROR, the info line must not reach the file while the exception
        // line must.
        AppLogger.setFileLevel(Log.ERROR);
        AppLogger.infoWithTag("Filter", "dropped line");
        // The message is formatted with its arguments ("failed 3") and the exception's class and
        // message are written as well.
        AppLogger.logExceptionWithMessage(new IllegalStateException("boom"), "failed %d", 3);

        String text = waitForText("IllegalStateException: boom");
        assertTrue(text, text.contains("ERROR   "));
        assertTrue(text, text.contains("failed 3"));
        assertFalse(text, text.contains("dropped line"));
    }
}
