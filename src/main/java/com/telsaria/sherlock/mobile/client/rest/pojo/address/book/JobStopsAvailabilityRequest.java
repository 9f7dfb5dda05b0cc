package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.UUID;

public class JobStopsAvailabilityRequest extends CustomerRequest {
    public UUID jobId;
    public BookingOperationType type;
}
