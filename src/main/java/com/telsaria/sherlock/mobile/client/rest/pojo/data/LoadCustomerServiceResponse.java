package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

/**
 * Services to show, put together on the device.
 */
public class LoadCustomerServiceResponse extends BaseResponse {
    public List<ServiceItem> serviceItems;
}
