/*
 * Asks the referral-code REST service to check referral codes and returns its BaseResponse
 * unchanged. The action carries no state of its own.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ReferralCodeRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class CheckReferralCodeAction extends ClientRestAction<BaseResponse> {

    @Override
    public BaseResponse execute(ClientRestManager restManager) throws RestError {
        // The service call receives C.MOCK_OBJECT as its body; nothing from this action is sent.
        return restManager.getService(ReferralCodeRestService.class).checkReferralCode(C.MOCK_OBJECT);
    }
}
