/*
 * Sends a job completion request. The constructor stores the parameter map, the content string and
 * the customer type. execute copies them into a CompletePaymentRequest, posts it through
 * BookingRestService.completeJob and returns the server's ConfirmJobResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.CompletePaymentRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;

import java.util.Map;

public class CompleteJobAction extends ClientRestAction<ConfirmJobResponse> {
    private Map<String, String> parameters;
    private String content;
    private CustomerType customerType;

    public CompleteJobAction(Map<String, String> parameters, String content, CustomerType customerType) {
        this.parameters = parameters;
        this.content = content;
        this.customerType = customerType;
    }

    /**
     * Customer type and parameters must be non-null, or Guava's checkNotNull throws
     * NullPointerException before any request is built. content is passed through unchecked, so it
     * may be null.
     */
    @Override
    public ConfirmJobResponse execute(ClientRestManager restManager) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(parameters);

        CompletePaymentRequest request = new CompletePaymentRequest();
        request.customerType = customerType;
        request.content = content;
        // The request holds the caller's map reference itself rather than a copy.
        request.parameters = parameters;

        BookingRestService service = restManager.getService(BookingRestService.class);
        return service.completeJob(request);
    }
}
