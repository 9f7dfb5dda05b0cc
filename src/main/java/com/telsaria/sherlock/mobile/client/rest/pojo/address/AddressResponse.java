package com.telsaria.sherlock.mobile.client.rest.pojo.address;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class AddressResponse extends BaseResponse {
    public Address address;
}
