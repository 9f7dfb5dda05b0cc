/*
 * Deletes a saved card on the server by its server-side id. When the server reports success, the
 * caller gets back the same ShortCreditCard object it passed in, attached to the response.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.DeleteCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.DeleteCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

public class DeleteCreditCardAction extends ClientRestAction<DeleteCreditCardResponse> {

    private CustomerType customerType;
    private ShortCreditCard creditCard;

    public DeleteCreditCardAction(CustomerType customerType, ShortCreditCard creditCard) {
        this.customerType = customerType;
        this.creditCard = creditCard;
    }

    @Override
    public DeleteCreditCardResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(creditCard);

        DeleteCreditCardRequest request = new DeleteCreditCardRequest();
        request.customerType = customerType;
        // Only the card's server entity id goes into the request; the other fields of the local
        // entity are not sent.
        request.creditCardId = creditCard.serverEntityId;

        CreditCardRestService service = rest.getService(CreditCardRestService.class);
        DeleteCreditCardResponse response = service.deleteCreditCard(request);
        // The card is attached only when a response exists and its status is OK. On any other
        // status the response keeps the creditCard value the server set, and a null response is
        // returned as null.
        if (response != null && response.status == ResponseStatus.OK) {
            response.creditCard = creditCard;
        }
        return response;
    }
}
