/*
 * Chooses the touch controller: remote boards get a RemoteBoardStateHolder, which receives isMark,
 * and others get a plain PenTouchController, which ignores isMark.
 */
package com.synevel.remoteboard.editor.state;

import com.syviza.libeasinote.whiteboard.views.CurrentPageProvider;
import com.syviza.libeasinote.whiteboard.views.DrawingSurface;
import com.synevel.remoteboard.note.remote.state.RemoteBoardStateHolder;

public class StateHolderFactory {

    public static PenTouchController createHolder(boolean isRemote,
                                                  CurrentPageProvider content, DrawingSurface renderer, boolean isMark) {
        return isRemote ? new RemoteBoardStateHolder(content, renderer, isMark)
                : new PenTouchController(content, renderer);
    }
}
