/*
 * Asks the booking service to calculate a route through the given points in order. The constructor
 * keeps the array as a list, and execute converts each LatLng to a CoordinateDto for the
 * RouteRequest.
 */
package com.telsaria.sherlock.mobile.client.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetMapRouteAction extends ClientRestAction<RouteResponse> {
    private List<LatLng> points;

    public GetMapRouteAction(LatLng[] points) {
        // Arrays.asList wraps the caller's array without copying it, so changes made to that array
        // before execute runs show up in the request.
        this.points = Arrays.asList(points);
    }

    @Override
    public RouteResponse execute(ClientRestManager restManager) throws RestError {
        RouteRequest request = new RouteRequest();
        // A fresh list is built on each execute, so running the action twice does not add the
        // points twice.
        request.points = new ArrayList<>();
        for (LatLng latLng : points) {
            request.points.add(new CoordinateDto(latLng.latitude, latLng.longitude));
        }
        return restManager.getService(BookingRestService.class).calculateRoute(request);
    }
}
