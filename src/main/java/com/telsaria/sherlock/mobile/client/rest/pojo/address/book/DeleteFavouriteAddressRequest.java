package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.UUID;

public class DeleteFavouriteAddressRequest extends CustomerRequest {
    public UUID addressId;
    public Boolean deleteRecent;
}
