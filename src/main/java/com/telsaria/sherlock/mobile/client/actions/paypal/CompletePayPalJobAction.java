/*
 * Completes a job payment by sending PayPal feedback and the customer type to the PayPal REST
 * service. The ConfirmJobResponse is returned unchanged, and no local state is read or written.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PayPalRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalFeedbackRequest;

public class CompletePayPalJobAction extends ClientRestAction<ConfirmJobResponse> {

    private PayPalFeedbackDto feedback;
    private CustomerType customerType;

    public CompletePayPalJobAction(PayPalFeedbackDto feedback, CustomerType customerType) {
        this.feedback = feedback;
        this.customerType = customerType;
    }

    @Override
    public ConfirmJobResponse execute(ClientRestManager restManager) throws RestError {
        // Both inputs are checked before the request is built, so a null fails with
        // NullPointerException before any network call.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(feedback);

        PayPalFeedbackRequest request = new PayPalFeedbackRequest();
        request.customerType = customerType;
        request.feedback = feedback;

        return restManager.getService(PayPalRestService.class).completePayment(request);
    }
}
