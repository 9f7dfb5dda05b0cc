/*
 * Asks the passenger REST service for available passengers, using the same request shape as the
 * contact search: one customer type plus a partial name. The server's response is returned
 * untouched, with no status check and no deduplication.
 */
package com.telsaria.sherlock.mobile.client.actions.passenger;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PassengerRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;

import java.util.Collections;

public class LoadAvailablePassengerListAction extends ClientRestAction<LoadAvailableContactsResponse> {
    private CustomerType customerType;
    private String searchString;

    public LoadAvailablePassengerListAction(CustomerType customerType, String searchString) {
        this.customerType = customerType;
        this.searchString = searchString;
    }

    @Override
    public LoadAvailableContactsResponse execute(ClientRestManager restManager) throws RestError {
        LoadAvailableContactsRequest request = new LoadAvailableContactsRequest();
        // The customer type is wrapped in an immutable one-element list because the request field
        // holds a list.
        request.customerTypes = Collections.singletonList(customerType);
        request.partOfName = searchString;
        return restManager.getService(PassengerRestService.class).loadAvailablePassengers(request);
    }
}
