package com.telsaria.sherlock.mobile.client.rest.pojo.notification;

public class NotificationConfirmRequest {
    public String pushMessageId;
}
