/*
 * Requests the bookings that still lack a rating for one customer type from the survey REST
 * service and returns the UnratedBookingResponse unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.SurveyRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.UnratedBookingResponse;

import java.util.Collections;

public class LoadUnratedBookingsAction extends ClientRestAction<UnratedBookingResponse> {

    private CustomerType customerType;

    public LoadUnratedBookingsAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public UnratedBookingResponse execute(ClientRestManager manager) throws RestError {
        // The type is checked first, so a null never ends up inside the request's list.
        Preconditions.checkNotNull(customerType);

        CustomerDataRequest request = new CustomerDataRequest();
        // The request takes a list of customer types, and this action always sends exactly one.
        // For example, a given type is sent as a one-element list holding just that type, and
        // Collections.singletonList makes that list unmodifiable.
        request.customerTypes = Collections.singletonList(customerType);

        return manager.getService(SurveyRestService.class).loadUnratedSurvey(request);
    }
}
