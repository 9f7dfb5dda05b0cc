/*
 * Sends a list of references to the server for validation. When the reply is OK, it attaches the
 * same list to the response, so the caller receives the checked references together with the
 * result. Unlike the client actions here, it extends SecurityRestAction and works with a plain
 * RestManager.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.List;

public class CheckReferenceAction extends SecurityRestAction<ReferenceValidationResponse> {

    private List<Reference> references;

    public CheckReferenceAction(List<Reference> references) {
        this.references = references;
    }

    @Override
    public ReferenceValidationResponse execute(RestManager restManager) throws RestError {
        // Guava checkState throws IllegalStateException when ArrayUtils.isNotEmpty reports the
        // list as empty, so no request goes out without references.
        Preconditions.checkState(ArrayUtils.isNotEmpty(references));
        ReferenceValidationRequest request = new ReferenceValidationRequest();
        request.references = references;

        BookingDataRestService bookingDataService = restManager.getService(BookingDataRestService.class);
        ReferenceValidationResponse response = bookingDataService.checkReference(request);
        // A null reply or a non-OK status is returned without the references attached.
        if (response != null && response.status == ResponseStatus.OK) {
            response.references = references;
        }
        return response;
    }
}
