package com.telsaria.sherlock.mobile.client.rest.pojo.address.search;

import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

/**
 * Search results merged on the device from stored and server addresses, with the search they answer.
 */
public class AddressSearchByQueryResponse extends BaseResponse {
    public List<RecentAddress> addresses;
    public String searchString;
    public double latitude;
    public double longitude;
}
