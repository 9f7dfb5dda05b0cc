/*
 * Reacts to a device locale change by applying the language again for every logged-in customer
 * type, then deleting the locally stored favourite address and booking details lists for those
 * types.
 */
package com.telsaria.sherlock.mobile.client.services;

import android.content.Context;
import android.content.Intent;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.services.ChinaBroadcastReceiver;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.actions.language.SetLanguageAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.List;

import org.brooth.jeta.inject.Inject;

public class LocaleChangedReceiver extends ChinaBroadcastReceiver {

    @Inject
    protected ActionExecutor actionExecutor;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.INSTANCE.v("Device locale changed");

        List<CustomerType> loginCustomerTypes = ProfileUtils.getLoginCustomerTypes();
        // With no logged-in customer types nothing happens. The language updates are queued
        // asynchronously and not awaited, while both deletions run synchronously before onReceive
        // returns.
        if (ArrayUtils.isNotEmpty(loginCustomerTypes)) {
            for (CustomerType customerType : loginCustomerTypes) {
                actionExecutor.executeAsync(new SetLanguageAction(customerType), 97);
            }
            actionExecutor.execute(new DeleteFavouriteAddressListAction(loginCustomerTypes));
            actionExecutor.execute(new DeleteBookingDetailsListAction(loginCustomerTypes));
        }
    }
}
