package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import java.util.Date;

/**
 * Delay for a pickup at an arrival point, with the pickup time it leads to.
 */
public class ArrivalDelayResponse extends DelayResponse {
    public boolean asap;
    public Date date;
}
