package com.telsaria.sherlock.mobile.client.rest.pojo.address.search;

import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

public class AddressDetailsRequest extends CustomerRequest {
    public String caption;
    public String data;
    public AddressSource source;
}
