package com.telsaria.sherlock.mobile.client.dto.address;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import java.io.Serializable;

/**
 * What the server needs to save an address as a favourite under a name.
 */
public class ShortFavouriteAddressDto implements Serializable {

    public CustomerType customerType;
    public String favouriteName;
    public String note;
    public Address address;

    public ShortFavouriteAddressDto(CustomerType customerType, String favouriteName, String note, Address address) {
        this.customerType = customerType;
        this.favouriteName = favouriteName;
        this.note = note;
        this.address = address;
    }
}
