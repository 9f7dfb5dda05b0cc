package com.telsaria.sherlock.mobile.client.rest.pojo;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.List;

/**
 * Request made on behalf of one or more logins at once.
 */
public class CustomerDataRequest {
    public List<CustomerType> customerTypes;
}
