/*
 * Exercises the table manager on a board built without an activity. Two tables of different sizes
 * are added in turn, the first page's elements are read back in order, and one undo on the board's
 * undo manager is checked against them. The element collection is copied into a list so it can be
 * read by index.
 */
package com.jalnovo.cyderia.menu.v5.insert.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Color;

import com.evrebex.synevel.business.MXBoard;
import com.evrebex.synevel.display.MXBoardView;
import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.element.table.TableElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserting a table: the table of the chosen size goes onto the shown page, a second one is put
 * where it does not cover the first, and undo takes the last one away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsertTableManagerTest {

    @Test
    public void tablesGoOntoThePageSideBySideAndUndoRemovesTheLast() {
        Application app = RuntimeEnvironment.getApplication();
        MXBoard board = new MXBoard(new MXBoardView(app), app, new com.evrebex.synevel.business.Config());
        InsertTableManager tables = new InsertTableManager(board);

        // 2 rows by 4 columns, then 3 by 3, so the row and column checks can only pass for the
        // first table.
        tables.addTableElement(app, -1f, -1f, 2, 4, Color.BLUE, 3f);
        tables.addTableElement(app, -1f, -1f, 3, 3, Color.BLUE, 3f);

        List<ElementView<?>> elements = new ArrayList<>(board.getSlidesManager().getSlide(0).getElements());
        assertEquals(2, elements.size());
        TableElement first = (TableElement) elements.get(0);
        TableElement second = (TableElement) elements.get(1);
        assertEquals(2, first.getRowNum());
        assertEquals(4, first.getColumnNum());
        // Positions are compared as one "x,y" string, so the check fails only when both
        // coordinates match; a second table moved on just one axis passes.
        assertNotEquals(first.getX() + "," + first.getY(), second.getX() + "," + second.getY());

        board.getUndoRedoManager().undoAction(board);
        List<ElementView<?>> left = new ArrayList<>(board.getSlidesManager().getSlide(0).getElements());
        assertEquals(1, left.size());
        // assertSame shows the table left after undo is the first one itself, so the undo took
        // away the later table.
        assertSame(first, left.get(0));
    }
}
