/*
 * Builds a board with three pages, shows the last one and puts a table on it. It then deletes that
 * page through the page-list presenter and reads the page count and the shown index back through
 * the same presenter.
 */
package com.jalnovo.cyderia.menu.v5.sketchpad;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import com.evrebex.synevel.business.MXBoard;
import com.evrebex.synevel.display.MXBoardView;
import com.jalnovo.cyderia.menu.v5.insert.table.InsertTableManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The page list: deleting the shown last page shows the one before it, and undo brings the page
 * back with what was on it and shows it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SketchpadPresenterTest {

    @Test
    public void deletedLastPageGivesWayToThePreviousAndUndoRestoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        MXBoard board = new MXBoard(new MXBoardView(app), app, new com.evrebex.synevel.business.Config());
        // Pages are added at index 1, then 2, after the board's first page, giving pages 0 to 2.
        board.getSlidesManager().addEmptySlideByIndex(1, 1);
        board.getSlidesManager().addEmptySlideByIndex(2, 1);
        board.getSlidesManager().switchSlide(2, 1);
        // The table gives the deleted page content, so the last check can tell the page came back
        // with its elements rather than empty.
        new InsertTableManager(board).addTableElement(app, -1f, -1f, 2, 2, Color.BLUE, 3f);
        SketchpadPresenter pages = new SketchpadPresenter(board);

        pages.deleteSlide(2);
        assertEquals(2, pages.getTotalSlideSize());
        assertEquals(1, pages.getCurSlideIndex());

        // The delete is undone with two undo calls; only the state after both of them is checked.
        board.getUndoRedoManager().undoAction(board);
        board.getUndoRedoManager().undoAction(board);
        assertEquals(3, pages.getTotalSlideSize());
        assertEquals(2, pages.getCurSlideIndex());
        assertEquals(1, board.getSlidesManager().getSlide(2).getElements().size());
    }
}
