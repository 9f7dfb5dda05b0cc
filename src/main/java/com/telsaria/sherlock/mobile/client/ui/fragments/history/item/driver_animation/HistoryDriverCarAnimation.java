/*
 * Shows a driver's car as a map marker that moves and turns smoothly along timestamped route
 * points. appendRoutePoints is the entry point. When no marker exists, the first call creates one
 * and fades it in, then starts motion. Later calls add only newer points, snap GPS jitter and
 * resume motion if the car is idle. DriverMotionAnimator moves the marker through the callbacks
 * here. onDriverMotionAnimationEnd chains interval after interval, while tryRotateCar turns the
 * car toward the next heading shortly before each interval ends. startHideAnimation fades the car
 * out, then drops the marker and the whole route, so the next append starts afresh.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.maps.android.ui.IconGenerator;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.AnimatedCar;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class HistoryDriverCarAnimation implements DriverMotionAnimator.DriverAnimatorCallback {

    private static final int VISIBILITY_ANIMATION_DURATION = 300;

    /**
     * Once this many milliseconds or fewer remain in an interval, tryRotateCar begins turning
     * toward the following leg.
     */
    private static final int ROTATION_ANIMATION_DURATION_HALF_NORMAL = 250;
    /**
     * Used both as the turn duration in tryRotateCar and as the shortened move time when
     * resumeAnimation finds an unusually long gap.
     */
    private static final int ROTATE_ANIMATION_DURATION_NORMAL = 500;
    private static final int ROTATE_ANIMATION_DURATION_SHORT = 300;

    /**
     * Radius passed to GeoUtils.isInArea when fixGpsAccuracy decides whether a new point is jitter
     * around the previous one.
     */
    private static final int GPS_ACCURACY = 15;

    private static final boolean LOG_ROUTE = false;

    /**
     * Every point appended since the marker was created. After the first batch, only points newer
     * than the current last one are added, and startHideAnimation clears the list.
     */
    private final List<DriverRouteData> route = Lists.newArrayList();
    private final Context context;
    @Inject
    protected SharedPreferences prefs;
    private final ValueAnimator driverRotationAnimator;
    private final AppCompatImageView serviceImageView;
    private final IconGenerator generator;
    private final DriverMotionAnimator driverMotionAnimator;
    private Marker driverCarMarker;
    /**
     * Both interval fields hold elements of route itself. getNextRoutePoint finds the end with
     * route.indexOf, so replacing them with equal-looking copies would change that lookup.
     */
    private DriverRouteData animationIntervalEnd;
    private DriverRouteData animationIntervalStart;
    /**
     * True while the car has reached the last known point and waits for more, which tells
     * appendRoutePoints to call resumeAnimation.
     */
    private boolean moveAnimationFinished = false;
    private final GoogleMap googleMap;
    private final DriverPositionUpdateListener driverPositionUpdateListener;
    /**
     * Created on first use and reused for every later hide.
     */
    private ValueAnimator driverHideAnimator;

    public HistoryDriverCarAnimation(GoogleMap googleMap,
                                     Context context,
                                     SharedPreferences prefs,
                                     DriverPositionUpdateListener driverPositionUpdateListener) {
        this.googleMap = googleMap;
        this.context = context;
        this.prefs = prefs;

        // The car icon is rendered from this view through IconGenerator with no background.
        // getScaledCarIcon resizes it by changing the view's scale before each render.
        serviceImageView = new AppCompatImageView(context);
        serviceImageView.setImageResource(R.drawable.ic_car_on_map);
        serviceImageView.setLayoutParams(new FrameLayout.LayoutParams(AnimatedCar.MARKER_WIDTH, AnimatedCar.MARKER_HEIGHT));
        generator = new IconGenerator(context);
        generator.setContentView(serviceImageView);
        generator.setBackground(null);
        driverMotionAnimator = new DriverMotionAnimator();
        // Registering the callback starts the ticker right away. It stays idle until the first
        // interval is set.
        driverMotionAnimator.setAnimatorCallback(this);
        // The update listener uses driverCarMarker without a null check; startRotateAnimation
        // refuses to start while there is no marker, and the hide animation stops a running turn
        // before it removes the marker.
        driverRotationAnimator = ValueAnimator.ofObject(new AnimatedCar.DegreesEvaluator(), 0, 0);
        driverRotationAnimator.addUpdateListener(animation ->
                driverCarMarker.setRotation((float) animation.getAnimatedValue()));

        this.driverPositionUpdateListener = driverPositionUpdateListener;
    }

    //region ==================== Move route ====================

    public void onMapZoomChanged(float mapZoom) {
        // Re-renders the icon at the scale for the new zoom.
        if (driverCarMarker != null) {
            driverCarMarker.setIcon(getScaledCarIcon(mapZoom));
        }
    }

    public void appendRoutePoints(Driver driver, List<DriverRouteData> newRoutePoints) {
        // No marker means no route either: the list starts empty and is cleared together with the
        // marker.
        if (driverCarMarker == null) {
            if (ArrayUtils.isNotEmpty(newRoutePoints)) {
                route.addAll(newRoutePoints);
            } else {
                // With no points given, the driver's current coordinates stamped with the present
                // time form a one-point route.
                route.addAll(Collections.singletonList(new DriverRouteData(driver.latitude, driver.longitude, new Date().getTime())));
            }

            LatLng firstPosition = route.get(0).getLatLng();
            createDriverMarker(driver, firstPosition, newRoutePoints);
            // Passing 0 makes fixGpsAccuracy return at once, so points of the first batch keep
            // their raw positions.
            fixGpsAccuracy(0);
            startAnimation();
        } else {
            DriverRouteData lastRoutePoint = route.get(route.size() - 1);
            Iterable<DriverRouteData> filteredNewRoutePoints =
                    Iterables.filter(newRoutePoints, p -> p.timestamp > lastRoutePoint.timestamp);
            Iterables.addAll(route, filteredNewRoutePoints);
            fixGpsAccuracy(Iterables.size(filteredNewRoutePoints));

            // While motion is still running, onDriverMotionAnimationEnd picks up the new points
            // itself.
            if (moveAnimationFinished) {
                resumeAnimation();
            }
        }

        logRoutePointsOnMap(newRoutePoints);
    }

    public void createDriverMarker(Driver driver, LatLng position, List<DriverRouteData> routePoints) {
        float bearing = 0;
        // The initial heading comes from the first two given points. A bearing of exactly 0 leaves
        // the marker's default rotation.
        if (ArrayUtils.isNotEmpty(routePoints) && routePoints.size() > 1) {
            LatLng startPos = routePoints.get(0).getLatLng();
            LatLng endPos = routePoints.get(1).getLatLng();
            bearing = GeoUtils.getBearing(startPos, endPos);
        }

        // The marker starts fully transparent; startShowAnimation fades it in.
        MarkerOptions carMarkerOptions = new MarkerOptions().position(position)
                .anchor(0.5f, 0.5f)
                .alpha(0)
                .flat(true)
                .icon(getScaledCarIcon(googleMap.getCameraPosition().zoom))
                .title(getDriverMarkerTitle(driver))
                .snippet(getDriverMarkerSnippet(driver));
        if (bearing != 0) {
            carMarkerOptions.rotation(bearing);
        }

        driverCarMarker = googleMap.addMarker(carMarkerOptions);
    }

    private void startAnimation() {
        startShowAnimation();

        // Only the last interval is animated, from the second-to-last point to the last one. The
        // duration is their timestamp gap: points at 1000 and 4000 move over 3000 ms.
        if (route.size() > 1) {
            animationIntervalEnd = route.get(route.size() - 1);
            animationIntervalStart = route.get(route.size() - 2);
            long move = animationIntervalEnd.timestamp - animationIntervalStart.timestamp;
            driverMotionAnimator.animateRouteInterval(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng(), move);

            if (!driverRotationAnimator.isRunning() && !driverStopMotion()) {
                float bearing = GeoUtils.getBearing(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng());
                startRotateAnimation(driverCarMarker.getRotation(), bearing, ROTATE_ANIMATION_DURATION_SHORT);
            }
        } else {
            // With a single point there is nothing to move through, so the car is marked idle and
            // the next append resumes from here.
            animationIntervalEnd = route.get(0);
            moveAnimationFinished = true;
        }
    }

    private void resumeAnimation() {
        DriverRouteData nextRoutePoint = getNextRoutePoint();
        if (nextRoutePoint != null) {
            animationIntervalStart = animationIntervalEnd;
            animationIntervalEnd = nextRoutePoint;
            // Example: timestamps 0, 2000 and 4000 give an estimate of 4000 / 3 = 1333. A
            // following gap above 2666 is then shortened to 500 ms.
            long estimatedGpsUpdateInterval = estimateDriverGpsUpdateInterval();
            long move = animationIntervalEnd.timestamp - animationIntervalStart.timestamp;

            if (move > estimatedGpsUpdateInterval * 2) {
                move = ROTATE_ANIMATION_DURATION_NORMAL;
            }
            driverMotionAnimator.animateRouteInterval(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng(), move);

            if (!driverStopMotion()) {
                float bearing = GeoUtils.getBearing(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng());
                startRotateAnimation(driverCarMarker.getRotation(), bearing, ROTATE_ANIMATION_DURATION_SHORT);
            }
        }
    }

    private boolean driverStopMotion() {
        // After fixGpsAccuracy snaps jitter, a standing car yields exactly equal endpoints here,
        // which suppresses turning.
        return animationIntervalEnd.getLatLng().equals(animationIntervalStart.getLatLng());
    }

    public void startShowAnimation() {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        // A new animator is created on every call. It fades the marker from 0 to 1 over
        // VISIBILITY_ANIMATION_DURATION.
        alphaAnimator.addUpdateListener(animation -> driverCarMarker.setAlpha((float) animation.getAnimatedValue()));
        alphaAnimator.setDuration(VISIBILITY_ANIMATION_DURATION);
        alphaAnimator.start();
    }

    public void startHideAnimation() {
        if (driverHideAnimator == null) {
            driverHideAnimator = ValueAnimator.ofFloat(1, 0);
            driverHideAnimator.addUpdateListener(animation -> driverCarMarker.setAlpha((float) animation.getAnimatedValue()));
            driverHideAnimator.setDuration(VISIBILITY_ANIMATION_DURATION);
            driverHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    driverRotationAnimator.cancel();
                    // Clearing the marker, the interval end and the route makes the next
                    // appendRoutePoints take the first-call path again.
                    driverCarMarker.remove();
                    driverCarMarker = null;
                    moveAnimationFinished = false;
                    animationIntervalEnd = null;
                    route.clear();
                }
            });
        }

        // Without a marker there is nothing to hide. A hide already in progress is not restarted.
        if (driverCarMarker != null) {
            if (!driverHideAnimator.isRunning()) {
                driverHideAnimator.start();
            }
        }
    }

    public LatLng getDriverPosition() {
        return driverCarMarker == null ? null : driverCarMarker.getPosition();
    }

    /**
     * Only the text is refreshed here; position and icon are left unchanged.
     */
    public void updateDriverCarPositionMarker(Driver driver) {
        if (driverCarMarker != null) {
            driverCarMarker.setTitle(getDriverMarkerTitle(driver));
            driverCarMarker.setSnippet(getDriverMarkerSnippet(driver));
        }
    }
    //endregion

    //region =====================  Callbacks ====================

    @Override
    public void updateDriverPosition(LatLng newLatLng) {
        if (driverCarMarker != null) {
            // Position updates arriving after the marker is gone are ignored, since the motion
            // ticker keeps running.
            driverCarMarker.setPosition(newLatLng);
            driverPositionUpdateListener.onDriverPositionUpdatedByAnimation(newLatLng);
        }
    }

    @Override
    public void onAnimatorUpdate(long currentAnimationTime, long totalDuration) {
        // Example: at 800 ms into a 1000 ms interval, 200 ms remain. That is within 250, so a turn
        // may start.
        long timeFromEnd = totalDuration - currentAnimationTime;
        tryRotateCar(timeFromEnd);
    }

    @Override
    public void onDriverMotionAnimationStart() {
        moveAnimationFinished = false;
    }

    @Override
    public void onDriverMotionAnimationEnd() {
        DriverRouteData nextRoutePoint = getNextRoutePoint();
        // The index is taken before the interval advances, so it points at the point just reached.
        int intervalEndIndex = route.indexOf(animationIntervalEnd);
        if (nextRoutePoint == null) {
            moveAnimationFinished = true;
        } else {
            animationIntervalStart = animationIntervalEnd;
            animationIntervalEnd = nextRoutePoint;
            long move = animationIntervalEnd.timestamp - animationIntervalStart.timestamp;

            // When the new interval does not end at the last point, the car is behind the data and
            // each leg gets a fixed 1000 ms. Example: with five points, reaching index 1 gives 1 <
            // 3, so the fixed time applies. Reaching index 3 uses the real gap to index 4.
            if (intervalEndIndex < route.size() - 2) {
                move = 1000;
            }
            driverMotionAnimator.animateRouteInterval(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng(), move);

            // A turn already started by tryRotateCar near the end of the previous interval is left
            // to finish.
            if (!driverRotationAnimator.isRunning() && !driverStopMotion()) {
                float bearing = GeoUtils.getBearing(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng());
                startRotateAnimation(driverCarMarker.getRotation(), bearing, ROTATE_ANIMATION_DURATION_SHORT);
            }
        }
    }

    //endregion

    //region ==================== Utils ====================

    private void tryRotateCar(long currentTimeFromEnd) {
        if (driverRotationAnimator != null && driverRotationAnimator.isRunning()) {
            return;
        }

        DriverRouteData nextRoutePoint = getNextRoutePoint();
        // A turn is started only close to the interval's end, when a next point exists, and when
        // neither the current leg nor the next one stands still.
        if (currentTimeFromEnd <= ROTATION_ANIMATION_DURATION_HALF_NORMAL
                && nextRoutePoint != null
                && !animationIntervalEnd.getLatLng().equals(nextRoutePoint.getLatLng())
                && !driverStopMotion()) {
            float currentBearing = GeoUtils.getBearing(driverCarMarker.getPosition(), animationIntervalEnd.getLatLng());
            // A bearing of exactly 360 is replaced by the marker's current rotation before being
            // used as the turn's start.
            if (currentBearing == 360) {
                currentBearing = driverCarMarker.getRotation();
            }

            float targetBearing = GeoUtils.getBearing(animationIntervalEnd.getLatLng(), nextRoutePoint.getLatLng());
            startRotateAnimation(currentBearing, targetBearing, ROTATE_ANIMATION_DURATION_NORMAL);
        }
    }

    private void startRotateAnimation(float startBearing, float targetBearing, long duration) {
        if (driverCarMarker == null) {
            return;
        }
        // The same animator is reused, so starting a new turn replaces one already running.
        driverRotationAnimator.setObjectValues(startBearing, targetBearing);
        driverRotationAnimator.setDuration(duration);
        driverRotationAnimator.start();
    }

    private DriverRouteData getNextRoutePoint() {
        DriverRouteData nextRoutePoint;
        // If the interval end is null or not in route, indexOf gives -1. That yields route.get(0)
        // when the route is non-empty and null when it is empty.
        int endIntervalIndex = route.indexOf(animationIntervalEnd);
        if (endIntervalIndex < route.size() - 1) {
            nextRoutePoint = route.get(endIntervalIndex + 1);
        } else {
            nextRoutePoint = null;
        }
        return nextRoutePoint;
    }

    // Snaps consecutive new points lying within GPS accuracy of the previous point onto it
    private void fixGpsAccuracy(int newRoutePointsCount) {
        if (route.size() < 2 || newRoutePointsCount == 0) {
            return;
        }

        // startIndex is the first newly appended point. Six points with three new give index 3.
        // Since older points precede it, index - 1 is always valid.
        int startIndex = route.size() - 1 - (newRoutePointsCount - 1);
        for (int pointIndex = startIndex; pointIndex < route.size(); pointIndex++) {
            LatLng prevPoint = route.get(pointIndex - 1).getLatLng();
            LatLng newPoint = route.get(pointIndex).getLatLng();
            if (GeoUtils.isInArea(newPoint, prevPoint, GPS_ACCURACY)) {
                int nearPoints;
                int lookupIndex;
                // Counts the run of points, starting at pointIndex, that all lie within the radius
                // of prevPoint.
                for (nearPoints = 1, lookupIndex = pointIndex + 1;
                     lookupIndex < route.size() && GeoUtils.isInArea(route.get(lookupIndex).getLatLng(), prevPoint, GPS_ACCURACY);
                     ++nearPoints, ++lookupIndex) {
                }

                for (lookupIndex = 0; lookupIndex < nearPoints; ++lookupIndex, ++pointIndex) {
                    // The whole run is moved onto prevPoint in place through setLatLng.
                    route.get(pointIndex).setLatLng(prevPoint);
                }
                // Steps back one so that the loop's increment lands on the first point after the
                // run, which is then compared with the snapped point before it.
                pointIndex = pointIndex - 1;
            }
        }
    }

    private BitmapDescriptor getScaledCarIcon(float mapZoom) {
        float scale = scaleFunction(mapZoom);
        serviceImageView.setScaleX(scale);
        serviceImageView.setScaleY(scale);
        // The view's current scale is baked into the bitmap.
        return BitmapDescriptorFactory.fromBitmap(generator.makeIcon());
    }

    private String getDriverMarkerTitle(Driver driver) {
        String carText = getCarInfoText(driver);
        boolean displayDriverInfo = prefs.getBoolean("SHOW_DRIVER_DETAILS", true);
        // With the preference on, which is the default, and a non-empty name, the title is the
        // name and the snippet is the car text. Otherwise the title is the car text and the
        // snippet is empty.
        return (displayDriverInfo && StringUtils.isNotEmpty(driver.name)) ? driver.name : carText;
    }

    private String getDriverMarkerSnippet(Driver driver) {
        String carText = getCarInfoText(driver);
        boolean displayDriverInfo = prefs.getBoolean("SHOW_DRIVER_DETAILS", true);
        return (displayDriverInfo && StringUtils.isNotEmpty(driver.name)) ? carText : "";
    }

    private String getCarInfoText(Driver driver) {
        String carInfo = "";
        if (StringUtils.isNotEmpty(driver.vehicleManufacturer)) {
            carInfo = carInfo + driver.vehicleManufacturer;
        }
        if (StringUtils.isNotEmpty(driver.carModel)) {
            // Parts are joined by single spaces. A missing manufacturer leaves a leading space
            // before the model.
            carInfo = carInfo + " " + driver.carModel;
        }
        if (StringUtils.isNotEmpty(driver.carRegNumber)) {
            carInfo = carInfo + " " + driver.carRegNumber;
        }
        return carInfo;
    }

    private float scaleFunction(float mapZoom) {
        // Example: zoom 21 gives z = 1 and t = 1, so the scale is 1. Zoom 15 gives about 0.68 ×
        // 0.64 ≈ 0.44. Zoom 12 falls below 0.35 and is raised to that floor.
        float z = (mapZoom - 2) / 19f;
        float t = 1 - (1 - z) / 0.88f;
        return Math.max(0.35f, z * t);
    }

    private long estimateDriverGpsUpdateInterval() {
        long interval = 0;
        for (int i = 1; i < route.size(); i++) {
            interval += (route.get(i).timestamp - route.get(i - 1).timestamp);
        }
        // The sum of gaps is divided by the number of points, not the number of gaps, using
        // integer division.
        return Double.valueOf(interval / route.size()).longValue();
    }

    private void logRoutePointsOnMap(List<DriverRouteData> newRoutePoints) {
    }

    public interface DriverPositionUpdateListener {
        /**
         * Called on every animated marker move, only while the marker exists.
         */
        void onDriverPositionUpdatedByAnimation(LatLng newPosition);
    }

    //endregion

}
