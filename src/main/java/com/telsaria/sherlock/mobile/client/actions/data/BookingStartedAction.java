/*
 * Calls the booking-started endpoint of BookingDataRestService with C.MOCK_OBJECT as its argument.
 * When the caller asked for discounts and the reply has status OK, it runs three follow-up actions
 * in order: loading loyalty cards, loading vouchers, then SetLanguageAction for the customer type.
 * Each follow-up runs through executeAction from ClientRestAction. The response is returned
 * unchanged whether or not they ran.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import androidx.annotation.Nullable;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.language.SetLanguageAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.BookingStartedResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.UUID;

public class BookingStartedAction extends ClientRestAction<BookingStartedResponse> {

    /**
     * When false, execute makes only the booking-started call and runs none of the follow-up
     * actions.
     */
    private boolean loadAvailableDiscounts;
    /**
     * May be null; handed as-is to both the loyalty card and the voucher loading actions.
     */
    private UUID amendJobId;
    private CustomerType customerType;

    public BookingStartedAction(boolean loadAvailableDiscounts, @Nullable UUID amendJobId, CustomerType customerType) {
        this.loadAvailableDiscounts = loadAvailableDiscounts;
        this.amendJobId = amendJobId;
        this.customerType = customerType;
    }

    @Override
    public BookingStartedResponse execute(ClientRestManager restManager) throws RestError {
        BookingDataRestService bookingDataService = restManager.getService(BookingDataRestService.class);
        BookingStartedResponse response = bookingDataService.bookingStarted(C.MOCK_OBJECT);
        // The null check comes first, so a null reply skips the follow-ups instead of throwing; a
        // non-OK status skips them too.
        if (loadAvailableDiscounts && response != null && response.status == ResponseStatus.OK) {
            loadAvailableLoyaltyCard();
            loadAvailableVoucher();
            executeAction(new SetLanguageAction(customerType));
        }
        return response;
    }

    private void loadAvailableLoyaltyCard() {
        executeAction(new LoadAvailableLoyaltyCardsAction(amendJobId));
    }

    private void loadAvailableVoucher() {
        executeAction(new LoadAvailableVouchersAction(amendJobId));
    }
}
