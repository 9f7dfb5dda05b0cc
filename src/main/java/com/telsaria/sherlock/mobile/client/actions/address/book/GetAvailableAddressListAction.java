/*
 * Returns the stored list of addresses a corporate customer may use. A null or non-corporate
 * customer type gets an empty response, and so does a corporate one whose booking settings are
 * missing or carry no restrictions. Otherwise the object kept under the AVAILABLE_ADDRESSES key is
 * returned.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;

import org.brooth.jeta.inject.Inject;

public class GetAvailableAddressListAction extends Action<LoadAvailableAddressListResponse> {

    @Inject
    protected StorageBean storageBean;

    protected CustomerType customerType;

    public GetAvailableAddressListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public LoadAvailableAddressListResponse execute() {
        if (customerType == null || customerType != CustomerType.CORPORATE) {
            return new LoadAvailableAddressListResponse();
        }

        // The booking settings come from another action that is run through executeAction.
        BookingSettings bookingSettings = executeAction(new GetBookingSettingsAction(customerType));

        if (bookingSettings == null || bookingSettings.restrictions == null || !bookingSettings.restrictions.anyRestrictions()) {
            storageBean.retrieve("AVAILABLE_ADDRESSES");
            return new LoadAvailableAddressListResponse();
        }

        // The cast throws a ClassCastException if the key holds an object of another type.
        return (LoadAvailableAddressListResponse) storageBean.get("AVAILABLE_ADDRESSES");
    }
}
