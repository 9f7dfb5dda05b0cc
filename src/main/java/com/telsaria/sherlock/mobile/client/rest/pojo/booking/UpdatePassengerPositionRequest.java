package com.telsaria.sherlock.mobile.client.rest.pojo.booking;

import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

public class UpdatePassengerPositionRequest extends CustomerDataRequest {
    public CoordinateDto coordinates;
}
