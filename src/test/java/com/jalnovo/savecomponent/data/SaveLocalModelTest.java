/*
 * Calls SaveLocalModel.saveFileAsCopy with the typed name Lesson, records each reported name and
 * failure reason, then reads the copies back. isCover chooses between keeping an existing copy, by
 * saving under a new name, and overwriting it.
 */
package com.jalnovo.savecomponent.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The save job to a local folder or USB disk: the board file is copied under the name the user typed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveLocalModelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled by the save callbacks in call order; JUnit makes a fresh instance, and so fresh
     * lists, for each test.
     */
    private final List<String> saved = new ArrayList<>();
    private final List<SaveFailedReason> failed = new ArrayList<>();

    /**
     * Kotlin function callbacks must return Unit, which is why each lambda returns Unit.INSTANCE.
     */
    private void save(File dir, File board, boolean isCover) {
        new SaveLocalModel().saveFileAsCopy(dir.getAbsolutePath(), "Lesson", board.getAbsolutePath(), isCover,
                name -> {
                    saved.add(name);
                    return Unit.INSTANCE;
                },
                reason -> {
                    failed.add(reason);
                    return Unit.INSTANCE;
                }, false);
    }

    @Test
    public void savingTwiceKeepsBothCopiesAndOverwriteReplaces() throws Exception {
        File board = tmp.newFile("board.mhb");
        Files.write(board.toPath(), "v1".getBytes(StandardCharsets.UTF_8));
        // The usb folder is not created beforehand, yet the first save succeeds.
        File usb = new File(tmp.getRoot(), "usb");

        save(usb, board, false);
        save(usb, board, false);
        Files.write(board.toPath(), "v2".getBytes(StandardCharsets.UTF_8));
        save(usb, board, true);

        assertTrue(failed.isEmpty());
        // Trace: the first save takes Lesson. The second finds Lesson.mhb taken and saves as
        // Lesson(1). The third, with isCover, overwrites Lesson.mhb with v2 and reports Lesson
        // again.
        assertEquals(List.of("Lesson", "Lesson(1)", "Lesson"), saved);
        assertArrayEquals("v2".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(usb, "Lesson.mhb").toPath()));
        assertArrayEquals("v1".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(usb, "Lesson(1).mhb").toPath()));
    }

    @Test
    public void aMissingBoardFileFails() {
        save(new File(tmp.getRoot(), "usb"), new File(tmp.getRoot(), "gone.mhb"), false);

        // A board file that does not exist gives UN_KNOWN and no saved name.
        assertEquals(List.of(SaveFailedReason.UN_KNOWN), failed);
        assertTrue(saved.isEmpty());
    }
}
