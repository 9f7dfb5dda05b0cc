package com.telsaria.sherlock.mobile.client.rest.pojo.address.airport;

import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class AirlinesResponse extends BaseResponse {
    public List<Airline> airlines;
    /**
     * Set on the device: the search this list answers.
     */
    public String searchString;
}
