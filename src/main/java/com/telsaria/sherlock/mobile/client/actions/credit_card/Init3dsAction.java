/*
 * Starts 3-D Secure for a card, either to save it or, for any other InitType, for a booking
 * request or amend job. The card is identified in the request by exactly one of its stored id,
 * session id or raw number, chosen by priority. The request is posted to the caller-supplied
 * initPath, and on success the redirect HTML is wrapped in a full HTML document.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.UUID;

public class Init3dsAction extends ClientRestAction<Init3DSResponse> {

    private final String initPath;
    private final CustomerType customerType;
    private final CreditCardDto card;
    private final InitType initType;
    private final UUID bookingRequestId;
    private final UUID amendJobId;


    public Init3dsAction(String initPath, CustomerType customerType, CreditCardDto card,
                                 InitType initType, UUID bookingRequestId, UUID amendJobId) {
        this.initPath = initPath;
        this.customerType = customerType;
        this.card =  card;
        this.initType = initType;
        this.bookingRequestId = bookingRequestId;
        this.amendJobId = amendJobId;
    }

    @Override
    public Init3DSResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);

        Init3DSRequest request = new Init3DSRequest();
        request.customerType = customerType;
        request.type =  initType;
        // For SAVE a session id wins over the number: a card with sessionId "abc" sends only that
        // session id, while a null or blank sessionId sends the card number instead.
        if (initType == InitType.SAVE) {
            if (StringUtils.isBlank(card.sessionId)) {
                request.creditCardNumber = card.number;
            } else {
                request.sessionId = card.sessionId;
            }
        } else {
            // Other types try the stored card id first, then a non-blank session id, then the
            // number. They also carry the booking request and amend job ids, and either may be
            // null.
            if (card.id != null) {
                request.creditCardId = card.id;
            } else if (StringUtils.isNotBlank(card.sessionId)) {
                request.sessionId = card.sessionId;
            } else {
                request.creditCardNumber = card.number;
            }
            request.bookingRequestId = bookingRequestId;
            request.amendJobId = amendJobId;
        }

        CreditCardRestService service = rest.getService(CreditCardRestService.class);
        Init3DSResponse response = service.init3DS(initPath, request);
        // The request type is copied onto the response so whoever reads it can tell which flow
        // produced it.
        response.initType = initType;
        RedirectDto redirectDto = response.redirectDto;
        // Only an OK response that has a redirect gets its HTML changed. Each backslash-quote pair
        // becomes a plain double quote, so <form action=\"x\"> becomes <form action="x">. The
        // result is then placed inside a doctype, html and body shell.
        if (response.status == ResponseStatus.OK && redirectDto != null) {
            redirectDto.html = "<!doctype html><html><body>"
                    + redirectDto.html.replace("\\\"", "\"")
                    + "</body></html>";
        }
        return response;
    }

}
