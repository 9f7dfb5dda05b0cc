/*
 * Drives per-frame position updates for map overlay subscribers. An endless ValueAnimator acts
 * only as a frame tick; its animated value is never read. On each tick, every subscriber gets the
 * last projection passed to updateProjection, which may still be null. Subscribers reporting
 * hidden are dropped after the loop. The animator pauses when the list is empty, and addSubscriber
 * starts or resumes it.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.Projection;
import com.telsaria.china.utils.ArrayUtils;

import java.util.ArrayList;

public class MarkerPositionAnimator {
    private ValueAnimator positionAnimator;
    private Projection projection;
    private ArrayList<Subscriber> subscribers = new ArrayList<>();

    public MarkerPositionAnimator() {
        ValueAnimator.setFrameDelay(16);
        // The range and the 60-second repeating duration only keep the animator running forever.
        positionAnimator = ValueAnimator.ofInt(0, Integer.MAX_VALUE);
        positionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        positionAnimator.setDuration(60 * 1000);
        positionAnimator.addUpdateListener(animator -> {
            if (subscribers.size() > 0) {
                ArrayList<Subscriber> hiddenSubscribers = null;
                for (Subscriber subscriber : subscribers) {
                    subscriber.updateScreenPosition(projection);
                    if (subscriber.isHidden()) {
                        if (hiddenSubscribers == null) {
                            hiddenSubscribers = new ArrayList<>();
                        }
                        hiddenSubscribers.add(subscriber);
                    }
                }
                // Removal waits until after the loop because removing from the list while
                // iterating over it would throw a ConcurrentModificationException.
                if (ArrayUtils.isNotEmpty(hiddenSubscribers)) {
                    subscribers.removeAll(hiddenSubscribers);
                }
            } else {
                if (animator.isRunning()) {
                    animator.pause();
                }
            }
        });
    }

    public void updateProjection(Projection projection) {
        this.projection = projection;
    }

    /**
     * Duplicates are ignored, so a subscriber is updated at most once per frame.
     */
    public void addSubscriber(Subscriber subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
        if (!ArrayUtils.isEmpty(subscribers)) {
            if (!positionAnimator.isRunning()) {
                positionAnimator.start();
            } else {
                positionAnimator.resume();
            }
        }
    }

    public interface Subscriber {
        void updateScreenPosition(Projection projection);

        boolean isHidden();
    }
}
