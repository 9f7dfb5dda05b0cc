package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

public class ChangePhoneRequest {
    public String phone;
}
