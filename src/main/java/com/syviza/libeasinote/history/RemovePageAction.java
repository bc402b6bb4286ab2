package com.syviza.libeasinote.history;

import com.syviza.libeasinote.page.NotePageManager;
import com.syviza.libeasinote.page.SlidePage;

/**
 * An action that is created when a page is deleted from the content center.
 */
public class RemovePageAction extends PageTransitionAction {

    /**
     * The index of the removed page, since the two page references alone do not say where it sat.
     */
    private int removedPosition;
    private boolean wasCurrentPage;

    /**
     * Create an action describing the deletion of a page.
     *
     * @param pContentCenter the content center
     * @param prevPage       the page before the transition
     * @param currentPage    the page after the transition
     * @param removedPosition position of the removed page
     * @param isCurrentPage true if the removed page is the current one, false otherwise
     */
    public RemovePageAction(NotePageManager pContentCenter, SlidePage prevPage, SlidePage currentPage,
                            int removedPosition, boolean isCurrentPage) {
        // Pages are stored by reference; the position and flag are plain values fixed when the
        // action is built.
        super(pContentCenter, prevPage, currentPage);
        this.removedPosition = removedPosition;
        wasCurrentPage = isCurrentPage;
    }
}
