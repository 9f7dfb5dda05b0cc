/*
 * Asks the address book service whether the stops of a booking's job are available for a given
 * booking operation. The booking id is sent as the request's job id, and the service's answer is
 * returned unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import androidx.annotation.NonNull;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.JobStopsAvailabilityRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.JobStopsAvailabilityResponse;

import java.util.UUID;

public class CheckAvailableAddressesAciton extends ClientRestAction<JobStopsAvailabilityResponse> {

    /**
     * Both fields are set once in the constructor and copied into each request that execute
     * builds.
     */
    @NonNull
    private UUID bookingId;
    @NonNull
    private BookingOperationType type;

    public CheckAvailableAddressesAciton(@NonNull UUID bookingId, @NonNull BookingOperationType type) {
        this.bookingId = bookingId;
        this.type = type;
    }

    @Override
    public JobStopsAvailabilityResponse execute(ClientRestManager restManager) throws RestError {
        JobStopsAvailabilityRequest request = new JobStopsAvailabilityRequest();
        request.jobId = bookingId;
        request.type = type;
        // The customer type is always CORPORATE here, whatever the booking; callers cannot pick
        // another.
        request.customerType = CustomerType.CORPORATE;
        return restManager.getService(AddressBookRestService.class).checkJobStopsAvailability(request);
    }
}
