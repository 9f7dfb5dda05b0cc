package com.telsaria.sherlock.mobile.client.rest.pojo;

import java.util.UUID;

/**
 * Refers to one booking (job) by its server id.
 */
public class BookingIdRequest extends CustomerRequest {
    public UUID id;
}
