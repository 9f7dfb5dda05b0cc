/*
 * Shows a booking's stops on a Google map as markers and draws the route between them. updateRoute
 * rebuilds the markers and asks getRoute for a path, or reuses the cached polyline in currentRoute
 * when no recalculation is needed. changeRouteColor only recolors that cached polyline. Instances
 * come from the static provider through newInstance, which injectStatic fills when the class
 * loads, and the host activity must be a BookingDetailsActivity because initViews casts to it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class BookingDetailsMapFragment extends ClientMapFragment {

    @Inject
    protected static Provider<BookingDetailsMapFragment> provider;
    static {
        // Runs when the class loads, so provider is set before any call to newInstance.
        MetaHelper.injectStatic(BookingDetailsMapFragment.class);
    }

    public static BookingDetailsMapFragment newInstance(GoogleMapOptions mapOptions) {
        // The map options go into the arguments bundle under "MapOptions", so they are kept when
        // the fragment is recreated.
        BookingDetailsMapFragment mapFragment = provider.get();
        Bundle arguments = new Bundle();
        arguments.putParcelable("MapOptions", mapOptions);
        mapFragment.setArguments(arguments);
        return mapFragment;
    }

    /**
     * Holds the last drawn route so that updateRoute can redraw it without a new route request and
     * changeRouteColor can recolor it; it is null until a detailed route has been drawn.
     */
    protected Polyline currentRoute;

    @Override
    public void initViews(GoogleMap googleMap) {
        // The cast below throws ClassCastException if the fragment is hosted by any other
        // activity.
        super.initViews(googleMap);
        ((BookingDetailsActivity) getActivity()).setMapPadding(googleMap);
        // Returning true consumes every marker tap, so the map's default tap behavior does not
        // run.
        googleMap.setOnMarkerClickListener(marker -> true);
    }

    public void changeRouteColor(CustomerType customerType) {
        if (currentRoute != null) {
            currentRoute.setColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        }
    }

    public void updateRoute(JobContext job,
                            CustomerType customerType,
                            boolean needRecalculation) {
        // without a cached route the route is always rebuilt
        if (needRecalculation || currentRoute == null) {
            // Everything below runs only once the map is ready, so a call made before then is
            // deferred.
            getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // clear() removes the old markers and polylines as well, so the route has to
                    // be drawn again from scratch.
                    googleMap.clear();

                    List<LatLng> mapPoints = new ArrayList<>();

                    for (int i = 0; i < job.stops.size(); i++) {
                        Stop stop = job.stops.get(i);
                        // A stop missing either coordinate gets no marker and no route point, but
                        // i still counts it, so getStopDrawable picks the icon for the stop's
                        // position in the full list.
                        if (stop.getStopLatitude() == null || stop.getStopLongitude() == null) {
                            continue;
                        }

                        mapPoints.add(new LatLng(stop.getStopLatitude(), stop.getStopLongitude()));
                        googleMap.addMarker(new MarkerOptions()
                                .position(mapPoints.get(mapPoints.size() - 1))
                                .icon(getStopDrawable(job.stops, i)));

                    }

                    // With one point, or two equal points (for example, pickup and dropoff at the
                    // same place), there is no route to draw, so the camera just moves to that
                    // spot.
                    if (mapPoints.size() == 1 || (mapPoints.size() == 2 && mapPoints.get(0).equals(mapPoints.get(1)))) {
                        gotoLocation(mapPoints.get(0), positionZoomLevel, true);
                        return;
                    }

                    getRoute(mapPoints.toArray(new LatLng[mapPoints.size()]), new GetRouteCallback() {
                        @Override
                        public void callback(List<LatLng> points) {
                            // The route arrives asynchronously and the fragment may have been
                            // detached by then, so the result is dropped.
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }

                            // If the route has no more points than the stops themselves, there is
                            // no detailed path. The cached polyline is dropped and only the stop
                            // points are shown.
                            if (points.size() <= mapPoints.size()) {
                                if (currentRoute != null) {
                                    currentRoute.remove();
                                    currentRoute = null;
                                }
                                showRoute(mapPoints);
                            } else {
                                // A detailed route gets a fresh polyline in the customer type's
                                // color. animatePolyLine fills it only after the camera move in
                                // showRoute finishes.
                                currentRoute = createRoutePolyline(customerType);
                                showRoute(points, true, 100, new GoogleMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {
                                        animatePolyLine(points, currentRoute);
                                    }
                                    @Override
                                    public void onCancel() {}
                                });
                            }
                        }
                    });
                }
            });
        } else {
            // The cached polyline is still on the map because clear() was not called on this path,
            // so only the camera is refit to its points.
            showRoute(currentRoute.getPoints());
        }
    }

}
