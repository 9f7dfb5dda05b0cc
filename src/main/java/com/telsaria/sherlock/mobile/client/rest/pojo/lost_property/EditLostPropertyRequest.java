package com.telsaria.sherlock.mobile.client.rest.pojo.lost_property;

public class EditLostPropertyRequest extends LostPropertyRequest {
    public String property;
}
