package com.telsaria.sherlock.mobile.client.dto.address;

/**
 * An address that belongs to one customer type (customerType). It goes into the same lists as the
 * meeting points, so it is one of them.
 */
public class CustomerAddressDto extends MeetingPointAddressDto {
}
