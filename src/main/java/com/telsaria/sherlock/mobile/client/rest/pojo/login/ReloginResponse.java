package com.telsaria.sherlock.mobile.client.rest.pojo.login;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

/**
 * Outcome of logging in again with stored credentials; made on the device.
 */
public class ReloginResponse {
    public boolean hasProblems;
    public CustomerType invalidCustomerType;
    public String errorMessage;

    public ReloginResponse(boolean hasProblems, CustomerType invalidCustomerType, String errorMessage) {
        this.hasProblems = hasProblems;
        this.invalidCustomerType = invalidCustomerType;
        this.errorMessage = errorMessage;
    }
}
