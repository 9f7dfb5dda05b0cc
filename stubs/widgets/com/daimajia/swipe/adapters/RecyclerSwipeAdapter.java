// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), not served by any registry here: a plain
// working swipe-to-reveal layout written from this project's callers.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows hold a SwipeLayout. Subclasses hand each bound row to
 * mItemManger.bindView, which keeps at most the remembered rows open when rows are recycled.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected SwipeItemManager mItemManger = new SwipeItemManager(this);

    /**
     * The id of the SwipeLayout inside the row at the position.
     */
    public abstract int getSwipeLayoutResourceId(int position);
}
