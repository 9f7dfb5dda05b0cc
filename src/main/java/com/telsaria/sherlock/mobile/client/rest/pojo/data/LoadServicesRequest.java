package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

import java.util.UUID;

public class LoadServicesRequest extends CustomerDataRequest {
    public Double latitude;
    public Double longitude;
    public UUID amendJobId;
}
