package com.telsaria.sherlock.mobile.client.dto.driver;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * One position of a driver, timestamp in milliseconds.
 */
public class DriverRouteData implements Serializable {

    public double latitude;
    public double longitude;
    public long timestamp;

    public DriverRouteData() {
    }

    public DriverRouteData(double latitude, double longitude, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public void setLatLng(LatLng latLng) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }
}
