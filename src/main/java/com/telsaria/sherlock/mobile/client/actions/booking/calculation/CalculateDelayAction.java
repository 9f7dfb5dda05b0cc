/*
 * Sends a DelayRequest built from the JobContext and a customer type to
 * BookingRestService.calculateDelay and returns the DelayResponse. Apart from that endpoint and
 * the response type, the request is built just as for the arrival delay. The job is read at
 * execute time, not at construction. createDelayRequest supplies the empty request, and a subclass
 * can override it.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayResponse;

import java.util.ArrayList;

import org.brooth.jeta.inject.Producer;

@Producer
public class CalculateDelayAction extends ClientRestAction<DelayResponse> {
  protected JobContext job;
  private CustomerType customerType;

  public CalculateDelayAction(JobContext job, CustomerType customerType) {
    this.job = job;
    this.customerType = customerType;
  }

  @Override
  public DelayResponse execute(ClientRestManager manager) throws RestError {
    // Customer type, operation type, stops and service must be non-null or a NullPointerException
    // is thrown here. paymentTypePojo is dereferenced later without a check.
    Preconditions.checkNotNull(customerType);
    Preconditions.checkNotNull(job.operationType);
    Preconditions.checkNotNull(job.stops);
    Preconditions.checkNotNull(job.service);
    DelayRequest request = createDelayRequest();
    request.requestId = job.requestId;
    request.customerType = customerType;
    request.operationType = job.operationType;
    // Any operation other than CREATE refers to an existing job, so its id is sent as usedJobId.
    if (request.operationType != BookingOperationType.CREATE) {
      request.usedJobId = job.id;
    }
    request.stops = new ArrayList<>();
    // Only stops with coordinates are sent
    for (Stop stop : job.stops) {
      // A stop is dropped unless both fromLatitude and fromLongitude are set. If no stop
      // qualifies, an empty list is still sent.
      if (stop.fromLatitude != null && stop.fromLongitude != null) {
        request.stops.add(stop);
      }
    }
    request.service = job.service;
    request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
    // Only the payment type's code is sent, not the whole payment type object.
    request.paymentType = job.paymentTypePojo.code;
    return manager.getService(BookingRestService.class).calculateDelay(request);
  }

  public DelayRequest createDelayRequest() {
    return new DelayRequest();
  }
}
