package com.telsaria.sherlock.mobile.client.gcm;

import java.io.Serializable;

/**
 * Payload of a client push, parsed from the message's JSON "payload". It is passed on in the
 * notification's intent, so it is Serializable.
 */
public class BaseClientGcmMessage implements Serializable {

    public String pushMessageId;
    public String title;
    public String alert;
}
