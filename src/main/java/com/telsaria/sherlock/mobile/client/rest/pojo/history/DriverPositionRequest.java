package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;

import java.util.UUID;

public class DriverPositionRequest extends BookingIdRequest {
    public UUID lastPassedStop;
    public boolean loadPassedStop;
}
