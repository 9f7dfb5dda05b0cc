package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

/**
 * A new booking prepared on the device from an earlier one.
 */
public class QuickBookingResponse extends BaseResponse {
    public JobContext job;
    public CustomerType customerType;

    public QuickBookingResponse(JobContext job, CustomerType customerType) {
        this.job = job;
        this.customerType = customerType;
    }
}
