package com.syviza.libeasinote.history;

import com.syviza.libeasinote.page.NotePageManager;
import com.syviza.libeasinote.page.SlidePage;

/**
 * An action that is created when a page is moved in the content center.
 */
public class MovePageAction extends PageTransitionAction {

    public MovePageAction(NotePageManager pContentCenter, SlidePage prevPage,
                          SlidePage currentPage) {
        // Both pages are stored by reference, and no position is recorded, unlike
        // RemovePageAction.
        super(pContentCenter, prevPage, currentPage);
    }
}
