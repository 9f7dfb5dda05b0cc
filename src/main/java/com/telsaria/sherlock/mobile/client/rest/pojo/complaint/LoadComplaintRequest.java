package com.telsaria.sherlock.mobile.client.rest.pojo.complaint;

import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;

public class LoadComplaintRequest extends BookingIdRequest {
}
