package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

/**
 * What a 3-D Secure check is started for: saving a card or paying for a booking.
 */
public enum InitType {
    SAVE,
    BOOKING
}
