/*
 * Serializable carousel entry that pairs a service item with its delay state, delay value, offer
 * availability and error message. Equality and hashing cover all five fields.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;

import java.io.Serializable;
import java.util.Objects;

public class ServiceCarouselItem implements Serializable {

    public ServiceItem serviceItem;

    /**
     * Starts as LOADING rather than null until a caller assigns another state.
     */
    public DelayState delayState = DelayState.LOADING;
    public Integer delay;

    public boolean offerServiceAvailable;

    public String errorMsg;

    /**
     * Requires exactly the same class, so a subclass object never equals a base object; delayState
     * is an enum, so it is compared by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceCarouselItem that = (ServiceCarouselItem) o;
        return offerServiceAvailable == that.offerServiceAvailable &&
                Objects.equals(serviceItem, that.serviceItem) &&
                delayState == that.delayState &&
                Objects.equals(delay, that.delay) &&
                Objects.equals(errorMsg, that.errorMsg);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serviceItem, delayState, delay, offerServiceAvailable, errorMsg);
    }
}
