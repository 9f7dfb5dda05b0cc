/*
 * Builds a DelayRequest from the shared JobContext and a customer type, then sends it through
 * BookingRestService to get an arrival delay estimate. The constructor only stores its arguments,
 * so the job is read when execute runs and whatever it holds at that moment is sent.
 * createDelayRequest is public and not final, so a subclass can override it to supply its own
 * DelayRequest before execute fills it.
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
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.ArrivalDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayRequest;

import java.util.ArrayList;

import org.brooth.jeta.inject.Producer;

@Producer
public class CalculateArrivalDelayAction extends ClientRestAction<ArrivalDelayResponse> {

    protected JobContext job;

    private CustomerType customerType;

    public CalculateArrivalDelayAction(JobContext job, CustomerType customerType) {
        this.job = job;
        this.customerType = customerType;
    }

    @Override
    public ArrivalDelayResponse execute(ClientRestManager manager) throws RestError {
        // These checks throw NullPointerException before any request is built. job.paymentTypePojo
        // is read below without a check, so it must be non-null as well.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(job.stops);
        Preconditions.checkNotNull(job.service);
        DelayRequest request = createDelayRequest();
        request.requestId = job.requestId;
        request.customerType = customerType;
        request.operationType = job.operationType;
        // usedJobId is set only when the operation is not CREATE; for CREATE it keeps the
        // DelayRequest default.
        if (request.operationType != BookingOperationType.CREATE) {
            request.usedJobId = job.id;
        }
        request.stops = new ArrayList<>();
        // Only stops with coordinates are sent
        for (Stop stop : job.stops) {
            // Only the from-coordinates are tested. For example, three stops where the second has
            // a latitude but a null longitude send two stops.
            if (stop.fromLatitude != null && stop.fromLongitude != null) {
                request.stops.add(stop);
            }
        }
        request.service = job.service;
        request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
        request.paymentType = job.paymentTypePojo.code;
        // The service response is returned unchanged, and a RestError from the call passes
        // straight to the caller.
        return manager.getService(BookingRestService.class).calculateArrivalDelay(request);
    }

    public DelayRequest createDelayRequest() {
        return new DelayRequest();
    }
}
