package com.telsaria.sherlock.mobile.client.rest.pojo.address;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;
import java.util.UUID;

public class LoadRelatedAddressesResponse extends BaseResponse {
    public List<Address> addresses;
    /**
     * Set on the device: the address the list belongs to.
     */
    public Address parentAddress;
    /**
     * Set on the device: the terminal that was picked.
     */
    public UUID terminalId;
}
