package com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

import java.util.UUID;

public class TerminalMeetingPointsRequest extends CustomerDataRequest {
    public UUID parentId;
}
