package com.telsaria.sherlock.mobile.client.rest.pojo.passenger;

import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadAvailableContactsResponse extends BaseResponse {
    public List<Contact> contacts;
}
