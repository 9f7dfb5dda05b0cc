/*
 * Exposes the booking-settings lookup as a RestAction. execute does not use the given RestManager:
 * it runs a new GetBookingSettingsAction for the stored customer type and returns what that action
 * yields.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.rest.RestAction;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;

public class GetBookingSettingsRestAction extends RestAction<BookingSettings> {

    private final CustomerType customerType;

    public GetBookingSettingsRestAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public BookingSettings execute(RestManager restManager) throws RestError {
        return executeAction(new GetBookingSettingsAction(customerType));
    }
}
