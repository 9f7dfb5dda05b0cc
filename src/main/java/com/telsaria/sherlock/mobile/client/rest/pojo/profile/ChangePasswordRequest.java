package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

public class ChangePasswordRequest {
    public String password;
}
