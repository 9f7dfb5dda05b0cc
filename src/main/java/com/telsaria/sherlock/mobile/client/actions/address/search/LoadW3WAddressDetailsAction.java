/*
 * Loads details for an address through the same details call as the general lookup, but the source
 * is always W3W and ignores address.source. A note already typed on the local address takes
 * priority over the note the server returns.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressDetailsRequest;

public class LoadW3WAddressDetailsAction extends SecurityRestAction<AddressResponse> {

    private Address address;
    private CustomerType customerType;

    public LoadW3WAddressDetailsAction(Address address, CustomerType customerType) {
        this.address = address;
        this.customerType = customerType;
    }

    @Override
    public AddressResponse execute(RestManager restManager) throws RestError {
        Preconditions.checkNotNull(address);

        AddressDetailsRequest request = new AddressDetailsRequest();
        request.customerType = customerType;
        request.caption = this.address.caption;
        request.data =this.address.data;
        // The source is forced to W3W even when the given address records some other source.
        request.source = AddressSource.W3W;

        AddressResponse taskResponse = restManager.getService(AddressSearchRestService.class).loadAddressDetails(request);
        // When the local note has text it replaces the server's note; an empty or null local note
        // keeps the server's. A null response or a null response address throws
        // NullPointerException here.
        taskResponse.address.note = StringUtils.isEmpty(address.note) ? taskResponse.address.note : address.note;
        return taskResponse;
    }
}
