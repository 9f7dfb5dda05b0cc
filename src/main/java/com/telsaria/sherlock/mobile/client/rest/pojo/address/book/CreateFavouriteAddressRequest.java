package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.dto.address.ShortFavouriteAddressDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

public class CreateFavouriteAddressRequest extends CustomerRequest {
    public ShortFavouriteAddressDto favouriteAddress;
}
