package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.UUID;

public class JobOfferCancelRequest extends CustomerRequest {
    public UUID offerId;
}
