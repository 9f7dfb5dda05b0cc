/*
 * Loads driver data for the visible map area. The constructor stores the screen's top-left and
 * bottom-right corners, a service id and a list of driver ids. execute turns the corners into
 * CoordinateDto values, sends a DriverMapRequest through MapRestService and returns the response.
 */
package com.telsaria.sherlock.mobile.client.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.MapRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.DriverMapRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.DriverMapResponse;

import java.util.List;
import java.util.UUID;

public class LoadDriversRoutesAction extends ClientRestAction<DriverMapResponse> {
    private LatLng topLeftScreenPoint;
    private LatLng bottomRightScreenPoint;
    private UUID serviceId;
    private List<UUID> usedDrivers;

    public LoadDriversRoutesAction(LatLng topLeftScreenPoint, LatLng bottomRightScreenPoint,
                                   UUID serviceId, List<UUID> usedDrivers) {
        this.topLeftScreenPoint = topLeftScreenPoint;
        this.bottomRightScreenPoint = bottomRightScreenPoint;
        this.serviceId = serviceId;
        this.usedDrivers = usedDrivers;
    }

    @Override
    public DriverMapResponse execute(ClientRestManager restManager) throws RestError {
        DriverMapRequest request = new DriverMapRequest();
        request.topLeft = new CoordinateDto(topLeftScreenPoint.latitude, topLeftScreenPoint.longitude);
        request.bottomRight = new CoordinateDto(bottomRightScreenPoint.latitude, bottomRightScreenPoint.longitude);
        request.serviceId = serviceId;
        // The caller's driver id list is placed into the request as the same list object.
        request.usedDrivers = usedDrivers;

        MapRestService mapRestService = restManager.getService(MapRestService.class);
        DriverMapResponse response = mapRestService.loadDriversData(request);
        // The response is stamped with the service id used for this request, replacing whatever
        // the server put there, so callers can match each result to the service they asked about.
        response.serviceId = serviceId;
        return response;
    }
}
