package com.telsaria.sherlock.mobile.client.dto.booking;

import java.io.Serializable;

public class CoordinateDto implements Serializable {

    public double latitude;
    public double longitude;

    public CoordinateDto() {
    }

    public CoordinateDto(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
