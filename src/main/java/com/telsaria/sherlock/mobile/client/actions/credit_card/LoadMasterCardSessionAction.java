/*
 * Requests a MasterCard session for a customer type. The card itself is not sent; it is only
 * attached to the response, so the caller gets the card and its new session together.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.MasterCardSessionResponse;

public class LoadMasterCardSessionAction extends ClientRestAction<MasterCardSessionResponse> {

    private CreditCardDto creditCard;
    private CustomerType customerType;

    public LoadMasterCardSessionAction(CreditCardDto creditCard, CustomerType customerType) {
        this.creditCard = creditCard;
        this.customerType = customerType;
    }

    @Override
    public MasterCardSessionResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);

        // CustomerRequest carries only the customer type; creditCard is not checked and may be
        // null.
        CustomerRequest request = new CustomerRequest();
        request.customerType = customerType;

        CreditCardRestService service = rest.getService(CreditCardRestService.class);
        MasterCardSessionResponse response = service.loadMasterCardSession(request);
        // A null response is returned as is; otherwise the card is attached whatever the response
        // status is.
        if (response != null) {
            response.creditCard = creditCard;
        }
        return response;
    }

}
