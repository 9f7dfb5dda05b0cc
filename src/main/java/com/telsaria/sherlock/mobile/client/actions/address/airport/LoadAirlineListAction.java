/*
 * Requests the airline list from the booking data service for an optional search string. The
 * response comes back with that same string written into it, so the result records which query it
 * answers; a null response is returned as is.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import androidx.annotation.Nullable;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesResponse;

public class LoadAirlineListAction extends SecurityRestAction<AirlinesResponse> {
    /**
     * May be null; it is sent unchanged in the request.
     */
    private String searchString;

    public LoadAirlineListAction(@Nullable String searchString) {
        this.searchString = searchString;
    }

    @Override
    public AirlinesResponse execute(RestManager restManager) throws RestError {
        AirlinesRequest request = new AirlinesRequest();
        request.searchString = searchString;
        AirlinesResponse response = restManager.getService(BookingDataRestService.class).loadAirlines(request);
        if (response != null) {
            response.searchString = searchString;
        }
        return response;
    }
}
