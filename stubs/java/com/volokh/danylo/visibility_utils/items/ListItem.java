/*
 * Stand-in for list-visibility-utils (com.volokh.danylo), which no registry serves: only the
 * members that the whiteboard's setting lists call. An item of a list whose most visible row is
 * the "active" one.
 */
package com.volokh.danylo.visibility_utils.items;

import android.view.View;

public interface ListItem {
    /** How much of the row's view is on screen, 0..100. */
    int getVisibilityPercents(View currentView);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
