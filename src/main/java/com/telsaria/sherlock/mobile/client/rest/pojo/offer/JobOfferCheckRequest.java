package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.UUID;

public class JobOfferCheckRequest extends CustomerRequest {
    public UUID offerId;
}
