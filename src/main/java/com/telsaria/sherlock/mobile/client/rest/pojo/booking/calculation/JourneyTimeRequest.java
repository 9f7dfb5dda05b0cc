package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class JourneyTimeRequest extends CustomerRequest {
    public BookingOperationType operationType;
    public UUID requestId;
    public UUID usedJobId;
    public JobService service;
    public boolean asap;
    public Date date;
    public RouteInfo routeInfo;
    public List<Stop> stops;
}
