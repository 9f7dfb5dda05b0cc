/*
 * Returns the booking history through GetSmallBookingDetailsListAction, passing the same customer
 * types and completed-only flag as the network version, without calling any REST service itself.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;

import java.util.List;

public class LoadHistoryJobsDbAction extends SecurityRestAction<DetailedBookingsResponse> {
    private List<CustomerType> customerTypes;
    private boolean onlyDoneBooking;

    public LoadHistoryJobsDbAction(List<CustomerType> customerTypes, boolean onlyDoneBooking) {
        this.customerTypes = customerTypes;
        this.onlyDoneBooking = onlyDoneBooking;
    }

    @Override
    public DetailedBookingsResponse execute(RestManager adapter) throws RestError {
        DetailedBookingsResponse result = new DetailedBookingsResponse();
        // With no customer types bookings stays null here, unlike LoadHistoryJobsAction, which
        // returns an empty list.
        if (ArrayUtils.isNotEmpty(customerTypes))
            result.bookings = executeAction(new GetSmallBookingDetailsListAction(customerTypes, onlyDoneBooking));

        return result;
    }
}
