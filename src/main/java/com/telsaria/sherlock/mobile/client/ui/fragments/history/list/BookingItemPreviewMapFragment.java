/*
 * Draws a booking's stops as markers on a lite-mode map and, when the stops are not all one place,
 * fetches a road route and frames the camera to a given snapshot size. updateRoute compares the
 * new stops with the markers already drawn; if they match, it only recolours the existing
 * polyline. Results are reported through a CancelableCallback: onFinish once the map is framed,
 * onCancel when there is no booking or map, the fragment is detached, or a newer request has
 * replaced the route. Code that needs the map before it is ready can queue an OnMapReadyCallback
 * with getMap(callback); onMapReady drains that queue under a lock.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances come from the static provider, which the metacode's injectStatic fills with a producer
 * that builds a new fragment on each get().
 */
@Producer
public class BookingItemPreviewMapFragment extends ClientMapFragment {

    /**
     * Set during class initialisation by the static block below; newInstance dereferences it, so
     * it must be filled before the first call.
     */
    @Inject
    protected static Provider<BookingItemPreviewMapFragment> provider;

    /**
     * Filled per instance by the metacode, and only when the injecting scope is assignable to
     * ChinaAppScope.
     */
    @Inject
    protected SharedPreferences prefs;

    /**
     * Camera zoom used instead of a fetched route when a booking has one point, or two identical
     * points.
     */
    public static final float NO_ROUTE_ZOOM = 16.0f;
    /**
     * Lock around onMapReadyCallbacks, so queuing a waiter in getMap(callback) and draining the
     * queue in onMapReady do not interleave.
     */
    private final Object onMapReadyCallbacksMonitor = new Object();

    /**
     * One slot per stop of the last drawn booking; isNewRoute compares its length and marker
     * positions with the next booking's stops.
     */
    protected Marker[] currentRouteMarkers;
    /**
     * Polyline of the last fetched route; a pending camera callback compares against it to detect
     * that a newer updateRoute replaced it.
     */
    private Polyline currentRoute;
    private List<OnMapReadyCallback> onMapReadyCallbacks = Lists.newArrayList();

    // Fills the static provider
    static {
        // Runs on class load, before any static method such as newInstance can use the provider.
        MetaHelper.injectStatic(BookingItemPreviewMapFragment.class);
    }

    public static BookingItemPreviewMapFragment newInstance(GoogleMapOptions options) {
        BookingItemPreviewMapFragment fragment = provider.get();
        // These setters change the caller's options object before it is stored under the
        // "MapOptions" argument key.
        options.liteMode(true);
        options.mapToolbarEnabled(false);
        Bundle args = new Bundle();
        args.putParcelable("MapOptions", options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getMapStyleRes() {
        return R.raw.map_history_style;
    }

    /**
     * snapshotWidth and snapshotHeight are the pixel size used to fit the route bounds; callback
     * must be non-null because the early-exit branches call it directly.
     */
    public void updateRoute(final BookingDetails bookingDetails,
                            final int snapshotWidth,
                            final int snapshotHeight,
                            final GoogleMap.CancelableCallback callback) {
        GoogleMap map = getMap();
        if (bookingDetails == null || map == null) {
            callback.onCancel();
            return;
        }

        // Same stops as the markers already drawn: nothing is rebuilt; the route is recoloured
        // (RETAIL gets the individual colour, any other type the corporate colour) and the call
        // finishes at once.
        if (!isNewRoute(bookingDetails)) {
            if (currentRoute != null) {
                currentRoute.setColor(ContextCompat.getColor(MetaHelper.app(),
                        bookingDetails.customerType == CustomerType.RETAIL
                                ? R.color.individual_route_color : R.color.corporate_route_color));
            }
            callback.onFinish();
            return;
        }
        Logger.INSTANCE.d("Get new route from Google API");
        // Reads the old array into a local before the field is replaced, so the old markers can
        // still be removed.
        Marker[] currentRouteMarkers = this.currentRouteMarkers;
        if (currentRouteMarkers != null) {
            for (Marker m : currentRouteMarkers) {
                m.remove();
            }
        }
        if (currentRoute != null) {
            currentRoute.remove();
            currentRoute = null;
        }

        // Rebuilds one marker per stop, in stop order, with a stop-specific icon scaled by the
        // mapPreviewMarkerScale fraction; a title is set only when the stop's caption is
        // non-empty.
        final List<LatLng> mapPoints = new ArrayList<>(bookingDetails.stops.size());
        this.currentRouteMarkers = new Marker[bookingDetails.stops.size()];
        for (int i = 0; i < bookingDetails.stops.size(); i++) {
            Stop stop = bookingDetails.getStops().get(i);
            final LatLng point = new LatLng(stop.getStopLatitude(), stop.getStopLongitude());
            mapPoints.add(point);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(point);
            markerOptions.icon(getStopDrawable(bookingDetails.getStops(), i,
                    getResources().getFraction(R.fraction.mapPreviewMarkerScale, 1, 1)));
            if (StringUtils.isNotEmpty(stop.address.getCaption())) {
                markerOptions.title(stop.address.getCaption());
            }
            if (map != null) {
                this.currentRouteMarkers[i] = map.addMarker(markerOptions);
            }
        }
        // No route is fetched for a single point, or for two equal points (for example pickup and
        // drop-off at the same place); the camera just centres on the first point at zoom 16.
        if (mapPoints.size() == 1 || (mapPoints.size() == 2 && mapPoints.get(0)
                .equals(mapPoints.get(1)))) {
            gotoLocation(mapPoints.get(0), NO_ROUTE_ZOOM, false);
            callback.onFinish();
        } else {
            getRoute(mapPoints.toArray(new LatLng[mapPoints.size()]),
                    new GetRouteCallback() {
                        @Override
                        public void callback(final List<LatLng> points) {
                            // The fragment may be detached while the route request runs; the
                            // request is then cancelled without touching the map.
                            if (!isAdded() || getActivity() == null) {
                                callback.onCancel();
                                return;
                            }

                            // A result with no more points than the stops (for example three stops
                            // and three points back) draws no polyline; the camera frames only the
                            // stop points.
                            if (points.size() <= mapPoints.size()) {
                                if (currentRoute != null) {
                                    currentRoute.remove();
                                    currentRoute = null;
                                }
                                showRoute(mapPoints, callback);
                            } else {
                                // The new polyline becomes current before the camera moves, but
                                // its points are set only after framing finishes.
                                final Polyline route = createRoutePolyline(bookingDetails.customerType);
                                currentRoute = route;
                                showRoute(points, AppUtils.dpToPx(27), snapshotWidth, snapshotHeight,
                                        new GoogleMap.CancelableCallback() {
                                            @Override
                                            public void onFinish() {
                                                // Another updateRoute replaced the current route
                                                // while the camera was moving, so this result is
                                                // stale: it is cancelled and its polyline gets no
                                                // points.
                                                if (currentRoute != route) {
                                                    callback.onCancel();
                                                    return;
                                                }
                                                route.setPoints(points);
                                                callback.onFinish();
                                            }

                                            @Override
                                            public void onCancel() {
                                                callback.onCancel();
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * A null marker slot is skipped, and coordinates are compared exactly, so any change in
     * latitude or longitude counts as a new route.
     */
    private boolean isNewRoute(final BookingDetails bookingDetails) {
        if (currentRouteMarkers == null || currentRouteMarkers.length != bookingDetails.stops.size()) {
            return true;
        }
        for (int i = 0; i < currentRouteMarkers.length; i++) {
            Marker m = currentRouteMarkers[i];
            if (m != null) {
                final Stop stop = bookingDetails.getStops().get(i);
                if (m.getPosition().latitude != stop.getStopLatitude()
                        || m.getPosition().longitude != stop.getStopLongitude()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showRoute(final List<LatLng> points) {
        showRoute(points, null);
    }

    /**
     * Does nothing, and never invokes the callback, when the list is null or empty or there is no
     * map; otherwise it delegates with a 27dp padding.
     */
    public void showRoute(final List<LatLng> points, final GoogleMap.CancelableCallback callback) {
        if (ArrayUtils.isNotEmpty(points) && getMap() != null) {
            super.showRoute(points, false, AppUtils.dpToPx(27), callback);
        }
    }

    /**
     * Waits for the map-loaded event, then fits all points into a snapshotWidth by snapshotHeight
     * pixel box with margin pixels of padding.
     */
    public void showRoute(final List<LatLng> points,
                          final int margin,
                          final int snapshotWidth,
                          final int snapshotHeight,
                          final GoogleMap.CancelableCallback callback) {

        if (points == null) throw new NullPointerException("points");
        if (points.size() < 1) throw new IllegalArgumentException("at least one point");

        // Setting this listener replaces any earlier one on the map; the listener clears itself
        // before moving the camera, so it runs only once.
        getMap().setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                if (getMap() == null) {
                    callback.onCancel();
                    return;
                }
                getMap().setOnMapLoadedCallback(null);
                // The bounds builder grows to the smallest box holding every point; a one-point
                // list gives a zero-size box at that point.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng point : points) {
                    builder.include(point);
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newLatLngBounds(builder.build(), snapshotWidth, snapshotHeight, margin);
                moveCamera(cameraUpdate, false, callback);
            }
        });
    }

    /**
     * Runs the callback right away when the map exists; otherwise it is queued until onMapReady.
     */
    public void getMap(OnMapReadyCallback onMapReadyCallback) {
        if (getMap() == null) {
            synchronized (onMapReadyCallbacksMonitor) {
                onMapReadyCallbacks.add(onMapReadyCallback);
            }
        } else {
            onMapReadyCallback.onMapReady(getMap());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The parent's handling runs first, and the queued callbacks run after it.
        super.onMapReady(googleMap);
        synchronized (onMapReadyCallbacksMonitor) {
            final Iterator<OnMapReadyCallback> iterator = onMapReadyCallbacks.iterator();
            // Each queued callback gets the map once and is then removed, so a later onMapReady
            // does not call it again.
            while (iterator.hasNext()) {
                final OnMapReadyCallback callback = iterator.next();
                callback.onMapReady(googleMap);
                iterator.remove();
            }
        }
    }
}
