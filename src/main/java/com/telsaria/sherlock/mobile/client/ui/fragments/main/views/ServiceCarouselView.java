/*
 * Shows a horizontal list that snaps one item to the centre, shrinks and fades each child by its
 * distance from that centre, and reports the centred item's adapter position once scrolling stops.
 * It can also fade the whole list in or out and ignore touches on request. The layout manager, the
 * snap helper and both scroll listeners are created only in onFinishInflate, so only instances
 * inflated from a layout get snapping, scaling and selection callbacks. The selection listener
 * depends on the snap helper and layout manager captured there.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ServiceCarouselView extends RecyclerView {
    /**
     * Holds the last requested visibility, not the view's real alpha; it starts false, so the
     * first setVisibleCarousel(true) animates and a first setVisibleCarousel(false) does nothing.
     */
    private boolean currentVisible = false;
    /**
     * While false, both touch overrides return false without calling super, so the list itself
     * gets no drags, flings or taps.
     */
    private boolean isPagingEnabled = true;
    private OnServiceChangeListener onServiceChangeListener = null;

    public ServiceCarouselView(Context context) {
        super(context);
    }

    public ServiceCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: width 1000 gives centre 500; a child spanning 650..850 has middle 750,
                // distance 250, relative 0.5, scale 0.9. A child whose middle is at -250 gives
                // relative 1.5 and scale 0.7, so its size is clamped to 0.8 while its alpha stays
                // 0.7.
                int center = recyclerView.getWidth() / 2;
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    final View view = recyclerView.getChildAt(i);
                    float relativePosition = Math.abs(center - (view.getLeft() + view.getRight()) / 2) / (float) center;
                    float scale = 1 - (0.2f * relativePosition);
                    view.setScaleX(Math.max(scale, 0.8f));
                    view.setScaleY(Math.max(scale, 0.8f));
                    view.setAlpha(scale);
                }
            }
        });

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The snap helper returns the child nearest the centre, and the layout manager
                    // maps that view back to an adapter position for the listener.
                    View centerView = snapHelper.findSnapView(layoutManager);
                    if (centerView != null && onServiceChangeListener != null) {
                        onServiceChangeListener.onSelected(layoutManager.getPosition(centerView));
                    }
                }
            }
        });
    }

    public void setOnServiceChangeListener(OnServiceChangeListener onServiceChangeListener) {
        this.onServiceChangeListener = onServiceChangeListener;
    }

    public void setVisibleCarousel(boolean visible, final int duration, final Animator.AnimatorListener listener) {
        // Repeated calls with the same value are ignored, so the animator listener is not attached
        // or called for them.
        if (currentVisible != visible) {
            currentVisible = visible;

            if (visible) {
                animate().alpha(1)
                        .setDuration(duration)
                        .setListener(listener)
                        .setInterpolator(new AccelerateInterpolator());

            } else {
                animate().setDuration(duration)
                        .alpha(0)
                        .setListener(listener)
                        .setInterpolator(new AccelerateInterpolator());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuit evaluation skips super entirely when paging is off, so RecyclerView state
        // is not touched by these events.
        return isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return isPagingEnabled && super.onInterceptTouchEvent(e);
    }

    public boolean getVisibleCarousel() {
        return currentVisible;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        isPagingEnabled = pagingEnabled;
    }

    public interface OnServiceChangeListener {
        void onSelected(int position);
    }
}
