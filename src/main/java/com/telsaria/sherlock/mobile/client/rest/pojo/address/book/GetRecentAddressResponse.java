package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

/**
 * Built on the device from stored recent addresses; never sent by the server.
 */
public class GetRecentAddressResponse extends BaseResponse {
    public List<RecentAddress> addresses;

    public GetRecentAddressResponse(List<RecentAddress> addresses) {
        this.addresses = addresses;
    }
}
