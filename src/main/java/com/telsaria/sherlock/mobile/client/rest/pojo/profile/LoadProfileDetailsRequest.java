package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

public class LoadProfileDetailsRequest extends CustomerRequest {
    public LoadProfileDetailsRequest(CustomerType customerType) {
        this.customerType = customerType;
    }
}
