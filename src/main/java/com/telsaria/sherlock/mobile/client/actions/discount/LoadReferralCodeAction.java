/*
 * Requests the user's referral code from the referral-code REST service and returns the response
 * unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ReferralCodeRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.LoadReferralCodeResponse;

public class LoadReferralCodeAction extends ClientRestAction<LoadReferralCodeResponse> {
    @Override
    public LoadReferralCodeResponse execute(ClientRestManager restManager) throws RestError {
        // C.MOCK_OBJECT is the only argument passed; the action has no fields to send.
        return restManager.getService(ReferralCodeRestService.class).loadReferralCode(C.MOCK_OBJECT);
    }
}
