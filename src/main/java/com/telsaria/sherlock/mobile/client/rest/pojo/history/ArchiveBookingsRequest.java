package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

import java.util.Date;

public class ArchiveBookingsRequest extends CustomerDataRequest {
    public Date lastUpdateDate;
    public int offset;
    public int limit;
}
