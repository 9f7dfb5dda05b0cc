/*
 * Asks BookingRestService for a journey time estimate for the job's route. The constructor
 * captures the asap flag, date and customer type. execute reads the operation type, route info,
 * service and stops from the JobContext at call time. Only stops whose address has a source go
 * into the request.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.JourneyTimeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.JourneyTimeResponse;

import java.util.ArrayList;
import java.util.Date;

public class CalculateJourneyTimeAction extends ClientRestAction<JourneyTimeResponse> {

  private JobContext job;
  private boolean asap;
  private Date date;

  private CustomerType customerType;

  public CalculateJourneyTimeAction(JobContext job, boolean asap, Date date, CustomerType customerType) {
    this.job = job;
    this.asap = asap;
    this.date = date;
    this.customerType = customerType;
  }

  @Override
  public JourneyTimeResponse execute(ClientRestManager manager) throws RestError {
    Preconditions.checkNotNull(customerType);
    Preconditions.checkNotNull(job.operationType);
    Preconditions.checkNotNull(job.routeInfo);
    // checkState throws IllegalStateException unless ArrayUtils reports job.stops as not empty.
    Preconditions.checkState(ArrayUtils.isNotEmpty(job.stops));
    JourneyTimeRequest request = new JourneyTimeRequest();
    request.customerType = customerType;
    request.operationType = job.operationType;
    request.requestId = job.requestId;
    // For any operation other than CREATE, the existing job's id is sent as usedJobId.
    if (request.operationType != BookingOperationType.CREATE) {
      request.usedJobId = job.id;
    }
    request.service = job.service;
    // asap and date are forwarded as given, and neither is checked against the other.
    request.asap = asap;
    request.date = date;
    request.routeInfo = job.routeInfo;
    request.stops = new ArrayList<>();
    // Only stops with an address source are sent
    for (Stop stop : job.stops) {
      // Each stop's address is dereferenced, so every stop must have a non-null address. For
      // example, stops with sources set on the first and third only send two stops.
      if (stop.address.source != null) {
        request.stops.add(stop);
      }
    }
    return manager.getService(BookingRestService.class).calculateJourneyTime(request);
  }
}
