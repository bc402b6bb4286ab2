package com.syviza.libeasinote.history;

import com.syviza.libeasinote.page.NotePageManager;
import com.syviza.libeasinote.page.SlidePage;

/**
 * Extends this class for action that creates a transition between two pages, where the content of the
 * pages is not copied and references are directly used.
 */
public abstract class PageTransitionAction implements HistoryAction {
    /**
     * Pages before and after the transition.
     */
    protected SlidePage prevPage, currentPage;
    protected NotePageManager contentCenter;


    /**
     * Create an action describing a transition between two pages.
     *
     * @param pContentCenter the center of the content
     * @param prevPage       the first page
     * @param currentPage    the page after the transition
     */
    public PageTransitionAction(NotePageManager pContentCenter, SlidePage prevPage, SlidePage currentPage) {
        // Pages are kept by reference, not copied, so later edits to either page are seen through
        // this action. The manager is stored as given, with no null check.
        this.contentCenter = pContentCenter;
        this.prevPage = prevPage;
        this.currentPage = currentPage;
    }
}
