package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.Date;
import java.util.UUID;

public class PrebookLimitRequest extends CustomerRequest {
    public Date date;
    public Stop pickupStop;
    public JobService service;
    public BookingOperationType operationType;
    public UUID usedJobId;
    public UUID requestId;
}
