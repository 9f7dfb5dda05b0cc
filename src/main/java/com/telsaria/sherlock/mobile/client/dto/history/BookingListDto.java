/*
 * Booking list entry adding pickup and drop text to BaseBookingDto, marked @Producer so a Jeta
 * scope can create it.
 */
package com.telsaria.sherlock.mobile.client.dto.history;

import org.brooth.jeta.inject.Producer;

@Producer
public class BookingListDto extends BaseBookingDto {
    public String pickup;
    public String drop;
    
    public String getPickup(){
        return pickup;
    }
    
    public String getDrop(){
        return drop;
    }
}
