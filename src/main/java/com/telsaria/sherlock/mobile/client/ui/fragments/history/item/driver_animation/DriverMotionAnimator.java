/*
 * Moves a position along a straight line between two points over a given time and reports each
 * step to a callback. An endlessly repeating ValueAnimator serves only as a frame ticker, and its
 * animated values are never read. On every third tick the elapsed share of the interval is
 * computed from uptime. At or after the end time, the end point is reported once, followed by the
 * end callback.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation;

import android.animation.ValueAnimator;
import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;

public class DriverMotionAnimator {

    /**
     * Only every third animator update does work, to thin out the position updates.
     */
    private static final int FPS_DIVIDER = 3;

    private final ValueAnimator positionAnimator;
    private DriverAnimatorCallback animatorCallback;
    private int updateCount = 0;

    /**
     * With these start values the ticker does nothing until animateRouteInterval sets a real
     * interval, because animationFinished stays true.
     */
    private long animationStartMillis = Long.MAX_VALUE;
    private long animationEndMillis = Long.MAX_VALUE;
    private long animationDuration = 1;
    private LatLng motionStartPos;
    private LatLng motionEndPos;
    private boolean animationFinished = true;

    public DriverMotionAnimator() {
        // The 0..MAX range, the 60 second duration and the infinite repeat only keep update
        // callbacks coming.
        positionAnimator = ValueAnimator.ofInt(0, Integer.MAX_VALUE);
        positionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        positionAnimator.setDuration(60000);
        positionAnimator.addUpdateListener(animation -> {
            ++updateCount;

            if (animatorCallback != null) {
                if (!animationFinished && updateCount % FPS_DIVIDER == 0) {
                    updateCount = 0;

                    long currentMillis = SystemClock.uptimeMillis();
                    long timeFromStartMillis = currentMillis - animationStartMillis;

                    if (currentMillis < animationEndMillis) {
                        // Example: a 1000 ms interval read at 250 ms gives 0.25, so a latitude
                        // moving from 10 to 14 is reported as 11. Interpolation is linear in
                        // degrees of latitude and longitude.
                        double multiplier = (double) timeFromStartMillis / (double) animationDuration;
                        LatLng newLocation = interpolateLatLng(multiplier, motionStartPos, motionEndPos);
                        animatorCallback.updateDriverPosition(newLocation);
                    } else {
                        // The flag is set before the end callback, so that callback can call
                        // animateRouteInterval, which clears the flag again and chains the next
                        // interval. An interval of 0 ms lands here on the first tick that does
                        // work.
                        animationFinished = true;
                        animatorCallback.updateDriverPosition(motionEndPos);
                        animatorCallback.onDriverMotionAnimationEnd();
                    }

                    animatorCallback.onAnimatorUpdate(timeFromStartMillis, animationDuration);
                }
            } else {
                // With no callback, the ticker pauses; setAnimatorCallback resumes it.
                if (animation.isRunning()) {
                    animation.pause();
                }
            }
        });
    }

    /**
     * The callback must already be set, since the start callback is invoked directly. A new call
     * replaces any interval still running, timed from now.
     */
    public void animateRouteInterval(LatLng intervalStart, LatLng intervalFinish, long timeInterval) {
        animationStartMillis = SystemClock.uptimeMillis();
        animationEndMillis = animationStartMillis + timeInterval;
        animationDuration = timeInterval;
        motionStartPos = intervalStart;
        motionEndPos = intervalFinish;
        animationFinished = false;
        animatorCallback.onDriverMotionAnimationStart();
    }

    public void setAnimatorCallback(DriverAnimatorCallback animatorCallback) {
        this.animatorCallback = animatorCallback;
        if (animatorCallback != null) {
            if (!positionAnimator.isRunning()) {
                positionAnimator.start();
            } else {
                positionAnimator.resume();
            }
        }
    }

    private LatLng interpolateLatLng(double multiplier, LatLng startPos, LatLng finishPos) {
        double lat = (finishPos.latitude - startPos.latitude) * multiplier + startPos.latitude;
        double lng = (finishPos.longitude - startPos.longitude) * multiplier + startPos.longitude;
        return new LatLng(lat, lng);
    }

    public interface DriverAnimatorCallback {
        void updateDriverPosition(LatLng newLatLng);

        void onDriverMotionAnimationStart();

        void onDriverMotionAnimationEnd();

        void onAnimatorUpdate(long currentAnimationTime, long totalDuration);
    }
}
