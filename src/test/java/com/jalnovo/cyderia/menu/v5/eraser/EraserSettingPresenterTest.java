/*
 * Runs the eraser presenter against a real board with no activity around it. The board is built
 * directly, and the table manager puts two tables on its first page so there is something to
 * clear. A stub view records only whether the round eraser was shown. The presenter is started
 * with that view and the board before any of its actions are called, and the undo is run on the
 * same board's undo manager.
 */
package com.jalnovo.cyderia.menu.v5.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
 * The eraser menu: the round eraser becomes the board's tool, and clearing the page empties it in
 * one step that undo brings back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EraserSettingPresenterTest {

    /**
     * Stub of the menu's view: every call but selectCircleEraser is ignored, and
     * isCircleEraseSelected reports back what that call recorded.
     */
    private static class Menu implements EraserSettingContract.View {
        boolean circleShown;

        @Override public void selectMainToolBarPenBtn() { }
        @Override public void selectCircleEraser() { circleShown = true; }
        @Override public void selectDefaultEraser() { }
        @Override public boolean isCircleEraseSelected() { return circleShown; }
        @Override public void hide() { }
    }

    @Test
    public void roundEraserIsTheToolAndClearingThePageIsUndone() {
        Application app = RuntimeEnvironment.getApplication();
        MXBoard board = new MXBoard(new MXBoardView(app), app, new com.evrebex.synevel.business.Config());
        InsertTableManager tables = new InsertTableManager(board);
        // With two elements on the page, a single undo that gives back 2 shows the clear was
        // recorded as one step; with one element the check could not tell.
        tables.addTableElement(app, -1f, -1f, 2, 2, Color.BLUE, 3f);
        tables.addTableElement(app, -1f, -1f, 2, 2, Color.BLUE, 3f);
        Menu menu = new Menu();
        EraserSettingPresenter presenter = new EraserSettingPresenter();
        presenter.start(menu, board);

        presenter.selectCircleEraser();
        // assertSame, not equals: the board's current state must be the very circle-eraser state
        // object that its state holder keeps.
        assertSame(board.getStateHolder().getCircleEraserState(), board.getStateHolder().getCurSelectedState());
        assertTrue(menu.circleShown);

        presenter.clearCurrentSlide();
        assertTrue(board.getSlidesManager().getSlide(0).getElements().isEmpty());
        // The clear is undone on the board's own undo manager, with the board passed in, not
        // through the presenter.
        board.getUndoRedoManager().undoAction(board);
        assertEquals(2, board.getSlidesManager().getSlide(0).getElements().size());
    }
}
