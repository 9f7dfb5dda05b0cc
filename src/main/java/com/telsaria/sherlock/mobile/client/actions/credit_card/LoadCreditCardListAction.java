/*
 * Fetches the customer's saved cards for one customer type, optionally scoped to an amend job. Any
 * card the server returns without a type gets one derived from its number, and the response is
 * returned with its card list replaced by the processed list.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.google.common.collect.FluentIterable;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardResponse;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class LoadCreditCardListAction extends ClientRestAction<LoadCreditCardResponse> {

    private CustomerType customerType;
    private UUID amendJobId;

    public LoadCreditCardListAction(CustomerType customerType, @Nullable UUID amendJobId) {
        this.customerType = customerType;
        this.amendJobId = amendJobId;
    }

    @Override
    public LoadCreditCardResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);

        LoadCreditCardRequest request = new LoadCreditCardRequest();
        // The request takes a list of customer types; this action always sends a one-element list.
        request.customerTypes = Collections.singletonList(customerType);
        request.amendJobId = amendJobId;

        CreditCardRestService service = rest.getService(CreditCardRestService.class);
        LoadCreditCardResponse response = service.loadCreditCards(request);
        List<ShortCreditCard> cards = response.creditCards;

        // A null list from the server becomes an empty list, so callers never see null here.
        // toList builds a Guava ImmutableList, so the returned list cannot be modified, but the
        // card objects inside are the server's own, changed in place.
        response.creditCards = FluentIterable.from(cards == null ? Collections.<ShortCreditCard>emptyList() : cards)
                .transform(this::setCreditCardTypeIfAbsent)
                .toList();

        return response;
    }

    /**
     * Derives the type only when the server sent none: a card with a null type gets the id of the
     * type that CreditCardUtils matches to its number. An existing type is kept unchanged.
     */
    private ShortCreditCard setCreditCardTypeIfAbsent(ShortCreditCard card) {
        if (card.type == null) {
            card.type = CreditCardUtils.getCreditCardTypeByNumber(card.number).getId();
        }
        return card;
    }

}
