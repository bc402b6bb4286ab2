/*
 * Keeps two lazily created page managers, one for marking and one for ordinary notes, and returns
 * the same instance on every later call until that kind is reset. The isRemote flag matters only
 * on the call that creates a manager: it chooses a RemoteContentCenter over a plain
 * NotePageManager. Each new manager gets a fresh SlideController as its content observer.
 */
package com.synevel.remoteboard.note.remote.state;

import com.syviza.libeasinote.page.NotePageManager;
import com.syviza.libeasinote.page.SlideController;

public class ContentCenterProvider {
    private static NotePageManager contentCenter = null;
    private static NotePageManager markContentCenter = null;

    public static NotePageManager getContentCenter(boolean isRemote, boolean isMark) {
        if (isMark) {
            if (markContentCenter == null) {
                if (isRemote) {
                    markContentCenter = new RemoteContentCenter(true);
                } else {
                    markContentCenter = new NotePageManager();
                }
                markContentCenter.setContentObserver(new SlideController());
            }
            return markContentCenter;
        } else {
            if (contentCenter == null) {
                if (isRemote) {
                    contentCenter = new RemoteContentCenter(false);
                } else {
                    contentCenter = new NotePageManager();
                }
                contentCenter.setContentObserver(new SlideController());
            }
            return contentCenter;
        }
    }

    /**
     * Dropping the reference makes the next getContentCenter call for that kind build a new
     * manager, choosing remote or local again.
     */
    public static void resetContentCenter(boolean isMark) {
        if (isMark) {
            markContentCenter = null;
        } else {
            contentCenter = null;
        }
    }
}
