/*
 * Asks BookingRestService for the prebooking limit that applies to the job's pickup stop and
 * service on a given date. The date and customer type come from the constructor. The operation
 * type, service, first stop, job id and request id are read from the JobContext when execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PrebookLimitRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PrebookLimitResponse;

import java.util.Date;

public class CalculatePrebookLimitAction extends ClientRestAction<PrebookLimitResponse> {

    private JobContext job;

    private Date date;

    private CustomerType customerType;

    public CalculatePrebookLimitAction(JobContext job, Date date, CustomerType customerType) {
        this.job = job;
        this.date = date;
        this.customerType = customerType;
    }

    @Override
    public PrebookLimitResponse execute(ClientRestManager manager) throws RestError {
        // Only customerType, operationType and service are checked. job.stops is used below
        // without a check.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(job.service);
        PrebookLimitRequest request = new PrebookLimitRequest();
        request.customerType = customerType;
        request.date = date;
        // Only the first stop is sent, as the pickup. stops must be non-null and hold at least one
        // element, or this throws NullPointerException or IndexOutOfBoundsException.
        request.pickupStop = job.stops.get(0);
        request.service = job.service;
        request.operationType = job.operationType;
        // usedJobId is set only when the operation is not CREATE.
        if (request.operationType != BookingOperationType.CREATE) {
            request.usedJobId = job.id;
        }
        request.requestId = job.requestId;
        // The response comes back unchanged, and a RestError passes to the caller.
        return manager.getService(BookingRestService.class).calculatePrebookLimit(request);
    }
}
