/*
 * Drives SlideToolBarPresenter against a real MXBoard and a view that records what it is told,
 * then checks both the board's slides manager and the view. Adding, previous and next go through
 * the presenter, while undo goes straight to the board's undo manager. The view counts pages from
 * one, but the manager's current index counts from zero.
 */
package com.jalnovo.cyderia.toolbar.v5.slide;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrebex.synevel.business.MXBoard;
import com.evrebex.synevel.display.MXBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The page bar: adding a page puts an empty page right after the shown one and shows it, the
 * counter follows, and undo takes the page away again and goes back to where it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideToolBarPresenterTest {

    /**
     * Keeps only the page counter and whether the next button was disabled; every other view call
     * does nothing.
     */
    private static class Bar implements SlideToolBarContract.View {
        int shown;
        int total;
        boolean nextDisabled;

        @Override public void handleSPKeyCode(int keyCode) { }
        @Override public void updateSlideNum(int curIndex, int totalIndex) { shown = curIndex; total = totalIndex; }
        @Override public void setPreSlideBtnToDisable() { }
        @Override public void setNextSlideBtnToDisable() { nextDisabled = true; }
        @Override public void setAddBtnDisable() { }
        @Override public void showBarItemView(int btnId, boolean isShow) { }
        @Override public void showSketchpad() { }
        @Override public void hideSketchpad() { }
        @Override public void hideAllMenu() { }
    }

    @Test
    public void addedPageFollowsTheShownOneAndUndoTakesItAway() {
        Application app = RuntimeEnvironment.getApplication();
        MXBoard board = new MXBoard(new MXBoardView(app), app, new com.evrebex.synevel.business.Config());
        Bar bar = new Bar();
        SlideToolBarPresenter presenter = new SlideToolBarPresenter();
        presenter.start(bar, board);
        // Starting the presenter already pushes the counter, and a new board holds one page, shown
        // as 1 of 1.
        assertEquals(1, bar.shown);
        assertEquals(1, bar.total);

        presenter.addSlide();
        presenter.preSlide();
        // Trace: the first add makes two pages and shows index 1. preSlide goes back to index 0,
        // so this add inserts at index 1. That gives three pages, with index 1 shown as 2 of 3.
        presenter.addSlide();
        assertEquals(3, board.getSlidesManager().getTotalSlideSize());
        assertEquals(1, board.getSlidesManager().getCurrentIndex());
        assertEquals(2, bar.shown);
        assertEquals(3, bar.total);

        // Undo removes the inserted page and returns to index 0, where that add began.
        board.getUndoRedoManager().undoAction(board);
        assertEquals(2, board.getSlidesManager().getTotalSlideSize());
        assertEquals(0, board.getSlidesManager().getCurrentIndex());

        // From index 0 of two pages these calls end on index 1, the last page, and by then next is
        // disabled.
        presenter.nextSlide();
        presenter.nextSlide();
        assertEquals(1, board.getSlidesManager().getCurrentIndex());
        assertEquals(true, bar.nextDisabled);
    }
}
