/*
 * Fetches details of one flight, identified by airport, flight number and date, from the booking
 * data service. The three constructor values are copied into a FlightInfoRequest, and the
 * service's FlightInfoResponse is returned as received, with nothing stored locally.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import androidx.annotation.NonNull;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.FlightInfoRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.FlightInfoResponse;

import java.util.Date;
import java.util.UUID;

public class LoadFlightInfoAction extends SecurityRestAction<FlightInfoResponse> {

    private UUID airportId;
    private String flightNumber;
    private Date flightDate;

    /**
     * The non-null marks are only annotations: the values are stored without checks and sent
     * exactly as given.
     */
    public LoadFlightInfoAction(@NonNull UUID airportId, @NonNull String flightNumber, @NonNull Date flightDate) {
        this.airportId = airportId;
        this.flightNumber = flightNumber;
        this.flightDate = flightDate;
    }

    @Override
    public FlightInfoResponse execute(RestManager restManager) throws RestError {
        FlightInfoRequest flightInfoRequest = new FlightInfoRequest();
        flightInfoRequest.airportId = airportId;
        flightInfoRequest.flightNumber = flightNumber;
        flightInfoRequest.flightDate = flightDate;
        // Any RestError from the service call propagates unchanged to the caller.
        return restManager.getService(BookingDataRestService.class).loadFlightInfo(flightInfoRequest);
    }

}
