/*
 * Extends the shared job request with a single credit card field.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.JobRequest;

public class JobOfferRequest extends JobRequest {
    public CreditCardDto creditCard;
}
