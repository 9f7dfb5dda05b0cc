package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

/**
 * Ids grow as a booking moves on, and callers compare them: a higher id is a later status, and
 * DRIVER_ON_WAY through PASSENGER_ON_BOARD is the range in which a driver is shown.
 */
public enum BookingStatus implements IdEnum<Integer> {
    NEW(0),
    WAITING_FOR_PAYMENT(1),
    WAITING_FOR_CONFIRMATION(2),
    BOOKED(3),
    DRIVER_ON_WAY(4),
    DRIVER_AT_PICKUP(5),
    PASSENGER_ON_BOARD(6),
    DONE(7),
    CANCELLED(8);

    private Integer id;

    BookingStatus(Integer id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }
}
