package com.telsaria.sherlock.mobile.client.rest.pojo.lost_property;

import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;

public class AddLostPropertyRequest extends BookingIdRequest {
    public String property;
}
