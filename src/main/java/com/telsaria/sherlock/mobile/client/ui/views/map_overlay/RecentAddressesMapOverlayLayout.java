/*
 * Overlays recent-address markers on a Google map and can pull the camera onto the nearest one.
 * The host must call bindGoogleMapFragment and setMarkerPositionAnimator first, because most
 * methods dereference both. createMarkers rebuilds the markers: each address gets a hidden map
 * marker plus an overlay view, and then initMapMarkers and onMapMoveStopped choose the current
 * marker. While the map moves, onMapMove re-sorts the markers by distance to the camera target,
 * shows the nearest ten, and makes the closest one current if the target lies inside its gravity
 * radius. When movement stops, the state field steers a short camera pull onto the current marker,
 * with gestures disabled during the pull.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentAddressesMapOverlayLayout extends FrameLayout {
    /**
     * Only this many markers nearest the camera target get the show animation; the rest get the
     * hide animation in updateMarkersVisibility.
     */
    private static final int VISIBLE_MARKERS_LIMIT = 10;

    private GoogleMap googleMap;
    private RecentAddressInfoView addressInfoView;
    private MarkerPositionAnimator markerPositionAnimator;

    /**
     * Sorted by distance to the camera target after each initMapMarkers or onMapMove call, so
     * index 0 is then the nearest marker.
     */
    private ArrayList<RecentAddressMarker> recentAddressMarkers;
    private RecentAddressMarker currentMarker = null;
    /**
     * Moves to PULLING_TO_MARKER when a camera pull starts and to PULLED_TO_MARKER when the pull
     * finishes; each stop then advances it in onMapMoveStopped, and setCurrentMarker resets it to
     * DEFAULT.
     */
    private State state = State.DEFAULT;

    public enum State {
        DEFAULT, PULLING_TO_MARKER, PULLED_TO_MARKER, READY_TO_PULLING
    }

    public RecentAddressesMapOverlayLayout(@NonNull Context context) {
        this(context, null);
    }

    public RecentAddressesMapOverlayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recentAddressMarkers = new ArrayList<>();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setMarkerPositionAnimator(MarkerPositionAnimator markerPositionAnimator) {
        this.markerPositionAnimator = markerPositionAnimator;
    }

    public State getState() {
        return state;
    }

    public RecentAddressMarker getCurrentMarker() {
        return currentMarker;
    }

    public void bindGoogleMapFragment(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public void createMarkers(List<RecentAddress> recentAddresses, CustomerType customerType) {
        Logger.INSTANCE.d("createMarkers");

        // The two containsAll checks below compare these as sets, ignoring order and duplicate
        // counts, so a shown [A, B] and a new [B, A, A] count as unchanged.
        final List<RecentAddress> current = Lists.newArrayList(Iterables.transform(recentAddressMarkers, recentAddressMarker -> recentAddressMarker.getRecentAddress()));

        // nothing to rebuild when the same set of addresses is already shown
        if (recentAddresses.containsAll(current) && current.containsAll(recentAddresses)) {
            return;
        }

        // Without a bound map nothing is rebuilt, and the previous markers and views stay in
        // place.
        if (googleMap != null) {

            if (ArrayUtils.isNotEmpty(recentAddressMarkers)) {
                for (RecentAddressMarker recentAddressMarker : recentAddressMarkers) {
                    recentAddressMarker.removeFromMap();
                }
            }

            recentAddressMarkers.clear();
            // This also removes the old info view and every marker view, so a new info view is
            // added first; the marker views added after it are later children and draw above it.
            removeAllViews();

            addressInfoView = new RecentAddressInfoView(getContext());

            addView(addressInfoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (ArrayUtils.isNotEmpty(recentAddresses)) {
                for (RecentAddress recentAddress : recentAddresses) {
                    createMarker(recentAddress, customerType);
                }
            } else {
                // With no addresses the current marker is cleared here, which binds null into the
                // new info view.
                setCurrentMarker(null);
            }

            // initMapMarkers chooses the current marker from the camera target; onMapMoveStopped
            // may then pull the camera onto it.
            initMapMarkers();
            onMapMoveStopped();
        }
    }

    /**
     * Requires a bound map. The map marker is added invisible at the address position and centred
     * by the 0.5 anchor; what the user sees is the overlay view, MARKER_SIZE on each side, which
     * updateMarkersVisibility later subscribes to the position animator.
     */
    public void createMarker(RecentAddress recentAddress, CustomerType customerType) {
        final RecentAddressMarker recentAddressMarker = new RecentAddressMarker(getContext(), recentAddress, customerType);

        final Marker googleMapMarker = googleMap.addMarker(new MarkerOptions()
                .icon(UiHelper.createBitmapDescriptorFromVector(getContext(), R.drawable.ic_recent_address_marker_default))
                .position(recentAddressMarker.position)
                .visible(false)
                .zIndex(1)
                .anchor(0.5f, 0.5f)
        );
        recentAddressMarker.bindGoogleMapMarker(googleMapMarker);
        recentAddressMarkers.add(recentAddressMarker);
        addView(recentAddressMarker.markerView, RecentAddressMarker.MARKER_SIZE, RecentAddressMarker.MARKER_SIZE);
    }

    /**
     * Refreshes the animator's projection first, so sorting, radius checks and subscriber
     * positions all use the current camera. The nearest marker becomes current only when the
     * camera target lies inside its gravity radius; otherwise no marker is current.
     */
    public void initMapMarkers() {
        markerPositionAnimator.updateProjection(googleMap.getProjection());

        if (ArrayUtils.isNotEmpty(recentAddressMarkers)) {
            sortByDistanceToPin(recentAddressMarkers);
            updateMarkersVisibility();

            final RecentAddressMarker recentAddressMarker = recentAddressMarkers.get(0);
            // The radius is truncated to a whole number by intValue; for example, 37.8 becomes 37.
            final int radius = Double.valueOf(getRadius(recentAddressMarker)).intValue();

            if (GeoUtils.isInArea(recentAddressMarker.position, googleMap.getCameraPosition().target, radius)) {
                setCurrentMarker(recentAddressMarker);

                if (currentMarker != null) {
                    animateChangeCurrentMarker(currentMarker);
                }
            } else {
                setCurrentMarker(null);
            }
        } else {
            setCurrentMarker(null);
        }
    }

    public void onMapMoveStopped() {
        if (googleMap != null) {
            final Projection projection = googleMap.getProjection();
            markerPositionAnimator.updateProjection(projection);

            if (currentMarker != null) {
                currentMarker.startOnPinDownAnimation();

                // After a finished pull, the stop caused by the pull itself moves PULLED_TO_MARKER
                // to READY_TO_PULLING and does not pull again. The next stop returns the state to
                // DEFAULT, so the camera is pulled once more.
                switch (state) {
                    case PULLED_TO_MARKER:
                        state = State.READY_TO_PULLING;
                        break;
                    case READY_TO_PULLING:
                        state = State.DEFAULT;
                        break;

                }

                if (state == State.DEFAULT) {
                    state = State.PULLING_TO_MARKER;
                    // Gestures stay off for the 150 ms camera animation. On finish they return
                    // after 200 ms; on cancel they return at once and state goes back to DEFAULT,
                    // so a later stop can pull again.
                    setMapEnabled(false);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentMarker.position), 150, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            state = State.PULLED_TO_MARKER;
                            postDelayed(() -> setMapEnabled(true), 200);
                        }

                        @Override
                        public void onCancel() {
                            state = State.DEFAULT;
                            setMapEnabled(true);
                        }
                    });
                }

                // Compared with the camera target as it is now, before the pull animation has
                // moved it, so this holds only when the target already sits on the marker.
                if (isLatLagEquals(currentMarker.position, googleMap.getCameraPosition().target)) {
                    addressInfoView.startHideInfoViewAnimation(true);
                }
            } else if (addressInfoView != null) {
                addressInfoView.startHideInfoViewAnimation(false);
            }
        }
    }

    /**
     * Called on each camera movement and requires both the map and the animator. The nearest
     * marker keeps its in-area animation while every other marker plays the out-of-area one; if
     * the target is outside its radius, all markers play it. setCurrentMarker resets state to
     * DEFAULT on every call here, and the next onMapMoveStopped reads that state.
     */
    public void onMapMove() {
        markerPositionAnimator.updateProjection(googleMap.getProjection());

        if (ArrayUtils.isNotEmpty(recentAddressMarkers)) {
            sortByDistanceToPin(recentAddressMarkers);
            updateMarkersVisibility();

            final RecentAddressMarker recentAddressMarker = recentAddressMarkers.get(0);

            final int radius = Double.valueOf(getRadius(recentAddressMarker)).intValue();
            if (GeoUtils.isInArea(recentAddressMarker.position, googleMap.getCameraPosition().target, radius)) {
                for (RecentAddressMarker marker : recentAddressMarkers) {
                    if (!marker.equals(recentAddressMarker)) {
                        marker.startOutAreaAnimation();
                    }
                }

                setCurrentMarker(recentAddressMarker);
                animateChangeCurrentMarker(recentAddressMarker);
            } else {
                for (RecentAddressMarker marker : recentAddressMarkers) {
                    marker.startOutAreaAnimation();
                }

                setCurrentMarker(null);
                animateChangeCurrentMarker(null);
            }
        }
    }

    /**
     * The scale is passed on only after createMarkers has created the info view.
     */
    public void onMapZoomChanged(float scale) {
        if (addressInfoView != null) {
            addressInfoView.setScale(scale);
        }
    }

    /**
     * Sorts in place, nearest first, by the distance GeoUtils.calculateDistance reports to the
     * camera target; distances are recomputed for each comparison, and ties keep their previous
     * order because Collections.sort is stable.
     */
    private void sortByDistanceToPin(ArrayList<RecentAddressMarker> markerList) {
        final LatLng target = googleMap.getCameraPosition().target;
        Collections.sort(markerList, (marker1, marker2) -> Double.compare(GeoUtils.calculateDistance(marker1.position, target), GeoUtils.calculateDistance(marker2.position, target)));
    }

    /**
     * Every marker is subscribed on each call, whatever its visibility. Indexes follow the sorted
     * order, so with 12 markers, indexes 0 to 9 show and 10 to 11 hide.
     */
    private void updateMarkersVisibility() {
        for (int i = 0; i < recentAddressMarkers.size(); i++) {
            final RecentAddressMarker marker = recentAddressMarkers.get(i);
            markerPositionAnimator.addSubscriber(marker);

            if (i < VISIBLE_MARKERS_LIMIT) {
                marker.startShowAnimation();
            } else {
                marker.startHideAnimation();
            }
        }
    }

    /**
     * Requires the info view to exist. Resetting state to DEFAULT means any later pull starts a
     * fresh cycle.
     */
    private void setCurrentMarker(@Nullable RecentAddressMarker marker) {
        currentMarker = marker;
        state = State.DEFAULT;
        addressInfoView.bindMarker(currentMarker);
    }

    /**
     * The parameter shadows the field of the same name; passing null only hides the info view.
     */
    private void animateChangeCurrentMarker(@Nullable RecentAddressMarker currentMarker) {
        if (currentMarker != null) {
            markerPositionAnimator.addSubscriber(currentMarker);
            markerPositionAnimator.addSubscriber(addressInfoView);
            addressInfoView.startShowInfoViewAnimation();
            currentMarker.startInAreaAnimation();
        } else {
            addressInfoView.startHideInfoViewAnimation(false);
        }
    }

    // positions are treated as equal when they are closer than one dp on screen
    private boolean isLatLagEquals(LatLng latLng, LatLng latLng2) {
        // Projects the first position to the screen, shifts it right by 1 dp and projects it back.
        // The distance from the current marker's position to that shifted point becomes the
        // radius, and the second position is checked against that radius around the first.
        final Projection projection = googleMap.getProjection();
        Point point = projection.toScreenLocation(latLng);
        point.x += AppUtils.dpToPx(1);
        final LatLng pointPosition2 = projection.fromScreenLocation(point);
        return GeoUtils.isInArea(latLng2, latLng, Double.valueOf(GeoUtils.calculateDistance(currentMarker.position, pointPosition2)).intValue());
    }

    /**
     * Converts a screen-space gravity radius into a map distance at the current zoom. The marker's
     * screen point is moved right by IN_RANGE_GRAVITY_RADIUS when the marker reports it is in its
     * area, or by DEFAULT_GRAVITY_RADIUS otherwise. The distance back to the marker is returned,
     * so the same pixel radius covers more ground when the map is zoomed out.
     */
    private double getRadius(RecentAddressMarker marker) {
        final Projection projection = googleMap.getProjection();
        Point point = projection.toScreenLocation(marker.position);

        if (marker.isInMarkerArea()) {
            point.x += RecentAddressMarker.IN_RANGE_GRAVITY_RADIUS;
        } else {
            point.x += RecentAddressMarker.DEFAULT_GRAVITY_RADIUS;
        }

        final LatLng pointPosition2 = projection.fromScreenLocation(point);
        return GeoUtils.calculateDistance(marker.position, pointPosition2);
    }

    /**
     * All gestures are toggled together, but re-enabling turns tilt and rotate back off, so only
     * the other gestures return.
     */
    private void setMapEnabled(boolean enabled) {
        final UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(enabled);
        if (enabled) {
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
        }
    }

}
