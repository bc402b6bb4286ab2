/*
 * Stand-in for list-visibility-utils (com.volokh.danylo), see ListItem: keeps exactly one row
 * active, the most visible one among those on screen, re-judged while scrolling and when the
 * list comes to rest.
 */
package com.volokh.danylo.visibility_utils.calculator;

import android.view.View;

import com.volokh.danylo.visibility_utils.items.ListItem;
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;

import java.util.List;

public class SingleListViewItemActiveCalculator {

    public interface Callback<T extends ListItem> {
        void activateNewCurrentItem(T item, View view, int position);

        void deactivateCurrentItem(T item, View view, int position);
    }

    private final Callback<ListItem> mCallback;
    private final List<? extends ListItem> mItems;
    private int mActivePosition = -1;
    private View mActiveView;

    @SuppressWarnings("unchecked")
    public SingleListViewItemActiveCalculator(Callback<? extends ListItem> callback, List<? extends ListItem> items) {
        mCallback = (Callback<ListItem>) callback;
        mItems = items;
    }

    public void onScroll(ItemsPositionGetter getter, int firstVisiblePosition, int visibleItemCount, int scrollState) {
        if (getter == null) {
            return;
        }
        calculate(getter, firstVisiblePosition, firstVisiblePosition + visibleItemCount - 1);
    }

    public void onScrollStateIdle(ItemsPositionGetter getter, int firstVisiblePosition, int lastVisiblePosition) {
        if (getter == null) {
            return;
        }
        calculate(getter, firstVisiblePosition, lastVisiblePosition);
    }

    private void calculate(ItemsPositionGetter getter, int first, int last) {
        int bestPosition = -1;
        int bestPercents = -1;
        View bestView = null;
        for (int position = Math.max(first, 0); position <= last && position < mItems.size(); position++) {
            View view = getter.getChildAt(position - first);
            if (view == null) {
                continue;
            }
            int percents = mItems.get(position).getVisibilityPercents(view);
            if (percents > bestPercents) {
                bestPercents = percents;
                bestPosition = position;
                bestView = view;
            }
        }
        if (bestPosition < 0 || (bestPosition == mActivePosition && bestView == mActiveView)) {
            return;
        }
        if (mActivePosition >= 0 && mActivePosition < mItems.size() && mActiveView != null) {
            mCallback.deactivateCurrentItem(mItems.get(mActivePosition), mActiveView, mActivePosition);
        }
        mActivePosition = bestPosition;
        mActiveView = bestView;
        mCallback.activateNewCurrentItem(mItems.get(bestPosition), bestView, bestPosition);
    }
}
