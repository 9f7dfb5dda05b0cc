/*
 * Sends the second step of saving a card: the customer type, a non-empty parameter map and an
 * optional content string are copied into a CompleteSaveCreditCardRequest and posted through the
 * credit card REST service. The service's SaveCreditCardResponse is returned as is.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.CompleteSaveCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;

import java.util.Map;

public class CompleteSaveCreditCardAction extends ClientRestAction<SaveCreditCardResponse> {

    private CustomerType customerType;
    private Map<String, String> parameters;
    private String content;

    public CompleteSaveCreditCardAction(CustomerType customerType, Map<String, String> parameters, String content) {
        this.customerType = customerType;
        this.parameters = parameters;
        this.content = content;
    }

    @Override
    public SaveCreditCardResponse execute(ClientRestManager rest) throws RestError {
        // Guava checks fail before any request is built: a null customer type throws
        // NullPointerException, and a null or empty parameter map throws IllegalStateException.
        // content is not checked and may be sent as null.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkState(!(parameters == null || parameters.isEmpty()));

        CompleteSaveCreditCardRequest request = new CompleteSaveCreditCardRequest();
        request.customerType = customerType;
        request.parameters = parameters;
        request.content = content;

        CreditCardRestService service = rest.getService(CreditCardRestService.class);
        return service.completeSaveCreditCard(request);
    }

}
