/*
 * Asks the address search service for the full details of one address and returns the service's
 * response unchanged. The address is identified by its caption, data and source, and the request
 * also carries the customer type.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressDetailsRequest;

public class LoadAddressDetailsAction extends SecurityRestAction<AddressResponse> {

    private Address address;
    private CustomerType customerType;

    public LoadAddressDetailsAction(Address address, CustomerType customerType) {
        this.address = address;
        this.customerType = customerType;
    }

    @Override
    public AddressResponse execute(RestManager restManager) throws RestError {
        // A missing address fails here with NullPointerException before any request is built.
        // customerType is not checked and may be sent as null.
        Preconditions.checkNotNull(address);

        AddressDetailsRequest request = new AddressDetailsRequest();
        request.customerType = customerType;
        request.caption = this.address.caption;
        request.data =this.address.data;
        request.source = this.address.source;

        return restManager.getService(AddressSearchRestService.class).loadAddressDetails(request);
    }
}
