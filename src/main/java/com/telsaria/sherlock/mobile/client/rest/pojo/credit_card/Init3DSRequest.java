package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.UUID;

public class Init3DSRequest extends CustomerRequest {
    public InitType type;
    public String creditCardNumber;
    public String sessionId;
    public UUID creditCardId;
    public UUID bookingRequestId;
    public UUID amendJobId;
}
