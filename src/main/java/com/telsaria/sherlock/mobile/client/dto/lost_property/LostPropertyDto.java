package com.telsaria.sherlock.mobile.client.dto.lost_property;

import com.telsaria.sherlock.mobile.client.dto.enums.LostPropertyStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * An item reported lost on a booking.
 */
public class LostPropertyDto implements Serializable {

    public UUID id;
    public String property;
    public Date date;
    public LostPropertyStatus status;
}
