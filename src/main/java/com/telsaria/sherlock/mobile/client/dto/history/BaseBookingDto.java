package com.telsaria.sherlock.mobile.client.dto.history;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;

import java.io.Serializable;
import java.util.Set;
import java.util.UUID;

/**
 * The summary of a booking that lists show.
 */
public class BaseBookingDto implements Serializable {

    public UUID id;
    public String number;
    public CustomerType customerType;
    public BookingStatus status;
    public JobService service;
    public Driver driver;
    public RouteInfo routeInfo;
    public Set<String> flags;
}
