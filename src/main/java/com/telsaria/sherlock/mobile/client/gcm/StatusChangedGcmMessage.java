package com.telsaria.sherlock.mobile.client.gcm;

public class StatusChangedGcmMessage extends BaseClientGcmMessage {

    public String jobId;
    public String messageType;
    public String fullText;
}
