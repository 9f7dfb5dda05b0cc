// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), not served by any registry here: a plain
// working swipe-to-reveal layout written from this project's callers.
package com.daimajia.swipe.adapters;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps track of the swipe layouts of an adapter's rows and of which positions are open, so a
 * recycled row shows its new position's state.
 */
public class SwipeItemManager {
    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<SwipeLayout> shownLayouts = new LinkedHashSet<>();
    private final Set<Integer> openPositions = new HashSet<>();

    SwipeItemManager(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Binds the row's swipe layout to the position and opens or closes it to match.
     */
    public void bindView(View itemView, int position) {
        int id = adapter.getSwipeLayoutResourceId(position);
        SwipeLayout layout = itemView.findViewById(id);
        if (layout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        if (layout.getTag(id) == null) {
            PositionTracker tracker = new PositionTracker();
            layout.setTag(id, tracker);
            layout.addSwipeListener(tracker);
        }
        ((PositionTracker) layout.getTag(id)).position = position;
        shownLayouts.add(layout);
        if (openPositions.contains(position)) {
            layout.open(false, false);
        } else {
            layout.close(false, false);
        }
    }

    public void closeAllExcept(SwipeLayout keep) {
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            if (layout != keep) {
                layout.close(true);
            }
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            layout.close(true);
        }
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    private class PositionTracker extends SimpleSwipeListener {
        int position;

        @Override
        public void onOpen(SwipeLayout layout) {
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openPositions.remove(position);
        }
    }
}
