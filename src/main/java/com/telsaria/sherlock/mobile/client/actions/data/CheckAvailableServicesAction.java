/*
 * Asks the server which services are available for one customer type at an address's latitude and
 * longitude. On an OK reply it stamps that same address and customer type onto the response, so
 * callers get the query inputs back together with the result.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Collections;

public class CheckAvailableServicesAction extends ClientRestAction<CheckServicesResponse> {

    private CustomerType customerType;
    private Address address;

    public CheckAvailableServicesAction(CustomerType customerType, Address address) {
        this.customerType = customerType;
        this.address = address;
    }

    @Override
    public CheckServicesResponse execute(ClientRestManager restManager) throws RestError {
        CheckServicesResponse response = null;
        // With a null customer type no request is sent and null is returned. The address is read
        // only inside this branch, so it must be non-null whenever a customer type is given.
        if (customerType != null) {
            LoadServicesRequest request = new LoadServicesRequest();
            request.customerTypes = Collections.singletonList(customerType);
            request.latitude = address.latitude;
            request.longitude = address.longitude;
            BookingDataRestService bookingDataService = restManager.getService(BookingDataRestService.class);
            response = bookingDataService.checkAvailableService(request);
            // Only an OK reply gets the inputs copied onto it; any other status is returned as
            // received.
            if (response.status == ResponseStatus.OK) {
                response.address = address;
                response.customerType = customerType;
            }
        }
        return response;
    }
}
