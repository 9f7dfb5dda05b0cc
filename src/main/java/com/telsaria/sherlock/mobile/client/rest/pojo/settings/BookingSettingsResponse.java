package com.telsaria.sherlock.mobile.client.rest.pojo.settings;

import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class BookingSettingsResponse extends BaseResponse {
    public List<BookingSettings> bookingSettings;
}
