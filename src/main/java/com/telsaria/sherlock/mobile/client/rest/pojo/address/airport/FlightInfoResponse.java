package com.telsaria.sherlock.mobile.client.rest.pojo.address.airport;

import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.Date;

public class FlightInfoResponse extends BaseResponse {
    public Flight flight;

    public static class Flight {
        public String arrivalFrom;
        public Airline airline;
        public String number;
        public Date eta;
    }
}
