/*
 * Loads profile details for one customer type. execute wraps the type given to the constructor in
 * a LoadProfileDetailsRequest and returns the ProfileRestService reply as is, letting any
 * RestError propagate.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsResponse;

public class LoadProfileDetailsAction extends SecurityRestAction<LoadProfileDetailsResponse> {

    private CustomerType customerType;

    public LoadProfileDetailsAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public LoadProfileDetailsResponse execute(RestManager restManager) throws RestError {
        // The customer type goes into the request without a null check, so a null passed to the
        // constructor reaches the request unchanged.
        LoadProfileDetailsRequest request = new LoadProfileDetailsRequest(customerType);

        ProfileRestService profileRestService = restManager.getService(ProfileRestService.class);
        return profileRestService.loadDetails(request);
    }
}
