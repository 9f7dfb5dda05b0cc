package com.telsaria.sherlock.mobile.client.rest.pojo.address.airport;

public class AirlinesRequest {
    public String searchString;
}
