/*
 * Extends the swipe list adapter with a remove button behind each row. A click fades the row's
 * icon into a progress wheel, disables the button and passes the item to OnItemRemoveListener. The
 * caller then reports the result through onItemRemoved(success, animate, callback). That call
 * restores the row's views, drops the item from data on success and calls the subclass hook.
 * removingItemViewHolder holds the one pending removal, and every result method reads it, so a
 * result must only be reported after a click has started a removal.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public abstract class SwipeToRemoveAdapter<T> extends BaseSwipeAdapter<T> {

    public interface OnItemRemoveListener<T> {

        void onRemove(T item);
    }

    /**
     * The four remove views are assigned by SwipeToRemoveAdapter_ItemViewHolder_Metacode from the
     * row layout's ids.
     */
    public static class ItemViewHolder extends BaseSwipeAdapter.SwipeItemViewHolder {

        @FindView
        View removeButton;
        @FindView
        ImageView removeImageView;
        @FindView
        ProgressWheel removeProgressWheel;
        @FindView
        ImageView removeCompleteImageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Assigned by SwipeToRemoveAdapter_Metacode when injected within ChinaAppScope.
     */
    @Inject
    protected SharedPreferences prefs;

    /**
     * While this is null, binding attaches no click handler, so the remove buttons do nothing.
     */
    protected OnItemRemoveListener<T> onItemRemoveListener;
    protected ItemViewHolder removingItemViewHolder;

    public SwipeToRemoveAdapter(List<T> data, boolean hasFooter, boolean hasHeader) {
        super(data, hasFooter, hasHeader);
    }

    public SwipeToRemoveAdapter(List<T> data, boolean hasFooter, boolean hasHeader, OnListItemSelectedListener<T> listener) {
        super(data, hasFooter, hasHeader, listener);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener<T> onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    @Override
    public void onBindItemViewHolder(final BaseSwipeAdapter.SwipeItemViewHolder swipeItemViewHolder, int position, int itemPosition) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) swipeItemViewHolder;
        if (onItemRemoveListener == null) {
            return;
        }
        itemViewHolder.removeButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Item remove button click");
                // Only one pending removal is tracked. The onItemRemoved methods act on this
                // holder, so clicks on other rows are ignored until its result is reported.
                if (removingItemViewHolder != null && !removingItemViewHolder.removeButton.isEnabled()) {
                    return;
                }
                // The holder is recorded before the animation and the listener call, because the
                // result methods work on this field.
                removingItemViewHolder = itemViewHolder;
                AnimatorSet imageViewAnimatorSet = new AnimatorSet();
                imageViewAnimatorSet.play(ObjectAnimator.ofFloat(itemViewHolder.removeImageView, "alpha", 1.0f, 0.0f)).
                        with(ObjectAnimator.ofFloat(itemViewHolder.removeProgressWheel, "alpha", 0.0f, 1.0f));
                imageViewAnimatorSet.start();
                // The disabled state is what the guard above checks, and it stays until a result
                // method enables the button again.
                itemViewHolder.removeButton.setEnabled(false);
                // The item is looked up by data position, which accounts for a header row, and not
                // by adapter position.
                onItemRemoveListener.onRemove(data.get(itemViewHolder.getDataPosition(hasHeader)));
            }
        });
    }

    public void onItemRemoved(final boolean success, boolean animate, @Nullable Runnable animationFinishedCallback) {
        if (animate) {
            onItemRemovedAnimated(success, animationFinishedCallback);
        } else {
            onItemRemoved(success, animationFinishedCallback);
        }
    }

    /**
     * On success the done image fades in, and on failure the original icon does, while the
     * progress wheel fades out. When this ends, the row is closed, and only after the close
     * finishes are its views reset and the non-animated result run. As a result, the list changes
     * only after the close animation.
     */
    public void onItemRemovedAnimated(final boolean success, @Nullable final Runnable animationFinishedCallback) {
        AnimatorSet imageViewAnimatorSet = new AnimatorSet();
        Animator resultViewAnimator;
        if (success) {
            resultViewAnimator = ObjectAnimator.ofFloat(removingItemViewHolder.removeCompleteImageView, "alpha", 0.0f, 1.0f);
        } else {
            resultViewAnimator = ObjectAnimator.ofFloat(removingItemViewHolder.removeImageView, "alpha", 0.0f, 1.0f);
        }
        resultViewAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removingItemViewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onClose(SwipeLayout layout) {
                        // The listener removes itself so that it reacts to this one close only and
                        // does not fire on later swipes of the same row.
                        removingItemViewHolder.swipeLayout.removeSwipeListener(this);
                        removingItemViewHolder.removeCompleteImageView.setAlpha(0.0f);
                        removingItemViewHolder.removeImageView.setAlpha(1.0f);
                        removingItemViewHolder.removeButton.setEnabled(true);
                        onItemRemoved(success, animationFinishedCallback);
                    }
                });
                removingItemViewHolder.swipeLayout.close(true, true);
                // Stops the library's item manager from keeping this row in its shown layouts.
                mItemManger.removeShownLayouts(removingItemViewHolder.swipeLayout);
            }
        });
        imageViewAnimatorSet.play(ObjectAnimator.ofFloat(removingItemViewHolder.removeProgressWheel, "alpha", 1.0f, 0.0f)).
                with(resultViewAnimator);
        imageViewAnimatorSet.start();
    }

    /**
     * Resets the holder's views to their starting state so a recycled row looks normal again. On
     * success the positions are read before anything else changes: the data index without the
     * header and the adapter position with it. Then the subclass hook runs. All open rows are
     * closed whatever the result.
     */
    public void onItemRemoved(boolean success, @Nullable Runnable animationFinishedCallback) {
        removingItemViewHolder.removeProgressWheel.setAlpha(0.0f);
        removingItemViewHolder.removeCompleteImageView.setAlpha(0.0f);
        removingItemViewHolder.removeImageView.setAlpha(1.0f);
        removingItemViewHolder.removeButton.setEnabled(true);
        if (success) {
            data.remove(removingItemViewHolder.getDataPosition(hasHeader));
            notifyItemRemoved(removingItemViewHolder.getAdapterPosition());
            onItemRemoved();
        }
        mItemManger.closeAllItems();
        if (animationFinishedCallback != null) {
            animationFinishedCallback.run();
        }
    }

    /**
     * Called only after a successful removal, once the item has left data and the removal has been
     * announced.
     */
    public abstract void onItemRemoved();
}
