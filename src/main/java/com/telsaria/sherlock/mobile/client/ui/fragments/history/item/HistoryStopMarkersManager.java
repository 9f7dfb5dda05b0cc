/*
 * Builds map markers for a route's stops and remembers where each stop lies, so a later stop list
 * can be compared with what was drawn. createMarker prepares the options for every stop and hands
 * them to a callback supplied by the caller, which adds them to a map and returns the Marker. The
 * markers that come back are kept for removeMarkers, and the positions are kept for isNewRoute.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.List;

public class HistoryStopMarkersManager {

    /**
     * Markers returned by the callback, in stop order. A stop whose callback returned null has no
     * entry here.
     */
    public List<Marker> currentRouteMarkers;

    public List<LatLng> allStopPositions;

    //region ==================== Create stop markers ====================

    public void createMarker(List<Stop> allRouteStops, OnMarkerOptionsCreatedCallback callback) {
        // Both lists are replaced on every call, so removeMarkers has to run before this to take
        // the previous route's markers off the map.
        allStopPositions = Lists.newArrayList();
        currentRouteMarkers = Lists.newArrayList();
        for (int i = 0; i < allRouteStops.size(); i++) {
            Stop stop = allRouteStops.get(i);
            MarkerOptions options = new MarkerOptions();
            options.position(stopToLatLng(stop));
            options.icon(getStopDrawable(allRouteStops, i));

            boolean hasAddress = StringUtils.isNotEmpty(stop.address.getCaption());
            // A stop with an empty caption gets a marker without a title.
            if (hasAddress) {
                options.title(stop.address.getCaption());
            }
            // The position is recorded even when the callback returns no marker, so
            // allStopPositions keeps one entry per stop for isNewRoute.
            allStopPositions.add(options.getPosition());
            Marker stopMarker = callback.onOptionsCreated(options, i);
            if (stopMarker != null) {
                currentRouteMarkers.add(stopMarker);
            }
        }
    }

    private LatLng stopToLatLng(Stop stop) {
        return new LatLng(stop.getStopLatitude(), stop.getStopLongitude());
    }

    public BitmapDescriptor getStopDrawable(List<Stop> allRouteStops, int stopIndex) {
        int drawableRes;
        // Index 0 is tested first, so a one-stop route shows only the pickup icon. Three stops get
        // pickup, intermediate and dropoff.
        if (stopIndex == 0) {
            drawableRes = R.drawable.ic_map_pickup;
        } else if (stopIndex == allRouteStops.size() - 1) {
            drawableRes = R.drawable.ic_map_dropoff;
        } else {
            drawableRes = R.drawable.ic_map_intermediate;
        }
        return UiHelper.createBitmapDescriptorFromVector(MetaHelper.context(), drawableRes, 1);
    }


    //endregion

    //region ==================== Utils ====================

    public boolean isNewRoute(List<Stop> allRouteStops) {
        // A different stop count always counts as a new route. With equal counts, positions are
        // compared index by index using exact LatLng equality, so a stop moved by any amount also
        // makes the route new.
        if (ArrayUtils.isEmpty(allStopPositions) || allStopPositions.size() != allRouteStops.size()) {
            return true;
        }
        for (int i = 0; i < allStopPositions.size(); i++) {
            if (!allStopPositions.get(i).equals(stopToLatLng(allRouteStops.get(i)))) {
                return true;
            }
        }
        return false;
    }

    public void removeMarkers() {
        if (currentRouteMarkers == null) {
            return;
        }
        // Markers are removed from the map but stay in the list until the next createMarker
        // replaces it.
        for (Marker stop : currentRouteMarkers) {
            stop.remove();
        }
    }

    //endregion

    public interface OnMarkerOptionsCreatedCallback {
        Marker onOptionsCreated(MarkerOptions options, int stopIndex);
    }

}
