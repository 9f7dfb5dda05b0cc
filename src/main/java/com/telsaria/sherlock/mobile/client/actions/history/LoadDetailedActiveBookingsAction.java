/*
 * Asks the server for detailed active bookings of the given customer types: execute requires a
 * non-empty list, places it in a CustomerDataRequest and returns the BookingRestService result as
 * is.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;

import java.util.List;

public class LoadDetailedActiveBookingsAction extends ClientRestAction<DetailedBookingsResponse> {

    private List<CustomerType> customerTypes;

    public LoadDetailedActiveBookingsAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    public DetailedBookingsResponse execute(ClientRestManager clientRestManager) throws RestError {
        // An empty list fails with IllegalStateException before any request is made. The types
        // come from the caller, unlike LoadActiveBookingsAction, which reads them from the login
        // profile.
        Preconditions.checkState(ArrayUtils.isNotEmpty(customerTypes));

        CustomerDataRequest request = new CustomerDataRequest();
        request.customerTypes = customerTypes;
        return clientRestManager.getService(BookingRestService.class).loadDetailedActiveBookings(request);
    }

}
