/*
 * Shows terminal addresses as map markers, each with a caption view, dims the captions away from
 * the camera target, and can pull the camera onto a chosen terminal. createMarkers clears the
 * previous set, then for each address adds a map marker, an info view subscribed to the position
 * animator, and a wrapper holding both. onMapMove sorts the wrappers by distance to the camera
 * target and makes the nearest one current when the target is inside its gravity radius. It also
 * fades the other captions to 0.3, or to 0 when any two captions overlap. selectTerminal finds a
 * wrapper by address id and animates the camera to it.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TerminalAddressesMapOverlayLayout extends FrameLayout {
    private static final int MARKER_SIZE = AppUtils.dpToPx(16);
    /**
     * A screen-space radius that getRadius converts into a map distance at the current zoom.
     */
    private static final int GRAVITY_RADIUS = AppUtils.dpToPx(24);

    private GoogleMap googleMap;
    private MarkerPositionAnimator markerPositionAnimator;

    private ArrayList<TerminalAddressMarker> markers;

    private TerminalAddressMarker currentMarker = null;
    private State state = State.DEFAULT;

    public enum State {
        DEFAULT, PULLING_TO_MARKER, PULLED_TO_MARKER, READY_TO_PULLING
    }

    public TerminalAddressesMapOverlayLayout(@NonNull Context context) {
        this(context, null);
    }

    public TerminalAddressesMapOverlayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        markers = new ArrayList<>();
    }

    public TerminalAddressMarker getCurrentMarker() {
        return currentMarker;
    }

    public void setMarkerPositionAnimator(MarkerPositionAnimator markerPositionAnimator) {
        this.markerPositionAnimator = markerPositionAnimator;
    }

    public void bindGoogleMapFragment(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    /**
     * Only logs when no map is bound. Otherwise it requires the position animator, because each
     * info view subscribes to it; the projection is pushed once after all markers exist so the new
     * captions get placed.
     */
    public void createMarkers(@Nullable Address customerAddress, List<? extends Address> addresses) {
        if (googleMap == null) {
            Logger.INSTANCE.d("google map is null");
        } else {
            Logger.INSTANCE.d("createMarkers");
            clear();

            for (Address address : addresses) {
                markers.add(new TerminalAddressMarker(address, createMarker(address), createInfoView(customerAddress, address)));
            }

            markerPositionAnimator.updateProjection(googleMap.getProjection());
        }
    }

    /**
     * The map markers fade out and are removed later by their wrappers, while the info views go at
     * once with removeAllViews. The current marker is dropped, but state is left as it is.
     */
    public void clear() {
        if (ArrayUtils.isNotEmpty(markers)) {
            for (TerminalAddressMarker addressMarker : markers) {
                addressMarker.removeMarker();
            }
        }

        markers.clear();
        removeAllViews();
        currentMarker = null;
    }

    public void updateMarkersProjection() {
        markerPositionAnimator.updateProjection(googleMap.getProjection());
    }

    private Marker createMarker(Address address) {
        return googleMap.addMarker(new MarkerOptions()
                .icon(UiHelper.createBitmapDescriptorFromVector(getContext(), R.drawable.ic_recent_address_marker_default))
                .position(new LatLng(address.latitude, address.longitude))
                .zIndex(1)
                .anchor(0.5f, 0.5f)
        );
    }

    /**
     * The view is added to this layout before it subscribes, so updateScreenPosition finds
     * FrameLayout params on which to set margins.
     */
    private TerminalAddressInfoView createInfoView(@Nullable Address customerAddress, Address address) {
        final TerminalAddressInfoView infoView = new TerminalAddressInfoView(getContext());
        infoView.setAddress(customerAddress, address);
        addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        markerPositionAnimator.addSubscriber(infoView);
        return infoView;
    }

    public void onMapMoveStopped() {
        if (googleMap != null) {
            markerPositionAnimator.updateProjection(googleMap.getProjection());
        }
    }

    /**
     * setCurrentMarker runs first and resets state to DEFAULT, so the camera animation starts on
     * each call. State becomes PULLED_TO_MARKER only if the 150 ms animation finishes, and stays
     * PULLING_TO_MARKER if it is cancelled.
     */
    private void pullToCurrentMarker(TerminalAddressMarker addressMarker) {
        setCurrentMarker(addressMarker);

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
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentMarker.getPosition()), 150, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    state = State.PULLED_TO_MARKER;
                }

                @Override
                public void onCancel() {

                }
            });
        }

    }

    /**
     * Requires both the map and the animator, and does nothing beyond the projection update when
     * there are no markers. After sorting, index 0 is the nearest wrapper: setCurrentMarker shows
     * its caption and every other caption fades to the alpha from getInfoViewAlpha. If the target
     * is outside its radius, all captions fade and no marker is current.
     */
    public void onMapMove() {
        markerPositionAnimator.updateProjection(googleMap.getProjection());

        if (ArrayUtils.isNotEmpty(markers)) {
            sortByDistanceToPin(markers);

            // Computed before any fade starts, from where the captions are on screen at that
            // moment.
            float infoViewAlpha = getInfoViewAlpha();

            final TerminalAddressMarker addressMarker = markers.get(0);

            final int radius = Double.valueOf(getRadius(addressMarker)).intValue();
            if (GeoUtils.isInArea(addressMarker.getPosition(), googleMap.getCameraPosition().target, radius)) {

                for (TerminalAddressMarker marker : markers) {
                    if (!marker.equals(addressMarker)) {
                        marker.hideInfoView(infoViewAlpha);
                    }
                }

                setCurrentMarker(addressMarker);
            } else {
                for (TerminalAddressMarker marker : markers) {
                    marker.hideInfoView(infoViewAlpha);
                }
                setCurrentMarker(null);
            }
        }
    }

    // inactive info views are fully hidden when any two of them overlap
    private float getInfoViewAlpha() {
        // Checks pairs (i, j) with i < j, at most six checks for four captions. The result is 0
        // once any pair intersects and 0.3 otherwise, including when there are fewer than two
        // markers.
        float alpha = 0.3f;

        for (int i = 0; i < markers.size() - 1; i++) {
            TerminalAddressInfoView infoView1 = markers.get(i).getInfoView();
            for (int j = i + 1; j < markers.size(); j++) {
                TerminalAddressInfoView infoView2 = markers.get(j).getInfoView();
                if (checkInfoViewOverlapping(infoView1, infoView2)) {
                    alpha = 0;
                    break;
                }
            }
        }

        return alpha;
    }

    private boolean checkInfoViewOverlapping(View view1, View view2) {
        // Rect.intersect also shrinks the first rectangle to the overlap; only the boolean it
        // returns is used here.
        return AppUtils.getRect(view1).intersect(AppUtils.getRect(view2));
    }

    /**
     * The first wrapper whose addressId equals the given one under == is pulled; if no wrapper
     * matches, nothing happens.
     */
    public void selectTerminal(Address address) {
        for (TerminalAddressMarker addressMarker : markers) {
            if (addressMarker.getAddress().addressId == address.addressId) {
                pullToCurrentMarker(addressMarker);
                break;
            }
        }
    }

    private void sortByDistanceToPin(ArrayList<TerminalAddressMarker> markerList) {
        final LatLng target = googleMap.getCameraPosition().target;
        Collections.sort(markerList, (marker1, marker2) -> Double.compare(GeoUtils.calculateDistance(marker1.getPosition(), target), GeoUtils.calculateDistance(marker2.getPosition(), target)));
    }

    /**
     * The caller truncates this distance to an int and passes it to GeoUtils.isInArea as the
     * radius around the marker; for example, if 24 dp spans 50.7 at the current zoom, the radius
     * is 50.
     */
    private double getRadius(TerminalAddressMarker marker) {
        final Projection projection = googleMap.getProjection();
        Point point = projection.toScreenLocation(marker.getPosition());

        point.x += GRAVITY_RADIUS;

        final LatLng pointPosition2 = projection.fromScreenLocation(point);
        return GeoUtils.calculateDistance(marker.getPosition(), pointPosition2);
    }

    /**
     * A non-null marker gets its caption shown; null leaves every caption as it is. State is reset
     * to DEFAULT in both cases.
     */
    private void setCurrentMarker(@Nullable TerminalAddressMarker marker) {
        currentMarker = marker;
        state = State.DEFAULT;
        if (currentMarker != null) {
            currentMarker.showInfoView();
        }
    }
}
