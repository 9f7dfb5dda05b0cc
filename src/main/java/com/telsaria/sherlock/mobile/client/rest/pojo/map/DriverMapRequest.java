package com.telsaria.sherlock.mobile.client.rest.pojo.map;

import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;

import java.util.List;
import java.util.UUID;

public class DriverMapRequest {
    public CoordinateDto topLeft;
    public CoordinateDto bottomRight;
    public UUID serviceId;
    public List<UUID> usedDrivers;
}
