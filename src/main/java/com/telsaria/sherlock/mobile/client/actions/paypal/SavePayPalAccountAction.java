/*
 * Calls the PayPal saveAccount service with C.MOCK_OBJECT as its argument and returns the server
 * response unchanged. No local state is read or written.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PayPalRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.SavePayPalAccountResponse;

public class SavePayPalAccountAction extends ClientRestAction<SavePayPalAccountResponse> {

    @Override
    public SavePayPalAccountResponse execute(ClientRestManager restManager) throws RestError {
        // No constructor arguments or fields exist, so every call sends the same request object.
        return restManager.getService(PayPalRestService.class)
                .saveAccount(C.MOCK_OBJECT);
    }
}
