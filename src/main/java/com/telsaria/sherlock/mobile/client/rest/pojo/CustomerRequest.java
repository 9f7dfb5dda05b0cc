package com.telsaria.sherlock.mobile.client.rest.pojo;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

/**
 * Request made on behalf of one login (retail or corporate).
 */
public class CustomerRequest {
    public CustomerType customerType;
}
