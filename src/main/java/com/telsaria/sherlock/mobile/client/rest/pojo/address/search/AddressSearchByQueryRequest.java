package com.telsaria.sherlock.mobile.client.rest.pojo.address.search;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

public class AddressSearchByQueryRequest extends CustomerRequest {
    public String searchString;
    public int limit;
    /**
     * Position to rank results by, null when unknown.
     */
    public Double latitude;
    public Double longitude;
}
