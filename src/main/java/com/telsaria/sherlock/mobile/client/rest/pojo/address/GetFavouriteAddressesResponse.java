package com.telsaria.sherlock.mobile.client.rest.pojo.address;

import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

/**
 * Built on the device from stored favourites; never sent by the server.
 */
public class GetFavouriteAddressesResponse extends BaseResponse {
    public List<FavouriteAddress> myAddresses;
    public List<FavouriteAddress> globalAddresses;
}
