package com.telsaria.sherlock.mobile.client.dto.address;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

/**
 * A meeting point of an airport, station or special place, for one customer type. The two
 * availability flags are filled on the device once it knows whether each customer type may use
 * the point; null means not known.
 */
public class MeetingPointAddressDto extends Address {

    public CustomerType customerType;
    public Boolean isAvailableForRetail;
    public Boolean isAvailableForCorporate;

    /**
     * Copies the address, its id included, into a new DTO whose customer type the caller sets.
     */
    public static CustomerAddressDto createMeetingPointAddress(Address address) {
        CustomerAddressDto dto = new CustomerAddressDto();
        dto.id = address.id;
        dto.parentId = address.parentId;
        dto.addressSearch = address.addressSearch;
        dto.addressId = address.addressId;
        dto.caption = address.caption;
        dto.data = address.data;
        dto.latitude = address.latitude;
        dto.longitude = address.longitude;
        dto.fromLatitude = address.fromLatitude;
        dto.fromLongitude = address.fromLongitude;
        dto.source = address.source;
        dto.restrictions = address.restrictions;
        dto.note = address.note;
        dto.fields = address.fields;
        return dto;
    }
}
