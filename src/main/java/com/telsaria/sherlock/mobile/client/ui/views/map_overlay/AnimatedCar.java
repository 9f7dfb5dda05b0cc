package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteDto;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This class controls the car animation
 */
public class AnimatedCar implements MarkerPositionAnimator.Subscriber {
    public static final int MARKER_HEIGHT = AppUtils.dpToPx(68);

    public static final int MARKER_WIDTH = AppUtils.dpToPx(33);
    /**
     * Duration of car rotation
     */
    private static int ROTATE_ANIMATION_DURATION = 500;
    /**
     * Half of rotation duration
     */
    private static int HALF_ROTATION_ANIMATION_DURATION = ROTATE_ANIMATION_DURATION / 2;
    /**
     * Car marker show/hide animation duration
     */
    private static int VISIBILITY_ANIMATION_DURATION = 300;
    /**
     * GPS accuracy radius within which nearby points are merged
     */
    private static int GPS_ACCURACY = 15;

    private State state = State.CREATED;

    /**
     * Service ID
     */
    private UUID serviceId;
    /**
     * ID of the driver to whom the car belongs
     */
    private UUID driverId;
    /**
     * Car marker
     */
    private Marker carMarker;
    /**
     * The current animated position of the car marker
     */
    private RoutePoint currentPoint;
    /**
     * Start point of the currently animated interval
     */
    private RoutePoint intervalStart;
    /**
     * End point of the currently animated interval
     */
    private RoutePoint intervalEnd;
    /**
     * All route points
     */
    private List<RoutePoint> route;
    /**
     * Is in debug mode
     */
    private boolean debugMode;

    private boolean showRoute = false;

    private Polyline routePolyline;

    /**
     * Duration of the current interval animation
     */
    private long animationDuration;

    public List<LatLng> getRoute() {
        List<RoutePoint> points = this.route;
        // Returns a new list of positions on each call. Changing it does not affect the route.
        return Lists.newArrayList(Iterables.transform(points, routePoint -> routePoint.position));
    }

    public UUID getDriverId() {
        return driverId;
    }

    public UUID getServiceId() {
        return serviceId;
    }

    public void setServiceId(UUID serviceId) {
        this.serviceId = serviceId;
    }

    public Marker getCarMarker() {
        return carMarker;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isShowRoute() {
        return showRoute;
    }

    public LatLng getCurrentPosition(){
        return currentPoint != null ? currentPoint.position : null;
    }

    /**
     * Update the car position on the screen
     *
     * @param projection current projection of the map, in this case - GoogleMaps
     */
    @Override
    public void updateScreenPosition(Projection projection) {
        // Initialised lazily on the first frame. The route must hold at least two points.
        if (state == State.CREATED) {
            init();
        }
        if (state == State.MOVE_ANIMATION || state == State.ROTATE_ANIMATION) {
            // t is the fraction of the current interval. It can exceed 1 when frames arrive late.
            long elapsed = System.currentTimeMillis() - intervalStart.animationTime;
            float t = elapsed / (float) animationDuration;
            RoutePoint endPoint = route.get(route.size() - 1);
            // Catches up by skipping whole intervals until t fits or the last point is reached.
            // Outside debug mode the head of the route is dropped on each step.
            while (t > 1 && !intervalEnd.equals(endPoint)) {
                //If preceding animation took longer than the time of the next animation, go to the next interval animation
                animateNextInterval();

                elapsed = System.currentTimeMillis() - intervalStart.animationTime;
                t = elapsed / (float) animationDuration;
                //Drop already animated points unless in debug mode
                if (!debugMode) {
                    route.remove(0);
                }
            }
            // Past the last point the car stops moving and fades out. The hide animation later
            // sets HIDDEN.
            if (t>1 && intervalEnd.equals(endPoint)) {
                state = State.MOVE_ANIMATION_END;
                startHideAnimation();
            }
            // Checked again because the block above may have ended the movement.
            if (state == State.MOVE_ANIMATION || state == State.ROTATE_ANIMATION) {
                currentPoint.position = interpolateLatLng(t,
                        intervalStart.position,
                        intervalEnd.position);
                currentPoint.animationTime = intervalStart.animationTime + elapsed;
                // Stationary intervals, such as points snapped together by normalization, skip the
                // marker update.
                if (!intervalStart.position.equals(intervalEnd.position)) {
                    carMarker.setPosition(currentPoint.position);
                }
                rotateCar(elapsed);
            }
        }
    }

    @Override
    public boolean isHidden() {
        return state == State.HIDDEN;
    }

    /**
     * Update route when data arrives from the server
     *
     * @param driverRouteDto points received from the server
     */
    public void updateRoute(DriverRouteDto driverRouteDto) {
        // New points keep the same offset as the last known point. Example: last realTime 1000 and
        // animationTime 5000 give an offset of 4000, so a point stamped 2000 animates at 6000.
        // Points not newer than the last realTime, including duplicates, are ignored.
        RoutePoint lastItem = route.get(route.size() - 1);
        long diff = lastItem.animationTime - lastItem.realTime;
        for (DriverRouteData routeData : driverRouteDto.routeData) {
            if (routeData.timestamp > lastItem.realTime) {
                route.add(new RoutePoint(routeData, routeData.timestamp + diff));
            }
        }
        routeNormalization();
        if (showRoute) {
            routePolyline.setPoints(getRoute());
        }
    }

    /**
     * Builds the route, shifting the animation times so that the first point is animated now
     */
    public AnimatedCar(Marker marker, DriverRouteDto driverRouteDto, UUID serviceId, boolean debugMode) {
        this.carMarker = marker;
        driverId = driverRouteDto.driverId;
        this.debugMode = debugMode;
        this.serviceId = serviceId;
        // Shifts all times so the first point animates now. routeData must not be empty.
        long diff = System.currentTimeMillis() - driverRouteDto.routeData.get(0).timestamp;
        route = new ArrayList<>();
        for (DriverRouteData routeData : driverRouteDto.routeData) {
            route.add(new RoutePoint(routeData, routeData.timestamp + diff));
        }

        routeNormalization();
    }

    /**
     * Prepares the first interval and starts the show animation
     */
    private void init() {
        intervalStart = route.get(0);
        intervalEnd = route.get(1);
        // A separate copy, so moving the car never alters the first route point.
        currentPoint = new RoutePoint(intervalStart.position, intervalStart.realTime, intervalStart.animationTime);
        animationDuration = intervalEnd.animationTime - intervalStart.animationTime;

        //Set the starting angle of the car
        RoutePoint nextPosition = Iterables.find(route, routePoint -> !routePoint.position.equals(intervalStart.position), null); //find the first position other than the start position
        if (nextPosition != null) {
            carMarker.setRotation(GeoUtils.getBearing(intervalStart.position, nextPosition.position));
        }
        startShowAnimation();
        state = State.MOVE_ANIMATION;
    }

    /**
     * Go to the next section
     */
    private void animateNextInterval() {
        // RoutePoint does not override equals, so this is an identity lookup.
        int index = route.indexOf(intervalEnd);
        if (index != -1 && index != route.size() - 1) {
            // The new interval starts from the interpolated position rather than the old end
            // point. This avoids a jump while catching up. The new start is not part of the route.
            intervalStart = new RoutePoint(currentPoint.position, currentPoint.realTime, currentPoint.animationTime);
            intervalEnd = route.get(index + 1);
            animationDuration = intervalEnd.animationTime - intervalStart.animationTime;
        }
    }

    /**
     * Rotate the car when it needed
     */
    private void rotateCar(long elapsed) {
        // Only one rotation runs at a time. ROTATE_ANIMATION blocks a new one until the animator
        // ends.
        if (state != State.ROTATE_ANIMATION) {
            RoutePoint next = getNextRoutePoint();
            // The turn starts 250 ms (half the rotation duration) before the corner, so it is
            // centred on it. It runs only if the next point lies elsewhere.
            if (animationDuration - elapsed <= HALF_ROTATION_ANIMATION_DURATION && next != null && !intervalEnd.position.equals(next.position)) {
                state = State.ROTATE_ANIMATION;
                float beginAngle = GeoUtils.getBearing(currentPoint.position, intervalEnd.position);
                if (beginAngle == 360f) {
                    beginAngle = carMarker.getRotation();
                }
                float endAngle = GeoUtils.getBearing(intervalEnd.position, next.position);
                if (showRoute) {
                    Logger.INSTANCE.v("angels start" + beginAngle + " end " + endAngle + "pos " + currentPoint.position.toString());
                }
                // DegreesEvaluator turns through the shorter way around.
                ValueAnimator valueAnimator = ValueAnimator.ofObject(new DegreesEvaluator(), beginAngle, endAngle);
                valueAnimator.setDuration(ROTATE_ANIMATION_DURATION);
                valueAnimator.addUpdateListener(valueAnimator1 -> carMarker.setRotation((Float) valueAnimator1.getAnimatedValue()));
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Returning to MOVE_ANIMATION allows the next corner to rotate.
                        if (state == State.ROTATE_ANIMATION) {
                            state = State.MOVE_ANIMATION;
                        }
                    }
                });
                valueAnimator.start();
            }
        }
    }

    private void startShowAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(valueAnimator -> carMarker.setAlpha((Float) valueAnimator.getAnimatedValue()));
        animator.setDuration(VISIBILITY_ANIMATION_DURATION);
        animator.start();
    }

    /**
     * When finished, removes the marker and any polyline and sets HIDDEN. MarkerPositionAnimator
     * then drops this subscriber.
     */
    public void startHideAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.addUpdateListener(valueAnimator -> carMarker.setAlpha((Float) valueAnimator.getAnimatedValue()));
        animator.setDuration(VISIBILITY_ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                carMarker.remove();
                if (routePolyline != null) {
                    routePolyline.remove();
                }
                state = State.HIDDEN;
            }
        });
        animator.start();
    }

    /**
     * Get the next point route
     */
    private RoutePoint getNextRoutePoint() {
        int index = route.indexOf(intervalEnd);
        RoutePoint next = null;
        // Returns null when the interval ends at the last point.
        if (index < route.size() - 1) {
            next = route.get(index + 1);
        }
        return next;
    }

    /**
     * Get the current point on the segment between points start and end
     *
     * @param fraction effective parameter
     * @param start    beginning of the line
     * @param end      end of the line
     * @return point on the line
     */
    private LatLng interpolateLatLng(float fraction, LatLng start, LatLng end) {
        // Calculate the difference of coordinates
        final double latDiff = end.latitude - start.latitude;
        final double lngDiff = end.longitude - start.longitude;
        // This method returns an object with coordinates
        return new LatLng(start.latitude + (fraction * latDiff),
                start.longitude + (fraction * lngDiff));
    }

    /**
     * Spreads the times of points less than 1 second apart evenly and snaps points that lie within the GPS accuracy of the previous point to its position
     */
    private void routeNormalization() {
        // On the first run the whole route is processed. Later runs process only points after the
        // current interval end, so points already being animated keep their times.
        int index = state == State.CREATED ? 1 : route.indexOf(intervalEnd) + 1;
        int startOfCurrentSpeedZero = -1;
        while (index < route.size()) {
            RoutePoint prev = route.get(index - 1);
            RoutePoint current = route.get(index);

            long timeDiff = current.realTime - prev.realTime;
            //Look for the points whose timestamp is less than 1 second after the previous one
            if (timeDiff < 1000) {
                //If startOfCurrentSpeedZero == -1, no such group has been started yet
                if (startOfCurrentSpeedZero == -1) {
                    // A group is a run of consecutive points, each less than 1 s after the
                    // previous one.
                    startOfCurrentSpeedZero = index - 1;//store the index of the first point of the group
                }
            } else {
                //If startOfCurrentSpeedZero != -1, a group of points within 1 second of one another has ended

                if (startOfCurrentSpeedZero != -1) {
                    //Next, we find the average timestamp
                    long averageTimeDiff = (route.get(index).realTime - route.get(startOfCurrentSpeedZero).realTime) / (index - startOfCurrentSpeedZero);
                    //Adding this timestamp to previous timestamp calculated times
                    //This will result equally distributed in time on the card point animation
                    for (int i = startOfCurrentSpeedZero + 1; i <= index - 1; i++) {
                        RoutePoint currentRoutePoint = route.get(i);
                        currentRoutePoint.realTime = route.get(startOfCurrentSpeedZero).realTime + (averageTimeDiff * (i - startOfCurrentSpeedZero));
                        // Animation times are spread by the same step from the group start's
                        // animationTime, which preserves its offset.
                        currentRoutePoint.animationTime = route.get(startOfCurrentSpeedZero).animationTime + (averageTimeDiff * (i - startOfCurrentSpeedZero));
                    }
                    startOfCurrentSpeedZero = -1;//discard the index of the first point
                }
            }
            index++;
        }


        index = state == State.CREATED ? 1 : route.indexOf(intervalEnd) + 1;
        while (index < route.size()) {
            RoutePoint prev = route.get(index - 1);
            RoutePoint current = route.get(index);
            //Find all the points that fall in the GPS accuracy of current
            if (GeoUtils.isInArea(current.position, prev.position, GPS_ACCURACY)) {
                int i = index + 1;
                while (i < route.size()) {
                    if (GeoUtils.isInArea(route.get(i).position, prev.position, GPS_ACCURACY)) {
                        i++;
                    } else {
                        break;
                    }
                }
                while (index < i) {
                    route.get(index).position = prev.position;
                    index++;
                }
                // Together with the increment below, resumes at the first point outside the run.
                index = i - 1;
            }
            index++;
        }
    }

    /**
     * Only in debug mode. Each call logs the route and toggles showRoute. The given polyline is
     * kept only when none is held. Turning display off removes the held polyline and releases it.
     */
    public void logRoute(Polyline polyline) {
        if (debugMode) {
            Logger.INSTANCE.d("route:");
            for (RoutePoint point : route) {
                Logger.INSTANCE.v(point.position.toString() + " timestamp: " + point.realTime);
            }

            boolean wasShown = showRoute;
            showRoute = !showRoute;
            if (routePolyline == null) {
                routePolyline = polyline;
            } else {
                if (wasShown) {
                    routePolyline.remove();
                    routePolyline = null;
                }
            }
        }
    }

    /**
     * Class for more accurately determine the angle of rotation, i.e. for example, from a +- 170 degrees to 180
     */
    public static class DegreesEvaluator implements TypeEvaluator<Float> {
        // Method is called by the animator for calculating the value of each frame
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            //If the difference between the end value and start value is less than -180, rotate through 360
            if (endValue - startValue < -180) {
                float n = (endValue + 360 - startValue) * fraction;
                startValue = n + startValue;
                if (startValue > 360) {
                    startValue = startValue - 360;
                }
            } else if (endValue - startValue > 180) {
                float n = (startValue + 360 - endValue) * fraction;
                startValue = startValue - n;
                if (startValue < 0) {
                    startValue = 360 + startValue;
                }
            } else {
                //Otherwise, a plain linear animation
                startValue = ((endValue - startValue) * fraction) + startValue;
            }
            return startValue;
        }
    }

    /**
     * A point of the car route
     */
    public static class RoutePoint {
        /**
         * Driver's Location
         */
        public LatLng position;
        /**
         * Real driver's data transmission time
         */
        public long realTime;
        /**
         * Time for the animation of the machine to pass through this point
         */
        public long animationTime;

        /**
         * The creation point
         *
         * @param position      position
         * @param realTime      real driver's data transmission time
         * @param animationTime animation reference car through this point
         */
        public RoutePoint(LatLng position, long realTime, long animationTime) {
            this.position = position;
            this.realTime = realTime;
            this.animationTime = animationTime;

        }


        public RoutePoint(DriverRouteData data, long animationTime) {
            this.position = new LatLng(data.latitude, data.longitude);
            this.realTime = data.timestamp;
            this.animationTime = animationTime;
        }
    }

    /**
     * Animation status machine car
     */
    public enum State {
        /**
         * Not ready to move
         */
        CREATED,
        /**
         * Slide animation
         */
        MOVE_ANIMATION,
        /**
         * Rotation animation
         */
        ROTATE_ANIMATION,
        /**
         * The end of the route is reached and the hide animation is running
         */
        MOVE_ANIMATION_END,
        /**
         * Animation is completed and the machine is removed
         */
        HIDDEN
    }
}
