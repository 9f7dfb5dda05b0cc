package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

public class LoadRecentAddressListRequest extends CustomerDataRequest {
}
