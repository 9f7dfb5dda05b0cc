package com.telsaria.sherlock.mobile.client.dto.driver;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * The recent route of one driver shown on the map, oldest point first.
 */
public class DriverRouteDto implements Serializable {

    public UUID driverId;
    public List<DriverRouteData> routeData;
}
