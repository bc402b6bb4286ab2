/*
 * Robolectric tests of NotePageManager's page list and how it stays in step with the board's slide
 * list: paging bounds, the twenty-page cap, insertion at the front and folder recovery. One more
 * test checks that SlideController.replacePage keeps a loaded page's stroke. Steps that finish
 * later report through a callback, and the tests wait for it with idleUntil.
 */
package com.syviza.libeasinote.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syviza.easinoteio.element.Ink;
import com.syviza.easinoteio.element.Point;
import com.syviza.easinoteio.element.Slide;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotePageManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void addedPageBecomesCurrentAndPagingStaysInRange() {
        NotePageManager manager = new NotePageManager();
        // A new manager starts with one page, so one add gives two and the new page sits at index
        // 1.
        SlidePage first = manager.getCurrentPage();
        SlidePage second = manager.addPage();

        assertEquals(2, manager.getTotalPageNum());
        assertSame(second, manager.getCurrentPage());
        // Two prev calls from index 1 go one past the start, and two next calls go one past the
        // end; the current page must stay on the first and the last page.
        manager.prevPage();
        manager.prevPage();
        assertSame(first, manager.getCurrentPage());
        manager.nextPage();
        manager.nextPage();
        assertSame(second, manager.getCurrentPage());
        assertEquals(1, manager.getCurrentPageIndex());
    }

    @Test
    public void aNoteHoldsAtMostTwentyPages() {
        NotePageManager manager = new NotePageManager();
        // 19 adds on top of the starting page make 20; the 21st add returns null and the count
        // stays 20.
        for (int i = 0; i < 19; i++) {
            manager.addPage();
        }
        assertEquals(20, manager.getTotalPageNum());
        assertNull(manager.addPage());
        assertEquals(20, manager.getTotalPageNum());
    }

    @Test
    public void aPageLoadedFromFileKeepsItsStrokeWhenShown() {
        Ink ink = new Ink("ink-1");
        ink.mPoints = new Point[] {new Point(10f, 20f), new Point(30f, 40f)};
        ink.mPointCount = 2;
        Slide data = new Slide();
        data.elements.add(ink);
        SlidePage page = new SlidePage(data);
        assertEquals(1, page.getShapeCount());

        new SlideController().replacePage(null, page, -1);
        assertEquals(1, page.getShapeCount());
    }

    @Test
    public void aPageAddedAtTheFrontComesFirstInPagesAndSlides() throws Exception {
        NotePageManager manager = new NotePageManager();
        manager.addPage();
        AtomicBoolean done = new AtomicBoolean();
        SlidePage front = manager.addPage(0, cancelled -> done.set(true));
        idleUntil(done::get);

        assertSame(front, manager.getPageAt(0));
        assertSame(front.getSlideData(), manager.mNoteBoard.getSlides().get(0));
    }

    @Test
    public void aRecoveredFolderWithoutSlidesLeavesOneBlankPage() throws Exception {
        NotePageManager manager = new NotePageManager();
        AtomicInteger result = new AtomicInteger();
        manager.recoverContent(folder.newFolder("note").getPath(), result::set);
        idleUntil(() -> result.get() != 0);

        // The wait ends on any non-zero result, and 2 is the value expected for an empty folder.
        assertEquals(2, result.get());
        assertEquals(1, manager.getTotalPageNum());
        assertSame(manager.getCurrentPage().getSlideData(), manager.mNoteBoard.getSlides().get(0));
    }

    /**
     * Polls up to 500 times with a 10 ms sleep each time, about 5 s, and idles the main looper
     * after each sleep so posted callbacks run. On timeout it returns quietly and leaves the
     * asserts to fail.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
