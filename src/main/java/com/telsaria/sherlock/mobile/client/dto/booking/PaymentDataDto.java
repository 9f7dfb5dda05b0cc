/*
 * Serializable holder for server payment data, a client secret and a client-action flag.
 */
package com.telsaria.sherlock.mobile.client.dto.booking;

import java.io.Serializable;

public class PaymentDataDto implements Serializable {
    public String serverData;
    public String clientSecret;
    public boolean requiresClientAction;
}
